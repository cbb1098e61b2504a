// Replacement for the patient framework's SysFragmentActivity: the base screen of the patient module, with
// an optional title bar (back + title) above the content, click wiring and the hooks its screens implement.
package com.android.sys.component;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class SysFragmentActivity extends FragmentActivity implements View.OnClickListener {
    protected Context mContext;
    protected HintView mHintView;

    /** Reads the extras the screen was started with; called from onCreate. */
    public abstract void resloveIntent(android.content.Intent intent);

    public abstract void initData();

    /** Answers a fragment (or other part) asking this screen for its parameters. */
    public abstract Object getInstanceParam(Object obj);

    /** Handles a click a fragment of this screen passes on. */
    public abstract void handle(View view, Object param);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        resloveIntent(getIntent());
    }

    /** Creates the screen with the given layout and no title bar (for screens whose onCreate calls this). */
    protected void onCreate(Bundle savedInstanceState, int layoutId, int unusedA, int unusedB) {
        super.onCreate(savedInstanceState);
        mContext = this;
        resloveIntent(getIntent());
        setContentView(layoutId);
    }

    /** Shows the layout under a title bar whose back arrow closes the screen. */
    public void setContentViewWithHintActionBar(int layoutId) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mHintView = new HintView(root);
        getLayoutInflater().inflate(layoutId, root, true);
        setContentView(root);
    }

    public void setClickableItems(int[] ids) {
        for (int id : ids) {
            View v = findViewById(id);
            if (v != null) v.setOnClickListener(this);
        }
    }

    public void setClickableItems(View[] views) {
        for (View v : views) {
            if (v != null) v.setOnClickListener(this);
        }
    }

    public int getColorBase(int colorRes) {
        return getResources().getColor(colorRes);
    }

    @Override
    public void onClick(View v) {
    }

    /** The title bar at the top of the screen. */
    public class HintView {
        private final LinearLayout bar;
        private final ActionBar actionBar;

        HintView(LinearLayout root) {
            bar = new LinearLayout(SysFragmentActivity.this);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.setBackgroundColor(Color.rgb(0x5b, 0x99, 0xec));
            int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
            root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h));
            actionBar = new ActionBar(bar);
        }

        public void hideActionBar() {
            bar.setVisibility(View.GONE);
        }

        public ActionBar getActionBar() {
            return actionBar;
        }
    }

    public class ActionBar {
        private final TextView back;
        private final TextView title;

        ActionBar(LinearLayout bar) {
            back = new TextView(SysFragmentActivity.this);
            back.setText("< 返回");
            back.setTextColor(Color.WHITE);
            back.setPadding(24, 0, 24, 0);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            title = new TextView(SysFragmentActivity.this);
            title.setTextColor(Color.WHITE);
            title.setTextSize(18);
            bar.addView(back);
            bar.addView(title);
        }

        public void setTitle(CharSequence text) {
            title.setText(text);
        }

        public void hideNaviagationView() {
            back.setVisibility(View.GONE);
        }
    }
}
