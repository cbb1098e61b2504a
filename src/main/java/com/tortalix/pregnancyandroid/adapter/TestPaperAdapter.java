/*
 * Shows test paper records as swipeable rows and lets each row's date and mark be changed, or the
 * record deleted, on the server. getView fills a recycled row from its TestPaper and tags the
 * clickable views with that item. The holder's click methods read the item back from those tags,
 * open either a wheel picker in a shared popup or a confirm dialog, and send the change through
 * Client. A local item or the list is changed only after the server reports success, and
 * notifyDataSetChanged then redraws the rows.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.BaseActivity;
import com.tortalix.pregnancyandroid.http.Callback;
import com.tortalix.pregnancyandroid.http.Client;
import com.tortalix.pregnancyandroid.http.response.TestPaperResponse;
import com.tortalix.pregnancyandroid.model.TestPaper;
import com.tortalix.pregnancyandroid.util.DensityUtil;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.view.MyPopupWindow;
import com.tortalix.pregnancyandroid.view.WheelViewStringArray;
import com.tortalix.pregnancyandroid.view.WheelViewTime;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 我的试纸adapter
 */

public class TestPaperAdapter extends BaseAdapter<TestPaper> {
    /**
     * Holds the last time reported by the date wheel's scroll callback, and the date popup's
     * confirm button sends this value. It is shared by every row and keeps its value between
     * popups.
     */
    private Date date;
    /**
     * One popup serves the whole adapter. A click on any row while it is showing only dismisses
     * it; opening a new one replaces this reference.
     */
    private MyPopupWindow myPopupWindow;
    /**
     * Holds the last label picked on the mark wheel. Its callback sets it, and it is compared with
     * strFlag[0] when a mark is confirmed; it also keeps its value between popups.
     */
    private String text;
    /**
     * This is read during construction, after the superclass constructor has run. The same gray
     * drawable serves as placeholder, error image and fill when there is no image.
     */
    private ColorDrawable drawable = new ColorDrawable(ctx.getResources().getColor(R.color.bg_gray));
    /**
     * Index 0 is shown for flag_101 and index 1 for flag_100. The same array also feeds the mark
     * wheel, so the order must stay as it is.
     */
    private String[] strFlag = {"强阳", "转弱"};
    /**
     * Compared with TestPaper.paperType_ovu to choose how the date is centred and what default tip
     * text appears.
     */
    private int type;

    public TestPaperAdapter(Context ctx, List<TestPaper> list, int type) {
        super(ctx, list);
        this.type = type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_test_paper, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TestPaper item = getItem(position);
        // The item is stored on the three clickable views because a holder outlives any one
        // position. Handlers read the tag at click time and so act on the row currently shown.
        holder.btnDel.setTag(item);
        holder.tvTips.setTag(item);
        holder.tvDate.setTag(item);
        // imageJson is parsed as a JSON array of images, and only the first url is loaded. An
        // empty string or an empty array shows the gray fill instead.
        if (!TextUtils.isEmpty(item.imageJson)) {
            List<TestPaper.Image> imageList = JSON.parseArray(item.imageJson, TestPaper.Image.class);
            if (!imageList.isEmpty()) {
                // onlyScaleDown keeps Picasso from enlarging an image that is smaller than the
                // target size. centerCrop fills that size and trims the overflow.
                Picasso.with(ctx)
                        .load(imageList.get(0).url)
                        .placeholder(drawable)
                        .error(drawable)
                        .resize(DensityUtil.dip2px(ctx, ctx.getResources().getDimension(R.dimen.dp_300)),
                                DensityUtil.dip2px(ctx, ctx.getResources().getDimension(R.dimen.dp_40)))
                        .onlyScaleDown()
                        .centerCrop()
                        .into(holder.ivTestPaper);
            } else {
                holder.ivTestPaper.setImageDrawable(drawable);
            }
        } else {
            holder.ivTestPaper.setImageDrawable(drawable);
        }
        // occDate is parsed with the yyyy_MM_dd_HH_mm_ss pattern and shown reformatted with the
        // yy_MM_dd_HH_mm pattern.
        holder.tvDate.setText(MyTimeUtil.DateToStr(MyTimeUtil.yy_MM_dd_HH_mm, MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd_HH_mm_ss, item.occDate)));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvDate.getLayoutParams();
        // addRule with 0 removes CENTER_HORIZONTAL. The rule is set one way or the other on every
        // call, so a recycled row does not keep the placement it had for the other type.
        if (type == TestPaper.paperType_ovu)     layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        else layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        holder.tvDate.setLayoutParams(layoutParams);
        // A summary from the server wins. Without one, paperType_ovu shows a prompt to mark the
        // paper and other types show an empty tip.
        if (!TextUtils.isEmpty(item.summary))   holder.tvTips.setText(item.summary);
        else if (type == TestPaper.paperType_ovu)    holder.tvTips.setText("点击标记试纸状态");
        else holder.tvTips.setText("");
        // A null flag hides the tag. flag_100 shows strFlag[1] and flag_101 shows strFlag[0], each
        // on its own background.
        if (item.flag == null) {
            holder.tvTag.setText("");
            holder.tvTag.setBackgroundResource(R.color.transparent);
            holder.tvTag.setVisibility(View.GONE);
        } else if (item.flag == TestPaper.flag_100) {
            holder.tvTag.setText(strFlag[1]);
            holder.tvTag.setBackgroundResource(R.drawable.bg_flag_pink7);
            holder.tvTag.setVisibility(View.VISIBLE);
        } else if (item.flag == TestPaper.flag_101) {
            holder.tvTag.setText(strFlag[0]);
            holder.tvTag.setBackgroundResource(R.drawable.bg_flag_pink2);
            holder.tvTag.setVisibility(View.VISIBLE);
        }
        // Closes the swipe menu at once, so a recycled row does not keep the swipe state it had
        // for its earlier item.
        holder.sml.quickClose();
        return convertView;
    }

    /**
     * Holds one row's views. Its click methods use the adapter's shared ctx, popup and picker
     * fields, and they cast ctx to Activity and to BaseActivity, so the adapter needs a context
     * that is both.
     */
    class ViewHolder {
        @InjectView(R.id.iv_test_paper)
        ImageView ivTestPaper;
        @InjectView(R.id.tv_tag)
        TextView tvTag;
        @InjectView(R.id.rl_top)
        RelativeLayout rlTop;
        @InjectView(R.id.tv_date)
        TextView tvDate;
        @InjectView(R.id.tv_tips)
        TextView tvTips;
        @InjectView(R.id.btn_del)
        Button btnDel;

        @InjectView(R.id.sml)
        SwipeMenuLayout sml;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * Toggles a date picker anchored at tvDate. The wheel starts at the current time and
         * reports each finished scroll to the adapter's date field. Confirming sends a clone of
         * the row's item with occDate replaced. Only on success is the first returned record's
         * occDate copied into the original item, so a failure leaves the row unchanged.
         */
        @OnClick(R.id.tv_date)
        void onClickDate() {
            final TestPaper item = (TestPaper) tvDate.getTag();
            if (myPopupWindow != null && myPopupWindow.isShowing()) {
                myPopupWindow.dismiss();
            } else {
                Calendar calendar = Calendar.getInstance();
                Date current = calendar.getTime();
                WheelViewTime wheelView = new WheelViewTime(ctx, new WheelViewTime.CallBack() {
                    @Override
                    public void onScrollFinished(Date date) {
                        TestPaperAdapter.this.date = date;
                    }
                }, current, null, current);
                myPopupWindow = new MyPopupWindow((Activity) ctx, tvDate, wheelView.getView(), new MyPopupWindow.BackListenImpl() {
                    @Override
                    public void Cancle() {
                        myPopupWindow.dismiss();
                    }

                    @Override
                    public void BtnSure() {
                        myPopupWindow.dismiss();
                        try {
                            TestPaper t = item.clone();
                            t.occDate = MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd_HH_mm_ss, date);
                            ((BaseActivity) ctx).openProDialog("");
                            Client.getInstance().modifyTestPaper(JSON.toJSONString(t), new Callback() {
                                @Override
                                public void onSuccess(String data) {
                                    ((BaseActivity) ctx).closeProDialog();
                                    TestPaperResponse response = JSON.parseObject(data, TestPaperResponse.class);
                                    // A success value of 0 means the change was accepted. Any
                                    // other value shows the server's err text as a toast.
                                    if (response.success == 0) {
                                        item.occDate = response.data.get(0).occDate;
                                        notifyDataSetChanged();
                                    } else {
                                        ToastUtils.showToast(ctx, response.err);
                                    }
                                }

                                @Override
                                public void onError(String message) {
                                    ((BaseActivity) ctx).closeProDialog();
                                    ToastUtils.showToast(ctx, "服务器连接失败");
                                }
                            });
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        /**
         * Shared by tv_tips and tv_tag. The item is read from tvTips because getView tags it,
         * while tvTag carries no item. The flow matches onClickDate, except that the wheel lists
         * strFlag, the popup anchors at tvTag, and on success both flag and summary are taken from
         * the first returned record.
         */
        @OnClick({R.id.tv_tips, R.id.tv_tag})
        void onClickTips() {
            final TestPaper item = (TestPaper) tvTips.getTag();
            if (myPopupWindow != null && myPopupWindow.isShowing()) {
                myPopupWindow.dismiss();
            } else {
                WheelViewStringArray wheelView = new WheelViewStringArray(ctx, strFlag, new WheelViewStringArray.BackDateImpl() {
                    @Override
                    public void BackDateStr(String str) {
                        text = str;
                    }
                });
                myPopupWindow = new MyPopupWindow((Activity) ctx, tvTag, wheelView.getView(), new MyPopupWindow.BackListenImpl() {
                    @Override
                    public void Cancle() {
                        myPopupWindow.dismiss();
                    }

                    @Override
                    public void BtnSure() {
                        myPopupWindow.dismiss();
                        try {
                            // Editing a clone leaves the displayed item untouched until the server
                            // confirms. If cloning is not supported, the stack trace is printed
                            // and no request is sent.
                            TestPaper t = item.clone();
                            // The result is 101 only when the picked text equals strFlag[0]. Any
                            // other text gives 100.
                            t.flag = strFlag[0].equals(text) ? TestPaper.flag_101 : TestPaper.flag_100;
                            ((BaseActivity) ctx).openProDialog("");
                            Client.getInstance().modifyTestPaper(JSON.toJSONString(t), new Callback() {
                                @Override
                                public void onSuccess(String data) {
                                    ((BaseActivity) ctx).closeProDialog();
                                    TestPaperResponse response = JSON.parseObject(data, TestPaperResponse.class);
                                    // When success is 0, response.data must hold at least one
                                    // record, because its first entry supplies the new values.
                                    if (response.success == 0) {
                                        item.flag = response.data.get(0).flag;
                                        item.summary = response.data.get(0).summary;
                                        notifyDataSetChanged();
                                    } else {
                                        ToastUtils.showToast(ctx, response.err);
                                    }
                                }

                                @Override
                                public void onError(String message) {
                                    ((BaseActivity) ctx).closeProDialog();
                                    ToastUtils.showToast(ctx, "服务器连接失败");
                                }
                            });
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        /**
         * Asks for confirmation, then deletes the record by item id. On success the item is
         * removed from the adapter's list, matched with equals, and the rows are redrawn. A server
         * error or a failed connection leaves the list as it is.
         */
        @OnClick(R.id.btn_del)
        void onClickBtnDel() {
            final TestPaper item = (TestPaper) btnDel.getTag();
            MessageUtils.showMsgDialogClick(ctx, "", "确定要删除吗？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) ctx).openProDialog("");
                    Client.getInstance().deleteTestPaper(item.id, new Callback() {
                        @Override
                        public void onSuccess(String data) {
                            ((BaseActivity) ctx).closeProDialog();
                            TestPaperResponse response = JSON.parseObject(data, TestPaperResponse.class);
                            if (response.success == 0) {
                                ToastUtils.showToast(ctx, "删除成功");
                                list.remove(item);
                                notifyDataSetChanged();
                            } else {
                                ToastUtils.showToast(ctx, response.err);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            ((BaseActivity) ctx).closeProDialog();
                            ToastUtils.showToast(ctx, "服务器连接失败");
                        }
                    });
                }
            }, null);
        }
    }
}
