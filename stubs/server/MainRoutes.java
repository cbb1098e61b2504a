// Part of the replacement server (see ReplacementServer): the main server's endpoints under /umum.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

final class MainRoutes {
    private static final String P = "/umum";

    private MainRoutes() {
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static void register(final ReplacementServer s) {
        // community: a topic posted as topicJson; the diary is the gravida's own topics, newest first
        s.route(P + "/iPlat/community/addPrivateTopic", r -> {
            JSONObject topic = JSON.parseObject(r.get("topicJson"));
            topic.put("createDate", now());
            topic.put("privateTopic", 1);
            topic.put("activity", 1);
            topic.put("photoPreviews", topic.get("photos"));
            return ReplacementServer.ok(s.insert("topic", topic));
        });
        s.route(P + "/iPlat/community/topicByGravidaDiary", r -> {
            if (s.find("gravida", "id", r.get("gravidaID")) == null) {
                return ReplacementServer.fail("用户不存在");
            }
            List<JSONObject> rows = new ArrayList<>(s.where("topic", "gravidaID", r.get("gravidaID"), "privateTopic", 1));
            if (r.get("privateCode") != null) {
                rows = new ArrayList<>(s.where("topic", "gravidaID", r.get("gravidaID"), "privateTopic", 1,
                        "privateCode", r.get("privateCode")));
            }
            rows.removeIf(t -> !CommunityRoutes.live(t));
            Collections.reverse(rows);
            return ReplacementServer.ok(ReplacementServer.page(rows, r));
        });
    }
}
