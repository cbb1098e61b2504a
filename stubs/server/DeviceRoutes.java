// Part of the replacement server (see ReplacementServer): messages, monitoring, devices, scanner and fetal heart.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Adds the message, health-reading, fetal-heart, license and device-binding routes to the given
 * server, after seeding its tables from seed-device.json. Every handler reads request fields and
 * then reads or changes rows in the server's shared tables, so rows inserted by one call are seen
 * by later calls. A gravida's message classes are copied from the messageType rows when
 * /message/class is asked for. count then recomputes a class's unread and total figures each time
 * it is returned. The /nali routes read the first element of a JSON-array body and answer {code:
 * 200 or 501, msg, body}. Binding a device stores the caller's mpiId, which is looked up from the
 * X-access-token header in ngariToken.
 */
final class DeviceRoutes {
    private static final String P = "/umum/iPlat";
    private static final String[] KINDS = {"bp", "bg", "wt", "tmp", "ket", "sleep", "stand", "walk"};

    private DeviceRoutes() {
    }

    static void register(final ReplacementServer s) throws java.io.IOException {
        s.seed("seed-device.json");
        // messages: a gravida gets one class per seeded "messageType"; contents are stored under a class
        s.route(P + "/message/class", r -> {
            if (s.find("gravida", "id", r.get("gravidaID")) == null) {
                return ReplacementServer.fail("用户不存在");
            }
            for (JSONObject type : s.table("messageType")) {
                if (s.where("messageClass", "gravidaID", r.get("gravidaID"), "classID", type.get("id")).isEmpty()) {
                    JSONObject c = type.clone();
                    c.remove("id");
                    c.put("classID", type.get("id"));
                    c.put("gravidaID", r.getLong("gravidaID", 0));
                    c.put("createDate", MainRoutes.now());
                    s.insert("messageClass", c);
                }
            }
            List<JSONObject> classes = s.where("messageClass", "gravidaID", r.get("gravidaID"));
            for (JSONObject c : classes) {
                count(s, c);
            }
            return ReplacementServer.ok(classes);
        });
        s.route(P + "/message/content", r -> {
            return ReplacementServer.ok(ReplacementServer.page(CommunityRoutes.newestFirst(s.where("messageContent", "gravidaClassID", r.get("gravidaClassID"))), r));
        });
        s.route(P + "/message/class/zero", r -> {
            JSONObject c = s.find("messageClass", "id", r.get("gravidaClassID"));
            if (c == null) {
                return ReplacementServer.fail("消息分类不存在");
            }
            for (JSONObject m : s.where("messageContent", "gravidaClassID", c.get("id"))) {
                m.put("read", true);
            }
            return ReplacementServer.ok(count(s, c));
        });
        s.route(P + "/message/class/sub", r -> {
            JSONObject m = s.find("messageContent", "id", r.get("messageID"));
            if (m == null) {
                return ReplacementServer.fail("消息不存在");
            }
            m.put("read", true);
            return ReplacementServer.ok(count(s, s.find("messageClass", "id", m.get("gravidaClassID"))));
        });
        // health readings: sync stores each kind's records; each list route gives one kind, oldest first
        s.route(P + "/monitor/sync", r -> {
            if (s.find("gravida", "id", r.get("gravidaID")) == null) {
                return ReplacementServer.fail("用户不存在");
            }
            List<JSONObject> saved = new ArrayList<>();
            for (String kind : KINDS) {
                JSONArray rows = JSON.parseArray(r.get(kind + "Data"));
                for (int i = 0; rows != null && i < rows.size(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    row.put("gravidaID", r.getLong("gravidaID", 0));
                    saved.add(s.insert("monitor_" + kind, row));
                }
            }
            return ReplacementServer.ok(saved);
        });
        for (final String kind : new String[]{"walk", "stand", "sleep", "tmp", "wt", "bg", "bp"}) {
            s.route(P + "/monitor/" + kind, r -> ReplacementServer.ok(s.where("monitor_" + kind, "gravidaID", r.get("gravidaID"))));
        }
        // fetal heart: a saved record gets its fhId; the agreement is always asked for
        s.route(P + "/monitor/saveFetal", r -> {
            if (s.find("gravida", "id", r.get("gravidaID")) == null) {
                return ReplacementServer.fail("用户不存在");
            }
            JSONObject fh = JSON.parseObject(r.get("fetalStr"));
            fh.put("gravidaID", r.getLong("gravidaID", 0));
            fh.put("createDate", MainRoutes.now());
            fh.put("lastModify", MainRoutes.now());
            fh.put("activity", 1);
            fh.put("local", false);
            s.insert("fetal", fh);
            fh.put("fhId", fh.get("id"));
            fh.put("monitorID", fh.get("id"));
            fh.put("recNo", s.where("fetal", "gravidaID", r.get("gravidaID")).size());
            return ReplacementServer.ok(fh);
        });
        s.route(P + "/monitor/fetal", r -> {
            return ReplacementServer.ok(ReplacementServer.page(CommunityRoutes.newestFirst(s.where("fetal", "gravidaID", r.get("gravidaID"))), r));
        });
        s.route(P + "/monitor/fetalByKey", r -> {
            JSONObject fh = s.find("fetal", "fhId", r.get("monitorFetalID"));
            return fh == null ? ReplacementServer.fail("监护记录不存在") : ReplacementServer.ok(fh);
        });
        s.route(P + "/monitor/commit2LuckCome", r -> {
            JSONObject fh = s.find("fetal", "fhId", r.get("monitorFetalID"));
            if (fh == null) {
                return ReplacementServer.fail("监护记录不存在");
            }
            fh.put("luckComeInquiryID", UUID.randomUUID().toString());
            fh.put("lastModify", MainRoutes.now());
            return ReplacementServer.ok(fh);
        });
        s.route(P + "/license/checkFetal", r -> ReplacementServer.ok(s.table("license")));
        s.route(P + "/addGravida", r -> {
            JSONObject g = s.find("gravida", "id", r.get("gravidaID"));
            if (g == null) {
                return ReplacementServer.fail("用户不存在");
            }
            JSONObject in = JSON.parseObject(r.get("gravidaJson"));
            for (String key : new String[]{"name", "mobile", "idNo", "birthday"}) {
                g.put(key, in.get(key));
            }
            g.put("yxtHospitalID", r.get("yxtHospitalID"));
            return ReplacementServer.ok(g);
        });
        // the device service's RPC: {code, msg, body}; the argument is the body's first element
        s.route("/nali/getBindMachineInfo.jsonRequest", r -> {
            JSONObject a = arg(r);
            List<JSONObject> rows = s.where("deviceBind", "userId", a.get("userId"));
            int from = Math.min(a.getIntValue("start"), rows.size());
            return rpc(rows.subList(from, Math.min(rows.size(), from + a.getIntValue("limit"))), null);
        });
        s.route("/nali/findAllMachineTypes.jsonRequest", r -> {
            List<String> types = new ArrayList<>();
            for (JSONObject m : s.table("machine")) {
                if (!types.contains(m.getString("deviceType"))) {
                    types.add(m.getString("deviceType"));
                }
            }
            return rpc(types, null);
        });
        s.route("/nali/findMachinesByType.jsonRequest", r -> rpc(s.where("machine", "deviceType", arg(r).get("deviceType")), null));
        s.route("/nali/bundlingDevice.jsonRequest", r -> {
            JSONObject a = arg(r);
            if (a.getString("userId") == null || s.find("machine", "deviceId", a.get("deviceId")) == null) {
                return rpc(null, a.getString("userId") == null ? "请先登录" : "设备不存在");
            }
            if (!s.where("deviceBind", "userId", a.get("userId"), "deviceId", a.get("deviceId")).isEmpty()) {
                return rpc(null, "该设备已绑定");
            }
            JSONObject bind = s.find("machine", "deviceId", a.get("deviceId")).clone();
            bind.remove("id");
            bind.put("userId", a.get("userId"));
            bind.put("appId", a.get("appId"));
            bind.put("conType", a.get("conType"));
            bind.put("mpiId", caller(s, r));
            return rpc(s.insert("deviceBind", bind), null);
        });
        s.route("/nali/deviceUnbound.jsonRequest", r -> {
            String code = arg(r).getString("deviceBindId");
            String mpiId = String.valueOf(caller(s, r));
            boolean removed = s.table("deviceBind").removeIf(b -> code != null && code.equals(b.getString("deviceCode"))
                    && mpiId.equals(String.valueOf(b.get("mpiId"))));
            return removed ? rpc(true, null) : rpc(null, "未绑定该设备");
        });
    }

    /** Sets a class's unread and total counts and its newest text from its contents. */
    private static JSONObject count(ReplacementServer s, JSONObject c) {
        List<JSONObject> contents = s.where("messageContent", "gravidaClassID", c.get("id"));
        int unread = 0;
        for (JSONObject m : contents) {
            unread += m.getBooleanValue("read") ? 0 : 1;
        }
        c.put("unreadCount", unread);
        c.put("totalCount", contents.size());
        JSONObject last = contents.isEmpty() ? c : contents.get(contents.size() - 1);
        c.put("lastText", last.getString("title"));
        c.put("lastDate", last.get("createDate") == null ? MainRoutes.now() : last.getString("createDate"));
        return c;
    }

    /** The patient whose patient-platform session (X-Access-Token) makes the call, or null. */
    private static Object caller(ReplacementServer s, ReplacementServer.Request r) {
        JSONObject token = s.find("ngariToken", "token", r.headers.get("X-access-token"));
        return token == null ? null : token.get("mpiId");
    }

    private static JSONObject arg(ReplacementServer.Request r) {
        JSONArray args = JSON.parseArray(new String(r.body, java.nio.charset.StandardCharsets.UTF_8));
        return args == null || args.isEmpty() ? new JSONObject() : args.getJSONObject(0);
    }

    private static JSONObject rpc(Object body, String err) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", err == null ? 200 : 501);
        reply.put("msg", err == null ? "" : err);
        reply.put("body", body);
        return reply;
    }
}
