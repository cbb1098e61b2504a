/*
 * Shows a list of community blocks read from stored preferences and returns the one the user picks
 * to the caller. init parses the JSON array stored under "blocks", filters it by block type and
 * hands the result to BlockAdapter. Tapping a row sets RESULT_OK with the block in the "block"
 * extra and finishes, while the back control finishes without setting a result.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.BlockAdapter;
import com.tortalix.pregnancyandroid.model.CommunityBlock;

import java.util.ArrayList;
import java.util.List;

//板块列表
public class BlockListActivity extends BaseActivity {
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.lv)
    ListView lv;

    @Override
    protected int layoutResId() {
        return R.layout.activity_block_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("板块");
        // With nothing stored under "blocks", the default "[]" gives an empty list, so the screen
        // shows no rows instead of failing.
        List<CommunityBlock> blocks = JSON.parseArray(sp.getString("blocks","[]"),CommunityBlock.class);
        List<CommunityBlock> showBlocks = new ArrayList<>();
        for (CommunityBlock block : blocks) {
            // only block types 1 and 0 are listed
            if(block.getBlockType().intValue() == 1 || block.getBlockType().intValue() == 0){
                showBlocks.add(block);
            }
        }
        lv.setAdapter(new BlockAdapter(oThis,showBlocks));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommunityBlock blockId = (CommunityBlock) lv.getItemAtPosition(position);
                // The result reuses the starting intent with the block added, so any extras the
                // caller passed come back along with it.
                setResult(RESULT_OK, getIntent().putExtra("block", blockId));
                finish();
            }
        });
    }

    @OnClick(value = {R.id.ll_action_left})
    public void onClick() {
        finish();
    }
}
