/*
 * Drives the in-repository write-code screens end to end under Robolectric: download and open a
 * bill, write barcodes with weight, date and remark, add a product from the purchase order, and
 * approve. Detail screens come from the intent the entry screen started, held as controllers so
 * they can be paused and resumed to reload. The checks read on-screen lists and toasts, the local
 * database under the write-code kind, and the seed bill rows after approval.
 */
package com.jalvito.qzlscan.inwritecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvito.qzlscan.JobTest;
import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.activities.inwritecode.InWriteCodeDetailActivity;
import com.jalvito.qzlscan.activities.inwritecode.InWriteCodeDetailItemActivity;
import com.jalvito.qzlscan.activities.inwritecode.InWriteCodeListActivity;
import com.jalvito.qzlscan.activities.inwritecode.InWriteCodeResultActivity;
import com.jalvito.qzlscan.activities.inwritecode.MainInWriteCodeActivity;
import com.jalvito.qzlscan.activities.inwritecode.SelectInRepositoryProductActivity;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.enums.EnumQueryType;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;



/** 入库写码: download the bills, write codes for one, add a product from its purchase order, save and approve. */
public class InWriteCodeJobTest extends JobTest {

    /**
     * The write-code kind in the string form that DBManager calls take.
     */
    private static final String WRITE_CODE = EnumQueryType.in_write_code_bill.getVal() + "";

    private MainInWriteCodeActivity entry() {
        loginAsDefault();
        return start(MainInWriteCodeActivity.class);
    }

    private static ListView list(android.app.Activity a, int id) {
        return (ListView) a.findViewById(id);
    }

    @Test
    public void downloadedBillsListAndOpen() {
        MainInWriteCodeActivity entry = entry();
        entry.findViewById(R.id.ll_download_bill).performClick();
        waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        InWriteCodeListActivity bills = follow(entry);
        waitFor(() -> list(bills, R.id.lv_all_in_bill).getCount() > 0);
        assertEquals(2, list(bills, R.id.lv_all_in_bill).getCount());
        // Taps row 1, then below compares the opened bill number with that row's own item.
        list(bills, R.id.lv_all_in_bill).performItemClick(null, 1, 1);
        InWriteCodeDetailActivity detail = follow(bills);
        waitFor(() -> list(detail, R.id.lv_bill_product_item).getCount() == 2);
        // the tapped row's bill opens
        RpositoryBillModel tapped = (RpositoryBillModel) list(bills, R.id.lv_all_in_bill).getItemAtPosition(1);
        assertEquals("入库单号：" + tapped.repositoryBillNo, text(detail, R.id.tv_bill_no));
    }

    /** Opens the bill of the scanned number on the entry screen, with its items shown. */
    private ActivityController<InWriteCodeDetailActivity> open(MainInWriteCodeActivity entry, String billNo) {
        scan(billNo);
        waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        ActivityController<InWriteCodeDetailActivity> c = Robolectric.buildActivity(InWriteCodeDetailActivity.class,
                shadowOf(entry).getNextStartedActivity()).setup();
        // The bill is ready once its two items are listed.
        waitFor(() -> list(c.get(), R.id.lv_bill_product_item).getCount() == 2);
        return c;
    }

    /** 添加: picks the purchase order's product at the row for the open bill, which then lists it third. */
    private void addProduct(ActivityController<InWriteCodeDetailActivity> controller, int row) {
        InWriteCodeDetailActivity detail = controller.get();
        // The title-bar button opens the product picker for the purchase order.
        detail.findViewById(R.id.ll_titilebar_button).performClick();
        SelectInRepositoryProductActivity select = follow(detail);
        // The purchase order lists three products.
        waitFor(() -> list(select, R.id.lv_bill_product_item).getCount() == 3);
        list(select, R.id.lv_bill_product_item).performItemClick(null, row, row);
        select.findViewById(R.id.add_in_product).performClick();
        // Pause and resume reload the bill's items, and the picked product shows as the third row.
        controller.pause().resume();
        waitFor(() -> list(detail, R.id.lv_bill_product_item).getCount() == 3);
    }

    /** 抄码 on the bill's item at the row: its write-code screen. */
    private InWriteCodeResultActivity writeCode(InWriteCodeDetailActivity detail, int row) {
        list(detail, R.id.lv_bill_product_item).performItemClick(null, row, row);
        InWriteCodeDetailItemActivity item = follow(detail);
        // Opens the write-code screen for the tapped item.
        item.findViewById(R.id.tv_write_code).performClick();
        return follow(item);
    }

    @Test
    public void codesAreWrittenAProductAddedAndTheBillApproved() {
        ActivityController<InWriteCodeDetailActivity> controller = open(entry(), "RK20240601002");
        InWriteCodeDetailActivity detail = controller.get();

        InWriteCodeResultActivity write = writeCode(detail, 0);
        scan("WC0001");
        ((EditText) write.findViewById(R.id.et_amount)).setText("1250");
        write.findViewById(R.id.ll_made_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 5 is June and the stored date reads 2024-06-20.
        picker.updateDate(2024, 5, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ((EditText) write.findViewById(R.id.et_remark)).setText("第一件");
        // Saves WC0001 and clears the screen for the next code.
        write.findViewById(R.id.ll_save_and_next).performClick();
        scan("WC0001");
        // A barcode already written is refused with a toast.
        assertEquals("重复抄码，条码已存在", latestToast());
        scan("WC0002");
        write.findViewById(R.id.tv_save_and_exit).performClick();
        // WC0002 has no weight, so saving is refused, the screen stays open and WC0002 is not
        // saved. Item 0 ends with one detail.
        assertEquals("无效的重量信息", latestToast());
        assertFalse(write.isFinishing());

        addProduct(controller, 2);
        ListView rows = list(detail, R.id.lv_bill_product_item);
        // Builds row 2's view straight from the adapter, with no layout pass needed.
        android.view.View added = rows.getAdapter().getView(2, null, rows);
        assertEquals("灰板纸 山鹰 400g 1092*787 B", ((android.widget.TextView) added.findViewById(R.id.tv_product_info)).getText().toString());

        detail.findViewById(R.id.approve_in_bill).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(detail::isFinishing);
        assertEquals("审核成功", latestToast());

        JSONObject bill = null;
        for (Object b : seed.getJSONArray("bills")) {
            if (((JSONObject) b).getIntValue("repositoryBillId") == 2002) bill = (JSONObject) b;
        }
        assertEquals(2, bill.getIntValue("state"));
        JSONArray items = bill.getJSONArray("items");
        assertEquals(3, items.size());
        // The added purchase-order product becomes the third item, product 104.
        assertEquals(104, items.getJSONObject(2).getIntValue("productId"));
        JSONObject written = items.getJSONObject(0).getJSONArray("details").getJSONObject(0);
        assertEquals("WC0001", written.getString("barCode"));
        assertEquals(1.25, written.getDoubleValue("amountWeight"), 1e-9);
        assertEquals("2024-06-20", written.getString("manufactureDate"));
        assertEquals("第一件", written.getString("remark"));
        assertEquals(1, items.getJSONObject(0).getJSONArray("details").size());
        // The written barcode also appears among the seed repository products after approval.
        assertTrue(seed.getJSONArray("repositoryProducts").toString().contains("\"WC0001\""));
    }

    @Test
    public void aProductAddedAfterAnotherBillWasOpenedStaysWithItsBill() {
        // RK20240601002's stored items hold 3003, the number that RK20240601001's added item takes.
        open(entry(), "RK20240601002").pause().stop().destroy();
        ActivityController<InWriteCodeDetailActivity> controller = open(start(MainInWriteCodeActivity.class), "RK20240601001");
        InWriteCodeDetailActivity detail = controller.get();
        addProduct(controller, 0);   // 白卡纸

        InWriteCodeResultActivity write = writeCode(detail, 2);
        scan("WC0101");
        ((EditText) write.findViewById(R.id.et_amount)).setText("1000");
        write.findViewById(R.id.tv_save_and_exit).performClick();
        // WC0101 is stored under the third item of bill 2001. Bill 2002's first item, which shares
        // the item number noted above, stays empty.
        assertEquals(1, DBManager.getInstance(write).queryInBillItemList("2001", WRITE_CODE).get(2).rpositoryBillItemDetailModelList.size());
        assertTrue(DBManager.getInstance(write).queryInBillItemList("2002", WRITE_CODE).get(0).rpositoryBillItemDetailModelList.isEmpty());

        controller.pause().resume();
        detail.findViewById(R.id.approve_in_bill).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The prompt holds a 继续提交 button in its view tree, found by searching the dialog's decor
        // view.
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续提交") != null);   // its rolls are unscanned
        tap("继续提交");
        waitFor(detail::isFinishing);
        JSONArray items = row("bills", "repositoryBillId", 2001).getJSONArray("items");
        assertEquals(3, items.size());
        // The added item keeps product 101 and its written barcode when the seed bill is updated.
        assertEquals(101, items.getJSONObject(2).getIntValue("productId"));
        assertEquals("WC0101", items.getJSONObject(2).getJSONArray("details").getJSONObject(0).getString("barCode"));
    }
}
