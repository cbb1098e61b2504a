/*
 * Offers two report queries, one per row. onStart copies the current patient data from
 * MyApplication's user_2 into a UserInfo. Each row click serializes that object to JSON,
 * percent-encodes it into the query of a report page URL and opens that page in WebActivity with
 * the title and refresh icon shown, or opens LoginActivity when the user is logged out.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.UserInfo;
import com.tortalix.pregnancyandroid.util.AnimUtils;

/**
 * 盐都区检查、检验报告查询
 */
public class YanDuReportActivity extends BaseActivity {

    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    private UserInfo userInfo;

    @Override
    protected int layoutResId() {
        return R.layout.activity_yandu_report;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("盐城市盐都区报告查询");
    }

    /**
     * Rebuilt on every start, so returning from LoginActivity or another screen picks up the
     * current user_2 values before any row can be tapped; getUser_2 must not return null here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        userInfo = new UserInfo();
        userInfo.setBlh(MyApplication.getInstance().getUser_2().getMedicalNo());
        //卡号
        userInfo.setCardno(MyApplication.getInstance().getUser_2().getCardNo());
        //身份证号
        userInfo.setCertno(MyApplication.getInstance().getUser_2().getPatientIdno());
        //联系电话
        userInfo.setLxdh(MyApplication.getInstance().getUser_2().getPatientMobile());
        //联系地址
        userInfo.setLxdz(MyApplication.getInstance().getUser_2().getAddress());
        //姓名
        userInfo.setName(MyApplication.getInstance().getUser_2().getPatientName());
        //患者编号
        userInfo.setPatid(MyApplication.getInstance().getUser_2().getPatientID() + "");
        //医院代码
        userInfo.setYydm(MyApplication.getInstance().getUser_2().getHospitalCode());
        //医院名称
        userInfo.setYymc(MyApplication.getInstance().getUser_2().getHospitalName());
        Log.d(tag, "userInfo loaded");
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack(){
        this.finish();
    }

    @OnClick(R.id.rl_jcbg)
    void onClickJCBG(){
        if(!MyApplication.getInstance().isLogin()){
            Intent intent =new Intent(oThis,LoginActivity.class);
            startActivity(intent);
        }else{
            Intent intent =new Intent(oThis,WebActivity.class);
            Bundle bundle = new Bundle();
            // fastjson writes the UserInfo fields as a JSON object, and Uri.encode percent-escapes
            // its braces, quotes and commas so the whole object travels as one userinfo query
            // value.
            bundle.putString("url", "http://203.0.113.10:8060/EcareServerJsYc01/yxt/jcbgsy.html?userinfo=" + Uri.encode(JSON.toJSONString(userInfo)));

            bundle.putBoolean("titleShow",true);
            bundle.putBoolean("refreshShow", true);
            intent.putExtra("title", "检查报告");
            // putExtras merges this bundle with the "title" extra already set, giving WebActivity
            // the url, titleShow, refreshShow and title keys it reads in init.
            intent.putExtras(bundle);
            startActivity(intent);
            AnimUtils.inRightOutleft(oThis);
        }
    }

    /**
     * Same flow as onClickJCBG, differing only in the report page and the title.
     */
    @OnClick(R.id.rl_jybg)
    void onClickJYBG(){
        if(!MyApplication.getInstance().isLogin()){
            Intent intent =new Intent(oThis,LoginActivity.class);
            startActivity(intent);
        }else{
            Intent intent =new Intent(oThis,WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url","http://203.0.113.10:8060/EcareServerJsYc01/yxt/jybgsy.html?userinfo="+ Uri.encode(JSON.toJSONString(userInfo)));
            bundle.putBoolean("titleShow",true);
            bundle.putBoolean("refreshShow", true);
            intent.putExtra("title", "检验报告");
            intent.putExtras(bundle);
            startActivity(intent);
            AnimUtils.inRightOutleft(oThis);
        }
    }

}
