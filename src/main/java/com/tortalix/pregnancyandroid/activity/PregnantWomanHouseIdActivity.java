/*
 * Edits the household and address details of a pregnant woman: a two-way choice (sfnchj) plus two
 * address chains, life and recuperation, each made of city, district, street, community and
 * free-text address. All edits go into one GravidaSqjk object, which init loads from
 * SharedPreferences as JSON under the key "gravidaSqjk" and uses to fill the views. onClick either
 * shows a popup list for sfnchj or launches picker activities with request codes 2 to 9, each
 * needing its parent level already chosen. onActivityResult stores the picked level and clears
 * every level below it. Saving runs setInfo to build jzdz, chxyd and jzdzbm, writes the JSON and a
 * completeness flag back, then finishes.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.BusInfoArea;
import com.tortalix.pregnancyandroid.model.GravidaSqjk;
import com.tortalix.pregnancyandroid.model.WphDzxx;
import com.tortalix.pregnancyandroid.util.SPKEYS;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.view.MyCommonView;
import com.tortalix.pregnancyandroid.view.MyPopupWindow;

public class PregnantWomanHouseIdActivity extends BaseActivity {

    @InjectView(R.id.ll_action_left)
    LinearLayout llActionLeft;
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.tv_action_right)
    TextView tvActionRight;
    @InjectView(R.id.tv_sfnchj)
    TextView tvSfnchj;
    @InjectView(R.id.tv_life_city)
    TextView tvLifeCity;
    @InjectView(R.id.tv_life_district)
    TextView tvLifeDistrict;
    @InjectView(R.id.et_life_address)
    EditText etLifeAddress;
    @InjectView(R.id.tv_recuperation_city)
    TextView tvRecuperationCity;
    @InjectView(R.id.tv_recuperation_district)
    TextView tvRecuperationDistrict;
    @InjectView(R.id.et_recuperation_address)
    EditText etRecuperationAddress;
    @InjectView(R.id.tv_life_street)
    TextView tvLifeStreet;
    @InjectView(R.id.tv_life_community)
    TextView tvLifeCommunity;
    @InjectView(R.id.tv_recuperation_street)
    TextView tvRecuperationStreet;
    @InjectView(R.id.tv_recuperation_community)
    TextView tvRecuperationCommunity;
    /**
     * Holds the popup currently open for sfnchj. The selection callback dismisses it, and a new
     * tap on the row dismisses any old one first.
     */
    private MyPopupWindow myPopupWindow;
    /**
     * The single model that every handler reads and writes. Only saveData persists it, so choices
     * made without saving are lost.
     */
    private GravidaSqjk gravidaSqjk;

    @Override
    protected int layoutResId() {
        return R.layout.activity_pregnat_woman_house;
    }

    /**
     * The "{}" default makes a first visit parse to an empty GravidaSqjk rather than failing. Each
     * view is filled only when its source value is non-null or non-empty, so missing values leave
     * the layout's own text in place.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionRight.setText("保存");
        tvActionTitle.setText("孕妇户籍信息");
        String temp = sp.getString("gravidaSqjk", "{}");
        gravidaSqjk = JSON.parseObject(temp, GravidaSqjk.class);
        // sfnchj code: "2" = yes, "1" = no
        if ("1".equals(gravidaSqjk.getSfnchj())) {
            tvSfnchj.setText("否");
        } else if ("2".equals(gravidaSqjk.getSfnchj())) {
            tvSfnchj.setText("是");
        }
        // City and district are BusInfoArea objects shown by getAreaName. Street and community are
        // shown by getJdmc and getSqmc, matching the WphDzxx objects that onActivityResult stores.
        if (gravidaSqjk.getLifeCity() != null) {
            tvLifeCity.setText(gravidaSqjk.getLifeCity().getAreaName());
        }
        if (gravidaSqjk.getLifeDistrict() != null) {
            tvLifeDistrict.setText(gravidaSqjk.getLifeDistrict().getAreaName());
        }
        if (gravidaSqjk.getLifeStreet() != null) {
            tvLifeStreet.setText(gravidaSqjk.getLifeStreet().getJdmc());
        }
        if (gravidaSqjk.getLifeCommunity() != null) {
            tvLifeCommunity.setText(gravidaSqjk.getLifeCommunity().getSqmc());
        }
        if (!TextUtils.isEmpty(gravidaSqjk.getLifeAddress())) {
            etLifeAddress.setText(gravidaSqjk.getLifeAddress());
        }
        if (gravidaSqjk.getRecuperationCity() != null) {
            tvRecuperationCity.setText(gravidaSqjk.getRecuperationCity().getAreaName());
        }
        if (gravidaSqjk.getRecuperationDistrict() != null) {
            tvRecuperationDistrict.setText(gravidaSqjk.getRecuperationDistrict().getAreaName());
        }
        if (gravidaSqjk.getRecuperationStreet() != null) {
            tvRecuperationStreet.setText(gravidaSqjk.getRecuperationStreet().getJdmc());
        }
        if (gravidaSqjk.getRecuperationCommunity() != null) {
            tvRecuperationCommunity.setText(gravidaSqjk.getRecuperationCommunity().getSqmc());
        }
        if (!TextUtils.isEmpty(gravidaSqjk.getRecuperationAddress())) {
            etRecuperationAddress.setText(gravidaSqjk.getRecuperationAddress());
        }
    }

    /**
     * Decides the flag saveData stores. jzdz and chxyd come out empty only when their chain has no
     * level chosen and no address text. jzdzbm is non-empty only when a life street or community
     * with a dzbm was chosen. For example, a life city and district with typed address text but no
     * street still gives false.
     */
    private boolean isWriteOver() {
        return !TextUtils.isEmpty(gravidaSqjk.getSfnchj()) &&
                !TextUtils.isEmpty(gravidaSqjk.getJzdz()) &&
                !TextUtils.isEmpty(gravidaSqjk.getChxyd()) &&
                !TextUtils.isEmpty(gravidaSqjk.getJzdzbm());
    }

    /**
     * setInfo must run first, so that both the JSON and isWriteOver see the current text fields
     * and derived values. commit writes synchronously before finish closes the screen.
     */
    private void saveData() {
        setInfo();
        String temp = JSON.toJSON(gravidaSqjk).toString();
        boolean isOk = isWriteOver();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("gravidaSqjk", temp);
        // The completeness result is stored next to the data under SPKEYS.pregnantHouseInfoOver,
        // and it is recalculated on every save.
        editor.putBoolean(SPKEYS.pregnantHouseInfoOver, isOk);
        editor.commit();
        Toast.makeText(oThis, "保存成功!", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Copies both EditTexts into the model, then concatenates the names of whichever levels are
     * set, with no separator, followed by the address text. For example, city "A", district "B",
     * no street or community, and address "12" gives jzdz "AB12". A skipped level simply adds
     * nothing.
     */
    private void setInfo() {
        gravidaSqjk.setLifeAddress(etLifeAddress.getText().toString());
        gravidaSqjk.setRecuperationAddress(etRecuperationAddress.getText().toString());
        String temp = "";
        if (gravidaSqjk.getLifeCity() != null) {
            temp += gravidaSqjk.getLifeCity().getAreaName();
        }
        if (gravidaSqjk.getLifeDistrict() != null) {
            temp += gravidaSqjk.getLifeDistrict().getAreaName();
        }
        if (gravidaSqjk.getLifeStreet() != null) {
            temp += gravidaSqjk.getLifeStreet().getJdmc();
        }
        if (gravidaSqjk.getLifeCommunity() != null) {
            temp += gravidaSqjk.getLifeCommunity().getSqmc();
        }
        temp += gravidaSqjk.getLifeAddress();
        gravidaSqjk.setJzdz(temp);
        // temp is reset so that chxyd is built from the recuperation chain alone, in the same
        // order as jzdz.
        temp = "";
        if (gravidaSqjk.getRecuperationCity() != null) {
            temp += gravidaSqjk.getRecuperationCity().getAreaName();
        }
        if (gravidaSqjk.getRecuperationDistrict() != null) {
            temp += gravidaSqjk.getRecuperationDistrict().getAreaName();
        }
        if (gravidaSqjk.getRecuperationStreet() != null) {
            temp += gravidaSqjk.getRecuperationStreet().getJdmc();
        }
        if (gravidaSqjk.getRecuperationCommunity() != null) {
            temp += gravidaSqjk.getRecuperationCommunity().getSqmc();
        }
        temp += gravidaSqjk.getRecuperationAddress();
        gravidaSqjk.setChxyd(temp);
        // jzdzbm takes the dzbm of the most specific level chosen, community before street. If
        // neither is set, the field is cleared.
        if (gravidaSqjk.getLifeCommunity() != null) {
            gravidaSqjk.setJzdzbm(gravidaSqjk.getLifeCommunity().getDzbm());
        } else if (gravidaSqjk.getLifeStreet() != null) {
            gravidaSqjk.setJzdzbm(gravidaSqjk.getLifeStreet().getDzbm());
        } else {
            gravidaSqjk.setJzdzbm(null);
        }
    }

    /**
     * One handler serves every bound view and dispatches on view.getId(). The left and right
     * header actions share the save path, so leaving through the header always persists.
     */
    @OnClick({R.id.ll_action_left, R.id.tv_action_right, R.id.rl_sfnchj, R.id.rl_life_city, R.id.rl_life_district, R.id.rl_life_street, R.id.rl_life_community, R.id.rl_recuperation_city, R.id.rl_recuperation_district, R.id.rl_recuperation_street, R.id.rl_recuperation_community})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_action_left:
            case R.id.tv_action_right:
                saveData();
                break;
            case R.id.rl_sfnchj:
                // Dismissing and dropping the old popup keeps myPopupWindow pointing at the one
                // being shown, which the callback below dismisses.
                if (myPopupWindow != null) {
                    myPopupWindow.dismiss();
                    myPopupWindow = null;
                }
                // The order matters: the callback maps entry 0 to code "2" and anything else to
                // "1", the same codes init reads back. The label shown is the picked string
                // itself.
                final String arrays[] = {"是", "否"};
                MyCommonView commonView = new MyCommonView(this, arrays, new MyCommonView.BackComImpl() {
                    @Override
                    public void BackData(int pos, String result) {
                        tvSfnchj.setText(result);
                        myPopupWindow.dismiss();
                        if (arrays[0].equals(result)) {
                            gravidaSqjk.setSfnchj("2");
                        } else {
                            gravidaSqjk.setSfnchj("1");
                        }
                    }
                });
                myPopupWindow = new MyPopupWindow(this, view, commonView.initView());
                break;
            case R.id.rl_life_city:
                // Request codes: 2 life city, 3 life district, 4 recuperation city, 5 recuperation
                // district, 6 life street, 7 life community, 8 recuperation street, 9 recuperation
                // community. Both city pickers are started identically, so only the code tells
                // onActivityResult which chain to update.
                intent = new Intent(oThis, SelectCityActivity.class);
                intent.putExtra("type", SelectCityActivity.select_city);
                startActivityForResult(intent, 2);
                break;
            case R.id.rl_life_district:
                // Each level below city needs its parent, because the parent object is passed to
                // the picker as an extra. Without one, a toast is shown and break leaves the
                // switch with no picker started.
                if (gravidaSqjk.getLifeCity() == null) {
                    ToastUtils.showToast(oThis, "请先选择现居城市");
                    break;
                }
                intent = new Intent(oThis, SelectAreaActivity.class);
                intent.putExtra("city", gravidaSqjk.getLifeCity());
                startActivityForResult(intent, 3);
                break;
            case R.id.rl_life_street:
                if (gravidaSqjk.getLifeDistrict() == null) {
                    ToastUtils.showToast(oThis, "请先选择现居地区");
                    break;
                }
                // The street picker receives the district under the extra "district" and returns
                // its choice under "street" with code 6.
                intent = new Intent(oThis, SelectStreetActivity.class);
                intent.putExtra("district", gravidaSqjk.getLifeDistrict());
                startActivityForResult(intent, 6);
                break;
            case R.id.rl_life_community:
                if (gravidaSqjk.getLifeStreet() == null) {
                    ToastUtils.showToast(oThis, "请先选择现居街道");
                    break;
                }
                intent = new Intent(oThis, SelectCommunityActivity.class);
                intent.putExtra("street", gravidaSqjk.getLifeStreet());
                startActivityForResult(intent, 7);
                break;
            // Same picker as the life city, told apart only by request code 4.
            case R.id.rl_recuperation_city:
                intent = new Intent(oThis, SelectCityActivity.class);
                intent.putExtra("type", SelectCityActivity.select_city);
                startActivityForResult(intent, 4);
                break;
            case R.id.rl_recuperation_district:
                if (gravidaSqjk.getRecuperationCity() == null) {
                    ToastUtils.showToast(oThis, "请先选择产后居住城市");
                    break;
                }
                intent = new Intent(oThis, SelectAreaActivity.class);
                intent.putExtra("city", gravidaSqjk.getRecuperationCity());
                startActivityForResult(intent, 5);
                break;
            case R.id.rl_recuperation_street:
                // The recuperation chain has the same guards, checking the recuperation parents
                // rather than the life ones.
                if (gravidaSqjk.getRecuperationDistrict() == null) {
                    ToastUtils.showToast(oThis, "请先选择产后居住地区");
                    break;
                }
                intent = new Intent(oThis, SelectStreetActivity.class);
                intent.putExtra("district", gravidaSqjk.getRecuperationDistrict());
                startActivityForResult(intent, 8);
                break;
            case R.id.rl_recuperation_community:
                if (gravidaSqjk.getRecuperationStreet() == null) {
                    ToastUtils.showToast(oThis, "请先选择产后居住街道");
                    break;
                }
                intent = new Intent(oThis, SelectCommunityActivity.class);
                intent.putExtra("street", gravidaSqjk.getRecuperationStreet());
                startActivityForResult(intent, 9);
                break;
        }
    }

    /**
     * Results other than RESULT_OK are ignored, so a cancelled picker leaves the model and views
     * as they were. Each case sets the picked level in both the view and the model and blanks
     * every lower level in both. This keeps a chain from mixing places.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A new life city clears district, street and community. On the next save jzdzbm
                // becomes null and isWriteOver reports false until a street is chosen again.
                case 2:
                    BusInfoArea busInfoArea = (BusInfoArea) data.getSerializableExtra("city");
                    tvLifeCity.setText(busInfoArea.getAreaName());
                    tvLifeDistrict.setText("");
                    tvLifeStreet.setText("");
                    tvLifeCommunity.setText("");
                    gravidaSqjk.setLifeCity(busInfoArea);
                    gravidaSqjk.setLifeDistrict(null);
                    gravidaSqjk.setLifeStreet(null);
                    gravidaSqjk.setLifeCommunity(null);
                    break;
                // A new district clears only street and community. The city is kept.
                case 3:
                    BusInfoArea busInfoDistrict = (BusInfoArea) data.getSerializableExtra("district");
                    tvLifeDistrict.setText(busInfoDistrict.getAreaName());
                    tvLifeStreet.setText("");
                    tvLifeCommunity.setText("");
                    gravidaSqjk.setLifeDistrict(busInfoDistrict);
                    gravidaSqjk.setLifeStreet(null);
                    gravidaSqjk.setLifeCommunity(null);
                    break;
                // Same as case 2 for the recuperation chain. The existing busInfoArea variable is
                // reused under the same extra key "city".
                case 4:
                    busInfoArea = (BusInfoArea) data.getSerializableExtra("city");
                    tvRecuperationCity.setText(busInfoArea.getAreaName());
                    tvRecuperationDistrict.setText("");
                    tvRecuperationStreet.setText("");
                    tvRecuperationCommunity.setText("");
                    gravidaSqjk.setRecuperationCity(busInfoArea);
                    gravidaSqjk.setRecuperationDistrict(null);
                    gravidaSqjk.setRecuperationStreet(null);
                    gravidaSqjk.setRecuperationCommunity(null);
                    break;
                case 5:
                    busInfoDistrict = (BusInfoArea) data.getSerializableExtra("district");
                    tvRecuperationDistrict.setText(busInfoDistrict.getAreaName());
                    tvRecuperationStreet.setText("");
                    tvRecuperationCommunity.setText("");
                    gravidaSqjk.setRecuperationDistrict(busInfoDistrict);
                    gravidaSqjk.setRecuperationStreet(null);
                    gravidaSqjk.setRecuperationCommunity(null);
                    break;
                // Streets and communities come back as WphDzxx under the keys "street" and
                // "community". These keys must match what the pickers put in their result intents.
                case 6:
                    WphDzxx wphDzxxStreet = (WphDzxx) data.getSerializableExtra("street");
                    tvLifeStreet.setText(wphDzxxStreet.getJdmc());
                    tvLifeCommunity.setText("");
                    gravidaSqjk.setLifeStreet(wphDzxxStreet);
                    gravidaSqjk.setLifeCommunity(null);
                    break;
                // Community is the lowest level, so nothing below it needs clearing. setInfo
                // prefers its dzbm over the street's.
                case 7:
                    WphDzxx wphDzxxCommunity = (WphDzxx) data.getSerializableExtra("community");
                    tvLifeCommunity.setText(wphDzxxCommunity.getSqmc());
                    gravidaSqjk.setLifeCommunity(wphDzxxCommunity);
                    break;
                case 8:
                    wphDzxxStreet = (WphDzxx) data.getSerializableExtra("street");
                    tvRecuperationStreet.setText(wphDzxxStreet.getJdmc());
                    tvRecuperationCommunity.setText("");
                    gravidaSqjk.setRecuperationStreet(wphDzxxStreet);
                    gravidaSqjk.setRecuperationCommunity(null);
                    break;
                // Same as case 7 for the recuperation chain. This community is not used for
                // jzdzbm, which setInfo takes from the life chain only.
                case 9:
                    wphDzxxCommunity = (WphDzxx) data.getSerializableExtra("community");
                    tvRecuperationCommunity.setText(wphDzxxCommunity.getSqmc());
                    gravidaSqjk.setRecuperationCommunity(wphDzxxCommunity);
                    break;
            }
        }
    }
}
