/*
 * Wraps each device-service call used by the guide page and device screens. Most methods fill a
 * parse object with the current user id, and sometimes the app id, from UserBean. They serialize
 * it with Gson, re-parse it as a JSONObject and put it at index 0 of a JSONArray. That array's
 * text goes to RestPostNaLiUtil.restRequest with an MUrl-resolved URL and a service name. UserBean
 * is read at call time, so it must hold the user first, and results arrive only through the
 * callback.
 */
package com.soltalio.devicehttp.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.soltalio.devicehttp.config.MUrl;
import com.soltalio.devicehttp.config.RestPostNaLiUtil;
import com.soltalio.devicehttp.config.UserBean;
import com.soltalio.devicehttp.impl.SelrozoClientCallback;
import com.soltalio.devicehttp.model.MachineBean;
import com.soltalio.devicehttp.parse.BasicParse;
import com.soltalio.devicehttp.parse.BindDeviceKKParse;
import com.soltalio.devicehttp.parse.BindDeviceParse;
import com.soltalio.devicehttp.parse.BindParse;
import com.soltalio.devicehttp.parse.FindTypeDeviceParse;
import com.soltalio.devicehttp.parse.MyDeviceSendParse;
import com.soltalio.devicehttp.parse.SaveUserTypesDetailsParse;
import com.soltalio.devicehttp.parse.SaveUserTypesParse;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceManager {

    /**
     * 获取所有设备类型 -- 引导页调用
     */
    public static void findAllMachineTypes(Context context, SelrozoClientCallback callback) {
        // This request takes no parameters, so its body is an empty string rather than a JSON
        // array.
        RestPostNaLiUtil.restRequest(context, MUrl.getUrl("findAllMachineTypes"),"hs.deviceGuideService","",callback);

    }
    /**
     * 获取已绑定的设备类型 ---- 引导页调用
     */
    public static void getDeviceUserType(Context context,SelrozoClientCallback callback) {
        BasicParse basicParse = new BasicParse();
        basicParse.setUserId(UserBean.mpid);
        String mydeviceStr = new Gson().toJson(basicParse);
        // The Gson output is re-parsed so the object can sit in a one-element array; on a
        // JSONException the error is only printed and the request still goes out with the body
        // "[]".
        JSONArray jsonArray2 = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject(mydeviceStr);
            jsonArray2.put(0, jsonObject);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Goes to hs.deviceGuideService, as do findAllMachineTypes, saveUserTypes and
        // getUserStatus; every other method uses hs.deviceService.
        RestPostNaLiUtil.restRequest(context, MUrl.getUrl("getDeviceUserType"),"hs.deviceGuideService",jsonArray2.toString(),callback);
    }
    /**
     * (筛吧除外使用) 获取某个品牌下的 设备列表
     */
    public static void findMachinesByType(Context context, String deviceType, SelrozoClientCallback callback) {
        // The body is built by hand: deviceType "x" gives [{"deviceType":"x"}], while a null
        // deviceType removes the key, giving [{}].
        JSONObject obj = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            obj.put("deviceType", deviceType);
            array.put(0, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RestPostNaLiUtil.restRequest(context, MUrl.getUrl("findMachinesByType"),"hs.deviceService",array.toString(),callback);
    }
    /**
     * 获取已绑定的所有设备
     */
    public static void getBindMachineInfo(Context context, SelrozoClientCallback callback) {
        MyDeviceSendParse myDeviceSendParse = new MyDeviceSendParse();
        myDeviceSendParse.setUserId(UserBean.mpid);
        myDeviceSendParse.setAppId(UserBean.appId);
        // Asks for the first page only, offset 0 with at most 20 entries; this method never
        // requests later pages.
        myDeviceSendParse.setStart(0);
        myDeviceSendParse.setLimit(20);

        String mydeviceStr = new Gson().toJson(myDeviceSendParse);
        JSONArray jsonArray2 = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject(mydeviceStr);
            jsonArray2.put(0, jsonObject);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        RestPostNaLiUtil.restRequest(context, MUrl.getUrl("getBindMachineInfo"),"hs.deviceService",jsonArray2.toString(),callback);
    }
    /**
     * 其他类型 设备列表接口 根据分类查询设备列表
     */
    public static void getBindMachineForType(Context context, String deviceType, SelrozoClientCallback callback) {
        FindTypeDeviceParse findTypeDeviceParse = new FindTypeDeviceParse();
        findTypeDeviceParse.setUserId(UserBean.mpid);
        findTypeDeviceParse.setDeviceType(deviceType);
        String myDeviceStr = new Gson().toJson(findTypeDeviceParse);
        JSONArray jsonArray2 = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject(myDeviceStr);
            jsonArray2.put(0, jsonObject);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Resolved under the URL key findDeviceListByType rather than the method's own name.
        RestPostNaLiUtil.restRequest(context, MUrl.getUrl("findDeviceListByType"),"hs.deviceService",jsonArray2.toString(),callback);
    }

    /**
     * 设备引导页 保存 接口 ---- 引导页
     */
    public static void saveUserTypes(Context context,List<SaveUserTypesDetailsParse> selectList,SelrozoClientCallback callback) {
        SaveUserTypesParse saveUserTypesParse = new SaveUserTypesParse();
        // Fields are set directly. An empty selectList is sent as an empty array, and a null one
        // is left out of the JSON because Gson skips null fields by default.
        saveUserTypesParse.userId = UserBean.mpid ;
        saveUserTypesParse.typeList = selectList;
        String dataStr = new Gson().toJson(saveUserTypesParse);
        JSONArray array = new JSONArray();
        try {
            JSONObject obj = new JSONObject(dataStr);
            array.put(0, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RestPostNaLiUtil.restRequest(context,MUrl.getUrl("saveUserTypes"),"hs.deviceGuideService",array.toString(),callback);
    }
    /**
     * 设备引导页 获取用户状态
     */
    public static void getUserStatus(Context context,SelrozoClientCallback callback) {
        BasicParse basicParse = new BasicParse();
        basicParse.setUserId(UserBean.mpid);
        String mydeviceStr = new Gson().toJson(basicParse);
        JSONArray jsonArray2 = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject(mydeviceStr);
            jsonArray2.put(0, jsonObject);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // The URL key here is toGuidePage, not the method name.
        RestPostNaLiUtil.restRequest(context,MUrl.getUrl("toGuidePage"),"hs.deviceGuideService",jsonArray2.toString(),callback);
    }
    /**
     * 设备解绑(已绑定设备) 解绑
     */
    public static void unbundlingDevice(Context context,String deviceCode,SelrozoClientCallback callback) {
        BindParse bindBean = new BindParse();
        // The deviceCode argument is stored as the bind id, so callers must pass the id of the
        // existing binding.
        bindBean.setDeviceBindId(deviceCode);
        String unbindStr = new Gson().toJson(bindBean);
        JSONArray jsonArray2 = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject(unbindStr);
            jsonArray2.put(0, jsonObject);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        RestPostNaLiUtil.restRequest(context, MUrl.getUrl("deviceUnbound"),"hs.deviceService",jsonArray2.toString(),callback);
    }
    /**
     * 设备绑定 ---- 通用
     */
    public static void bundlingDevice(Context context,MachineBean device,SelrozoClientCallback callback) {
        new Gson().toJson(device);
        BindDeviceParse bindDeviceParse = new BindDeviceParse();
        bindDeviceParse.setUserId(UserBean.mpid);
        // device must be non-null, or this getter throws NullPointerException before any request
        // is made.
        bindDeviceParse.setDeviceId(device.getDeviceId());
        bindDeviceParse.setDeviceCode(device.getDeviceCode());
        bindDeviceParse.setDeviceBrand(device.getDeviceBrand());
        bindDeviceParse.setDeviceType(device.getDeviceType());
        // conType is fixed at 1 for every bind made through this method.
        bindDeviceParse.setConType(1);
        bindDeviceParse.setAppId(UserBean.appId);

        String unbindStr = new Gson().toJson(bindDeviceParse);
        JSONArray jsonArray2 = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject(unbindStr);
            jsonArray2.put(0, jsonObject);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        RestPostNaLiUtil.restRequest(context, MUrl.getUrl("bundlingDevice"),"hs.deviceService",jsonArray2.toString(),callback);
    }
    /**
     * 设备明细 ---- 通用
     */
    public static void findMachineById(Context context,String deviceId,SelrozoClientCallback callback) {
        JSONObject obj = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            obj.put("deviceId", deviceId);
            // Sends [{"deviceId":id}] under the getMachineById URL key; a null deviceId removes
            // the key and sends [{}].
            array.put(0, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RestPostNaLiUtil.restRequest(context, MUrl.getUrl("getMachineById"),"hs.deviceService",array.toString(),callback);
    }
    /**
     * 康康-手环/手表 绑定
     */
    public static void bindMachinesForKangkang(Context context,BindDeviceKKParse bindDeviceKKParse,SelrozoClientCallback callback){
        // The caller builds the whole parse object, so user and app ids come from it rather than
        // from UserBean.
        String bindStr = new Gson().toJson(bindDeviceKKParse);
        // The full serialized request body is written to logcat at debug level before it is sent.
        Log.d("sssssssssssssssss",bindStr);
        JSONArray jsonArray2 = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject(bindStr);
            jsonArray2.put(0, jsonObject);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        RestPostNaLiUtil.restRequest(context, MUrl.getUrl("bindMachinesForKangkang"),"hs.deviceService",jsonArray2.toString(),callback);
    }
}
