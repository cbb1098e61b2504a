/*
 * Wraps an Android Dialog with three actions, submit, save and abort, each forwarded to a Callback
 * supplied by the caller. The constructor caches the screen size from the application's display
 * metrics. builder() inflates the layout, binds views, wires the click handlers and creates the
 * dialog. It must run before show(), which uses the dialog without a null check. show() makes the
 * dialog non-cancelable, so back press or an outside touch will not close it, and closing it is
 * left to the caller through dismiss().
 */
package com.tortalix.pregnancyandroid.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.listener.NoDoubleClickListener;

public class FetalHeartDialog {

    Dialog dialog;
    int screenWidth=0;
    int screenHeight=0;
    Context context;
    Callback callback;

    public FetalHeartDialog(Context context,Callback callback){
        this.context=context;
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        this.callback=callback;
    }

    /**
     * Returns this so a caller can chain builder().show(); calling it again makes a fresh view and
     * Dialog, replacing the reference that dismiss() uses.
     */
    public FetalHeartDialog builder(){
        View view= LayoutInflater.from(context).inflate(R.layout.dialog_fetal_heart,null);
        ViewHolder viewHolder=new ViewHolder(view);
        viewHolder.tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Callback may be null, in which case the button does nothing.
                if(callback!=null){
                    callback.onClickSubmit();
                }
            }
        });
        viewHolder.tvSave.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(callback!=null){
                    callback.onClickSave();
                }
            }
        });
        viewHolder.tvAbort.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(callback!=null){
                    callback.onClickAbort();
                }
            }
        });

        dialog=new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Sets the ll layout to 85% of the screen width with wrapped height; on a 720-pixel-wide
        // screen that is (int)(720*0.85) = 612 pixels.
        viewHolder.ll.setLayoutParams(new FrameLayout.LayoutParams((int)(screenWidth*0.85), LinearLayout.LayoutParams.WRAP_CONTENT));

        return  this;
    }

    public void show(){
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismiss(){
        if(dialog!=null){
            dialog.dismiss();
        }
    }



    static class ViewHolder {
        @InjectView(R.id.ll)
        LinearLayout ll;
        @InjectView(R.id.tv_submit)
        TextView tvSubmit;
        @InjectView(R.id.tv_save)
        TextView tvSave;
        @InjectView(R.id.tv_abort)
        TextView tvAbort;

        ViewHolder(View view){
            ButterKnife.inject(this,view );
        }
    }

    public interface Callback{
        void onClickSubmit();
        void onClickSave();
        void onClickAbort();
    }
}
