/*
 * Lets the user pick a hospital for prenatal checks from a list fetched for one city, then saves
 * the choice to the user's profile and moves on to health card entry. initView takes the city
 * passed in the "cityMsg" extra and calls req, which shows a progress dialog and runs
 * CommentListTask with that city's code. The task's onPostExecute parses the reply into
 * mHospitalList and hands it to a new MyHospitalAdapter. Tapping a row fills the hospital fields
 * on a cloned user, plus a missing due date and birthday, and saves it through UserSaveHandler.
 * The application's user and the preferences get the hospital fields only in the success callback,
 * after which the activity moves on to HealthCardInputActivity and finishes.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.activeandroid.util.Log;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.CheckCitySecondInfo;
import com.tortalix.pregnancyandroid.model.Gravida;
import com.tortalix.pregnancyandroid.model.HospitalInfo;
import com.tortalix.pregnancyandroid.runner.UserSaveHandler;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.PreferencesUtils;
import com.tortalix.pregnancyandroid.util.StringUtil;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectHospitalActivity extends BaseActivity {

    //标题
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    //医院列表框
    @InjectView(R.id.hostitalsel_list)
    ListView hostitalselList;

    //用户地址
    private CheckCitySecondInfo checkCitySecondInfo;
    /**
     * Rebuilt on each successful response; it reads mHospitalList directly rather than holding its
     * own copy.
     */
    private MyHospitalAdapter hospitalAdapter;
    //产检医院信息
    private List<HospitalInfo> mHospitalList;


    @Override
    protected int layoutResId() {
        return R.layout.hostitalsel;
    }

    @Override
    public void initView() {
        tvActionTitle.setText("选择产检医院");
        //市级地址选择
        checkCitySecondInfo = (CheckCitySecondInfo) this.getIntent().getSerializableExtra("cityMsg");
        req(URLUtils.URLFINDYXTYYXXK);

    }

    @Override
    public void setListener() {
        //医院列表项选择
        hostitalselList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                try {
                    openProDialog("");
                    // Edits below go to the object returned by clone(); the application's user
                    // receives the hospital fields separately, in the success callback.
                    Gravida user = MyApplication.getInstance().getUser_2().clone();
                    // A missing due date is taken from the application's user when that one has
                    // it, cut to its first 10 characters (the length of a yyyy-MM-dd date);
                    // otherwise it becomes today plus 280 days. Either way the saved profile
                    // carries a due date.
                    if (TextUtils.isEmpty(user.getDueDate())) {
                        String preDate = (
                                StringUtil.isNotEmpty(MyApplication.getInstance().getUser_2().getDueDate()) ?
                                        MyApplication.getInstance().getUser_2().getDueDate().subSequence(0, 10) :
                                        MyTimeUtil.getPlusDays(MyTimeUtil.yyyy_MM_dd, new Date(),
                                                (long) (280))).toString();
                        user.setDueDate(preDate);
                    }
                    // position is the row index, and it matches the mHospitalList index because
                    // the adapter serves that list in order.
                    HospitalInfo picked = mHospitalList.get(position);
                    user.setHospitalCode(picked.getYydm());
                    user.setHospitalHost(picked.getVisiturl());
                    Long hospitalId;
                    try {
                        // A non-numeric id becomes null instead of aborting the save.
                        hospitalId = Long.valueOf(String.valueOf(picked.getId()));
                    } catch (NumberFormatException e) {
                        hospitalId = null;
                    }
                    user.setHospitalID(hospitalId);
                    user.setHospitalName(picked.getYymc());
                    // A missing birthday defaults to today's date, in the same pattern as the due
                    // date.
                    if (StringUtil.isEmpty(user.getBirthday()))
                        user.setBirthday(MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd, new Date()));
                    //就其用户信息保存其它信息
                    new UserSaveHandler(oThis, user).userSave(new UserSaveHandler.UserSaveCallBack() {
                                                                  @Override
                                                                  public void onUserSaveSuccess(String msg) {
                                                                      closeProDialog();
                                                                      // The chosen row reaches the in-memory user and
                                                                      // the preferences only after the save succeeds. The position
                                                                      // is looked up in mHospitalList when the callback
                                                                      // runs.
                                                                      application.getUser_2().setHospitalID(mHospitalList.get(position).getId());
                                                                      application.getUser_2().setHospitalName(mHospitalList.get(position).getYymc());
                                                                      application.getUser_2().setHospitalCode(mHospitalList.get(position).getYydm());
                                                                      application.getUser_2().setHospitalHost(mHospitalList.get(position).getVisiturl());
                                                                      // Persists the same four values as strings under the
                                                                      // keys yydm, visiturl, yyid and yymc, so they can be
                                                                      // read back later from preferences.
                                                                      PreferencesUtils.putString(oThis, "yydm", mHospitalList.get(position).getYydm());
                                                                      PreferencesUtils.putString(oThis, "visiturl", mHospitalList.get(position).getVisiturl());
                                                                      PreferencesUtils.putString(oThis, "yyid", String.valueOf(mHospitalList.get(position).getId()));
                                                                      PreferencesUtils.putString(oThis, "yymc", mHospitalList.get(position).getYymc());
                                                                      Intent intent = new Intent(oThis, HealthCardInputActivity.class);
                                                                      startActivity(intent);
                                                                      // finish removes this screen, so pressing back in
                                                                      // HealthCardInputActivity does not return to the
                                                                      // list. The transition animation is applied after
                                                                      // finish.
                                                                      oThis.finish();
                                                                      AnimUtils.inRightOutleft(oThis);
                                                                  }

                                                                  @Override
                                                                  public void onUserSaveFail(String errcode, String err) {
                                                                      closeProDialog();
                                                                      // Only a dialog is shown; mHospitalList and the list
                                                                      // stay as they were, so the user can tap another
                                                                      // row.
                                                                      MessageUtils.showMsgDialog(oThis, "选择产检医院失败，请重新选择！");

                                                                  }
                                                              }

                    );
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * 获取医院列表
     */
    private class CommentListTask extends BaseAsyncTask {
        public CommentListTask(Map<String, String> map, String url) {
            super(map, url);
        }

        /**
         * A null result skips both the list update and super.onPostExecute, but the progress
         * dialog opened in req is closed in either case.
         */
        @Override
        protected void onPostExecute(JSONObject result) {
            if (result != null) {
                // A success value of 0 marks a good reply whose "data" field holds a JSON array of
                // hospitals. Any other value shows a connection-failure toast instead.
                if (result.getInteger("success") == 0) {
                    try {
                        String data = result.getString("data");
                        mHospitalList = JSON.parseArray(data, HospitalInfo.class);
                        Log.d(data);
                        //更新/医院选择列表、框
                        hospitalAdapter = new MyHospitalAdapter();
                        hostitalselList.setAdapter(hospitalAdapter);
                        hospitalAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        Log.e(e.getMessage());
                    }
                } else {
                    Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
                super.onPostExecute(result);
            }
            closeProDialog();
        }
    }


    /**
     * Precondition: checkCitySecondInfo is set, because its code becomes the cityCode request
     * parameter. The dialog opened here is closed by CommentListTask.onPostExecute.
     */
    private void req(String url) {
        openProDialog("");
        Map<String, String> map = new HashMap();
        map.put("cityCode", checkCitySecondInfo.getDzbm());
        new CommentListTask(map, url).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 列表项视图缓存
     */
    public class ViewHolder {
        /**
         * Kept in the row view's tag, so recycled rows reuse these two lookups instead of calling
         * findViewById again.
         */
        private TextView code;
        private TextView name;
    }

    /**
     * 显示医院列表
     */
    class MyHospitalAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mHospitalList.size();
        }

        @Override
        public Object getItem(int position) {
            return mHospitalList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            //判断View是否刚开始加载，初始化等
            if (convertView == null) {
                //加载布局

                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.hospitaldqselect_item, null);

                holder = new ViewHolder();

                holder.code = (TextView) convertView.findViewById(R.id.dq_id);
                holder.name = (TextView) convertView.findViewById(R.id.dq_mc);

                // The holder is stored on the new row so the else branch can fetch it when this
                // view is recycled.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Both texts are set on every call, recycled or not, so a reused row never shows the
            // previous hospital.
            holder.code.setText(mHospitalList.get(position).getYydm());
            holder.name.setText(mHospitalList.get(position).getYymc());

            return convertView;

        }
    }
}
