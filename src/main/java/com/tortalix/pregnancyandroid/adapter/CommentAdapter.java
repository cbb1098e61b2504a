/*
 * Renders Comment objects as rows showing a masked phone number, a star rating, a date and the
 * comment text. getView recycles rows through a ViewHolder kept in the view's tag and sets every
 * field on each call. Each field has a fallback for missing data, so recycled rows keep no stale
 * values.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.Comment;

import java.util.List;

public class CommentAdapter extends BaseAdapter<Comment> {
    public CommentAdapter(Context ctx, List<Comment> list) {
        super(ctx, list);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView =  LayoutInflater.from(ctx).inflate(R.layout.item_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Comment comment = getItem(position);
        //姓名;
        String mobile=comment.getGravidaMobile();
        // An 11-character number keeps its first three and last four characters, e.g. 12345678901
        // becomes 123****8901. Any other length, or an empty value, shows "user".
        if(!TextUtils.isEmpty(mobile)&&mobile.length()==11){
            String s1 = mobile.substring(0, 3);
            String s2 = mobile.substring(7, 11);
            holder.tvName.setText(s1+"****" + s2);
        }else{
            holder.tvName.setText("user");
        }
        //评分;
        holder.ratingBar.setRating(comment.getCommentLevel().intValue());
        //评论时间;
        if(!TextUtils.isEmpty(comment.getCreateDate())){
            // Keeps only the first ten characters, such as the yyyy-MM-dd part of a longer
            // timestamp.
            holder.tvDate.setText(comment.getCreateDate().substring(0,10));
        }else{
            holder.tvDate.setText("");
        }
        if(!TextUtils.isEmpty(comment.getCommentText())){
            holder.tvComment.setText(comment.getCommentText());
        }else{
            // Placeholder text shown when the comment has no text.
            holder.tvComment.setText("暂无评论");
        }
        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.tv_name)
        TextView tvName;//姓名
        @InjectView(R.id.tv_date)
        TextView tvDate;//日期
        @InjectView(R.id.tv_comment)
        TextView tvComment;//评论
        @InjectView(R.id.rb)
        RatingBar ratingBar;// 星级评分
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
