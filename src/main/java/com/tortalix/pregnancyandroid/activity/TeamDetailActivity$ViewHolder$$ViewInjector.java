/*
 * Fills the fields of the team detail header's ViewHolder from the inflated header layout. inject
 * resolves each id with findRequiredView and casts it to the field type, so a missing or mistyped
 * view fails while the ViewHolder is being built. No listeners are set here;
 * TeamDetailActivity.init attaches the handlers for the description toggle and the all-comments
 * link itself. reset nulls every field that inject set.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.view.CircleImageView;
import com.tortalix.pregnancyandroid.widget.RatioViewPager;

/**
 * ViewHolder's constructor reaches this through ButterKnife.inject(this, view), with source being
 * the header view.
 */
public class TeamDetailActivity$ViewHolder$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.TeamDetailActivity.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // vp pages through the team photos and llIndicator holds one dot per photo; init adds the
        // dots and keeps them in step with the pager.
        view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
        target.vp = finder.castView(view, R.id.vp, "field 'vp'");
        view = finder.findRequiredView(source, R.id.ll_indicator, "field 'llIndicator'");
        target.llIndicator = finder.castView(view, R.id.ll_indicator, "field 'llIndicator'");
        view = finder.findRequiredView(source, R.id.fl, "field 'fl'");
        target.fl = finder.castView(view, R.id.fl, "field 'fl'");
        view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_master_doctor_name, "field 'tvMasterDoctorName'");
        target.tvMasterDoctorName = finder.castView(view, R.id.tv_master_doctor_name, "field 'tvMasterDoctorName'");
        view = finder.findRequiredView(source, R.id.tv_member_count, "field 'tvMemberCount'");
        target.tvMemberCount = finder.castView(view, R.id.tv_member_count, "field 'tvMemberCount'");
        view = finder.findRequiredView(source, R.id.tv_inquiry_count, "field 'tvInquiryCount'");
        target.tvInquiryCount = finder.castView(view, R.id.tv_inquiry_count, "field 'tvInquiryCount'");
        view = finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = finder.castView(view, R.id.ll, "field 'll'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
        target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
        view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
        target.tvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
        // tvAll and tvMore are only bound here; their click listeners come from
        // TeamDetailActivity.init.
        view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
        target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
        view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
        target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    }

    @Override
    public void reset(T target) {
        // Clears all thirteen fields so the holder no longer refers to the header's views.
        target.vp = null;
        target.llIndicator = null;
        target.fl = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvMasterDoctorName = null;
        target.tvMemberCount = null;
        target.tvInquiryCount = null;
        target.ll = null;
        target.tvDesc = null;
        target.tvCommentCount = null;
        target.tvAll = null;
        target.tvMore = null;
    }
}
