/*
 * Builds the patient home screen: a banner carousel, a grid of four function tiles, a horizontally
 * scrolling row of followed doctors, and a swipeable pager of recommended doctors with dot
 * indicators. onCreate checks the session, fixes the stored area code and looks up the views. It
 * then starts the recommended-doctor request at once and posts a delayed message whose handler
 * runs initData for the update check and the banner load. onResume requests the followed doctors
 * again on every return, so that row and its adapter are rebuilt each time. Taps that leave the
 * screen go through H5WebActivity with a numeric page code, plus a doctor id when a doctor was
 * tapped.
 */
package com.syteza.ngaripatient.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.sys.component.SysFragmentActivity;
import com.android.sys.component.adapter.AppBaseAdapter;
import com.android.sys.component.adapter.BaseRecyclerViewAdapter;
import com.android.sys.component.circleImageView.CircleImageView;
import com.android.sys.component.filppage.SysFlipPageView;
import com.android.sys.component.gridview.SysGridView;
import com.android.sys.component.listener.NoDoubleClickListener;
import com.android.sys.component.spinner.SysPopWindow2;
import com.android.sys.utils.SharedPreferenceHelper;
import com.android.sys.utils.TextUtil;
import com.syteza.ngaripatient.AppSession;
import com.syteza.ngaripatient.Config;
import com.syteza.ngaripatient.R;
import com.syteza.ngaripatient.home.data.MainGridViewAdapter;
import com.syteza.ngaripatient.home.data.MyConceredGridViewAdapter;
import com.syteza.ngaripatient.home.data.SlideImageLayout;
import com.syteza.ngaripatient.http.BaseResponse;
import com.syteza.ngaripatient.http.DicItem;
import com.syteza.ngaripatient.http.HttpClient;
import com.syteza.ngaripatient.http.request.DoctorsRecommendedForScrollRequest;
import com.syteza.ngaripatient.http.request.FindBannerForWXHealthRequest;
import com.syteza.ngaripatient.http.request.Patient_updatePatientUserInfoRequest;
import com.syteza.ngaripatient.http.request.SignOrRelationDoctorsRequest;
import com.syteza.ngaripatient.http.response.DoctorsRecommendedForScrollResponse;
import com.syteza.ngaripatient.http.response.OperationRecords_findDocByMpiIdForHealthResponse;
import com.syteza.ngaripatient.publicmodule.DoctorUtil;
import com.syteza.ngaripatient.publicmodule.selectdoctor.SelectAreaAddressEvent;
import com.syteza.ngaripatient.publicmodule.selectdoctor.data.DoctorGroupAdapter;
import com.syteza.ngaripatient.update.UpdateUtils;
import com.lidroid.xutils.util.CollectionUtils;
import com.ypy.eventbus.EventBus;

import eh.entity.base.Doctor;
import eh.entity.mpi.Patient;
import eh.entity.msg.Ad;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：首页(主页面)
 */
public class MainActivity extends SysFragmentActivity {
    /**
     * Scroll container around the followed-doctor grid; hidden when the response is empty and
     * shown otherwise.
     */
    private HorizontalScrollView hscroll_myconcer_doctor;

    private Doctor mCurrentDoctor;

    //功能模块列表
    private List<ModuleItem> mModuleList = new ArrayList<>();

    private MainGridViewAdapter mGridAdapter;

    private SysGridView mModuleGv;//功能展示gridView

    //我关注的医生模块控件
    private LinearLayout mLlMyconcerDoctor;//我关注的医生卡片
    /**
     * Its width and column count are set from the doctor count in requestMyConceredDoctor, so it
     * can be wider than the screen inside hscroll_myconcer_doctor.
     */
    private SysGridView mGvMyconcerDoctor;

    /**
     * Banner fragment looked up in initView and filled with titles, images and links in initData.
     */
    private SysFlipPageView mAdView;

    private int gridHeight = 0;//网格布局的高度

    /**
     * Message code that makes mHandler call initData.
     */
    private final int MSG_INITDATA = 0;

    private LinearLayout mLlBottomCicleview;//底部小圆圈

    /**
     * Only read by the switch in onEventMainThread, which has no case besides default.
     */
    private int type;

    /**
     * 底部小圆点数组
     */
    private ImageView[] mTips;
    /**
     * 推荐医生页面的View列表
     */
    private List<View> mContentViews = new ArrayList<>();

    /**
     * Shows one page per recommended doctor, or a single placeholder page when there are none.
     */
    private ViewPager mViewPager;
    private SlideImageLayout mSlideLayout = null;

    private BaseRecyclerViewAdapter<Doctor> mDoctorAdapter;

    /**
     * Replaced by a new adapter on every successful followed-doctor response.
     */
    private MyConceredGridViewAdapter mMyConceredGridViewAdapter;
    /**
     * Cleared and refilled on each response; it may end with a placeholder doctor whose doctorId
     * is -1.
     */
    private List<Doctor> mMyDoctorList = new ArrayList<>();

    /**
     * Rebuilt over mContentViews by initRecommendAdapter whenever the pages change.
     */
    private DoctorGroupAdapter mDoctorGroupAdapter;

    /**
     * The handler is created with the activity on the main thread, so initData runs there when the
     * delayed message arrives.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INITDATA:
                    initData();
                    break;
                default:
                    break;
            }
        }
    };
    SysPopWindow2 popWindowTitle;

    /**
     * If the session check fails, nothing after the base setup runs: no event registration, no
     * view lookup and no requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHintActionBar(R.layout.activity_main);
        mHintView.hideActionBar();
        //每个界面都需要重载这个方法以判断是否需要重新登录检查，确认是否需要重新登录
        //非法或为登录，被迫走登录流程，则不继续执行下一步的业务代码
        if (AppSession.getInstance().checkSessionValidate(this)) {
            mContext = this;
            EventBus.getDefault().register(this);
            //读取保存的地区信息，没有则使用默认地区
            event = SharedPreferenceHelper.getObject(getClass().getName(), "area_info", DicItem.class);
            if (event == null || TextUtil.isNull(event.text)) {
                event = AppSession.getInstance().getDefaultDicItem();
            }
            // Whatever key was loaded or defaulted, the next line replaces it with "1201", so the
            // saved and requested area is always that code. The substring step still needs a key
            // of at least four characters.
            event.key = event.getKey().substring(0, 4);
            //地区编码固定为1201
            event.key = "1201";
            // Saves the adjusted item so the next launch reads it back from the same place.
            SharedPreferenceHelper.save(getClass().getName(), "area_info", event);
            initView();
            // initData runs through the handler about 500 ms later, while the recommended-doctor
            // request below starts at once.
            mHandler.sendEmptyMessageDelayed(MSG_INITDATA, 500);
            // Must follow initView, because its callback writes to mViewPager and
            // mLlBottomCicleview.
            requestRecommondDoctor();
        }
    }


    /**
     * 请求我的关注数据
     */
    private void requestMyConceredDoctor() {
        // Asks for the first page (index 0) of at most 4 signed or related doctors of the current
        // patient, with tag 0.
        SignOrRelationDoctorsRequest baseRequest = new SignOrRelationDoctorsRequest();
        baseRequest.mpid = AppSession.mpid;
        baseRequest.tag = 0;
        baseRequest.index = 0;
        baseRequest.limit = 4;
        HttpClient.post(baseRequest, new HttpClient.onSuccessListener() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The list is cleared first, so repeated onResume calls do not pile up doctors.
                mMyDoctorList.clear();
                List<OperationRecords_findDocByMpiIdForHealthResponse.DoctorConsult> list = (OperationRecords_findDocByMpiIdForHealthResponse) response;
                // With no doctors, the row is hidden and the empty image and text are shown; both
                // open the doctor-selection page when tapped.
                if (list.size() == 0) {
                    hscroll_myconcer_doctor.setVisibility(View.GONE);
                    findViewById(R.id.img_empty).setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_empty_concereddoctor).setVisibility(View.VISIBLE);
                    findViewById(R.id.img_empty).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goToSelectDoctor();
                        }
                    });

                    findViewById(R.id.tv_empty_concereddoctor).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goToSelectDoctor();
                        }
                    });
                } else {
                    hscroll_myconcer_doctor.setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_empty_concereddoctor).setVisibility(View.GONE);
                    findViewById(R.id.img_empty).setVisibility(View.GONE);

                    if (list == null) {
                        list = new ArrayList<>();
                    }

                    // Keeps only the doctor object from each consult record.
                    for (int i = 0; i < list.size(); i++) {
                        mMyDoctorList.add(list.get(i).doctor);
                    }

                    // While the list holds fewer than ten doctors, a trailing placeholder with
                    // doctorId -1 is added as an extra tile. For example, 3 followed doctors give
                    // 4 columns.
                    if (mMyDoctorList.size() < 10) {
                        Doctor doctor = new Doctor();
                        doctor.doctorId = -1;
                        mMyDoctorList.add(doctor);
                    }

                    // Columns are 80dp wide, but each column reserves 84dp of grid width, which
                    // leaves 4dp between tiles. For example, 4 columns at density 2.0 give a 672px
                    // grid with 160px columns.
                    int addition = 80;
                    int numColumns = mMyDoctorList.size();

                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    float density = dm.density;
                    int gridviewWidth = (int) (numColumns * 84 * density);
                    int itemWidth = (int) (addition * density);

                    // A fixed pixel width lets the grid overflow so the horizontal scroll view can
                    // scroll it, and NO_STRETCH keeps each column at itemWidth.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                    mGvMyconcerDoctor.setLayoutParams(params);
                    mGvMyconcerDoctor.setColumnWidth(itemWidth);
                    mGvMyconcerDoctor.setStretchMode(GridView.NO_STRETCH);
                    mGvMyconcerDoctor.setNumColumns(numColumns);
                    mGvMyconcerDoctor.setFocusable(false);
                    // A new adapter is built on every response instead of updating the old one.
                    mMyConceredGridViewAdapter = new MyConceredGridViewAdapter(mContext, mMyDoctorList, R.layout.item_main_mydoctor);
                    mGvMyconcerDoctor.setAdapter(mMyConceredGridViewAdapter);
                    mMyConceredGridViewAdapter.setOnItemClickListener(new AppBaseAdapter.OnItemClick<Doctor>() {
                        @Override
                        public void onItemClick(View v, int position, Doctor item) {
                            try {
                                // The placeholder tile opens doctor selection; real doctors open
                                // their home page.
                                if (item.doctorId == -1) {
                                    goToSelectDoctor();
                                } else {
                                    goToDoctorHome(item);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    });
                }
            }
        }, new HttpClient.onFailListener() {
            // On failure the row keeps whatever the last successful response showed.
            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * 跳转到医生主页
     */
    private void goToDoctorHome(Doctor doctor) {

        // Team doctors open with page code 10 and others with 9; both pass the doctor id.
        if (doctor.getTeams()) {
            H5WebActivity.startActivity(this, 10, doctor.getDoctorId());
        } else {
            H5WebActivity.startActivity(this, 9, doctor.getDoctorId());
        }
    }

    /**
     * 跳转到选择医生界面
     */
    private void goToSelectDoctor() {
        // Opens page code 11 without a doctor id.
        H5WebActivity.startActivity(this, 11);
    }

    /**
     * Area item prepared in onCreate; its key is sent as the area of the recommendation request.
     */
    private DicItem event;
    /**
     * Replaced by the response's doctor list on each successful recommendation request.
     */
    private List<Doctor> mDoctorList = new ArrayList<>();

    /**
     * 请求推荐医生列表
     */
    private void requestRecommondDoctor() {
        // Recommendations are filtered by the area key and by the age and sex of
        // AppSession.mCurrentPatient.
        DoctorsRecommendedForScrollRequest request = new DoctorsRecommendedForScrollRequest();
        request.area = event.key;
        request.age = AppSession.mCurrentPatient.getAge();
        request.sex = AppSession.mCurrentPatient.getPatientSex();
        HttpClient.post(request, new HttpClient.onSuccessListener() {
            @Override
            public void onSuccess(BaseResponse response) {
                DoctorsRecommendedForScrollResponse res = (DoctorsRecommendedForScrollResponse) response;
                mDoctorList = res.doctors;
                // Both the page list and the pager's views are cleared before rebuilding, so pages
                // are not duplicated.
                mContentViews.clear();
                mViewPager.removeAllViews();
                // An empty or invalid list gives one centered placeholder page, and the dot row is
                // hidden.
                if (!CollectionUtils.isValid(mDoctorList)) {
                    TextView textView = new TextView(mContext);
                    textView.setText("暂无推荐医生");
                    textView.setTextColor(getResources().getColor(R.color.a818181));
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    textView.setLayoutParams(linearParams);
                    textView.setGravity(Gravity.CENTER);
                    mLlBottomCicleview.setVisibility(View.GONE);
                    mContentViews.add(textView);
                    // The adapter is still set so that the pager shows the placeholder page.
                    initRecommendAdapter();
                } else {
                    mLlBottomCicleview.setVisibility(View.VISIBLE);
                    final int size = mDoctorList.size();
                    // Inflates one view_doctor page per doctor, in response order.
                    for (int i = 0; i < size; i++) {
                        View view = View.inflate(mContext, R.layout.view_doctor, null);
                        CircleImageView iv_photo = (CircleImageView) view.findViewById(R.id.iv_photo);
                        ImageView iv_remarkicon = (ImageView) view.findViewById(R.id.iv_remarkicon);
                        LinearLayout lldocInfo = (LinearLayout) view.findViewById(R.id.lldocInfo);
                        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                        TextView tv_department_hospital = (TextView) view.findViewById(R.id.tv_department_hospital);
                        TextView view1 = (TextView) view.findViewById(R.id.tv_attending_disease);
                        TextView tv_remarknumber = (TextView) view.findViewById(R.id.tv_remarknumber);
                        final Doctor doctor = mDoctorList.get(i);
                        DoctorUtil.showAvatar(doctor, iv_photo);
                        tv_name.setText(doctor.getName() + " " + doctor.getProTitleText());
                        tv_department_hospital.setText(doctor.getProfessionText() + " " + doctor.getOrganText());
                        // A rating of 0 is shown as no rating, with grey text and an empty star.
                        if (doctor.rating == 0)
                        {
                            tv_remarknumber.setText("暂无评分");
                            tv_remarknumber.setTextColor(getResources().getColor(R.color.c0bfc0));
                            iv_remarkicon.setBackgroundResource(R.drawable.wujiaoxingimpty);
                        }
                        else {
                            tv_remarknumber.setText("" + doctor.rating);
                            tv_remarknumber.setTextColor(getResources().getColor(R.color.fec61d));
                            iv_remarkicon.setBackgroundResource(R.drawable.wujiaoxing);
                        }

                        // The info block and the avatar both open the same doctor page; doctor is
                        // final, so each listener keeps its own page's doctor.
                        lldocInfo.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onClickInternal(View v) {

                                goToDoctorHome(doctor);
                            }
                        });

                        iv_photo.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onClickInternal(View v) {
                                goToDoctorHome(doctor);
                            }
                        });
                        mContentViews.add(view);
                    }
                    initRecommendAdapter();
                    // One dot per doctor; the first is green because the pager starts on page 0.
                    mTips = new ImageView[size];
                    mLlBottomCicleview.removeAllViews();
                    for (int i = 0; i < size; i++) {
                        ImageView imageView = new ImageView(mContext);
                        final float scale = mContext.getResources().getDisplayMetrics().density;
                        // Dots are 5dp squares rounded half up (density 3.0 gives 15px); the 15
                        // right margin is in raw pixels.
                        LinearLayout.LayoutParams linerLayoutParames = new LinearLayout.LayoutParams((int) (5.0f * scale + 0.5f), (int) (5.0f * scale + 0.5f));
                        linerLayoutParames.setMargins(0, 0, 15, 0);
                        imageView.setLayoutParams(linerLayoutParames);
                        mTips[i] = imageView;
                        if (i == 0) {
                            mTips[i].setBackgroundResource(R.drawable.cicle_green);
                        } else {
                            mTips[i].setBackgroundResource(R.drawable.cicle_babyblack);
                        }
                        mLlBottomCicleview.addView(imageView, linerLayoutParames);
                    }

                    mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrollStateChanged(int status) {
                        }

                        @Override
                        public void onPageScrolled(int arg0, float arg1, int arg2) {
                        }

                        @Override
                        public void onPageSelected(int index) {
                            // Each dot is set green and then turned grey unless it is the selected
                            // index, so only one dot stays green. For example, selecting index 2
                            // of 4 leaves dots 0, 1 and 3 grey. The loop bound equals mTips.length
                            // because both come from the same doctor count.
                            for (int i = 0; i < mContentViews.size(); i++) {
                                mTips[i].setBackgroundResource(R.drawable.cicle_green);
                                if (index != i) {
                                    mTips[i].setBackgroundResource(R.drawable.cicle_babyblack);
                                }
                            }
                        }
                    });

                }
            }
        }, new HttpClient.onFailListener() {
            // On failure the pager keeps its current pages.
            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * Makes a new adapter each time mContentViews is rebuilt, then gives it to the pager.
     */
    private void initRecommendAdapter() {
        mDoctorGroupAdapter = new DoctorGroupAdapter(mContext, mContentViews);
        mViewPager.setAdapter(mDoctorGroupAdapter);
    }

    /**
     * Must run before any request callback touches these fields; onCreate calls it before starting
     * any request.
     */
    private void initView() {
        hscroll_myconcer_doctor = (HorizontalScrollView) findViewById(R.id.hscroll_myconcer_doctor);
        mLlMyconcerDoctor = (LinearLayout) findViewById(R.id.ll_my_concer_doctor);
        mGvMyconcerDoctor = (SysGridView) findViewById(R.id.gv_myconcer_doctor);
        mLlBottomCicleview = (LinearLayout) findViewById(R.id.ll_bottom_cicleview);
        mAdView = (SysFlipPageView) getSupportFragmentManager().findFragmentById(R.id.flippage_fragment);
        initGridView();
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mSlideLayout = new SlideImageLayout(this);
        // Lists the card id whose taps are handled in onClick below.
        setClickableItems(new int[]{R.id.ll_my_concer_doctor});
    }

    @Override
    public void onResume() {
        super.onResume();
        // Static fields record this class as the requester, and onEventMainThread checks the
        // second one before acting.
        SelectAreaAddressEvent.sRequestActivity = MainActivity.class;
        GetCompleteUserInfoParam.mGetCompleteUserInfoParamClass = MainActivity.class;
        // Runs on every resume, including the first one right after onCreate.
        requestMyConceredDoctor();//请求我的关注医生数据
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void resloveIntent(Intent intent) {

    }

    @Override
    public Object getInstanceParam(Object obj) {
        return null;
    }

    @Override
    public void handle(View view, Object param) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on the followed-doctors card opens page code 6.
        if (id == R.id.ll_my_concer_doctor) {
            H5WebActivity.startActivity(this, 6);

        }
    }

    @Override
    public void initData() {
        // Runs the update check before the banner request is sent.
        UpdateUtils.updateDirectly(this);
        FindBannerForWXHealthRequest requestAd = new FindBannerForWXHealthRequest();
        HttpClient.post(requestAd, new HttpClient.onSuccessListener() {
            @Override
            public void onSuccess(BaseResponse response) {
                try {
                    // The response is cast to a list of ads; a bad cast or a null list is caught
                    // below and only printed.
                    List<Ad> ads = (List<Ad>) response;
                    int size = ads.size();
                    // An empty list returns early and leaves the carousel untouched.
                    if (size == 0) {
                        return;
                    }
                    String[] arr = new String[size];//轮播文字描述数组
                    String[] imgurlarr = new String[size];//图片URL数组
                    String[] clickurlarr = new String[size];//点击图片URL数组
                    for (int i = 0; i < size; i++) {
                        arr[i] = ads.get(i).bannerName;
                        // Each photo path gets Config.HostPhotoUrl as its prefix, and the three
                        // arrays stay index-aligned per ad.
                        imgurlarr[i] = Config.HostPhotoUrl + ads.get(i).photo;
                        clickurlarr[i] = ads.get(i).link;
                    }
                    mAdView.setTitleArray(arr);
                    mAdView.setImgUrlArray(imgurlarr);
                    mAdView.setClickUrlArray(clickurlarr);
                    // The carousel starts only if the activity is not finishing, since the
                    // response can arrive after the user has left.
                    if (!isFinishing()) {
                        mAdView.startVender();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new HttpClient.onFailListener() {
            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * 初始化GridView
     */
    private void initGridView() {
        mModuleGv = (SysGridView) findViewById(R.id.gv_main_module);
        mModuleGv.isSetdividercolor(false);//功能展示gridview不设置分割线颜色

        //参数依次为：数据的id、图标资源id、背景资源id、标题、右上角数字、是否可点击
        mModuleList.add(new ModuleItem(0, R.drawable.ic_appoint, 0, getResources().getText(R.string.home_icon0), 0, true));
        mModuleList.add(new ModuleItem(1, R.drawable.ic_pay, 0, getResources().getText(R.string.home_icon1), 0, true));
        mModuleList.add(new ModuleItem(2, R.drawable.ic_qudan, 0, getResources().getText(R.string.home_icon2), 0, true));
        // Tile ids 0 to 3 are also the page codes that the click handler below passes to
        // H5WebActivity; this fourth tile is given canClick false.
        mModuleList.add(new ModuleItem(3, R.drawable.ic_daozhen, 0, getResources().getText(R.string.home_icon3), 0, false));

        mGridAdapter = new MainGridViewAdapter(mContext, mModuleList, R.layout.item_home_grid);
        mModuleGv.setAdapter(mGridAdapter);
        mGridAdapter.setOnItemClickListener(new AppBaseAdapter.OnItemClick<ModuleItem>() {
            @Override
            public void onItemClick(View v, int position, ModuleItem item) {
                // Opens H5WebActivity with the tile's id as the page code.
                H5WebActivity.startActivity(MainActivity.this, item.id);
            }
        });
    }

    /**
     * Data for one home tile: icon, background, label, corner count and whether it can be clicked.
     */
    public class ModuleItem implements Serializable {
        public int id;//数据的id
        public int iconResId;
        public int backgroundResId;
        public CharSequence description;
        public int count;
        public boolean canClick;

        public ModuleItem(int id, int iconResid, int backgroundid, CharSequence des, int count, boolean canClick) {
            this.id = id;
            this.iconResId = iconResid;
            this.backgroundResId = backgroundid;
            this.description = des;
            this.count = count;
            this.canClick = canClick;
        }

        /**
         * Reads the label from a string resource; canClick is not set here, so it stays false.
         */
        public ModuleItem(Context context, int id, int iconResid, int backgroundid, int desRes, int count) {
            this.id = id;
            this.iconResId = iconResid;
            this.backgroundResId = backgroundid;
            this.description = context.getResources().getText(desRes);
            this.count = count;
        }
    }

    /**
     * Acts only when this class was recorded as the requester in onResume; the switch on type has
     * only a default case.
     */
    public void onEventMainThread(GetCompleteUserInfoParam param) {
        if (GetCompleteUserInfoParam.mGetCompleteUserInfoParamClass == MainActivity.class) {
            switch (type) {
                default:
                    break;
            }
        }
    }

    /**
     * Writes the area's full name and key onto the shared AppSession.mCurrentPatient object itself
     * before sending it. On success, it saves the returned patient into the session under
     * mCurrentPatient.
     */
    private void update(DicItem e) {//更新病人信息
        Patient_updatePatientUserInfoRequest request = new Patient_updatePatientUserInfoRequest();
        Patient patient = AppSession.mCurrentPatient;
        patient.fullHomeArea = e.fullArea;
        patient.setHomeArea(e.getKey());
        request.patient = patient;
        HttpClient.post(request, new HttpClient.onSuccessListener() {
            @Override
            public void onSuccess(BaseResponse response) {
                Patient mPatient = (Patient) response;
                AppSession.saveAppSessionData("mCurrentPatient", mPatient);
            }
        }, new HttpClient.onFailListener() {
            @Override
            public void onFail(int code, String msg) {

            }
        });
    }
}
