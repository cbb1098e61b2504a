/*
 * Feeds a list of MessageContent items to a list view in three row layouts, chosen per item from
 * its displayFormate: text only, image with text, and small icon. getView routes each position to
 * a builder that recycles the row through a tagged holder, fills in date, title and summary, and
 * stores the item on the row's ll container. A tap on ll hands that item to onClickItem. Depending
 * on actionMoudle, it either opens a web screen at once or shows a progress dialog and fetches
 * plan or topic data before opening a detail screen. The context must be a BaseActivity for the
 * fetched actions.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selrozo.fm.api.util.FMURLUtils;
import com.selrozo.fm.ui.activity.FMWebActivity;
import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.BaseActivity;
import com.tortalix.pregnancyandroid.activity.InspectDetailActivity;
import com.tortalix.pregnancyandroid.activity.TopicDetailActivity;
import com.tortalix.pregnancyandroid.activity.VaccineDetailActivity;
import com.tortalix.pregnancyandroid.activity.WebActivity;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.CommunityHead;
import com.tortalix.pregnancyandroid.model.MessageContent;
import com.tortalix.pregnancyandroid.model.PlanBody;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;
import com.tortalix.pregnancyandroid.widget.RatioImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息adapter
 */

public class MessageContentAdapter extends BaseAdapter<MessageContent> {
    /**
     * Pink color used as the placeholder, the error image and the empty-URL image in both image
     * layouts. It is built once in the constructor and shared across rows.
     */
    private ColorDrawable drawable;
    /**
     * Row type ids must stay within 0 to getViewTypeCount() - 1, that is 0 to 2, for the list's
     * view recycling to work.
     */
    private static final int type_text = 0;
    private static final int type_img_text = 1;
    private static final int type_icon = 2;


    public MessageContentAdapter(Context ctx, List<MessageContent> list) {
        super(ctx, list);
        drawable = new ColorDrawable(ctx.getResources().getColor(R.color.text_pink2));
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        MessageContent item = getItem(position);
        // Stays -1 when displayFormate matches none of the three formats. -1 equals
        // AdapterView.ITEM_VIEW_TYPE_IGNORE, so the list does not recycle such rows.
        int viewType = -1;
        switch (item.displayFormate) {
            case MessageContent.format_text:
                viewType = type_text;
                break;
            case MessageContent.format_img_text:
                viewType = type_img_text;
                break;
            case MessageContent.format_icon:
                viewType = type_icon;
                break;
        }
        return viewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type decides both the layout and the holder class. Any recycled convertView passed
        // in comes from a row of the same type, so the holder cast in each builder holds.
        int type = getItemViewType(position);
        View view;
        switch (type) {
            case type_text:
                view = getViewText(position, convertView);
                break;
            case type_img_text:
                view = getViewImgText(position, convertView);
                break;
            case type_icon:
                view = getViewIcon(position, convertView);
                break;
            default:
                // Unknown formats render as an empty plain View with no holder.
                view = new View(ctx);
        }
        return view;
    }

    /**
     * 获取纯文本类型的消息view
     *
     * @param position
     * @param convertView
     * @return
     */
    private View getViewText(int position, View convertView) {
        ViewHolderText holder;
        // A holder is inflated and bound only for a fresh row. A recycled row already carries its
        // holder as its tag.
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_message_text, null);
            holder = new ViewHolderText(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderText) convertView.getTag();
        }
        MessageContent item = getItem(position);
        holder.tvDate.setText(MyTimeUtil.displayMsgTime(item.createDate, MyTimeUtil.yyyy_MM_dd_HH_mm_ss));
        holder.tvTitle.setText(item.title);
        holder.tvContent.setText(item.summary);
        // The holder outlives any one position, so the click handler reads the item from this tag
        // rather than from the holder. That way it always gets the item the row currently shows.
        holder.ll.setTag(R.id.tag_object, item);
        return convertView;
    }

    /**
     * 获取图文的消息view
     *
     * @param position
     * @param convertView
     * @return
     */
    private View getViewImgText(int position, View convertView) {
        ViewHolderImgText holder;
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_message_img_text, null);
            holder = new ViewHolderImgText(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderImgText) convertView.getTag();
        }
        MessageContent item = getItem(position);
        // A URL made only of spaces counts as missing here. For example, "  " has a trimmed length
        // of 0 and takes the else branch.
        if (!TextUtils.isEmpty(item.imageUrl) && TextUtils.getTrimmedLength(item.imageUrl) > 0) {
            Picasso.with(ctx).load(item.imageUrl.trim()).placeholder(drawable).error(drawable).into(holder.iv);
        } else {
            // Cancels any load still pending for this recycled image view, so an earlier row's
            // picture cannot later land over the placeholder.
            Picasso.with(ctx).cancelRequest(holder.iv);
            holder.iv.setImageDrawable(drawable);
        }
        holder.tvDate.setText(MyTimeUtil.displayMsgTime(item.createDate, MyTimeUtil.yyyy_MM_dd_HH_mm_ss));
        holder.tvTitle.setText(item.title);
        holder.tvContent.setText(item.summary);
        holder.ll.setTag(R.id.tag_object, item);
        return convertView;
    }

    /**
     * 获取小图标的消息view
     *
     * @param position
     * @param convertView
     * @return
     */
    private View getViewIcon(int position, View convertView) {
        ViewHolderIcon holder;
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_message_icon, null);
            holder = new ViewHolderIcon(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderIcon) convertView.getTag();
        }
        MessageContent item = getItem(position);
        // Only an empty or null URL is treated as missing here. Any other URL is loaded after
        // trimming, showing the pink drawable while loading and on error.
        if (!TextUtils.isEmpty(item.imageUrl)) {
            Picasso.with(ctx).load(item.imageUrl.trim()).placeholder(drawable).error(drawable).into(holder.iv);
        } else {
            holder.iv.setImageDrawable(drawable);
        }
        holder.tvDate.setText(MyTimeUtil.displayMsgTime(item.createDate, MyTimeUtil.yyyy_MM_dd_HH_mm_ss));
        holder.tvTitle.setText(item.title);
        holder.tvContent.setText(item.summary);
        holder.ll.setTag(R.id.tag_object, item);
        return convertView;
    }


    /**
     * Holder for the text-only row. Its fields are filled by ButterKnife.inject in the
     * constructor, and onClick is wired to the ll container.
     */
    class ViewHolderText {
        @InjectView(R.id.tv_date)
        TextView tvDate;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.ll)
        LinearLayout ll;

        ViewHolderText(View view) {
            ButterKnife.inject(this, view);
        }

        @OnClick(R.id.ll)
        void onClick(View view) {
            // The item comes from the tag set at bind time, so it is the one this row shows right
            // now.
            MessageContent item = (MessageContent) view.getTag(R.id.tag_object);
            onClickItem(item);
        }
    }

    /**
     * Holder for the image-and-text row: the same fields as the text holder plus a RatioImageView.
     */
    class ViewHolderImgText {
        @InjectView(R.id.tv_date)
        TextView tvDate;
        @InjectView(R.id.iv)
        RatioImageView iv;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.ll)
        LinearLayout ll;

        ViewHolderImgText(View view) {
            ButterKnife.inject(this, view);
        }

        @OnClick(R.id.ll)
        void onClick(View view) {
            MessageContent item = (MessageContent) view.getTag(R.id.tag_object);
            onClickItem(item);
        }
    }

    /**
     * Holder for the small-icon row, with a plain ImageView for the icon.
     */
    class ViewHolderIcon {
        @InjectView(R.id.tv_date)
        TextView tvDate;
        @InjectView(R.id.iv)
        ImageView iv;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.ll)
        LinearLayout ll;

        @OnClick(R.id.ll)
        void onClick(View view) {
            MessageContent item = (MessageContent) view.getTag(R.id.tag_object);
            onClickItem(item);
        }

        ViewHolderIcon(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Dispatches on actionMoudle. The web case uses actionParam as the URL itself, while the
     * inspect, vaccine, order, FM detail and topic cases parse actionParam as JSON and read one
     * long id from it. Values that match no case do nothing.
     */
    void onClickItem(MessageContent item) {
        switch (item.actionMoudle) {
            //---------------------------链接类---------------------------
            case MessageContent.action_web:
                //URL类(100)--（链接类）
                ctx.startActivity(new Intent(ctx, WebActivity.class).putExtra("url", item.actionParam));
                break;

            //---------------------------计划/提醒类---------------------------
            case MessageContent.action_inspect:
                //检验方案项ID(101)--（计划/提醒类）
                JSONObject jo = JSON.parseObject(item.actionParam);
                ((BaseActivity) ctx).openProDialog("");
                // The progress dialog opened here is closed in the request's onPostExecute. The
                // cast requires ctx to be a BaseActivity.
                reqPlanBodyInspect(jo.getLong("planItemID"), URLUtils.URL_PLAN_BODY);
                break;
            // Reuses the jo variable declared in the previous case, since all cases share the
            // switch's scope.
            case MessageContent.action_vaccine:
                //免疫方案项ID(102)--（计划/提醒类）
                jo = JSON.parseObject(item.actionParam);
                ((BaseActivity) ctx).openProDialog("");
                reqPlanBodyVaccine(jo.getLong("planItemID"), URLUtils.URL_PLAN_BODY);
                break;

            //---------------------------家医类---------------------------
            case MessageContent.action_fm_main:
                //租房方案推荐(201)--（家医类）
                ctx.startActivity(new Intent(ctx, FMWebActivity.class).putExtra("url", FMURLUtils.getRentURL(MyApplication.fmArea, MyApplication.fmOrg)));
                // Area and org are read from static fields in MyApplication at the time of the
                // click.
                break;
            case MessageContent.action_fm_detail:
                //我的租房方案(202)(订单详情)--（家医类）
                jo = JSON.parseObject(item.actionParam);
                // The order URL is built from orderLeaseID alone, with null area and org.
                ctx.startActivity(new Intent(ctx, FMWebActivity.class).
                        putExtra("url", FMURLUtils.getOrderListURL(null, null, jo.getLong("orderLeaseID"))));
                break;
            case MessageContent.action_fm_coupon:
                //优惠券(203)--（家医类）
                ctx.startActivity(new Intent(ctx, FMWebActivity.class).
                        putExtra("url", FMURLUtils.getCouponListURL(MyApplication.fmArea, MyApplication.fmOrg)));
                break;
            case MessageContent.action_fm_interpret:
                //家政方案(204)(家政人员详情)--（家医类）
                jo = JSON.parseObject(item.actionParam);
                // Same pattern as the order case, keyed by fmID.
                ctx.startActivity(new Intent(ctx, FMWebActivity.class).
                        putExtra("url", FMURLUtils.getFMDetailURL(null, null, jo.getLong("fmID"))));
                break;

            //---------------------------信息类---------------------------
            case MessageContent.action_community_detail:
                //话题(302)--（信息类）
                jo = JSON.parseObject(item.actionParam);
                ((BaseActivity) ctx).openProDialog("");
                // Looks up the topic by communityID. The detail screen opens only after the
                // response arrives.
                reqCommunityHead(jo.getLong("communityID"), URLUtils.URL_COMMUNITY_BY_KEY);
                break;
            default:
        }
    }

    /**
     * 请求话题详情数据
     *
     * @param communityID
     * @param url
     */
    void reqCommunityHead(long communityID, String url) {
        // The id is sent as its decimal text. The task is given map and url, and its reply reaches
        // onPostExecute as a JSONObject.
        Map<String, String> map = new HashMap<>();
        map.put("communityID", String.valueOf(communityID));
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject result) {
                ((BaseActivity) ctx).closeProDialog();
                // The dialog is closed before any branch runs, so it goes away on success, server
                // error and connection failure alike.
                super.onPostExecute(result);
                // A null result is reported as a failed server connection. A non-zero success code
                // shows the server's err text as a toast.
                if (result != null) {
                    if (result.getInteger("success") == 0) {
                        List<CommunityHead> list = JSON.parseArray(result.getString("data"), CommunityHead.class);
                        // An empty data array means the topic no longer exists, so a message
                        // dialog is shown. Otherwise only the first CommunityHead is passed on.
                        if (list.isEmpty()) {
                            MessageUtils.showMsgDialogClick(ctx, "", "该话题已被删除", null);
                        } else {
                            ctx.startActivity(new Intent(ctx, TopicDetailActivity.class).
                                    putExtra("communityHead", list.get(0)));
                        }
                    } else {
                        ToastUtils.showToast(ctx, result.getString("err"));
                    }
                } else {
                    ToastUtils.showToast(ctx, "服务器连接失败！");
                }
            }
        }.execute();
    }


    /**
     * 产检方案项
     */
    void reqPlanBodyInspect(long planItemID, String url) {
        // Same request and reply handling as reqCommunityHead, keyed by planItemID; it opens the
        // inspection detail screen.
        Map<String, String> map = new HashMap<>();
        map.put("planItemID", String.valueOf(planItemID));
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                ((BaseActivity) ctx).closeProDialog();
                super.onPostExecute(jsonObject);
                if (jsonObject != null) {
                    if (jsonObject.getInteger("success") == 0) {
                        List<PlanBody> planList = JSON.parseArray(jsonObject.getString("data"), PlanBody.class);
                        // No plan item came back: show a dialog and stop before get(0) is reached.
                        if (planList.isEmpty()) {
                            MessageUtils.showMsgDialogClick(ctx, "", "该方案项已被删除", null);
                            return;
                        }
                        PlanBody planBody = planList.get(0);
                        ctx.startActivity(new Intent(ctx, InspectDetailActivity.class).putExtra("planBody", planBody));
                    } else {
                        ToastUtils.showToast(ctx, jsonObject.getString("err"));
                    }
                } else {
                    ToastUtils.showToast(ctx, "服务器连接失败！");
                }
            }
        }.execute();
    }

    /**
     * 免疫方案项
     */
    void reqPlanBodyVaccine(long planItemID, String url) {
        // Same as reqPlanBodyInspect, except for the screen it opens and the extra childrenID it
        // passes.
        Map<String, String> map = new HashMap<>();
        map.put("planItemID", String.valueOf(planItemID));
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                ((BaseActivity) ctx).closeProDialog();
                super.onPostExecute(jsonObject);
                if (jsonObject != null) {
                    if (jsonObject.getInteger("success") == 0) {
                        List<PlanBody> planList = JSON.parseArray(jsonObject.getString("data"), PlanBody.class);
                        if (planList.isEmpty()) {
                            MessageUtils.showMsgDialogClick(ctx, "", "该方案项已被删除", null);
                            return;
                        }
                        PlanBody planBody = planList.get(0);
                        // childrenID is read from the PlanBody and passed as its own extra,
                        // besides the whole planBody.
                        ctx.startActivity(new Intent(ctx, VaccineDetailActivity.class).putExtra("planBody", planBody).
                                putExtra("childrenID", planBody.getChildrenID()));
                    } else {
                        ToastUtils.showToast(ctx, jsonObject.getString("err"));
                    }
                } else {
                    ToastUtils.showToast(ctx, "服务器连接失败！");
                }
            }
        }.execute();
    }
}
