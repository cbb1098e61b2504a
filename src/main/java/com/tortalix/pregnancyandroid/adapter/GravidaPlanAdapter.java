/*
 * Lists plans and lets the user join or give up a plan from each row's button. getView binds the
 * logo, title, summary and button state from each PlanHead and stores that PlanHead in the
 * button's tag. The click listener, attached once per inflated row, reads the plan from that tag
 * and sends a join or give-up request through BaseAsyncTask while a progress dialog is shown. When
 * the request succeeds it updates the button if the row still shows that plan, and posts
 * ON_JOIN_PLAN_CHANGED on the bus. type decides whether joining is done for the child identified
 * by id or for the logged-in user.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.BaseActivity;
import com.tortalix.pregnancyandroid.activity.LoginActivity;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.PlanHead;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GravidaPlanAdapter extends BaseAdapter<PlanHead> {

    public static final int TYPE_GRAVIDA = 1;
    public static final int TYPE_CHILD = 2;

    /**
     * Compared only with TYPE_CHILD; any other value, not just TYPE_GRAVIDA, takes the user branch
     * when joining.
     */
    private int type;
    /**
     * Sent as childrenID only when type is TYPE_CHILD.
     */
    private int id;

    public GravidaPlanAdapter(Context ctx, List<PlanHead> list, int type, int id) {
        super(ctx, list);
        this.type = type;
        this.id = id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_gravida_plan, null);
            holder = new ViewHolder(convertView);
            // The listener outlives this bind, so it captures the holder rather than a position
            // and later checks the button's tag to learn what the row shows now.
            final ViewHolder cachedHolder = holder;
            holder.tb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!MyApplication.getInstance().isLogin()) {
                        ctx.startActivity(new Intent(ctx, LoginActivity.class));
                        return;
                    }
                    final PlanHead planHead = (PlanHead) v.getTag();
                    // Selected means joined: an unselected button sends a join, a selected one a
                    // give-up. Both paths cast ctx to BaseActivity for the progress dialog, so the
                    // adapter needs that kind of context.
                    if (!v.isSelected()) {
                        ((BaseActivity) ctx).openProDialog("");
                        Map<String, String> map = new HashMap<>();
                        String url;
                        if (type == TYPE_CHILD) {
                            map.put("childrenID", String.valueOf(id));
                            url = URLUtils.URL_CHILD_JOIN;
                        } else {
                            map.put("gravidaID", MyApplication.getInstance().getUser_2().getId().toString());
                            url = URLUtils.URL_GRAVIDA_JOIN;
                        }
                        map.put("planID", String.valueOf(planHead.getId()));

                        new BaseAsyncTask(map, url) {
                            @Override
                            protected void onPostExecute(JSONObject jsonObject) {
                                ((BaseActivity) ctx).closeProDialog();
                                super.onPostExecute(jsonObject);

                                if (jsonObject != null) {
                                    // A success value of 0 means the request worked; any other
                                    // value shows the server's err text.
                                    if (jsonObject.getInteger("success").intValue() == 0) {
                                        // The first returned plan replaces the tag, and a give-up
                                        // clicked before the next bind reads its planHeadID from
                                        // this object. This throws if data is an empty array.
                                        List<PlanHead> list = JSON.parseArray(jsonObject.getString("data"), PlanHead.class);
                                        // Only touch the button if it still shows the plan that
                                        // was joined, since the row may have been rebound.
                                        if (cachedHolder.tb.getTag() == planHead) {
                                            cachedHolder.tb.setSelected(true);
                                            cachedHolder.tb.setTag(list.get(0));
                                        }
                                        // Posted even when the row has since been rebound, so
                                        // subscribers learn of the change either way.
                                        BusProvider.getBus().post(new BusEvent("ON_JOIN_PLAN_CHANGED"));
                                    } else {
                                        Toast.makeText(ctx, jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // A null result is shown as a connection failure.
                                    Toast.makeText(ctx, "服务器连接失败！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }.execute();
                    } else {
                        ((BaseActivity) ctx).openProDialog("");
                        Map<String, String> map = new HashMap<>();
                        // Giving up sends planHeadID, not the plan id used for joining.
                        map.put("planHeadID", String.valueOf(planHead.getPlanHeadID()));
                        new BaseAsyncTask(map, URLUtils.URL_GIVEUP) {
                            @Override
                            protected void onPostExecute(JSONObject jsonObject) {
                                ((BaseActivity) ctx).closeProDialog();
                                super.onPostExecute(jsonObject);
                                if (jsonObject != null) {
                                    if (jsonObject.getInteger("success").intValue() == 0) {
                                        // As for joining, only if the row still shows this plan.
                                        if (cachedHolder.tb.getTag() == planHead) {
                                            cachedHolder.tb.setSelected(false);
                                        }
                                        BusProvider.getBus().post(new BusEvent("ON_JOIN_PLAN_CHANGED"));
                                    } else {
                                        Toast.makeText(ctx, jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(ctx, "服务器连接失败！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }.execute();
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PlanHead planHead = getItem(position);

        Picasso.with(ctx).load(planHead.getLogoUrl()).into(holder.ivLeft);
        holder.tvTitle.setText(planHead.getPlanName());
        holder.tvSubtitle.setText(planHead.getSummary());

        // A negative plan type hides the button, so such plans cannot be joined or given up from
        // this row.
        if (planHead.getPlanType() < 0) {
            holder.tb.setVisibility(View.GONE);
        } else {
            holder.tb.setVisibility(View.VISIBLE);
            // An empty or null join date means not joined.
            if (TextUtils.isEmpty(planHead.getJoinDate())) {
                holder.tb.setSelected(false);
            } else {
                holder.tb.setSelected(true);
            }
        }

        // Set on every bind, so it overrides a tag replaced by an earlier join response and keeps
        // the listener's identity check tied to the current item.
        holder.tb.setTag(planHead);

        // The divider is hidden only on the last row, judged by the adapter's list size.
        if (position == list.size() - 1) {
            holder.vBottomLine.setVisibility(View.GONE);
        } else {
            holder.vBottomLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    static class ViewHolder {
        @InjectView(R.id.iv_left)
        ImageView ivLeft;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_subtitle)
        TextView tvSubtitle;
        @InjectView(R.id.tb)
        Button tb;
        @InjectView(R.id.v_bottom_line)
        View vBottomLine;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
