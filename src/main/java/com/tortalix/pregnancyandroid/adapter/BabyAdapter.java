/*
 * Shows GravidaChildren entries in swipeable rows with a circular head photo, a nickname with a
 * sex icon, and a birthday. Tapping a row opens SaveBabyActivity for that child, or in bind mode
 * asks the server to bind the child to the stored MCHead. On success it posts ON_MC_CHILD_UPDATE
 * and finishes the host. The swipe menu's delete button needs a login, a confirmation and a server
 * delete; after that the row is removed locally and ON_DELETE_BABY is posted. Each network call
 * opens and closes the host's progress dialog, so ctx must be a BaseActivity.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.BaseActivity;
import com.tortalix.pregnancyandroid.activity.LoginActivity;
import com.tortalix.pregnancyandroid.activity.SaveBabyActivity;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.http.Callback;
import com.tortalix.pregnancyandroid.http.Client;
import com.tortalix.pregnancyandroid.http.response.GravidaChildrenResponse;
import com.tortalix.pregnancyandroid.http.response.MCHeadResponse;
import com.tortalix.pregnancyandroid.model.GravidaChildren;
import com.tortalix.pregnancyandroid.model.MCHead;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.ToastUtils;

import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class BabyAdapter extends BaseAdapter<GravidaChildren> {
    /**
     * Chooses the row-click behaviour; any value other than 0 or 1 makes a row click do nothing.
     */
    private int type;
    /**
     * Target of the bind request in mode 1; it is read only there, so it may be null in mode 0.
     */
    private MCHead mcHead;

    // type 0: a click opens the baby's edit page; 1: a click binds the baby to mcHead
    public BabyAdapter(Context ctx, List<GravidaChildren> list, int type, MCHead mcHead) {
        super(ctx, list);
        this.type = type;
        this.mcHead = mcHead;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_baby, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listeners created below can capture it; each getView call replaces
        // both listeners, so a recycled row acts on its current child.
        final GravidaChildren c = getItem(position);
        // A non-empty photo name is appended to a fixed base URL and cropped to a circle;
        // otherwise the bundled default head image is shown.
        if (!TextUtils.isEmpty(c.getHeadPhoto())) {
            Picasso.with(ctx).load("http://headphotos.example/headPhoto/" + c.getHeadPhoto()).transform(new CropCircleTransformation()).into(holder.ivLeft);
        } else {
            Picasso.with(ctx).load(R.drawable.baby_head).into(holder.ivLeft);
        }
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    ctx.startActivity(new Intent(ctx, SaveBabyActivity.class).putExtra("gravidaChildren", c));
                } else if (type == 1) {
                    ((BaseActivity) ctx).openProDialog("");
                    // Sends the MCHead id and the child id; the progress dialog opened just before
                    // is closed in both callbacks.
                    Client.getInstance().bindChild(mcHead.getId(), c.getId(), new Callback() {
                        @Override
                        public void onSuccess(String data) {
                            ((BaseActivity) ctx).closeProDialog();
                            MCHeadResponse response = JSON.parseObject(data, MCHeadResponse.class);
                            // success 0 means the server accepted the request; any other value
                            // shows the server's err text instead.
                            if (response.success == 0) {
                                // Other screens listening on the bus refresh their data; the host
                                // then finishes, which ends the selection flow.
                                BusProvider.getBus().post(new BusEvent("ON_MC_CHILD_UPDATE"));
                                ((BaseActivity) ctx).finish();
                            } else {
                                ToastUtils.showToast(ctx, response.err);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            ((BaseActivity) ctx).closeProDialog();
                            // Network failures only show a connection error toast and leave the
                            // list unchanged.
                            ToastUtils.showToast(ctx, "服务器连接失败！");
                        }
                    });
                }
            }
        });
        holder.btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are not logged in are sent to LoginActivity, and no confirmation
                // dialog appears.
                if (!MyApplication.getInstance().isLogin()) {
                    ctx.startActivity(new Intent(ctx, LoginActivity.class));
                } else {
                    // The delete request runs only from the dialog's confirm listener; null is
                    // passed as the second listener.
                    MessageUtils.showMsgDialogClick(ctx, "", "确定要删除吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((BaseActivity) ctx).openProDialog("");
                            Client.getInstance().deleteChild(c.getId(), new Callback() {
                                @Override
                                public void onSuccess(String data) {
                                    ((BaseActivity) ctx).closeProDialog();
                                    GravidaChildrenResponse response = JSON.parseObject(data, GravidaChildrenResponse.class);
                                    if (response.success == 0) {
                                        // The server returns the deleted child in data; only when
                                        // its activity value is 0 is the row removed and the event
                                        // posted. Otherwise the dialog closes and the list stays
                                        // as it was.
                                        GravidaChildren c = response.data.get(0);
                                        if (c.getActivity() == 0) {
                                            ToastUtils.showToast(ctx, "删除成功");
                                            // Removes by the position captured when this row was
                                            // last bound, then redraws the list.
                                            list.remove(position);
                                            notifyDataSetChanged();
                                            BusProvider.getBus().post(new BusEvent("ON_DELETE_BABY"));
                                        }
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
        });
        holder.tvName.setText(c.getNick());
        // Sex 0 shows the female icon at the name's right end; any other value shows the male
        // icon.
        if (c.getSex() == 0) {
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.female, 0);
        } else {
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.male, 0);
        }
        // Shows the first ten characters of the birthday after the label, or only the label when
        // the birthday is empty.
        holder.tvBirthday.setText(String.format("生日：%s", TextUtils.isEmpty(c.getBirthday()) ? "" : c.getBirthday().substring(0, 10)));
        // Closes any swipe menu left open on this recycled view, so a reused row never appears
        // with its delete button already exposed.
        holder.sml.quickClose();
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.btn_del)
        Button btnDel;
        @InjectView(R.id.iv_left)
        ImageView ivLeft;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.iv_right)
        ImageView ivRight;
        @InjectView(R.id.sml)
        SwipeMenuLayout sml;
        @InjectView(R.id.rl)
        RelativeLayout rl;
        @InjectView(R.id.tv_birthday)
        TextView tvBirthday;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
