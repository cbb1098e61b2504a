/*
 * The fragment keeps no state of its own. Each onCreateView asks the host activity for a
 * TopbarParam, so the host must be a SysFragmentActivity whose getInstanceParam returns one for
 * this fragment, or the casts fail. The views with ids left and title are both optional in the
 * inflated layout.
 */
package com.syteza.ngaripatient.publicmodule;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.sys.component.SysFragmentActivity;
import com.syteza.ngaripatient.R;

/**
 * A screen's top bar: the screen answers getInstanceParam(this) with a TopbarParam (layout, left icon,
 * title); a tap on the left icon (id left) goes to the screen's handle().
 */
public class TopbarFragment extends Fragment {
    /**
     * The fields can only be set from outside; the enclosing fragment reads the private fields
     * directly. A leftId of 0 keeps the icon that the layout already has.
     */
    public static class TopbarParam {
        private int layoutId;
        private int leftId;
        private String text;

        public void setLayoutId(int layoutId) {
            this.layoutId = layoutId;
        }

        public void setLeftId(int leftId) {
            this.leftId = leftId;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final SysFragmentActivity activity = (SysFragmentActivity) getActivity();
        TopbarParam param = (TopbarParam) activity.getInstanceParam(this);
        View view = inflater.inflate(param.layoutId, container, false);
        View left = view.findViewById(R.id.left);
        // The icon is replaced only when left is an ImageView and an id was given; otherwise the
        // layout's own image stays.
        if (left instanceof ImageView && param.leftId != 0) {
            ((ImageView) left).setImageResource(param.leftId);
        }
        // Any kind of view with id left becomes clickable, even one whose icon was not set.
        if (left != null) {
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // handle receives the tapped view and a null param.
                    activity.handle(v, null);
                }
            });
        }
        View title = view.findViewById(R.id.title);
        // A title view that is not a TextView is left untouched.
        if (title instanceof TextView) {
            ((TextView) title).setText(param.text);
        }
        return view;
    }
}
