/*
 * Shows the personal page from activity_me after the session check, and closes it when the left
 * control is handled.
 */
package com.syteza.ngaripatient.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.sys.component.SysFragmentActivity;
import com.syteza.ngaripatient.AppSession;
import com.syteza.ngaripatient.R;

public class MeActivity extends SysFragmentActivity {

    /**
     * Starts this screen from any context with a plain intent and no extras.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context, MeActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_me, -1, -1);

        //每个界面都需要重载这个方法以判断是否需要重新登录检查，确认是否需要重新登录
        //非法或为登录，被迫走登录流程，则不继续执行下一步的业务代码
        if (!AppSession.getInstance().checkSessionValidate(this)) {
            return;
        }
    }

    @Override
    public void resloveIntent(Intent intent) {

    }

    @Override
    public void initData() {

    }

    @Override
    public Object getInstanceParam(Object obj) {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void handle(View view, Object param) {
        if (view != null) {
            int id = view.getId();
            // The left control finishes this screen; imageView2 is matched but does nothing.
            if (id == R.id.left) {
                super.finish();
            }else if(id == R.id.imageView2){

            }
        }
    }

}
