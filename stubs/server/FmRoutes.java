// Part of the replacement server (see ReplacementServer): the fetal-monitor server's endpoints under /fm.
// Replies are {success: 0 | 1, err, data}, data an object or a list; the session token goes out and comes
// back in the xUserToken header.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Serves the /fm routes from the fmUser, fmArea, fmOrg, fm and fmFile tables. Each entrance call
 * issues a new random token, and commit needs that token to find the user. commit takes
 * averageHeart as the integer mean of the samples' rates, for example rates 140 and 141 give 140.
 * Gestation comes from days since the last menstrual date, so 100 days gives 14 weeks and 2 days.
 * Uploaded bytes become fmFile rows that /fm/file returns.
 */
final class FmRoutes {
    private FmRoutes() {
    }

    static JSONObject reply(Object data, String err) {
        JSONObject reply = new JSONObject(true);
        reply.put("success", err == null ? 0 : 1);
        reply.put("err", err == null ? "" : err);
        reply.put("data", data);
        return reply;
    }

    static void register(final ReplacementServer s) {
        s.route("/fm/member/entrance", r -> {
            JSONObject user = s.find("fmUser", "_3partID", r.get("_3partID"));
            if (user == null) {
                user = s.insert("fmUser", new JSONObject());
                user.put("_3partID", r.get("_3partID"));
                user.put("createDate", MainRoutes.now());
                user.put("member", new JSONObject());
            }
            user.put("mobile", r.get("mobile"));
            JSONObject member = user.getJSONObject("member");
            member.put("id", user.get("id"));
            member.put("userID", user.get("id"));
            for (String key : new String[]{"fullName", "nick", "idcardNo", "birthday", "dueDate", "lastMenstrual"}) {
                member.put(key, r.get(key));
            }
            String token = UUID.randomUUID().toString();
            user.put("token", token);
            r.replyHeaders.put("xUserToken", token);
            return reply(user, null);
        });
        s.route("/fm/info/city/locate", r -> {
            String name = r.get("cityName") == null ? "" : r.get("cityName");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject area : s.table("fmArea")) {
                if (!name.isEmpty() && (area.getString("areaName").contains(name) || name.contains(area.getString("locationName")))) {
                    found.add(area);
                }
            }
            return found.isEmpty() ? reply(null, "未找到城市：" + name) : reply(found, null);
        });
        s.route("/fm/info/organization/convert", r -> {
            JSONObject org = s.find("fmOrg", "_3partID", r.get("_3partID"));
            return org == null ? reply(null, "未找到机构") : reply(org, null);
        });
        s.route("/fm/member/fm/commit", r -> {
            JSONObject user = s.find("fmUser", "token", r.headers.get("Xusertoken"));
            if (user == null) {
                return reply(null, "请先登录");
            }
            if (r.files.get("data") == null) {
                return reply(null, "缺少监护数据");
            }
            JSONObject fm = new JSONObject();
            fm.put("memberID", user.get("id"));
            fm.put("monitorDate", r.get("monitorDate"));
            fm.put("deviceSN", r.get("deviceSN"));
            fm.put("createDate", MainRoutes.now());
            // the record's values, worked out from the samples (four a second) and the member's last menstrual date
            JSONArray samples = JSON.parseArray(new String(r.files.get("data"), StandardCharsets.UTF_8));
            int rates = 0, moves = 0;
            for (int i = 0; i < samples.size(); i++) {
                rates += samples.getJSONObject(i).getIntValue("rate");
                moves += samples.getJSONObject(i).getIntValue("fmFlag");
            }
            fm.put("averageHeart", samples.isEmpty() ? 0 : rates / samples.size());
            fm.put("totalMove", moves);
            fm.put("duration", samples.size() / 4);
            String last = user.getJSONObject("member").getString("lastMenstrual");
            if (last != null && r.get("monitorDate") != null) {
                long days = ChronoUnit.DAYS.between(LocalDate.parse(last.substring(0, 10)),
                        LocalDate.parse(r.get("monitorDate").substring(0, 10)));
                fm.put("gestationweek", days / 7);
                fm.put("gestationDay", days % 7);
            }
            s.insert("fm", fm);
            fm.put("dataUrl", save(s, r.files.get("data")));
            fm.put("dataSize", r.files.get("data").length);
            if (r.files.get("sound") != null) {
                fm.put("soundUrl", save(s, r.files.get("sound")));
                fm.put("soundSize", r.files.get("sound").length);
            }
            return reply(fm, null);
        });
        s.route("/fm/file", r -> s.find("fmFile", "id", r.get("id")).getBytes("bytes"));
    }

    /** Keeps an uploaded file where the /fm/file route serves it; gives its URL. */
    static String save(ReplacementServer s, byte[] bytes) {
        JSONObject file = new JSONObject();
        file.put("bytes", bytes);
        return s.base() + "/fm/file?id=" + s.insert("fmFile", file).get("id");
    }
}
