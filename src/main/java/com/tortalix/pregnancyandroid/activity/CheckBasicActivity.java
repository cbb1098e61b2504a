/*
 * Edits a pregnant woman's basic check details, kept as one GravidaSqjk object that is loaded from
 * shared preferences as JSON under "gravidaSqjk" and saved back there. init fills the screen from
 * that object. Rows open a date wheel or a choice list in a popup, and each choice writes straight
 * into gravidaSqjk, while typed fields are copied in only at save time. Picking the last
 * menstruation date also computes and shows the due date. Saving, from either the back or the
 * right action, writes the JSON and a completeness flag and then closes the screen.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.AllBaseInfo;
import com.tortalix.pregnancyandroid.model.BaseInfo;
import com.tortalix.pregnancyandroid.model.GravidaSqjk;
import com.tortalix.pregnancyandroid.model.PregnantMemberBasicInfo;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.SPKEYS;
import com.tortalix.pregnancyandroid.util.StringUtil;
import com.tortalix.pregnancyandroid.view.MyCommonView;
import com.tortalix.pregnancyandroid.view.MyPopupWindow;
import com.tortalix.pregnancyandroid.view.MyWheelView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CheckBasicActivity extends BaseActivity {

    @InjectView(R.id.ll_action_left)
    LinearLayout llActionLeft;
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.tv_action_right)
    TextView tvActionRight;
    @InjectView(R.id.tv_lase_menstruation)
    TextView tvLaseMenstruation;
    @InjectView(R.id.rl_lase_menstruation)
    RelativeLayout rlLaseMenstruation;
    @InjectView(R.id.tv_menstruation_cycle)
    TextView tvMenstruationCycle;
    @InjectView(R.id.rl_menstruation_cycle)
    RelativeLayout rlMenstruationCycle;
    @InjectView(R.id.tv_production_period)
    TextView tvProductionPeriod;
    @InjectView(R.id.rl_production_period)
    RelativeLayout rlProductionPeriod;
    @InjectView(R.id.rl_chujianyunzhou)
    RelativeLayout rlChujianyunzhou;
    @InjectView(R.id.et_chujianyunzhou)
    EditText etChuJianYunZhou;
    @InjectView(R.id.et_first_menstruation)
    EditText etFirstMenstruation;
    @InjectView(R.id.et_pregnant_num)
    EditText etPregnantNum;
    @InjectView(R.id.tv_pregnant_start)
    TextView tvPregnantStart;
    @InjectView(R.id.rl_pregnant_start)
    RelativeLayout rlPregnantStart;
    @InjectView(R.id.tv_exception_pregnant_history)
    TextView tvExceptionPregnantHistory;
    @InjectView(R.id.rl_exception_pregnant_history)
    RelativeLayout rlExceptionPregnantHistory;

    /**
     * Holds the raw JSON read in init; saveData uses a local variable of the same name instead.
     */
    private String data;
    private AllBaseInfo allBaseInfo;
    /**
     * Choice lists taken from the intent's AllBaseInfo; a position picked in the popup indexes
     * back into the matching list.
     */
    private List<BaseInfo> yichangyunchanshi;
    private List<BaseInfo> yunzaoqiqingkuang;
    private GravidaSqjk gravidaSqjk;
    /**
     * One popup slot; each opener dismisses what it holds before showing a new one.
     */
    private MyPopupWindow myPopupWindow = null;
    private PregnantMemberBasicInfo mWomanCheckInfo = new PregnantMemberBasicInfo();

    @Override
    protected int layoutResId() {
        return R.layout.activity_check_basic;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Precondition: the launching intent must carry a serializable AllBaseInfo under
        // "allBaseInfo", which is dereferenced below without a null check.
        super.init(savedInstanceState);
        tvActionRight.setText("保存");
        tvActionTitle.setText("孕妇户籍信息");

        allBaseInfo = (AllBaseInfo) getIntent().getSerializableExtra("allBaseInfo");
        yichangyunchanshi = allBaseInfo.yichangyunchanshi;
        yunzaoqiqingkuang = allBaseInfo.yunzaoqiqingkuang;

        // When nothing is stored, the default "{}" parses to an object with only its default field
        // values. The checks below then skip, and the layout's own text stays.
        data = sp.getString("gravidaSqjk", "{}");
        gravidaSqjk = JSON.parseObject(data, GravidaSqjk.class);
        // Only a non-empty stored value replaces a view's text, so an empty string never blanks
        // what the layout shows.
        if (!TextUtils.isEmpty(gravidaSqjk.getMcyj())) {
            tvLaseMenstruation.setText(gravidaSqjk.getMcyj());
        }
        if (!TextUtils.isEmpty(gravidaSqjk.getMenstrualCycle())) {
            tvMenstruationCycle.setText(gravidaSqjk.getMenstrualCycle());
        }
        if (!TextUtils.isEmpty(gravidaSqjk.getYcq())) {
            tvProductionPeriod.setText(gravidaSqjk.getYcq());
        }
        if (!TextUtils.isEmpty(gravidaSqjk.getYz())) {
            etChuJianYunZhou.setText(gravidaSqjk.getYz());
        }
        if (!TextUtils.isEmpty(gravidaSqjk.getCcnl())) {
            etFirstMenstruation.setText(gravidaSqjk.getCcnl());
        }
        if (!TextUtils.isEmpty(gravidaSqjk.getYc())) {
            etPregnantNum.setText(gravidaSqjk.getYc());
        }
        if (!TextUtils.isEmpty(gravidaSqjk.getZyqqkmc())) {
            tvPregnantStart.setText(gravidaSqjk.getZyqqkmc());
        }
        if (!TextUtils.isEmpty(gravidaSqjk.getYcycsmc())) {
            tvExceptionPregnantHistory.setText(gravidaSqjk.getYcycsmc());
        }
    }

    /**
     * Seven ids route here. The back and right actions share the save path, and rl_chujianyunzhou
     * matches no case, so its click does nothing.
     */
    @OnClick({R.id.ll_action_left,  R.id.rl_lase_menstruation, R.id.rl_menstruation_cycle ,R.id.tv_action_right,
            R.id.rl_chujianyunzhou, R.id.rl_pregnant_start, R.id.rl_exception_pregnant_history})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_action_left:
            case R.id.tv_action_right:
                saveData();
                break;

            case R.id.rl_lase_menstruation:
                showTimeSelect(1, tvLaseMenstruation);
                break;

            case R.id.rl_menstruation_cycle:
                // The cycle options come from a string array resource rather than from
                // AllBaseInfo, so the String[] overload of clickShowWindows is used.
                String[] arrays = getResources().getStringArray(R.array.menstruation_cycle);
                clickShowWindows(2, tvMenstruationCycle, arrays);
                break;

            case R.id.rl_pregnant_start:
                clickShowWindows(7, tvPregnantStart, yunzaoqiqingkuang);
                break;

            case R.id.rl_exception_pregnant_history:
                clickShowWindows(8, tvExceptionPregnantHistory, yichangyunchanshi);
                break;
        }
    }

    /*
    选择完成后，设置产检羚表的信息
     */
    private void setMessage(int type, int position, List<BaseInfo> list) {
        // Stores both the display name and the code value of the picked entry. position comes from
        // a popup built from this same list in order, so it selects the matching BaseInfo. Types
        // other than 7 and 8 are ignored.
        switch (type) {

            case 7://早孕起始情况
                gravidaSqjk.setZyqqkmc(list.get(position).name);
                gravidaSqjk.setZyqqk(list.get(position).value);
                break;
            case 8://异常孕产史
                gravidaSqjk.setYcycsmc(list.get(position).name);
                gravidaSqjk.setYcycs(list.get(position).value);
                break;
        }
    }


    //获取预产期
    private void setProductionTime() {
        // The due date is the last menstruation date plus 280 days, that is 40 weeks. Nothing
        // happens when no last menstruation date is set.
        if (StringUtil.isNotEmpty(gravidaSqjk.getMcyj())) {
            // The stored string must follow MyTimeUtil's yyyy_MM_dd pattern, which is the same
            // pattern showTimeSelect writes.
            Date date = MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd, gravidaSqjk.getMcyj());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            //末次月经加280天
            int mckslc = 280;
            // Calendar.add carries over into months and years as needed, so the result is a valid
            // calendar date.
            calendar.add(Calendar.DATE, mckslc);
            date = calendar.getTime();
            String production_time = MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd, date);
            tvProductionPeriod.setText(production_time);
            gravidaSqjk.setYcq(production_time);
        }

    }

    /*
    选择完成后，设置关于时间的信息
     */
    private void setTimeMessage(int type, String time) {
        // Type 1 stores the last menstruation date and recomputes the due date. Type 2 only
        // recomputes it from the stored date, because the cycle text itself is copied in by
        // setInfo on save. Type 3 stores a due date directly.
        switch (type) {
            case 1:
                gravidaSqjk.setMcyj(time);
                setProductionTime();
                break;
            case 2:
                setProductionTime();
                break;
            case 3:
                gravidaSqjk.setYcq(time);
                break;

        }
    }


    //弹出对话框进行时间的选择
    private void showTimeSelect(final int type, final TextView view) {
        // Keeps at most one popup: any open one is closed and forgotten before a new one is built.
        if (myPopupWindow != null) {
            myPopupWindow.dismiss();
            myPopupWindow = null;
        }
        // Each time the wheel stops, the date is written to the view and, through setTimeMessage,
        // into gravidaSqjk. The value is therefore already kept when the confirm button is
        // pressed.
        MyWheelView wheelView = new MyWheelView(this, new MyWheelView.CallBack() {
            @Override
            public void onScrollFinished(Date date) {
                view.setText(MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd, date));
                setTimeMessage(type, view.getText().toString());
            }
        });
        myPopupWindow = new MyPopupWindow(this, view, wheelView.getView(), new MyPopupWindow.BackListenImpl() {
            @Override
            public void Cancle() {
                // Cancel clears both the shown text and the stored value by passing an empty
                // string through setTimeMessage.
                myPopupWindow.dismiss();
                myPopupWindow = null;
                view.setText("");
                setTimeMessage(type, "");
            }

            @Override
            public void BtnSure() {
                // Confirm only closes the popup, since the value was stored when scrolling ended.
                // The field keeps its reference, and the next opener's dismiss check handles that.
                myPopupWindow.dismiss();
            }
        });
    }


    //弹出普通的列表
    private void clickShowWindows(final int type, final TextView view, final String[] arrays) {
        // The picked text goes to the view and through setTimeMessage; for type 2 that recomputes
        // the due date.
        if (myPopupWindow != null) {
            myPopupWindow.dismiss();
            myPopupWindow = null;
        }
        MyCommonView commonView = new MyCommonView(this, arrays, new MyCommonView.BackComImpl() {
            @Override
            public void BackData(int pos, String data) {
                myPopupWindow.dismiss();
                view.setText(data);
                setTimeMessage(type, data);
            }
        });
        myPopupWindow = new MyPopupWindow(this, view, commonView.initView());

    }

    //弹出基础信息列表
    private void clickShowWindows(final int type, final View view, final List<BaseInfo> list) {
        // The labels are built from each entry's name in list order, so the popup's position maps
        // back to the same BaseInfo in setMessage. An empty list gives an empty popup.
        if (myPopupWindow != null) {
            myPopupWindow.dismiss();
            myPopupWindow = null;
        }
        String[] arrays = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            arrays[i] = list.get(i).name;
        }
        MyCommonView commonView = new MyCommonView(this, arrays, new MyCommonView.BackComImpl() {
            @Override
            public void BackData(int pos, String data) {
                ((TextView) view).setText(data);
                // view is typed as View, so the cast above needs a TextView; both callers pass
                // one.
                myPopupWindow.dismiss();
                setMessage(type, pos, list);
            }
        });
        myPopupWindow = new MyPopupWindow(this, view, commonView.initView());

    }


    private void saveData() {
        // setInfo must run before serialising so that the typed fields and the cycle text are
        // included. The completeness flag is then computed from the same updated object.
        setInfo();
        String data = JSON.toJSON(gravidaSqjk).toString();
        boolean isOk = isWriteOver();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("gravidaSqjk", data);
        editor.putBoolean(SPKEYS.womanCheckInfoOver, isOk);
        // commit writes synchronously, so the data is stored before finish closes the screen.
        editor.commit();
        Toast.makeText(oThis, "保存成功!", Toast.LENGTH_SHORT).show();
        finish();

    }

    /**
     * Copies the cycle text and the three typed fields into gravidaSqjk; they reach it only here.
     */
    private void setInfo() {
        gravidaSqjk.setMenstrualCycle(tvMenstruationCycle.getText().toString());
        gravidaSqjk.setYz(etChuJianYunZhou.getText().toString());
        gravidaSqjk.setYc(etPregnantNum.getText().toString());
        gravidaSqjk.setCcnl(etFirstMenstruation.getText().toString());

    }

    private boolean isWriteOver() {
        // True only when all seven checked values are non-empty. The menstrual cycle is not among
        // them, so it may be blank while the flag is true.
        return !TextUtils.isEmpty(gravidaSqjk.getMcyj()) &&
                !TextUtils.isEmpty(gravidaSqjk.getYcq()) &&
                !TextUtils.isEmpty(gravidaSqjk.getYz()) &&
                !TextUtils.isEmpty(gravidaSqjk.getCcnl()) &&
                !TextUtils.isEmpty(gravidaSqjk.getYc()) &&
                !TextUtils.isEmpty(gravidaSqjk.getZyqqkmc()) &&
                !TextUtils.isEmpty(gravidaSqjk.getYcycsmc())

                ;
    }

}
