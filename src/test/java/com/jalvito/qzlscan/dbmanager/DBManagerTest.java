/*
 * Exercises the local bill database on the Robolectric application, seeding one outbound-pass bill
 * before every test: bill 5 with item 51 and one detail, barcode B1. Every call takes a query-type
 * kind string, and the tests check that rows stored under one kind stay hidden under another.
 * Between them they cover re-downloading a bill that already has scans, filtering the bill list by
 * state, lowering the scan count when a detail is deleted, deleting by kind, and the per-kind
 * last-search time.
 */
package com.jalvito.qzlscan.dbmanager;

import com.alibaba.fastjson.JSON;
import com.jalvito.qzlscan.models.domain.RepositoryProduct;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryBillItemDetailModel;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryBillModel;
import com.jalvito.qzlscan.models.domain.SimpleSessionModel;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemDetailModel;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemModel;
import com.jalvito.qzlscan.utils.GlobleCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import static com.jalvito.qzlscan.models.enums.EnumQueryType.in_repository_bill;
import static com.jalvito.qzlscan.models.enums.EnumQueryType.in_write_code_bill;
import static com.jalvito.qzlscan.models.enums.EnumQueryType.out_pass_bill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    /**
     * Lenient fastjson text with unquoted keys and single-quoted strings. The ids nest bill 5,
     * item 51 and detail 511, all for product 9.
     */
    private static final String BILL = "{repositoryBillId:5,repositoryBillNo:'CK5',state:1,createDate:1700000000000,"
            + "repositoryBillItemList:[{repositoryBillItemId:51,repositoryBillId:5,productId:9}],"
            + "repositoryBillItemDetailList:[{repositoryBillItemDetailId:511,repositoryBillItemId:51,repositoryBillId:5,"
            + "productId:9,repositoryProductId:90,barCode:'B1',amountWeight:0.5,repositoryPositionId:2}]}";

    private DBManager db;
    /**
     * The kind as a string, the form most DBManager calls take; addRpositoryBill takes the int
     * value instead.
     */
    private final String pass = out_pass_bill.getVal() + "";

    @Before
    public void setUp() {
        SimpleSessionModel session = new SimpleSessionModel();
        session.setSessionId("s");
        session.setScmId("1");
        // The scm id "1" and repository "3" stored here are the ids the queries below pass.
        // Repository "4" is the one that stores nothing.
        GlobleCache.getInst().storeSession(session, null);
        GlobleCache.getInst().saveRepository("3", "一号仓");
        db = DBManager.getInstance(RuntimeEnvironment.getApplication());
        SimpleRepositoryBillModel bill = JSON.parseObject(BILL, SimpleRepositoryBillModel.class);
        // The bill header is added first, then its items and details under the same kind.
        db.addRpositoryBill(Collections.singletonList(bill), out_pass_bill.getVal());
        assertTrue(db.addInRpositoryDetail(bill, pass));
    }

    @Test
    public void billItemsAndBarcodesAreKeptUnderTheirKindAndSurviveADownloadAgain() {
        // The same bill number is found only with the repository it was stored under.
        assertNotNull(db.queryBill("1", "3", pass, "5"));
        assertNull(db.queryBill("1", "4", pass, "5"));
        // Bill 5 exists only under the outbound-pass kind, so the in-repository kind finds neither
        // its header nor its barcode.
        assertNull(db.getBill("CK5", in_repository_bill.getVal() + ""));
        assertNull(db.queryInBillItmeDetail("B1", in_repository_bill.getVal() + ""));
        List<RpositoryBillItemModel> items = db.queryInBillItemList("5", pass);
        assertEquals(1, items.size());
        // Items come back with their detail rows attached, so B1 is reachable through item 51.
        assertEquals("B1", items.get(0).rpositoryBillItemDetailModelList.get(0).barCode);

        // a scan, as OutPassScanResultActivity saves it, then the detail screen downloads the bill again
        RpositoryBillItemDetailModel detail = db.queryInBillItmeDetail("B1", pass);
        // A freshly downloaded detail starts at state 0, meaning not scanned.
        assertEquals(0, detail.state.intValue());
        assertTrue(db.updateBillItemDetailState("511", pass, "1", "2", "A-01", null));
        // The update matches on detail id and kind together, so the same id under another kind
        // changes nothing and returns false.
        assertFalse(db.updateBillItemDetailState("511", in_repository_bill.getVal() + "", "1", "2", "A-01", null));
        db.updateBillItemState("51", "1", pass);
        // A second download of the same bill must not reset the saved scan. Detail B1 keeps state
        // 1, item 51 keeps scan quantity 1, and the bill still has one detail rather than two.
        db.addInRpositoryDetail(JSON.parseObject(BILL, SimpleRepositoryBillModel.class), pass);
        assertEquals(1, db.queryInBillItmeDetail("B1", pass).state.intValue());
        assertEquals(1.0, db.queryInBillItem("51", pass).scanQuantity, 0);
        assertEquals(1, db.queryInBillItemDetailListByBillId("5", pass).size());
    }

    @Test
    public void billStateDecidesTheListAndDetailDeletesLowerTheScanCount() {
        db.updateBillState("5", "2", pass);
        assertEquals(2, db.getBillById("5", pass).state.intValue());
        // State 2 is in the filter "1,2,3", so the bill is listed. Under another kind the same
        // filter lists nothing.
        assertEquals(1, db.queryBillList("1", "3", "1,2,3", pass).size());
        assertEquals(0, db.queryBillList("1", "3", "1,2,3", in_repository_bill.getVal() + "").size());

        // a written code, as InWriteCodeResultActivity saves and deletes it
        String code = in_write_code_bill.getVal() + "";
        SimpleRepositoryBillModel bill = JSON.parseObject(BILL, SimpleRepositoryBillModel.class);
        // With the detail list cleared, the write-code kind gets bill 5 and item 51 but no barcode
        // rows, so W1 becomes the item's only detail.
        bill.setRepositoryBillItemDetailList(null);
        db.addInRpositoryDetail(bill, code);
        SimpleRepositoryBillItemDetailModel written = new SimpleRepositoryBillItemDetailModel();
        written.setBarCode("W1");
        written.setRepositoryBillId(5);
        written.setRepositoryBillItemId(51);
        db.insertInBillItemDetail(written, "1", code);
        // After one written detail, item 51's scan quantity under the write-code kind is 1.0.
        db.updateBillItemState("51", "1", code);
        assertEquals(1.0, db.queryInBillItem("51", code).scanQuantity, 0);
        // Deletes by the row's local _id under bill 5 and item 51. The trace is 1.0 to 0.0 for the
        // write-code copy, while the pass copy of item 51 stays at 0.0.
        db.delBillDetailByDetailId("5", "51", db.queryInBillItmeDetail("W1", code)._id, code);
        assertNull(db.queryInBillItmeDetail("W1", code));
        assertEquals(0.0, db.queryInBillItem("51", code).scanQuantity, 0);
        assertEquals(0.0, db.queryInBillItem("51", pass).scanQuantity, 0);
    }

    @Test
    public void deletingABillTakesItsRowsUnderThatKindOnly() {
        SimpleRepositoryBillModel bill = JSON.parseObject(BILL, SimpleRepositoryBillModel.class);
        // Stores the same bill under a second kind so the pass-kind delete can be seen to spare
        // it.
        db.addInRpositoryDetail(bill, in_repository_bill.getVal() + "");
        db.insertRepositoryProduct(Collections.singletonList(JSON.parseObject("{repositoryProductId:90,barCode:'B1'}", RepositoryProduct.class)), "5", pass);
        assertTrue(db.hasRepositoryProduct("5", pass));

        // Removes the header, items, details and the stored products for bill 5 under the pass
        // kind only.
        db.delBill("5", pass);
        assertNull(db.getBillById("5", pass));
        assertFalse(db.hasSaveBillItem("5", pass));
        assertNull(db.queryInBillItmeDetail("B1", pass));
        assertFalse(db.hasRepositoryProduct("5", pass));
        // The in-repository copy of the bill and its B1 detail survive.
        assertTrue(db.hasSaveBillItem("5", in_repository_bill.getVal() + ""));
        assertNotNull(db.queryInBillItmeDetail("B1", in_repository_bill.getVal() + ""));
    }

    @Test
    public void lastSearchDateGivesThePreviousServerTimePerKindAndRepository() {
        // The first search for a kind, repository and scm returns null and records the time. Each
        // later call returns the time recorded before it and records the new one: null, then
        // 01-01, then 01-02.
        assertNull(db.getLastSearchDate(out_pass_bill, "2024-01-01 08:00:00", "3", "1"));
        assertEquals("2024-01-01 08:00:00", db.getLastSearchDate(out_pass_bill, "2024-01-02 08:00:00", "3", "1"));
        assertEquals("2024-01-02 08:00:00", db.getLastSearchDate(out_pass_bill, "2024-01-03 08:00:00", "3", "1"));
        // Another kind or another repository has no recorded time of its own, so it returns null.
        assertNull(db.getLastSearchDate(in_repository_bill, "2024-01-03 08:00:00", "3", "1"));
        assertNull(db.getLastSearchDate(out_pass_bill, "2024-01-03 08:00:00", "4", "1"));
    }
}
