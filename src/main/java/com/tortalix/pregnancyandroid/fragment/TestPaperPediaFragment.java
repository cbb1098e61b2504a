/*
 * Shows one help page for a test paper. The type argument selects the ovu or preg resource set,
 * and the index argument selects the entry. The entry's image is set on iv, and its string
 * resource is rendered as HTML into tv.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.TestPaper;

/**
 * 测试问卷百科fragment
 */
public class TestPaperPediaFragment extends BaseFragment{

    @InjectView(R.id.iv)
    ImageView iv;
    @InjectView(R.id.tv)
    TextView tv;
    /**
     * Parallel arrays: entry i of a drawable array and of the matching string array form one page,
     * so index must be 0, 1 or 2.
     */
    private int[] drawResOvu={R.drawable.ovu_help,R.drawable.ovu_case,R.drawable.ovu_skill},
        drawResPreg={R.drawable.preg_help,R.drawable.preg_case,R.drawable.preg_skill};
    private int[] strResOvu={R.string.ovu_help,R.string.ovu_case,R.string.ovu_skill},
        strResPreg={R.string.preg_help,R.string.preg_case,R.string.preg_skill};
    @Override
    protected int layoutResId() {
        return R.layout.fragment_test_paper_pedia;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        int type=getArguments().getInt("type"),index=getArguments().getInt("index");
        // 101: 排卵试纸
        if(type==TestPaper.paperType_ovu){
            iv.setImageResource(drawResOvu[index]);
            tv.setText(Html.fromHtml(getString(strResOvu[index])));
        }else{
            iv.setImageResource(drawResPreg[index]);
            tv.setText(Html.fromHtml(getString(strResPreg[index])));
        }


    }
}
