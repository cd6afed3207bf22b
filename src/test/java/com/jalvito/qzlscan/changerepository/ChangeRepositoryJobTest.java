/*
 * Tests the change-repository job under Robolectric: listing downloaded bills, opening a bill by
 * scanning its number, scanning products against its items, clearing and submitting. openBill
 * scans a bill number on the entry screen and builds the detail screen through a controller.
 * scanProducts needs that controller: it scans through the scan result screen, closes it, then
 * pauses and resumes the detail to reload it. Outcomes are checked on screens, in DBManager under
 * the CHANGE bill type, and in the server's repositoryCuttings rows.
 */
package com.jalvito.qzlscan.changerepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.jalvito.qzlscan.JobTest;
import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.activities.changerepository.ChangeRepositoryDetailActivity;
import com.jalvito.qzlscan.activities.changerepository.ChangeRepositoryItemDetailActivity;
import com.jalvito.qzlscan.activities.changerepository.ChangeRepositoryListActivity;
import com.jalvito.qzlscan.activities.changerepository.ChangeRepositoryScanResultActivity;
import com.jalvito.qzlscan.activities.changerepository.MainChangeRepositoryActivity;
import com.jalvito.qzlscan.activities.machining.MachiningHomeActivity;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.enums.EnumQueryType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** 移库: download change-repository bills, scan a bill number, scan products into a bill, clear and submit. */
public class ChangeRepositoryJobTest extends JobTest {

    /**
     * The enum value turned into a string, the bill-type key passed to the DBManager queries
     * below.
     */
    private static final String CHANGE = EnumQueryType.change_repository_bill.getVal() + "";

    private static ListView list(Activity a, int id) {
        return (ListView) a.findViewById(id);
    }

    private MainChangeRepositoryActivity entry() {
        loginAsDefault();
        return start(MainChangeRepositoryActivity.class);
    }

    /** Scans the bill number on the module's entry screen and opens the bill it leads to. */
    private ActivityController<ChangeRepositoryDetailActivity> openBill(String billNo) {
        // Each call logs in and starts a new entry screen.
        MainChangeRepositoryActivity entry = entry();
        scan(billNo);
        waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        // A controller rather than follow() is used so callers can pause and resume the detail
        // screen to reload it.
        ActivityController<ChangeRepositoryDetailActivity> detail = Robolectric.buildActivity(ChangeRepositoryDetailActivity.class,
                shadowOf(entry).getNextStartedActivity()).setup();
        // The bill counts as loaded once both of its items are listed.
        waitFor(() -> list(detail.get(), R.id.lv_bill_product_item).getCount() == 2);
        return detail;
    }

    /** Scans the products on the bill's detail screen, closes the scan result and shows the bill again. */
    private ChangeRepositoryDetailActivity scanProducts(ActivityController<ChangeRepositoryDetailActivity> detail, String... barCodes) {
        // Needs at least one bar code: the first scan opens the scan result screen, and the
        // remaining scans go to that screen.
        scan(barCodes[0]);
        ChangeRepositoryScanResultActivity result = follow(detail.get());
        for (int i = 1; i < barCodes.length; i++) {
            scan(barCodes[i]);
        }
        result.finish();
        // Finishing the result and pausing and resuming the detail reloads it; the state label
        // then shows the scanning state.
        ChangeRepositoryDetailActivity shown = detail.pause().resume().get();
        waitFor(() -> "扫码出库中".equals(text(shown, R.id.tv_bill_state)));
        return shown;
    }

    @Test
    public void downloadedBillsListAndOpen() {
        MainChangeRepositoryActivity entry = entry();
        // The download tile leads to the list of bills, whose entries open the detail screen.
        entry.findViewById(R.id.ll_download_machining_bill).performClick();
        waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        ChangeRepositoryListActivity list = follow(entry);
        ListView bills = list(list, R.id.lv_all_in_bill);
        // The two pending bills leaving 成品仓, newest first; not the approved one.
        assertEquals(2, bills.getCount());
        // Position 1 opens YK20240607001, the older of the two bills.
        bills.performItemClick(null, 1, 1);
        ChangeRepositoryDetailActivity detail = follow(list);
        waitFor(() -> list(detail, R.id.lv_bill_product_item).getCount() == 2);
        assertEquals("移库单号：YK20240607001", text(detail, R.id.tv_bill_no));
    }

    @Test
    public void scanningABillNumberOpensItAndAnApprovedOneIsRefused() {
        MainChangeRepositoryActivity entry = entry();
        scan("YK20240520001");
        // An approved bill only raises an alert and starts nothing; a pending one opens
        // ChangeRepositoryDetailActivity.
        assertEquals("单据已审核，无需再扫码！", ((TextView) alert().findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(entry).getNextStartedActivity());
        scan("YK20240607001");
        waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        assertEquals(ChangeRepositoryDetailActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scannedProductsAreMatchedToTheirItems() {
        ActivityController<ChangeRepositoryDetailActivity> controller = openBill("YK20240607001");
        scan("8800001");
        ChangeRepositoryScanResultActivity result = follow(controller.get());
        assertEquals("白卡纸 晨鸣 250g 787*1092 A", text(result, R.id.tv_product_name));
        // The first matching scan shows its item's product name and the tons still needed.
        assertEquals("还需1.25000吨", text(result, R.id.tv_scan_diff_ton));
        scan("8800007");   // 牛皮纸: in stock here, but the bill has no such item
        waitFor(() -> text(result, R.id.scan_error_msg).length() > 0);
        assertEquals("抱歉你扫选的商品信息和单据信息不符\n当前条码号:8800007", text(result, R.id.scan_error_msg));
        // A repeated scan is refused by toast rather than counted again.
        scan("8800001");
        assertEquals("重复扫码，条码号：8800001", latestToast());
        result.finish();

        ChangeRepositoryDetailActivity detail = controller.pause().resume().get();
        waitFor(() -> "扫码出库中".equals(text(detail, R.id.tv_bill_state)));
        list(detail, R.id.lv_bill_product_item).performItemClick(null, 0, 0);
        ChangeRepositoryItemDetailActivity item = follow(detail);
        // Only 8800001 was accepted, so the first item lists exactly one scanned product.
        assertEquals("已扫1件", text(item, R.id.tv_scan_count));
        assertEquals(1, list(item, R.id.lv_bill_product_detail).getCount());
    }

    @Test
    public void clearingTheScansEmptiesTheBill() {
        ChangeRepositoryDetailActivity detail = scanProducts(openBill("YK20240607001"), "8800001", "8800004");
        detail.findViewById(R.id.ll_titilebar_button).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(DBManager.getInstance(RuntimeEnvironment.getApplication()).queryInBillItemDetailListByBillId("7001", CHANGE).isEmpty());
    }

    @Test
    public void submittingSavesTheScannedProductsOnTheServer() {
        ChangeRepositoryDetailActivity detail = scanProducts(openBill("YK20240607001"), "8800001", "8800002", "8800004", "8800005");
        detail.findViewById(R.id.approve_in_bill).performClick();
        waitFor(detail::isFinishing);
        assertEquals("移库单提交成功！", latestToast());
        // On success the local bill is removed and the server bill gets one detail per scan. The
        // details follow scan order, so the third is 8800004, matched to item 7102.
        assertNull(DBManager.getInstance(RuntimeEnvironment.getApplication()).getBillById("7001", CHANGE));
        JSONArray details = row("repositoryCuttings", "repositoryCuttingId", 7001).getJSONArray("details");
        assertEquals(4, details.size());
        assertEquals("8800004", details.getJSONObject(2).getString("barCode"));
        assertEquals(7102, details.getJSONObject(2).getIntValue("repositoryCuttingItemId"));
    }

    @Test
    public void machiningPickupTileOpensTheSameScreen() {
        loginAsDefault();
        MachiningHomeActivity machining = start(MachiningHomeActivity.class);
        machining.findViewById(R.id.ll_actual_delivery_machining_bill).performClick();
        // This tile only starts the change-repository entry screen, the same one the other tests
        // start directly.
        assertEquals(MainChangeRepositoryActivity.class.getName(), shadowOf(machining).getNextStartedActivity().getComponent().getClassName());
    }
}
