// Part of the replacement server (see ReplacementServer): home page, period calendar, test strips, web pages.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Adds the home-menu, birth, period, day-record and test-strip routes after seeding from
 * seed-home.json. Menu entries of type 105 go only to the guest, whose gravidaID is "0".
 * finishPregnancy stores the babies and moves a gravida from state 1 to state 2. Period days are
 * compared as strings on their first ten characters, and sending the same start twice removes it
 * again. finishMenstrual likewise clears an end date that is sent a second time. commitItems
 * replaces all of a day's records at once. Deleted test strips keep their row with activity 0, and
 * the lists skip them.
 */
final class HomeRoutes {
    private static final String P = "/umum/iPlat";

    private HomeRoutes() {
    }

    static void register(final ReplacementServer s) throws java.io.IOException {
        s.seed("seed-home.json");
        // the home menu for the state: guests also get the login entries; children carry their own plan entries
        s.route(P + "/menus", r -> {
            boolean guest = "0".equals(r.get("gravidaID"));
            if (!guest && s.find("gravida", "id", r.get("gravidaID")) == null) {
                return ReplacementServer.fail("用户不存在");
            }
            List<JSONObject> menu = new ArrayList<>();
            for (JSONObject m : s.where("homeMenu", "state", r.get("state"))) {
                if (guest || m.getIntValue("type") != 105) {
                    menu.add(page(s, m));
                }
            }
            List<JSONObject> children = new ArrayList<>(s.where("children", "gravidaID", r.get("gravidaID")));
            for (JSONObject c : children) {
                List<JSONObject> plans = new ArrayList<>();
                for (JSONObject m : s.where("homeMenu", "state", 2, "type", 104)) {
                    plans.add(page(s, m));
                }
                // each vaccination of the child's joined plans opens its detail (102)
                for (JSONObject body : s.where("planBody", "childrenID", c.get("id"))) {
                    JSONObject m = new JSONObject();
                    m.put("type", 104);
                    m.put("eventKey", 102);
                    m.put("title", JSON.parseObject(body.getString("originJson")).getString("vaccineName"));
                    m.put("summary", body.getString("planDate").substring(0, 10));
                    m.put("clickParam", body.toJSONString());
                    plans.add(m);
                }
                c.put("menus", JSON.toJSONString(plans));
            }
            JSONObject data = new JSONObject();
            data.put("menu", menu);
            data.put("children", children);
            return ReplacementServer.ok(data);
        });
        // the babies are born: they are stored and the gravida moves to the baby state (2)
        s.route(P + "/finishPregnancy", r -> {
            JSONObject g = s.find("gravida", "id", r.get("gravidaID"));
            JSONArray babies = JSON.parseArray(r.get("childrenJson"));
            if (g == null || g.getIntValue("state") != 1) {
                return ReplacementServer.fail(g == null ? "用户不存在" : "当前不是怀孕状态");
            }
            if (babies == null || babies.isEmpty()) {
                return ReplacementServer.fail("请添加宝宝信息");
            }
            for (Object o : babies) {
                JSONObject baby = (JSONObject) o;
                baby.remove("id");
                baby.put("gravidaID", g.get("id"));
                baby.put("activity", 1);
                s.insert("children", baby);
            }
            JSONObject first = babies.getJSONObject(0);
            g.put("state", 2);
            g.put("lastPregnancyEnd", r.get("endDate"));
            g.put("babyBirthday", first.get("birthday"));
            g.put("babySex", first.get("sex"));
            return ReplacementServer.ok(g, first);
        });
        // periods: a start on a day that already starts one cancels it; an end closes the latest period begun by then
        s.route(P + "/listMenstrual", r -> menstrual(s, r.get("gravidaID")));
        s.route(P + "/startMenstrual", r -> {
            String day = r.get("beginDate").substring(0, 10);
            List<JSONObject> same = s.where("menstrual", "gravidaID", r.get("gravidaID"), "beginDate", day);
            if (day.compareTo(MainRoutes.now()) > 0) {
                return ReplacementServer.fail("不能设置今天之后的日期");
            }
            if (same.isEmpty()) {
                JSONObject m = new JSONObject();
                m.put("gravidaID", Integer.valueOf(r.get("gravidaID")));
                m.put("beginDate", day);
                s.insert("menstrual", m);
            } else {
                s.table("menstrual").removeAll(same);
            }
            JSONObject reply = menstrual(s, r.get("gravidaID"));
            JSONObject g = s.find("gravida", "id", r.get("gravidaID"));
            JSONArray list = reply.getJSONArray("data");
            if (g != null && !list.isEmpty()) {
                g.put("lastMenstrual", list.getJSONObject(list.size() - 1).getString("beginDate"));
            }
            return reply;
        });
        s.route(P + "/finishMenstrual", r -> {
            String day = r.get("endDate").substring(0, 10);
            JSONObject period = null;
            for (Object o : menstrual(s, r.get("gravidaID")).getJSONArray("data")) {
                if (((JSONObject) o).getString("beginDate").compareTo(day) <= 0) {
                    period = (JSONObject) o;
                }
            }
            if (period == null) {
                return ReplacementServer.fail("请先设置经期开始日");
            }
            period.put("endDate", day.equals(period.getString("endDate")) ? null : day);
            return menstrual(s, r.get("gravidaID"));
        });
        // the day's health record: the item tree, a day's items, and the day's items replaced
        s.route(P + "/mensualHealth/items", r -> {
            for (JSONObject item : s.table("mensItem")) {
                item.put("childCount", s.where("mensItem", "parentID", item.get("id")).size());
            }
            return ReplacementServer.ok(s.table("mensItem"));
        });
        s.route(P + "/mensualHealth/subsidiary", r -> ReplacementServer.ok(dayRecord(s, r.get("gravidaID"), r.get("occurDate"))));
        s.route(P + "/mensualHealth/commitItems", r -> {
            List<JSONObject> items = JSON.parseArray(r.get("itemsJson"), JSONObject.class);
            for (JSONObject item : items) {
                if (s.find("mensItem", "id", item.get("itemID")) == null) {
                    return ReplacementServer.fail("记录项不存在");
                }
            }
            s.table("mensRecord").removeAll(dayRecord(s, r.get("gravidaID"), r.get("occurDate")));
            for (JSONObject item : items) {
                item.put("gravidaID", Integer.valueOf(r.get("gravidaID")));
                item.put("occurDate", r.get("occurDate"));
                s.insert("mensRecord", item);
            }
            return ReplacementServer.ok(dayRecord(s, r.get("gravidaID"), r.get("occurDate")));
        });
        // test strips: 101 ovulation, 102 pregnancy; newest first
        testPapers(s, "ovulate", 101);
        testPapers(s, "pregnancy", 102);
        s.route(P + "/mensualHealth/testPaper/modify", r -> {
            JSONObject item = JSON.parseObject(r.get("itemJson"));
            JSONObject paper = s.find("testPaper", "id", item.get("id"));
            if (paper == null || paper.getIntValue("activity") != 1) {
                return ReplacementServer.fail("试纸不存在");
            }
            paper.put("occDate", item.getString("occDate"));
            paper.put("flag", item.get("flag"));
            paper.put("lastModify", MainRoutes.now());
            return ReplacementServer.ok(paper);
        });
        s.route(P + "/mensualHealth/testPaper/delete", r -> {
            JSONObject paper = s.find("testPaper", "id", r.get("paperID"));
            if (paper == null || paper.getIntValue("activity") != 1) {
                return ReplacementServer.fail("试纸不存在");
            }
            paper.put("activity", 0);
            return ReplacementServer.ok();
        });
    }

    /** A menu entry whose page path is made an address on this server (the pages themselves are not served). */
    private static JSONObject page(ReplacementServer s, JSONObject m) {
        JSONObject copy = m.clone();
        if (copy.getString("clickUrl") != null) {
            copy.put("clickUrl", s.base() + copy.getString("clickUrl"));
        }
        return copy;
    }

    private static JSONObject menstrual(ReplacementServer s, String gravidaID) {
        List<JSONObject> rows = new ArrayList<>(s.where("menstrual", "gravidaID", gravidaID));
        rows.sort(Comparator.comparing(m -> m.getString("beginDate")));
        return ReplacementServer.ok(rows);
    }

    private static List<JSONObject> dayRecord(ReplacementServer s, String gravidaID, String occurDate) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : s.where("mensRecord", "gravidaID", gravidaID)) {
            if (row.getString("occurDate").startsWith(occurDate.substring(0, 10))) {
                out.add(row);
            }
        }
        return out;
    }

    private static void testPapers(final ReplacementServer s, String kind, final int paperType) {
        s.route(P + "/mensualHealth/testPaper/" + kind + "/list", r -> {
            List<JSONObject> rows = new ArrayList<>(s.where("testPaper", "gravidaID", r.get("gravidaID"), "paperType", paperType, "activity", 1));
            rows.sort(Comparator.comparing((JSONObject p) -> p.getString("occDate")).reversed());
            return ReplacementServer.ok(ReplacementServer.page(rows, r));
        });
        s.route(P + "/mensualHealth/testPaper/" + kind + "/commit", r -> {
            JSONArray images = JSON.parseArray(r.get("imageJson"));
            if (s.find("gravida", "id", r.get("gravidaID")) == null || images == null || images.isEmpty()) {
                return ReplacementServer.fail(images == null || images.isEmpty() ? "请上传试纸照片" : "用户不存在");
            }
            JSONObject paper = new JSONObject();
            paper.put("gravidaID", Long.valueOf(r.get("gravidaID")));
            paper.put("paperType", paperType);
            paper.put("imageJson", images.toJSONString());
            paper.put("occDate", MainRoutes.now());
            paper.put("createDate", MainRoutes.now());
            paper.put("lastModify", MainRoutes.now());
            paper.put("activity", 1);
            paper.put("summary", "");
            return ReplacementServer.ok(s.insert("testPaper", paper));
        });
    }
}
