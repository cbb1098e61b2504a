/*
 * Shows the doctors of the user's chosen hospital as a paged pull-to-refresh list and opens a
 * doctor's detail screen on tap. init wires up the list, starts location updates and requests page
 * 1. Pulling down reloads page 1, and reaching the last row requests the next page, with
 * loadingMore allowing one next-page request at a time. A page-1 reply replaces the adapter, a
 * later page appends to it, and a failed later page rolls pageNo back. Without a hospital ID the
 * user is offered HospitalActivity, and a successful pick there reloads the list.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.DoctorDetailActivity;
import com.tortalix.pregnancyandroid.activity.HospitalActivity;
import com.tortalix.pregnancyandroid.adapter.DoctorAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.Doctor;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>,
    PullToRefreshBase.OnLastItemVisibleListener, BDLocationListener {

  @InjectView(R.id.ptrlv)
  PullToRefreshListView pullToRefreshListView;
  @InjectView(R.id.v_empty)
  View vEmpty;
  private DoctorAdapter doctorAdapter;
  /**
   * Page last requested, counted from 1; reset to 1 on every full reload and stepped back when a
   * later page fails.
   */
  protected int pageNo = 1;
  protected int pageSize = 20;
  /**
   * Last fix from onReceiveLocation; it is null until the first fix arrives, and the page-1
   * adapter gets whatever value it holds at that moment.
   */
  private LatLng latLng;
  /**
   * Started in initLocation and stopped in onDestroyView, which also detaches this fragment as
   * listener.
   */
  public LocationClient mLocationClient;
  /**
   * Stops onLastItemVisible from stacking page requests; cleared when a later-page reply lands or
   * when a request is abandoned for lack of a hospital.
   */
  private boolean loadingMore;



  @Override protected int layoutResId() {
    return R.layout.fragment_expert_doc;
  }

  @Override protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    pullToRefreshListView.setOnRefreshListener(this);
    pullToRefreshListView.setOnLastItemVisibleListener(this);
    // The Doctor passed as the "doctor" extra is read from the tapped row view's R.id.tag_doctor
    // tag, not looked up in the adapter by position.
    pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        final Intent intent = new Intent(getActivity(), DoctorDetailActivity.class);
        Doctor doctor = (Doctor) view.getTag(R.id.tag_doctor);
        intent.putExtra("doctor", doctor);
        startActivity(intent);
      }
    });
    // The list shows vEmpty whenever its adapter is absent or has no rows, including before the
    // first page arrives.
    pullToRefreshListView.setEmptyView(vEmpty);
    initLocation();
    pageNo = 1;
    // Only this first load and a reload after picking a hospital open the progress dialog;
    // pull-down and paging pass false.
    req(pageNo, pageSize, true);
  }

  /**
   * Every load goes through here; the pageNo parameter shadows the field, so callers pass the page
   * they want. With no hospital ID it shows the prompt and ends any pull or paging in progress
   * instead of sending a request.
   */
  void req(int pageNo, int pageSize, boolean openProDialog) {
    // 如果没有选择 所属医院
    if (MyApplication.getInstance().getUser_2().getHospitalID() == null) {
      String message = "您还未选择医院，是否立即选择医院？";
      MessageUtils.showMsgDialogClick(getActivity(), "", message, new View.OnClickListener() {
        @Override public void onClick(View v) {
          Intent intent = new Intent(getActivity(), HospitalActivity.class);
          // Request code 100 is the one onActivityResult matches to reload after the pick.
          startActivityForResult(intent, 100);
        }
      }, null);
      // No request is sent on this path, so nothing else would clear loadingMore or end the pull
      // indicator.
      loadingMore = false;
      pullToRefreshListView.onRefreshComplete();
    } else {
      if (openProDialog) {
        openProDialog("");
      }
      req(MyApplication.getInstance().getUser_2().getHospitalID(), pageNo, pageSize,
          URLUtils.URL_HOSPITAL_DOCTOR);
    }
  }

  /**
   * Sets battery-saving mode, the "bd09ll" coordinate type and address lookup; each fix is
   * delivered to onReceiveLocation on this fragment.
   */
  private void initLocation() {
    mLocationClient = new LocationClient(getActivity());
    mLocationClient.registerLocationListener(this);
    LocationClientOption option = new LocationClientOption();
    option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
    option.setCoorType("bd09ll");
    option.setIsNeedAddress(true);
    mLocationClient.setLocOption(option);
    mLocationClient.start();
  }

  /**
   * Stores the fix for the next page-1 adapter and redraws the current rows; the existing adapter
   * is not handed the new LatLng.
   */
  @Override public void onReceiveLocation(BDLocation bdLocation) {
    latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
    if (doctorAdapter != null) {
      doctorAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Pull-down always restarts at page 1 and does not check loadingMore.
   */
  public void onRefresh(PullToRefreshBase<ListView> refreshView) {
    pageNo = 1;
    req(pageNo, pageSize, false);
  }

  /**
   * Example: with pageNo 2 and no request pending, this sets loadingMore, moves pageNo to 3 and
   * requests page 3; if page 3 fails, pageNo goes back to 2.
   */
  public void onLastItemVisible() {
    if (loadingMore) {
      return;
    }
    loadingMore = true;
    pageNo++;
    req(pageNo, pageSize, false);
  }

  /**
   * Sends hospitalID, pageNo and pageSize as strings. The reply handler reads pageNo back from the
   * task's map, so it acts on the page that was requested, not on the field's current value.
   */
  private void req(long hospitalID, int pageNo, int pageSize, String url) {
    Map<String, String> map = new HashMap<String, String>();
    map.put("hospitalID", String.valueOf(hospitalID));
    map.put("pageNo", String.valueOf(pageNo));
    map.put("pageSize", String.valueOf(pageSize));
    new BaseAsyncTask(map, url) {
      @Override protected void onPostExecute(JSONObject result) {
        closeProDialog();
        super.onPostExecute(result);
        // The fragment may be detached by the time the reply arrives; the dialog is already
        // closed, and the list is left alone.
        if (getActivity() == null) {
          return;
        }
        int reqPageNo = Integer.parseInt(this.map.get("pageNo"));
        boolean loaded = false;
        if (result != null) {
          // success 0 marks a good reply whose data is a JSON array of Doctor; any other code
          // shows the server's err text.
          if (result.getInteger("success") == 0) {
            List<Doctor> doctors = JSON.parseArray(result.getString("data"), Doctor.class);
            // Replacing the adapter on page 1 is what drops the old rows after a pull-down; later
            // pages append to the adapter that already exists.
            if (Integer.parseInt((this.map.get("pageNo"))) == 1) {
              doctorAdapter = new DoctorAdapter(getActivity(), doctors, latLng);
              pullToRefreshListView.setAdapter(doctorAdapter);
            } else if (Integer.parseInt(this.map.get("pageNo")) > 1) {
              doctorAdapter.addMore(doctors);
            }
            loaded = true;
          } else {
            Toast.makeText(getActivity(), result.getString("err"), Toast.LENGTH_SHORT).show();
          }
        } else {
          Toast.makeText(getActivity(), "服务器连接失败！", Toast.LENGTH_SHORT).show();
        }
        // Only later-page replies clear loadingMore and may roll back, and only if no newer
        // request has moved pageNo on. Example: page 3 fails while pageNo is still 3, so pageNo
        // becomes 2 and the next scroll to the end asks for page 3 again.
        if (reqPageNo > 1) {
          loadingMore = false;
          if (!loaded && DoctorListFragment.this.pageNo == reqPageNo) {
            DoctorListFragment.this.pageNo = reqPageNo - 1;
          }
        }
        // Ends the pull indicator after every reply, whether the load succeeded or not.
        pullToRefreshListView.onRefreshComplete();
      }
    }.execute();
  }

  /**
   * Detaches the listener and stops updates so onReceiveLocation is not called after the views are
   * torn down.
   */
  @Override public void onDestroyView() {
    if (mLocationClient != null) {
      mLocationClient.unRegisterLocationListener(this);
      mLocationClient.stop();
    }
    super.onDestroyView();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 100:
        // RESULT_OK means a hospital was picked, so the list reloads from page 1.
        if (resultCode == Activity.RESULT_OK) {
          // 刷新数据
          pageNo = 1;
          req(pageNo, pageSize, true);
        } else {
          String message = "您还未选择医院，是否立即选择医院？";
          MessageUtils.showMsgDialogClick(getActivity(), "", message, new View.OnClickListener() {
            @Override public void onClick(View v) {
              Intent intent = new Intent(getActivity(), HospitalActivity.class);
              startActivityForResult(intent, 100);
            }
          }, null);
        }
        break;
      default:
        break;
    }
  }
}
