/*
 * Reuses the inherited conversation list and, after its init, hides the parent view of
 * tvActionTitle, so the host's title bar is the only one.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.os.Bundle;
import android.view.View;

/**
 * 系统消息：即本地消息中心的会话列表；宿主页已有标题栏，隐藏列表自带的标题栏
 */
public class SystemMessageFragment extends ConversationFragment {

    @Override
    protected void init(Bundle state) {
        super.init(state);
        ((View) tvActionTitle.getParent()).setVisibility(View.GONE);
    }
}
