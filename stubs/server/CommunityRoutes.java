// Part of the replacement server (see ReplacementServer): community, consultation and coins.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

final class CommunityRoutes {
    private static final String P = "/umum/iPlat/";

    private CommunityRoutes() {
    }

    /** A topic as the gravida sees it: counts, and her like and favourite ids (null when none). */
    static JSONObject topic(ReplacementServer s, JSONObject t, String gravidaID) {
        JSONObject out = new JSONObject(t);
        List<JSONObject> likes = s.where("communityComment", "communityID", t.get("id"), "like", 1);
        out.put("likeCount", likes.size());
        out.put("commentCount", s.where("communityComment", "communityID", t.get("id"), "like", 0).size());
        JSONObject like = first(s.where("communityComment", "communityID", t.get("id"), "like", 1, "gravidaID", gravidaID));
        JSONObject fav = first(s.where("communityFavorite", "communityID", t.get("id"), "gravidaID", gravidaID));
        out.put("liked", like == null ? null : like.get("id"));
        out.put("favorited", fav == null ? null : fav.get("id"));
        return out;
    }

    static JSONObject first(List<JSONObject> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>(rows);
        Collections.reverse(out);
        return out;
    }

    static boolean live(JSONObject topic) {
        return topic != null && !Integer.valueOf(0).equals(topic.getInteger("activity"));
    }

    /** Takes coins from (negative) or gives them to the gravida, with a trade row; null when she has too few. */
    static JSONObject pay(ReplacementServer s, JSONObject gravida, int value, String summary) {
        int balance = gravida.getIntValue("coinBalance");
        if (balance + value < 0) {
            return null;
        }
        gravida.put("coinBalance", balance + value);
        JSONObject trade = new JSONObject();
        trade.put("gravidaID", gravida.get("id"));
        trade.put("occurDate", MainRoutes.now());
        trade.put("occurValue", value);
        trade.put("summary", summary);
        return s.insert("coinTrade", trade);
    }

    static void register(final ReplacementServer s) throws java.io.IOException {
        s.seed("seed-community.json");
        // ---- community ----
        s.route(P + "community/block", r -> ReplacementServer.ok(s.where("communityBlock", "areaID", r.get("areaID"))));
        s.route(P + "community/publicTopic", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : newestFirst(s.where("topic", "privateTopic", 0, "areaID", r.get("areaID")))) {
                if (live(t) && ("0".equals(r.get("blockID")) || String.valueOf(t.get("blockID")).equals(r.get("blockID")))) {
                    rows.add(topic(s, t, r.get("gravidaID")));
                }
            }
            return ReplacementServer.ok(ReplacementServer.page(rows, r));
        });
        s.route(P + "community/addPublicTopic", r -> {
            JSONObject topic = JSON.parseObject(r.get("topicJson"));
            JSONObject gravida = s.find("gravida", "id", topic.get("gravidaID"));
            if (gravida == null) {
                return ReplacementServer.fail("用户不存在");
            }
            if (s.find("communityBlock", "id", topic.get("blockID")) == null) {
                return ReplacementServer.fail("板块不存在");
            }
            topic.put("areaID", gravida.get("areaID"));
            topic.put("headPhoto", gravida.get("headPhoto"));
            topic.put("level", 0);
            topic.put("activity", 1);
            topic.put("privateTopic", 0);
            topic.put("createDate", MainRoutes.now());
            topic.put("photoPreviews", topic.get("photos"));
            return ReplacementServer.ok(s.insert("topic", topic));
        });
        s.route(P + "community/communityByKey", r -> {
            JSONObject t = s.find("topic", "id", r.get("communityID"));
            return live(t) ? ReplacementServer.ok(topic(s, t, r.get("gravidaID"))) : ReplacementServer.fail("该话题已被删除");
        });
        s.route(P + "community/delete", r -> {
            JSONObject t = s.find("topic", "id", r.get("communityID"));
            if (!live(t) || !String.valueOf(t.get("gravidaID")).equals(r.get("gravidaID"))) {
                return ReplacementServer.fail("该话题已被删除或不是您发布的");
            }
            t.put("activity", 0);
            return ReplacementServer.ok(t);
        });
        s.route(P + "community/favorite", r -> {
            if (!live(s.find("topic", "id", r.get("communityID")))) {
                return ReplacementServer.fail("该话题已被删除");
            }
            JSONObject fav = first(s.where("communityFavorite", "communityID", r.get("communityID"), "gravidaID", r.get("gravidaID")));
            if (fav == null) {
                fav = new JSONObject();
                fav.put("communityID", r.getLong("communityID", 0));
                fav.put("gravidaID", r.getLong("gravidaID", 0));
                fav.put("createDate", MainRoutes.now());
                s.insert("communityFavorite", fav);
            }
            return ReplacementServer.ok(fav);
        });
        s.route(P + "community/unfavorite", r -> {
            JSONObject fav = s.find("communityFavorite", "id", r.get("collectionID"));
            if (fav == null) {
                return ReplacementServer.fail("未收藏该话题");
            }
            s.table("communityFavorite").remove(fav);
            return ReplacementServer.ok(fav);
        });
        s.route(P + "community/addLike", r -> {
            JSONObject gravida = s.find("gravida", "id", r.get("gravidaID"));
            if (gravida == null || !live(s.find("topic", "id", r.get("communityID")))) {
                return ReplacementServer.fail(gravida == null ? "用户不存在" : "该话题已被删除");
            }
            JSONObject like = first(s.where("communityComment", "communityID", r.get("communityID"), "like", 1, "gravidaID", r.get("gravidaID")));
            if (like == null) {
                like = new JSONObject();
                like.put("communityID", r.getLong("communityID", 0));
                like.put("gravidaID", gravida.get("id"));
                like.put("nick", gravida.get("nick"));
                like.put("like", 1);
                like.put("createDate", MainRoutes.now());
                s.insert("communityComment", like);
            }
            return ReplacementServer.ok(like);
        });
        s.route(P + "community/removeComment", r -> {
            JSONObject c = s.find("communityComment", "id", r.get("commentID"));
            if (c == null) {
                return ReplacementServer.fail("评论不存在");
            }
            s.table("communityComment").remove(c);
            return ReplacementServer.ok(c);
        });
        s.route(P + "community/addComment", r -> {
            JSONObject c = JSON.parseObject(r.get("commentJson"));
            JSONObject gravida = s.find("gravida", "id", c.get("gravidaID"));
            if (gravida == null || !live(s.find("topic", "id", c.get("communityID")))) {
                return ReplacementServer.fail(gravida == null ? "用户不存在" : "该话题已被删除");
            }
            c.put("like", 0);
            c.put("level", 0);
            c.put("headPhoto", gravida.get("headPhoto"));
            c.put("createDate", MainRoutes.now());
            if (c.get("photos") != null) {
                c.put("photoPreviews", c.get("photos"));
            }
            return ReplacementServer.ok(s.insert("communityComment", c));
        });
        s.route(P + "community/topicComment", r -> ReplacementServer.ok(s.where("communityComment", "communityID", r.get("communityID"), "like", 0)));
        s.route(P + "community/private/tags", r -> ReplacementServer.ok(s.where("privateTag", "privateCode", r.get("privateCode"))));
        s.route(P + "3partService/instantWeather", r -> {
            JSONObject w = s.find("weather", "cityName", r.get("cityName"));
            return w == null ? ReplacementServer.fail("未找到该城市的天气") : ReplacementServer.ok(w);
        });

        // ---- teams, doctors and their reviews ----
        s.route(P + "inquiry/hospitalTeam", r -> ReplacementServer.ok(counted(s, ReplacementServer.page(s.where("team", "hospitalID", r.get("hospitalID")), r), "teamID")));
        s.route(P + "inquiry/dayAverageTeam", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : s.table("team")) {
                if (!String.valueOf(t.get("hospitalID")).equals(r.get("exceptHospitalID"))) {
                    rows.add(t);
                }
            }
            return ReplacementServer.ok(counted(s, ReplacementServer.page(rows, r), "teamID"));
        });
        s.route(P + "inquiry/hospitalScheduleWeekDoctor", r -> ReplacementServer.ok(counted(s, ReplacementServer.page(s.where("doctor", "hospitalID", r.get("hospitalID")), r), "doctorID")));
        s.route(P + "comment/teamComment", r -> ReplacementServer.ok(ReplacementServer.page(newestFirst(s.where("comment", "teamID", r.get("teamID"))), r)));
        s.route(P + "comment/doctorComment", r -> ReplacementServer.ok(ReplacementServer.page(newestFirst(s.where("comment", "doctorID", r.get("doctorID"))), r)));

        // ---- online consultation: state 0 bought, 1 complaint sent, 2 answered (to review), 3 finished ----
        s.route(P + "inquiry/inquiryByGravidaTeamUnclosed", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject i : s.where("inquiry", "gravidaID", r.get("gravidaID"), "teamID", r.get("teamID"))) {
                if (i.getIntValue("state") < 3) {
                    rows.add(i);
                }
            }
            return ReplacementServer.ok(rows);
        });
        s.route(P + "inquiry/buy", r -> {
            JSONObject gravida = s.find("gravida", "id", r.get("gravidaID"));
            JSONObject team = s.find("team", "id", r.get("teamID"));
            if (gravida == null || team == null) {
                return ReplacementServer.fail(gravida == null ? "用户不存在" : "团队不存在");
            }
            if (pay(s, gravida, -team.getIntValue("textServicePrice"), "购买图文咨询：" + team.get("teamName")) == null) {
                return ReplacementServer.fail("孕豆余额不足");
            }
            JSONObject doctor = first(s.where("doctor", "teamID", team.get("id")));
            JSONObject i = new JSONObject();
            i.put("gravidaID", gravida.get("id"));
            i.put("teamID", team.get("id"));
            for (String key : new String[]{"teamName", "teamLogo", "masterDoctorName", "memberCount"}) {
                i.put(key, team.get(key));
            }
            i.put("hospitalName", s.find("hospital", "id", team.get("hospitalID")).get("hospitalName"));
            if (doctor != null) {
                i.put("doctorID", doctor.get("id"));
                i.put("doctorName", doctor.get("doctorName"));
                i.put("doctorMobile", doctor.get("mobile"));
                i.put("departmentName", doctor.get("departmentName"));
                i.put("titleName", doctor.get("titleName"));
            }
            i.put("state", 0);
            i.put("lastRequestDate", MainRoutes.now());
            return ReplacementServer.ok(s.insert("inquiry", i));
        });
        s.route(P + "inquiry/commitChiefComplaint", r -> {
            JSONObject content = JSON.parseObject(r.get("contentJson"));
            JSONObject i = s.find("inquiry", "id", content.get("serviceID"));
            if (i == null || i.getIntValue("state") >= 3) {
                return ReplacementServer.fail("咨询不存在或已结束");
            }
            i.put("state", 1);
            i.put("title", content.get("content"));
            s.insert("inquiryContent", content);
            if (r.get("signsJson") != null) {
                s.insert("inquiryContent", JSON.parseObject(r.get("signsJson")));
            }
            return ReplacementServer.ok(i);
        });
        s.route(P + "inquiry/content", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : s.where("inquiryContent", "serviceID", r.get("serviceID"))) {
                if (c.getIntValue("contentType") != 3) {
                    rows.add(c);
                }
            }
            return ReplacementServer.ok(rows);
        });
        s.route(P + "inquiry/commitContent", r -> {
            JSONObject content = JSON.parseObject(r.get("contentJson"));
            JSONObject i = s.find("inquiry", "id", content.get("serviceID"));
            if (i == null || i.getIntValue("state") != 1) {
                return ReplacementServer.fail(i == null ? "咨询不存在" : "咨询未开始或已结束");
            }
            content.put("createDate", MainRoutes.now());
            return ReplacementServer.ok(s.insert("inquiryContent", content));
        });
        s.route(P + "inquiry/inquiryByGravidaUnfinished", r -> services(s, r, "inquiry", false));
        s.route(P + "inquiry/inquiryByGravidaFinished", r -> services(s, r, "inquiry", true));
        s.route(P + "inquiry/comment", r -> review(s, r, "inquiry"));

        // ---- home visits: state 0 ordered, 1 complaint sent, 3 visited, 4 closed ----
        s.route(P + "face/order", r -> {
            JSONObject gravida = s.find("gravida", "id", r.get("gravidaID"));
            JSONObject doctor = s.find("doctor", "id", r.get("doctorID"));
            if (gravida == null || doctor == null) {
                return ReplacementServer.fail(gravida == null ? "用户不存在" : "医生不存在");
            }
            if (pay(s, gravida, -doctor.getIntValue("faceServicePrice"), "购买上门服务：" + doctor.get("doctorName")) == null) {
                return ReplacementServer.fail("孕豆余额不足");
            }
            JSONObject f = new JSONObject();
            f.put("gravidaID", gravida.get("id"));
            f.put("doctorID", doctor.get("id"));
            f.put("assistantID", doctor.get("assistantID"));
            for (String key : new String[]{"doctorName", "hospitalName", "departmentName", "titleName"}) {
                f.put(key, doctor.get(key));
            }
            f.put("doctorHeadPhoto", doctor.get("headPhoto"));
            f.put("state", 0);
            return ReplacementServer.ok(s.insert("face", f));
        });
        s.route(P + "face/commitChiefComplaint", r -> {
            JSONObject f = s.find("face", "id", r.get("faceServiceID"));
            if (f == null || f.getIntValue("state") > 1) {
                return ReplacementServer.fail("上门服务不存在或已开始");
            }
            f.put("title", r.get("title"));
            f.put("summary", r.get("summary"));
            f.put("destination", r.get("destination"));
            f.put("state", 1);
            if (f.get("verificationCode") == null) {
                f.put("verificationCode", String.format("%06d", new Random().nextInt(1000000)));
            }
            return ReplacementServer.ok(f);
        });
        s.route(P + "face/faceByKey", r -> {
            JSONObject f = s.find("face", "id", r.get("faceServiceID"));
            return f == null ? ReplacementServer.fail("上门服务不存在") : ReplacementServer.ok(f);
        });
        s.route(P + "face/faceByGravidaUnclosed", r -> services(s, r, "face", false));
        s.route(P + "face/faceByGravidaClosed", r -> services(s, r, "face", true));
        s.route(P + "face/comment", r -> review(s, r, "face"));

        // ---- coins ----
        s.route(P + "valueAdded/queryCoinBuyRule", r -> ReplacementServer.ok(s.table("coinRule")));
        s.route(P + "valueAdded/buyCoin", r -> order(s, r, false));
        s.route(P + "valueAdded/buyCoinWX", r -> order(s, r, true));
        s.route(P + "valueAdded/queryCoinSubsidiary", r -> ReplacementServer.ok(ReplacementServer.page(newestFirst(s.where("coinTrade", "gravidaID", r.get("gravidaID"))), r)));
        s.route("/umum//iPlat/valueAdded/rechargeCoin", r -> {
            JSONObject gravida = s.find("gravida", "id", r.get("gravidaID"));
            JSONObject card = s.find("rechargeCard", "password", r.get("password"));
            if (gravida == null || card == null || card.getBooleanValue("used")) {
                return ReplacementServer.fail(gravida == null ? "用户不存在" : card == null ? "充值卡无效" : "充值卡已被使用");
            }
            card.put("used", true);
            return ReplacementServer.ok(pay(s, gravida, card.getIntValue("coinValue"), "充值卡充值"));
        });
    }

    /** Teams or doctors with the count of their reviews and of their consultations, all and bought in the last 30 days. */
    static List<JSONObject> counted(ReplacementServer s, List<JSONObject> rows, String key) {
        String since = LocalDate.now().minusDays(30).toString();
        for (JSONObject row : rows) {
            row.put("commentCount", s.where("comment", key, row.get("id")).size());
            List<JSONObject> inquiries = s.where("inquiry", key, row.get("id"));
            row.put("inquiryCount", inquiries.size());
            row.put("last30DayInquiryCount", inquiries.stream().filter(i -> i.getString("lastRequestDate") != null && since.compareTo(i.getString("lastRequestDate")) < 0).count());
        }
        return rows;
    }

    /** A gravida's services of one kind, finished (state 3 or more for inquiries, 4 for visits) or not. */
    static JSONObject services(ReplacementServer s, ReplacementServer.Request r, String table, boolean finished) {
        int end = "face".equals(table) ? 4 : 3;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : newestFirst(s.where(table, "gravidaID", r.get("gravidaID")))) {
            if ((row.getIntValue("state") >= end) == finished) {
                rows.add(row);
            }
        }
        return ReplacementServer.ok(ReplacementServer.page(rows, r));
    }

    /** The gravida's review of a service she had done (a visit made, an inquiry answered), once; also listed under its doctor and team. */
    static JSONObject review(ReplacementServer s, ReplacementServer.Request r, String table) {
        JSONObject service = s.find(table, "id", r.get("serviceID"));
        if (service == null || service.getIntValue("state") < ("face".equals(table) ? 3 : 2)) {
            return ReplacementServer.fail("服务未完成，不能评价");
        }
        if (service.get("commentDate") != null) {
            return ReplacementServer.fail("已评价");
        }
        service.put("commentLevel", r.getLong("level", 5));
        service.put("commentTag", r.get("tags"));
        service.put("commentText", r.get("text"));
        service.put("commentDate", MainRoutes.now());
        JSONObject gravida = s.find("gravida", "id", service.get("gravidaID"));
        JSONObject comment = new JSONObject();
        comment.put("doctorID", service.get("doctorID"));
        comment.put("teamID", service.get("teamID"));
        comment.put("commentLevel", service.get("commentLevel"));
        comment.put("commentText", service.get("commentText"));
        comment.put("createDate", service.get("commentDate"));
        comment.put("gravidaMobile", gravida == null ? "" : gravida.get("mobile"));
        s.insert("comment", comment);
        return ReplacementServer.ok(service);
    }

    /** A coin purchase order, unpaid: the pay stand-ins never pay it, so no coins are given here. */
    static JSONObject order(ReplacementServer s, ReplacementServer.Request r, boolean wx) {
        JSONObject rule = s.find("coinRule", "id", r.get("ruleID"));
        if (s.find("gravida", "id", r.get("gravidaID")) == null || rule == null) {
            return ReplacementServer.fail(rule == null ? "购买规则不存在" : "用户不存在");
        }
        JSONObject order = new JSONObject();
        order.put("gravidaID", r.getLong("gravidaID", 0));
        order.put("ruleID", rule.get("id"));
        order.put("paid", false);
        s.insert("coinOrder", order);
        String nonce = Long.toHexString(new Random().nextLong());
        if (wx) {
            JSONObject sign = new JSONObject();
            sign.put("appid", "wxpay");
            sign.put("mch_id", "coin");
            sign.put("prepay_id", "order" + order.get("id"));
            sign.put("nonce_str", nonce);
            sign.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            sign.put("ext_package", "Sign=WXPay");
            sign.put("sign", Integer.toHexString((order.get("id") + nonce).hashCode()));
            order.put("wxPaySignture", sign.toJSONString());
        } else {
            order.put("alipaySignture", "out_trade_no=order" + order.get("id") + "&total_fee=" + rule.get("amount") + "&nonce=" + nonce);
        }
        return ReplacementServer.ok(order);
    }
}
