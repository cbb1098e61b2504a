// Part of the replacement server (see ReplacementServer): mother-and-child handbook.
// Tables: mcTemplate (seed), healthCard, cardChild (a child bound to a card), children (the gravida's
// babies), tooth, moment (a card's moments, made from its template at build), movement.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds the handbook and baby routes after seeding from seed-handbook.json. build refuses a second
 * active card of the same template for a gravida. It numbers the card from its id padded to eight
 * digits, so id 7 gives 00000007, and inserts one moment per title in the template. content and
 * mcChild assemble replies from the card, its template and its cardChild rows. The pregnancy
 * actions are left empty when the gravida had no lastPregnancyID, which makes pregnancyID -1.
 * Deleting a baby only sets activity to 0, but it also removes all of that baby's cardChild
 * bindings. The preview route writes a small HTML page from the card's fields.
 */
final class HandbookRoutes {
    private static final String P = "/umum/iPlat";
    private static final String HC = P + "/healthCard";

    private HandbookRoutes() {
    }

    static void register(final ReplacementServer s) throws java.io.IOException {
        s.seed("seed-handbook.json");
        s.route(HC + "/list", r -> ReplacementServer.ok(s.where("healthCard", "gravidaID", r.get("gravidaID"), "activity", 1)));
        s.route(HC + "/template", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject t : s.table("mcTemplate")) {
                out.add(pick(t, "id", "templateName", "templateSummary", "templateIconUrl"));
            }
            return ReplacementServer.ok(out);
        });
        s.route(HC + "/build", r -> {
            JSONObject t = s.find("mcTemplate", "id", r.get("templateID"));
            if (t == null) {
                return ReplacementServer.fail("模板不存在");
            }
            if (!s.where("healthCard", "gravidaID", r.get("gravidaID"), "templateID", t.get("id"), "activity", 1).isEmpty()) {
                return ReplacementServer.fail("该模板的手册已建立");
            }
            JSONObject g = s.find("gravida", "id", r.get("gravidaID"));
            JSONObject card = pick(t, "templateName", "templateSummary", "templateIconUrl", "sectionJson");
            card.put("templateID", t.get("id"));
            card.put("gravidaID", Integer.valueOf(r.get("gravidaID")));
            card.put("pregnancyID", g != null && g.get("lastPregnancyID") != null ? g.get("lastPregnancyID") : -1);
            card.put("activity", 1);
            card.put("createDate", MainRoutes.now());
            s.insert("healthCard", card);
            card.put("cardNo", String.format("%08d", card.getLongValue("id")));
            for (Object title : t.getJSONArray("moments")) {
                JSONObject m = new JSONObject();
                m.put("healthCardID", card.get("id"));
                m.put("title", title);
                s.insert("moment", m);
            }
            return ReplacementServer.ok(card);
        });
        s.route(HC + "/content", r -> {
            JSONObject card = s.find("healthCard", "id", r.get("cardID"));
            return card == null ? ReplacementServer.fail("手册不存在") : ReplacementServer.ok(content(s, card));
        });
        s.route(HC + "/save/head", r -> {
            JSONObject in = JSON.parseObject(r.get("cardJson"));
            JSONObject card = s.find("healthCard", "id", in.get("id"));
            if (card == null) {
                return ReplacementServer.fail("手册不存在");
            }
            for (String key : in.keySet()) {
                if (!key.matches("id|gravidaID|templateID|cardNo|createDate|sectionJson|pregnancyID|activity")) {
                    card.put(key, in.get(key));
                }
            }
            card.put("lastModify", MainRoutes.now());
            return ReplacementServer.ok(content(s, card));
        });
        s.route(HC + "/children/bind", r -> {
            JSONObject card = s.find("healthCard", "id", r.get("healthCardID"));
            JSONObject child = s.find("children", "id", r.get("gravidaChildrenID"));
            if (card == null || child == null || !String.valueOf(child.get("activity")).equals("1")) {
                return ReplacementServer.fail(card == null ? "手册不存在" : "宝宝不存在");
            }
            if (!s.where("cardChild", "healthCardID", card.get("id"), "childrenID", child.get("id")).isEmpty()) {
                return ReplacementServer.fail("宝宝已绑定该手册");
            }
            JSONObject bound = new JSONObject();
            bound.put("healthCardID", card.get("id"));
            bound.put("childrenID", child.get("id"));
            s.insert("cardChild", bound);
            return ReplacementServer.ok(card);
        });
        s.route(HC + "/save/children", r -> {
            JSONObject in = JSON.parseObject(r.get("childrenJson"));
            JSONObject row = s.find("cardChild", "id", in.get("id"));
            if (row == null) {
                return ReplacementServer.fail("宝宝不存在");
            }
            for (String key : new String[]{"handUrl", "footUrl", "handSummary", "footSummary", "nameSummary"}) {
                row.put(key, in.get(key));
            }
            return ReplacementServer.ok(mcChild(s, row, s.find("healthCard", "id", row.get("healthCardID"))));
        });
        s.route(HC + "/listTooth", r -> ReplacementServer.ok(s.where("tooth", "mcChildrenID", r.get("mcChildrenID"))));
        s.route(HC + "/save/tooth", r -> {
            JSONObject in = JSON.parseObject(r.get("toothJson"));
            if (s.find("cardChild", "id", in.get("mcChildrenID")) == null) {
                return ReplacementServer.fail("宝宝不存在");
            }
            s.insert("tooth", in);
            return ReplacementServer.ok(s.where("tooth", "mcChildrenID", in.get("mcChildrenID")));
        });
        s.route(HC + "/listMoment", r -> ReplacementServer.ok(s.where("moment", "healthCardID", r.get("healthCardID"))));
        s.route(HC + "/save/moment", r -> {
            JSONObject in = JSON.parseObject(r.get("momentJson"));
            JSONObject m = s.find("moment", "id", in.get("id"));
            if (m == null) {
                return ReplacementServer.fail("时刻不存在");
            }
            for (String key : new String[]{"summary", "photos", "occurtDate"}) {
                m.put(key, in.get(key));
            }
            m.put("preview", m.get("photos"));
            return ReplacementServer.ok(m);
        });
        s.route(HC + "/listMovement", r -> {
            return ReplacementServer.ok(ReplacementServer.page(CommunityRoutes.newestFirst(s.where("movement", "healthCardID", r.get("healthCardID"))), r));
        });
        s.route(HC + "/save/movement", r -> {
            JSONObject in = JSON.parseObject(r.get("movementJson"));
            if (s.find("healthCard", "id", in.get("healthCardID")) == null) {
                return ReplacementServer.fail("手册不存在");
            }
            return ReplacementServer.ok(s.insert("movement", in));
        });
        // the gravida's babies
        s.route(P + "/listChildren", r -> ReplacementServer.ok(s.where("children", "gravidaID", r.get("gravidaID"), "activity", 1)));
        s.route(P + "/saveChildren", r -> {
            JSONObject in = JSON.parseObject(r.get("childrenJson"));
            JSONObject row = in.get("id") == null ? null : s.find("children", "id", in.get("id"));
            if (row == null) {
                in.put("activity", 1);
                return ReplacementServer.ok(s.insert("children", in));
            }
            row.putAll(in);
            return ReplacementServer.ok(row);
        });
        s.route(P + "/deleteChildren", r -> {
            JSONObject row = s.find("children", "id", r.get("childrenID"));
            if (row == null) {
                return ReplacementServer.fail("宝宝不存在");
            }
            row.put("activity", 0);
            s.table("cardChild").removeAll(s.where("cardChild", "childrenID", row.get("id")));
            return ReplacementServer.ok(row);
        });
        // the handbook preview page (URLUtils.MC_PREVIEW under KANGXIN)
        s.route("/fetalWeb-base/views/manual/index.html", r -> {
            JSONObject card = s.find("healthCard", "id", r.get("id"));
            StringBuilder html = new StringBuilder("<html><body>");
            if (card != null) {
                html.append("<h1>").append(card.getString("templateName")).append(" NO.").append(card.getString("cardNo")).append("</h1>");
                for (String key : new String[]{"maName", "baName", "organization", "hospitalName"}) {
                    html.append("<p>").append(card.get(key) == null ? "" : card.get(key)).append("</p>");
                }
            }
            r.replyHeaders.put("Content-Type", "text/html; charset=utf-8");
            return html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        });
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject out = new JSONObject();
        for (String key : keys) {
            out.put(key, from.get(key));
        }
        return out;
    }

    /** The card's content: its head, its template's actions and wikis per section, its children. */
    private static JSONObject content(ReplacementServer s, JSONObject card) {
        JSONObject t = s.find("mcTemplate", "id", card.get("templateID"));
        JSONObject resp = new JSONObject();
        resp.put("basic", card);
        for (String section : new String[]{"checkin", "prepregnancy", "pregnancy"}) {
            JSONObject acWi = new JSONObject();
            boolean none = section.equals("pregnancy") && card.getIntValue("pregnancyID") == -1;
            acWi.put("actions", none ? new JSONArray() : t.getJSONArray(section));
            acWi.put("wikis", t.getJSONArray("wikis"));
            resp.put(section, acWi);
        }
        List<JSONObject> children = new ArrayList<>();
        for (JSONObject row : s.where("cardChild", "healthCardID", card.get("id"))) {
            children.add(mcChild(s, row, card));
        }
        resp.put("children", children);
        resp.put("vaccine", children);
        return resp;
    }

    /**
     * A bound child as MCChildren: the row, the baby's nick and stored record, the template's child actions, the
     * baby's vaccine plan items.
     */
    private static JSONObject mcChild(ReplacementServer s, JSONObject row, JSONObject card) {
        JSONObject t = s.find("mcTemplate", "id", card.get("templateID"));
        JSONObject baby = s.find("children", "id", row.get("childrenID"));
        JSONObject c = new JSONObject();
        c.putAll(row);
        c.put("nick", baby.get("nick"));
        c.put("gravidaChildren", baby);
        c.put("actions", t.getJSONArray("child"));
        c.put("wikis", t.getJSONArray("wikis"));
        c.put("plans", CareRoutes.bodiesOf(s, "childrenID", row.getString("childrenID"), 2));
        return c;
    }
}
