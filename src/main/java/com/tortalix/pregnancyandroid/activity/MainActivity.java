/*
 * Hosts the app's five-tab main screen and routes push notifications, login events and location
 * updates into it. Tabs are kept as one fragment each in a shared container and switched by hiding
 * one and showing another, with currentIndex tracking which is visible. init() builds the
 * fragments, starts push and FM logins when a user is logged in, and requests a version check. A
 * Handler carries delayed actions such as opening a clicked notification or switching to the mc
 * tab after its splash. Otto bus subscribers update the unread badge, open notifications and
 * repeat the login setup after a later log-in.
 */
package com.tortalix.pregnancyandroid.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.sys.utils.LogUtil;
import com.android.sys.utils.SharedPreferenceHelper;
import com.android.sys.utils.TextUtil;
import com.baidu.location.BDLocation;
import com.syteza.ngaripatient.AppSession;
import com.syteza.ngaripatient.http.BaseResponse;
import com.syteza.ngaripatient.http.DicItem;
import com.syteza.ngaripatient.http.HttpClient;
import com.selrozo.fm.api.Callback;
import com.selrozo.fm.api.FMClient;
import com.selrozo.fm.api.http.What;
import com.selrozo.fm.api.http.response.GetOrgResponse;
import com.selrozo.fm.api.util.FMURLUtils;
import com.selrozo.fm.ui.activity.FMWebActivity;
import com.readystatesoftware.viewbadger.BadgeView;
import com.squareup.otto.Subscribe;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.fragment.CommunityTabFragment;
import com.tortalix.pregnancyandroid.fragment.HomePageFragment;
import com.tortalix.pregnancyandroid.fragment.MCListFragment;
import com.tortalix.pregnancyandroid.fragment.MessageFragment;
import com.tortalix.pregnancyandroid.fragment.PersonInfoFragment;
import com.tortalix.pregnancyandroid.http.selrozo.request.GetLocationInfoRequest;
import com.tortalix.pregnancyandroid.http.selrozo.response.GetLocationInfoResponse;
import com.tortalix.pregnancyandroid.model.CommunityHead;
import com.tortalix.pregnancyandroid.model.CustomContent;
import com.tortalix.pregnancyandroid.model.PlanBody;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.otto.event.AfterMessageClassRefreshed;
import com.tortalix.pregnancyandroid.otto.event.AfterReadNotification;
import com.tortalix.pregnancyandroid.otto.event.OnClickNotification;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {

    /**
     * Array positions match the order of lls, so fragments[i] belongs to the tab layout
     * lls.get(i).
     */
    private Fragment[] fragments;
    private HomePageFragment homePageFragment;
    private MessageFragment messageFragment;
    private PersonInfoFragment personInfoFragment;
    private CommunityTabFragment communityFragment;
    private MCListFragment mcListFragment;
    /**
     * Index of the visible tab; 0 is the home tab that init() adds first.
     */
    private int currentIndex = 0;
    public static final String ACTION_REFRESH_UNREAD_COUNT = "action_refresh_unread_count";

    @InjectView(R.id.iv_message)
    ImageView ivMessage;

    @InjectViews({R.id.ll_home, R.id.ll_community, R.id.ll_mc, R.id.ll_message, R.id.ll_my})
    List<LinearLayout> lls;

    /**
     * Dispatches on message code: 1 opens MainPopActivity, 35 (posted from init) opens a clicked
     * push notification, and 34 (posted from onClickTab) switches to the tab index held in
     * msg.obj.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                startActivity(new Intent(MainActivity.this, MainPopActivity.class));
                AnimUtils.InDownOutDown(oThis);
            } else if (msg.what == 35) {
                onClickNotification((XGPushClickedResult) msg.obj);
            } else if (msg.what == 34) {
                // msg.obj is boxed as an Integer by onClickTab, so the cast and unboxing yield the
                // tab index.
                changeFragment((Integer) msg.obj);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected int layoutResId() {
        return R.layout.activity_main_pa;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Runs after super.init, where lls is expected to be injected already; it marks tab 0
        // selected to match currentIndex.
        lls.get(currentIndex).setSelected(true);
        homePageFragment = new HomePageFragment();
        messageFragment = new MessageFragment();
        personInfoFragment = new PersonInfoFragment();
        communityFragment = new CommunityTabFragment();
        mcListFragment = new MCListFragment();

        fragments = new Fragment[]{homePageFragment, communityFragment, mcListFragment, messageFragment, personInfoFragment};

        FragmentTransaction initTrx = getSupportFragmentManager().beginTransaction();
        if (savedInstanceState != null && getSupportFragmentManager().getFragments() != null) {
            // Fragments restored into the container are removed so the screen starts again at tab 0.
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f != null && f.getId() == R.id.fl_container) {
                    initTrx.remove(f);
                }
            }
        }
        // Removing the restored fragments and adding home share one transaction, so only the new
        // home fragment is left in the container.
        initTrx.add(R.id.fl_container, homePageFragment).commit();
        // messageFragment is added hidden for logged-in users so it is already in the manager, and
        // changeFragment only has to show it.
        if (MyApplication.getInstance().isLogin())
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, messageFragment).hide(messageFragment).commit();

        if (MyApplication.getInstance().isLogin()) {

            // Binds the push account to the logged-in user's id; a failure is only logged.
            XGPushManager.bindAccount(getApplicationContext(), MyApplication.getInstance().getUser_2().getId().toString(), new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {
                    LogUtil.d("SUCCESS to register xinge");
                }

                @Override
                public void onFail(Object data, int errCode, String msg) {
                    Log.e("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
                }
            });

            // restoreAppSessionData runs before the FM login because that call reads the mobile,
            // name and id card from AppSession.mCurrentPatient.
            AppSession.getInstance().restoreAppSessionData();
            FMClient.getInstance().login(MyApplication.getInstance().getUserInfoResponse().getBody().getId().toString(), AppSession.mCurrentPatient.getMobile(), AppSession.mCurrentPatient.getPatientName(), "",
                    AppSession.mCurrentPatient.getIdcard(), "", "", MyApplication.getInstance().getUser_2().getLastMenstrual(), new Callback() {
                        @Override
                        public void onSuccess(String s) {
                        }

                        @Override
                        public void onError(String s) {

                        }
                    });
            // The organization lookup runs only when the user has an access hospital id.
            if (MyApplication.getInstance().getUser_2().getAccessHospitalID() != null) {
                FMClient.getInstance().getOrgBy3PartID(MyApplication.getInstance().getUser_2().getAccessHospitalID().toString(), new Callback() {
                    @Override
                    public void onSuccess(String s) {
                        GetOrgResponse resp = JSON.parseObject(s, GetOrgResponse.class);
                        // The org is stored only when the response matches What.success and
                        // carries data; it is kept in MyApplication.fmOrg and persisted as JSON
                        // under "fmOrg", where the rent and coupon URLs read it.
                        if (resp.success == What.success && resp.data != null) {
                            MyApplication.fmOrg = resp.data;
                            sp.edit().putString("fmOrg", JSON.toJSONString(MyApplication.fmOrg)).commit();
                        }
                    }

                    @Override
                    public void onError(String s) {

                    }
                });
            }
        }

        //检查更新版本，保存user
        openProDialog("");
        // firstRun defaults to false when unset, and gravidaID is 0 for a guest. The progress
        // dialog opened just above is closed in the task's onPostExecute.
        reqCheckVersion(sp.getBoolean("firstRun", false), MyApplication.getInstance().isLogin() ? MyApplication.getInstance().getUser_2().getId() : 0, URLUtils.URLUPDATE);

        // When the activity was launched from a push click, the result is handled 1000 ms later
        // through message code 35 rather than right away.
        XGPushClickedResult click = (XGPushClickedResult) getIntent().getSerializableExtra("xgPushClickedResult");
        if (click != null) {
            Message message = Message.obtain();
            message.what = 35;
            message.obj = click;
            myHandler.sendMessageDelayed(message, 1000);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            int tabIndex = intent.getIntExtra("tabIndex", 0);
            // The tab index defaults to 0. It must lie in 0..4, because lls.get throws for any
            // other value. Routing through onClickTab keeps the login and splash rules.
            onClickTab(lls.get(tabIndex));
        }
    }

    /**
     * Sends firstRun and gravidaID as string parameters. On success 0 it reads the first element
     * of "data". A "gravida" object is saved under "user", and a "version" object triggers an
     * upgrade dialog whose confirm button passes "tagetUrl" to goToDownload. Any other success
     * value shows "err" in a toast, and a null result shows a connection failure toast.
     */
    public void reqCheckVersion(boolean firstRun, int gravidaID, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("firstRun", String.valueOf(firstRun));
        map.put("gravidaID", String.valueOf(gravidaID));
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(final JSONObject jsonObject) {
                // The dialog is closed first so it goes away on every branch, including failures.
                closeProDialog();
                super.onPostExecute(jsonObject);
                if (jsonObject != null) {
                    if (jsonObject.getInteger("success") == 0) {
                        final JSONObject jo = jsonObject.getJSONArray("data").getJSONObject(0);
                        if (jo.getJSONObject("gravida") != null) {
                            Log.d(tag, "gravida:" + jo.getString("gravida"));
                            sp.edit().putString("user", jo.getString("gravida")).commit();
                        }
                        if (jo.getJSONObject("version") != null) {
                            MessageUtils.showMsgDialogClick(oThis, "升级", "为了获得更好的用户体验，建议升级最新版本", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    goToDownload(jo.getJSONObject("version").getString("tagetUrl"));
                                }
                            }, null);
                        }
                    } else {
                        Toast.makeText(oThis, jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(oThis, "服务器连接失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    @OnClick({R.id.ll_home, R.id.ll_community, R.id.ll_mc, R.id.ll_message, R.id.ll_my})
    void onClickTab(View v) {
        int index = 0;
        for (int i = 0; i < lls.size(); i++) {
            // Reference equality is enough because lls holds the same view objects that the
            // listeners receive.
            if (lls.get(i) == v) {
                index = i;
                break;
            }
        }
        if (index == 3 && !MyApplication.getInstance().isLogin()) {
            Intent intent = new Intent(oThis, LoginActivity.class);
            startActivity(intent);
            AnimUtils.inRightOutleft(oThis);
            return;
        } else if (index == 2 && sp.getBoolean("mcFirst", true)) {
            startActivity(new Intent(oThis, MCSplashActivity.class));
            overridePendingTransition(0, 0);
            Message message = Message.obtain();
            message.what = 34;
            message.obj = index;
            myHandler.sendMessageDelayed(message, 2000);
            return;
        }
        changeFragment(index);
    }

    /**
     * Does nothing when the tab is already current. Otherwise it hides the current fragment, adds
     * the target only if the manager does not list it yet, and shows it. For example, a logged-in
     * user going from home (0) to message (3) only hides home and shows messageFragment, because
     * init already added it.
     */
    private void changeFragment(int index) {
        if (currentIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentIndex]);
            if (!getSupportFragmentManager().getFragments().contains(fragments[index])) {
                trx.add(R.id.fl_container, fragments[index]);
            }
            trx.show(fragments[index]);
            // commitAllowingStateLoss lets the delayed switch from the handler run even if state
            // was already saved.
            trx.commitAllowingStateLoss();

            // Tab highlighting moves together with the fragment, so exactly one of lls stays
            // selected.
            lls.get(currentIndex).setSelected(false);
            lls.get(index).setSelected(true);
            currentIndex = index;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed every time and opens the exit confirmation instead of leaving the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void exitApp() {
        AlertDialog outdialog = new AlertDialog.Builder(this).create();
        outdialog.setCanceledOnTouchOutside(false);
        outdialog.show();

        Window window = outdialog.getWindow();
        // The custom layout is set after show(), so it replaces the dialog's own content and the
        // buttons can be looked up on the shown dialog.
        window.setContentView(R.layout.exit_dialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog takes four fifths of the screen width; with screenwidth 1080 the width is
        // 1080 * 4 / 5 = 864 px.
        lp.width = screenwidth * 4 / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        Button left = (Button) outdialog.findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outdialog.dismiss();
                // The left button finishes this activity; the right button only closes the dialog.
                MainActivity.this.finish();
            }
        });
        Button right = (Button) outdialog.findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outdialog.dismiss();
            }
        });
    }

    @Subscribe
    public void onBusEvent(AfterMessageClassRefreshed afterMessageClassRefreshed) {
        int totalUnreadCount = afterMessageClassRefreshed.unreadCount;
        if (totalUnreadCount > 0) {
            if (ivMessage.getTag() == null) {
                BadgeView badgeView = new BadgeView(oThis, ivMessage);
                badgeView.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
                badgeView.setBadgeMargin(0, 0);
                badgeView.setTextSize(8);
                ivMessage.setTag(badgeView);
            }
            BadgeView badgeView = (BadgeView) ivMessage.getTag();
            badgeView.setText(totalUnreadCount > 99 ? "99+" : String.valueOf(totalUnreadCount));
            badgeView.show();
        } else if (ivMessage.getTag() != null) {
            BadgeView badgeView = (BadgeView) ivMessage.getTag();
            badgeView.hide();
        }
    }

    @Subscribe
    public void onBusEvent(OnClickNotification onClickNotification) {
        XGPushClickedResult xgPushClickedResult = onClickNotification.xgPushClickedResult;
        onClickNotification(xgPushClickedResult);
    }

    /**
     * Parses the notification's custom content and picks the target by its moudle code. 100 opens
     * the web page in param. 101 and 102 fetch a plan item by "planItemID". 201 to 204 open FM web
     * pages. 302 fetches a community topic by "communityID". Codes not listed do nothing.
     */
    public void onClickNotification(XGPushClickedResult xgPushClickedResult) {
        CustomContent customContent = JSON.parseObject(xgPushClickedResult.getCustomContent(), CustomContent.class);
        switch (customContent.moudle) {
            case 100: {//网页消息
                startActivity(new Intent(oThis, WebActivity.class).putExtra("url", customContent.param));
                break;
            }
            case 101: {//产检消息
                JSONObject jo = JSON.parseObject(customContent.param);
                openProDialog("");
                reqPlanBodyInspect(jo.getLong("planItemID"), URLUtils.URL_PLAN_BODY);
                break;
            }
            case 102: {//防疫接种消息
                JSONObject jo = JSON.parseObject(customContent.param);
                openProDialog("");
                reqPlanBodyVaccine(jo.getLong("planItemID"), URLUtils.URL_PLAN_BODY);
                break;
            }
            case 201: {//租房消息
                // The rent and coupon URLs depend on MyApplication.fmArea and fmOrg, which init
                // and the login handler fill in asynchronously.
                startActivity(new Intent(oThis, FMWebActivity.class).putExtra("url", FMURLUtils.getRentURL(MyApplication.fmArea, MyApplication.fmOrg)));
                break;
            }
            case 202: {//订单消息
                JSONObject jo = JSON.parseObject(customContent.param);
                startActivity(new Intent(oThis, FMWebActivity.class).putExtra("url", FMURLUtils.getOrderListURL(null, null, jo.getLong("orderLeaseID"))));
                break;
            }
            case 203: {//优惠券消息
                startActivity(new Intent(oThis, FMWebActivity.class).putExtra("url", FMURLUtils.getCouponListURL(MyApplication.fmArea, MyApplication.fmOrg)));
                break;
            }
            case 204: {//FM详情消息
                JSONObject jo = JSON.parseObject(customContent.param);
                startActivity(new Intent(oThis, FMWebActivity.class).putExtra("url", FMURLUtils.getFMDetailURL(null, null, jo.getLong("fmID"))));
                break;
            }
            case 302: {//话题消息
                JSONObject jo = JSON.parseObject(customContent.param);
                openProDialog("");
                reqCommunityHead(jo.getLong("communityID"), URLUtils.URL_COMMUNITY_BY_KEY);
                break;
            }
            default:
                break;
        }
        // AfterReadNotification is posted for every notification, including unknown modules, after
        // the matching request or activity start has been launched.
        AfterReadNotification afterReadNotification = new AfterReadNotification();
        afterReadNotification.xgPushClickedResult = xgPushClickedResult;
        BusProvider.getBus().post(afterReadNotification);
    }

    @Subscribe
    public void onBusEvent(BusEvent busEvent) {
        // The body runs only when the event code is "ON_LOG_IN". It repeats init's FM login and
        // organization lookup for a user who logs in while this screen is open.
        if (!busEvent.getCode().equals("ON_RECEIVE_MESSAGE") && busEvent.getCode().equals("ON_LOG_IN")) {
            AppSession.getInstance().restoreAppSessionData();
            FMClient.getInstance().login(MyApplication.getInstance().getUserInfoResponse().getBody().getId().toString(), AppSession.mCurrentPatient.getMobile(), AppSession.mCurrentPatient.getPatientName(), "",
                    AppSession.mCurrentPatient.getIdcard(), "", "", MyApplication.getInstance().getUser_2().getLastMenstrual(), new Callback() {
                        @Override
                        public void onSuccess(String s) {
                        }

                        @Override
                        public void onError(String s) {

                        }
                    });
            if (MyApplication.getInstance().getUser_2().getAccessHospitalID() != null) {
                FMClient.getInstance().getOrgBy3PartID(MyApplication.getInstance().getUser_2().getAccessHospitalID().toString(), new Callback() {
                    @Override
                    public void onSuccess(String s) {
                        GetOrgResponse resp = JSON.parseObject(s, GetOrgResponse.class);
                        if (resp.success == What.success && resp.data != null) {
                            MyApplication.fmOrg = resp.data;
                            sp.edit().putString("fmOrg", JSON.toJSONString(MyApplication.fmOrg)).commit();
                        }
                    }

                    @Override
                    public void onError(String s) {

                    }
                });
            }
            // Adds messageFragment hidden, as init does for a logged-in start, so a later switch
            // to the message tab only needs to show it. isAdded prevents adding it a second time.
            if (!messageFragment.isAdded())
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.fl_container, messageFragment)
                        .hide(messageFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        super.onReceiveLocation(bdLocation);
        final GetLocationInfoRequest request = new GetLocationInfoRequest();
        request.lat = String.valueOf(bdLocation.getLatitude());
        request.lng = String.valueOf(bdLocation.getLongitude());
        HttpClient.post(request, new HttpClient.onSuccessListener() {
            @Override
            public void onSuccess(BaseResponse response) {
                GetLocationInfoResponse resp = (GetLocationInfoResponse) response;
                DicItem current = new DicItem();
                // The first four characters of adcode become the city key; for adcode "330106" the
                // key is "3301". adcode must be at least four characters long.
                current.setKey(resp.adcode.substring(0, 4));
                current.setText(resp.city);
                current.fullArea = resp.province + " " + resp.city;
                DicItem last = JSON.parseObject(sp.getString("lastLocationCity", null), DicItem.class);
                // With no located city stored yet, the current city is saved as "area_info"
                // without asking.
                if (last == null) {
                    SharedPreferenceHelper.save(com.syteza.ngaripatient.home.MainActivity.class.getName(), "area_info", current);
                } else {
                    DicItem event = SharedPreferenceHelper.getObject(com.syteza.ngaripatient.home.MainActivity.class.getName(), "area_info", DicItem.class);
                    // A missing "area_info" or one with empty text is replaced by the session's
                    // default item and saved.
                    if (event == null || TextUtil.isNull(event.text)) {
                        event = AppSession.getInstance().getDefaultDicItem();
                        SharedPreferenceHelper.save(com.syteza.ngaripatient.home.MainActivity.class.getName(), "area_info", event);
                    }
                    // The switch prompt appears only when the located city differs from both the
                    // chosen area and the last located city, so declining once does not bring the
                    // prompt back for the same city.
                    if (!current.getKey().equals(event.getKey()) && !current.getKey().equals(last.getKey())) {
                        MessageUtils.showMsgDialogClick(oThis, "", String.format("是否切换到当前定位城市%s？", current.getText()), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferenceHelper.save(com.syteza.ngaripatient.home.MainActivity.class.getName(), "area_info", current);
                            }
                        }, null);
                    }
                }
                // The located city and the full response are stored on every success, whether or
                // not a prompt was shown.
                sp.edit().putString("lastLocationCity", JSON.toJSONString(current)).commit();
                sp.edit().putString("lastLocationArea", JSON.toJSONString(resp)).commit();
            }
        }, new HttpClient.onFailListener() {
            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * Fetches the topic for communityID after the caller has opened the progress dialog. It opens
     * TopicDetailActivity with the first returned item, shows a deleted-topic dialog for an empty
     * list, and shows a toast with "err" or a connection failure.
     */
    void reqCommunityHead(long communityID, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("communityID", String.valueOf(communityID));
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject result) {
                closeProDialog();
                super.onPostExecute(result);
                if (result != null) {
                    if (result.getInteger("success") == 0) {
                        List<CommunityHead> list = JSON.parseArray(result.getString("data"), CommunityHead.class);
                        if (list.isEmpty()) {
                            MessageUtils.showMsgDialogClick(oThis, "", "该话题已被删除", null);
                        } else {
                            startActivity(new Intent(oThis, TopicDetailActivity.class).putExtra("communityHead", list.get(0)));
                        }
                    } else {
                        ToastUtils.showToast(oThis, result.getString("err"));
                    }
                } else {
                    ToastUtils.showToast(oThis, "服务器连接失败！");
                }
            }
        }.execute();
    }

    /**
     * Same flow as reqCommunityHead, but for a checkup plan item: the first PlanBody opens
     * InspectDetailActivity.
     */
    void reqPlanBodyInspect(long planItemID, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("planItemID", String.valueOf(planItemID));
        new BaseAsyncTask(map, url) {

            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                closeProDialog();
                super.onPostExecute(jsonObject);
                if (jsonObject != null) {
                    if (jsonObject.getInteger("success") == 0) {
                        List<PlanBody> list = JSON.parseArray(jsonObject.getString("data"), PlanBody.class);
                        if (list.isEmpty()) {
                            MessageUtils.showMsgDialogClick(oThis, "", "该方案项已被删除", null);
                        } else {
                            startActivity(new Intent(oThis, InspectDetailActivity.class).putExtra("planBody", list.get(0)));
                        }
                    } else {
                        ToastUtils.showToast(oThis, jsonObject.getString("err"));
                    }
                } else {
                    ToastUtils.showToast(oThis, "服务器连接失败！");
                }
            }
        }.execute();
    }

    /**
     * Same as reqPlanBodyInspect, but the first PlanBody opens VaccineDetailActivity and its
     * childrenID is passed as a separate extra.
     */
    void reqPlanBodyVaccine(long planItemID, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("planItemID", String.valueOf(planItemID));
        new BaseAsyncTask(map, url) {

            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                closeProDialog();
                super.onPostExecute(jsonObject);
                if (jsonObject != null) {
                    if (jsonObject.getInteger("success") == 0) {
                        List<PlanBody> list = JSON.parseArray(jsonObject.getString("data"), PlanBody.class);
                        if (list.isEmpty()) {
                            MessageUtils.showMsgDialogClick(oThis, "", "该方案项已被删除", null);
                        } else {
                            PlanBody planBody = list.get(0);
                            startActivity(new Intent(oThis, VaccineDetailActivity.class).putExtra("planBody", planBody).putExtra("childrenID", planBody.getChildrenID()));
                        }
                    } else {
                        ToastUtils.showToast(oThis, jsonObject.getString("err"));
                    }
                } else {
                    ToastUtils.showToast(oThis, "服务器连接失败！");
                }
            }
        }.execute();
    }
}
