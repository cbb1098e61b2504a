/*
 * Shows the logged-in user's face service records as a paged pull-to-refresh list and sends a
 * tapped record to the screen for its state. Each onResume and each pull-down reload page 1 for
 * the user's ID. Reaching the last row asks for pageNo + 1, and pageNo moves forward only when
 * that page comes back non-empty. loadingMore allows one next-page request at a time and is
 * cleared by any later-page reply. Every action checks login first: loads are skipped while logged
 * out, and a tap offers the login screen instead.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.easemob.applib.controller.HXSDKHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.FaceActivity;
import com.tortalix.pregnancyandroid.activity.LoginActivity;
import com.tortalix.pregnancyandroid.activity.MainSuitActivity;
import com.tortalix.pregnancyandroid.adapter.FaceHeadAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.FaceHead;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceServiceFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>,
    PullToRefreshBase.OnLastItemVisibleListener {
  @InjectView(R.id.ptrlv) PullToRefreshListView pullToRefreshListView;
  private FaceHeadAdapter faceHeadAdapter;
  /**
   * Highest page shown so far. Next-page requests use pageNo + 1, and only a non-empty reply
   * advances it, so a failed or empty page is retried on the next scroll.
   */
  private int pageNo = 1;
  private int pageSize = 20;
  /**
   * Set by onLastItemVisible and cleared by InquiryListTask for any page above 1, whether the load
   * succeeded or not.
   */
  private boolean loadingMore;

  @Override protected int layoutResId() {
    return R.layout.fragment_list;
  }

  @Override protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    pullToRefreshListView.setOnRefreshListener(this);
    pullToRefreshListView.setOnLastItemVisibleListener(this);
    pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The FaceHead comes from the tapped row view's R.id.tag_face_head tag and is put in the
        // bundle before the login check.
        FaceHead faceHead = (FaceHead) view.getTag(R.id.tag_face_head);
        Bundle bundle = new Bundle();
        bundle.putSerializable("faceHead", faceHead);
        if (MyApplication.getInstance().isLogin()) {
          // States 1, 2 and 3 open FaceActivity with the bundle; state 0 opens MainSuitActivity
          // with "flag" "1" and the id added; any other state does nothing.
          if (faceHead.getState() == 2) {
            Intent intent = new Intent(getActivity(), FaceActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
          }

          if (faceHead.getState() == 1) {
            Intent intent = new Intent(getActivity(), FaceActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
          }
          if (faceHead.getState() == 0) {
            Intent intent = new Intent(getActivity(), MainSuitActivity.class);
            bundle.putString("flag", "1");
            bundle.putInt("id", faceHead.getId());
            intent.putExtras(bundle);
            startActivity(intent);
          }
          if (faceHead.getState() == 3) {
            Intent intent = new Intent(getActivity(), FaceActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
          }
        } else {
          String title = "是否立即登录？";
          String message = "该功能需要登陆后才能使用";
          MessageUtils.showMsgDialogClick(getActivity(), title, message, new View.OnClickListener() {
            @Override public void onClick(View arg0) {
              Intent intent = new Intent(getActivity(), LoginActivity.class);
              startActivity(intent);
              AnimUtils.inRightOutleft(getActivity());
            }
          }, new View.OnClickListener() {
            @Override public void onClick(View arg0) {
            }
          });
        }
      }
    });
  }

  @Override public void onStart() {
    super.onStart();
    //清除消息提醒
    HXSDKHelper.getInstance().getNotifier().reset();
  }

  /**
   * Reloading page 1 on every resume shows fresh states when the user returns from a detail
   * screen; a logged-out user gets no request, and the list keeps whatever it already had.
   */
  @Override public void onResume() {
    super.onResume();
    if (MyApplication.getInstance().isLogin()) {
      pageNo = 1;
      req(pageNo, pageSize, MyApplication.getInstance().getUser_2().getId(), URLUtils.URLFACELIST);
    }
  }

  @Override public void onRefresh(PullToRefreshBase<ListView> refreshView) {
    // No request is sent while logged out, so the pull indicator is ended here, since no reply
    // will arrive to end it.
    if (!MyApplication.getInstance().isLogin()) {
      pullToRefreshListView.onRefreshComplete();
      return;
    }
    pageNo = 1;
    req(pageNo, pageSize, MyApplication.getInstance().getUser_2().getId(), URLUtils.URLFACELIST);
  }

  /**
   * Example: with pageNo 2, this requests page 3; pageNo stays 2 until page 3 comes back with
   * rows.
   */
  @Override public void onLastItemVisible() {
    if (loadingMore || !MyApplication.getInstance().isLogin()) {
      return;
    }
    loadingMore = true;
    req(pageNo + 1, pageSize, MyApplication.getInstance().getUser_2().getId(), URLUtils.URLFACELIST);
  }

  /**
   * The parameters shadow the fields; the page number travels in the map so that InquiryListTask
   * can read which page it is answering.
   */
  private void req(int pageNo, int pageSize, int gravidaID, String url) {
    Map<String, String> map = new HashMap<String, String>();
    map.put("pageNo", String.valueOf(pageNo));
    map.put("pageSize", String.valueOf(pageSize));
    map.put("gravidaID", String.valueOf(gravidaID));
    new InquiryListTask(map, url).execute();
  }

  private class InquiryListTask extends BaseAsyncTask {

    public InquiryListTask(Map<String, String> map, String url) {
      super(map, url);
    }

    @Override protected void onPostExecute(JSONObject result) {
      // loadingMore is cleared before the detachment check, so paging is not left blocked even
      // when the reply arrives after the view is gone.
      if (Integer.parseInt(this.map.get("pageNo")) > 1) {
        loadingMore = false;
      }
      if (getActivity() == null) {
        return;
      }
      if (result != null) {
        if (result.getInteger("success") == 0) {
          List<FaceHead> faceHeads = JSON.parseArray(result.getString("data"), FaceHead.class);
          // Page 1 replaces the adapter. Later pages append to it, and an empty later page adds no
          // rows and leaves pageNo unchanged.
          if (Integer.parseInt((this.map.get("pageNo"))) == 1) {
            faceHeadAdapter = new FaceHeadAdapter(getActivity(), faceHeads);
            pullToRefreshListView.setAdapter(faceHeadAdapter);
          } else if (Integer.parseInt(this.map.get("pageNo")) > 1) {
            faceHeadAdapter.addMore(faceHeads);
            if (faceHeads != null && !faceHeads.isEmpty()) {
              FaceServiceFragment.this.pageNo = Integer.parseInt(this.map.get("pageNo"));
            }
          }
        } else {
          Toast.makeText(getActivity(), result.getString("err"), Toast.LENGTH_SHORT).show();
        }
      } else {
        Toast.makeText(getActivity(), "服务器连接失败！", Toast.LENGTH_SHORT).show();
      }
      // Ends the pull indicator after every attached reply, before the result is handed on to
      // BaseAsyncTask.
      pullToRefreshListView.onRefreshComplete();
      super.onPostExecute(result);
    }
  }
}
