/*
 * Binds community topic summaries to rows of a ListView and turns taps on a row into network
 * requests and screen changes. getView reuses each row's ViewHolder and fills the avatar, name,
 * relative date, badge, text, image grid, location and counts from one CommunityHead, then
 * attaches listeners. Collect and like taps require a logged-in user, send a form through
 * BaseAsyncTask, and publish the parsed server result on the Otto bus instead of changing the
 * item. Comment and row taps open TopicDetailActivity, and the more label expands or folds long
 * text, scrolling the list passed to the constructor.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.tortalix.pregnancyandroid.activity.TopicDetailActivity;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.CommunityCollection;
import com.tortalix.pregnancyandroid.model.CommunityComment;
import com.tortalix.pregnancyandroid.model.CommunityHead;
import com.tortalix.pregnancyandroid.model.CommunityLocation;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.update.utils.TextUtils;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.URLUtils;
import com.tortalix.pregnancyandroid.view.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityHeadAdapter extends BaseAdapter<CommunityHead> {
    /**
     * List that shows these rows; used only to jump back to a row after its expanded text is
     * folded again.
     */
    private ListView lv;

    public CommunityHeadAdapter(Context ctx, List<CommunityHead> list, ListView lv) {
        super(ctx, list);
        this.lv = lv;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // convertView is null only when the list has no row to recycle; otherwise the holder
        // stored in its tag is reused, so the view lookups run once per inflated row.
        if (convertView == null) {
            // Inflating with a null parent means the root layout parameters in item_community_head
            // are not applied from the list at this point.
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_community_head, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The row is rebuilt from this item on every call, because a recycled row keeps the text,
        // visibility, selection and listeners of the item it showed before; each branch below sets
        // both cases. A blank head photo name loads the ddf drawable instead of a URL, ivZhiDing
        // shows only for a hotValue above zero (null or 0 hide it), and null comment or like
        // counts display as 0.
        final CommunityHead communityHead = getItem(position);
        // 设置头像
        if (!TextUtils.isEmpty(communityHead.getHeadPhoto()))
            Picasso.with(ctx)
                    .load("http://images.example/headPhoto/" + communityHead.getHeadPhoto())
                    .resize(200, 200)
                    .onlyScaleDown()
                    .centerCrop()
                    .placeholder(R.drawable.ddf)
                    .into(holder.ivHead);
        else
            Picasso.with(ctx).load(R.drawable.ddf).into(holder.ivHead);
        // 设置姓名
        holder.tvName.setText(communityHead.getNick());
        // 设置日期
        holder.tvDate.setText(MyTimeUtil.fromNow(communityHead.getCreateDate(), MyTimeUtil.yyyy_MM_dd_HH_mm_ss));
        // 设置等级
        if (communityHead.getLevel().intValue() == (200))// 医生
        {
            // Level 200 puts the v_doctor drawable left of tvVip and 101 the v_admin drawable; any
            // other level hides the badge. getLevel() must be non-null, since intValue() is called
            // on it directly.
            holder.tvVip.setCompoundDrawablesWithIntrinsicBounds(ctx.getResources().getDrawable(R.drawable.v_doctor), null, null, null);
            holder.tvVip.setVisibility(View.VISIBLE);
        } else if (communityHead.getLevel().intValue() == (101)) {
            holder.tvVip.setCompoundDrawablesWithIntrinsicBounds(ctx.getResources().getDrawable(R.drawable.v_admin), null, null, null);
            holder.tvVip.setVisibility(View.VISIBLE);
        } else {
            holder.tvVip.setVisibility(View.GONE);
        }
        // 设置置顶
        holder.ivZhiDing.setVisibility(communityHead.getHotValue() == null || communityHead.getHotValue().intValue() <= 0 ? View.GONE : View.VISIBLE);

        // 设置内容
        if (!TextUtils.isEmpty(communityHead.getContent())) {
            holder.tvContent.setText(communityHead.getContent());
            holder.tvContent.setVisibility(View.VISIBLE);
            // The threshold applies to the text as set: 41 characters shows tvMore with the expand
            // label, clamps tvContent to two lines and turns off selection; 40 characters hides
            // tvMore.
            if (holder.tvContent.getText().length() > 40) {
                holder.tvMore.setVisibility(View.VISIBLE);
                // The label is reset here for recycled rows, because the tvMore click handler
                // compares this exact text to choose between expanding and folding.
                holder.tvMore.setText("查看全文");
                holder.tvContent.setMaxLines(2);
                holder.tvContent.setTextIsSelectable(false);
            } else {
                holder.tvMore.setVisibility(View.GONE);
                holder.tvContent.setTextIsSelectable(true);
            }
        } else {
            holder.tvContent.setVisibility(View.GONE);
            holder.tvMore.setVisibility(View.GONE);
        }
        // 图片
        holder.gvImg.setVisibility(View.GONE);
        // The grid is hidden first so a recycled row never keeps the previous item's pictures; it
        // is shown again only when the preview list yields at least one entry.
        if (!TextUtils.isEmpty(communityHead.getPhotoPreviews())) {
            String[] str_src = communityHead.getPhotoPreviews().split(",");
            // split drops trailing empty strings, so a value of just "," gives length 0 and leaves
            // the grid hidden, while "a.jpg,b.jpg" gives two previews.
            if (str_src != null && str_src.length > 0) {
                // getPhotos() must be non-null whenever previews are present, since split is
                // called on it directly; its entries are passed alongside the previews in the same
                // comma order.
                String[] str_photos = communityHead.getPhotos().split(",");
                holder.gvImg.setAdapter(new ImagePreviewAdapter(ctx, new ArrayList<String>(Arrays.asList(str_src)),
                        new ArrayList<String>(Arrays.asList(str_photos)), 3));
                holder.gvImg.setVisibility(View.VISIBLE);
                // 图片禁止点击
                holder.gvImg.setClickable(false);
                // Clickable, pressed and enabled are all turned off so the thumbnail grid does not
                // react to touches itself.
                holder.gvImg.setPressed(false);
                holder.gvImg.setEnabled(false);
            }
        }
        // 设置地址
        if (!TextUtils.isEmpty(communityHead.getLocation())) {
            // location holds a JSON object parsed by fastjson into CommunityLocation. The label is
            // the city, followed by "·" and the POI name only when that name is non-empty: city
            // "A" with POI "B" shows "A·B", and with an empty POI just "A".
            CommunityLocation communityLocation = JSON.parseObject(communityHead.getLocation(), CommunityLocation.class);
            holder.tvAddress.setText(communityLocation.getCity() + (TextUtils.isEmpty(communityLocation.getPoiName()) ? "" : "·" + communityLocation.getPoiName()));
            holder.tvAddress.setVisibility(View.VISIBLE);
        } else {
            holder.tvAddress.setVisibility(View.GONE);
        }

        // 设置评论
        holder.tvComment.setText(String.valueOf(communityHead.getCommentCount() == null ? 0 : communityHead.getCommentCount()));
        // 设置赞
        holder.tvGood.setText(String.valueOf(communityHead.getLikeCount() == null ? 0 : communityHead.getLikeCount()));
        // 初始收藏状态
        if (MyApplication.getInstance().isLogin() && communityHead.getFavorited() != null) {
            // tvCollect is selected only when a user is logged in and favorited is non-null;
            // favorited also serves as the collection id sent when the favourite is removed.
            holder.tvCollect.setSelected(true);
        } else {
            holder.tvCollect.setSelected(false);
        }
        // 初始赞状态
        if (MyApplication.getInstance().isLogin() && communityHead.getLiked() != null) {
            // Likes follow the same rule with liked, whose value is later sent as commentID to
            // undo the like.
            holder.tvGood.setSelected(true);
        } else {
            holder.tvGood.setSelected(false);
        }
        // Listeners are reassigned on every bind, replacing those of the item this recycled row
        // showed before, so each closure captures the current communityHead and position.
        holder.tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while logged out opens LoginActivity instead of sending a request.
                if (MyApplication.getInstance().isLogin()) {
                    // A null favorited means not yet collected, so the tap adds a favourite with
                    // the user id from getUser_2() and the topic id; otherwise it removes the
                    // collection identified by favorited.
                    if (communityHead.getFavorited() == null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("gravidaID", String.valueOf(MyApplication.getInstance().getUser_2().getId()));
                        map.put("communityID", String.valueOf(communityHead.getId()));
                        ((BaseActivity) ctx).openProDialog("");
                        // ctx must be a BaseActivity, because the progress dialog is opened and
                        // closed through that cast. The dialog is closed first in onPostExecute,
                        // so it goes away on every outcome.
                        new BaseAsyncTask(map, URLUtils.URLTOPICFAVORITE) {
                            @Override
                            protected void onPostExecute(JSONObject jsonObject) {
                                ((BaseActivity) ctx).closeProDialog();
                                super.onPostExecute(jsonObject);
                                // A null result is reported as a connection failure. Otherwise a
                                // success value of 0 means the request worked, and any other value
                                // shows the server's err text.
                                if (jsonObject != null) {
                                    if (jsonObject.getInteger("success") == 0) {
                                        // On success the data array is parsed and posted as
                                        // ON_COMMUNITY_COLLECT on the shared bus. The adapter does
                                        // not change communityHead itself, so this row's selection
                                        // changes only when the list data is updated and the row
                                        // is redrawn.
                                        List<CommunityCollection> communityCollections = JSON.parseArray(jsonObject.getString("data"), CommunityCollection.class);
                                        BusProvider.getBus().post(new BusEvent("ON_COMMUNITY_COLLECT", communityCollections));
                                    } else {
                                        Toast.makeText(ctx, jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(ctx, "服务器连接失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }.execute();
                    } else {
                        Map<String, String> map = new HashMap<>();
                        // Removal sends only the stored collection id and posts the same
                        // ON_COMMUNITY_COLLECT event as adding, so subscribers cannot tell the two
                        // apart by event name.
                        map.put("collectionID", String.valueOf(communityHead.getFavorited()));
                        ((BaseActivity) ctx).openProDialog("");
                        new BaseAsyncTask(map, URLUtils.URLTOPICUNFAVORITE) {
                            @Override
                            protected void onPostExecute(JSONObject jsonObject) {
                                ((BaseActivity) ctx).closeProDialog();
                                super.onPostExecute(jsonObject);
                                if (jsonObject != null) {
                                    if (jsonObject.getInteger("success") == 0) {
                                        List<CommunityCollection> communityCollections = JSON.parseArray(jsonObject.getString("data"), CommunityCollection.class);
                                        BusProvider.getBus().post(new BusEvent("ON_COMMUNITY_COLLECT", communityCollections));
                                    } else {
                                        Toast.makeText(ctx, jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(ctx, "服务器连接失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }.execute();
                    }
                } else {
                    ctx.startActivity(new Intent(ctx, LoginActivity.class));
                }
            }
        });
        holder.tvGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getInstance().isLogin()) {
                    // Liking mirrors collecting. A null liked sends the user and topic ids to
                    // URLTOPICLIKE; otherwise liked is sent as commentID to URLREMOVECOMMENT. Both
                    // results are parsed as CommunityComment lists and posted as
                    // ON_COMMUNITY_LIKE.
                    if (communityHead.getLiked() == null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("gravidaID", String.valueOf(MyApplication.getInstance().getUser_2().getId()));
                        map.put("communityID", String.valueOf(communityHead.getId()));
                        ((BaseActivity) ctx).openProDialog("");
                        new BaseAsyncTask(map, URLUtils.URLTOPICLIKE) {
                            @Override
                            protected void onPostExecute(JSONObject jsonObject) {
                                ((BaseActivity) ctx).closeProDialog();
                                super.onPostExecute(jsonObject);
                                if (jsonObject != null) {
                                    if (jsonObject.getInteger("success") == 0) {
                                        List<CommunityComment> communityComments = JSON.parseArray(jsonObject.getString("data"), CommunityComment.class);
                                        BusProvider.getBus().post(new BusEvent("ON_COMMUNITY_LIKE", communityComments));
                                    } else {
                                        Toast.makeText(ctx, jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(ctx, "服务器连接失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }.execute();
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put("commentID", String.valueOf(communityHead.getLiked()));
                        ((BaseActivity) ctx).openProDialog("");
                        new BaseAsyncTask(map, URLUtils.URLREMOVECOMMENT) {
                            @Override
                            protected void onPostExecute(JSONObject jsonObject) {
                                ((BaseActivity) ctx).closeProDialog();
                                super.onPostExecute(jsonObject);
                                if (jsonObject != null) {
                                    if (jsonObject.getInteger("success") == 0) {
                                        List<CommunityComment> communityComments = JSON.parseArray(jsonObject.getString("data"), CommunityComment.class);
                                        BusProvider.getBus().post(new BusEvent("ON_COMMUNITY_LIKE", communityComments));
                                    } else {
                                        Toast.makeText(ctx, jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(ctx, "服务器连接失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }.execute();
                    }
                } else {
                    ctx.startActivity(new Intent(ctx, LoginActivity.class));
                }
            }
        });
        // tvComment and the row root both open TopicDetailActivity, passing the whole
        // CommunityHead as the communityHead extra.
        holder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctx.startActivity(new Intent(ctx, TopicDetailActivity.class).putExtra("communityHead", communityHead));
            }
        });
        holder.tvMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The toggle reads tvContent from tvMore's parent view rather than from the
                // holder, so tv_content must sit inside that parent. The current label text picks
                // the action.
                TextView tvMore = (TextView) v;
                TextView tvContent = ButterKnife.findById((View) v.getParent(), R.id.tv_content);
                // Expanding lifts the line cap to Integer.MAX_VALUE and allows selection. Folding
                // restores two lines, forbids selection and calls setSelection on the list with
                // position + 1, so the list jumps to that index after the text shrinks.
                if (tvMore.getText().equals("查看全文")) {
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    tvContent.setTextIsSelectable(true);
                    tvMore.setText("收起");
                } else if (tvMore.getText().toString().equals("收起")) {
                    tvContent.setMaxLines(2);
                    tvContent.setTextIsSelectable(false);
                    tvMore.setText("查看全文");
                    lv.setSelection(position + 1);
                }
            }
        });
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctx.startActivity(new Intent(ctx, TopicDetailActivity.class).putExtra("communityHead", communityHead));
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views, bound by ButterKnife.inject from the inflated
     * item_community_head layout and stored as the row's tag so that getView can reuse them.
     */
    class ViewHolder {
        @InjectView(R.id.iv_head)
        CircleImageView ivHead;
        @InjectView(R.id.tv_gravida_name)
        TextView tvName;
        @InjectView(R.id.tv_date)
        TextView tvDate;
        @InjectView(R.id.tv_vip)
        TextView tvVip;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.tv_more)
        TextView tvMore;
        @InjectView(R.id.tv_address)
        TextView tvAddress;
        @InjectView(R.id.tv_collect)
        TextView tvCollect;
        @InjectView(R.id.tv_comment)
        TextView tvComment;
        @InjectView(R.id.tv_good)
        TextView tvGood;

        @InjectView(R.id.gv_img)
        GridView gvImg;
        @InjectView(R.id.ll_root)
        LinearLayout llRoot;
        @InjectView(R.id.iv_zhi_ding)
        ImageView ivZhiDing;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
