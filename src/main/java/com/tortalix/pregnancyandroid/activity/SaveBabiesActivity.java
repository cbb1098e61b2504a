/*
 * Collects one or more babies' details in a list and passes them to other screens over the event
 * bus. init sets the title and button texts and adds a footer whose add button appends a blank
 * entry. It then binds a BabyAdapter2 to the list, and the adapter and the validation below share
 * that list. onClickSave checks the entries in order and stops at the first one that fails. Only
 * when every entry passes does it post the list and close. An empty list shows a dialog instead.
 */
package com.tortalix.pregnancyandroid.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.BabyAdapter2;
import com.tortalix.pregnancyandroid.model.GravidaChildren;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SaveBabiesActivity extends BaseActivity {

    @InjectView(R.id.ptrlv)
    ListView lv;
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.tv_action_right)
    TextView tvActionRight;
    private BabyAdapter2 adapter;
    private List<GravidaChildren> list;

    @Override
    protected int layoutResId() {
        return R.layout.activity_save_babies;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("宝宝出生啦");
        tvActionRight.setText("保存");
        View footer = View.inflate(oThis, R.layout.footer_view_lv_baby, null);
        ButterKnife.findById(footer, R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // New entries start with sex set to 1, so the sex check passes for them unless the
                // value is later cleared.
                GravidaChildren gc = new GravidaChildren();
                gc.setSex(1);
                list.add(gc);
                adapter.notifyDataSetChanged();
            }
        });
        // The footer is added before setAdapter, because older Android versions reject
        // addFooterView after an adapter is set.
        lv.addFooterView(footer);
        lv.setSelector(new ColorDrawable(0));
        // The footer's click listener refers to list and adapter, which are only assigned here.
        // This is safe because the listener runs on a tap, after init has returned.
        list = new ArrayList<>();
        adapter = new BabyAdapter2(oThis, list);
        lv.setAdapter(adapter);
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.tv_action_right)
    void onClickSave() {
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                GravidaChildren gc = list.get(i);
                // The checks run per entry in this order: name, sex, birthday, then birthday not
                // in the future. The first failure shows one toast and aborts the whole save.
                if (TextUtils.isEmpty(gc.getNick())) {
                    Toast.makeText(oThis, "请填写宝宝姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (gc.getSex() == null) {
                    Toast.makeText(oThis, "请填写宝宝性别", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(gc.getBirthday())) {
                    Toast.makeText(oThis, "请填写宝宝生日", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The birthday is parsed with the yyyy_MM_dd pattern and compared with the current
                // instant. Today's date parses to midnight, which is not after now, so a baby born
                // today passes.
                if(MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd,gc.getBirthday()).after(new Date())){
                    Toast.makeText(oThis, "生日不能在今天之后", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The list object itself is posted under the code ON_INPUT_BABY, and subscribers
            // receive the same entries the adapter shows.
            BusProvider.getBus().post(new BusEvent("ON_INPUT_BABY",list));
            finish();
        } else {
            MessageUtils.showMsgDialogClick(oThis, "", "请添加宝宝信息!", null);
        }
    }

}
