/*
 * Sends app requests to the server through one lazily created shared instance. Each method packs
 * its arguments as string form fields into a new map and starts a new BaseAsyncTask. The task is
 * given that map, a URLUtils endpoint constant and the caller's Callback. Methods return nothing,
 * so the Callback is the caller's only handle on the outcome. The instance keeps no request state,
 * so its methods may be called in any order and repeatedly.
 */
package com.tortalix.pregnancyandroid.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.model.MCHead;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Http客户端
 */
public class Client {
    /**
     * Created on the first getInstance call and shared afterwards.
     */
    private static Client client;

    /**
     * synchronized so two threads calling for the first time cannot each build their own instance.
     */
    public static synchronized Client getInstance() {
        if (client == null) {
            client = new Client();
        }
        return client;
    }

    /**
     * 申请
     *
     * @param gravidaID 孕妈id
     * @param scene     场景
     * @param callback  回调
     */
    public void apply(long gravidaID, String scene, Callback callback) {
        // A new map per call means concurrent requests never share parameters.
        Map<String, String> bodyParams = new HashMap<String, String>();
        // Numeric ids become decimal strings; for example gravidaID 42 is sent as "42".
        bodyParams.put("gravidaID", String.valueOf(gravidaID));
        // scene is put as given, with no check for empty or null.
        bodyParams.put("scene", scene);
        new BaseAsyncTask(bodyParams, URLUtils.APPLY_BUILD, callback).execute();
    }

    /**
     * 补充标准模板
     *
     * @param gravidaID 孕妇id
     * @param templateID    模板id
     * @param callback  回调
     */
    public void supplementHC(long gravidaID, long templateID, Callback callback) {
        Map<String, String> bodyParams = new HashMap<String, String>();
        bodyParams.put("gravidaID", String.valueOf(gravidaID));
        bodyParams.put("templateID", String.valueOf(templateID));
        // Same shape as apply, but with a templateID field and the HC supplement endpoint.
        new BaseAsyncTask(bodyParams, URLUtils.URL_HC_SUPPLEMENT, callback).execute();
    }

    /**
     * 绑定新生儿到保健档案
     *
     * @param healthCardID
     * @param gravidaChildrenID
     * @param callback
     */
    public void bindChild(long healthCardID, long gravidaChildrenID, Callback callback) {
        Map<String, String> bodyParams = new HashMap<String, String>();
        // Links a child record to a health card by sending both ids as separate fields.
        bodyParams.put("healthCardID", String.valueOf(healthCardID));
        bodyParams.put("gravidaChildrenID", String.valueOf(gravidaChildrenID));
        new BaseAsyncTask(bodyParams, URLUtils.URL_HC_BIND_CHILD, callback).execute();
    }

    public void deleteChild(long childrenID, Callback callback) {
        Map<String, String> bodyParams = new HashMap<String, String>();
        // The key here is childrenID, not the gravidaChildrenID used by bindChild, so the two
        // endpoints expect different field names.
        bodyParams.put("childrenID", String.valueOf(childrenID));
        new BaseAsyncTask(bodyParams, URLUtils.URL_DELETE_CHILD, callback).execute();
    }

    /**
     * 保存孕期报告
     *
     * @param mcHead
     * @param callback
     */
    public void saveMCHead(MCHead mcHead, Callback callback) {
        Map<String, String> bodyParams = new HashMap<String, String>();
        // fastjson serializes the whole MCHead into one JSON string sent as the single field
        // cardJson.
        bodyParams.put("cardJson", JSON.toJSONString(mcHead));
        new BaseAsyncTask(bodyParams, URLUtils.URL_HC_SAVE_HEAD, callback).execute();
    }

    /**
     * 获取隐私标签
     *
     * @param callback
     */
    public void getPrivateTag(String privateCode, Callback callback) {
        Map<String, String> bodyParams = new HashMap<String, String>();
        // Unlike getDiaryList, privateCode is always sent here, even when empty.
        bodyParams.put("privateCode", privateCode);
        new BaseAsyncTask(bodyParams, URLUtils.URL_PRIVATE_TAG, callback).execute();
    }

    /**
     * 获取养胎日志内容
     *
     * @param gravidaID
     * @param callback
     */
    public void getDiaryList(long gravidaID, int pageNo, int pageSize, String privateCode, Callback callback) {
        Map<String, String> bodyParams = new HashMap<String, String>();
        bodyParams.put("gravidaID", String.valueOf(gravidaID));
        // Paging values are sent unchecked; for example pageNo 2 with pageSize 10 becomes the
        // fields "2" and "10".
        bodyParams.put("pageNo", String.valueOf(pageNo));
        bodyParams.put("pageSize", String.valueOf(pageSize));
        // privateCode is added only when it is neither null nor empty, so a plain diary request
        // carries just the id and paging fields.
        if (!TextUtils.isEmpty(privateCode)) {
            bodyParams.put("privateCode", privateCode);
        }
        new BaseAsyncTask(bodyParams, URLUtils.URL_DIARY_LIST, callback).execute();
    }

    /**
     * 获取排卵试纸图片内容
     *
     * @param gravidaID
     * @param pageNo
     * @param pageSize
     * @param callback
     */
    public void getOvulateList(long gravidaID, int pageNo, int pageSize, Callback callback) {
        Map<String, String> bodyParams = new HashMap<String, String>();
        bodyParams.put("gravidaID", String.valueOf(gravidaID));
        bodyParams.put("pageNo", String.valueOf(pageNo));
        bodyParams.put("pageSize", String.valueOf(pageSize));
        // Identical fields to getPregnancyList; only the endpoint differs.
        new BaseAsyncTask(bodyParams, URLUtils.OVULATE_LIST, callback).execute();
    }

    /**
     * 获取早孕试纸图片内容
     *
     * @param gravidaID
     * @param pageNo
     * @param pageSize
     * @param callback
     */
    public void getPregnancyList(long gravidaID, int pageNo, int pageSize, Callback callback) {
        Map<String, String> bodyParams = new HashMap<String, String>();
        bodyParams.put("gravidaID", String.valueOf(gravidaID));
        bodyParams.put("pageNo", String.valueOf(pageNo));
        bodyParams.put("pageSize", String.valueOf(pageSize));
        new BaseAsyncTask(bodyParams, URLUtils.PREGNANCY_LIST, callback).execute();
    }

    /**
     * 提交排卵试纸测试结果
     *
     * @param gravidaID 孕妇id
     * @param imageJson json
     * @param callback
     */
    public void submitOvulate(long gravidaID, String imageJson, Callback callback) {
        Map<String, String> bodyParams = new HashMap<String, String>();
        bodyParams.put("gravidaID", String.valueOf(gravidaID));
        // imageJson must already be serialized by the caller, unlike saveMCHead, which serializes
        // its object itself.
        bodyParams.put("imageJson", imageJson);
        new BaseAsyncTask(bodyParams, URLUtils.OVULATE_COMMIT, callback).execute();
    }

    /**
     * 提交早孕试纸测试结果
     *
     * @param gravidaID 孕妇id
     * @param imageJson json
     * @param callback
     */
    public void submitPregnancy(long gravidaID, String imageJson, Callback callback) {
        Map<String, String> bodyParams = new HashMap<String, String>();
        bodyParams.put("gravidaID", String.valueOf(gravidaID));
        bodyParams.put("imageJson", imageJson);
        // Same fields as submitOvulate, posted to the pregnancy-paper endpoint instead.
        new BaseAsyncTask(bodyParams, URLUtils.PREGNANCY_COMMIT, callback).execute();
    }

    /**
     * 试纸修改
     *
     * @param itemJson
     * @param callback
     */
    public void modifyTestPaper(String itemJson, Callback callback) {
        Map<String, String> bodyParams = new HashMap<String, String>();
        // itemJson is passed through as-is, so the caller builds the edited test-paper JSON.
        bodyParams.put("itemJson", itemJson);
        new BaseAsyncTask(bodyParams, URLUtils.TEST_PAPER_MODIFY, callback).execute();
    }

    /**
     * 试纸删除
     *
     * @param paperID
     * @param callback
     */
    public void deleteTestPaper(long paperID, Callback callback) {
        Map<String, String> bodyParams = new HashMap<String, String>();
        // Deletion needs only the paper's id, sent as its decimal string.
        bodyParams.put("paperID", String.valueOf(paperID));
        new BaseAsyncTask(bodyParams, URLUtils.TEST_PAPER_DELETE, callback).execute();
    }
}
