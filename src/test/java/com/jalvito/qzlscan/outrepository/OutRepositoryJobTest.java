/*
 * Drives the pickup scanning module end to end under Robolectric: tests open a pickup bill by
 * download or by scanning its number, then open one of its items. On an item they scan rolls on
 * the result screen and toggle, delete or clear them, or convert a real-send item through a
 * cutting before the bill is submitted. Outcomes are checked on screen, in the server's rows read
 * through row, and in the local rows kept under PICKUP.
 */
package com.jalvito.qzlscan.outrepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalvito.qzlscan.JobTest;
import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.activities.outrepository.MainOutRepositoryActivity;
import com.jalvito.qzlscan.activities.outrepository.OutRepositoryDetailActivity;
import com.jalvito.qzlscan.activities.outrepository.OutRepositoryItemDetailActivity;
import com.jalvito.qzlscan.activities.outrepository.OutRepositoryListActivity;
import com.jalvito.qzlscan.activities.outrepository.OutScanResultActivity;
import com.jalvito.qzlscan.activities.outrepository.RealSendDetailActivity;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.enums.EnumQueryType;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemDetailModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** 提货扫码: download pickup bills, scan products for an item and edit them, convert a real-send item. */
public class OutRepositoryJobTest extends JobTest {

    /**
     * The query-type value as a string, the key under which the local database files pickup bills
     * and their scanned details.
     */
    private static final String PICKUP = EnumQueryType.out_repository_bill.getVal() + "";

    /** Logs in, leaves the home screen aside and opens the module's entry as its tile does. */
    private MainOutRepositoryActivity entry() {
        loginAsDefault();
        return start(MainOutRepositoryActivity.class);
    }

    private static ListView list(Activity a, int id) {
        return (ListView) a.findViewById(id);
    }

    /** Scans the pickup bill's number on the entry screen and opens the item at the position. */
    private ActivityController<OutRepositoryItemDetailActivity> openItem(int position) {
        // Each call logs in afresh and scans the bill's number; the detail screen must list both
        // items before the item at the position is clicked, and its screen is built by hand to
        // keep the controller.
        MainOutRepositoryActivity entry = entry();
        scan("TH20240610001");
        waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        OutRepositoryDetailActivity detail = follow(entry);
        waitFor(() -> list(detail, R.id.lv_bill_product_item).getCount() == 2);
        list(detail, R.id.lv_bill_product_item).performItemClick(null, position, 0);
        return Robolectric.buildActivity(OutRepositoryItemDetailActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
    }

    /** Clicks a view of the bottom sheet on top. */
    private void sheet(int id) {
        // The latest dialog must hold a view with the id, or findViewById returns null and the
        // click throws.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    private void confirm() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void downloadedPickupBillsListAndOpen() {
        MainOutRepositoryActivity entry = entry();
        entry.findViewById(R.id.ll_download_bill).performClick();
        waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        OutRepositoryListActivity list = follow(entry);
        // 未扫码, 全部, 扫码中, 全部: the pager rebuilds the 全部 page, which still lists its bills.
        ViewPager pager = (ViewPager) list.findViewById(R.id.vp_view);
        for (int tab : new int[]{1, 0, 2, 0}) {
            pager.setCurrentItem(tab, false);
            idle();
        }
        // FragmentPagerAdapter tags each page as android:switcher, the pager id and the position,
        // so this reaches the fragment of page 0, 全部.
        ListView bills = list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_view + ":0")
                .getView().findViewById(R.id.lv_all_in_bill);
        // The pending, unscanned pickup bills of 成品仓, newest first.
        assertEquals(2, bills.getCount());
        // Position 1 is TH20240610001, since the list is sorted newest first.
        bills.performItemClick(null, 1, 0);
        OutRepositoryDetailActivity detail = follow(list);
        waitFor(() -> list(detail, R.id.lv_bill_product_item).getCount() == 2);
        assertEquals("提货单号：TH20240610001", text(detail, R.id.tv_bill_no));
        assertEquals("未扫码选货", text(detail, R.id.tv_bill_state));
    }

    @Test
    public void scannedProductsOfAnItemAreCheckedToggledDeletedAndCleared() {
        ActivityController<OutRepositoryItemDetailActivity> item = openItem(0);
        scan("8820001");
        OutScanResultActivity result = follow(item.get());
        waitFor(() -> text(result, R.id.tv_curr_count).equals("已扫 1 件"));
        // The tonnage still missing after one roll.
        assertEquals("还需1.25000吨", text(result, R.id.tv_scan_diff_ton));
        // A product of the other (实发) item is refused, a repeat is not counted.
        scan("8820003");
        waitFor(() -> result.findViewById(R.id.ll_scan_fail).getVisibility() == View.VISIBLE);
        assertTrue(text(result, R.id.out_scan_error_msg).contains("8820003"));
        assertFalse(result.findViewById(R.id.tv_product_name).isShown());   // each outcome shows only its own panel
        scan("8820001");
        // A repeat changes the header instead of the count, which stays at 已扫 1 件 until 8820002.
        assertEquals("重复扫码", text(result, R.id.common_header_title));
        scan("8820002");
        waitFor(() -> text(result, R.id.tv_curr_count).equals("已扫 2 件"));
        // After a good scan the error panel is hidden again.
        assertFalse(result.findViewById(R.id.out_scan_error_msg).isShown());
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_warn_next).getVisibility());
        result.findViewById(R.id.tv_save_and_exit).performClick();

        // Resuming reloads the item's scanned rows from the local database.
        item.pause().resume();
        OutRepositoryItemDetailActivity detail = item.get();
        ListView rows = list(detail, R.id.lv_bill_product_detail);
        assertEquals(2, rows.getCount());
        assertEquals("已扫2.0件", text(detail, R.id.tv_scan_count));
        rows.performItemClick(null, 0, 0);
        // The sheet's second action clears the first row's isFull flag.
        sheet(R.id.tv_second_oper);
        List<RpositoryBillItemDetailModel> scanned = DBManager.getInstance(detail).queryInBillItemDetailList("3201", PICKUP, "1");
        assertEquals(0, scanned.get(0).isFull);
        rows.performItemClick(null, 1, 0);
        // Deleting asks for confirmation, and the count drops to one.
        sheet(R.id.tv_del_item);
        confirm();
        assertEquals(1, rows.getCount());
        assertEquals("已扫1.0件", text(detail, R.id.tv_scan_count));
        // The title bar button clears every scanned row after confirmation.
        detail.findViewById(R.id.ll_titilebar_button).performClick();
        confirm();
        assertEquals(0, rows.getCount());
        assertEquals("已扫0.0件", text(detail, R.id.tv_scan_count));
    }

    @Test
    public void realSendItemIsConvertedScannedSubmittedAndTheBillUploaded() {
        ActivityController<OutRepositoryItemDetailActivity> item = openItem(1);
        // Tapping the product of the real-send item opens a sheet whose action creates the
        // real-send conversion.
        item.get().findViewById(R.id.ll_product).performClick();
        assertEquals("创建实发加工扫码转化", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_real_send_oper)).getText().toString());
        sheet(R.id.tv_real_send_oper);
        waitFor(() -> shadowOf(item.get()).peekNextStartedActivity() != null);
        RealSendDetailActivity realSend = follow(item.get());
        // Scans wait until cutting 7004's products are in the local database, since the real-send
        // screen matches scans against them.
        waitFor(() -> DBManager.getInstance(realSend).hasRepositoryProduct("7004", EnumQueryType.true_send_bill.getVal() + ""));
        scan("8820003");
        assertEquals("扫码成功，条码号：8820003", latestToast());
        scan("8820003");
        assertEquals("重复扫码，条码号：8820003", latestToast());
        scan("8820004");
        // Two distinct rolls were accepted; the repeat added no row.
        assertEquals(2, list(realSend, R.id.lv_bill_product_detail).getCount());
        realSend.findViewById(R.id.scan_in_product).performClick();
        confirm();
        waitFor(realSend::isFinishing);

        // The audit cut both rolls; the cut pieces are now the pickup item's scans.
        assertEquals(2, row("repositoryCuttings", "repositoryCuttingId", 7004).getIntValue("state"));
        assertFalse(row("repositoryProducts", "barCode", "8820003").getBooleanValue("inStock"));
        // After the audit the item's scans are the cut pieces, two of them.
        item.pause().resume();
        assertEquals(2, list(item.get(), R.id.lv_bill_product_detail).getCount());
        assertEquals("已扫2.0件", text(item.get(), R.id.tv_scan_count));

        // Back on the bill, 提交 uploads the scans; the bill is then scanned on the server.
        OutRepositoryDetailActivity bill = Robolectric.buildActivity(OutRepositoryDetailActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), OutRepositoryDetailActivity.class)
                        .putExtra("repositoryBillId", "2201")).setup().get();
        bill.findViewById(R.id.approve_in_bill).performClick();
        confirm();
        waitFor(bill::isFinishing);
        // The server's bill is scanned, and its second item carries the two uploaded details.
        JSONObject served = row("bills", "repositoryBillId", 2201);
        assertEquals(2, served.getIntValue("scanState"));
        assertEquals(2, served.getJSONArray("items").getJSONObject(1).getJSONArray("details").size());
    }
}
