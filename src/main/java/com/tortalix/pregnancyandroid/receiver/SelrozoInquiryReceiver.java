/*
 * Reacts to a broadcast that carries an inquiry notification by showing a dialog built from the
 * replier's name and message. The click callback then marks the current user's unread notification
 * rows as read in the database.
 */
package com.tortalix.pregnancyandroid.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.activeandroid.query.Update;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.SelrozoInquiryNotification;
import com.tortalix.pregnancyandroid.util.MessageUtils;

public class SelrozoInquiryReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.tortalix.pregnancyandroid.SelrozoInquiryReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Precondition: the intent must carry this extra as a SelrozoInquiryNotification,
        // otherwise nin is null and the next statement throws.
        SelrozoInquiryNotification nin = (SelrozoInquiryNotification) intent.getSerializableExtra("selrozoInquiryNotification");
        MessageUtils.showMsgDialogClick(context, "问诊有新回复，是否立即查看？", nin.getName() + "回复了你：" + nin.getMessage(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One bulk update covers every unread row for this user's id, not only the
                // notification just shown.
                new Update(SelrozoInquiryNotification.class).set("isRead=1").where("gravidaID=? and isRead=0", MyApplication.getInstance().getUser_2().getId()).execute();
            }
        }, null);
    }
}
