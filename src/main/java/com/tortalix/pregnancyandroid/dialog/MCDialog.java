/*
 * Shows a dialog offering two choices, current and fore, and reports the tap to the Callback given
 * to the constructor. The constructor caches the screen size. builder() inflates the layout,
 * attaches click handlers, creates the Dialog and sizes it, and it has to precede show(), which
 * uses the dialog without checking for null. Unlike FetalHeartDialog, show() here leaves the
 * Dialog's cancelable setting untouched.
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

public class MCDialog {

    Dialog dialog;
    int screenWidth=0;
    int screenHeight=0;
    Context context;
    Callback callback;

    public MCDialog(Context context, Callback callback){
        this.context=context;
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        this.callback=callback;
    }

    /**
     * Each call builds a new view and Dialog and returns this for chaining.
     */
    public MCDialog builder(){
        View view= LayoutInflater.from(context).inflate(R.layout.dialog_mc,null);
        ViewHolder viewHolder=new ViewHolder(view);

        viewHolder.tvCurrent.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A null callback turns the taps into no-ops.
                if(callback!=null){
                    callback.onClickCurrent();
                }
            }
        });
        viewHolder.tvFore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(callback!=null){
                    callback.onClickFore();
                }
            }
        });

        dialog=new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Width is 85% of the screen pixels, truncated: a 1080-pixel screen gives 918; height
        // wraps content.
        viewHolder.ll.setLayoutParams(new FrameLayout.LayoutParams((int)(screenWidth*0.85), LinearLayout.LayoutParams.WRAP_CONTENT));

        return  this;
    }

    public void show(){
        dialog.show();
    }

    /**
     * Null-checked so that dismiss() before builder() does nothing.
     */
    public void dismiss(){
        if(dialog!=null){
            dialog.dismiss();
        }
    }



    static class ViewHolder {
        @InjectView(R.id.ll)
        LinearLayout ll;
        @InjectView(R.id.tv_current)
        TextView tvCurrent;
        @InjectView(R.id.tv_fore)
        TextView tvFore;

        ViewHolder(View view){
            ButterKnife.inject(this,view );
        }
    }

    public interface Callback{
        void onClickCurrent();
        void onClickFore();
    }
}
