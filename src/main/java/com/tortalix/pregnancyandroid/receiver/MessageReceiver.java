/*
 * Turns push-library callbacks into ActiveAndroid rows and Otto events. For a text message,
 * NOTICES picks the notification class from the custom content's type, fastjson maps the content
 * onto it, the per-user Conversation is upserted, and broadcasts prompt refreshes; clicks are
 * forwarded on the bus without being handled here.
 */
package com.tortalix.pregnancyandroid.receiver;

import android.content.Context;
import android.content.Intent;

import com.activeandroid.query.Select;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.tortalix.pregnancyandroid.activity.MainActivity;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.AdvertisementNotification;
import com.tortalix.pregnancyandroid.model.BaseNotification;
import com.tortalix.pregnancyandroid.model.CommunityCommentNotification;
import com.tortalix.pregnancyandroid.model.Conversation;
import com.tortalix.pregnancyandroid.model.FaceNotification;
import com.tortalix.pregnancyandroid.model.HighRiskNotification;
import com.tortalix.pregnancyandroid.model.HospitalNotification;
import com.tortalix.pregnancyandroid.model.InquiryNotification;
import com.tortalix.pregnancyandroid.model.InspectNotification;
import com.tortalix.pregnancyandroid.model.KnowledgeNotification;
import com.tortalix.pregnancyandroid.model.MonitorFHNotification;
import com.tortalix.pregnancyandroid.model.SelrozoInquiryNotification;
import com.tortalix.pregnancyandroid.model.VaccineNotification;
import com.tortalix.pregnancyandroid.model.VisitNotification;
import com.tortalix.pregnancyandroid.model.WikiNotification;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.otto.event.OnClickNotification;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 信鸽推送接收：消息的自定义内容带会话类型（type）时，按类型存一条通知（其余字段即通知的列）并更新该类型的会话
 * （标题、摘要为消息的标题、内容），未登录时存在gravidaID 0下；每条消息都刷新消息中心；问诊回复另发问诊广播弹框。
 * 点击通知交给MainActivity按自定义内容打开页面。
 */
public class MessageReceiver extends XGPushBaseReceiver {

    /** The notice table of each conversation type, as ConversationFragment opens them. */
    public static final Map<String, Class<? extends BaseNotification>> NOTICES = new HashMap<>();

    static {
        // Keys match the type string exactly and case-sensitively: INSPECT finds
        // InspectNotification, while inspect finds nothing and the message only triggers the bus
        // post.
        NOTICES.put("inquiry", InquiryNotification.class);
        NOTICES.put("faceService", FaceNotification.class);
        NOTICES.put("fetalMonitor", MonitorFHNotification.class);
        NOTICES.put("visit", VisitNotification.class);
        NOTICES.put("advertisement", AdvertisementNotification.class);
        NOTICES.put("communityComment", CommunityCommentNotification.class);
        NOTICES.put("wiki", WikiNotification.class);
        NOTICES.put("HOSPITAL", HospitalNotification.class);
        NOTICES.put("KNOWLEDGE", KnowledgeNotification.class);
        NOTICES.put("INSPECT", InspectNotification.class);
        NOTICES.put("VACCINE", VaccineNotification.class);
        NOTICES.put("HIGHRISK", HighRiskNotification.class);
        NOTICES.put("selrozo_inquiry", SelrozoInquiryNotification.class);
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // parseObject yields null for null or empty custom content; the next line then gives a
        // null type.
        JSONObject custom = JSON.parseObject(message.getCustomContent());
        String type = custom == null ? null : custom.getString("type");
        // No null key is stored, so a missing type fails containsKey and skips all storage.
        if (NOTICES.containsKey(type)) {
            // The same id keys both the notice and the conversation lookup, so each account, and
            // the logged-out 0, sees its own set.
            int gravidaID = MyApplication.getInstance().isLogin() ? MyApplication.getInstance().getUser_2().getId() : 0;
            String now = MyTimeUtil.getCurrentTime();
            // fastjson copies custom-content keys onto matching bean properties of the chosen
            // class, e.g. name and message for selrozo_inquiry; keys without a property are
            // ignored.
            BaseNotification notice = custom.toJavaObject(NOTICES.get(type));
            // Set after mapping, so these override same-named keys the push carried.
            notice.setGravidaID(gravidaID);
            notice.setReceiveDate(now);
            notice.save();
            // executeSingle returns null when no row matches, which creates a new conversation; an
            // existing one is overwritten, keeping one row per id and type.
            Conversation conversation = new Select().from(Conversation.class).where("gravidaID=? and type=?", gravidaID, type).executeSingle();
            if (conversation == null) {
                conversation = new Conversation();
                conversation.setGravidaID(gravidaID);
                conversation.setType(type);
            }
            conversation.setTitle(message.getTitle());
            conversation.setSummary(message.getContent());
            conversation.setReceiveDate(now);
            conversation.save();
            // Sent after both saves, so receivers reading the tables see the new rows.
            context.sendBroadcast(new Intent(MainActivity.ACTION_REFRESH_UNREAD_COUNT));
            if (notice instanceof SelrozoInquiryNotification) {
                // setPackage limits delivery to this app; the saved notice travels as an extra.
                context.sendBroadcast(new Intent(SelrozoInquiryReceiver.ACTION).setPackage(context.getPackageName())
                        .putExtra("selrozoInquiryNotification", notice));
            }
        }
        // Posted for every text message, stored or not; Otto reaches only subscribers registered
        // at that moment.
        BusProvider.getBus().post(new BusEvent(BusEvent.ON_RECEIVE_MESSAGE));
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult result) {
        // A subscriber missing at click time never sees this event, since Otto keeps no backlog
        // for plain posts.
        OnClickNotification onClickNotification = new OnClickNotification();
        onClickNotification.xgPushClickedResult = result;
        BusProvider.getBus().post(onClickNotification);
    }
}
