/*
 * Shows the current gravida's conversations in a swipe-menu list, newest receiveDate first, and
 * keeps that list in step with the local ActiveAndroid tables. The list is rebuilt by the same
 * Conversation query in onResume, in the receiver for "action_refresh_unread_count", and after a
 * swipe delete. A swipe delete removes the conversation and all notification rows of its type for
 * the gravida, then sends that broadcast, which this fragment's own receiver also gets. A tap
 * marks that type's unread rows read and opens the matching message screen. The receiver is
 * registered in init and unregistered in onDestroy.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.AdvertisementMessageActivity;
import com.tortalix.pregnancyandroid.activity.CommunityCommentMessageActivity;
import com.tortalix.pregnancyandroid.activity.FaceMessageActivity;
import com.tortalix.pregnancyandroid.activity.HighRiskMessageActivity;
import com.tortalix.pregnancyandroid.activity.HospitalMessageActivity;
import com.tortalix.pregnancyandroid.activity.InquiryMessageActivity;
import com.tortalix.pregnancyandroid.activity.InspectMessageActivity;
import com.tortalix.pregnancyandroid.activity.KnowledgeMessageActivity;
import com.tortalix.pregnancyandroid.activity.MonitorFHMessageActivity;
import com.tortalix.pregnancyandroid.activity.SelrozoInquiryMessageActivity;
import com.tortalix.pregnancyandroid.activity.VaccineMessageActivity;
import com.tortalix.pregnancyandroid.activity.VisitMessageActivity;
import com.tortalix.pregnancyandroid.activity.WikiMessageActivity;
import com.tortalix.pregnancyandroid.adapter.ConversationAdapter;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.AdvertisementNotification;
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

import java.util.List;

public class ConversationFragment extends BaseFragment {

    /**
     * These four fields are filled by ConversationFragment$$ViewInjector from the layout and set
     * back to null by its reset.
     */
    @InjectView(R.id.iv_action_left)
    ImageView ivActionLeft;
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.smlv)
    SwipeMenuListView smlv;
    @InjectView(R.id.rl_empty_view)
    RelativeLayout rlEmptyView;

    /**
     * This is replaced by a new adapter on every reload rather than updated in place.
     */
    private ConversationAdapter conversationAdapter;
    /**
     * Holds the Conversation rows whose gravidaID matches the logged-in user, or 0 when nobody is
     * logged in, ordered by receiveDate descending.
     */
    private List<Conversation> conversations;

    /**
     * Rebuilds the list whenever any component sends "action_refresh_unread_count", including this
     * fragment after a delete. A receiver registered without a handler runs on the main thread, so
     * it can set smlv's adapter directly.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When logged out, the argument is 0, so only rows stored with gravidaID 0 are listed.
            conversations = new Select().from(Conversation.class).where("gravidaID=?", MyApplication.getInstance().isLogin() ? MyApplication.getInstance().getUser_2().getId() : 0).orderBy("receiveDate desc").execute();
            conversationAdapter = new ConversationAdapter(getActivity(), conversations);
            smlv.setAdapter(conversationAdapter);
        }
    };

    @Override
    protected int layoutResId() {
        return R.layout.fragment_conversation;
    }

    @Override
    protected void init(Bundle state) {
        super.init(state);
        //注册广播 刷新未读会话总数
        getActivity().registerReceiver(receiver, new IntentFilter("action_refresh_unread_count"));

        ivActionLeft.setVisibility(View.GONE);
        tvActionTitle.setText("消息中心");
        initListView();
    }

    /**
     * Wires the list: a single delete item in each row's swipe menu, a delete handler keyed on
     * menu index, a tap handler that opens the conversation's message screen, and the empty view.
     */
    private void initListView() {
        // 创建侧滑菜单
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // 创建侧滑删除
                SwipeMenuItem item2 = new SwipeMenuItem(getActivity());
                // The background comes from the three RGB bytes given, and the title is white.
                item2.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // The width is 90 dp turned into pixels, so the button keeps its physical size
                // across densities; at density 2.0 it is 180 px.
                item2.setWidth(dp2px(90));
                item2.setTitle("删除");
                item2.setTitleSize(18);
                item2.setTitleColor(Color.WHITE);
                // Only this one item is added, so it arrives as index 0 in onMenuItemClick.
                menu.addMenuItem(item2);

            }
        };
        // set creator
        smlv.setMenuCreator(creator);

        smlv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // index is the item's place within the row's menu, and case 0 is the delete item
                // added above.
                switch (index) {
                    case 0:
                        // 删除
                        Conversation selectedConversation =(Conversation)smlv.getItemAtPosition(position);
                        // The type string picks the notification table to clear, and the match is
                        // exact and case-sensitive. A type that matches no branch deletes nothing,
                        // not even the conversation row, but the list is still reloaded and the
                        // broadcast still sent.
                        if ("inquiry".equals(selectedConversation.getType())) {
                            // deleteAll removes every InquiryNotification row for the gravida, not
                            // only rows linked to this conversation.
                            deleteAll(selectedConversation, InquiryNotification.class);

                        }else if("faceService".equals(selectedConversation.getType())){
                            deleteAll(selectedConversation, FaceNotification.class);

                        }else if("fetalMonitor".equals(selectedConversation.getType())){
                            deleteAll(selectedConversation, MonitorFHNotification.class);

                        }else if("visit".equals(selectedConversation.getType())){
                            deleteAll(selectedConversation, VisitNotification.class);

                        }else if("advertisement".equals(selectedConversation.getType())){
                            deleteAll(selectedConversation, AdvertisementNotification.class);

                        }else if("communityComment".equals(selectedConversation.getType())){
                            deleteAll(selectedConversation, CommunityCommentNotification.class);

                        }else if("wiki".equals(selectedConversation.getType())){
                            deleteAll(selectedConversation, WikiNotification.class);

                        }else if("HOSPITAL".equals(selectedConversation.getType())){
                            deleteAll(selectedConversation, HospitalNotification.class);

                        }else if("KNOWLEDGE".equals(selectedConversation.getType())){
                            deleteAll(selectedConversation, KnowledgeNotification.class);

                        }else if("INSPECT".equals(selectedConversation.getType())){
                            deleteAll(selectedConversation, InspectNotification.class);

                        }else if("VACCINE".equals(selectedConversation.getType())){
                            deleteAll(selectedConversation, VaccineNotification.class);

                        }else if("HIGHRISK".equals(selectedConversation.getType())){
                            deleteAll(selectedConversation, HighRiskNotification.class);
                        }
                        else if("selrozo_inquiry".equals(selectedConversation.getType())){
                            deleteAll(selectedConversation, SelrozoInquiryNotification.class);

                        }
                        // The list is reloaded so the deleted row disappears. The broadcast sent
                        // next also reaches this fragment's receiver, which reloads it the same
                        // way once more.
                        conversations = new Select().from(Conversation.class).where("gravidaID=?", MyApplication.getInstance().isLogin() ? MyApplication.getInstance().getUser_2().getId() : 0).orderBy("receiveDate desc").execute();
                        conversationAdapter = new ConversationAdapter(getActivity(), conversations);
                        smlv.setAdapter(conversationAdapter);
                        //发送广播 刷新未读会话总数
                        getActivity().sendBroadcast(new Intent("action_refresh_unread_count"));
                        break;

                }
                return false;
            }
        });

        // set SwipeListener
        smlv.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // swipe start
            }

            @Override
            public void onSwipeEnd(int position) {
                // swipe end
            }
        });

        smlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Logged-out taps do nothing, and getUser_2() is only read inside this check.
                if (MyApplication.getInstance().isLogin()) {
                    Conversation conversation = (Conversation) parent.getItemAtPosition(position);
                    // Each branch marks every unread row of its notification table for the gravida
                    // as read, whatever conversation they belong to, and then opens that type's
                    // screen. The conversation travels as the "conversation" extra, which
                    // Intent.putExtra only accepts if Conversation is Serializable or Parcelable.
                    // A type with no branch changes nothing and opens nothing.
                    if ("inquiry".equals(conversation.getType())) {
                        //把选中的conversation下的数据全部标记为已读
                        new Update(InquiryNotification.class).set("isRead=1").where("gravidaID=? and isRead=0", MyApplication.getInstance().getUser_2().getId()).execute();
                        startActivity(new Intent(getActivity(), InquiryMessageActivity.class).putExtra("conversation", conversation));
                    } else if ("faceService".equals(conversation.getType())) {
                        //把选中的conversation下的数据全部标记为已读
                        new Update(FaceNotification.class).set("isRead=1").where("gravidaID=? and isRead=0", MyApplication.getInstance().getUser_2().getId()).execute();
                        startActivity(new Intent(getActivity(), FaceMessageActivity.class).putExtra("conversation", conversation));
                    } else if ("fetalMonitor".equals(conversation.getType())) {
                        //把选中的conversation下的数据全部标记为已读
                        new Update(MonitorFHNotification.class).set("isRead=1").where("gravidaID=? and isRead=0", MyApplication.getInstance().getUser_2().getId()).execute();
                        startActivity(new Intent(getActivity(), MonitorFHMessageActivity.class).putExtra("conversation", conversation));
                    } else if ("visit".equals(conversation.getType())) {
                        //把选中的conversation下的数据全部标记为已读
                        new Update(VisitNotification.class).set("isRead=1").where("gravidaID=? and isRead=0", MyApplication.getInstance().getUser_2().getId()).execute();
                        startActivity(new Intent(getActivity(), VisitMessageActivity.class).putExtra("conversation", conversation));
                    } else if ("advertisement".equals(conversation.getType())) {
                        //把选中的conversation下的数据全部标记为已读
                        new Update(AdvertisementNotification.class).set("isRead=1").where("gravidaID=? and isRead=0", MyApplication.getInstance().getUser_2().getId()).execute();
                        startActivity(new Intent(getActivity(), AdvertisementMessageActivity.class).putExtra("conversation", conversation));
                    } else if ("communityComment".equals(conversation.getType())) {
                        //把选中的conversation下的数据全部标记为已读
                        new Update(CommunityCommentNotification.class).set("isRead=1").where("gravidaID=? and isRead=0", MyApplication.getInstance().getUser_2().getId()).execute();
                        startActivity(new Intent(getActivity(), CommunityCommentMessageActivity.class).putExtra("conversation", conversation));
                    } else if ("wiki".equals(conversation.getType())) {
                        //把选中的conversation下的数据全部标记为已读
                        new Update(WikiNotification.class).set("isRead=1").where("gravidaID=? and isRead=0", MyApplication.getInstance().getUser_2().getId()).execute();
                        startActivity(new Intent(getActivity(), WikiMessageActivity.class).putExtra("conversation", conversation));
                    } else if ("HOSPITAL".equals(conversation.getType())) {
                        //把选中的conversation下的数据全部标记为已读
                        new Update(HospitalNotification.class).set("isRead=1").where("gravidaID=? and isRead=0", MyApplication.getInstance().getUser_2().getId()).execute();
                        startActivity(new Intent(getActivity(), HospitalMessageActivity.class).putExtra("conversation", conversation));
                    } else if ("KNOWLEDGE".equals(conversation.getType())) {
                        //把选中的conversation下的数据全部标记为已读
                        new Update(KnowledgeNotification.class).set("isRead=1").where("gravidaID=? and isRead=0", MyApplication.getInstance().getUser_2().getId()).execute();
                        startActivity(new Intent(getActivity(), KnowledgeMessageActivity.class).putExtra("conversation", conversation));
                    } else if ("INSPECT".equals(conversation.getType())) {
                        //把选中的conversation下的数据全部标记为已读
                        new Update(InspectNotification.class).set("isRead=1").where("gravidaID=? and isRead=0", MyApplication.getInstance().getUser_2().getId()).execute();
                        startActivity(new Intent(getActivity(), InspectMessageActivity.class).putExtra("conversation", conversation));
                    } else if ("VACCINE".equals(conversation.getType())) {
                        //把选中的conversation下的数据全部标记为已读
                        new Update(VaccineNotification.class).set("isRead=1").where("gravidaID=? and isRead=0", MyApplication.getInstance().getUser_2().getId()).execute();
                        startActivity(new Intent(getActivity(), VaccineMessageActivity.class).putExtra("conversation", conversation));
                    } else if ("HIGHRISK".equals(conversation.getType())) {
                        //把选中的conversation下的数据全部标记为已读
                        new Update(HighRiskNotification.class).set("isRead=1").where("gravidaID=? and isRead=0", MyApplication.getInstance().getUser_2().getId()).execute();
                        startActivity(new Intent(getActivity(), HighRiskMessageActivity.class).putExtra("conversation", conversation));
                    }else if("selrozo_inquiry".equals(conversation.getType())){
                        //把选中的conversation下的数据全部标记为已读
                        new Update(SelrozoInquiryNotification.class).set("isRead=1").where("gravidaID=? and isRead=0", MyApplication.getInstance().getUser_2().getId()).execute();
                        startActivity(new Intent(getActivity(), SelrozoInquiryMessageActivity.class).putExtra("conversation", conversation));
                    }

                }
            }
        });

        // rlEmptyView takes the list's place while the adapter holds no rows, for example after
        // the last conversation is deleted.
        smlv.setEmptyView(rlEmptyView);

    }

    /**
     * Deletes the current gravida's rows of cls and the selected conversation in one transaction, so either both go
     * or neither does.
     */
    void deleteAll(Conversation selectedConversation, Class cls) {
        // setTransactionSuccessful is the try block's last step, so it runs only if both deletes
        // return. Otherwise endTransaction in finally ends the transaction uncommitted.
        ActiveAndroid.beginTransaction();
        try {
            // When logged out, this clears the rows stored with gravidaID 0.
            new Delete().from(cls).where("gravidaID=?", MyApplication.getInstance().isLogin() ? MyApplication.getInstance().getUser_2().getId() : 0).execute();
            selectedConversation.delete();
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    /**
     * The cast truncates rather than rounds. At density 1.5, 90 dp gives exactly 135 px, but at
     * 1.33 it gives 119.7, which becomes 119.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so rows changed while another screen was in front appear on
        // return.
        conversations = new Select().from(Conversation.class).where("gravidaID=?", MyApplication.getInstance().isLogin() ? MyApplication.getInstance().getUser_2().getId() : 0).orderBy("receiveDate desc").execute();
        conversationAdapter = new ConversationAdapter(getActivity(), conversations);
        smlv.setAdapter(conversationAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in init, and both use the activity. The receiver
        // therefore stays live until the fragment is destroyed, not merely stopped, and may reset
        // smlv's adapter while the fragment is in the background.
        getActivity().unregisterReceiver(receiver);
    }
}
