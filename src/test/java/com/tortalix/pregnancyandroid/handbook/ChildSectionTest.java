/*
 * Opens the three entries of a bound child's card, index 3 of the stack. The test saves
 * hand-and-foot notes, adds a tooth and reopens the baby record, and checks what the server stores
 * for each. cardWithBaby sets up the handbook and the bound baby on the server before the stack
 * opens.
 */
package com.tortalix.pregnancyandroid.handbook;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.loopeer.cardstack.CardStackView;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.HandFootActivity;
import com.tortalix.pregnancyandroid.activity.SaveBabyActivity;
import com.tortalix.pregnancyandroid.activity.ToothRecordActivity;
import com.tortalix.pregnancyandroid.model.MCHead;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A bound child's hand-and-foot page, tooth record and baby record, opened from the handbook's child card. */
public class ChildSectionTest extends Handbook {

    @Test
    public void handFootAndToothOfBoundChild() throws Exception {
        MCHead head = cardWithBaby(74, "乐乐");
        CardStackView csv = stack(head);
        // Clicking the card opens it, and its list holds the three entries.
        click(csv.getChildAt(3));
        ListView lv = (ListView) csv.getChildAt(3).findViewById(R.id.lv);
        assertEquals(3, rows(lv));

        lv.performItemClick(null, 0, 0);
        HandFootActivity hf = next(HandFootActivity.class);
        ((TextView) hf.findViewById(R.id.et_hand)).setText("小手肉肉的");
        click(hf.findViewById(R.id.ll_action_right));
        until(() -> ShadowToast.showedToast("保存成功"));
        // The hand text is saved as handSummary in this card's cardChild row.
        assertEquals("小手肉肉的", SERVER.where("cardChild", "healthCardID", head.getId()).get(0).getString("handSummary"));

        lv.performItemClick(null, 1, 1);
        ToothRecordActivity tooth = next(ToothRecordActivity.class);
        // An empty tooth name toasts. A named tooth opens a date picker before anything is added.
        click(tooth.findViewById(R.id.btn_send));
        assertEquals("请输入牙齿名称", ShadowToast.getTextOfLatestToast());
        ((TextView) tooth.findViewById(R.id.et_content)).setText("下中切牙");
        click(tooth.findViewById(R.id.btn_send));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so month 10 shows as 11 in the row's text.
        picker.updateDate(2026, 10, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final ListView rows = (ListView) tooth.findViewById(R.id.lv);
        until(() -> rows(rows) == 1);
        // A row shows the date, four spaces, then the tooth name.
        assertEquals("2026-11-05    下中切牙", ((TextView) row(rows, 0)).getText().toString());

        // 宝宝信息 opens with the baby's stored record, and a save keeps it
        lv.performItemClick(null, 2, 2);
        SaveBabyActivity baby = next(SaveBabyActivity.class);
        // Sex 1 is shown as 小王子, and birthday and weight come from the baby record saved on the
        // server.
        assertEquals("小王子", text(baby, R.id.tv_gender));
        assertEquals("2026-10-01", text(baby, R.id.tv_birthday));
        assertEquals("3.5", text(baby, R.id.tv_weight));
        // Resets toasts, because the hand-and-foot save already showed the same 保存成功 text.
        ShadowToast.reset();
        click(baby.findViewById(R.id.btn_submit));
        toast("保存成功");
        JSONObject stored = SERVER.where("children", "gravidaID", 74).get(0);
        // The saved birthday keeps the date with a midnight time part.
        assertEquals("2026-10-01 00:00:00", stored.getString("birthday"));
        assertEquals("3.5", stored.getString("bornWeight"));
    }
}
