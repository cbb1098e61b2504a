/*
 * Manages the patient's Hyphenate chat session through static methods around the shared EMClient
 * instance. chatLogin derives the chat user name from the environment prefix and the user id and
 * keeps the user in mUserInfo. On a login error it requests account creation, and for code 200 it
 * logs out and logs in again through logoutthenLogin. reConnect reuses the app session's login
 * user, and one MyConnectionListener turns server disconnects into a logout broadcast plus a chat
 * logout.
 */
package com.syteza.ngaripatient.message;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.android.sys.component.SysApplication;
import com.android.sys.utils.LogUtil;
import com.android.syslib.BuildConfig;
import com.syteza.ngaripatient.AppSession;
import com.syteza.ngaripatient.PatientApplication;
import com.syteza.ngaripatient.http.response.UserInfoResponse;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.NetUtils;

public class ChatAccountManager {


    private static final String CHAT_DOCTORNAME_DEV = "dev_patient_";

    private static final String CHAT_DOCTORNAME_TEST = "test_patient_";

    private static final String CHAT_DOCTORNAME_RELEASE = "doctor_";

    private static final String CHAT_PASSWORD = "<chat-password>";

    /**
     * Last user passed to chatLogin; the error path reads it to log the same user in again.
     */
    private static UserInfoResponse mUserInfo = null;

    /**
     * The single connection listener, registered once.
     */
    private static MyConnectionListener mConnectionListener = null;

        /**
         * 重连机制
         */
    public static void reConnect(){
        // Skips login while the client still reports a connection, and does nothing when the app
        // session has no logged-in user.
        if(!EMClient.getInstance().isConnected()) {
            if(AppSession.getInstance().getLoginUserInfo() != null)
                chatLogin(AppSession.getInstance().getLoginUserInfo());
        }
    }

    public static void chatLogin(UserInfoResponse userInfoResponse, final EMCallBack callBack) {
        mUserInfo = userInfoResponse;
        // The chat name is the environment's chat id prefix followed directly by the body id, e.g.
        // prefix "x_" and id 42 give "x_42"; regist reuses this exact name.
        final String userName = BuildConfig.ENVIRONMENT.getChatIdPrefix() + userInfoResponse.getBody().getId();
        EMClient.getInstance().login(userName, CHAT_PASSWORD, new EMCallBack() {

            @Override
            public void onSuccess() {
                LogUtil.e("环信 onSuccess");
                // Groups and conversations are loaded before the caller's onSuccess runs.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                if (null != callBack) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onProgress(int i, String s) {
                if (null != callBack) {
                    callBack.onProgress(i, s);
                }
            }

            @Override
            public void onError(int code, String s) {
                // Every login error first requests an account with the same name in the
                // background, whatever the code.
                ChatAccountManager.regist(userName);
                // For code 200 the client is logged out and the stored user logged in again; the
                // caller still receives this error through its callback.
                if(code == 200)
                {
                    ChatAccountManager.logoutthenLogin(mUserInfo);
                }
                if (null != callBack) {
                    callBack.onError(code, s);
                }
            }
        });

        // Runs on every chatLogin, retries included, but only the first call registers
        // MyConnectionListener.
        addConnectionListener();
    }

    /**
     * Only a successful logout leads to chatLogin, without a callback; a failed logout ends the
     * sequence with no report.
     */
    public static void logoutthenLogin(final UserInfoResponse userInfo)
    {
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                ChatAccountManager.chatLogin(userInfo);
            }

            @Override
            public void onProgress(int i, String s) {
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

    /**
     * Overload used by reConnect and logoutthenLogin when no one needs the outcome.
     */
    public static void chatLogin(UserInfoResponse userInfoResponse) {
        chatLogin(userInfoResponse, null);
    }

    /**
     * Reports whether the SDK holds a previous login, not whether it is connected now; reConnect
     * checks isConnected instead.
     */
    public static boolean isLogin() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * The logout result is never reported to callers.
     */
    public static void loginOut() {
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onProgress(int i, String s) {
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

    /**
     * createAccount is a blocking SDK call that throws HyphenateException, so it runs in an
     * AsyncTask off the main thread; its failures are only printed.
     */
    public static void regist(final String userName) {
        AsyncTask<String, Void, Void> task = new AsyncTask<String, Void, Void>() {

            @Override
            protected Void doInBackground(String... params) {
                try {
                    // call method in SDK
                    EMClient.getInstance().createAccount(params[0], CHAT_PASSWORD);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        task.execute(userName);
    }

    /**
     * synchronized plus the null check make registration happen once, even when several threads
     * log in at the same time.
     */
    public static synchronized void addConnectionListener(){
        //注册一个监听连接状态的listener
        if (mConnectionListener == null) {
            mConnectionListener = new MyConnectionListener();
            EMClient.getInstance().addConnectionListener(mConnectionListener);
        }
    }

    /**
     * 实现ConnectionListener接口
     */
    private static class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
        }
        @Override
        public void onDisconnected(final int error) {
            // Posting to the main looper makes the broadcast and logout run on the UI thread
            // whatever thread reported the disconnect.
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    // Only codes 207 and 206 act: both send the LOGINOUT broadcast and log out of
                    // chat, differing only in the clearUserName extra, true for 207 and false for
                    // 206.
                    if (error == 207) {
                        // 显示帐号已经被移除

                        Intent mLoginOutIntent = new Intent("com.syteza.ngaripatient.message.LOGINOUT_BROADCAST");
                        mLoginOutIntent.putExtra("clearUserName", true);
                        mLoginOutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        PatientApplication.getInstance().getApplicationContext().sendBroadcast(mLoginOutIntent);

                        loginOut();
                    } else if (error == 206) {

                        Intent mLoginOutIntent = new Intent("com.syteza.ngaripatient.message.LOGINOUT_BROADCAST");
                        mLoginOutIntent.putExtra("clearUserName", false);
                        mLoginOutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        PatientApplication.getInstance().getApplicationContext().sendBroadcast(mLoginOutIntent);
                        // 显示帐号在其他设备登陆
                        loginOut();
                    } else {
                        if (NetUtils.hasNetwork(SysApplication.getInstance())) {//连接不到聊天服务器

                        }
                    }
                }
            });


        }
    }
}
