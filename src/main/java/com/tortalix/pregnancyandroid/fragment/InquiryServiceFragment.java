/*
 * Shows the current user's inquiry services as a list fetched from the server in pages of 20.
 * pageNo is shared state: onResume and pull-to-refresh reset it to 1 and reload, reaching the last
 * item increments it and appends, and the response handler in req rolls it back when a later page
 * fails. Page 1 replaces the adapter and later pages are added to it. A tap marks the service's
 * local notifications as read and opens the inquiry according to its state, or prompts for login.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.InjectView;

import com.activeandroid.query.Update;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.InquiryActivity;
import com.tortalix.pregnancyandroid.activity.LoginActivity;
import com.tortalix.pregnancyandroid.activity.StartInquiryActivity;
import com.tortalix.pregnancyandroid.adapter.InquiryHeadAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.InquiryHead;
import com.tortalix.pregnancyandroid.model.InquiryNotification;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InquiryServiceFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener {
    /**
     * Page number of the next request, starting at 1. Besides the rollback in req, it is only
     * advanced by onLastItemVisible and only reset by onResume and onRefresh.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private InquiryHeadAdapter inquiryHeadAdapter;

    @InjectView(R.id.ptrlv)
    PullToRefreshListView ptrlv;

    @Override
    protected int layoutResId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrlv.setOnRefreshListener(this);
        ptrlv.setOnLastItemVisibleListener(this);
        ptrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (MyApplication.getInstance().isLogin()) {
                    // The head comes from the row view's tag rather than from the list position,
                    // so the adapter must set tag_inquiry_head on each row view.
                    InquiryHead ih = (InquiryHead) view.getTag(R.id.tag_inquiry_head);
                    new Update(InquiryNotification.class)
                            .set("isRead=1")
                            .where("serviceID=? and isRead=0", ih.getId())
                            .execute();
                    if (ih.getState() > 0) {
                        Intent intent = new Intent(getActivity(), InquiryActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", ih.getDoctorMobile());
                        bundle.putString("userName", ih.getDoctorName());
                        bundle.putInt("serviceID", ih.getId());
                        bundle.putInt("gravidaID", ih.getGravidaID());
                        bundle.putString("commentText", ih.getCommentText());
                        bundle.putInt("state", ih.getState());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        AnimUtils.inRightOutleft(getActivity());
                    } else if (ih.getState() == 0) {
                        // A state 0 head is passed whole as an extra, so InquiryHead has to be
                        // Serializable or Parcelable for putExtra to accept it.
                        startActivity(new Intent(getActivity(), StartInquiryActivity.class).putExtra("inquiryHead", ih));
                    }
                } else {
                    MessageUtils.showMsgDialogClick(getActivity(), "是否立即登录？", "该功能需要登陆后才能使用", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            AnimUtils.inRightOutleft(getActivity());
                        }

                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }

                    });
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes, so returning from an inquiry shows fresh
        // states. A logged-out user keeps whatever list is already shown.
        if (MyApplication.getInstance().isLogin()) {
            pageNo = 1;
            req(pageNo, pageSize, MyApplication.getInstance().getUser_2().getId(), URLUtils.URLRDQFW);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The pull gesture has already started, so it must be ended with onRefreshComplete even
        // when nothing is requested; otherwise the header stays in its refreshing state.
        if (!MyApplication.getInstance().isLogin()) {
            ptrlv.onRefreshComplete();
            return;
        }
        pageNo = 1;
        req(pageNo, pageSize, MyApplication.getInstance().getUser_2().getId(), URLUtils.URLRDQFW);
    }

    @Override
    public void onLastItemVisible() {
        if (!MyApplication.getInstance().isLogin()) {
            return;
        }
        // Advances before the request is sent. If that page fails, the callback steps pageNo back
        // so the next scroll asks for the same page again.
        pageNo++;
        req(pageNo, pageSize, MyApplication.getInstance().getUser_2().getId(), URLUtils.URLRDQFW);
    }

    /**
     * The pageNo parameter is fixed when the request starts, while the field may change before the
     * response arrives. The callback reads the requested page from map to decide between replacing
     * and appending.
     */
    private void req(int pageNo, int pageSize, int gravidaID, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("gravidaID", String.valueOf(gravidaID));
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject result) {
                super.onPostExecute(result);
                // The response can arrive after the fragment is detached or its views are reset;
                // in that case it is dropped.
                if (getActivity() == null || ptrlv == null) {
                    return;
                }
                if (result != null) {
                    if (result.getInteger("success") == 0) {
                        List<InquiryHead> heads = JSON.parseArray(result.getString("data"), InquiryHead.class);
                        if (Integer.parseInt(map.get("pageNo")) == 1) {
                            inquiryHeadAdapter = new InquiryHeadAdapter(getActivity(), heads);
                            ptrlv.setAdapter(inquiryHeadAdapter);
                        } else if (Integer.parseInt(map.get("pageNo")) > 1) {
                            inquiryHeadAdapter.addMore(heads);
                        }
                    } else {
                        Toast.makeText(getActivity(), result.getString("err"), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getActivity(), "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
                // Example: the field is 3 and page 3 fails, so the field goes back to 2 and the
                // next scroll retries page 3. If a refresh has reset the field to 1 in the
                // meantime, it no longer equals 3 and is left alone. A failure on page 1 never
                // rolls back.
                if ((result == null || result.getInteger("success") != 0) && pageNo > 1 && InquiryServiceFragment.this.pageNo == pageNo)
                    InquiryServiceFragment.this.pageNo--;
                // Called on every outcome, so a pending pull-to-refresh indicator is always
                // dismissed.
                ptrlv.onRefreshComplete();
            }

        }.execute();
    }

}
