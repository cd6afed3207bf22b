/*
 * Drives the produce-out screens end to end under Robolectric after loginAsDefault, feeding
 * barcodes through scan() and taking each started activity in turn, then asserting on views,
 * toasts, dialogs, the local DBManager store and bill rows read through row(). The usual path
 * starts with openBill, which scans a bill number on the entry screen and builds the detail screen
 * through an ActivityController. scanProducts then scans products: its first barcode opens the
 * scan result screen, which takes the rest. Tests that come back to the detail screen pause and
 * resume that same controller so it shows what was scanned. The dialog helpers read or press
 * whichever dialog ShadowDialog recorded last, so they only work once that dialog is up.
 */
package com.jalvito.qzlscan.produceout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalvito.qzlscan.JobTest;
import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.activities.produceout.MainProduceOutActivity;
import com.jalvito.qzlscan.activities.produceout.ProduceOutDetailActivity;
import com.jalvito.qzlscan.activities.produceout.ProduceOutItemDetailActivity;
import com.jalvito.qzlscan.activities.produceout.ProduceOutListActivity;
import com.jalvito.qzlscan.activities.produceout.ProduceOutScanResultActivity;
import com.jalvito.qzlscan.activities.setting.MainSettingActivity;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.enums.EnumQueryType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** 生产出库: download produce-out bills, scan a bill number, scan products into a bill, clear and submit. */
public class ProduceOutJobTest extends JobTest {

    /**
     * The bill type as a String, the form the DBManager queries below take it in; concatenating
     * with "" converts the value getVal() returns.
     */
    private static final String PRODUCE_OUT = EnumQueryType.produce_out_bill.getVal() + "";

    private static ListView list(Activity a, int id) {
        return (ListView) a.findViewById(id);
    }

    private MainProduceOutActivity entry() {
        loginAsDefault();
        return start(MainProduceOutActivity.class);
    }

    /** Scans the bill number on the module's entry screen and opens the bill it leads to. */
    private ActivityController<ProduceOutDetailActivity> openBill(String billNo) {
        MainProduceOutActivity entry = entry();
        scan(billNo);
        // The bill lookup ends asynchronously, so this waits until an activity start is recorded;
        // peek leaves that intent queued for getNextStartedActivity on the next line to take.
        waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        // Built through a controller rather than follow() so callers can later pause and resume
        // this same detail screen.
        ActivityController<ProduceOutDetailActivity> detail = Robolectric.buildActivity(ProduceOutDetailActivity.class,
                shadowOf(entry).getNextStartedActivity()).setup();
        // Both callers open SC20240603001, whose two item rows must be loaded before any assertion
        // reads the list.
        waitFor(() -> list(detail.get(), R.id.lv_bill_product_item).getCount() == 2);
        return detail;
    }

    /** Scans the products on the bill's detail screen; the first opens the scan result, which takes the others. */
    private ProduceOutScanResultActivity scanProducts(ProduceOutDetailActivity detail, String... barCodes) {
        // barCodes must hold at least one code: the first is scanned on the detail screen and
        // opens the result screen, so an empty array fails here with
        // ArrayIndexOutOfBoundsException.
        scan(barCodes[0]);
        ProduceOutScanResultActivity result = follow(detail);
        // Later codes reach the result screen, which is now on top; the caller asserts on that
        // screen's views.
        for (int i = 1; i < barCodes.length; i++) {
            scan(barCodes[i]);
        }
        return result;
    }

    /** The message of the dialog on top. */
    private static String message() {
        // Gives null when no dialog was shown or the last one is closed, so waitFor can poll it;
        // the text comes from android.R.id.message, where AlertDialog puts its message.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * which is a DialogInterface button constant such as BUTTON_POSITIVE; the latest dialog must
     * be a support-library AlertDialog or the cast fails, and idle() runs after the click before
     * the test goes on.
     */
    private void confirm(int which) {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    /**
     * The only row of the downloaded list must open the same bill that scanning SC20240603001
     * opens, still in the not-scanned state.
     */
    @Test
    public void downloadedBillsListAndOpen() {
        MainProduceOutActivity entry = entry();
        entry.findViewById(R.id.ll_download_produce_out_bill).performClick();
        waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        ProduceOutListActivity list = follow(entry);
        ListView bills = list(list, R.id.lv_all_in_bill);
        // The pending produce-out bill of 成品仓 only: not the approved one, not the other kinds of bills.
        assertEquals(1, bills.getCount());
        bills.performItemClick(null, 0, 0);
        ProduceOutDetailActivity detail = follow(list);
        waitFor(() -> list(detail, R.id.lv_bill_product_item).getCount() == 2);
        assertEquals("出库单号：SC20240603001", text(detail, R.id.tv_bill_no));
        assertEquals("未扫码", text(detail, R.id.tv_bill_state));
    }

    /**
     * The settings screen offers the same download; a second settings screen is started because
     * the first one has already launched the list.
     */
    @Test
    public void settingsDownloadBillsAndOpenAScannedOne() {
        loginAsDefault();
        MainSettingActivity settings = start(MainSettingActivity.class);
        settings.findViewById(R.id.ll_download_produce_out_bill).performClick();
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        ProduceOutListActivity list = follow(settings);
        assertEquals(1, list(list, R.id.lv_all_in_bill).getCount());
        // back on the settings screen, a scanned bill number opens that bill
        MainSettingActivity again = start(MainSettingActivity.class);
        // The scan goes to the settings screen started just before, so the detail screen is taken
        // from that one, not from the first.
        scan("SC20240603001");
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        ProduceOutDetailActivity detail = follow(again);
        waitFor(() -> list(detail, R.id.lv_bill_product_item).getCount() == 2);
        assertEquals("出库单号：SC20240603001", text(detail, R.id.tv_bill_no));
    }

    /**
     * The approved SC20240528001 is refused with a dialog and starts nothing, while the pending
     * SC20240603001 starts the detail screen; getNextStartedActivity removes the intent it
     * returns, so the null check also shows nothing was left queued.
     */
    @Test
    public void scanningABillNumberOpensItAndAnApprovedOneIsRefused() {
        MainProduceOutActivity entry = entry();
        scan("SC20240528001");
        waitFor(() -> "单据已审核，无需再扫码！".equals(message()));
        assertNull(shadowOf(entry).getNextStartedActivity());
        scan("SC20240603001");
        waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        assertEquals(ProduceOutDetailActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scannedProductsAreRecordedAndShownOnTheirItem() {
        ActivityController<ProduceOutDetailActivity> controller = openBill("SC20240603001");
        ProduceOutScanResultActivity result = scanProducts(controller.get(), "8800007");
        assertEquals("牛皮纸", text(result, R.id.tv_product_name));
        assertEquals("还需2.05000吨", text(result, R.id.tv_scan_diff_ton));
        scan("8800004");   // 铜版纸, stock of this repository but not on the bill
        // A barcode that does not match the bill shows the failure panel and a toast naming the
        // code.
        waitFor(() -> result.findViewById(R.id.ll_scan_fail).getVisibility() == View.VISIBLE);
        assertEquals("抱歉你扫选的商品信息和单据信息不符\n当前条码号:8800004", latestToast());
        // 8800008 is taken for the current product, so that product's count reaches 2 together
        // with 8800007.
        scan("8800008");
        assertEquals("本商品已扫   2   件", text(result, R.id.tv_curr_count));
        // Scanning 8800007 again is refused, so the bill total stays 2: 8800007 and 8800008, with
        // 8800004 rejected earlier.
        scan("8800007");
        assertEquals("重复扫码，条码号：8800007", latestToast());
        assertEquals("单据已扫   2   件", text(result, R.id.tv_total_count));
        result.findViewById(R.id.tv_save_and_exit).performClick();

        // Pausing and resuming the detail controller brings the saved scans onto it; the state
        // line then reads 扫码中.
        ProduceOutDetailActivity detail = controller.pause().resume().get();
        waitFor(() -> "扫码中".equals(text(detail, R.id.tv_bill_state)));
        // The first item row holds the two saved scans, so its detail lists 2 rows, and the weight
        // line now reads 0.05 over where it read 2.05 short after one scan.
        list(detail, R.id.lv_bill_product_item).performItemClick(null, 0, 0);
        ProduceOutItemDetailActivity item = follow(detail);
        assertEquals("已扫2件", text(item, R.id.tv_scan_count));
        assertEquals("多扫了0.05000吨", text(item, R.id.tv_scan_diff_ton));
        assertEquals(2, list(item, R.id.lv_bill_product_detail).getCount());
    }

    /**
     * The title-bar button followed by a positive confirm clears the scans; the check is on the
     * local store, where bill 2005 (opened as SC20240603001) must have no produce-out details
     * left.
     */
    @Test
    public void clearingTheScansEmptiesTheBill() {
        ActivityController<ProduceOutDetailActivity> controller = openBill("SC20240603001");
        // finish() closes the scan result without pressing save, yet after the resume the detail
        // screen still reaches 扫码中.
        scanProducts(controller.get(), "8800007", "8800003").finish();
        ProduceOutDetailActivity detail = controller.pause().resume().get();
        waitFor(() -> "扫码中".equals(text(detail, R.id.tv_bill_state)));
        detail.findViewById(R.id.ll_titilebar_button).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertTrue(DBManager.getInstance(RuntimeEnvironment.getApplication()).queryInBillItemDetailListByBillId("2005", PRODUCE_OUT).isEmpty());
    }

    /**
     * The first confirm comes before the shortfall message; after the second, the local copy of
     * bill 2005 is gone and its bill row has scanState 2 and 8800007 as a detail with state 1, the
     * values BillEndpoints.save writes.
     */
    @Test
    public void submittingTooLittleAsksFirstThenSavesTheScans() {
        ActivityController<ProduceOutDetailActivity> controller = openBill("SC20240603001");
        scanProducts(controller.get(), "8800007", "8800003").finish();
        ProduceOutDetailActivity detail = controller.pause().resume().get();
        waitFor(() -> detail.findViewById(R.id.approve_in_bill).isEnabled());
        detail.findViewById(R.id.approve_in_bill).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> message() != null && message().contains("还需2.05000吨"));
        confirm(DialogInterface.BUTTON_POSITIVE);
        waitFor(detail::isFinishing);
        assertEquals("保存成功", latestToast());
        assertNull(DBManager.getInstance(RuntimeEnvironment.getApplication()).getBillById("2005", PRODUCE_OUT));
        JSONObject bill = row("bills", "repositoryBillId", 2005);
        assertEquals(2, bill.getIntValue("scanState"));
        JSONObject scanned = bill.getJSONArray("items").getJSONObject(0).getJSONArray("details").getJSONObject(0);
        assertEquals("8800007", scanned.getString("barCode"));
        assertEquals(1, scanned.getIntValue("state"));
    }
}
