/*
 * Switches between three child fragments in one container using a radio group. Tab 0 is added at
 * start, the others are added on first selection, and switching hides the current tab and shows
 * the chosen one. Each child is tagged service_tab_ plus its index, so after recreation init can
 * pick up the restored instances instead of adding duplicates.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.tortalix.pregnancyandroid.R;

/**
 * 我的咨询：图文咨询、面诊服务、历史服务三个标签页
 */
public class ServiceFragment extends BaseFragment {

    private Fragment[] fragments = {new InquiryServiceFragment(), new FaceServiceFragment(), new HistoryServiceFragment()};
    private int currentIndex = 0;

    @Override
    protected int layoutResId() {
        return R.layout.fragment_service;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        FragmentTransaction initTrx = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getChildFragmentManager().findFragmentByTag("service_tab_" + i);
            if (restored != null) {
                fragments[i] = restored;
                // Restored tabs other than the first are hidden, which matches currentIndex 0.
                if (i != 0)
                    initTrx.hide(restored);
            }
        }
        if (fragments[0].isAdded())
            initTrx.show(fragments[0]);
        else
            initTrx.add(R.id.fl_service, fragments[0], "service_tab_0");
        initTrx.commit();
        final RadioGroup rg = (RadioGroup) getView().findViewById(R.id.rg_service);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The tab index is the checked button's position in the group; e.g. the second
                // button selects index 1, the second child fragment.
                int index = rg.indexOfChild(rg.findViewById(checkedId));
                if (index == currentIndex)
                    return;
                FragmentTransaction trx = getChildFragmentManager().beginTransaction().hide(fragments[currentIndex]);
                if (!fragments[index].isAdded())
                    trx.add(R.id.fl_service, fragments[index], "service_tab_" + index);
                trx.show(fragments[index]).commit();
                currentIndex = index;
            }
        });
    }
}
