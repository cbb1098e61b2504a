/*
 * Drives a stack of expandable cards, one per position, for a health-record screen:
 * getItemViewType maps a position to a layout, onCreateView builds the matching holder, and
 * bindView forwards to that holder's onBind, which fills the card from its section of the shared
 * HCResp. Most cards show a two-option RadioGroup whose first option lists actions or plans and
 * whose second lists wiki articles; tapping an entry leads to onClickMCAction or a WebActivity.
 * The static onClickMCAction and onClickUrl route an action type to the screen it opens, sending
 * users who are not logged in to LoginActivity for some types. setHcResp swaps the response and
 * rebinds every recorded card.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.syteza.ngaripatient.AppSession;
import com.loopeer.cardstack.CardStackView;
import com.loopeer.cardstack.StackAdapter;
import com.soltalio.searchdevice.utils.SearchDeviceUtil;
import com.tortalix.pregnancyandroid.BuildConfig;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.AlreadyPregnantActivity;
import com.tortalix.pregnancyandroid.activity.BabyListActivity;
import com.tortalix.pregnancyandroid.activity.BirthRegInfoActivity;
import com.tortalix.pregnancyandroid.activity.BuildInfoActivity;
import com.tortalix.pregnancyandroid.activity.ChildrenInfoActivity;
import com.tortalix.pregnancyandroid.activity.DiaryListActivity;
import com.tortalix.pregnancyandroid.activity.FamilyTreeActivity;
import com.tortalix.pregnancyandroid.activity.FatherBasicInfoActivity;
import com.tortalix.pregnancyandroid.activity.FatherBasicInfoZjActivity;
import com.tortalix.pregnancyandroid.activity.FatherSelfRecordActivity;
import com.tortalix.pregnancyandroid.activity.HandFootActivity;
import com.tortalix.pregnancyandroid.activity.JoinPlanActivity;
import com.tortalix.pregnancyandroid.activity.LoginActivity;
import com.tortalix.pregnancyandroid.activity.MCMovementActivity;
import com.tortalix.pregnancyandroid.activity.MenstrualManagementActivity;
import com.tortalix.pregnancyandroid.activity.MotherBasicInfoActivity;
import com.tortalix.pregnancyandroid.activity.MotherBasicInfoZjActivity;
import com.tortalix.pregnancyandroid.activity.MotherSelfRecordActivity;
import com.tortalix.pregnancyandroid.activity.SaveBabiesActivity;
import com.tortalix.pregnancyandroid.activity.SaveBabyActivity;
import com.tortalix.pregnancyandroid.activity.SubActionListActivity;
import com.tortalix.pregnancyandroid.activity.ToothRecordActivity;
import com.tortalix.pregnancyandroid.activity.WebActivity;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.dialog.ActionSheetDialog;
import com.tortalix.pregnancyandroid.model.GravidaChildren;
import com.tortalix.pregnancyandroid.model.HCResp;
import com.tortalix.pregnancyandroid.model.MCAction;
import com.tortalix.pregnancyandroid.model.MCChildren;
import com.tortalix.pregnancyandroid.model.MCHead;
import com.tortalix.pregnancyandroid.model.MCWiki;
import com.tortalix.pregnancyandroid.model.PlanBody;
import com.tortalix.pregnancyandroid.model.Vaccine;
import com.tortalix.pregnancyandroid.model.VaccineGroup;
import com.tortalix.pregnancyandroid.util.MessageUtils;

import java.util.ArrayList;
import java.util.List;

public class MCStackAdapter extends StackAdapter<Object> {

    /**
     * Shared response every holder reads at bind time and again inside click handlers; handlers
     * that call hcResp.getBasic() at click time see whatever setHcResp last stored, while lists
     * captured at bind time keep the older data until the next bind.
     */
    private HCResp hcResp;
    /**
     * Source of the selected position that setHcResp uses to decide which card is expanded.
     */
    private CardStackView csv;
    /**
     * Holders stored by fixed slot: onCreateView inserts each card type at its position index 0 to
     * 5, so setHcResp and resetOnClickListener can look a holder up by position. Inserting at slot
     * n needs at least n holders already in the list.
     */
    private List<CardStackView.ViewHolder> holders = new ArrayList<>();

    /**
     * hcResp and csv are assigned before setData so they are in place by the time the data reaches
     * the base adapter.
     */
    public MCStackAdapter(Context context, CardStackView cardStackView, List<Object> list, HCResp hcResp) {
        super(context);
        this.csv = cardStackView;
        this.hcResp = hcResp;
        setData(list);
    }

    /**
     * Re-runs binding for positions 0 up to getItemCount()-1 through the holders list, expanding
     * only the holder at the stack's selected position; with selected position 2, holder 2 gets
     * onItemExpand(true) and every other holder false. Needs a recorded holder for each position.
     */
    public void setHcResp(HCResp hcResp) {
        this.hcResp = hcResp;
        for (int i = 0; i < getItemCount(); i++) {
            holders.get(i).onItemExpand(i == csv.getSelectPosition());
            bindViewHolder(holders.get(i), i);
        }
    }

    @Override
    public void bindView(Object o, int position, CardStackView.ViewHolder holder) {
        // The holder classes are sibling types, so at most one instanceof test matches and only
        // that holder's onBind runs; a holder of another type is left unbound.
        if (holder instanceof BasicInfoViewHolder) {
            BasicInfoViewHolder itemHolder = (BasicInfoViewHolder) holder;
            itemHolder.onBind(o, position);
        }
        if (holder instanceof PrePregnancyViewHolder) {
            PrePregnancyViewHolder itemHolder = (PrePregnancyViewHolder) holder;
            itemHolder.onBind(o, position);
        }
        if (holder instanceof PregnancyViewHolder) {
            PregnancyViewHolder itemHolder = (PregnancyViewHolder) holder;
            itemHolder.onBind(o, position);
        }
        if (holder instanceof ChildViewHolder) {
            ChildViewHolder itemHolder = (ChildViewHolder) holder;
            itemHolder.onBind(o, position);
        }
        if (holder instanceof VaccineViewHolder) {
            VaccineViewHolder itemHolder = (VaccineViewHolder) holder;
            itemHolder.onBind(o, position);
        }
        if (holder instanceof CardInfoHolder) {
            CardInfoHolder itemHolder = (CardInfoHolder) holder;
            itemHolder.onBind(o, position);
        }
    }

    /**
     * viewType is the layout id returned by getItemViewType, so each case inflates that layout,
     * wraps it in the matching holder and records it at the slot equal to its position.
     */
    @Override
    protected CardStackView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        CardStackView.ViewHolder holder;
        switch (viewType) {
            case R.layout.list_card_item_basic_info:
                View view = getLayoutInflater().inflate(R.layout.list_card_item_basic_info, parent, false);
                // Recorded at slot 0 and read back from there; the cases below do the same with
                // slots 1 to 5.
                holders.add(0, new BasicInfoViewHolder(view));
                holder = holders.get(0);
                break;

            case R.layout.list_card_item_pre_pregnancy:
                View viewpp = getLayoutInflater().inflate(R.layout.list_card_item_pre_pregnancy, parent, false);
                holders.add(1, new PrePregnancyViewHolder(viewpp));
                holder = holders.get(1);
                break;

            case R.layout.list_card_item_pregnancy:
                View viewp = getLayoutInflater().inflate(R.layout.list_card_item_pregnancy, parent, false);
                holders.add(2, new PregnancyViewHolder(viewp));
                holder = holders.get(2);
                break;

            case R.layout.list_card_item_child:
                View viewc = getLayoutInflater().inflate(R.layout.list_card_item_child, parent, false);
                holders.add(3, new ChildViewHolder(viewc));
                holder = holders.get(3);
                break;

            case R.layout.list_card_item_vaccine:
                View viewd = getLayoutInflater().inflate(R.layout.list_card_item_vaccine, parent, false);
                holders.add(4, new VaccineViewHolder(viewd));
                holder = holders.get(4);
                break;

            case R.layout.list_card_item_card_info:
                View viewe = getLayoutInflater().inflate(R.layout.list_card_item_card_info, parent, false);
                holders.add(5, new CardInfoHolder(viewe));
                holder = holders.get(5);
                break;

            // Any other view type gets a vaccine card that is not recorded in holders, so
            // setHcResp and resetOnClickListener cannot reach it.
            default:
                View viewf = getLayoutInflater().inflate(R.layout.list_card_item_vaccine, parent, false);
                holder = new VaccineViewHolder(viewf);
                break;
        }
        return holder;
    }

    /**
     * The returned layout id doubles as the view type; positions 0 to 5 each get their own card
     * layout, and any other position, such as 6 or 7, falls back to the vaccine layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return R.layout.list_card_item_basic_info;
        } else if (position == 1) {
            return R.layout.list_card_item_pre_pregnancy;
        } else if (position == 2) {
            return R.layout.list_card_item_pregnancy;
        } else if (position == 3) {
            return R.layout.list_card_item_child;
        } else if (position == 4) {
            return R.layout.list_card_item_vaccine;
        } else if (position == 5) {
            return R.layout.list_card_item_card_info;
        }
        return R.layout.list_card_item_vaccine;
    }

    /**
     * Shorthand that passes null for both the child and the card head.
     */
    public static void onClickMCAction(Context ctx, MCAction mcAction) {
        onClickMCAction(ctx, mcAction, null, null);
    }

    /**
     * Shorthand for callers with a card head but no selected child; mcChildren is passed as null.
     */
    public static void onClickMCAction(Context ctx, MCAction mcAction, MCHead mcHead) {
        onClickMCAction(ctx, mcAction, null, mcHead);
    }

    /**
     * Dispatches on the action type to the screen for that record, handing on mcChildren or mcHead
     * as an extra where the screen needs it; a type with no case does nothing. Children-basic,
     * weight, temperature and menstrual-calendar first check login and otherwise open
     * LoginActivity.
     */
    public static void onClickMCAction(Context ctx, MCAction mcAction, MCChildren mcChildren, MCHead mcHead) {
        switch (mcAction.getActionType()) {
            case MCAction.health_action_type_children_basic:
                if (!MyApplication.getInstance().isLogin()) {
                    ctx.startActivity(new Intent(ctx, LoginActivity.class));
                } else {
                    // Builds a GravidaChildren from the selected child and the logged-in user's id
                    // and hands it to SaveBabyActivity.
                    ctx.startActivity(new Intent(ctx, SaveBabyActivity.class).
                            putExtra("gravidaChildren", GravidaChildren.parse(mcChildren, MyApplication.getInstance().getUser_2().getId())));
                }
                break;
            case MCAction.health_action_type_url:
                onClickUrl(ctx, mcAction, false);
                break;
            case MCAction.health_action_type_sub:
                ctx.startActivity(new Intent(ctx, SubActionListActivity.class).putExtra("mcAction", mcAction));
                break;
            case MCAction.health_action_type_tooth:
                ctx.startActivity(new Intent(ctx, ToothRecordActivity.class).putExtra("mcChildren", mcChildren));
                break;
            case MCAction.health_action_type_hand:
                ctx.startActivity(new Intent(ctx, HandFootActivity.class).putExtra("mcChildren", mcChildren));
                break;
            case MCAction.health_action_type_movement:
                ctx.startActivity(new Intent(ctx, MCMovementActivity.class).putExtra("mcHead", mcHead));
                break;
            // The honey, lesson-record and love-record types all open DiaryListActivity with the
            // action title and differ only in the privateCode extra; the plain diary type opens
            // the same screen with neither extra.
            case MCAction.health_action_type_honey:
                ctx.startActivity(new Intent(ctx, DiaryListActivity.class).putExtra("title", mcAction.getActionTitle()).
                        putExtra("privateCode", "A01"));
                break;
            case MCAction.health_action_type_weight:
                if (!MyApplication.getInstance().isLogin()) {
                    ctx.startActivity(new Intent(ctx, LoginActivity.class));
                } else {
                    // Weight and temperature start the same device detection with the session's
                    // token, client and mpid values; ctx is cast to Activity here, so callers must
                    // pass an Activity for these two types.
                    SearchDeviceUtil.startDeviceDetection((Activity) ctx, AppSession.tokenId, AppSession.clientId, AppSession.mpid, String.valueOf(BuildConfig.PRODUCT.assessAppID));
                }
                break;
            case MCAction.health_action_type_temperature:
                if (!MyApplication.getInstance().isLogin()) {
                    ctx.startActivity(new Intent(ctx, LoginActivity.class));
                } else {
                    SearchDeviceUtil.startDeviceDetection((Activity) ctx, AppSession.tokenId, AppSession.clientId, AppSession.mpid, String.valueOf(BuildConfig.PRODUCT.assessAppID));
                }
                break;
            case MCAction.health_action_type_mensual_calendar:
                if (!MyApplication.getInstance().isLogin()) {
                    ctx.startActivity(new Intent(ctx, LoginActivity.class));
                } else {
                    ctx.startActivity(new Intent(ctx, MenstrualManagementActivity.class));
                }
                break;
            case MCAction.health_action_type_diary:
                ctx.startActivity(new Intent(ctx, DiaryListActivity.class));
                break;

            // The card-basic and the zj variants below all open their screen with only the card
            // head, ignoring mcChildren.
            case MCAction.health_action_card_basic:
                ctx.startActivity(new Intent(ctx, BuildInfoActivity.class).putExtra("mcHead", mcHead));
                break;

            case MCAction.health_action_type_mama_basic_zj:
                ctx.startActivity(new Intent(ctx, MotherBasicInfoZjActivity.class).putExtra("mcHead", mcHead));
                break;
            case MCAction.health_action_type_baba_basic_zj:
                ctx.startActivity(new Intent(ctx, FatherBasicInfoZjActivity.class).putExtra("mcHead", mcHead));
                break;

            case MCAction.health_action_type_tree:
                ctx.startActivity(new Intent(ctx, FamilyTreeActivity.class).putExtra("mcHead", mcHead));
                break;
            case MCAction.health_action_type_mama_basic:
                ctx.startActivity(new Intent(ctx, MotherBasicInfoActivity.class).putExtra("mcHead", mcHead));
                break;
            case MCAction.health_action_type_mama_prePregnancy:
                ctx.startActivity(new Intent(ctx, MotherSelfRecordActivity.class).putExtra("mcHead", mcHead));
                break;
            case MCAction.health_action_type_baba_basic:
                ctx.startActivity(new Intent(ctx, FatherBasicInfoActivity.class).putExtra("mcHead", mcHead));
                break;
            case MCAction.health_action_type_baba_prePregnancy:
                ctx.startActivity(new Intent(ctx, FatherSelfRecordActivity.class).putExtra("mcHead", mcHead));
                break;
            case MCAction.health_action_type_child_basic_zj:
                ctx.startActivity(new Intent(ctx, ChildrenInfoActivity.class).putExtra("mcHead", mcHead));
                break;
            case MCAction.health_action_type_birth_reg_zj:
                ctx.startActivity(new Intent(ctx, BirthRegInfoActivity.class).putExtra("mcHead", mcHead));
                break;
            case MCAction.health_action_type_lesson_record:
                ctx.startActivity(new Intent(ctx, DiaryListActivity.class).putExtra("title", mcAction.getActionTitle()).
                        putExtra("privateCode", "A02"));
                break;
            case MCAction.health_action_type_love_record:
                ctx.startActivity(new Intent(ctx, DiaryListActivity.class).putExtra("title", mcAction.getActionTitle()).
                        putExtra("privateCode", "A03"));
                break;
        }
    }

    /**
     * Builds the page URL for an action and opens it in WebActivity, with b passed as the
     * titleShow extra. When both the action date and the history URL are non-empty, the history
     * URL replaces the action URL.
     */
    public static void onClickUrl(Context ctx, MCAction mcAction, boolean b) {
        String url = mcAction.getActionUrl();
        if (!TextUtils.isEmpty(mcAction.getActionDate()) && !TextUtils.isEmpty(mcAction.getActionHistroy())) {
            url = mcAction.getActionHistroy();
        }
        // replaceAll takes a regex, but these patterns hold no special characters and so match
        // literally; with user id 42, "a?userID=%userID" becomes "a?userID=42". The next line
        // fills custom=%actionID with the action's id the same way.
        url = url.replaceAll("userID=%userID", String.format("userID=%d", MyApplication.getInstance().getUser_2().getId()));
        url = url.replaceAll("custom=%actionID", String.format("custom=%d", mcAction.getId()));
        Intent intent = new Intent(ctx, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", mcAction.getActionTitle());
        intent.putExtra("titleShow", b);
        ctx.startActivity(intent);
    }

    /**
     * Replaces the click listener on the whole card view of the holder at slot i, which must
     * already be recorded in holders.
     */
    public void resetOnClickListener(int i, View.OnClickListener onClickListener) {
        holders.get(i).itemView.setOnClickListener(onClickListener);
    }

    /**
     * Check-in card: tab 0 lists check-in actions, tab 1 lists check-in wikis.
     */
    class BasicInfoViewHolder extends CardStackView.ViewHolder {

        @InjectView(R.id.ll_root)
        LinearLayout llRoot;
        @InjectView(R.id.ll_container)
        LinearLayout llContainer;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.fl_header)
        FrameLayout flHeader;
        @InjectView(R.id.rg)
        RadioGroup rg;
        @InjectView(R.id.lv)
        ListView lv;
        @InjectView(R.id.iv_fore)
        ImageView ivFore;

        public BasicInfoViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        /**
         * Expanded shows the list container and tab group and hides ivFore; collapsed is the
         * reverse, leaving the header visible.
         */
        @Override
        public void onItemExpand(boolean b) {
            llContainer.setVisibility(b ? View.VISIBLE : View.GONE);
            rg.setVisibility(b ? View.VISIBLE : View.GONE);
            ivFore.setVisibility(b ? View.GONE : View.VISIBLE);
        }

        /**
         * Takes its title from the section JSON of the basic head and its lists from the check-in
         * AcWi captured here, which the tab handlers keep using until the next bind.
         */
        public void onBind(final Object o, int i) {
            final HCResp.AcWi acWi = hcResp.getCheckin();
            Log.d("checkin", JSON.toJSONString(acWi));
            MCHead.Section section = JSON.parseObject(hcResp.getBasic().getSectionJson(), MCHead.Section.class);
            tvTitle.setText(section.checkin);
            // A footer is inflated on every bind but added only while the list has none, so
            // repeated binds don't stack footers.
            View footerView = View.inflate(getContext(), R.layout.footer_view_margin, null);
            if (lv.getFooterViewsCount() == 0) {
                lv.addFooterView(footerView, null, false);
            }
            // Tab 0 shows actions through MCBasicInfoAdapter and routes taps to onClickMCAction
            // with the current basic head; tab 1 shows wikis and opens the tapped article's URL in
            // WebActivity with titleShow false.
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    // The checked id is mapped back to a child index; the -1 id sent by clearCheck
                    // finds no view, so indexOfChild returns -1 and neither branch runs.
                    if (rg.indexOfChild(rg.findViewById(checkedId)) == 0) {
                        lv.setAdapter(new MCBasicInfoAdapter(getContext(), acWi.getActions()));
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                MCAction mcAction = (MCAction) parent.getItemAtPosition(position);
                                MCStackAdapter.onClickMCAction(getContext(), mcAction, hcResp.getBasic());
                            }
                        });
                    } else if (rg.indexOfChild(rg.findViewById(checkedId)) == 1) {
                        lv.setAdapter(new MCWikiAdapter(getContext(), acWi.getWikis()));
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                MCWiki mcWiki = (MCWiki) parent.getItemAtPosition(position);
                                Intent intent = new Intent(getContext(), WebActivity.class);
                                intent.putExtra("url", mcWiki.getWikiUrl());
                                intent.putExtra("title", mcWiki.getWikiTitle());
                                intent.putExtra("titleShow", false);
                                getContext().startActivity(intent);
                            }
                        });
                    }
                }
            });
            // RadioGroup.check ignores an id that is already checked, so clearing first makes
            // checking the first tab fire the listener and refill the list even on a rebind.
            rg.clearCheck();
            rg.check(rg.getChildAt(0).getId());
        }
    }

    /**
     * Pre-pregnancy card, built the same way as the check-in card.
     */
    class PrePregnancyViewHolder extends CardStackView.ViewHolder {

        @InjectView(R.id.ll_root)
        LinearLayout llRoot;
        @InjectView(R.id.ll_container)
        LinearLayout llContainer;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.fl_header)
        FrameLayout flHeader;
        @InjectView(R.id.rg)
        RadioGroup rg;
        @InjectView(R.id.lv)
        ListView lv;
        @InjectView(R.id.iv_fore)
        ImageView ivFore;

        public PrePregnancyViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        @Override
        public void onItemExpand(boolean b) {
            llContainer.setVisibility(b ? View.VISIBLE : View.GONE);
            rg.setVisibility(b ? View.VISIBLE : View.GONE);
            ivFore.setVisibility(b ? View.GONE : View.VISIBLE);
        }

        /**
         * Same flow as the check-in card but reads the pre-pregnancy AcWi and section title, and
         * tab 0 uses MCActionAdapter.
         */
        public void onBind(final Object o, int i) {
            final HCResp.AcWi acWi = hcResp.getPrepregnancy();
            Log.d("prepregnancy", JSON.toJSONString(acWi));
            MCHead.Section section = JSON.parseObject(hcResp.getBasic().getSectionJson(), MCHead.Section.class);
            tvTitle.setText(section.prepregnancy);
            View footerView = View.inflate(getContext(), R.layout.footer_view_margin, null);
            if (lv.getFooterViewsCount() == 0) {
                lv.addFooterView(footerView, null, false);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    if (rg.indexOfChild(rg.findViewById(checkedId)) == 0) {
                        lv.setAdapter(new MCActionAdapter(getContext(), acWi.getActions()));
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                MCAction mcAction = (MCAction) parent.getItemAtPosition(position);
                                MCStackAdapter.onClickMCAction(getContext(), mcAction, hcResp.getBasic());
                            }
                        });
                    } else if (rg.indexOfChild(rg.findViewById(checkedId)) == 1) {
                        lv.setAdapter(new MCWikiAdapter(getContext(), acWi.getWikis()));
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                MCWiki mcWiki = (MCWiki) parent.getItemAtPosition(position);
                                Intent intent = new Intent(getContext(), WebActivity.class);
                                intent.putExtra("url", mcWiki.getWikiUrl());
                                intent.putExtra("title", mcWiki.getWikiTitle());
                                intent.putExtra("titleShow", false);
                                getContext().startActivity(intent);
                            }
                        });
                    }
                }
            });
            // Clear then check so the listener fires for the first tab even when it was already
            // selected.
            rg.clearCheck();
            rg.check(rg.getChildAt(0).getId());
        }
    }

    /**
     * Pregnancy card: like the pre-pregnancy card, but with an empty view offering a way into
     * AlreadyPregnantActivity when there are no actions.
     */
    class PregnancyViewHolder extends CardStackView.ViewHolder {

        @InjectView(R.id.ll_root)
        LinearLayout llRoot;
        @InjectView(R.id.ll_container)
        LinearLayout llContainer;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.fl_header)
        FrameLayout flHeader;
        @InjectView(R.id.rg)
        RadioGroup rg;
        @InjectView(R.id.lv)
        ListView lv;
        @InjectView(R.id.empty)
        View empty;
        @InjectView(R.id.iv_fore)
        ImageView ivFore;

        public PregnancyViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        @Override
        public void onItemExpand(boolean b) {
            llContainer.setVisibility(b ? View.VISIBLE : View.GONE);
            rg.setVisibility(b ? View.VISIBLE : View.GONE);
            ivFore.setVisibility(b ? View.GONE : View.VISIBLE);
        }

        /**
         * Reads the pregnancy AcWi; whether the tabs are wired at all depends on its action list
         * being non-empty.
         */
        public void onBind(final Object o, int i) {
            final HCResp.AcWi acWi = hcResp.getPregnancy();
            Log.d("pregnancy", JSON.toJSONString(acWi));
            MCHead.Section section = JSON.parseObject(hcResp.getBasic().getSectionJson(), MCHead.Section.class);
            tvTitle.setText(section.pregnancy);
            View footerView = View.inflate(getContext(), R.layout.footer_view_margin, null);
            if (lv.getFooterViewsCount() == 0) {
                lv.addFooterView(footerView, null, false);
            }
            // The button inside the empty view opens AlreadyPregnantActivity with type 3.
            ButterKnife.findById(empty, R.id.btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(new Intent(getContext(), AlreadyPregnantActivity.class).
                            putExtra("type", 3));
                }
            });
            final List<MCAction> actions = acWi.getActions();
            // With no actions the listener is removed before the tabs are reset, so the selection
            // moves to the first tab without refilling the list; the null adapter leaves the empty
            // view showing and no wiki tab content is offered.
            if (actions.isEmpty()) {
                rg.setOnCheckedChangeListener(null);
                lv.setAdapter(null);
                lv.setEmptyView(empty);
                rg.clearCheck();
                rg.check(rg.getChildAt(0).getId());
            } else {
                rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                        if (rg.indexOfChild(rg.findViewById(checkedId)) == 0) {
                            // The previous empty view is hidden by hand because pointing the list
                            // at another empty view, or none, leaves the old one's visibility
                            // unchanged.
                            if (lv.getEmptyView() != null) {
                                lv.getEmptyView().setVisibility(View.GONE);
                            }
                            lv.setEmptyView(empty);
                            lv.setAdapter(new MCActionAdapter(getContext(), actions));
                            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    MCAction mcAction = (MCAction) parent.getItemAtPosition(position);
                                    MCStackAdapter.onClickMCAction(getContext(), mcAction, hcResp.getBasic());
                                }
                            });
                        } else if (rg.indexOfChild(rg.findViewById(checkedId)) == 1) {
                            if (lv.getEmptyView() != null) {
                                lv.getEmptyView().setVisibility(View.GONE);
                            }
                            // The wiki tab has no empty view, so an empty wiki list shows only the
                            // footer.
                            lv.setEmptyView(null);
                            lv.setAdapter(new MCWikiAdapter(getContext(), acWi.getWikis()));
                            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    MCWiki mcWiki = (MCWiki) parent.getItemAtPosition(position);
                                    Intent intent = new Intent(getContext(), WebActivity.class);
                                    intent.putExtra("url", mcWiki.getWikiUrl());
                                    intent.putExtra("title", mcWiki.getWikiTitle());
                                    intent.putExtra("titleShow", false);
                                    getContext().startActivity(intent);
                                }
                            });
                        }
                    }
                });
                rg.clearCheck();
                rg.check(rg.getChildAt(0).getId());
            }
        }
    }

    /**
     * Children card: one child at a time is chosen through tvChild, and its actions and wikis fill
     * the two tabs.
     */
    class ChildViewHolder extends CardStackView.ViewHolder {

        @InjectView(R.id.ll_root)
        LinearLayout llRoot;
        @InjectView(R.id.ll_container)
        LinearLayout llContainer;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.fl_header)
        FrameLayout flHeader;
        @InjectView(R.id.rg)
        RadioGroup rg;
        @InjectView(R.id.lv)
        ListView lv;
        @InjectView(R.id.empty_pregnancy)
        View emptyPregnancy;
        @InjectView(R.id.empty_child)
        View emptyChild;
        @InjectView(R.id.tv_child)
        TextView tvChild;
        @InjectView(R.id.iv_fore)
        ImageView ivFore;

        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        /**
         * Position of the chosen child in hcResp.getChildren(); it starts at the first child and
         * survives rebinds, so the same child stays selected.
         */
        private int index = 0;

        /**
         * Lists every child's nickname in an action sheet that can't be cancelled by back or
         * outside touch. Picking one stores its position, shows its nickname and rebuilds the tabs
         * for that child; which is treated as one more than the list index, so which 1 selects
         * list.get(0).
         */
        @OnClick(R.id.tv_child)
        void onClick(View view) {
            final List<MCChildren> list = hcResp.getChildren();
            ActionSheetDialog dialog = new ActionSheetDialog(getContext()).builder()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false);
            for (int i = 0; i < list.size(); i++) {
                final MCChildren m = list.get(i);
                dialog.addSheetItem(m.getNick(), ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                index = which - 1;
                                tvChild.setText(list.get(index).getNick());
                                initView(list.get(index));
                            }
                        });
            }
            dialog.show();
        }

        /**
         * The child picker shows only when the card is expanded and at least one child exists.
         */
        @Override
        public void onItemExpand(boolean b) {
            llContainer.setVisibility(b ? View.VISIBLE : View.GONE);
            tvChild.setVisibility(b && !hcResp.getChildren().isEmpty() ? View.VISIBLE : View.GONE);
            rg.setVisibility(b ? View.VISIBLE : View.GONE);
            ivFore.setVisibility(b ? View.GONE : View.VISIBLE);
        }

        /**
         * Sets the title, prepares the empty-child button, then either shows the empty state or
         * fills the tabs for the stored child index.
         */
        public void onBind(Object o, int i) {
            final List<MCChildren> list = hcResp.getChildren();
            Log.d("children", JSON.toJSONString(list));
            MCHead.Section section = JSON.parseObject(hcResp.getBasic().getSectionJson(), MCHead.Section.class);
            tvTitle.setText(section.children);
            View footerView = View.inflate(getContext(), R.layout.footer_view_margin, null);
            if (lv.getFooterViewsCount() == 0) {
                lv.addFooterView(footerView, null, false);
            }
            // The empty-child button's label and action depend on pregnancyID: -1 gets the binding
            // label and opens BabyListActivity with type 1 and the head; any other non-null value
            // opens SaveBabiesActivity; null shows the second label, but a tap only brings up a
            // message dialog.
            Button btn = (Button) ButterKnife.findById(emptyChild, R.id.btn);
            // The null test comes first because comparing the boxed id with -1 unboxes it, which
            // would throw on null.
            if (hcResp.getBasic().getPregnancyID() != null && hcResp.getBasic().getPregnancyID() == -1) {
                btn.setText("绑定宝宝");
            } else {
                btn.setText("宝宝出生了");
            }
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hcResp.getBasic().getPregnancyID() == null) {
                        MessageUtils.showMsgDialogClick(getContext(), "", "请先完善怀孕信息，再添加宝宝", null);
                    } else if (hcResp.getBasic().getPregnancyID() == -1) {
                        getContext().startActivity(new Intent(getContext(), BabyListActivity.class)
                                .putExtra("type", 1).putExtra("mcHead", hcResp.getBasic()));
                    } else {
                        getContext().startActivity(new Intent(getContext(), SaveBabiesActivity.class));
                    }
                }
            });
            // No children: listener and adapter are cleared so the empty-child view with its
            // button is all the list shows.
            if (list.isEmpty()) {
                rg.setOnCheckedChangeListener(null);
                lv.setAdapter(null);
                lv.setEmptyView(emptyChild);
                rg.clearCheck();
                rg.check(rg.getChildAt(0).getId());
            } else {
                // Otherwise the stored index chooses which child fills the card.
                tvChild.setText(list.get(index).getNick());
                initView(list.get(index));
            }
        }

        /**
         * Rebuilds both tabs for child m, turning a null action or wiki list into an empty one.
         * Action taps pass m along, so action types that read mcChildren get this child.
         */
        void initView(final MCChildren m) {
            final List<MCAction> actions = m.getActions() != null ? m.getActions() : new ArrayList<MCAction>();
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    if (rg.indexOfChild(rg.findViewById(checkedId)) == 0) {
                        if (lv.getEmptyView() != null) {
                            lv.getEmptyView().setVisibility(View.GONE);
                        }
                        // emptyChild doubles as the empty view for a child with no actions.
                        lv.setEmptyView(emptyChild);
                        lv.setAdapter(new MCActionAdapter(getContext(), actions));
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                MCAction mcAction = (MCAction) parent.getItemAtPosition(position);
                                MCStackAdapter.onClickMCAction(getContext(), mcAction, m, hcResp.getBasic());
                            }
                        });
                    } else if (rg.indexOfChild(rg.findViewById(checkedId)) == 1) {
                        if (lv.getEmptyView() != null) {
                            lv.getEmptyView().setVisibility(View.GONE);
                        }
                        lv.setEmptyView(null);
                        lv.setAdapter(new MCWikiAdapter(getContext(), m.getWikis() == null ? new ArrayList<MCWiki>() : m.getWikis()));
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                MCWiki mcWiki = (MCWiki) parent.getItemAtPosition(position);
                                Intent intent = new Intent(getContext(), WebActivity.class);
                                intent.putExtra("url", mcWiki.getWikiUrl());
                                intent.putExtra("title", mcWiki.getWikiTitle());
                                intent.putExtra("titleShow", false);
                                getContext().startActivity(intent);
                            }
                        });
                    }
                }
            });
            // Clear then check so the first tab's content is rebuilt for the new child even when
            // that tab was already selected.
            rg.clearCheck();
            rg.check(rg.getChildAt(0).getId());
        }
    }

    /**
     * Vaccine card: one child from hcResp.getVaccine() is chosen at a time; tab 0 shows that
     * child's plans grouped by start month, tab 1 its wikis.
     */
    class VaccineViewHolder extends CardStackView.ViewHolder {

        @InjectView(R.id.ll_root)
        LinearLayout llRoot;
        @InjectView(R.id.ll_container)
        LinearLayout llContainer;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.fl_header)
        FrameLayout flHeader;
        @InjectView(R.id.rg)
        RadioGroup rg;
        @InjectView(R.id.lv)
        ListView lv;
        @InjectView(R.id.empty_pregnancy)
        View emptyPregnancy;
        @InjectView(R.id.empty_child)
        View emptyChild;
        @InjectView(R.id.empty_vaccine)
        View emptyVaccine;
        @InjectView(R.id.tv_child)
        TextView tvChild;
        @InjectView(R.id.iv_fore)
        ImageView ivFore;

        public VaccineViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        /**
         * Position of the chosen child in hcResp.getVaccine(); kept across rebinds and read again
         * when the empty-vaccine button is tapped.
         */
        private int index = 0;

        /**
         * Same picker as the children card but over the vaccine children; which 1 selects vaccine
         * index 0.
         */
        @OnClick(R.id.tv_child)
        void onClick(View view) {
            final List<MCChildren> list = hcResp.getVaccine();
            ActionSheetDialog dialog = new ActionSheetDialog(getContext()).builder()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false);
            for (int i = 0; i < list.size(); i++) {
                final MCChildren m = list.get(i);
                dialog.addSheetItem(m.getNick(), ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                index = which - 1;
                                tvChild.setText(list.get(index).getNick());
                                initView(list.get(index));
                            }
                        });
            }
            dialog.show();
        }

        @Override
        public void onItemExpand(boolean b) {
            llContainer.setVisibility(b ? View.VISIBLE : View.GONE);
            // The child picker shows only when expanded and the vaccine list is non-empty.
            tvChild.setVisibility(b && !hcResp.getVaccine().isEmpty() ? View.VISIBLE : View.GONE);
            rg.setVisibility(b ? View.VISIBLE : View.GONE);
            ivFore.setVisibility(b ? View.GONE : View.VISIBLE);
        }

        /**
         * Prepares the empty-child and empty-vaccine buttons, then either shows the empty-child
         * state or fills the tabs for the stored child index.
         */
        public void onBind(Object o, int i) {
            final List<MCChildren> vaccine = hcResp.getVaccine();
            Log.d("vaccine", JSON.toJSONString(vaccine));
            MCHead.Section section = JSON.parseObject(hcResp.getBasic().getSectionJson(), MCHead.Section.class);
            tvTitle.setText(section.vaccine);
            View footerView = View.inflate(getContext(), R.layout.footer_view_margin, null);
            if (lv.getFooterViewsCount() == 0) {
                lv.addFooterView(footerView, null, false);
            }
            // Same label and action rules on the empty-child button as the children card: -1 opens
            // BabyListActivity, another non-null id opens SaveBabiesActivity, null shows a message
            // dialog.
            Button btn = (Button) ButterKnife.findById(emptyChild, R.id.btn);
            if (hcResp.getBasic().getPregnancyID() != null && hcResp.getBasic().getPregnancyID() == -1) {
                btn.setText("绑定宝宝");
            } else {
                btn.setText("宝宝出生了");
            }
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hcResp.getBasic().getPregnancyID() == null) {
                        MessageUtils.showMsgDialogClick(getContext(), "", "请先完善怀孕信息，再添加宝宝", null);
                    } else if (hcResp.getBasic().getPregnancyID() == -1) {
                        getContext().startActivity(new Intent(getContext(), BabyListActivity.class)
                                .putExtra("type", 1).putExtra("mcHead", hcResp.getBasic()));
                    } else {
                        getContext().startActivity(new Intent(getContext(), SaveBabiesActivity.class));
                    }
                }
            });
            // Opens JoinPlanActivity for the currently chosen child; index is read when tapped, so
            // the button follows later picker choices.
            ButterKnife.findById(emptyVaccine, R.id.btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(new Intent(getContext(), JoinPlanActivity.class).
                            putExtra("baby", new GravidaChildren(vaccine.get(index).getChildrenID())));
                }
            });
            // With no vaccine children, emptyChild becomes the empty view; whichever empty view
            // was used before is hidden first, since switching empty views leaves it visible.
            if (vaccine.isEmpty()) {
                rg.setOnCheckedChangeListener(null);
                if (lv.getEmptyView() != null) {
                    lv.getEmptyView().setVisibility(View.GONE);
                }
                lv.setEmptyView(emptyChild);
                lv.setAdapter(null);
                rg.clearCheck();
                rg.check(rg.getChildAt(0).getId());
            } else {
                tvChild.setText(vaccine.get(index).getNick());
                initView(vaccine.get(index));
            }
        }

        /**
         * Tab 0 lists the child's vaccine plans grouped by start month through
         * UnselectableVaccineGroupAdapter, with emptyVaccine shown when there are none; tab 1
         * lists the child's wikis.
         */
        void initView(final MCChildren m) {
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup g, @IdRes int checkedId) {
                    if (rg.indexOfChild(rg.findViewById(checkedId)) == 0) {
                        if (lv.getEmptyView() != null) {
                            lv.getEmptyView().setVisibility(View.GONE);
                        }
                        lv.setEmptyView(emptyVaccine);
                        // Group the vaccine plans by their start month
                        List<VaccineGroup> list = new ArrayList<>();
                        // Each plan's originJson is parsed to read its start month, and the plan
                        // joins the first group with that month or starts a new one, so groups
                        // keep first-seen order. Plans with months 2, 0, 2 give month 2 holding
                        // plans 1 and 3, then month 0 holding plan 2. Null plans give no groups.
                        if (m.getPlans() != null) {
                            List<PlanBody> planBodies = m.getPlans();
                            for (int i = 0; i < planBodies.size(); i++) {
                                Vaccine vaccine = JSON.parseObject(planBodies.get(i).getOriginJson(), Vaccine.class);
                                boolean add = true;
                                for (int j = 0; j < list.size(); j++) {
                                    if (vaccine.getStartMonth() == list.get(j).startMonth) {
                                        list.get(j).list.add(planBodies.get(i));
                                        add = false;
                                        break;
                                    }
                                }
                                if (add) {
                                    VaccineGroup vaccineGroup = new VaccineGroup();
                                    vaccineGroup.startMonth = vaccine.getStartMonth();
                                    vaccineGroup.list = new ArrayList<PlanBody>();
                                    vaccineGroup.list.add(planBodies.get(i));
                                    list.add(vaccineGroup);
                                }
                            }
                        }
                        lv.setAdapter(new UnselectableVaccineGroupAdapter(getContext(), list, m.getChildrenID()));
                    } else if (rg.indexOfChild(rg.findViewById(checkedId)) == 1) {
                        if (lv.getEmptyView() != null) {
                            lv.getEmptyView().setVisibility(View.GONE);
                        }
                        lv.setEmptyView(null);
                        lv.setAdapter(new MCWikiAdapter(getContext(), m.getWikis() == null ? new ArrayList<MCWiki>() : m.getWikis()));
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                MCWiki mcWiki = (MCWiki) parent.getItemAtPosition(position);
                                Intent intent = new Intent(getContext(), WebActivity.class);
                                intent.putExtra("url", mcWiki.getWikiUrl());
                                intent.putExtra("title", mcWiki.getWikiTitle());
                                intent.putExtra("titleShow", false);
                                getContext().startActivity(intent);
                            }
                        });
                    }
                }
            });
            // Clear then check so the first tab is rebuilt for the new child even if it was
            // already selected.
            rg.clearCheck();
            rg.check(rg.getChildAt(0).getId());
        }
    }

    /**
     * Card-info card: shows the card number and creation date, and its button leaves the screen.
     */
    class CardInfoHolder extends CardStackView.ViewHolder {

        @InjectView(R.id.ll_root)
        LinearLayout llRoot;
        @InjectView(R.id.ll_container)
        LinearLayout llContainer;
        @InjectView(R.id.fl_header)
        FrameLayout flHeader;
        @InjectView(R.id.tv_no)
        TextView tvNo;
        @InjectView(R.id.tv_date)
        TextView tvDate;
        @InjectView(R.id.btn)
        Button btn;

        public CardInfoHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        /**
         * Only the container toggles; this card has no tabs or ivFore.
         */
        @Override
        public void onItemExpand(boolean b) {
            llContainer.setVisibility(b ? View.VISIBLE : View.GONE);
        }

        /**
         * Shows the card number after "NO." and the first ten characters of the creation date
         * after a label; a date string shorter than ten characters makes substring throw.
         */
        public void onBind(Object o, int i) {
            MCHead mcHead = hcResp.getBasic();
            tvNo.setText("NO." + mcHead.getCardNo());
            tvDate.setText("建册时间：" + mcHead.getCreateDate().substring(0, 10));
        }

        /**
         * Closes the host screen, so the adapter's context must be an Activity.
         */
        @OnClick(R.id.btn)
        void onClickBtn() {
            ((Activity) getContext()).finish();
        }
    }
}
