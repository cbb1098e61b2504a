/*
 * Shows the user's ovulation or pregnancy test paper records in a paged pull-to-refresh list and
 * leads on to capturing a new one. init, pull-down refresh and the AfterSubmitTestPaper bus event
 * all reload from page 1, while reaching the last item requests the next page. pageNo and
 * listGeneration are shared between these triggers and the asynchronous callbacks in get: a page 1
 * response rebuilds the adapter, a later page is appended only if no reload has begun since, and a
 * failed later page rolls pageNo back so it is asked for again.
 */
package com.tortalix.pregnancyandroid.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.otto.Subscribe;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.TestPaperAdapter;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.http.Client;
import com.tortalix.pregnancyandroid.http.response.TestPaperResponse;
import com.tortalix.pregnancyandroid.model.TestPaper;
import com.tortalix.pregnancyandroid.otto.event.AfterSubmitTestPaper;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.List;

public class TestPaperListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener {
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.iv_action_right)
    ImageView ivActionRight;
    @InjectView(R.id.tv_tips)
    TextView tvTips;
    @InjectView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    @InjectView(R.id.empty)
    View empty;
    /**
     * Highest page requested in the current list; starts at 1 and is reset to 1 on each reload.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private int type = TestPaper.paperType_ovu; //101 排卵,102 验孕
    private TestPaperAdapter adapter;
    /**
     * Incremented by each page 1 request; callbacks compare their captured value against it to
     * tell whether a newer reload has started.
     */
    private int listGeneration = 0;

    @Override
    protected int layoutResId() {
        return R.layout.activity_test_paper_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        type = getIntent().getIntExtra("type", TestPaper.paperType_ovu);
        // A type that matches neither constant leaves the title and tips as laid out, and get then
        // sends no request.
        if (type == TestPaper.paperType_ovu) {
            // 排卵试纸
            tvActionTitle.setText("排卵试纸");
            tvTips.setVisibility(View.VISIBLE);
        } else if (type == TestPaper.paperType_preg) {
            // 验孕试纸
            tvActionTitle.setText("验孕试纸");
            tvTips.setVisibility(View.GONE);
        }

        ivActionRight.setImageResource(R.drawable.health_card_information);
        ivActionRight.setVisibility(View.VISIBLE);

        // Only pulling from the top is enabled; loading more is driven by onLastItemVisible, not
        // by pulling up.
        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrlv.setOnRefreshListener(this);
        ptrlv.setOnLastItemVisibleListener(this);
        ptrlv.setEmptyView(empty);

        openProDialog("");
        pageNo = 1;
        get((int) (long) MyApplication.getInstance().getUser_2().getId(), pageNo, pageSize);
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.btn_add)
    void onClickAdd() {
        // With camera permission already granted, the camera screen opens at once with the same
        // type; otherwise a runtime permission request is made.
        if (PermissionChecker.checkSelfPermission(oThis, Manifest.permission.CAMERA) == PermissionChecker.PERMISSION_GRANTED) {
            startActivity(new Intent(oThis, TestPaperCameraActivity.class).putExtra("type", type));
        } else {
            // 申请相机权限
            AndPermission.with(oThis)
                    .runtime()
                    .permission(Permission.Group.CAMERA)
                    .onGranted(new Action<List<String>>() {
                        // Callback when the permission has been granted.
                        @Override
                        public void onAction(List<String> permissions) {

                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        // Callback when the permission has been denied.
                        @Override
                        public void onAction(@NonNull List<String> permissions) {
                            // The settings dialog is offered only when the user has chosen never
                            // to be asked again and the app targets API 23 or higher; a plain
                            // denial shows nothing.
                            if (AndPermission.hasAlwaysDeniedPermission(oThis, permissions)
                                    // true: 不再询问的对话框已经显示，并且用户选择了禁止并不再询问，这时候弹出你的提示框提示用户开启它。
                                    && getApplicationInfo().targetSdkVersion >= 23) {
                                new AlertDialog.Builder(oThis)
                                        .setCancelable(false)
                                        .setTitle(R.string.title_dialog)
                                        .setMessage(getString(R.string.message_permission_always_failed, getString(R.string.permission_camera)))
                                        .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // 打开应用权限设置页
                                                AndPermission.with(oThis).runtime().setting().start();
                                            }
                                        })
                                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })
                                        .show();
                            }
                        }
                    }).start();
        }
    }

    @OnClick(R.id.iv_action_right)
    void onClickRight() {
        startActivity(new Intent(oThis, TestPaperPediaActivity.class).putExtra("type", type));
    }

    @Override
    public void onLastItemVisible() {
        // Advances the field before the call, for example from 2 to 3, so the request asks for
        // page 3; if it fails, rollbackPage returns the field to 2.
        pageNo++;
        get((int) (long) MyApplication.getInstance().getUser_2().getId(), pageNo, pageSize);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        pageNo = 1;
        get((int) (long) MyApplication.getInstance().getUser_2().getId(), pageNo, pageSize);
    }

    /**
     * The pageNo parameter shadows the field, so the callback acts on the page that was requested.
     * A page 1 request starts a new list generation, so a later page still in flight from an
     * earlier generation is not appended.
     */
    void get(final long gravidaID, final int pageNo, int pageSize) {
        if (pageNo == 1) {
            listGeneration++;
        }
        // Captured when the request is made; by the time the response arrives listGeneration may
        // have moved on.
        final int generation = listGeneration;
        com.tortalix.pregnancyandroid.http.Callback callback = new com.tortalix.pregnancyandroid.http.Callback() {
            @Override
            public void onSuccess(String data) {
                closeProDialog();
                TestPaperResponse testPaperResponse = JSON.parseObject(data, TestPaperResponse.class);
                // Code 0 means the request worked; a page 1 response always replaces the adapter
                // with a new one that holds only that page, dropping any rows appended before.
                if (testPaperResponse.success == 0) {
                    if (pageNo == 1) {
                        adapter = new TestPaperAdapter(oThis, testPaperResponse.data, type);
                        ptrlv.setAdapter(adapter);
                    } else if (pageNo > 1 && generation == listGeneration) {
                        adapter.addMore(testPaperResponse.data);
                    }
                } else {
                    rollbackPage(pageNo, generation);
                    ToastUtils.showToast(oThis, testPaperResponse.err);
                }
                // Called on every outcome so the pull-down spinner stops, whether the load was a
                // refresh or an append.
                ptrlv.onRefreshComplete();
            }

            @Override
            public void onError(String message) {
                closeProDialog();
                // Rolls the page counter back so a later last-item event retries the same page.
                rollbackPage(pageNo, generation);
                ToastUtils.showToast(oThis, "服务器连接失败！");
                ptrlv.onRefreshComplete();
            }
        };

        // type selects the ovulation or the pregnancy endpoint; both take the same id, paging
        // values and callback.
        if (type == TestPaper.paperType_ovu) {
            Client.getInstance().getOvulateList(gravidaID, pageNo, pageSize, callback);
        } else if (type == TestPaper.paperType_preg) {
            Client.getInstance().getPregnancyList(gravidaID, pageNo, pageSize, callback);
        }
    }

    private void rollbackPage(int failedPage, int generation) {
        // Rolls back only a failed later page, only if no reload has started since, and only if no
        // further page was requested after it. For example, page 3 fails while pageNo is 3 in the
        // same generation, so pageNo becomes 2; had pageNo moved to 4 or been reset to 1, it is
        // left alone.
        if (failedPage > 1 && generation == listGeneration && pageNo == failedPage) {
            pageNo--;
        }
    }

    /**
     * Posted by the crop screen after a successful submit; reloading page 1 brings in the new
     * record while this activity is registered on the bus.
     */
    @Subscribe
    public void onBusEvent(AfterSubmitTestPaper event) {
        openProDialog("");
        pageNo = 1;
        get((int) (long) MyApplication.getInstance().getUser_2().getId(), pageNo, pageSize);
    }
}
