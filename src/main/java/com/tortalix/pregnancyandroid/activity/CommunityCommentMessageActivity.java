/*
 * Reads the stored comment notices from the local ActiveAndroid table, filtered to the current
 * user's id, and shows each as a three-line row of title, summary and receive date. Nothing is
 * fetched from the server here.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.CommunityCommentNotification;
import com.tortalix.pregnancyandroid.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored notices of comments on the user's topics ("conversation" gives the title), newest
 * first.
 */
public class CommunityCommentMessageActivity extends BaseActivity {

    @Override
    protected int layoutResId() {
        return R.layout.screens_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The caller must pass the conversation extra, because its title becomes the screen title.
        Conversation conversation = (Conversation) getIntent().getSerializableExtra("conversation");
        titleBar(conversation.getTitle());
        List<CommunityCommentNotification> list = new Select().from(CommunityCommentNotification.class)
                .where("gravidaID=?", MyApplication.getInstance().getUser_2().getId()).orderBy("id desc").execute();
        List<String> rows = new ArrayList<>();
        for (CommunityCommentNotification n : list) {
            rows.add(n.getTitle() + "\n" + n.getSummary() + "\n" + n.getReceiveDate());
        }
        ListView lv = (ListView) findViewById(R.id.lv);
        // With no stored notices the adapter is empty and tv_empty shows instead.
        lv.setEmptyView(findViewById(R.id.tv_empty));
        lv.setAdapter(new ArrayAdapter<>(oThis, android.R.layout.simple_list_item_1, rows));
    }
}
