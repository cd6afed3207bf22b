/*
 * Tests the change menu's three jobs under Robolectric: batch moves, moving a single scanned
 * product and correcting its amount, and stock taking. Each test logs in, opens an entry of
 * MainChangeActivity and follows the started screens. It feeds them scans and picks positions in
 * the picker dialog through pickPosition. Results are checked on the screens and on the server's
 * seed rows. The stock-taking test also checks the bills left in the local database.
 */
package com.jalvito.qzlscan.changepositon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvito.qzlscan.JobTest;
import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.activities.changepositon.MainChangeActivity;
import com.jalvito.qzlscan.activities.stocktaking.MainStockTakingActivity;
import com.jalvito.qzlscan.activities.stocktaking.StockTakingDetailActivity;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.sqlmodel.StockTakingBillModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** 移位盘点: batch move, scan-and-move with an amount correction, stock taking; from the change menu. */
public class ChangeJobTest extends JobTest {

    /** Logs in and opens the change menu as its home tile does, then the menu's entry. */
    private Activity open(int entry) {
        // The menu is started directly and the entry clicked, so the returned activity is
        // whichever one that entry starts.
        loginAsDefault();
        MainChangeActivity menu = start(MainChangeActivity.class);
        menu.findViewById(entry).performClick();
        return follow(menu);
    }

    /** Picks the position by name in the position picker. */
    private void pickPosition(String name) {
        // Waits until the newest dialog is the position picker, since the click that opens it
        // shows the dialog later.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.gv_postion) != null);
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gv_postion);
        for (int i = 0; i < grid.getCount(); i++) {
            // Every entry whose "name" matches is clicked, so duplicate names click each match and
            // an unknown name picks nothing.
            if (name.equals(((Map<?, ?>) grid.getItemAtPosition(i)).get("name"))) grid.performItemClick(null, i, i);
        }
        // Idling lets the pick's handlers run before the caller scans or reads the position.
        idle();
    }

    @Test
    public void batchMoveProductsToAPosition() {
        Activity batch = open(R.id.ll_batch_change_position);
        ListView products = batch.findViewById(R.id.lv_product);
        batch.findViewById(R.id.scan_batch_change_product).performClick();
        pickPosition("A-02");
        // Both scans land at A-02; the repeated 8800001 and 8800012, which belongs to another
        // repository, are refused by toast and leave the count at 2.
        scan("8800001");
        scan("8800002");
        waitFor(() -> products.getCount() == 2);
        scan("8800001");
        waitFor(() -> "扫描失败，重复扫描".equals(latestToast()));
        scan("8800012");   // 原纸仓's
        waitFor(() -> "扫描失败，商品不属于当前仓库！".equals(latestToast()));
        assertEquals("当前库位：A-02\r\n已扫：2件", text(batch, R.id.tv_titilebar_right));

        batch.findViewById(R.id.save_change).performClick();
        tap("确认");
        waitFor(batch::isFinishing);
        assertEquals("库位调整成功", latestToast());
        // Both moved products end at the same position id, while 8800012, refused at scan time,
        // keeps its position 21.
        assertEquals(12, row("repositoryProducts", "barCode", "8800001").getIntValue("repositoryPositionId"));
        assertEquals(12, row("repositoryProducts", "barCode", "8800002").getIntValue("repositoryPositionId"));
        assertEquals(21, row("repositoryProducts", "barCode", "8800012").getIntValue("repositoryPositionId"));
    }

    @Test
    public void scanOneProductMoveItAndCorrectItsAmount() {
        Activity result = open(R.id.ll_scan_product);
        scan("8800012");   // 原纸仓's
        // A product from another repository shows the failure layout and names the bar code in the
        // toast.
        waitFor(() -> result.findViewById(R.id.ll_scan_fail).getVisibility() == View.VISIBLE);
        assertEquals("扫码失败，当前仓库没有该商品：8800012", latestToast());
        scan("8800010");
        waitFor(() -> "当前库位：A-01".equals(text(result, R.id.tv_position)));
        result.findViewById(R.id.tv_select_change_position).performClick();
        pickPosition("A-02");
        waitFor(() -> "当前库位：A-02".equals(text(result, R.id.tv_position)));
        // The move is on the server as soon as the position is picked, before any save.
        assertEquals(12, row("repositoryProducts", "barCode", "8800010").getIntValue("repositoryPositionId"));

        result.findViewById(R.id.ll_titilebar_button).performClick();
        // The request is peeked before follow() consumes it, because it is needed later to hand
        // the child's result back by hand.
        Intent request = shadowOf(result).peekNextStartedActivityForResult().intent;
        Activity change = follow(result);
        // 8800010 was cut on a slitting bill: its loss can be booked there.
        waitFor(() -> "FQ20240605001".equals(text(change, R.id.tv_cutting_no)));
        assertEquals("1250", text(change, R.id.et_amount));
        ((EditText) change.findViewById(R.id.et_amount)).setText("1200");
        // Saving asks how to book the change and then confirms with a dialog; both are answered by
        // their button texts.
        change.findViewById(R.id.tv_save_and_exit).performClick();
        tap("记入并保存");
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存成功") != null);
        tap("确定");
        assertTrue(change.isFinishing());
        // The entered 1200 is stored as 1.2 tons, and the newest productChecks entry refers to the
        // bill item 8205.
        assertEquals(1.2, row("repositoryProducts", "barCode", "8800010").getDoubleValue("ton"), 1e-9);
        JSONArray log = seed.getJSONArray("productChecks");
        assertEquals("8205", log.getJSONObject(log.size() - 1).getString("repositoryCuttingItemId"));

        // The child's result code and intent are delivered to the scan screen by hand; after that
        // its weight label shows 1.2吨.
        shadowOf(result).receiveResult(request, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        waitFor(() -> "1.2吨".equals(text(result, R.id.tv_weight_ton)));
    }

    @Test
    public void stockTakingScanSaveReopenAndSubmit() {
        loginAsDefault();
        MainChangeActivity menu = start(MainChangeActivity.class);
        menu.findViewById(R.id.ll_stock_taking).performClick();
        // Built through a controller rather than start(), so the bill list can later be paused and
        // resumed to reload.
        ActivityController<MainStockTakingActivity> bills = Robolectric.buildActivity(MainStockTakingActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup();
        ListView all = (ListView) ((ViewPager) bills.get().findViewById(R.id.vp_view)).getChildAt(0);
        // The first pager child holds every open bill; the test opens the one at index 1.
        waitFor(() -> all.getAdapter().getCount() == 2);   // the open bills, newest first
        all.performItemClick(null, 1, 1);
        Activity counting = follow(bills.get());
        waitFor(() -> "0".equals(text(counting, R.id.tv_total_count)));
        scan("8800001");
        scan("8800002");
        scan("8800001");   // again: counted once
        scan("9999999");   // not on the bill
        // The duplicate scan adds nothing and the code not on the bill only counts as unusual,
        // giving 2 counted, 2 correct and 1 unusual.
        assertEquals("2", text(counting, R.id.tv_total_count));
        assertEquals("2", text(counting, R.id.tv_total_correct_count));
        assertEquals("1", text(counting, R.id.tv_total_unusual_count));

        counting.findViewById(R.id.tv_total_count).performClick();
        StockTakingDetailActivity detail = follow(counting);
        idle();
        ViewPager tabs = (ViewPager) detail.findViewById(R.id.vp_view);
        // The tabs are visited in the order 1, 2, 0 before the first tab's fragment is read.
        for (int tab : new int[]{1, 2, 0}) {   // 已盘点 shows its rows again after the other two tabs
            tabs.setCurrentItem(tab, false);
            idle();
        }
        // "android:switcher:<pager id>:<index>" is the tag FragmentPagerAdapter gives its pages,
        // so this finds the first tab's list.
        ListView counted = detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_view + ":0")
                .getView().findViewById(R.id.lv_all_in_bill);
        assertEquals(2, counted.getCount());
        counting.findViewById(R.id.tv_save).performClick();
        assertTrue(counting.isFinishing());

        // Pausing and resuming reloads the bill list, where the saved bill now has state 2.
        bills.pause().resume();
        waitFor(() -> all.getAdapter().getCount() == 2);
        assertEquals(2, ((StockTakingBillModel) all.getAdapter().getItem(1)).state);   // 待提交审核
        all.performItemClick(null, 1, 1);
        Activity again = follow(bills.get());
        // Reopened, the bill shows 3: the two counted products plus the unusual code.
        waitFor(() -> "3".equals(text(again, R.id.tv_total_count)));
        assertEquals("1", text(again, R.id.tv_total_unusual_count));
        again.findViewById(R.id.tv_submit).performClick();
        tap("确定");
        waitFor(again::isFinishing);
        assertEquals("提交审核成功", latestToast());

        JSONObject bill = seed.getJSONArray("detailChecks").getJSONObject(0);
        assertEquals(3, bill.getIntValue("state"));
        // After submission the server bill has state 3, records 9999999 as an extra code, and has
        // a checkReduceCount of 2.
        assertEquals("[\"9999999\"]", bill.getString("extraBarCodes"));
        assertEquals(2, bill.getIntValue("checkReduceCount"));
        // Querying states "1,2" locally leaves only bill 9002, so the submitted bill is gone from
        // the local list.
        List<StockTakingBillModel> left = DBManager.getInstance(RuntimeEnvironment.getApplication()).queryStockTakingBillList("1", "1,2");
        assertEquals(1, left.size());
        assertEquals(9002, left.get(0).repositoryDetailCheckId.intValue());
    }

}
