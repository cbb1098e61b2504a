// Part of the replacement server (see ReplacementServer): start, account, profile and the patient platform's RPC.
// Users: table "gravida" (the app's user) with its password in "account"; SMS codes are made on send and kept in
// "smsCode" {mobile, purpose, code}; the patient platform's patients are in "ngariPatient" (an app account's patient signs in
// with the account's password), its sessions in "ngariToken".
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Seeds its rows, then registers the account and start-up handlers under /umum, which mostly
 * answer through ReplacementServer.ok or fail. It also registers the patient-platform handlers
 * under /ngari; most get the body's JSON array through rpc, and all answer with rpcOk or rpcFail.
 * sendCode reuses one row per mobile and purpose, and useCode deletes that row on a match, so a
 * code passes only once. keepState serves registEx and both state routes. A platform login stores
 * a token that logout and updatePatientUserInfo look up by the X-access-token header; an app
 * account's mobile signs in as the patient that patientOf finds or makes, checked against the MD5
 * of the account's password.
 */
final class AccountRoutes {
    private static final String P = "/umum";
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    /** A patient-platform RPC: its arguments (the body's JSON array) in, {code, body} or {code, msg} out. */
    private interface Rpc {
        Object call(JSONArray args, ReplacementServer.Request r) throws Exception;
    }

    static JSONObject rpcOk(Object body) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", 200);
        reply.put("body", body);
        return reply;
    }

    static JSONObject rpcFail(int code, String msg) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }

    /** Makes a new 6-digit code for the mobile and purpose, replacing the one sent before. */
    static String sendCode(ReplacementServer s, String mobile, String purpose) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        List<JSONObject> rows = s.where("smsCode", "mobile", mobile, "purpose", purpose);
        JSONObject row = rows.isEmpty() ? s.insert("smsCode", new JSONObject()) : rows.get(0);
        row.put("mobile", mobile);
        row.put("purpose", purpose);
        row.put("code", code);
        return code;
    }

    /** True when the code is the one last sent to the mobile for the purpose; a matched code is used up. */
    static boolean useCode(ReplacementServer s, String mobile, String purpose, String code) {
        List<JSONObject> rows = s.where("smsCode", "mobile", mobile, "purpose", purpose);
        if (code == null || rows.isEmpty() || !code.equals(rows.get(0).getString("code"))) {
            return false;
        }
        s.table("smsCode").remove(rows.get(0));
        return true;
    }

    /** Records the state's pregnancy (1) or period (0, begun on the last period's day, unless one of hers already begins then) and puts the gravida in that state. */
    static void keepState(ReplacementServer s, JSONObject gravida, int st, String lastMenstrual, Object dueDate) {
        JSONObject period = st == 1 ? null : CommunityRoutes.first(s.where("menstrual", "gravidaID", gravida.get("id"), "beginDate", lastMenstrual));
        if (period == null) {
            period = new JSONObject();
            period.put("gravidaID", gravida.get("id"));
            period.put(st == 1 ? "lastMenstrual" : "beginDate", lastMenstrual);
            period.put("dueDate", st == 1 ? dueDate : null);
            s.insert(st == 1 ? "pregnancy" : "menstrual", period);
        }
        gravida.put(st == 1 ? "lastPregnancyID" : "lastMenstrualID", period.get("id"));
        gravida.put("state", st);
        gravida.put("lastMenstrual", lastMenstrual);
        gravida.put("dueDate", period.get("dueDate"));
    }

    static void register(final ReplacementServer s) throws java.io.IOException {
        s.seed("seed-account.json");

        // ---- the main server ----
        s.route(P + "/iYxt/login", r -> {
            JSONObject account = s.find("account", "mobile", r.get("mobile"));
            if (account == null) {
                return ReplacementServer.fail("该手机号未注册");
            }
            if (!account.getString("password").equals(r.get("password"))) {
                return ReplacementServer.fail("密码错误");
            }
            return ReplacementServer.ok(s.find("gravida", "id", account.get("gravidaID")));
        });
        s.route(P + "/iPlat/sendVerificationCode/regist", r -> {
            if (s.find("account", "mobile", r.get("mobileNo")) != null) {
                return ReplacementServer.fail("该手机号已注册");
            }
            sendCode(s, r.get("mobileNo"), "regist");
            JSONObject reply = ReplacementServer.ok();
            reply.put("err", "验证码已发送");
            return reply;
        });
        s.route(P + "/iYxt/registEx", r -> {
            if (s.find("account", "mobile", r.get("mobile")) != null) {
                return ReplacementServer.fail("该手机号已注册");
            }
            if (!useCode(s, r.get("mobile"), "regist", r.get("verificationCode"))) {
                return ReplacementServer.fail("验证码错误");
            }
            JSONObject gravida = JSON.parseObject(r.get("gravidaJson"));
            gravida.remove("id");
            gravida.put("mobile", r.get("mobile"));
            s.insert("gravida", gravida);
            JSONObject account = new JSONObject();
            account.put("mobile", r.get("mobile"));
            account.put("password", r.get("password"));
            account.put("gravidaID", gravida.get("id"));
            s.insert("account", account);
            // a kept state (0 preparing, 1 pregnant) is recorded as completeGravida records it
            if (gravida.getInteger("state") != null) {
                keepState(s, gravida, gravida.getIntValue("state"), gravida.getString("lastMenstrual"), gravida.get("dueDate"));
            }
            return ReplacementServer.ok(gravida);
        });
        // the code for a registered mobile (forgotten and changed password); the caller compares data[0].result
        s.route(P + "/iSelrozo/sendVerificationCode", r -> {
            if (s.find("account", "mobile", r.get("mobileNo")) == null) {
                return ReplacementServer.fail("该手机号未注册");
            }
            JSONObject sent = new JSONObject();
            sent.put("result", sendCode(s, r.get("mobileNo"), "password"));
            return ReplacementServer.ok(sent);
        });
        s.route(P + "/iNagri/findPassword", r -> {
            JSONObject account = s.find("account", "mobile", r.get("mobileNo"));
            if (account == null) {
                return ReplacementServer.fail("该手机号未注册");
            }
            if (!useCode(s, r.get("mobileNo"), "password", r.get("verificationCode"))) {
                return ReplacementServer.fail("验证码错误");
            }
            account.put("password", r.get("newPassword"));
            return ReplacementServer.ok();
        });
        s.route(P + "/iSelrozo/modifyPassword", r -> {
            JSONObject account = s.find("account", "mobile", r.get("mobileNo"));
            if (account == null) {
                return ReplacementServer.fail("该手机号未注册");
            }
            if (!account.getString("password").equals(r.get("oldPassword"))) {
                return ReplacementServer.fail("原密码错误");
            }
            if (!useCode(s, r.get("mobileNo"), "password", r.get("verificationCode"))) {
                return ReplacementServer.fail("验证码错误");
            }
            account.put("password", r.get("newPassword"));
            JSONObject reply = ReplacementServer.ok();
            reply.put("err", "密码修改成功");
            return reply;
        });
        // version check: the user as stored, and the latest published version ("appVersion" rows), if any
        s.route(P + "/iPlat/comm/today", r -> {
            JSONObject today = new JSONObject();
            today.put("gravida", s.find("gravida", "id", r.get("gravidaID")));
            List<JSONObject> versions = s.table("appVersion");
            today.put("version", versions.isEmpty() ? null : versions.get(versions.size() - 1));
            return ReplacementServer.ok(today);
        });
        // the published package itself (a version row's "apk" text), where its tagetUrl may point
        s.route(P + "/app.apk", r -> {
            List<JSONObject> versions = s.table("appVersion");
            return versions.isEmpty() ? ReplacementServer.fail("没有新版本") : versions.get(versions.size() - 1).getString("apk").getBytes(StandardCharsets.UTF_8);
        });
        s.route(P + "/iPlat/modifyGravidaEx", r -> {
            JSONObject changed = JSON.parseObject(r.get("gravidaJson"));
            JSONObject gravida = s.find("gravida", "id", changed.get("id"));
            if (gravida == null) {
                return ReplacementServer.fail("用户不存在");
            }
            changed.remove("mobile");
            changed.remove("coinBalance");
            gravida.putAll(changed);
            // the chosen hospital's own fields come from the hospital table
            JSONObject hospital = s.find("hospital", "id", gravida.get("hospitalID"));
            if (hospital != null) {
                for (String key : new String[]{"hospitalName", "accessHospitalID", "wikiNewsHospitalID", "areaID", "fetalWikiSpec", "schoolUrl"}) {
                    gravida.put(key, hospital.get(key));
                }
            }
            return ReplacementServer.ok(gravida);
        });
        ReplacementServer.Route state = r -> {
            JSONObject gravida = s.find("gravida", "id", r.get("gravidaID"));
            if (gravida == null) {
                return ReplacementServer.fail("用户不存在");
            }
            boolean start = r.path.endsWith("startPregnancy");
            if (start && gravida.getIntValue("state") != 0) {
                return ReplacementServer.fail("当前不是备孕状态");
            }
            keepState(s, gravida, start ? 1 : (int) r.getLong("state", 1), r.get("lastMenstrual"), r.get("dueDate"));
            gravida.put("menstrualCycle", r.getLong("menstrualCycle", gravida.getLongValue("menstrualCycle")));
            gravida.put("menstrualLength", r.getLong("menstrualLength", gravida.getLongValue("menstrualLength")));
            return ReplacementServer.ok(gravida);
        };
        s.route(P + "/iPlat/completeGravida", state);
        s.route(P + "/iPlat/startPregnancy", state);
        // back to the start: preparing, with no period or pregnancy on record
        s.route(P + "/iPlat/resetState", r -> {
            JSONObject gravida = s.find("gravida", "id", r.get("gravidaID"));
            if (gravida == null) {
                return ReplacementServer.fail("用户不存在");
            }
            for (String key : new String[]{"lastMenstrualID", "lastPregnancyID", "lastMenstrual", "dueDate", "lastPregnancyEnd", "babyBirthday", "babySex"}) {
                gravida.remove(key);
            }
            gravida.put("state", 0);
            return ReplacementServer.ok(gravida);
        });

        // ---- the patient platform (Config.BaseUrl = /ngari/) ----
        s.route("/ngari/logon/login", r -> {
            JSONObject login = JSON.parseObject(new String(r.body, StandardCharsets.UTF_8));
            JSONObject account = s.find("account", "mobile", login.getString("uid"));
            JSONObject patient = account == null ? s.find("ngariPatient", "mobile", login.getString("uid")) : patientOf(s, account);
            if (patient == null) {
                return rpcFail(404, "user[" + login.getString("uid") + "] not found.");
            }
            if (!(account == null ? patient.getString("pwd") : md5(account.getString("password"))).equals(login.getString("pwd"))) {
                return rpcFail(501, "PasswordNotRight");
            }
            JSONObject token = new JSONObject();
            token.put("token", UUID.randomUUID().toString());
            token.put("mpiId", patient.get("mpiId"));
            s.insert("ngariToken", token);
            JSONObject body = new JSONObject();
            body.put("id", patient.get("id"));
            body.put("userId", patient.get("mobile"));
            body.put("name", patient.get("patientName"));
            JSONObject properties = new JSONObject();
            properties.put("accessToken", token.get("token"));
            properties.put("patient", patientOut(patient));
            JSONObject reply = rpcOk(body);
            reply.put("properties", properties);
            return reply;
        });
        s.route("/ngari/logon/logout", r -> {
            s.table("ngariToken").remove(s.find("ngariToken", "token", r.headers.get("X-access-token")));
            return rpcOk(true);
        });
        rpc(s, "getLocationInfo", (a, r) -> {
            double lat = a.getDoubleValue(0);
            double lng = a.getDoubleValue(1);
            JSONObject near = null;
            for (JSONObject city : s.table("ngariCity")) {
                if (near == null || dist(city, lat, lng) < dist(near, lat, lng)) {
                    near = city;
                }
            }
            if (near == null) {
                return rpcFail(404, "未找到所在城市");
            }
            JSONObject info = new JSONObject();
            info.put("name", near.getString("province") + near.getString("district"));
            info.put("adcode", near.get("adcode"));
            info.put("province", near.get("province"));
            info.put("city", near.get("city"));
            info.put("district", near.get("district"));
            info.put("nation", "中国");
            JSONObject location = new JSONObject();
            location.put("lat", lat);
            location.put("lng", lng);
            info.put("location", location);
            return rpcOk(info);
        });
        rpc(s, "doctorsRecommendedForScroll", (a, r) -> {
            List<JSONObject> doctors = new ArrayList<>();
            for (JSONObject d : s.table("ngariDoctor")) {
                if (d.getString("area").startsWith(String.valueOf(a.get(0)))) {
                    doctors.add(d);
                }
            }
            JSONObject body = new JSONObject();
            body.put("doctors", doctors);
            return rpcOk(body);
        });
        rpc(s, "findDocByMpiIdForHealth", (a, r) -> {
            List<JSONObject> follows = new ArrayList<>();
            for (JSONObject f : s.where("ngariFollow", "mpiId", a.get(0))) {
                JSONObject consult = new JSONObject();
                consult.put("doctor", s.find("ngariDoctor", "doctorId", f.get("doctorId")));
                follows.add(consult);
            }
            int from = Math.min(a.getIntValue(2), follows.size());
            return rpcOk(follows.subList(from, Math.min(from + a.getIntValue(3), follows.size())));
        });
        rpc(s, "findBannerForWXHealth", (a, r) -> rpcOk(s.table("ngariBanner")));
        rpc(s, "getLastVersion", (a, r) -> {
            List<JSONObject> versions = s.table("appVersion");
            if (versions.isEmpty()) {
                return rpcOk(null);
            }
            JSONObject v = versions.get(versions.size() - 1);
            JSONObject body = new JSONObject();
            body.put("versionCode", v.get("versionCode"));
            body.put("url", v.get("tagetUrl"));
            return rpcOk(body);
        });
        rpc(s, "getByMpiId", (a, r) -> {
            JSONObject patient = s.find("ngariPatient", "mpiId", a.get(0));
            return patient == null ? rpcFail(404, "患者不存在") : rpcOk(patientOut(patient));
        });
        rpc(s, "updatePatientUserInfo", (a, r) -> {
            JSONObject token = s.find("ngariToken", "token", r.headers.get("X-access-token"));
            if (token == null) {
                return rpcFail(403, "请先登录");
            }
            JSONObject patient = s.find("ngariPatient", "mpiId", token.get("mpiId"));
            JSONObject changed = a.getJSONObject(0);
            for (String key : new String[]{"mpiId", "mobile", "pwd"}) {
                changed.remove(key);
            }
            patient.putAll(changed);
            return rpcOk(patientOut(patient));
        });
        rpc(s, "sendVCodeForNotRegisterPatient", (a, r) -> s.find("ngariPatient", "mobile", a.get(0)) != null
                ? rpcFail(609, "该手机号已注册") : rpcOk(sendCode(s, a.getString(0), "ngariRegister")));
        rpc(s, "sendVCodeForRegisteredPatient", (a, r) -> s.find("ngariPatient", "mobile", a.get(0)) == null
                ? rpcFail(609, "该手机号未注册") : rpcOk(sendCode(s, a.getString(0), "ngariPassword")));
        rpc(s, "registerPatient", (a, r) -> {
            if (s.find("ngariPatient", "mobile", a.get(0)) != null) {
                return rpcFail(609, "该手机号已注册");
            }
            String idcard = a.getString(3);
            JSONObject patient = new JSONObject();
            patient.put("mpiId", "mpi" + UUID.randomUUID().toString().replace("-", ""));
            patient.put("mobile", a.get(0));
            patient.put("pwd", a.get(1));
            patient.put("patientName", a.get(2));
            patient.put("idcard", idcard);
            patient.put("birthday", idcard.substring(6, 10) + "-" + idcard.substring(10, 12) + "-" + idcard.substring(12, 14));
            patient.put("patientSex", (idcard.charAt(16) - '0') % 2 == 1 ? "1" : "2");
            s.insert("ngariPatient", patient);
            return rpcOk(patient.get("mpiId"));
        });
        rpc(s, "doChangePwd", (a, r) -> {
            JSONObject patient = s.find("ngariPatient", "mobile", a.get(0));
            if (patient == null) {
                return rpcFail(609, "该手机号未注册");
            }
            if (!useCode(s, a.getString(0), "ngariPassword", a.getString(1))) {
                return rpcFail(609, "验证码错误");
            }
            if (!a.getString(2).equals(a.getString(3))) {
                return rpcFail(609, "两次密码不一致");
            }
            patient.put("pwd", a.get(2));
            return rpcOk(true);
        });
        rpc(s, "saveAdvice", (a, r) -> {
            JSONObject advice = new JSONObject();
            advice.put("mpiId", a.get(0));
            advice.put("content", a.get(1));
            advice.put("createDate", MainRoutes.now());
            return rpcOk(s.insert("ngariAdvice", advice).get("id"));
        });
    }

    private static void rpc(ReplacementServer s, String method, Rpc rpc) {
        s.route("/ngari/" + method + ".jsonRequest",
                r -> rpc.call(JSON.parseArray(new String(r.body, StandardCharsets.UTF_8)), r));
    }

    /** The platform's patient of an app account (one account store: its password is the account's), made from her gravida at first. */
    private static JSONObject patientOf(ReplacementServer s, JSONObject account) {
        JSONObject patient = s.find("ngariPatient", "mobile", account.get("mobile"));
        if (patient == null) {
            JSONObject gravida = s.find("gravida", "id", account.get("gravidaID"));
            patient = new JSONObject();
            patient.put("mpiId", "mpi" + UUID.randomUUID().toString().replace("-", ""));
            patient.put("mobile", account.get("mobile"));
            patient.put("patientName", gravida.get("name"));
            patient.put("idcard", gravida.get("idNo"));
            patient.put("birthday", gravida.get("birthday"));
            patient.put("patientSex", "2");
            s.insert("ngariPatient", patient);
        }
        return patient;
    }

    private static String md5(String text) throws java.security.NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /** The patient as the platform hands it out: without the password, with the age from the birthday. */
    private static JSONObject patientOut(JSONObject patient) {
        JSONObject out = patient.clone();
        out.remove("pwd");
        String birthday = patient.getString("birthday");
        if (birthday != null) {
            out.put("age", java.time.Period.between(java.time.LocalDate.parse(birthday), java.time.LocalDate.now()).getYears());
        }
        return out;
    }

    private static double dist(JSONObject city, double lat, double lng) {
        return Math.hypot(city.getDoubleValue("lat") - lat, city.getDoubleValue("lng") - lng);
    }
}
