/*
 * Binds the seven TextView fields of a PatientCardAdapter row holder to the matching views of an
 * inflated brlist_item row, and reset clears them.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class PatientCardAdapter$ViewHolder$$ViewInjector<T extends PatientCardAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each field is bound in two steps. findRequiredView fails with the quoted description, which
   * names the field, when source has no view with that id. castView then converts the View to
   * TextView and fails with the same description if the type differs. Ids and field names match
   * one to one, so renaming a field means updating both its id constant and its description string
   * here.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brlist_item_hzxm, "field 'brlist_item_hzxm'");
    target.brlist_item_hzxm = finder.castView(view, R.id.brlist_item_hzxm, "field 'brlist_item_hzxm'");
    view = finder.findRequiredView(source, R.id.brlist_item_cardnotype, "field 'brlist_item_cardnotype'");
    target.brlist_item_cardnotype = finder.castView(view, R.id.brlist_item_cardnotype, "field 'brlist_item_cardnotype'");
    view = finder.findRequiredView(source, R.id.brlist_item_cardno, "field 'brlist_item_cardno'");
    target.brlist_item_cardno = finder.castView(view, R.id.brlist_item_cardno, "field 'brlist_item_cardno'");
    view = finder.findRequiredView(source, R.id.brlist_item_blh, "field 'brlist_item_blh'");
    target.brlist_item_blh = finder.castView(view, R.id.brlist_item_blh, "field 'brlist_item_blh'");
    view = finder.findRequiredView(source, R.id.brlist_item_sfzh, "field 'brlist_item_sfzh'");
    target.brlist_item_sfzh = finder.castView(view, R.id.brlist_item_sfzh, "field 'brlist_item_sfzh'");
    view = finder.findRequiredView(source, R.id.brlist_item_lxdh, "field 'brlist_item_lxdh'");
    target.brlist_item_lxdh = finder.castView(view, R.id.brlist_item_lxdh, "field 'brlist_item_lxdh'");
    view = finder.findRequiredView(source, R.id.brlist_item_ghrq, "field 'brlist_item_ghrq'");
    target.brlist_item_ghrq = finder.castView(view, R.id.brlist_item_ghrq, "field 'brlist_item_ghrq'");
  }

  /**
   * Nulls all seven fields so the holder keeps no reference to the row's views after reset.
   */
  @Override public void reset(T target) {
    target.brlist_item_hzxm = null;
    target.brlist_item_cardnotype = null;
    target.brlist_item_cardno = null;
    target.brlist_item_blh = null;
    target.brlist_item_sfzh = null;
    target.brlist_item_lxdh = null;
    target.brlist_item_ghrq = null;
  }
}
