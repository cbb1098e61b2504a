// Part of the replacement server (see ReplacementServer): plans, health card and hospitals.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static server.ReplacementServer.fail;
import static server.ReplacementServer.ok;

/**
 * Seeds its rows, then registers the plan, health-card and hospital handlers under /umum, each
 * answering through ReplacementServer.ok or fail. Joining a plan adds a planHead for the gravida
 * or child and one planBody per planTemplate row. Each planBody is dated by the template's
 * startMonth or startWeek past a start date and becomes invalid a month after that. The start date
 * is the due date less 280 days for a gravida and the birthday for a child, or today when that
 * date is missing. Giving up a plan removes its head and items. The card checks match the single
 * code that sendCode keeps per mobile in careSms.
 */
final class CareRoutes {
    private static final String P = "/umum";
    private static final Random RANDOM = new Random();

    private CareRoutes() {
    }

    static void register(final ReplacementServer s) throws java.io.IOException {
        s.seed("seed-care.json");
        plans(s);
        healthCard(s);
        hospitals(s);
    }

    /** The plans of one target ("gravida" or "children"), each with the owner's planHeadID and joinDate when joined. */
    private static List<JSONObject> plansOf(ReplacementServer s, String owner, String ownerID) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject plan : s.where("plan", "target", owner.equals("gravidaID") ? "gravida" : "children")) {
            JSONObject head = plan.clone();
            List<JSONObject> joined = s.where("planHead", "planID", plan.get("id"), owner, ownerID);
            if (!joined.isEmpty()) {
                head.put("planHeadID", joined.get(0).get("id"));
                head.put("joinDate", joined.get(0).get("joinDate"));
            }
            out.add(head);
        }
        return out;
    }

    /** The items of the owner's joined plans of one type, in plan order. */
    static List<JSONObject> bodiesOf(ReplacementServer s, String owner, String ownerID, int planType) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject head : s.where("planHead", owner, ownerID)) {
            if (s.find("plan", "id", head.get("planID")).getIntValue("planType") == planType) {
                out.addAll(s.where("planBody", "planHeadID", head.get("id")));
            }
        }
        return out;
    }

    /** Joins the plan: a head for the owner and one item a template entry, dated from the start date given. */
    private static JSONObject join(ReplacementServer s, String owner, String ownerID, String planID, Calendar start) {
        JSONObject plan = s.find("plan", "id", planID);
        if (plan == null) {
            return fail("计划不存在");
        }
        if (!s.where("planHead", "planID", planID, owner, ownerID).isEmpty()) {
            return fail("已加入该计划");
        }
        JSONObject head = new JSONObject();
        head.put("planID", plan.get("id"));
        head.put(owner, ownerID);
        head.put("joinDate", MainRoutes.now());
        s.insert("planHead", head);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (JSONObject t : s.where("planTemplate", "planID", planID)) {
            JSONObject origin = JSON.parseObject(t.getString("originJson"));
            Calendar c = (Calendar) start.clone();
            if (origin.containsKey("startMonth")) {
                c.add(Calendar.MONTH, origin.getIntValue("startMonth"));
            } else {
                c.add(Calendar.DATE, 7 * origin.getIntValue("startWeek"));
            }
            JSONObject body = new JSONObject();
            body.put("planHeadID", head.get("id"));
            body.put("childrenID", owner.equals("childrenID") ? Integer.valueOf(ownerID) : null);
            body.put("planDate", f.format(c.getTime()));
            c.add(Calendar.MONTH, 1);
            body.put("invalidDate", f.format(c.getTime()));
            body.put("originJson", t.getString("originJson"));
            s.insert("planBody", body);
        }
        JSONObject reply = plan.clone();
        reply.put("planHeadID", head.get("id"));
        reply.put("joinDate", head.get("joinDate"));
        return ok(reply);
    }

    private static Calendar date(String text) throws Exception {
        Calendar c = Calendar.getInstance();
        if (text != null && text.length() >= 10) {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(text.substring(0, 10)));
        }
        return c;
    }

    private static void plans(final ReplacementServer s) {
        s.route(P + "/iPlat/plan/gravida", r -> ok(plansOf(s, "gravidaID", r.get("gravidaID"))));
        s.route(P + "/iPlat/plan/children", r -> ok(plansOf(s, "childrenID", r.get("childrenID"))));
        s.route(P + "/iPlat/plan/gravida/join", r -> {
            JSONObject g = s.find("gravida", "id", r.get("gravidaID"));
            if (g == null) {
                return fail("用户不存在");
            }
            // the check weeks count from the last period (the due date less 280 days)
            Calendar start = date(g.getString("dueDate"));
            start.add(Calendar.DATE, -280);
            return join(s, "gravidaID", r.get("gravidaID"), r.get("planID"), start);
        });
        s.route(P + "/iPlat/plan/children/join", r -> {
            JSONObject child = s.find("children", "id", r.get("childrenID"));
            return join(s, "childrenID", r.get("childrenID"), r.get("planID"), date(child == null ? null : child.getString("birthday")));
        });
        s.route(P + "/iPlat/plan/giveup", r -> {
            JSONObject head = s.find("planHead", "id", r.get("planHeadID"));
            if (head == null) {
                return fail("未加入该计划");
            }
            s.table("planHead").remove(head);
            s.table("planBody").removeAll(s.where("planBody", "planHeadID", head.get("id")));
            return ok();
        });
        s.route(P + "/iPlat/plan/gravida/inspect", r -> ok(bodiesOf(s, "gravidaID", r.get("gravidaID"), 1)));
        s.route(P + "/iPlat/plan/children/vaccine", r -> ok(bodiesOf(s, "childrenID", r.get("childrenID"), 2)));
        s.route(P + "/iPlat/plan/item", r -> {
            JSONObject body = s.find("planBody", "id", r.get("planItemID"));
            return body == null ? fail("计划已失效") : ok(body);
        });
        s.route(P + "/iPlat/plan/execute", r -> {
            JSONObject body = s.find("planBody", "id", r.get("planItemID"));
            if (body == null) {
                return fail("计划已失效");
            }
            body.put("excuteDate", r.get("executeDate"));
            body.put("executeJson", r.get("executeJson"));
            return ok(body);
        });
        s.route(P + "/iPlat/inspectItems", r -> ok(s.where("inspectItem", "startWeek", r.get("week"))));
    }

    /** Sends a new code to the mobile; the code is kept for its check. */
    private static JSONObject sendCode(ReplacementServer s, String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return fail("手机号码不正确");
        }
        s.table("careSms").removeAll(s.where("careSms", "mobile", mobile));
        JSONObject sms = new JSONObject();
        sms.put("mobile", mobile);
        sms.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
        s.insert("careSms", sms);
        return ok();
    }

    private static boolean codeOk(ReplacementServer s, String mobile, String code) {
        return code != null && !s.where("careSms", "mobile", mobile, "code", code).isEmpty();
    }

    /** Sets the user's card and returns the user row, as the login keeps it. */
    private static JSONObject bindCard(ReplacementServer s, String gravidaID, JSONObject card, String dqdm, String jgbm) {
        JSONObject g = s.find("gravida", "id", gravidaID);
        if (g == null) {
            return fail("用户不存在");
        }
        g.put("healthCardIdNo", card.get("zjhm"));
        g.put("dqdm", dqdm);
        g.put("jgbm", jgbm);
        return ok(g);
    }

    private static void healthCard(final ReplacementServer s) {
        s.route(P + "/iPlat/mch/verification", r -> sendCode(s, r.get("mobile")));
        s.route(P + "/iPlat/healthCard/build/verification", r -> {
            if (!codeOk(s, r.get("mobile"), r.get("verCode"))) {
                return fail("验证码错误");
            }
            if (s.find("healthCard", "zjhm", r.get("idCardNo")) != null) {
                return fail("该身份证已办理保健卡");
            }
            return ok();
        });
        s.route(P + "/iPlat/healthCard/getBaseSetting", r -> ok(s.table("baseSetting")));
        s.route(P + "/iPlat/healthCard/getProvince", r -> ok(s.where("busInfoArea", "parentId", r.get("id"))));
        s.route(P + "/iPlat/healthCard/getDzxx", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject row : s.where("wphDzxx", "dzlx", r.get("dzlx"))) {
                if (row.getString("dzbm").startsWith(String.valueOf(r.get("dzbm")))) {
                    out.add(row);
                }
            }
            return ok(out);
        });
        s.route(P + "/iPlat/healthCard/getSqjk", r -> {
            JSONObject form = JSON.parseObject(r.get("json"));
            if (r.get("idCardNo") == null || s.find("healthCard", "zjhm", r.get("idCardNo")) != null) {
                return fail("该身份证已办理保健卡");
            }
            JSONObject card = new JSONObject();
            card.putAll(form);
            card.put("zjhm", r.get("idCardNo"));
            card.put("dqdm", r.get("dqdm"));
            card.put("jcdwdm", r.get("jgbm"));
            card.put("lsjcbz", "1"); // under review until the organisation accepts it
            card.put("djrq", MainRoutes.now());
            s.insert("healthCard", card);
            card.put("lsh", "LS" + card.get("id"));
            card.put("grbjh", r.get("dqdm") + String.format("%08d", card.getLongValue("id")));
            return bindCard(s, r.get("gravidaID"), card, r.get("dqdm"), r.get("jgbm"));
        });
        s.route(P + "/iPlat/healthCard/getFbYkxx", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject card : s.where("healthCard", "zjhm", r.get("zjhm"))) {
                if (r.get("jgbm") == null || r.get("jgbm").equals(card.getString("jcdwdm"))) {
                    out.add(card);
                }
            }
            return ok(out);
        });
        s.route(P + "/iPlat/healthCard/bind", r -> {
            if (!codeOk(s, r.get("mobile"), r.get("verCode"))) {
                return fail("验证码错误");
            }
            JSONObject card = s.find("healthCard", "zjhm", r.get("idCardNo"));
            return card == null ? fail("未找到保健卡") : bindCard(s, r.get("gravidaID"), card, r.get("dqdm"), r.get("jgbm"));
        });
        s.route(P + "/iPlat/mch/query/marry", r -> {
            JSONObject card = s.find("healthCard", "zjhm", r.get("idCardNo"));
            if (card == null) {
                return ok();
            }
            JSONObject m = new JSONObject();
            String[] names = {"name", "xm", "birthday", "csrq", "phone", "lxdh", "healthCardIdNo", "grbjh", "workUnit", "gzdw",
                    "hname", "zfxm", "hworkUnit", "zfgzdw", "xzAddr", "jzdz", "xyaddr", "chxyd", "lastMenses", "mcyj", "czYzWeek", "yz", "ccAge", "ccnl",
                    "ycNum", "yc"};
            for (int i = 0; i < names.length; i += 2) {
                m.put(names[i], card.get(names[i + 1]));
            }
            return ok(m);
        });
        s.route(P + "/iPlat/highRisk/check", r -> {
            if (s.find("hospital", "id", r.get("hospitalID")) == null) {
                return fail("未知的医院");
            }
            return ok(s.where("highRisk", "gravidaID", r.get("gravidaID"), "hospitalID", r.get("hospitalID")));
        });
        s.route(P + "/iPlat/highRisk/join", r -> {
            JSONObject risk = JSON.parseObject(r.get("riskJson"));
            if (!s.where("highRisk", "gravidaID", risk.get("gravidaID"), "hospitalID", risk.get("hospitalID")).isEmpty()) {
                return fail("您已加入该医院的孕产妇健康管理");
            }
            risk.remove("id");
            risk.put("selrozoUserID", r.get("selrozoUserID"));
            return ok(s.insert("highRisk", risk));
        });
    }

    private static void hospitals(final ReplacementServer s) {
        s.route(P + "/iPlat/province", r -> ok(s.where("area", "level", 1)));
        s.route(P + "/iPlat/cityByProvince", r -> ok(s.where("area", "parentID", r.get("provinceID"))));
        s.route(P + "/iPlat/cityByLocated", r -> {
            String name = r.get("locatedCityName") == null ? "" : r.get("locatedCityName");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : s.where("area", "level", 2)) {
                if (!name.isEmpty() && (a.getString("areaName").contains(name) || name.contains(a.getString("areaName")))) {
                    out.add(a);
                }
            }
            return ok(out);
        });
        s.route(P + "/iPlat/hospitalByCity", r -> {
            if (r.get("cityCode") == null) {
                return ok(s.where("hospital", "areaID", r.get("areaID")));
            }
            List<JSONObject> out = new ArrayList<>();
            JSONObject city = s.find("area", "dzbm", r.get("cityCode"));
            for (JSONObject h : city == null ? Collections.<JSONObject>emptyList() : s.where("hospital", "areaID", city.get("id"))) {
                JSONObject info = new JSONObject();
                info.put("id", h.get("id"));
                info.put("yydm", h.get("organizationCode"));
                info.put("yymc", h.get("hospitalName"));
                info.put("hosturl", h.get("gateHost"));
                info.put("visiturl", h.get("gateHost"));
                out.add(info);
            }
            return ok(out);
        });
        s.route(P + "/iYxt/patientCards", r -> {
            if (s.find("hospital", "gateHost", r.get("hospitalHost")) == null) {
                return fail("请先选择医院");
            }
            return ok(s.where("patientCard", "lxdh", r.get("mobile"), "name", r.get("name")));
        });
        s.route(P + "/iYxt/sendVerificationCode", r -> sendCode(s, r.get("mobileNo")));
        s.route(P + "/iYxt/bindCard", r -> {
            JSONObject view = JSON.parseObject(r.get("gravidaView"));
            JSONObject g = s.find("gravida", "id", view.get("id"));
            if (g == null) {
                return fail("用户不存在");
            }
            if (!codeOk(s, g.getString("mobile"), r.get("verificationCode"))) {
                return fail("验证码错误");
            }
            for (String key : new String[]{"hospitalCode", "hospitalHost", "hospitalID", "hospitalName", "patientIdno", "patientName",
                    "patientMobile", "cardNo", "cardTypeDis", "patientID", "medicalNo", "address"}) {
                g.put(key, view.get(key));
            }
            return ok(g);
        });
    }
}
