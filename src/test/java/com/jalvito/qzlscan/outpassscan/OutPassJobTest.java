/*
 * Drives the out-pass module end to end under Robolectric: each test logs in, opens the entry
 * screen, downloads or scans an out bill, scans its rolls on the result screen and approves the
 * bill. The tests read and edit the server's bill and stock rows through row, editing them to set
 * up a refusal or a replacement, and check the local rows kept under OUT_PASS through DBManager.
 */
package com.jalvito.qzlscan.outpassscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.jalvito.qzlscan.JobTest;
import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.activities.outpassscan.MainOutPassScanActivity;
import com.jalvito.qzlscan.activities.outpassscan.OutPassListActivity;
import com.jalvito.qzlscan.activities.outpassscan.OutPassScanDetailActivity;
import com.jalvito.qzlscan.activities.outpassscan.OutPassScanResultActivity;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.enums.EnumQueryType;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemDetailModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 出库复核: download approved out bills, scan a bill, scan its products and approve it. */
public class OutPassJobTest extends JobTest {

    /**
     * The query-type value as a string, the key under which the local database files out-pass
     * bills and their details.
     */
    private static final String OUT_PASS = EnumQueryType.out_pass_bill.getVal() + "";

    /** Logs in, leaves the home screen aside and opens the module's entry as its tile does. */
    private MainOutPassScanActivity entry() {
        loginAsDefault();
        return start(MainOutPassScanActivity.class);
    }

    private void confirm() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void downloadedOutPassBillsList() {
        MainOutPassScanActivity entry = entry();
        entry.findViewById(R.id.ll_download_bill).performClick();
        waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        OutPassListActivity list = follow(entry);
        ListView bills = (ListView) list.findViewById(R.id.lv_all_in_bill);
        // Only the approved, unscanned out bill from a pickup bill.
        assertEquals(1, bills.getCount());
        bills.performItemClick(null, 0, 0);
        OutPassScanDetailActivity detail = follow(list);
        waitFor(() -> ((ListView) detail.findViewById(R.id.lv_bill_product_item)).getCount() == 2);
        assertEquals("出库单号：CK20240602002", text(detail, R.id.tv_bill_no));
    }

    @Test
    public void scannedBillIsCheckedAndApprovedOnceItsProductsAreScanned() {
        MainOutPassScanActivity entry = entry();
        // A pending bill is refused.
        scan("CK20240602001");
        // The alert is dismissed, so the alert checked after the next scan is a new one.
        alert().dismiss();
        assertNull(shadowOf(entry).getNextStartedActivity());
        // A bill whose review failed is refused for that reason.
        row("bills", "repositoryBillId", 2003).put("state", 3);
        scan("CK20240602001");
        assertNotNull(find(alert().getWindow().getDecorView(), "单据审核未通过,不能继续扫码"));
        alert().dismiss();

        scan("CK20240602002");
        waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        // Built from the intent by hand rather than through follow, so the controller is kept for
        // the pause and resume below.
        ActivityController<OutPassScanDetailActivity> detail = Robolectric.buildActivity(OutPassScanDetailActivity.class,
                shadowOf(entry).getNextStartedActivity()).setup();
        waitFor(() -> ((ListView) detail.get().findViewById(R.id.lv_bill_product_item)).getCount() == 2);
        // a downloaded bill is unscanned, so it can't be approved yet
        assertFalse(detail.get().findViewById(R.id.approve_in_bill).isEnabled());
        scan("8800006");
        OutPassScanResultActivity result = follow(detail.get());
        waitFor(() -> text(result, R.id.tv_product_bar_code).equals("8800006"));
        scan("8800007");
        waitFor(() -> text(result, R.id.tv_product_bar_code).equals("8800007"));
        // The same barcode again is a repeat and is not counted twice.
        scan("8800007");
        assertEquals("重复扫码，条码号：8800007", ShadowToast.getTextOfLatestToast());
        scan("8800008");
        waitFor(() -> text(result, R.id.tv_product_bar_code).equals("8800008"));
        // Leaving the result screen keeps the scans already written to the local database.
        result.onBackPressed();
        // Three distinct barcodes were scanned, so a total of 3 over the detail rows' state shows
        // the repeat of 8800007 added nothing.
        int scanned = 0;
        for (RpositoryBillItemDetailModel d : DBManager.getInstance(result).queryInBillItemDetailListByBillId("2004", OUT_PASS)) {
            scanned += d.state;
        }
        assertEquals(3, scanned);

        // Resuming reloads the bill, and the approve button is enabled once all its rolls are
        // scanned.
        detail.pause().resume();
        waitFor(() -> detail.get().findViewById(R.id.approve_in_bill).isEnabled());
        detail.get().findViewById(R.id.approve_in_bill).performClick();
        confirm();
        waitFor(detail.get()::isFinishing);
        assertEquals("单据审核成功", ShadowToast.getTextOfLatestToast());
        // The server's bill is scanned and out, the scanned roll has left stock, and the handheld
        // no longer holds the bill.
        JSONObject bill = row("bills", "repositoryBillId", 2004);
        assertEquals(2, bill.getIntValue("scanState"));
        assertEquals(2, bill.getIntValue("outState"));
        assertFalse(row("repositoryProducts", "barCode", "8800007").getBooleanValue("inStock"));
        assertNull(DBManager.getInstance(result).getBillById("2004", OUT_PASS));
    }

    @Test
    public void aRollWithoutLingReplacesABillRollOfTheSameProductAndWeight() {
        MainOutPassScanActivity entry = entry();
        scan("CK20240602002");
        waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        OutPassScanDetailActivity detail = follow(entry);
        waitFor(() -> ((ListView) detail.findViewById(R.id.lv_bill_product_item)).getCount() == 2);
        row("repositoryProducts", "barCode", "8800009").put("ton", 2.1);   // a 牛皮纸 roll (no ling) as heavy as the bill's
        scan("8800009");
        OutPassScanResultActivity result = follow(detail);
        waitFor(() -> dialogList() != null);
        pick(0);   // in place of 8800007
        tap("确定");
        tap("确定");   // 确定要替换商品吗？
        waitFor(() -> "商品替换成功".equals(ShadowToast.getTextOfLatestToast()));
        // The replacement keeps the detail row's id 4010 and swaps only its barcode; the server's
        // second item now points at product 1009.
        RpositoryBillItemDetailModel replaced = DBManager.getInstance(result).queryInBillItemDetailListByBillId("2004", OUT_PASS).get(1);
        assertEquals(4010, replaced.repositoryBillItemDetailId.intValue());
        assertEquals("8800009", replaced.barCode);
        assertEquals(1009, row("bills", "repositoryBillId", 2004).getJSONArray("items").getJSONObject(1)
                .getJSONArray("details").getJSONObject(0).getIntValue("repositoryProductId"));
    }
}
