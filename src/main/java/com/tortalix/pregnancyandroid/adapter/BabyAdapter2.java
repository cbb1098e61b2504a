/*
 * Edits a list of GravidaChildren in place: each row lets the user type a nickname, pick a sex,
 * choose a birthday from a wheel popup, or delete the entry. Listeners are attached once, when a
 * row view is first inflated. They find the child to change through the view tags, which getView
 * resets to the current item on every call, so recycled rows always write into the right object.
 * Changes go straight into the list's objects; nothing is saved from here.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.GravidaChildren;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.view.MyPopupWindow;
import com.tortalix.pregnancyandroid.view.MyWheelView;

import java.util.Date;
import java.util.List;

public class BabyAdapter2 extends BaseAdapter<GravidaChildren> {

    /**
     * Holds at most one open date picker across all rows; a new date click dismisses the old one,
     * and both popup buttons dismiss it and set this back to null.
     */
    private MyPopupWindow myPopupWindow;

    public BabyAdapter2(Context ctx, List<GravidaChildren> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_baby2, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // Writes every edit into the tagged child, including the setText made during binding,
            // which writes the same nickname back.
            holder.etName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    GravidaChildren c = (GravidaChildren) holder.etName.getTag();
                    c.setNick(s == null ? null : s.toString());
                }
            });
            holder.rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    GravidaChildren c = (GravidaChildren) holder.rgSex.getTag();
                    // The group's first button stores sex 1 and any other button stores 0; check
                    // during binding fires this too, storing the value that was already there.
                    if (group.indexOfChild(group.findViewById(checkedId)) == 0) {
                        c.setSex(1);
                    } else {
                        c.setSex(0);
                    }
                }
            });
            holder.tvDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    final GravidaChildren c = (GravidaChildren) holder.tvDate.getTag();

                    if (myPopupWindow != null) {
                        myPopupWindow.dismiss();
                    }
                    // When scrolling stops, the date is shown as yyyy_MM_dd text, then parsed back
                    // from that text and stored as yyyy_MM_dd_HH_mm_ss, so the stored birthday
                    // always has a zero time part.
                    MyWheelView myWheelView = new MyWheelView(ctx, new MyWheelView.CallBack() {
                        @Override
                        public void onScrollFinished(Date date) {
                            ((TextView) v).setText(MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd, date));
                            c.setBirthday(MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd_HH_mm_ss, MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd, ((TextView) v).getText().toString())));
                        }
                    });
                    myPopupWindow = new MyPopupWindow((Activity) ctx, v, myWheelView.getView(), new MyPopupWindow.BackListenImpl() {
                        @Override
                        public void Cancle() {
                            myPopupWindow.dismiss();
                            myPopupWindow = null;
                        }

                        @Override
                        public void BtnSure() {
                            myPopupWindow.dismiss();
                            myPopupWindow = null;
                        }
                    });
                }
            });
            holder.btnDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageUtils.showMsgDialogClick(ctx, "", "确定要删除吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the tag rather than a position because this listener lives as
                            // long as the view and serves whichever child it shows; indexOf finds
                            // the child by equals.
                            GravidaChildren c = (GravidaChildren) holder.btnDel.getTag();
                            list.remove(list.indexOf(c));
                            notifyDataSetChanged();
                        }
                    }, null);
                }
            });
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GravidaChildren c = getItem(position);
        // Tags must be set before setText and check below, because those calls fire the listeners,
        // which would otherwise write this child's values into the previously shown child.
        holder.etName.setTag(c);
        holder.tvDate.setTag(c);
        holder.rgSex.setTag(c);
        holder.btnDel.setTag(c);
        holder.etName.setText(TextUtils.isEmpty(c.getNick()) ? "" : c.getNick());
        // Only the first ten characters of the stored birthday are shown, which is the date part
        // of the format written by the picker.
        holder.tvDate.setText(TextUtils.isEmpty(c.getBirthday()) ? "" : c.getBirthday().substring(0, 10));
        // When sex is null, check is skipped and the group keeps its current selection.
        if (c.getSex() != null) {
            holder.rgSex.check(c.getSex() == 0 ? R.id.rb_female : R.id.rb_male);
        }

        // Closes any swipe menu left open when this view showed another child.
        holder.sml.quickClose();
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.btn_del)
        Button btnDel;
        @InjectView(R.id.et_name)
        EditText etName;
        @InjectView(R.id.rg_sex)
        RadioGroup rgSex;
        @InjectView(R.id.tv_date)
        TextView tvDate;
        @InjectView(R.id.sml)
        SwipeMenuLayout sml;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
