/*
 * Shows a week-by-week picture gallery in a ViewPager, where the page index maps to a week number
 * shown in the title. Three buttons pick which of three 40-entry drawable tables supplies the
 * pictures. setPageImage fills pageList with one blank ImageView per table entry and records the
 * table in the static showArray; the inner adapter reads both by the same position and decodes an
 * image only when its page is instantiated. Switching tables installs a fresh adapter and then
 * jumps back to the current week.
 */
package com.tortalix.pregnancyandroid.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.util.AnimUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class BabyImageActivity extends BaseActivity {
	

	@InjectView(R.id.video_btn_bc)
	Button btn_bc;
	
	@InjectView(R.id.video_btn_mx)
	Button btn_mx;
	
	@InjectView(R.id.video_btn_cc)
	Button btn_cc;

	@InjectView(R.id.tv_action_title)
	TextView tvActionTitle;

	@InjectView(R.id.move_viewpager)
	ViewPager viewPager;
	
	private GestureDetector detector;
	//存放ImageView的集合
	private List<View> pageList=new ArrayList<View>();
	//当前页数
	private int week = 1;

	public static int[] bArray= new int[]{
		R.drawable.d2_1,   R.drawable.d2_2, 	R.drawable.d2_3, 	R.drawable.d2_4,  
		R.drawable.d2_5, 	R.drawable.d2_6,    R.drawable.d2_7 , 	R.drawable.d2_8,  
		R.drawable.d2_9,   R.drawable.d2_10,   R.drawable.d2_11,	R.drawable.d2_12,  
		R.drawable.d2_13 , R.drawable.d2_14,   R.drawable.d2_15,  R.drawable.d2_16, 
		R.drawable.d2_17,	R.drawable.d2_18,  R.drawable.d2_19,  R.drawable.d2_20, 
		R.drawable.d2_21,  R.drawable.d2_22,  R.drawable.d2_23,  R.drawable.d2_24, 
		R.drawable.d2_25,  R.drawable.d2_26,  R.drawable.d2_27,  R.drawable.d2_28, 
		R.drawable.d2_29,  R.drawable.d2_30,  R.drawable.d2_31,  R.drawable.d2_32, 
		R.drawable.d2_33,  R.drawable.d2_34,  R.drawable.d2_35,  R.drawable.d2_36, 
		R.drawable.d2_37,  R.drawable.d2_38,  R.drawable.d2_39,  R.drawable.d2_40};
	
	public static int[] mArray= new int[]{
		R.drawable.d3_1,   R.drawable.d3_2, 	R.drawable.d3_3, 	R.drawable.d3_4,  
		R.drawable.d3_5, 	R.drawable.d3_6,    R.drawable.d3_7 , 	R.drawable.d3_8,  
		R.drawable.d3_9,   R.drawable.d3_10,   R.drawable.d3_11,	R.drawable.d3_12,  
		R.drawable.d3_13 , R.drawable.d3_14,   R.drawable.d3_15,  R.drawable.d3_16, 
		R.drawable.d3_17,	R.drawable.d3_18,  R.drawable.d3_19,  R.drawable.d3_20, 
		R.drawable.d3_21,  R.drawable.d3_22,  R.drawable.d3_23,  R.drawable.d3_24, 
		R.drawable.d3_25,  R.drawable.d3_26,  R.drawable.d3_27,  R.drawable.d3_28, 
		R.drawable.d3_29,  R.drawable.d3_30,  R.drawable.d3_31,  R.drawable.d3_32, 
		R.drawable.d3_33,  R.drawable.d3_34,  R.drawable.d3_35,  R.drawable.d3_36, 
		R.drawable.d3_37,  R.drawable.d3_38,  R.drawable.d3_39,  R.drawable.d3_40};
		
	public static int[] cArray= new int[]{
		R.drawable.d4_1,   R.drawable.d4_2, 	R.drawable.d4_3, 	R.drawable.d4_4,  
		R.drawable.d4_5, 	R.drawable.d4_6,    R.drawable.d4_7 , 	R.drawable.d4_8,  
		R.drawable.d4_9,   R.drawable.d4_10,   R.drawable.d4_11,	R.drawable.d4_12,  
		R.drawable.d4_13 , R.drawable.d4_14,   R.drawable.d4_15,  R.drawable.d4_16, 
		R.drawable.d4_17,	R.drawable.d4_18,  R.drawable.d4_19,  R.drawable.d4_20, 
		R.drawable.d4_21,  R.drawable.d4_22,  R.drawable.d4_23,  R.drawable.d4_24, 
		R.drawable.d4_25,  R.drawable.d4_26,  R.drawable.d4_27,  R.drawable.d4_28, 
		R.drawable.d4_29,  R.drawable.d4_30,  R.drawable.d4_31,  R.drawable.d4_32, 
		R.drawable.d4_33,  R.drawable.d4_34,  R.drawable.d4_35,  R.drawable.d4_36, 
		R.drawable.d4_37,  R.drawable.d4_38,  R.drawable.d4_39,  R.drawable.d4_40};
	
	/**
	 * Static and shared by every instance. The adapter indexes it with the same position as
	 * pageList, so both must hold the same number of entries (40 for each table here).
	 */
	public static int[] showArray = mArray;

	@Override
	protected int layoutResId() {
		return R.layout.activity_babyimage;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// Defaults to week 1 when the intent carries no week extra.
		week = getIntent().getIntExtra("week", 1);
		tvActionTitle.setText("第" + week + "周");
		// The page list must be filled before the adapter is set, because getCount reads its size.
		setPageImage(mArray);
		viewPager.setAdapter(new ViewPageAdapter());
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				// The title changes only when pages exist. For example, selecting position 3 sets
				// week to 4 and the title to 第4周.
				if(pageList.size() > 0){
					week = arg0 + 1;
					tvActionTitle.setText("第" + week + "周");
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		// Passing false jumps straight to the page instead of animating through the weeks before
		// it.
		viewPager.setCurrentItem(week - 1, false);
	}

	@OnClick(R.id.ll_action_left)
	void onClickBack() {
		oThis.finish();
		AnimUtils.inRightOutleft(oThis);
	}

	/**
	 * Rebuilds pageList with one empty ImageView per entry, tagged with its 1-based week number,
	 * and makes array the table that instantiateItem reads from.
	 */
	private void setPageImage(int[] array) {
		pageList.clear();
		for(int i = 0; i < array.length; i++){
			ImageView image = new ImageView(this);
	    	image.setTag(i + 1);
			showArray = array;
			pageList.add(image);
		}
	}
	
	@SuppressLint("NewApi")
	public void click(View view){
		Button btn = (Button) view;
		btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.video_btn_red));
		btn.setTextColor(getResources().getColor(R.color.white));
		switch (btn.getId()) {
		case R.id.video_btn_bc:
			//设置适配的图片
			setPageImage(bArray);
			// A new adapter is needed because pageList was rebuilt, and setting it moves the pager
			// back to position 0.
			viewPager.setAdapter(new ViewPageAdapter());
			//恢复其他按钮的样式
			btn_cc.setBackgroundDrawable(getResources().getDrawable(R.drawable.video_btn_white));
			btn_mx.setBackgroundDrawable(getResources().getDrawable(R.drawable.video_btn_white));
			btn_cc.setTextColor(getResources().getColor(R.color.text_pink2));
			btn_mx.setTextColor(getResources().getColor(R.color.text_pink2));
			break;
			
		case R.id.video_btn_mx:
			//设置适配的图片
			setPageImage(mArray);
			viewPager.setAdapter(new ViewPageAdapter());
			//恢复其他按钮的样式
			btn_bc.setBackgroundDrawable(getResources().getDrawable(R.drawable.video_btn_white));
			btn_cc.setBackgroundDrawable(getResources().getDrawable(R.drawable.video_btn_white));
			btn_bc.setTextColor(getResources().getColor(R.color.text_pink2));
			btn_cc.setTextColor(getResources().getColor(R.color.text_pink2));
			break;
				
		case R.id.video_btn_cc:
			//设置适配的图片
			setPageImage(cArray);
			viewPager.setAdapter(new ViewPageAdapter());
			//恢复其他按钮的样式
			btn_bc.setBackgroundDrawable(getResources().getDrawable(R.drawable.video_btn_white));
			btn_mx.setBackgroundDrawable(getResources().getDrawable(R.drawable.video_btn_white));
			btn_bc.setTextColor(getResources().getColor(R.color.text_pink2));
			btn_mx.setTextColor(getResources().getColor(R.color.text_pink2));
			break;

		default:
			break;
		}
		// Returns the pager to the week shown before the switch, since the new adapter started at
		// position 0.
		viewPager.setCurrentItem(week - 1, false);
	}

	//适配图片
	class ViewPageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Page count follows pageList, which setPageImage keeps at the table length.
			return pageList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Pages are the ImageViews themselves, so the key returned by instantiateItem is
			// compared by identity.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager)container).removeView(pageList.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// The bitmap is decoded only when the pager creates this page, and the same ImageView
			// from pageList is reused each time.
			View view =pageList.get(position);
			int id = showArray[position];
			// An id of -1 marks a page with no picture, which gets the placeholder background
			// instead of a decode.
			if(id == -1)
			{
				//NoImage,代表空白的图，没有任何信息
				view.setBackgroundResource(R.drawable.video_null);		
			}
			else
			{
				Bitmap bmp=readBitMap(BabyImageActivity.this, id);
				Drawable drawable = new BitmapDrawable(bmp);
				view.setBackgroundDrawable(drawable);
			}
			((ViewPager) container).addView(view, 0);
			return view;
		}
	}

	/**
	 * Decodes a drawable resource in RGB_565, which uses two bytes per pixel instead of four for
	 * ARGB_8888. The purgeable flags let older Android versions reclaim the pixel memory. The
	 * stream is closed in finally, and a close failure is ignored. BitmapFactory returns null when
	 * it cannot decode the data.
	 */
	public static Bitmap readBitMap ( Context context,  int resId){
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, opt);  
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
	} 
}
