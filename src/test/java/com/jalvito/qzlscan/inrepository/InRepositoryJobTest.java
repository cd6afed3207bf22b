/*
 * Drives the login-and-in-repository screens end to end under Robolectric, using the JobTest
 * helpers for login, barcode scans, waiting and following started activities. The detail screen is
 * built by hand from the intent the entry screen started, so a test holds its controller and can
 * pause, resume or destroy it. Results are checked in screen text, toasts and dialog messages,
 * then after approval in the seed bill and product rows and in the local database.
 */
package com.jalvito.qzlscan.inrepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalvito.qzlscan.JobTest;
import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.activities.inrepository.InRepositoryDetailActivity;
import com.jalvito.qzlscan.activities.inrepository.InRepositoryListActivity;
import com.jalvito.qzlscan.activities.inrepository.InScanResultActivity;
import com.jalvito.qzlscan.activities.inrepository.MainInRepositoryActivity2;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.enums.EnumQueryType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** 登录入库: download in bills, scan a bill number, scan products into an in bill and submit it. */
public class InRepositoryJobTest extends JobTest {

    /**
     * The in-repository kind in the string form that DBManager calls take.
     */
    private static final String IN = EnumQueryType.in_repository_bill.getVal() + "";

    private MainInRepositoryActivity2 entry() {
        loginAsDefault();
        return start(MainInRepositoryActivity2.class);
    }

    /** Scans the bill number on the entry screen and opens the bill it leads to. */
    private ActivityController<InRepositoryDetailActivity> openBill(String billNo) {
        MainInRepositoryActivity2 entry = entry();
        scan(billNo);
        // Peeking leaves the started intent queued, so getNextStartedActivity below can still take
        // it.
        waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        // setup() runs create, start and resume on the detail activity built from that intent.
        ActivityController<InRepositoryDetailActivity> detail = Robolectric.buildActivity(InRepositoryDetailActivity.class,
                shadowOf(entry).getNextStartedActivity()).setup();
        // The total-items text is empty until the bill's items have loaded, so a non-empty text
        // means the screen is ready.
        waitFor(() -> text(detail.get(), R.id.tv_total_items).length() > 0);
        return detail;
    }

    private void confirm(int which) {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    /** The dialog on top's message. */
    private static String dialogMessage() {
        // android.R.id.message is the framework's message view inside an alert dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private JSONObject bill(Object id) {
        for (Object b : seed.getJSONArray("bills")) {
            // Compares the raw JSON value with equals, so the id must have the same boxed type as
            // the parsed value, for example Integer 2001.
            if (((JSONObject) b).get("repositoryBillId").equals(id)) return (JSONObject) b;
        }
        return null;
    }

    private JSONObject product(int id) {
        for (Object p : seed.getJSONArray("repositoryProducts")) {
            if (((JSONObject) p).getIntValue("repositoryProductId") == id) return (JSONObject) p;
        }
        return null;
    }

    @Test
    public void downloadedInBillsListAndOpen() {
        MainInRepositoryActivity2 entry = entry();
        entry.findViewById(R.id.ll_download_bill).performClick();
        waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        InRepositoryListActivity list = follow(entry);
        waitFor(() -> ((ListView) list.findViewById(R.id.lv_all_in_bill)).getCount() > 0);
        ListView bills = (ListView) list.findViewById(R.id.lv_all_in_bill);
        // The pending in bills of 成品仓 only: not the other repository's, not the approved one.
        assertEquals(2, bills.getCount());
        bills.performItemClick(null, 0, 0);
        InRepositoryDetailActivity detail = follow(list);
        waitFor(() -> text(detail, R.id.tv_total_items).length() > 0);
        assertEquals("入库单号：RK20240601002", text(detail, R.id.tv_bill_no));
    }

    @Test
    public void scanningABillNumberOpensItAndAnApprovedOneIsRefused() {
        ActivityController<InRepositoryDetailActivity> detail = openBill("RK20240601001");
        assertEquals("入库单号：RK20240601001", text(detail.get(), R.id.tv_bill_no));
        assertEquals("共 4 件", text(detail.get(), R.id.tv_total_items));
        assertEquals("已扫 0 件", text(detail.get(), R.id.tv_total_scan_items));
        // Tears down the detail screen so that the next start is a fresh entry screen.
        detail.pause().stop().destroy();   // back to the entry screen

        MainInRepositoryActivity2 entry = start(MainInRepositoryActivity2.class);
        scan("RK20240530001");
        alert();
        assertEquals("单据已审核，无需再扫码！", dialogMessage());
        // A refused bill must start no activity.
        assertNull(shadowOf(entry).getNextStartedActivity());
        scan("RK20249999999");
        waitFor(() -> "单据不存在".equals(latestToast()));
    }

    @Test
    public void scannedProductsAreSubmittedAndApproved() {
        ActivityController<InRepositoryDetailActivity> controller = openBill("RK20240601001");
        InRepositoryDetailActivity detail = controller.get();
        scan("8800015");
        InScanResultActivity result = follow(detail);
        // Scanning a barcode on the bill opens the result screen at piece 1.
        assertEquals("第   1   件", text(result, R.id.tv_curr_count));
        assertEquals("白卡纸", text(result, R.id.tv_product_name));
        result.findViewById(R.id.tv_select_change_position).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.gv_postion) != null);
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_postion)).performItemClick(null, 1, 1);
        idle();
        assertEquals("A-02", text(result, R.id.tv_position));
        scan("8800017");
        assertEquals("第   2   件", text(result, R.id.tv_curr_count));
        scan("8800001");   // a stock product, not on this bill
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_scan_fail).getVisibility());
        // An unknown barcode shows the failure panel and a toast naming the code.
        assertEquals("扫码失败，条码不在本入库单中：8800001", latestToast());
        scan("8800015");   // already recorded
        assertEquals("重复扫码，条码号：8800015", latestToast());
        result.findViewById(R.id.tv_save_and_exit).performClick();
        // Pausing and resuming makes the detail screen show the count saved by the result screen.
        controller.pause().resume();
        idle();
        assertEquals("已扫 2 件", text(detail, R.id.tv_total_scan_items));
        assertEquals("扫码中", text(detail, R.id.tv_bill_state));

        detail.findViewById(R.id.approve_in_bill).performClick();
        // The first confirmation approves. Because only 2 of the 4 pieces were scanned, a second
        // prompt asks whether to submit anyway.
        confirm(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "入库单明细未全部扫完，是否提交？".equals(dialogMessage()));
        confirm(DialogInterface.BUTTON_POSITIVE);
        waitFor(detail::isFinishing);
        assertEquals("审核成功", latestToast());
        // After approval the seed bill reaches state 2 and the local copy of bill 2001 is removed.
        assertEquals(2, bill(2001).getIntValue("state"));
        assertNull(DBManager.getInstance(RuntimeEnvironment.getApplication()).getBillById("2001", IN));
        // The two scanned pieces are now in stock; the two not scanned are still on the way.
        int inStock = 0;
        for (Object p : seed.getJSONArray("repositoryProducts")) {
            JSONObject product = (JSONObject) p;
            // Barcodes 8800015 to 8800018 are the bill's four pieces; only the two scanned ones
            // should be in stock.
            if (product.getString("barCode").matches("880001[5-8]") && product.getBooleanValue("inStock")) inStock++;
        }
        assertEquals(2, inStock);
        assertEquals(12, product(1015).getIntValue("repositoryPositionId"));
        assertFalse(bill(2001).getJSONArray("items").isEmpty());
        // The audit memo ends with the scanner-entry suffix.
        assertTrue(bill(2001).getString("auditMemo").endsWith("：扫码枪扫码入库"));
    }
}
