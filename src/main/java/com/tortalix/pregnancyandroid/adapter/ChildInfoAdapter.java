/*
 * Shows an editable list of MCHead.Child rows and writes user edits straight back into those
 * objects. getView reuses or creates a ViewHolder and tags its views with the row's child, so the
 * holder's text and click handlers, which read the tag, update the child currently shown. Gender
 * and relation are picked from wheel popups held in the adapter's single myPopupWindow field, and
 * a tap while it is showing only closes it. The delete button removes the tagged child from the
 * adapter's list after a confirmation dialog and redraws the list.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.MCHead;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.view.MyPopupWindow;
import com.tortalix.pregnancyandroid.view.WheelViewStringArray;

import java.util.List;

public class ChildInfoAdapter extends BaseAdapter<MCHead.Child> {

    /**
     * Labels offered by the gender wheel; the picked label is stored unchanged in Child.sex.
     */
    private String[] strGender = {"男", "女"};
    private String[] strRelation = {"婚生子女", "非婚生子女"};

    /**
     * Because ViewHolder is an inner class, every row shares this one popup. Tapping any row's
     * gender or relation field while it is showing closes it instead of opening a second one.
     */
    private MyPopupWindow myPopupWindow;


    public ChildInfoAdapter(Context ctx, List<MCHead.Child> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and bound once; a recycled row gets its holder back from the tag
        // set here.
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_child_info, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MCHead.Child c= getItem(position);
        // Tags must be set before the setText calls below. setText fires afterTextChanged, which
        // writes into the tagged child, so a stale tag on a recycled row would copy this row's
        // text into the previous child. With the order kept, a null c.name becomes "" after
        // setText("").
        viewHolder.etName.setTag(c);
        // This tag also serves the relation picker, because tvRelation is never tagged.
        viewHolder.tvGender.setTag(c);
        viewHolder.etIdCardNo.setTag(c);
        viewHolder.btnDel.setTag(c);

        viewHolder.etName.setText(TextUtils.isEmpty(c.name)?"":c.name);
        viewHolder.tvGender.setText(TextUtils.isEmpty(c.sex)?"":c.sex);
        viewHolder.etIdCardNo.setText(TextUtils.isEmpty(c.idNo)?"":c.idNo);
        viewHolder.tvRelation.setText(TextUtils.isEmpty(c.relation)?"":c.relation);
        return convertView;
    }

     /**
      * Non-static so its handlers can reach the adapter's ctx, list, label arrays and shared
      * popup.
      */
     class ViewHolder {
        @InjectView(R.id.et_name)
        EditText etName;//姓名
        @InjectView(R.id.tv_gender)
        TextView tvGender;//性别
        @InjectView(R.id.et_id_card_no)
        EditText etIdCardNo;//身份证号
        @InjectView(R.id.tv_relation)
        TextView tvRelation;//子女关系
        @InjectView(R.id.btn_del)
        Button btnDel;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
        @OnTextChanged(value = {R.id.et_name}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
        void afterNameChanged(Editable s) {
            // The tag holds the child from the latest getView, so typed text lands in the row's
            // current object.
            MCHead.Child c= (MCHead.Child) etName.getTag();
            c.name=s == null?null:s.toString();

        }
        @OnClick(R.id.rl_gender)
        void onClickGender(){
            final   MCHead.Child c= (MCHead.Child) tvGender.getTag();
            // A second tap while the popup is open acts as a toggle and only closes it.
            if (myPopupWindow != null && myPopupWindow.isShowing()) {
                myPopupWindow.dismiss();
            } else {
                // The wheel reports each chosen label, which is written to both tvGender and
                // c.sex; c is fixed at the moment of the tap.
                WheelViewStringArray wheelView = new WheelViewStringArray(ctx, strGender,
                        new WheelViewStringArray.BackDateImpl() {
                            @Override
                            public void BackDateStr(String DateStr) {
                                tvGender.setText(DateStr);
                                c.sex=DateStr;
                            }
                        });
                // Cancle clears the gender on screen and in the child to ""; BtnSure only closes,
                // keeping the last label the wheel reported.
                myPopupWindow = new MyPopupWindow((Activity) ctx, tvGender,
                        wheelView.getView(), new MyPopupWindow.BackListenImpl() {

                    @Override
                    public void Cancle() {
                        myPopupWindow.dismiss();
                        tvGender.setText("");
                        c.sex="";
                    }

                    @Override
                    public void BtnSure() {
                        myPopupWindow.dismiss();
                    }
                });
            }
        }
        @OnTextChanged(value = {R.id.et_id_card_no}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
        void afterIDCardNoChanged(Editable s) {
            MCHead.Child c= (MCHead.Child) etIdCardNo.getTag();
            c.idNo=s == null?null:s.toString();

        }
        @OnClick(R.id.rl_relation)
        void onClickRelation(){
            // The child comes from tvGender's tag, which getView sets to this same row's child.
            final   MCHead.Child c= (MCHead.Child) tvGender.getTag();
            if (myPopupWindow != null && myPopupWindow.isShowing()) {
                myPopupWindow.dismiss();
            } else {
                WheelViewStringArray wheelView = new WheelViewStringArray(ctx, strRelation,
                        new WheelViewStringArray.BackDateImpl() {
                            @Override
                            public void BackDateStr(String DateStr) {
                                tvRelation.setText(DateStr);
                                c.relation=DateStr;
                            }
                        });
                // Same toggle and popup flow as the gender picker, with the results written to
                // tvRelation and c.relation.
                myPopupWindow = new MyPopupWindow((Activity) ctx, tvRelation,
                        wheelView.getView(), new MyPopupWindow.BackListenImpl() {

                    @Override
                    public void Cancle() {
                        myPopupWindow.dismiss();
                        tvRelation.setText("");
                        c.relation="";
                    }

                    @Override
                    public void BtnSure() {
                        myPopupWindow.dismiss();
                    }
                });
            }
        }

        @OnClick(R.id.btn_del)
        void onClickBtnDel(){
            // Opens a dialog with an empty title; only the confirm action gets a listener, the
            // other is null.
            MessageUtils.showMsgDialogClick(ctx,"","确定要删除吗？",new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is read when the user confirms, not when the button was tapped.
                    MCHead.Child c= (MCHead.Child) btnDel.getTag();
                    list.remove(list.indexOf(c));
                    // Redraws the list so the removed row disappears and the rows below rebind to
                    // their shifted children.
                    notifyDataSetChanged();

                }
            },null);
        }
    }
}
