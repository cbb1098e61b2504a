// Stand-in for the Hyphenate chat service's client (com.hyphenate.chat.EMClient): the chat service is not
// rebuilt. Accounts are created and logins accepted on the phone; messages and groups stay on the phone.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private final Set<String> accounts = new HashSet<>();
    private final List<EMConnectionListener> listeners = new ArrayList<>();
    private final Store store = new Store();
    private String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    public synchronized void createAccount(String user, String pwd) throws HyphenateException {
        if (!accounts.add(user)) {
            throw new HyphenateException("user already exist");
        }
    }

    public void login(String user, String pwd, EMCallBack cb) {
        synchronized (this) {
            accounts.add(user);
            currentUser = user;
        }
        for (EMConnectionListener l : new ArrayList<>(listeners)) {
            l.onConnected();
        }
        cb.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack cb) {
        currentUser = null;
        if (cb != null) {
            cb.onSuccess();
        }
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public void addConnectionListener(EMConnectionListener l) {
        listeners.add(l);
    }

    public Store groupManager() {
        return store;
    }

    public Store chatManager() {
        return store;
    }

    /** The groups and conversations kept on the phone. */
    public static class Store {
        public void loadAllGroups() {
        }

        public void loadAllConversations() {
        }
    }
}
