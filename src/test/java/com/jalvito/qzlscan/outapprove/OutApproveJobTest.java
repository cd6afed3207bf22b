/*
 * Drives the out-approve module end to end under Robolectric: each test logs in, opens the
 * module's entry screen and follows the screens it starts, scanning bill numbers and barcodes and
 * answering dialogs along the way. A screen is built from the intent its parent started, and its
 * controller is kept so the test can pause and resume it, which makes it reload what a child
 * screen saved. Outcomes are checked on screen, in toasts, in the server's bill and stock rows
 * read through row, and in the local database through DBManager. Two tests edit a server row
 * before submitting so that the server refuses the bill.
 */
package com.jalvito.qzlscan.outapprove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalvito.qzlscan.JobTest;
import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.activities.outapprove.MainOutApproveActivity;
import com.jalvito.qzlscan.activities.outapprove.OutApproveDetailActivity;
import com.jalvito.qzlscan.activities.outapprove.OutApproveListActivity;
import com.jalvito.qzlscan.activities.outapprove.OutApproveScanResultActivity;
import com.jalvito.qzlscan.activities.outapprove.mergeBill.EditMergeOutBillActivity;
import com.jalvito.qzlscan.activities.outapprove.mergeBill.MergeOutBillDetailActivity;
import com.jalvito.qzlscan.activities.outapprove.mergeBill.MergeOutListActivity;
import com.jalvito.qzlscan.activities.outapprove.mergeBill.MergeTransportBillDetailActivity;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.enums.EnumQueryType;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillModel;
import com.jalvito.qzlscan.utils.GlobleCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** 出库审核: out-approve bills, merge bills and delivery bills, from the out-approve entry screen. */
public class OutApproveJobTest extends JobTest {

    /**
     * The query-type value as a string, the key under which the local database files this module's
     * bills; approve uses it to check that an approved bill is gone from the handheld.
     */
    private static final String APPROVE = EnumQueryType.out_approve_bill.getVal() + "";

    /** Logs in, leaves the home screen aside and opens the module's entry as its tile does. */
    private MainOutApproveActivity entry() {
        loginAsDefault();
        return start(MainOutApproveActivity.class);
    }

    /** Whether the server has the out bill out-audited. */
    private boolean outAudited(int billId) {
        // Both state and outState must be 2; a bill with only one of them set counts as not
        // audited, and fastjson's getIntValue reads a missing field as 0, so an absent field also
        // counts as not audited.
        JSONObject bill = row("bills", "repositoryBillId", billId);
        return bill.getIntValue("state") == 2 && bill.getIntValue("outState") == 2;
    }

    /** Whether the stock product has left stock on the server. */
    private boolean gone(int repositoryProductId) {
        // Only an explicit false counts as gone; a missing or null inStock reads as still in
        // stock.
        return Boolean.FALSE.equals(row("repositoryProducts", "repositoryProductId", repositoryProductId).get("inStock"));
    }

    /** Builds the activity that the given one started last, keeping its controller. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> ActivityController<T> next(Activity from) {
        // Peeking leaves the intent queued while waiting; getNextStartedActivity then removes it,
        // so a later call on the same screen sees the start after this one.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The class comes from the intent's component, so whatever screen was really started
            // is built; the cast to T is unchecked, and a wrong type argument fails only where the
            // caller uses the result as T.
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into a test failure, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** A finished screen is destroyed, as Android does, so that it takes no more scans. */
    private static void close(ActivityController<?> c) {
        // Goes through pause and stop before destroy, in lifecycle order, so the screen runs its
        // normal teardown.
        c.pause().stop().destroy();
    }

    private void confirm() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The message of the alert dialog on top. */
    private static String dialogMessage() {
        // Returns null when no dialog exists or the dialog has no standard message view, so
        // callers that poll with waitFor keep waiting instead of failing.
        Dialog d = ShadowDialog.getLatestDialog();
        TextView message = d == null ? null : (TextView) d.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /**
     * The scan is made on the entry screen, which starts the detail screen; waiting for at least
     * one product row hands the caller a loaded bill.
     */
    private ActivityController<OutApproveDetailActivity> openByNumber(MainOutApproveActivity entry, String billNo) {
        scan(billNo);
        ActivityController<OutApproveDetailActivity> c = next(entry);
        waitFor(() -> ((ListView) c.get().findViewById(R.id.lv_bill_product_item)).getCount() > 0);
        return c;
    }

    /** Submits the bill from its detail screen; a partly scanned bill asks once more. */
    private void approve(OutApproveDetailActivity detail, boolean partly) {
        // The first confirm answers the submit prompt; the second, only for a partly scanned bill,
        // answers the prompt about unscanned details and is made only once that prompt's message
        // has appeared.
        detail.findViewById(R.id.approve_in_bill).performClick();
        confirm();
        if (partly) {
            waitFor(() -> "出库单明细未全部扫完，是否提交？".equals(dialogMessage()));
            confirm();
        }
        waitFor(detail::isFinishing);
        assertEquals("单据审核成功", latestToast());
        // The bill is looked up locally by the repositoryBillId extra the detail screen was
        // started with; a successful approval removes it from the handheld.
        assertNull(DBManager.getInstance(detail).getBillById(detail.getIntent().getStringExtra("repositoryBillId"), APPROVE));
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A RecyclerView binds no rows until it is measured and laid out; the 480 by 2000 layout
        // gives it room, and without it findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void downloadedBillIsScannedWithASameWeightReplacementAndApproved() {
        MainOutApproveActivity entry = entry();
        entry.findViewById(R.id.ll_download_bill).performClick();
        waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        OutApproveListActivity list = follow(entry);
        ListView bills = (ListView) list.findViewById(R.id.lv_all_in_bill);
        waitFor(() -> bills.getCount() > 0);
        // The bill is found by its number rather than a fixed position, so the test does not
        // depend on the order of the downloaded list.
        int row = -1;
        for (int i = 0; i < bills.getCount(); i++) {
            if ("CK20240610001".equals(((RpositoryBillModel) bills.getItemAtPosition(i)).repositoryBillNo)) row = i;
        }
        bills.performItemClick(null, row, 0);
        ActivityController<OutApproveDetailActivity> c = next(list);
        OutApproveDetailActivity detail = c.get();
        waitFor(() -> ((ListView) detail.findViewById(R.id.lv_bill_product_item)).getCount() == 2);
        assertEquals("出库单号：CK20240610001", text(detail, R.id.tv_bill_no));
        assertEquals("未扫码", text(detail, R.id.tv_bill_state));

        // The first scan on the detail screen opens the scan result screen, which counts this roll
        // as 第 1 件.
        scan("8819001");
        ActivityController<OutApproveScanResultActivity> r = next(detail);
        OutApproveScanResultActivity result = r.get();
        waitFor(() -> "白卡纸".equals(text(result, R.id.tv_product_name)));
        assertEquals("第   1   件", text(result, R.id.tv_curr_count));
        // 8819004 is not on the bill; the bill's unscanned 白卡纸 of the same weight may be swapped for it.
        scan("8819004");
        waitFor(() -> dialogList() != null);
        assertEquals(1, dialogList().getCount());
        pick(0);
        // Two taps: the first takes the picked roll, the second answers the question whether to
        // replace it.
        tap("确定");
        tap("确定");
        waitFor(() -> "商品替换成功".equals(latestToast()));
        assertEquals("8819004", text(result, R.id.tv_product_bar_code));
        scan("8819003");
        waitFor(() -> "铜版纸".equals(text(result, R.id.tv_product_name)));
        // Third because 8819001 was first and the replacement 8819004 second.
        assertEquals("第   3   件", text(result, R.id.tv_curr_count));
        result.findViewById(R.id.tv_save_and_exit).performClick();
        close(r);

        // Pausing and resuming makes the detail screen reload its state from the local database,
        // now 已扫码.
        c.pause().resume();
        waitFor(() -> "已扫码".equals(text(detail, R.id.tv_bill_state)));
        approve(detail, false);
        assertTrue(outAudited(2901));
        // The bill's other 白卡纸 (8819002) was swapped for 8819004, which left stock in its place.
        assertTrue(gone(1901) && gone(1904) && gone(1903));
        assertFalse(gone(1902));
    }

    @Test
    public void scanningAnOutBillNumberOpensItUnlessItIsApproved() {
        // The approved bill only raises a dialog; getNextStartedActivity returning null shows that
        // no screen was started for it, and the same entry screen then opens a pending bill.
        MainOutApproveActivity entry = entry();
        scan("CK20240602002");
        waitFor(() -> "单据已审核，无需再扫码！".equals(dialogMessage()));
        assertNull(shadowOf(entry).getNextStartedActivity());

        OutApproveDetailActivity detail = openByNumber(entry, "CK20240610002").get();
        assertEquals("出库单号：CK20240610002", text(detail, R.id.tv_bill_no));
        assertEquals("客户名称：无锡纸品有限公司", text(detail, R.id.tv_company_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.scan_in_product).getVisibility());
    }

    @Test
    public void aBarcodeNotOnTheBillFailsAndAPartlyScannedBillIsApprovedOnConfirm() {
        ActivityController<OutApproveDetailActivity> c = openByNumber(entry(), "CK20240610001");
        OutApproveDetailActivity detail = c.get();
        scan("8819001");
        ActivityController<OutApproveScanResultActivity> r = next(detail);
        OutApproveScanResultActivity result = r.get();
        // The scan fails because 8819005 is not on this bill; the result screen then shows its
        // failure panel.
        scan("8819005");   // 牛皮纸, on another bill
        waitFor(() -> result.findViewById(R.id.ll_scan_fail).getVisibility() == View.VISIBLE);
        assertTrue(text(result, R.id.out_audit_error_msg).startsWith("抱歉你扫选的商品信息和出库单信息不符"));
        // 查看明细 shows the bill read-only.
        result.findViewById(R.id.tv_show_detail).performClick();
        ActivityController<OutApproveDetailActivity> shown = next(result);
        // The screen opened from 查看明细 hides the approve button.
        assertEquals(View.GONE, shown.get().findViewById(R.id.approve_in_bill).getVisibility());
        close(shown);
        result.findViewById(R.id.tv_save_and_exit).performClick();
        close(r);

        // After a single scan the reloaded bill reads 扫码中, so approve must expect the second
        // prompt.
        c.pause().resume();
        waitFor(() -> "扫码中".equals(text(detail, R.id.tv_bill_state)));
        approve(detail, true);
        assertTrue(outAudited(2901));
        // The approved bill goes out whole: its unscanned rolls leave stock too.
        assertTrue(gone(1901) && gone(1902) && gone(1903));
    }

    /** The merge list, opened from its tile on the entry screen. */
    private ActivityController<MergeOutListActivity> mergeList() {
        // Each call logs in and opens a fresh entry screen.
        MainOutApproveActivity entry = entry();
        entry.findViewById(R.id.ll_merge_scan_out_bill).performClick();
        return next(entry);
    }

    /** 新增 on the merge list: the editor of a new merge bill. */
    private ActivityController<EditMergeOutBillActivity> newMerge(MergeOutListActivity mergeList) {
        // The title bar button of the merge list opens the editor.
        mergeList.findViewById(R.id.ll_titilebar_button).performClick();
        return next(mergeList);
    }

    @Test
    public void twoOutBillsAreMergedScannedAndCompleted() {
        // The editor is closed once the merge detail screen has started, so later scans reach only
        // the merge screen.
        ActivityController<EditMergeOutBillActivity> e = newMerge(mergeList().get());
        EditMergeOutBillActivity edit = e.get();
        // The merge number of two out bills finds both.
        scan("HS20240611001");
        LinearLayout hits = (LinearLayout) edit.findViewById(R.id.ll_single_bill);
        waitFor(() -> hits.getChildCount() == 2);
        hits.getChildAt(0).findViewById(R.id.btn_add).performClick();
        hits.getChildAt(0).findViewById(R.id.btn_add).performClick();
        assertEquals("共 2 单", text(edit, R.id.tv_total_bills));
        edit.findViewById(R.id.btn_save_and_scan).performClick();
        ActivityController<MergeOutBillDetailActivity> m = next(edit);
        close(e);
        MergeOutBillDetailActivity merge = m.get();
        assertEquals("待扫码", text(merge, R.id.tv_scan_status));
        assertEquals("共 2 单", text(merge, R.id.tv_total_bills));

        // Three of the four rolls are scanned, which leaves the merge 进行中.
        for (String barCode : new String[]{"8819006", "8819007", "8819008"}) scan(barCode);
        assertEquals("进行中", text(merge, R.id.tv_scan_status));
        // A repeat only raises a toast; the count stays at three until 8819009 makes four and
        // completes the merge.
        scan("8819006");
        assertEquals("该条码已扫码!", latestToast());
        scan("8819009");
        assertEquals("已扫码 4 件", text(merge, R.id.tv_scanned_items));
        assertEquals("已完成", text(merge, R.id.tv_scan_status));

        // Submitting a complete merge approves every bill in it, then removes the merge from the
        // handheld for the current scm id.
        merge.findViewById(R.id.btn_complete_submit).performClick();
        confirm();
        waitFor(merge::isFinishing);
        assertEquals("所有单据审核完成!", latestToast());
        assertTrue(DBManager.getInstance(merge).queryMergeOutBills(GlobleCache.getInst().getScmId()).isEmpty());
        assertTrue(outAudited(2903) && outAudited(2904));
        assertTrue(gone(1906) && gone(1907) && gone(1908) && gone(1909));
    }

    /**
     * Another handheld approved a bill meanwhile: the server refuses it, the progress dialog goes
     * and a dialog names the bill.
     */
    private void assertRefused(Activity screen, String bill) {
        assertNotNull(find(alert().getWindow().getDecorView(), "审核失败"));
        assertEquals("单据 " + bill + " 审核失败: 单据状态已改变，无法审核", dialogMessage());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof android.app.ProgressDialog && d.isShowing());
        }
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aRefusedMergedBillIsNamedAndLeavesTheScreenFree() {
        ActivityController<EditMergeOutBillActivity> e = newMerge(mergeList().get());
        addBill(e.get(), "CK20240611001");
        addBill(e.get(), "CK20240611002");
        e.get().findViewById(R.id.btn_save_and_scan).performClick();
        ActivityController<MergeOutBillDetailActivity> m = next(e.get());
        close(e);
        // Marking bill 2904 as already out on the server makes the submit fail for that bill.
        row("bills", "repositoryBillId", 2904).put("outState", 2);
        m.get().findViewById(R.id.btn_complete_submit).performClick();
        confirm();
        assertRefused(m.get(), "2904");
        // The refused merge stays on the handheld.
        assertFalse(DBManager.getInstance(m.get()).queryMergeOutBills(GlobleCache.getInst().getScmId()).isEmpty());
    }

    @Test
    public void aMergeBillIsEditedAndABillInAnotherMergeIsRefused() {
        ActivityController<MergeOutListActivity> l = mergeList();
        MergeOutListActivity mergeList = l.get();
        ActivityController<EditMergeOutBillActivity> e = newMerge(mergeList);
        addBill(e.get(), "CK20240611001");
        e.get().findViewById(R.id.btn_save_and_exit).performClick();
        close(e);

        // The merge list reloads on resume and shows the saved merge.
        l.pause().resume();
        RecyclerView merges = (RecyclerView) mergeList.findViewById(R.id.rv_delivery_bill_items);
        waitFor(() -> merges.getAdapter() != null && merges.getAdapter().getItemCount() == 1);
        row(merges, 0).itemView.performClick();
        // The row's dialog offers 再编辑 on its left button, which reopens the editor with the
        // merge's one bill.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left_button).performClick();   // 再编辑
        e = next(mergeList);
        EditMergeOutBillActivity edit = e.get();
        assertEquals("共 1 单", text(edit, R.id.tv_total_bills));
        addBill(edit, "CK20240611002");
        assertEquals("共 2 单", text(edit, R.id.tv_total_bills));
        edit.findViewById(R.id.btn_save_and_exit).performClick();
        close(e);

        l.pause().resume();
        // Still one merge, now summing two bills, so editing updated it in place rather than
        // adding a second one.
        waitFor(() -> merges.getAdapter().getItemCount() == 1 && "共 2 单".equals(((TextView) row(merges, 0).itemView.findViewById(R.id.tv_summary_table)).getText().toString()));

        // A new merge bill cannot take a bill that is already in one.
        e = newMerge(mergeList);
        addBill(e.get(), "CK20240611001");
        assertTrue(latestToast().startsWith("该单据已添加到合并单: HB"));
        // The refused bill adds no row to the editor's table.
        assertEquals(0, ((ViewGroup) e.get().findViewById(R.id.table_added_bills)).getChildCount());
    }

    /** Searches the bill number on the merge editor and adds the one hit. */
    private void addBill(EditMergeOutBillActivity edit, String billNo) {
        ((EditText) edit.findViewById(R.id.et_search)).setText(billNo);
        // Only the first add button in the view tree is clicked, so with several hits only the
        // first hit is added.
        edit.findViewById(R.id.btn_search).performClick();
        waitFor(() -> edit.findViewById(R.id.ll_single_bill).getVisibility() == View.VISIBLE);
        edit.findViewById(R.id.btn_add).performClick();
        idle();
    }

    @Test
    public void deliveryBillIsDownloadedScannedAndApproved() {
        MainOutApproveActivity entry = entry();
        entry.findViewById(R.id.ll_scan_merge_delivery_bill).performClick();
        // The delivery list screen's class is not needed, so it is built as a plain Activity.
        ActivityController<Activity> t = next(entry);
        RecyclerView transports = (RecyclerView) t.get().findViewById(R.id.rv_transport_bill_list);
        assertEquals(1, transports.getAdapter().getItemCount());
        row(transports, 0).itemView.performClick();
        ActivityController<MergeTransportBillDetailActivity> d = next(t.get());
        MergeTransportBillDetailActivity delivery = d.get();
        assertEquals("YS20240612001", text(delivery, R.id.tv_merge_bill_no));
        assertEquals("共 2 单", text(delivery, R.id.tv_total_bills));
        assertEquals("共 3 件", text(delivery, R.id.tv_scan_total_bills));

        scan("8819010");
        scan("8819011");
        // An unmatched barcode only raises a toast; it is not counted, so three scans of this
        // delivery's rolls complete it.
        scan("8819001");   // on no bill of this delivery
        assertEquals("未找到匹配的条码: 8819001", latestToast());
        scan("8819012");
        assertEquals("已扫码 3 件", text(delivery, R.id.tv_scanned_items));
        assertEquals("已完成", text(delivery, R.id.tv_scan_status));

        // Executing the delivery approves both bills on the server and removes the transport bill
        // from the handheld.
        delivery.findViewById(R.id.btn_execute_delivery).performClick();
        confirm();
        waitFor(delivery::isFinishing);
        assertEquals("所有单据审核完成!", latestToast());
        assertTrue(DBManager.getInstance(delivery).queryTransportBills(GlobleCache.getInst().getScmId(), "").isEmpty());
        assertTrue(outAudited(2905) && outAudited(2906));
        assertTrue(gone(1910) && gone(1911) && gone(1912));
    }

    @Test
    public void aRefusedDeliveryBillIsNamedAndLeavesTheScreenFree() {
        MainOutApproveActivity entry = entry();
        entry.findViewById(R.id.ll_scan_merge_delivery_bill).performClick();
        ActivityController<Activity> t = next(entry);
        row((RecyclerView) t.get().findViewById(R.id.rv_transport_bill_list), 0).itemView.performClick();
        // The explicit type argument is needed because the chained get() gives the compiler no
        // target type to infer T from.
        MergeTransportBillDetailActivity delivery = this.<MergeTransportBillDetailActivity>next(t.get()).get();
        // Bill 2906, numbered CK20240612002, is marked as already out on the server, so the server
        // refuses it.
        row("bills", "repositoryBillId", 2906).put("outState", 2);
        delivery.findViewById(R.id.btn_execute_delivery).performClick();
        confirm();
        assertRefused(delivery, "CK20240612002");
        assertFalse(DBManager.getInstance(delivery).queryTransportBills(GlobleCache.getInst().getScmId(), "").isEmpty());
    }
}
