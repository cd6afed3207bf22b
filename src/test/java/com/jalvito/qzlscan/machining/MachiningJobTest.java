/*
 * Drives the machining pickup screens reached from the machining home tiles under Robolectric.
 * These cover slitting and compound schedules where rolls are scanned in, deleted and saved with a
 * remark, the rewinding order list, and the stock lookup by position. Each list is a RecyclerView
 * laid out by hand so that rows can be found, clicked and read. Saved results are checked in the
 * seed schedule, receive and product rows.
 */
package com.jalvito.qzlscan.machining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalvito.qzlscan.JobTest;
import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.activities.machining.MachiningHomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** 加工领料: slitting and compound material pickup, rewinding orders, stock lookup; from the machining home tiles. */
public class MachiningJobTest extends JobTest {

    /** Logs in, opens the machining home, taps the tile and the machine group, and opens that group's list. */
    private Activity groupList(int tile, int group) {
        loginAsDefault();
        MachiningHomeActivity home = start(MachiningHomeActivity.class);
        // The tile chooses the job, and its next screen lists machine groups. The group's position
        // in that grid opens the group's list.
        home.findViewById(tile).performClick();
        Activity groups = follow(home);
        RecyclerView grid = groups.findViewById(R.id.recyclerView);
        // Waits until the grid holds the requested position, since the groups load after the
        // screen opens.
        waitFor(() -> grid.getAdapter().getItemCount() > group);
        row(grid, group).performClick();
        return follow(groups);
    }

    /** The list, laid out. */
    private static RecyclerView laidOut(RecyclerView list) {
        // A RecyclerView creates view holders only for laid-out rows. Measuring to 1080 wide and
        // up to 20000 tall, then laying out, gives it room to bind every row the tests read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Returns the bound row view. The position must be among the rows laid out, otherwise the
        // holder is null.
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> texts(View view, int id) {
        List<String> found = new ArrayList<>();
        // A view with the id must be a TextView, because of this cast.
        if (view.getId() == id) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            // Depth first, so texts come back in view order, which is why a row's index lines up
            // with a list of its barcodes.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i), id));
        }
        return found;
    }

    @Test
    public void slittingScansRollsInDeletesOneAndSavesWithARemark() {
        Activity schedules = groupList(R.id.ll_slitter_machining_bill, 0);
        RecyclerView list = schedules.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("[PD20240610001]", texts(row(list, 0), R.id.tv_schedule_no).toString());
        row(list, 0).performClick();
        Activity detail = follow(schedules);
        RecyclerView rolls = detail.findViewById(R.id.rv_material_receive);
        // The schedule has loaded once its weight reads 4.2.
        waitFor(() -> "4.2".equals(((TextView) detail.findViewById(R.id.tv_ton)).getText().toString()));

        scan("8800007");
        waitFor(() -> rolls.getAdapter().getItemCount() == 1);
        scan("8800009");
        waitFor(() -> rolls.getAdapter().getItemCount() == 2);
        scan("8800001");
        // Three refusals follow: a roll that is not this schedule's raw material, a roll this
        // schedule already took, and a barcode not found or not in stock.
        waitFor(() -> "条码8800001不是该排单的原料".equals(latestToast()));
        scan("8800007");
        waitFor(() -> "条码8800007已被排单PD20240610001领料，请勿重复扫码".equals(latestToast()));
        scan("8800012");
        waitFor(() -> "条码不存在或不在库：8800012".equals(latestToast()));
        // The counted weight of the two accepted rolls reads 4.15.
        assertEquals("4.15", ((TextView) detail.findViewById(R.id.tv_countOldTon)).getText().toString());

        // Deletes the second roll, 8800009, after confirming, which leaves one row.
        row(rolls, 1).findViewById(R.id.tv_del).performClick();
        tap("确认");
        waitFor(() -> rolls.getAdapter().getItemCount() == 1);
        ((EditText) detail.findViewById(R.id.et_remark)).setText("先切787");
        detail.findViewById(R.id.tv_save).performClick();
        tap("确认");
        waitFor(detail::isFinishing);

        JSONObject schedule = row("cuttingSchedules", "repositoryCuttingScheduleId", 8001);
        assertEquals(1, schedule.getIntValue("receiveState"));
        assertEquals("先切787", schedule.getString("memo"));
        // Only 8800007 is saved, so receiveTon is 2.1 and 8800009 has no receive row.
        assertEquals(2.1, schedule.getDoubleValue("receiveTon"), 1e-9);
        assertFalse(row("repositoryProducts", "barCode", "8800007").getBooleanValue("inStock"));
        assertNull(row("cuttingReceives", "barCode", "8800009"));
    }

    @Test
    public void compoundingScansRollsPerRawMaterialDeletesAndSaves() {
        Activity schedules = groupList(R.id.ll_recombination_machining_bill, 0);
        RecyclerView list = schedules.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        row(list, 0).performClick();
        Activity detail = follow(schedules);
        RecyclerView materials = detail.findViewById(R.id.rv_material_receive);
        waitFor(() -> materials.getAdapter().getItemCount() == 2);
        // Each of the two raw materials needs 1.5 tonnes.
        assertEquals("[1.5吨, 1.5吨]", texts(laidOut(detail.findViewById(R.id.recyclerView)), R.id.tv_ton).toString());

        scan("8800001");
        // Each accepted roll lands under its own material row, so the barcode count grows across
        // the list.
        waitFor(() -> texts(laidOut(materials), R.id.tv_barcode).size() == 1);
        scan("8800004");
        waitFor(() -> texts(laidOut(materials), R.id.tv_barcode).size() == 2);
        scan("8800007");
        waitFor(() -> "条码8800007不是该排单的原料".equals(latestToast()));
        scan("8800004");
        waitFor(() -> latestToast().startsWith("条码8800004已被复合排单FH20240613001领料"));
        // The per-material counted weights are 1.25 and 0.98.
        assertEquals("[1.25, 0.98]", texts(laidOut(materials), R.id.tv_countOldTon).toString());

        row(materials, 1).findViewById(R.id.tv_del).performClick();
        tap("确认");
        waitFor(() -> texts(laidOut(materials), R.id.tv_barcode).size() == 1);
        ((EditText) detail.findViewById(R.id.et_remark)).setText("白卡先上机");
        detail.findViewById(R.id.tv_save).performClick();
        tap("确认");
        waitFor(detail::isFinishing);

        JSONObject schedule = row("compoundSchedules", "repositoryCompoundScheduleId", 8701);
        assertEquals("白卡先上机", schedule.getString("comment"));
        assertEquals(1, schedule.getIntValue("receiveMemberId"));
        // The kept roll is linked to schedule 8701, and the deleted 8800004 leaves no compound
        // detail.
        assertEquals(8701, row("compoundDetails", "barCode", "8800001").getIntValue("repositoryCompoundScheduleId"));
        assertNull(row("compoundDetails", "barCode", "8800004"));
    }

    @Test
    public void rewindingListsTheGroupsOpenOrders() {
        Activity orders = groupList(R.id.ll_rewinding_machining_bill, 0);
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The pinned order first; the finished FJ20240601001 is not listed.
        assertEquals("[FJ20240612002]", texts(row(list, 0), R.id.tv_cutting_no).toString());
        assertEquals("[06/12 15:05]", texts(row(list, 0), R.id.tv_datetime).toString());
        assertEquals("[白卡纸 晨鸣 250g 787*1092 A 复卷小卷]", texts(row(list, 0), R.id.tv_new_product_info).toString());
    }

    @Test
    public void stockLookupShowsTheFreeRollsByPositionThenThePositionsRolls() {
        Activity schedules = groupList(R.id.ll_slitter_machining_bill, 0);
        RecyclerView list = schedules.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        row(list, 0).performClick();
        Activity detail = follow(schedules);
        waitFor(() -> "4.2".equals(((TextView) detail.findViewById(R.id.tv_ton)).getText().toString()));
        detail.findViewById(R.id.tv_query_product).performClick();
        Activity positions = follow(detail);
        RecyclerView grid = positions.findViewById(R.id.recyclerView);
        // Waits until the position grid shows A-02.
        waitFor(() -> texts(laidOut(grid), R.id.tv_group_name).contains("A-02"));
        // Only the schedule's repository (成品仓), where a scan takes rolls: not 原纸仓's B-02.
        assertFalse(texts(grid, R.id.tv_group_name).contains("B-02"));
        // The grid index of A-02 is also its adapter position, because texts walks rows in order.
        int a02 = texts(grid, R.id.tv_group_name).indexOf("A-02");
        row(grid, a02).performClick();
        Activity rolls = follow(positions);
        RecyclerView items = rolls.findViewById(R.id.recyclerView);
        waitFor(() -> items.getAdapter().getItemCount() > 0);
        // 8800008 on A-02 is taken by a compound schedule.
        List<String> barCodes = texts(laidOut(items), R.id.tv_barcode);
        assertTrue(barCodes.contains("8800009"));
        assertFalse(barCodes.contains("8800008"));
        // The 否 value sits in the same row order as the barcodes, so the index of 8800009 finds
        // its own value.
        assertEquals("否", texts(items, R.id.tv_covolume).get(barCodes.indexOf("8800009")));
    }
}
