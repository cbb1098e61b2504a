/*
 * Shows one private diary entry, passed in as a serialized CommunityHead, and lets the user delete
 * it. init builds a non-refreshable list: its header shows the title and creation date, its footer
 * shows the text, and its rows are the entry's photos, with the two static holders binding the
 * header and footer views. Deleting goes through a login check, a confirm dialog, then reqDelete,
 * whose response can close the screen and broadcasts the deleted entry on the event bus. onResume
 * closes the screen whenever the user is no longer logged in.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.BigImageAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.CommunityHead;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiaryDetailActivity extends BaseActivity{

	@InjectView(R.id.tv_action_title)
	TextView tvActionTitle;
	@InjectView(R.id.iv_action_right)
	ImageView ivActionRight;
	@InjectView(R.id.ptrlv)
	PullToRefreshListView ptrlv;
	
	private CommunityHead communityHead;
	private BigImageAdapter bigImageAdapter;
	
	@Override
	protected int layoutResId() {
		return R.layout.activity_diary_detail;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		
		
		tvActionTitle.setText("私人日记");
		ivActionRight.setVisibility(View.GONE);
		
		
		// Pulling is disabled; the list only displays the entry and never reloads.
		ptrlv.setMode(PullToRefreshBase.Mode.DISABLED);
		
		// The caller must supply a CommunityHead under this extra; every later step in init reads
		// from it.
		communityHead = (CommunityHead) getIntent().getSerializableExtra("communityHead");
		
		//listView的HeaderView
		View hv = View.inflate(oThis, R.layout.header_view_lv_diary_detail,null);
		ViewHolderHV holderHV = new ViewHolderHV(hv);
		if(!TextUtils.isEmpty(communityHead.getTitle())){
			holderHV.tvState.setText(communityHead.getTitle());
		}else{
			holderHV.tvState.setText("");
		}
		// The stored date is parsed with the full date-time pattern, then shown in a second
		// pattern and as a weekday name.
		Date date= MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd_HH_mm_ss, communityHead.getCreateDate());
		holderHV.tvDate.setText(MyTimeUtil.DateToStr(MyTimeUtil.yyyynMMyddr, date));
		holderHV.tvDay.setText(MyTimeUtil.getDayOfWeek(date));
		ptrlv.getRefreshableView().addHeaderView(hv);
		
		
		//footerView
		View fv = View.inflate(oThis, R.layout.footer_view_lv_diary_detail,null);
		ViewHolderFV holderFV = new ViewHolderFV(fv);
		// With no content, the footer text keeps whatever its layout sets.
		if(!TextUtils.isEmpty(communityHead.getContent())){
			holderFV.tvContent.setText(communityHead.getContent());
		}
		ptrlv.getRefreshableView().addFooterView(fv);
		
		
		List<String> list = new ArrayList<String>();
		// Photos arrive as one comma-joined string, so "a.jpg,b.jpg" gives the adapter two rows.
		// Empty photos leave the empty ArrayList, and the list then shows only header and footer.
		if(!TextUtils.isEmpty(communityHead.getPhotos())){
			String[] arr = communityHead.getPhotos().split(",");
			if(arr != null && arr.length > 0){
				list = Arrays.asList(arr);
			}
		}
		bigImageAdapter = new BigImageAdapter(oThis, list);
		ptrlv.setAdapter(bigImageAdapter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Re-checked on every resume, so logging out elsewhere closes this screen on return.
		if(!MyApplication.getInstance().isLogin()){
			finish();
		}
	}

	@OnClick(R.id.iv_action_right2)
	void onClickDel() {
		
		if(!MyApplication.getInstance().isLogin()){
			startActivity(new Intent(oThis, LoginActivity.class));
		}else{
			MessageUtils.showMsgDialogClick(oThis, "", "确定要删除吗？",new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The progress dialog opened here is closed first thing in reqDelete's
					// onPostExecute.
					openProDialog("");
					reqDelete(communityHead.getId(), MyApplication.getInstance().getUser_2().getId(), URLUtils.URL_COMMUNITY_DELETE);
				}
			}, null);
		}
	}
	
	@OnClick(R.id.iv_action_right)
	void onClickShare() {
		if(!MyApplication.getInstance().isLogin()){
			startActivity(new Intent(oThis, LoginActivity.class));
		}
	}
	
	@OnClick(R.id.ll_action_left)
	void onClickBack() {
		finish();
	}
	
	void reqDelete(long communityID,int gravidaID,String url){
		
		// Sends the entry id and the current user's id as string form fields.
		Map<String, String> map = new HashMap<String, String>();
		map.put("communityID",String.valueOf(communityID));
		map.put("gravidaID", String.valueOf(gravidaID));
		new BaseAsyncTask(map, url){

			@Override
			protected void onPostExecute(JSONObject result) {
				closeProDialog();
				super.onPostExecute(result);
				
				
				if (result != null) {
					int success = result.getInteger("success");
					// A success value of 0 means the server accepted the delete; the first element
					// of its data array is treated as the deleted entry.
					if (success == 0) {
						List<CommunityHead> list = JSON.parseArray(result.getString("data"), CommunityHead.class);	
						CommunityHead theComment = list.get(0);
						
						// The success dialog, whose button finishes this screen, appears only when
						// that entry's activity value is 0. The bus event below is posted whatever
						// that value is.
						if(theComment.getActivity() == 0){
							MessageUtils.showMsgDialogClick(oThis, "", "删除成功", new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									finish();
								}
							});
						}
						
						// 发送删除的日记的信息
						BusProvider.getBus().post(new BusEvent("ON_COMMUNITY_DELETE",theComment));
						
					} else {
						Toast.makeText(oThis, result.getString("err"), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(oThis, "服务器连接失败", Toast.LENGTH_SHORT).show();
				}
			}
			
		}.execute();
	}
	
	/**
	 * Holds the header's labels; constructing it binds them through ButterKnife.inject and the
	 * ViewHolderHV injector.
	 */
	static class ViewHolderHV{
		
		@InjectView(R.id.tv_state)
		TextView tvState;
		@InjectView(R.id.tv_date)
		TextView tvDate;
		@InjectView(R.id.tv_day)
		TextView tvDay;
		@InjectView(R.id.v_line)
		View vLine;
		
		ViewHolderHV(View view){
			ButterKnife.inject(this, view);
		}
	}
	
	/**
	 * Holds the footer's content label, bound the same way as ViewHolderHV.
	 */
	static class ViewHolderFV{
		@InjectView(R.id.tv_content)
		TextView tvContent;
		
		ViewHolderFV(View view){
			ButterKnife.inject(this, view);
		}
	} 
}
