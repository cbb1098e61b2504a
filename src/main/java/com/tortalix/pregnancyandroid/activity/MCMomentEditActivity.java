/*
 * Lets a logged-in user compose a moment with text, a date and pictures, then uploads the pictures
 * and saves the moment. paths holds the chosen files in order, and imageAdds mirrors them for the
 * grid with a trailing add-placeholder. Each picker appends to both lists and recomputes the size
 * label. Saving validates the input and asks for confirmation, then uploads each picture to an OSS
 * bucket on a background task. It then fills in the moment received through the intent and posts
 * it, announces the server's copy on the event bus and finishes. The compress toggle decides
 * whether original bytes or re-encoded JPEGs are sent, and the size label follows the same rule.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSData;
import com.easemob.chatuidemo.utils.CommonUtils;
import com.squareup.otto.Subscribe;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.ImageAddAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.dialog.ActionSheetDialog;
import com.tortalix.pregnancyandroid.model.ImageAdd;
import com.tortalix.pregnancyandroid.model.MCMoment;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.PictureUtil;
import com.tortalix.pregnancyandroid.util.URLUtils;
import com.tortalix.pregnancyandroid.util.UUIDGenerator;
import com.tortalix.pregnancyandroid.view.MyPopupWindow;
import com.tortalix.pregnancyandroid.view.MyWheelView;
import com.tortalix.pregnancyandroid.widget.NoScrollGridView;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册新增资料
 */
public class MCMomentEditActivity extends BaseActivity {

	@InjectView(R.id.tv_action_title)
	TextView tvActionTitle;
	@InjectView(R.id.tv_action_right)
	TextView tvActionRight;
	@InjectView(R.id.et_content)
	EditText etContent;
	@InjectView(R.id.tb_compress_pic)
	ToggleButton swCompressPic;
	@InjectView(R.id.tv_pic_size)
	TextView tvPicSize;
	@InjectView(R.id.sv)
	ScrollView sv;
	@InjectView(R.id.gv_img)
	NoScrollGridView gvImg;
	@InjectView(R.id.tv_add)
	TextView tvAdd;
	@InjectView(R.id.tv_date)
	TextView tvDate;

	/**
	 * Grid rows: one type 0 entry per picture, followed by a single type 1 placeholder that opens
	 * the picker.
	 */
	private ImageAddAdapter adapter;
	private List<ImageAdd> imageAdds=new ArrayList<>();
	/**
	 * File paths to upload, in the order they were added; the upload loop reads this list, not
	 * imageAdds.
	 */
	private List<String> paths=new ArrayList<>();
	private OSSService ossService= MyApplication.ossService;
	/**
	 * Resolved when the activity is constructed from the application's shared service, so that
	 * service must already be set up by then.
	 */
	private OSSBucket bucket= MyApplication.ossService.getOssBucket("yoyub");//获取bucket
	/**
	 * The moment passed in through the intent; when the upload finishes, photos, summary and date
	 * are written into it before it is sent.
	 */
	private MCMoment mcMoment;
	/**
	 * The same JPEG quality drives both the size estimate and the compressed upload, so the shown
	 * size matches what is sent.
	 */
	public static int QUALITY_RATE=30;//压缩比例

	@Override
	protected int layoutResId() {
		return R.layout.activity_mc_moment_edit;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// Cast without a null check, and the save path calls methods on it, so callers must supply
		// this extra.
		mcMoment= (MCMoment) getIntent().getSerializableExtra("mcMoment");
		tvActionTitle.setText("甜蜜时刻");
		tvActionRight.setText("保存");
		// Lets the text box scroll its own content inside the scroll view. While a finger is down,
		// the parent is told not to take the gesture, and on ACTION_UP interception is allowed
		// again. Returning false keeps normal EditText handling.
		etContent.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				// Disallow the touch request for parent scroll on touch of child view
				v.getParent().requestDisallowInterceptTouchEvent(true);
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_UP:
						v.getParent().requestDisallowInterceptTouchEvent(false);
						break;
				}
				return false;
			}
		});

		gvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, final View view,
									int position, long id) {
				ImageAdd ia= (ImageAdd) parent.getItemAtPosition(position);
				// Only the placeholder (type 1) reacts; tapping a picture does nothing here.
				if (ia.type==1){
					onClickAddImg();
				}
			}

		});
		// paths is still empty at this point, so the grid starts with only the placeholder and
		// tvAdd shown.
		initGridView(paths);
	}

	@OnClick(R.id.ll_action_left)
	void onClickBack(){
		finish();
	}

	private MyPopupWindow myPopupWindow=null;
	@OnClick(R.id.rl_date)
	void onClickDate(){
		// Tapping the date row while the popup is open closes it instead of opening a second one.
		if (myPopupWindow!=null){
			myPopupWindow.dismiss();
			myPopupWindow=null;
			return;
		}
		MyWheelView wheelView=new MyWheelView(this, new MyWheelView.CallBack() {
			@Override
			public void onScrollFinished(Date date) {
				// The label updates each time the wheel stops, so the date is already in tvDate
				// before the confirm button is pressed.
				tvDate.setText(MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd,date));
			}
		});

		myPopupWindow=new MyPopupWindow(this, tvDate, wheelView.getView(), new MyPopupWindow.BackListenImpl() {
			@Override
			public void Cancle() {
				// Cancel clears the chosen date, so save refuses until a date is picked again.
				myPopupWindow.dismiss();
				myPopupWindow=null;
				tvDate.setText("");
			}

			@Override
			public void BtnSure() {
				myPopupWindow.dismiss();
				myPopupWindow=null;
			}
		});

	}

	@OnClick(R.id.tb_compress_pic)
	void onClickSwPic(){
		// Toggling changes which measurement applies, so the label is recomputed for the current
		// paths.
		calculatePicsSize(paths);
	}

	@OnClick(R.id.tv_action_right)
	public void onClick() {
		// Checks run in this order: logged in, some text or a picture, a date chosen, and that
		// date not after now. The first failure shows a message and stops.
		if (!MyApplication.getInstance().isLogin()){
			MessageUtils.showMsgDialogClick(oThis, "是否立即登录？", "该功能需要登陆后才能使用", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(oThis,LoginActivity.class);
					startActivity(intent);
				}
			},null);
			return;
		}
		if (TextUtils.isEmpty(etContent.getText().toString())
				&& paths.size()==0) {
			Toast.makeText(oThis, "没有任何内容，不能保存", Toast.LENGTH_SHORT).show();
			return;
		}

		if (TextUtils.isEmpty(tvDate.getText().toString())){
			Toast.makeText(oThis,"请选择日期",Toast.LENGTH_SHORT).show();
			return;
		}

		if (MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd,tvDate.getText().toString()).after(new Date())){
			Toast.makeText(oThis,"日期不能在今天之后",Toast.LENGTH_SHORT).show();
			return;
		}

		String str = "确定保存吗？";

		MessageUtils.showMsgDialogClick(oThis, "", str,new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openProDialog("上传图片");
						// A checked toggle means sending the original files, hence the negation:
						// when unchecked, the upload is compressed.
						uploadPics(!swCompressPic.isChecked());
					}
				},
				null);
	}


	void onClickAddImg(){

		if (gvImg.getChildCount()<=9){
			new ActionSheetDialog(oThis)
					.builder()
					.setCancelable(false)
					.setCanceledOnTouchOutside(false)
					.addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue,
							new ActionSheetDialog.OnSheetItemClickListener() {
								@Override
								public void onClick(int which) {
									selectPicFromLocal();
								}
							})
					.addSheetItem("相机拍摄", ActionSheetDialog.SheetItemColor.Blue,
							new ActionSheetDialog.OnSheetItemClickListener() {
								@Override
								public void onClick(int which) {
									selectPicFromCamera();
								}
							})
					.show();
		}else {
			Toast.makeText(oThis,"最多可添加9张图片",Toast.LENGTH_SHORT).show();
		}

	}

	public void selectPicFromCamera() {
		if (!CommonUtils.isExitsSdcard()) {
			String st = getResources().getString(R.string.sd_card_does_not_exist);
			Toast.makeText(
					getApplicationContext(),
					st,Toast.LENGTH_SHORT).show();
			return;
		}

		Album.camera(oThis)
				.image() // Image capture.
				.onResult(new Action<String>() {
					@Override
					public void onAction(@NonNull String result) {
						// The captured file is added to paths and to the grid before the size is
						// recounted.
						paths.add(result);
						addImageView(result);
						calculatePicsSize(paths);
					}
				})
				.onCancel(new Action<String>() {
					@Override
					public void onAction(@NonNull String result) {

					}
				})
				.start();
	}

	/**
	 * select image from local gallery
	 */
	public void selectPicFromLocal() {

		Album.image(oThis)
				.multipleChoice()
				.widget(
						Widget.newDarkBuilder(oThis)
								.title("相册")
								.statusBarColor(ContextCompat.getColor(oThis, R.color.text_pink2)) // StatusBar color.
								.toolBarColor(ContextCompat.getColor(oThis, R.color.text_pink2)) // Toolbar color.
								.navigationBarColor(ContextCompat.getColor(oThis, R.color.text_pink2)) // Virtual NavigationBar color.
								.mediaItemCheckSelector(ContextCompat.getColor(oThis, R.color.albumSelectorNormal), ContextCompat.getColor(oThis, R.color.text_pink2)) // Photo or video selection check color.
								.bucketItemCheckSelector(ContextCompat.getColor(oThis, R.color.albumSelectorNormal), ContextCompat.getColor(oThis, R.color.text_pink2)) // Picture folder ticks the color of the selection.
								.build()
				)
				.camera(true)
				.selectCount(10-imageAdds.size())
				.columnCount(2)
				.onResult(new Action<ArrayList<AlbumFile>>() {
					@Override
					public void onAction(@NonNull ArrayList<AlbumFile> result) {
						// This local list shadows the field; the field is reached through
						// MCMomentEditActivity.this.
						List<String> paths = new ArrayList<>();
						for (AlbumFile albumFile : result) {
							paths.add(albumFile.getPath());
						}
						MCMomentEditActivity.this.paths.addAll(paths);
						for (int i=0;i<paths.size();i++){
							addImageView(paths.get(i));
						}
						calculatePicsSize(MCMomentEditActivity.this.paths);
					}
				})
				.onCancel(new Action<String>() {
					@Override
					public void onAction(@NonNull String result) {
					}
				})
				.start();
	}

	/**
	 * Rebuilds imageAdds and a new adapter from scratch, with one type 0 entry per path and the
	 * placeholder appended last.
	 */
	private void initGridView(List<String> paths) {
		imageAdds=new ArrayList<>();
		for (int i=0;i<paths.size();i++){
			ImageAdd ia=new ImageAdd();
			ia.type=0;
			ia.path=paths.get(i);
			imageAdds.add(ia);
		}

		ImageAdd imageAdd=new ImageAdd();
		imageAdd.type=1;
		imageAdds.add(imageAdd);

		adapter=new ImageAddAdapter(oThis,imageAdds);
		gvImg.setAdapter(adapter);

		// tvAdd shows only while the grid holds nothing but the placeholder.
		if (imageAdds.size()>1){
			tvAdd.setVisibility(View.GONE);
		}else {
			tvAdd.setVisibility(View.VISIBLE);
		}
	}

	private void addImageView(String path) {
		ImageAdd ia=new ImageAdd();
		ia.type=0;
		ia.path=path;
		// Inserting at size-1 keeps the placeholder last. With two pictures plus the placeholder,
		// the new picture goes to index 2 and the placeholder moves to 3.
		imageAdds.add(imageAdds.size()-1,ia);
		adapter.notifyDataSetChanged();

		if (imageAdds.size()>1){
			tvAdd.setVisibility(View.GONE);
		}else {
			tvAdd.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 计算传进来的路径图片总大小
	 * */
	private void calculatePicsSize(final List<String> paths){

		// With no paths, the no-picture text is shown directly and no background work starts.
		if (paths.size()==0){
			refreshPicSize(0L);
		}else {
			// Checked means the originals will be sent, so the on-disk file sizes are summed on
			// the calling thread. Otherwise each picture is downscaled and JPEG-encoded off the
			// main thread, behind a progress dialog, to measure its compressed size.
			if (swCompressPic.isChecked()){
				long length=0;
				for (int i=0;i<paths.size();i++){
					File file=new File(paths.get(i));
					length+=file.length();
				}
				refreshPicSize(length);
			}else {
				openProDialog("正在计算图片大小");

				new AsyncTask<Void,Void,Long>(){

					@Override
					protected Long doInBackground(Void... params) {
						long length=0;
						for (int i=0;i<paths.size();i++){
							Bitmap bitmap = PictureUtil.getSmallBitmap(paths.get(i));
							ByteArrayOutputStream baos = new ByteArrayOutputStream();
							// Compressed uploads are always sent as JPEG, so PNG sources are
							// estimated as JPEG too.
							bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY_RATE, baos);
							length+=baos.toByteArray().length;
						}
						return length;
					}

					@Override
					protected void onPostExecute(Long aLong) {
						closeProDialog();
						super.onPostExecute(aLong);
						refreshPicSize(aLong);
					}
				}.execute();
			}
		}

	}

	/**
	 * Posts to the UI thread, so it can be called from any thread. The unit comes from integer
	 * division: 800 bytes shows 800B; 1536 gives 1536/1024 = 1, shown as 1K; 3145728 shows 3.0M
	 * with one decimal.
	 */
	private void refreshPicSize(final Long length){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				if (length==0){
					tvPicSize.setText("当前无图片");
				}else {
					if (length/1024<1){
						tvPicSize.setText(String.format("图片大小约%dB",length));
					}else if (length/(1024*1024)<1){
						tvPicSize.setText(String.format("图片大小约%dK",length/1024));
					}else {
						tvPicSize.setText(String.format("图片大小约%.1fM",length/(1024*1024.0)));
					}
				}
			}
		});

	}

	/**
	 * Sends the moment serialized as JSON under momentJson. A success value of 0 means it was
	 * saved: the first element of the returned data array is posted as ON_SAVE_MOMENT and the
	 * screen closes. Otherwise the server's err text is shown, or a connection-failure toast when
	 * the response is null, and the screen stays open.
	 */
	void reqSave(MCMoment mcMoment,final String url){

		Map<String, String> map = new HashMap<>();
		map.put("momentJson", JSON.toJSONString(mcMoment));

		new BaseAsyncTask(map,url){


			@Override
			protected void onPostExecute(JSONObject jsonObject) {
				closeProDialog();
				super.onPostExecute(jsonObject);
				if (jsonObject != null) {
					if (jsonObject.getInteger("success") == 0) {
						List<MCMoment> list=JSON.parseArray(jsonObject.getString("data"), MCMoment.class);
						MCMoment m= list.get(0);
						BusProvider.getBus().post(new BusEvent("ON_SAVE_MOMENT",m));
						finish();

					} else {
						Toast.makeText(oThis,jsonObject.getString("err"),Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(oThis,"服务器连接失败", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}


	/**
	 * Uploads paths in order on a background thread, one blocking upload per picture, and collects
	 * the generated object names. The first OSS or I/O failure ends the loop and returns false,
	 * and onPostExecute then only shows a retry message.
	 */
	void uploadPics(final boolean isCompress){
		new AsyncTask<Void,Integer,Boolean>(){

			List<String> filenames=new ArrayList<>();
			@Override
			protected Boolean doInBackground(Void... params) {

				for (int i=0;i<paths.size();i++){
					// One-based, so index 0 is reported as picture 1.
					publishProgress(i+1);

					//本地处理图片的路径
					String filePath = paths.get(i);
					try {
						// The object name is today's date, a full UUID and an extension matching
						// the uploaded bytes, stored under the "community/" prefix.
						String today=MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd,new Date());
						//随机文件名
						String newFileName =today+ "_"
								+ UUIDGenerator.getFullUUID() //文件重命名
								+(!isCompress && filePath.endsWith(".png")?".png":".jpg");
						ByteArrayOutputStream baos = new ByteArrayOutputStream();

						// When compressing, the downscaled bitmap is re-encoded as JPEG at
						// QUALITY_RATE. Otherwise the file bytes are copied unchanged in 8 KB
						// chunks, and the stream is closed even if a read fails.
						if (isCompress){
							Bitmap bitmap= PictureUtil.getSmallBitmap(filePath);
							bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY_RATE, baos);
						}else {
							FileInputStream fis=new FileInputStream(filePath);
							try {
								byte[] buf=new byte[8192];
								int n;
								while ((n=fis.read(buf))!=-1){
									baos.write(buf,0,n);
								}
							} finally {
								fis.close();
							}
						}
						byte[] datatoUpload=baos.toByteArray();

						OSSData data = ossService.getOssData(bucket, "community/"+newFileName);
						// The content type follows the extension chosen above, so it matches the
						// encoding actually used.
						data.setData(datatoUpload, newFileName.endsWith(".png")?"image/png":"image/jpeg"); //设置需要上传的数据

						data.upload();//阻塞执行上传

						// The name is recorded only after upload returns, so filenames lists just
						// the stored objects, in path order.
						filenames.add(newFileName);
					} catch (OSSException e) {
						e.printStackTrace();
						return false;
					} catch (IOException e) {
						e.printStackTrace();
						return false;
					}
				}


				return true;
			}

			@Override
			protected void onPostExecute(Boolean aBoolean) {
				closeProDialog();
				super.onPostExecute(aBoolean);
				if (!aBoolean){
					Toast.makeText(oThis,"图片上传失败，请重试",Toast.LENGTH_SHORT).show();
				}else {
					try {
						mcMoment.clone();
						// Joins one public address per object with commas and drops the trailing
						// comma. With no pictures, photos stays empty and the moment's existing
						// photos are left unchanged.
						String photos = "";
						for (int i = 0; i < filenames.size(); i++) {
							photos += "http://storage.example/community/" + filenames.get(i) + ",";
						}
						if (photos.length() > 0) {
							photos = photos.substring(0, photos.length() - 1);
						}
						if (!TextUtils.isEmpty(photos)) {
							mcMoment.setPhotos(photos);
						}

						// Each field is overwritten only when the screen has a value, so blank
						// inputs keep what the passed-in moment already held.
						if (!TextUtils.isEmpty(etContent.getText().toString())) {
							mcMoment.setSummary(etContent.getText().toString());
						}
						if (!TextUtils.isEmpty(tvDate.getText().toString())) {
							// The picked date, shown as yyyy_MM_dd, is parsed and stored again
							// with the date-time pattern.
							mcMoment.setOccurtDate(MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd_HH_mm_ss,MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd,tvDate.getText().toString())));
						}

						// A new progress dialog covers the save request; reqSave closes it when
						// the response arrives.
						openProDialog("");
						reqSave(mcMoment, URLUtils.URL_HC_SAVE_MOMENT);
					}catch (CloneNotSupportedException e){
						e.printStackTrace();
					}

				}

			}

			@Override
			protected void onProgressUpdate(Integer... values) {
				super.onProgressUpdate(values);
				// Relabels the dialog opened before the upload with the picture currently being
				// sent.
				if (proDialog!=null){
					proDialog.setMessage(String.format("正在上传第%d张图片", values[0]));
				}
			}
		}.execute();
	}
	
	@Subscribe
	public void onBusEvent(BusEvent busEvent){
		// ON_DELETE_IMG carries the index of the removed picture. The (int) cast makes remove take
		// a position rather than an object, and the size label is then recomputed.
		if (busEvent.getCode().equals("ON_DELETE_IMG")){
			int position= (int) busEvent.getData();
			paths.remove(position);
			calculatePicsSize(paths);
		}
	}
}
