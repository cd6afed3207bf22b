/*
 * Keeps the scanner's offline data in one SQLite database: downloaded bills with their items and
 * barcode rows, cached repository products, repositories and positions, transport bills, merge out
 * bills with their bill relations, and stock-taking bills with their items. Downloads are saved as
 * upserts that update by key and insert with an initial local state only when no row matched, so
 * scan progress survives a second download. Scanning raises bill_item.scan_quantity and sets
 * detail states, and deleteDetails lowers scan_quantity by the number of scanned rows it removes.
 * queryInBillItemList records the open bill per type in openBills, and itemKey uses it to resolve
 * bare item ids. Public methods are synchronized on the one shared instance.
 */
package com.jalvito.qzlscan.dbmanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalvito.qzlscan.models.domain.ProductScm;
import com.jalvito.qzlscan.models.domain.RepositoryDetailCheck;
import com.jalvito.qzlscan.models.domain.RepositoryDetailCheckItem;
import com.jalvito.qzlscan.models.domain.RepositoryProduct;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryBillItemDetailModel;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryBillItemModel;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryBillModel;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryCutting;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryCuttingDetail;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryCuttingItem;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryModel;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryPositionModel;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryTransportModel;
import com.jalvito.qzlscan.models.enums.EnumQueryType;
import com.jalvito.qzlscan.models.sqlmodel.MergeOutBillModel;
import com.jalvito.qzlscan.models.sqlmodel.OutBillRelationModel;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemDetailModel;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemModel;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillModel;
import com.jalvito.qzlscan.models.sqlmodel.StockTakingBillModel;
import com.jalvito.qzlscan.models.sqlmodel.StockTakingItemModel;
import com.jalvito.qzlscan.models.sqlmodel.TransportBillModel;
import com.jalvito.qzlscan.utils.AppUtils;
import com.jalvito.qzlscan.utils.GlobleCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地数据库：下载的单据、明细、扫码条码、仓库、合并单和盘点数据。
 * 单据、明细和条码按单据类型（EnumQueryType.getVal()，存为字符串 bill_type）分开保存。
 * 所有方法同步执行，工作线程也可以直接调用。
 */
public class DBManager {

    private static final String DB_NAME = "qzlscan.db";
    /**
     * The helper creates the tables below only when the database file does not yet exist at this
     * version.
     */
    private static final int DB_VERSION = 1;

    /**
     * onCreate runs these statements in this order. Column names must match the keys used by the
     * ContentValues builders and the read helpers below. Composite primary keys on bill, bill_item
     * and bill_product allow one row per key, while bill_item_detail and stock_taking_item have
     * only a local _id key, so the same barcode can be stored more than once.
     */
    private static final String[] SCHEMA = {
            "CREATE TABLE repository (scm_id TEXT, repository_id INTEGER, repository_name TEXT)",
            "CREATE TABLE repository_position (scm_id TEXT, repository_position_id INTEGER, code TEXT, name TEXT)",
            "CREATE TABLE last_search (bill_type TEXT, scm_id TEXT, repository_id TEXT, search_date TEXT)",
            "CREATE TABLE bill (bill_type TEXT, repository_bill_id INTEGER, repository_bill_no TEXT, scm_id TEXT,"
                    + " repository_id INTEGER, repository_name TEXT, relative_company_name TEXT, create_date INTEGER,"
                    + " state INTEGER, plan_amount REAL, plan_ton REAL, source_id INTEGER, lock_bill_state INTEGER,"
                    + " stock_type INTEGER, item_info TEXT, transport_number TEXT, PRIMARY KEY (bill_type, repository_bill_id))",
            "CREATE INDEX bill_no ON bill (bill_type, repository_bill_no)",
            "CREATE TABLE bill_item (bill_type TEXT, repository_bill_item_id INTEGER, repository_bill_id INTEGER,"
                    + " product_id INTEGER, product_info TEXT, product_sku TEXT, product_name TEXT, factory_name TEXT,"
                    + " brand_name TEXT, grade TEXT, gram_weight REAL, specification TEXT, ton REAL, quantity REAL,"
                    + " quantity_unit INTEGER, plan_amount REAL, scan_quantity REAL NOT NULL DEFAULT 0, stock_type INTEGER,"
                    + " item_source INTEGER, old_product_info TEXT, relation_repository_bill_id INTEGER,"
                    + " relation_repository_bill_no TEXT, PRIMARY KEY (bill_type, repository_bill_id, repository_bill_item_id))",
            "CREATE INDEX bill_item_bill ON bill_item (bill_type, repository_bill_id)",
            "CREATE TABLE bill_item_detail (_id INTEGER PRIMARY KEY AUTOINCREMENT, bill_type TEXT,"
                    + " repository_bill_item_detail_id INTEGER, repository_bill_item_id INTEGER, repository_bill_id INTEGER,"
                    + " scm_id TEXT, product_id INTEGER, repository_product_id INTEGER, bar_code TEXT, bar_code_factory TEXT,"
                    + " amount_weight REAL, amount_ling REAL, quantity REAL, quantity_unit INTEGER, zhang REAL,"
                    + " is_full INTEGER NOT NULL DEFAULT 1, state INTEGER NOT NULL DEFAULT 0, repository_position_id INTEGER,"
                    + " repository_position_name TEXT, manufacture_date TEXT, remark TEXT)",
            "CREATE INDEX detail_bar ON bill_item_detail (bill_type, bar_code)",
            "CREATE INDEX detail_item ON bill_item_detail (bill_type, repository_bill_item_id)",
            "CREATE INDEX detail_bill ON bill_item_detail (bill_type, repository_bill_id)",
            "CREATE TABLE bill_product (bill_type TEXT, repository_bill_id INTEGER, repository_product_id INTEGER,"
                    + " scm_id INTEGER, product_id INTEGER, bar_code TEXT, quantity REAL, ton REAL, zhang REAL,"
                    + " repository_position_id INTEGER, PRIMARY KEY (bill_type, repository_bill_id, repository_product_id))",
            "CREATE TABLE transport_bill (scm_id TEXT, transport_bill_id INTEGER, transport_no TEXT, logistics_company TEXT,"
                    + " driver_name TEXT, driver_phone TEXT, drive_date INTEGER, car_no TEXT, status TEXT, create_by INTEGER,"
                    + " create_date INTEGER, update_date INTEGER, memo TEXT, ton REAL, repository_transport_bill_no TEXT,"
                    + " pickup_number INTEGER, site_number INTEGER)",
            "CREATE TABLE merge_out_bill (merge_bill_id INTEGER PRIMARY KEY AUTOINCREMENT, scm_id TEXT, merge_bill_no TEXT,"
                    + " status TEXT, table_count INTEGER, item_count INTEGER, total_count INTEGER, create_by INTEGER,"
                    + " create_date INTEGER, update_date INTEGER, memo TEXT, type INTEGER)",
            "CREATE TABLE out_bill_relation (relation_id INTEGER PRIMARY KEY AUTOINCREMENT, scm_id TEXT, main_bill_no TEXT,"
                    + " main_bill_type INTEGER, out_bill_id INTEGER, out_bill_no TEXT, create_by INTEGER, create_date INTEGER)",
            "CREATE TABLE stock_taking_bill (repository_detail_check_id INTEGER PRIMARY KEY, scm_id TEXT, bill_no TEXT,"
                    + " content TEXT, remark TEXT, state INTEGER, create_date INTEGER)",
            "CREATE TABLE stock_taking_item (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " repository_detail_check_item_id INTEGER NOT NULL DEFAULT 0, repository_detail_check_id INTEGER,"
                    + " scm_id TEXT, repository_product_id INTEGER NOT NULL DEFAULT 0, product_id INTEGER, bar_code TEXT,"
                    + " product_name TEXT, brand_name TEXT, grade TEXT, ton REAL, gram_weight REAL, product_sku TEXT,"
                    + " specification TEXT, factory_name TEXT, paper_kind_name TEXT, check_by TEXT, check_date INTEGER,"
                    + " state INTEGER NOT NULL DEFAULT 0, repository_position_id INTEGER, repository_position_name TEXT)"
    };

    /** One item of one bill: bill_type, repository_bill_item_id, repository_bill_id. */
    private static final String ITEM = "bill_type = ? AND repository_bill_item_id = ? AND repository_bill_id = ?";

    /**
     * Replaced when getInstance is called with a different application context, which also starts
     * a fresh openBills map.
     */
    private static DBManager instance;

    /** Per bill type, the bill whose items were listed last: the bill open on screen. */
    private final Map<String, String> openBills = new HashMap<>();

    /**
     * Kept only so getInstance can tell whether the cached instance belongs to the current
     * application context.
     */
    private final Context appContext;
    private final SQLiteOpenHelper helper;

    private DBManager(Context context) {
        appContext = context;
        // onCreate runs every SCHEMA statement once, when the file is first created.
        helper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String sql : SCHEMA) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Always works with the application context, so the database does not hold on to an Activity.
     * The identity comparison creates a new manager only when that context object changes.
     */
    public static synchronized DBManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.appContext != app) {
            instance = new DBManager(app);
        }
        return instance;
    }

    // ================================ 单据 ================================

    /**
     * 保存下载的单据列表；已存在的单据只更新单据信息，保留本地扫码状态
     */
    public synchronized void addRpositoryBill(List<SimpleRepositoryBillModel> list, int billType) {
        // A null list changes nothing.
        if (list == null) return;
        SQLiteDatabase db = helper.getWritableDatabase();
        // All bills of the list are saved in one transaction; an exception before
        // setTransactionSuccessful rolls back every row of the batch.
        db.beginTransaction();
        try {
            for (SimpleRepositoryBillModel m : list) {
                // billValues fills the key, group and repository columns; the remaining bill
                // fields are added here.
                ContentValues cv = billValues(billType, m.getRepositoryBillId(), m.getRepositoryBillNo(), m.getRepositoryId(), m.getRepositoryName());
                cv.put("relative_company_name", m.getRelativeCompanyName());
                // Dates are stored as epoch milliseconds, or NULL when the bill has none.
                cv.put("create_date", m.getCreateDate() == null ? null : m.getCreateDate().getTime());
                cv.put("plan_amount", m.getPlanAmount());
                cv.put("plan_ton", m.getPlanTon());
                cv.put("source_id", m.getSourceId());
                cv.put("lock_bill_state", m.getLockBillState());
                cv.put("stock_type", m.getStockType());
                cv.put("item_info", m.getItemInfo());
                cv.put("transport_number", m.getTransportNumber());
                // 新下载的单据本地状态为未扫码(1): the server's state is its approval, not the scan
                upsertBill(db, cv, 1);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 保存加工单（移库单、实发加工单）列表
     */
    public synchronized void addMachingBill(List<SimpleRepositoryCutting> list, int billType) {
        if (list == null) return;
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (SimpleRepositoryCutting m : list) {
                // Cutting bills carry no repository, so billValues fills in the cached current
                // repository.
                ContentValues cv = billValues(billType, m.getRepositoryCuttingId(), m.getRepositoryCuttingNo(), null, null);
                cv.put("create_date", m.getCreateDate());
                cv.put("relative_company_name", m.getRelativeCompanyName());
                // The cutting bill's own state is used only when the row is first inserted; a null
                // state falls back to 1 in upsertBill.
                upsertBill(db, cv, m.getState());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Builds the columns every bill row shares; a null repository id or name is replaced by the
     * cached current repository's.
     */
    private ContentValues billValues(int billType, Integer billId, String billNo, Integer repositoryId, String repositoryName) {
        GlobleCache cache = GlobleCache.getInst();
        ContentValues cv = new ContentValues();
        // bill_type is stored as text, so every lookup must bind it in the same string form, for
        // example 3 as "3".
        cv.put("bill_type", String.valueOf(billType));
        cv.put("repository_bill_id", billId);
        cv.put("repository_bill_no", billNo);
        cv.put("scm_id", cache.getScmId());
        // 单据没有仓库信息时，属于当前仓库（下载时按当前仓库查询）
        cv.put("repository_id", repositoryId != null ? repositoryId.toString() : cache.getCacheRepositoryId());
        cv.put("repository_name", repositoryName != null ? repositoryName : cache.getCacheRepositoryName());
        return cv;
    }

    /**
     * Update first by (bill_type, repository_bill_id); cv has no state at that point, so an
     * existing row keeps its local state. Only when nothing was updated is the state added and the
     * row inserted. Example: bill 88 stored with state 2 and downloaded again gets its info
     * refreshed and stays at 2.
     */
    private void upsertBill(SQLiteDatabase db, ContentValues cv, Integer state) {
        // arg turns a null id into empty text for the WHERE arguments.
        String[] key = {cv.getAsString("bill_type"), arg(cv.get("repository_bill_id"))};
        if (db.update("bill", cv, "bill_type = ? AND repository_bill_id = ?", key) == 0) {
            cv.put("state", state != null ? state : 1);
            db.insert("bill", null, cv);
        }
    }

    /**
     * 按单号查询单据（不限集团和仓库），没有时返回null
     */
    public synchronized RpositoryBillModel getBill(String billNo, String billType) {
        // No group or repository filter is applied; with several matches the first row found is
        // returned.
        return queryOneBill("bill_type = ? AND repository_bill_no = ?", billType, billNo);
    }

    public synchronized RpositoryBillModel getBillById(String billId, String billType) {
        return queryOneBill("bill_type = ? AND repository_bill_id = ?", billType, billId);
    }

    /**
     * 查询当前集团、当前仓库下的单据，不属于当前仓库时返回null
     */
    public synchronized RpositoryBillModel queryBill(String scmId, String repositoryId, String billType, String billId) {
        // Unlike getBillById, the bill must also belong to the given group and repository,
        // otherwise null is returned.
        return queryOneBill("bill_type = ? AND repository_bill_id = ? AND scm_id = ? AND repository_id = ?",
                billType, billId, scmId, repositoryId);
    }

    /**
     * 查询单据列表，states为逗号分隔的状态，如"1,2,3"
     */
    public synchronized List<RpositoryBillModel> queryBillList(String scmId, String repositoryId, String states, String billType) {
        // Each state becomes its own bound argument after the three fixed ones. Example: "1, 3"
        // gives args [scmId, repositoryId, billType, "1", "3"] and the clause state IN (?,?).
        String[] stateArr = states.split(",");
        String[] args = new String[stateArr.length + 3];
        args[0] = arg(scmId);
        args[1] = arg(repositoryId);
        args[2] = arg(billType);
        for (int i = 0; i < stateArr.length; i++) {
            args[i + 3] = stateArr[i].trim();
        }
        // Newest bills come first by create_date.
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT * FROM bill WHERE scm_id = ? AND repository_id = ? AND bill_type = ?"
                + " AND state IN (" + placeholders(stateArr.length) + ") ORDER BY create_date DESC", args);
        List<RpositoryBillModel> list = new ArrayList<>();
        try {
            while (c.moveToNext()) list.add(readBill(c));
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * 更新单据状态：1未扫码，2扫码中，3已扫码
     */
    public synchronized void updateBillState(String billId, String state, String billType) {
        // The state is bound as text; the row is matched by type and server bill id.
        helper.getWritableDatabase().execSQL("UPDATE bill SET state = ? WHERE bill_type = ? AND repository_bill_id = ?",
                new Object[]{state, billType, billId});
    }

    /**
     * 删除单据及其明细、条码和缓存的库存产品
     */
    public synchronized void delBill(String billId, String billType) {
        // All four tables are cleared for the bill in one transaction, so a failure leaves the
        // bill and its rows as they were.
        SQLiteDatabase db = helper.getWritableDatabase();
        String[] key = {arg(billType), arg(billId)};
        db.beginTransaction();
        try {
            db.delete("bill", "bill_type = ? AND repository_bill_id = ?", key);
            db.delete("bill_item", "bill_type = ? AND repository_bill_id = ?", key);
            db.delete("bill_item_detail", "bill_type = ? AND repository_bill_id = ?", key);
            db.delete("bill_product", "bill_type = ? AND repository_bill_id = ?", key);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 获取上次查询时间并记下本次服务器时间，第一次查询返回null
     */
    public synchronized String getLastSearchDate(EnumQueryType type, String serverTime, String repositoryId, String scmId) {
        // The old date is read before the new one is written. Example: the first call with time T1
        // returns null and stores T1; the next call with T2 returns T1 and stores T2.
        SQLiteDatabase db = helper.getWritableDatabase();
        // The key is per query type, group and repository, so each repository keeps its own last
        // search time.
        String[] key = {String.valueOf(type.getVal()), arg(scmId), arg(repositoryId)};
        String where = "bill_type = ? AND scm_id = ? AND repository_id = ?";
        String last = null;
        Cursor c = db.rawQuery("SELECT search_date FROM last_search WHERE " + where, key);
        try {
            if (c.moveToFirst()) last = c.getString(0);
        } finally {
            c.close();
        }
        ContentValues cv = new ContentValues();
        cv.put("search_date", serverTime);
        // Update the stored date, or insert the key row on the first search.
        if (db.update("last_search", cv, where, key) == 0) {
            cv.put("bill_type", key[0]);
            cv.put("scm_id", key[1]);
            cv.put("repository_id", key[2]);
            db.insert("last_search", null, cv);
        }
        return last;
    }

    // ================================ 单据明细 ================================

    /**
     * 保存单据详情中的明细和条码；已保存的明细保留已扫数量，已保存的条码保留扫码状态
     */
    public synchronized boolean addInRpositoryDetail(SimpleRepositoryBillModel bill, String billType) {
        // A null bill saves nothing and returns false.
        if (bill == null) return false;
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            if (bill.getRepositoryBillItemList() != null) {
                for (SimpleRepositoryBillItemModel item : bill.getRepositoryBillItemList()) {
                    // A new item starts at scan quantity 0; an existing item keeps its
                    // scan_quantity because cv has no such column during the update.
                    upsertItem(db, itemValues(billType, item, bill.getRepositoryBillId()), 0d);
                }
            }
            if (bill.getRepositoryBillItemDetailList() != null) {
                for (SimpleRepositoryBillItemDetailModel detail : bill.getRepositoryBillItemDetailList()) {
                    ContentValues cv = detailValues(billType, detail, bill.getRepositoryBillId());
                    String[] key = {billType, arg(detail.getRepositoryBillItemDetailId())};
                    // A detail without a server id is always inserted; with an id, the row is
                    // updated and inserted only when no row matched.
                    if (detail.getRepositoryBillItemDetailId() == null
                            || db.update("bill_item_detail", cv, "bill_type = ? AND repository_bill_item_detail_id = ?", key) == 0) {
                        // Position, full flag and state are set only on insert, so an update keeps
                        // the position, full flag and state recorded locally while scanning.
                        putPosition(cv, detail);
                        // A null isFull counts as full (1).
                        cv.put("is_full", detail.getIsFull() == null || detail.getIsFull() ? 1 : 0);
                        cv.put("state", 0);
                        db.insert("bill_item_detail", null, cv);
                    }
                }
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 保存加工单明细
     */
    public synchronized boolean addCuttingDetail(List<SimpleRepositoryCuttingItem> list, int billType) {
        if (list == null) return false;
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (SimpleRepositoryCuttingItem item : list) {
                // The bill id comes from the item, else from its nested cutting bill.
                Integer billId = item.getRepositoryCuttingId();
                if (billId == null && item.getRepositoryCutting() != null) {
                    billId = item.getRepositoryCutting().getRepositoryCuttingId();
                }
                ContentValues cv = new ContentValues();
                cv.put("bill_type", String.valueOf(billType));
                cv.put("repository_bill_item_id", item.getRepositoryCuttingItemId());
                cv.put("repository_bill_id", billId);
                cv.put("product_id", item.getProductId());
                cv.put("product_sku", item.getProductSku());
                cv.put("product_info", item.getProductInfo());
                cv.put("specification", item.getSpecification());
                cv.put("ton", item.getTon());
                cv.put("quantity", item.getQuantity());
                cv.put("quantity_unit", item.getQuantityUnit());
                // Cutting items are stored in bill_item under the given type, starting at scan
                // quantity 0 when new.
                upsertItem(db, cv, 0d);
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 添加手工选择的入库商品
     */
    public synchronized void insertInBillItem(SimpleRepositoryBillItemModel item, String billType) {
        // A plain insert, not an upsert; the item's own bill id is used because no separate bill
        // id is passed.
        ContentValues cv = itemValues(billType, item, item.getRepositoryBillId());
        cv.put("item_source", item.getItemSource());
        // A hand-picked item may arrive already partly scanned; a null scan quantity is stored as
        // 0.
        cv.put("scan_quantity", item.getScanQuantity() != null ? item.getScanQuantity() : 0d);
        ProductScm p = item.getProductScm();
        // product_info is built only when the item has none and a product is attached.
        if (item.getProductInfo() == null && p != null) {
            // Read as a downloaded item's info: name brand gram weight, size and grade.
            cv.put("product_info", p.getProductName() + " " + p.getBrandName() + " " + AppUtils.formatCount(p.getGramWeight()) + "g "
                    + p.getSpecification() + " " + p.getGrade());
        }
        helper.getWritableDatabase().insert("bill_item", null, cv);
    }

    /**
     * The bill id comes from the item, else from billId; product columns are filled only when a
     * ProductScm is attached.
     */
    private ContentValues itemValues(String billType, SimpleRepositoryBillItemModel item, Integer billId) {
        ContentValues cv = new ContentValues();
        cv.put("bill_type", billType);
        cv.put("repository_bill_item_id", item.getRepositoryBillItemId());
        cv.put("repository_bill_id", item.getRepositoryBillId() != null ? item.getRepositoryBillId() : billId);
        cv.put("product_id", item.getProductId());
        cv.put("product_info", item.getProductInfo());
        ProductScm p = item.getProductScm();
        if (p != null) {
            cv.put("product_sku", p.getProductSku());
            cv.put("product_name", p.getProductName());
            cv.put("factory_name", p.getFactoryName());
            cv.put("brand_name", p.getBrandName());
            cv.put("grade", p.getGrade());
            cv.put("gram_weight", p.getGramWeight());
            cv.put("specification", p.getSpecification());
        }
        cv.put("ton", item.getTon());
        cv.put("quantity", item.getQuantity());
        cv.put("quantity_unit", item.getQuantityUnit());
        cv.put("plan_amount", item.getPlanAmount());
        cv.put("stock_type", item.getStockType());
        cv.put("old_product_info", item.getOldProductInfo());
        return cv;
    }

    private void upsertItem(SQLiteDatabase db, ContentValues cv, Double scanQuantity) {
        // The key is ordered type, item id, bill id to match the placeholders of ITEM.
        String[] key = {cv.getAsString("bill_type"), arg(cv.get("repository_bill_item_id")), arg(cv.get("repository_bill_id"))};
        if (db.update("bill_item", cv, ITEM, key) == 0) {
            cv.put("scan_quantity", scanQuantity != null ? scanQuantity : 0d);
            db.insert("bill_item", null, cv);
        }
    }

    public synchronized boolean hasSaveBillItem(String billId, String billType) {
        // True as soon as one item row of the bill exists; LIMIT 1 stops the search there.
        return exists("SELECT 1 FROM bill_item WHERE bill_type = ? AND repository_bill_id = ? LIMIT 1", billType, billId);
    }

    /**
     * 查询单据的全部明细，每条明细带上它的全部条码
     */
    public synchronized List<RpositoryBillItemModel> queryInBillItemList(String billId, String billType) {
        // Records this bill as the one open for its type, so later item-id-only calls through
        // itemKey resolve to it.
        openBills.put(billType, billId);
        List<RpositoryBillItemModel> items = queryItems("bill_type = ? AND repository_bill_id = ?", billType, billId);
        for (RpositoryBillItemModel item : items) {
            // Each item gets its barcode rows through ITEM with its own id and this bill's id; a
            // null item id is bound as empty text.
            item.rpositoryBillItemDetailModelList = queryDetails(ITEM, billType, arg(item.repositoryBillItemId), billId);
        }
        return items;
    }

    /**
     * 查询单据明细及其条码，用于上传（未扫的条码由调用方去掉）
     */
    public synchronized List<RpositoryBillItemModel> queryInBillItemAndScanDetailList(String billId, String billType) {
        // Returns exactly what queryInBillItemList returns, including recording the bill as open.
        return queryInBillItemList(billId, billType);
    }

    public synchronized RpositoryBillItemModel queryInBillItem(String itemId, String billType) {
        // The bill is found by itemKey, so the same item id can resolve to different bills
        // depending on which bill was listed last.
        List<RpositoryBillItemModel> items = queryItems(ITEM, itemKey(itemId, billType));
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * Item ids are numbered per bill (a hand-picked item takes its bill's largest id + 1), so an id
     * alone may stand in several bills of a type. It means the item of the bill open on screen when
     * that bill holds it, else of the first bill that does. The key's arguments come first, then more.
     */
    private String[] itemKey(String itemId, String billType, String... more) {
        // Example: open bill 7 and item 3 stored in bills 5 and 7 gives bill 7. With bill 9 open
        // and lacking item 3, the earliest stored row wins, giving bill 5. When no bill holds the
        // item, billId stays null and is bound as empty text, so the key matches no row.
        String billId = openBills.get(billType);
        if (billId == null || !exists("SELECT 1 FROM bill_item WHERE " + ITEM, billType, itemId, billId)) {
            Cursor c = query("SELECT repository_bill_id FROM bill_item WHERE bill_type = ? AND repository_bill_item_id = ?"
                    + " ORDER BY rowid LIMIT 1", billType, itemId);
            try {
                billId = c.moveToFirst() ? c.getString(0) : null;
            } finally {
                c.close();
            }
        }
        // copyOf pads the three key values with null slots that the copy then fills. Example:
        // itemKey("3", "1", "2") with bill 7 open gives ["1", "3", "7", "2"].
        String[] key = Arrays.copyOf(new String[]{billType, itemId, arg(billId)}, 3 + more.length);
        System.arraycopy(more, 0, key, 3, more.length);
        return key;
    }

    public synchronized RpositoryBillItemModel queryBillItemByProductId(String billId, String productId, String billType) {
        // With several items of the same product, the earliest stored one is returned.
        List<RpositoryBillItemModel> items = queryItems("bill_type = ? AND repository_bill_id = ? AND product_id = ?",
                billType, billId, productId);
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * 明细已扫数量加上value
     */
    public synchronized void updateBillItemState(String itemId, String value, String billType) {
        // The item's bill is resolved by itemKey before the update.
        String[] key = itemKey(itemId, billType);
        // value is parsed as a double and added, so a negative value lowers the count. Example:
        // "2" on 3.0 gives 5.0. Text that is not a number throws NumberFormatException.
        helper.getWritableDatabase().execSQL("UPDATE bill_item SET scan_quantity = scan_quantity + ? WHERE " + ITEM,
                new Object[]{Double.parseDouble(value), key[0], key[1], key[2]});
    }

    /**
     * 记录提货明细关联的实发加工单
     */
    public synchronized void updateBillItemRelationRepositoryBill(String itemId, String billType, Integer relationBillId, String relationBillNo) {
        ContentValues cv = new ContentValues();
        cv.put("relation_repository_bill_id", relationBillId);
        cv.put("relation_repository_bill_no", relationBillNo);
        // The item row is found through itemKey, so the open bill decides which item is marked.
        helper.getWritableDatabase().update("bill_item", cv, ITEM, itemKey(itemId, billType));
    }

    // ================================ 条码 ================================

    /**
     * 按条码查询该类型单据中的条码，没有时返回null
     */
    public synchronized RpositoryBillItemDetailModel queryInBillItmeDetail(String barCode, String billType) {
        // Searches every bill of the type; with several rows for one barcode the one with the
        // lowest _id is returned.
        List<RpositoryBillItemDetailModel> list = queryDetails("bill_type = ? AND bar_code = ?", billType, barCode);
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized List<RpositoryBillItemDetailModel> queryInBillItemDetailList(String itemId, String billType, String state) {
        // The state argument is appended after the three ITEM key values, in the order of the
        // clause.
        return queryDetails(ITEM + " AND state = ?", itemKey(itemId, billType, state));
    }

    public synchronized List<RpositoryBillItemDetailModel> queryInBillItemDetailListByBillId(String billId, String billType) {
        return queryDetails("bill_type = ? AND repository_bill_id = ?", billType, billId);
    }

    /**
     * The int state is bound as text, like every other argument.
     */
    public synchronized List<RpositoryBillItemDetailModel> queryInBillItemDetailListByProductId(String billId, String productId, String billType, int state) {
        return queryDetails("bill_type = ? AND repository_bill_id = ? AND product_id = ? AND state = ?",
                billType, billId, productId, String.valueOf(state));
    }

    /**
     * 添加抄码录入的条码
     */
    public synchronized void insertInBillItemDetail(SimpleRepositoryBillItemDetailModel detail, String state, String billType) {
        // No bill id is passed, so repository_bill_id comes only from the detail itself.
        ContentValues cv = detailValues(billType, detail, null);
        putPosition(cv, detail);
        cv.put("state", state);
        // No duplicate check is made; the same barcode can be entered twice.
        helper.getWritableDatabase().insert("bill_item_detail", null, cv);
    }

    /**
     * 添加加工单扫码的条码，返回0表示已添加，1表示该单据中已有此条码
     */
    public synchronized int insertCuttingItemDetail(SimpleRepositoryCuttingDetail detail, String state, int billType) {
        String type = String.valueOf(billType);
        // A barcode already stored for the same cutting bill is not added again.
        if (exists("SELECT 1 FROM bill_item_detail WHERE bill_type = ? AND repository_bill_id = ? AND bar_code = ? LIMIT 1",
                type, arg(detail.getRepositoryCuttingId()), detail.getBarCode())) {
            return 1;
        }
        ContentValues cv = new ContentValues();
        cv.put("bill_type", type);
        cv.put("repository_bill_item_detail_id", detail.getRepositoryCuttingDetailId());
        cv.put("repository_bill_item_id", detail.getRepositoryCuttingItemId());
        cv.put("repository_bill_id", detail.getRepositoryCuttingId());
        cv.put("scm_id", detail.getScmId() != null ? detail.getScmId().toString() : GlobleCache.getInst().getScmId());
        cv.put("product_id", detail.getProductId());
        cv.put("repository_product_id", detail.getRepositoryProductId());
        cv.put("bar_code", detail.getBarCode());
        // For cutting rows, amount_weight holds the available ton, and quantity, unit, zhang and
        // position come from the cutting detail.
        cv.put("amount_weight", detail.getAvailableTon());
        cv.put("quantity", detail.getDetailQuantity());
        cv.put("quantity_unit", detail.getDetailQuantityUnit());
        cv.put("zhang", detail.getZhang());
        cv.put("repository_position_id", detail.getRepositoryPositionId());
        cv.put("repository_position_name", detail.getRepositoryPositionName());
        cv.put("state", state);
        // A failed insert, which returns -1, is also reported as 1.
        return helper.getWritableDatabase().insert("bill_item_detail", null, cv) == -1 ? 1 : 0;
    }

    /**
     * 实发加工审核后，把加工出的条码加到原提货单（已扫）
     */
    public synchronized void addPickupItemDetail(SimpleRepositoryBillItemDetailModel detail) {
        // The row is filed under the out repository bill type and marked scanned (1). Only the
        // detail row is added; the item's scan_quantity is not changed here.
        ContentValues cv = detailValues(String.valueOf(EnumQueryType.out_repository_bill.getVal()), detail, null);
        putPosition(cv, detail);
        cv.put("is_full", detail.getIsFull() == null || detail.getIsFull() ? 1 : 0);
        cv.put("state", 1);
        helper.getWritableDatabase().insert("bill_item_detail", null, cv);
    }

    /**
     * Builds the columns every detail insert or update shares; position, full flag and state are
     * left to the callers. A null bill id on the detail falls back to billId, a null group id to
     * the cached one.
     */
    private ContentValues detailValues(String billType, SimpleRepositoryBillItemDetailModel d, Integer billId) {
        ContentValues cv = new ContentValues();
        cv.put("bill_type", billType);
        cv.put("repository_bill_item_detail_id", d.getRepositoryBillItemDetailId());
        cv.put("repository_bill_item_id", d.getRepositoryBillItemId());
        cv.put("repository_bill_id", d.getRepositoryBillId() != null ? d.getRepositoryBillId() : billId);
        cv.put("scm_id", d.getScmId() != null ? d.getScmId().toString() : GlobleCache.getInst().getScmId());
        cv.put("product_id", d.getProductId());
        cv.put("repository_product_id", d.getRepositoryProductId());
        cv.put("bar_code", d.getBarCode());
        cv.put("amount_weight", d.getAmountWeight());
        cv.put("amount_ling", d.getAmountLing());
        cv.put("manufacture_date", d.getManufactureDate());
        cv.put("remark", d.getRemark());
        return cv;
    }

    /**
     * Each column is chosen separately: the detail's own position id or name is used when set, or
     * when no nested position exists; otherwise the nested position fills it in. Example: a null
     * id with a nested position of id 12 stores 12.
     */
    private void putPosition(ContentValues cv, SimpleRepositoryBillItemDetailModel d) {
        SimpleRepositoryPositionModel p = d.getRepositoryPosition();
        cv.put("repository_position_id", d.getRepositoryPositionId() != null || p == null ? d.getRepositoryPositionId() : p.getRepositoryPositionId());
        cv.put("repository_position_name", d.getRepositoryPositionName() != null || p == null ? d.getRepositoryPositionName() : p.getName());
    }

    /**
     * 扫码后更新条码状态、库位和厂家条码，有记录被更新时返回true
     */
    public synchronized boolean updateBillItemDetailState(String detailId, String billType, String state, String positionId, String positionName, String barCodeFactory) {
        // Rows are matched by the server's detail id, not the local _id, so rows stored without a
        // server id are not reached.
        ContentValues cv = new ContentValues();
        cv.put("state", state);
        cv.put("repository_position_id", positionId);
        cv.put("repository_position_name", positionName);
        cv.put("bar_code_factory", barCodeFactory);
        return helper.getWritableDatabase().update("bill_item_detail", cv, "bill_type = ? AND repository_bill_item_detail_id = ?",
                new String[]{billType, detailId}) > 0;
    }

    /**
     * 替换条码后，用新产品信息改写原条码记录
     */
    public synchronized void updateBillItemDetail(String detailId, String billType, RpositoryBillItemDetailModel d) {
        ContentValues cv = new ContentValues();
        cv.put("amount_weight", d.amountWeight);
        cv.put("amount_ling", d.amountLing);
        cv.put("product_id", d.productId);
        cv.put("repository_product_id", d.repositoryProductId);
        cv.put("repository_position_id", d.repositoryPositionId);
        cv.put("bar_code", d.barCode);
        cv.put("state", d.state);
        // Keyed by type and server detail id, like updateBillItemDetailState; the stored position
        // name is left unchanged.
        helper.getWritableDatabase().update("bill_item_detail", cv, "bill_type = ? AND repository_bill_item_detail_id = ?",
                new String[]{billType, detailId});
    }

    /**
     * 按本地行号修改抄码录入的条码
     */
    public synchronized void updateBillItemDetailById(Integer id, RpositoryBillItemDetailModel d) {
        ContentValues cv = new ContentValues();
        cv.put("bar_code", d.barCode);
        cv.put("manufacture_date", d.manufactureDate);
        cv.put("remark", d.remark);
        cv.put("amount_weight", d.amountWeight);
        cv.put("amount_ling", d.amountLing);
        // The local _id identifies the row, which also works for hand-entered rows that have no
        // server detail id.
        helper.getWritableDatabase().update("bill_item_detail", cv, "_id = ?", new String[]{arg(id)});
    }

    /**
     * 设置该明细下某产品的条码为整件出（1）或拆零出（0）
     */
    public synchronized void updateBillDetailIsFullByRepositoryProductId(String itemId, String repositoryProductId, String isFull, String billType) {
        ContentValues cv = new ContentValues();
        cv.put("is_full", isFull);
        // Changes every barcode row of one repository product under the item resolved by itemKey.
        updateProductDetails(cv, itemId, repositoryProductId, billType);
    }

    /**
     * 同上，并记下出库数量
     */
    public synchronized void updateBillDetailIsFullByRepositoryProductId(String itemId, String repositoryProductId, String isFull, String billType, double quantity) {
        ContentValues cv = new ContentValues();
        cv.put("is_full", isFull);
        cv.put("quantity", quantity);
        updateProductDetails(cv, itemId, repositoryProductId, billType);
    }

    /**
     * The key is [type, item id, bill id, repository product id], matching ITEM followed by the
     * extra clause.
     */
    private void updateProductDetails(ContentValues cv, String itemId, String repositoryProductId, String billType) {
        helper.getWritableDatabase().update("bill_item_detail", cv, ITEM + " AND repository_product_id = ?",
                itemKey(itemId, billType, repositoryProductId));
    }

    /**
     * 清除单据下已扫描的条码
     */
    public synchronized void delBillDetail(String billId, String billType) {
        // Only scanned rows (state 1) are removed; going through deleteDetails lowers each
        // affected item's scan_quantity by the rows removed.
        deleteDetails("bill_type = ? AND repository_bill_id = ? AND state = 1", billType, billId);
    }

    public synchronized void delBillDetailByItemId(String billId, String itemId, String billType) {
        // Arguments are given in ITEM's order: type, item id, bill id.
        deleteDetails(ITEM, billType, itemId, billId);
    }

    public synchronized void delBillDetailByRepositoryProductId(String itemId, String repositoryProductId, String billType) {
        deleteDetails(ITEM + " AND repository_product_id = ?", itemKey(itemId, billType, repositoryProductId));
    }

    /**
     * 按本地行号删除一个条码
     */
    public synchronized void delBillDetailByDetailId(String billId, String itemId, Integer detailId, String billType) {
        // The row is chosen by local _id and type alone.
        deleteDetails("bill_type = ? AND _id = ?", billType, arg(detailId));
    }

    /**
     * 删除条码，并从所属明细的已扫数量中减去其中已扫的条码数
     */
    private void deleteDetails(String where, String... args) {
        // Counting and deleting run in one transaction, so the scan counts and rows change
        // together or not at all.
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Scanned rows are counted per item before the delete, using the same where and args
            // behind the state = 1 prefix. Example: deleting three rows of item 4, two of them
            // scanned, lowers its scan_quantity from 5 to 3.
            Cursor c = db.rawQuery("SELECT bill_type, repository_bill_item_id, repository_bill_id, COUNT(*) FROM bill_item_detail WHERE state = 1 AND "
                    + where + " GROUP BY bill_type, repository_bill_item_id, repository_bill_id", args);
            try {
                while (c.moveToNext()) {
                    // Each scanned row counts as 1, and MAX(0, ...) keeps scan_quantity from going
                    // below zero.
                    db.execSQL("UPDATE bill_item SET scan_quantity = MAX(0, scan_quantity - ?) WHERE " + ITEM,
                            new Object[]{c.getInt(3), c.getString(0), c.getString(1), c.getString(2)});
                }
            } finally {
                c.close();
            }
            // The delete removes rows of every state; only the scanned ones were subtracted above.
            db.delete("bill_item_detail", where, args);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // ================================ 单据库存产品 ================================

    /**
     * 缓存单据可选的库存产品
     */
    public synchronized void insertRepositoryProduct(List<RepositoryProduct> list, String billId, String billType) {
        // A null list changes nothing.
        if (list == null) return;
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (RepositoryProduct p : list) {
                ContentValues cv = new ContentValues();
                cv.put("bill_type", billType);
                cv.put("repository_bill_id", billId);
                cv.put("repository_product_id", p.getRepositoryProductId());
                cv.put("scm_id", p.getScmId());
                cv.put("product_id", p.getProductId());
                cv.put("bar_code", p.getBarCode());
                cv.put("quantity", p.getQuantity());
                cv.put("ton", p.getTon());
                cv.put("zhang", p.getZhang());
                cv.put("repository_position_id", p.getRepositoryPositionId());
                // A product already cached for the same bill replaces the old row through the
                // bill_product primary key.
                db.insertWithOnConflict("bill_product", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized boolean hasRepositoryProduct(String billId, String billType) {
        return exists("SELECT 1 FROM bill_product WHERE bill_type = ? AND repository_bill_id = ? LIMIT 1", billType, billId);
    }

    /**
     * Returns null when the barcode is not cached for this bill; the first match is used.
     */
    public synchronized RepositoryProduct getRepositoryProductByBarCode(String barCode, String billId, String billType) {
        Cursor c = query("SELECT * FROM bill_product WHERE bill_type = ? AND repository_bill_id = ? AND bar_code = ? LIMIT 1",
                billType, billId, barCode);
        try {
            if (!c.moveToFirst()) return null;
            RepositoryProduct p = new RepositoryProduct();
            p.setRepositoryProductId(integer(c, "repository_product_id"));
            p.setScmId(integer(c, "scm_id"));
            p.setProductId(integer(c, "product_id"));
            p.setBarCode(string(c, "bar_code"));
            p.setQuantity(real(c, "quantity"));
            p.setTon(real(c, "ton"));
            p.setZhang(real(c, "zhang"));
            p.setRepositoryPositionId(integer(c, "repository_position_id"));
            return p;
        } finally {
            c.close();
        }
    }

    // ================================ 仓库、库位 ================================

    /**
     * 替换该集团的仓库列表
     */
    public synchronized void insertRepository(List<SimpleRepositoryModel> list, String scmId) {
        // Replaces the group's repositories and positions: both are deleted first and the new list
        // inserted in the same transaction, so a null list just clears them.
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("repository", "scm_id = ?", new String[]{arg(scmId)});
            db.delete("repository_position", "scm_id = ?", new String[]{arg(scmId)});
            if (list != null) {
                for (SimpleRepositoryModel m : list) {
                    ContentValues cv = new ContentValues();
                    cv.put("scm_id", scmId);
                    cv.put("repository_id", m.getRepositoryId());
                    cv.put("repository_name", m.getRepositoryName());
                    db.insert("repository", null, cv);
                    // 仓库的库位, for the position lookups by id and by scanned code
                    if (m.getRepositoryPositionList() == null) continue;
                    for (SimpleRepositoryPositionModel p : m.getRepositoryPositionList()) {
                        ContentValues pv = new ContentValues();
                        pv.put("scm_id", scmId);
                        pv.put("repository_position_id", p.getRepositoryPositionId());
                        pv.put("code", p.getCode());
                        pv.put("name", p.getName());
                        db.insert("repository_position", null, pv);
                    }
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized List<SimpleRepositoryModel> queryRepositoryList(String scmId) {
        List<SimpleRepositoryModel> list = new ArrayList<>();
        Cursor c = query("SELECT * FROM repository WHERE scm_id = ?", scmId);
        try {
            while (c.moveToNext()) {
                SimpleRepositoryModel m = new SimpleRepositoryModel();
                m.setRepositoryId(integer(c, "repository_id"));
                m.setRepositoryName(string(c, "repository_name"));
                list.add(m);
            }
        } finally {
            c.close();
        }
        return list;
    }

    public synchronized SimpleRepositoryPositionModel queryRepositoryPositionModel(String positionId, String scmId) {
        // Positions are looked up in the whole group, not only the current repository.
        return queryPosition("repository_position_id = ?", positionId, scmId);
    }

    /**
     * 按扫描的库位编码查询库位
     */
    public synchronized SimpleRepositoryPositionModel queryRepositoryPositionModelByCode(String code, String scmId) {
        // Finds the position whose stored code equals the scanned text exactly.
        return queryPosition("code = ?", code, scmId);
    }

    private SimpleRepositoryPositionModel queryPosition(String where, String value, String scmId) {
        // where is one of two fixed clauses from the callers; only values are bound.
        Cursor c = query("SELECT * FROM repository_position WHERE " + where + " AND scm_id = ? LIMIT 1", value, scmId);
        try {
            if (!c.moveToFirst()) return null;
            SimpleRepositoryPositionModel m = new SimpleRepositoryPositionModel();
            m.setRepositoryPositionId(integer(c, "repository_position_id"));
            m.setCode(string(c, "code"));
            m.setName(string(c, "name"));
            return m;
        } finally {
            c.close();
        }
    }

    // ================================ 运输单、合并出库单 ================================

    /**
     * 保存下载的运输单；已有的运输单保留本地状态
     */
    public synchronized void addTransportBills(List<SimpleRepositoryTransportModel> list, String scmId) {
        // A null list changes nothing; the rest runs in one transaction.
        if (list == null) return;
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (SimpleRepositoryTransportModel m : list) {
                ContentValues cv = new ContentValues();
                cv.put("scm_id", scmId);
                cv.put("transport_bill_id", m.getRepositoryTransportId());
                cv.put("transport_no", m.getTransportNumber());
                cv.put("logistics_company", m.getLogisticsName());
                cv.put("driver_name", m.getLogisticsDriver());
                cv.put("driver_phone", m.getLogisticsCarPhone());
                cv.put("drive_date", m.getDriveDate());
                cv.put("car_no", m.getLogisticsCarNo());
                cv.put("ton", m.getTon());
                cv.put("repository_transport_bill_no", m.getRepositoryTransportBillNo());
                cv.put("pickup_number", m.getPickupNumber());
                cv.put("site_number", m.getSiteNumber());
                // Transport bills are keyed by group and transport number; an existing row is
                // updated without touching its status.
                if (db.update("transport_bill", cv, "scm_id = ? AND transport_no = ?", new String[]{arg(scmId), arg(m.getTransportNumber())}) == 0) {
                    // status is set only on insert, from the downloaded state or "1" when it has
                    // none.
                    cv.put("status", m.getState() != null ? m.getState().toString() : "1");
                    db.insert("transport_bill", null, cv);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 查询运输单，keyword为空时查询全部，否则按运输单号模糊查询
     */
    public synchronized List<TransportBillModel> queryTransportBills(String scmId, String keyword) {
        // A null or empty keyword lists all of the group's bills; otherwise % and _ typed in the
        // keyword also act as LIKE wildcards. Newest drive date comes first.
        Cursor c = keyword == null || keyword.isEmpty()
                ? query("SELECT * FROM transport_bill WHERE scm_id = ? ORDER BY drive_date DESC", scmId)
                : query("SELECT * FROM transport_bill WHERE scm_id = ? AND transport_no LIKE ? ORDER BY drive_date DESC", scmId, "%" + keyword + "%");
        List<TransportBillModel> list = new ArrayList<>();
        try {
            while (c.moveToNext()) list.add(readTransport(c));
        } finally {
            c.close();
        }
        return list;
    }

    public synchronized TransportBillModel queryTransportBill(String transportNo, String scmId) {
        // The first match is returned, or null.
        Cursor c = query("SELECT * FROM transport_bill WHERE transport_no = ? AND scm_id = ? LIMIT 1", transportNo, scmId);
        try {
            return c.moveToFirst() ? readTransport(c) : null;
        } finally {
            c.close();
        }
    }

    public synchronized void updateTransportBillStatus(String transportNo, String scmId, String status) {
        helper.getWritableDatabase().execSQL("UPDATE transport_bill SET status = ? WHERE transport_no = ? AND scm_id = ?",
                new Object[]{status, transportNo, scmId});
    }

    public synchronized void deleteTransportBill(String transportNo, String scmId) {
        helper.getWritableDatabase().delete("transport_bill", "transport_no = ? AND scm_id = ?", new String[]{arg(transportNo), arg(scmId)});
    }

    /**
     * 新建合并出库单，返回行号，失败时返回-1
     */
    public synchronized long insertMergeOutBill(MergeOutBillModel m) {
        ContentValues cv = new ContentValues();
        cv.put("scm_id", m.scmId);
        cv.put("merge_bill_no", m.mergeBillNo);
        cv.put("status", m.status);
        cv.put("table_count", m.tableCount);
        cv.put("item_count", m.itemCount);
        cv.put("total_count", m.totalCount);
        cv.put("create_by", m.createBy);
        cv.put("create_date", m.createDate);
        cv.put("update_date", m.updateDate);
        cv.put("memo", m.memo);
        cv.put("type", m.type);
        // Returns the new rowid, which for this table is the merge_bill_id, or -1 when the insert
        // fails.
        return helper.getWritableDatabase().insert("merge_out_bill", null, cv);
    }

    public synchronized MergeOutBillModel queryMergeOutBill(String mergeBillNo, String scmId) {
        List<MergeOutBillModel> list = queryMergeBills("SELECT * FROM merge_out_bill WHERE merge_bill_no = ? AND scm_id = ?", mergeBillNo, scmId);
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized List<MergeOutBillModel> queryMergeOutBills(String scmId) {
        return queryMergeBills("SELECT * FROM merge_out_bill WHERE scm_id = ? ORDER BY create_date DESC", scmId);
    }

    public synchronized void updateMergeBillStatus(String mergeBillNo, String scmId, String status) {
        // update_date is set to the current time on every status change.
        helper.getWritableDatabase().execSQL("UPDATE merge_out_bill SET status = ?, update_date = ? WHERE merge_bill_no = ? AND scm_id = ?",
                new Object[]{status, System.currentTimeMillis(), mergeBillNo, scmId});
    }

    public synchronized void deleteMergeOutBill(String mergeBillNo, String scmId) {
        helper.getWritableDatabase().delete("merge_out_bill", "merge_bill_no = ? AND scm_id = ?", new String[]{arg(mergeBillNo), arg(scmId)});
    }

    /**
     * 保存主单据与出库单的关联（同一关联只保留一条），返回保存的条数，失败时返回-1
     */
    public synchronized long addOutBillRelations(List<OutBillRelationModel> list) {
        // A null list saves nothing and returns 0.
        if (list == null) return 0;
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            long count = 0;
            for (OutBillRelationModel m : list) {
                // Deleting the same relation first keeps one row per group, main bill number, main
                // type and out bill id.
                db.delete("out_bill_relation", "scm_id = ? AND main_bill_no = ? AND main_bill_type = ? AND out_bill_id = ?",
                        new String[]{arg(m.scmId), arg(m.mainBillNo), arg(m.mainBillType), arg(m.outBillId)});
                ContentValues cv = new ContentValues();
                cv.put("scm_id", m.scmId);
                cv.put("main_bill_no", m.mainBillNo);
                cv.put("main_bill_type", m.mainBillType);
                cv.put("out_bill_id", m.outBillId);
                cv.put("out_bill_no", m.outBillNo);
                cv.put("create_by", m.createBy);
                // A missing creation date falls back to the current time.
                cv.put("create_date", m.createDate != null ? m.createDate : System.currentTimeMillis());
                // Returning here skips setTransactionSuccessful, so the finally block rolls back
                // every relation of the batch.
                if (db.insert("out_bill_relation", null, cv) == -1) return -1;
                count++;
            }
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 查询主单据关联的出库单ID
     */
    public synchronized List<String> queryRelatedOutBills(String mainBillNo, int mainBillType, String scmId) {
        List<String> list = new ArrayList<>();
        // Ids come back in insertion order by relation_id, as text.
        Cursor c = query("SELECT out_bill_id FROM out_bill_relation WHERE main_bill_no = ? AND main_bill_type = ? AND scm_id = ? ORDER BY relation_id",
                mainBillNo, String.valueOf(mainBillType), scmId);
        try {
            while (c.moveToNext()) list.add(c.getString(0));
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * 查询出库单（按单号）所在的主单据号，没有时返回null
     */
    public synchronized String queryMergeBillByOutBill(String outBillNo, int mainBillType, String scmId) {
        Cursor c = query("SELECT main_bill_no FROM out_bill_relation WHERE out_bill_no = ? AND main_bill_type = ? AND scm_id = ? LIMIT 1",
                outBillNo, String.valueOf(mainBillType), scmId);
        try {
            // The first matching relation's main bill number, or null.
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    public synchronized void deleteOutBillRelation(String mainBillNo, int mainBillType, String outBillId, String scmId) {
        helper.getWritableDatabase().delete("out_bill_relation", "main_bill_no = ? AND main_bill_type = ? AND out_bill_id = ? AND scm_id = ?",
                new String[]{arg(mainBillNo), String.valueOf(mainBillType), arg(outBillId), arg(scmId)});
    }

    // ================================ 盘点 ================================

    /**
     * 保存下载的盘点单及其明细；已有的明细保留盘点状态、时间和库位
     */
    public synchronized void addStockTakingDetail(RepositoryDetailCheck check) {
        // The check bill and all its items are saved in one transaction.
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            String billId = arg(check.getRepositoryDetailCheckId());
            ContentValues cv = new ContentValues();
            cv.put("repository_detail_check_id", check.getRepositoryDetailCheckId());
            cv.put("scm_id", check.getScmId());
            cv.put("bill_no", check.getRepositoryDetailCheckNo());
            cv.put("content", check.getContent());
            cv.put("remark", check.getRemark());
            cv.put("create_date", check.getCreateDate() == null ? null : check.getCreateDate().getTime());
            // An existing check bill is updated without its state; the downloaded state is used
            // only on insert.
            if (db.update("stock_taking_bill", cv, "repository_detail_check_id = ?", new String[]{billId}) == 0) {
                cv.put("state", check.getState());
                db.insert("stock_taking_bill", null, cv);
            }
            if (check.getRepositoryDetailCheckItemList() != null) {
                for (RepositoryDetailCheckItem item : check.getRepositoryDetailCheckItemList()) {
                    ContentValues iv = stockItemValues(item);
                    // An existing item keeps its local state, check time, checker and position,
                    // since stockItemValues carries none of them; new items start unchecked (0).
                    if (db.update("stock_taking_item", iv, "repository_detail_check_id = ? AND repository_detail_check_item_id = ?",
                            new String[]{billId, arg(item.getRepositoryDetailCheckItemId())}) == 0) {
                        iv.put("state", 0);
                        db.insert("stock_taking_item", null, iv);
                    }
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 添加盘点单中没有的条码
     */
    public synchronized void insertStockTakingDetailItem(RepositoryDetailCheckItem item, int state) {
        // Extra barcodes carry no repository product id, which stockItemValues stores as 0;
        // delStockTakingItem later finds them by that 0.
        ContentValues cv = stockItemValues(item);
        cv.put("check_by", item.getCheckBy());
        cv.put("check_date", item.getCheckDate() == null ? null : item.getCheckDate().getTime());
        cv.put("state", state);
        helper.getWritableDatabase().insert("stock_taking_item", null, cv);
    }

    private ContentValues stockItemValues(RepositoryDetailCheckItem item) {
        ContentValues cv = new ContentValues();
        // The id columns are NOT NULL, and an explicit null would fail even with a default, so
        // null ids are stored as 0.
        cv.put("repository_detail_check_item_id", item.getRepositoryDetailCheckItemId() != null ? item.getRepositoryDetailCheckItemId() : 0);
        cv.put("repository_detail_check_id", item.getRepositoryDetailCheckId());
        cv.put("scm_id", item.getScmId());
        cv.put("repository_product_id", item.getRepositoryProductId() != null ? item.getRepositoryProductId() : 0);
        cv.put("product_id", item.getProductId());
        cv.put("bar_code", item.getBarCode());
        cv.put("product_name", item.getProductName());
        cv.put("brand_name", item.getBrandName());
        cv.put("grade", item.getGrade());
        cv.put("ton", item.getTon());
        cv.put("gram_weight", item.getGramWeight());
        cv.put("product_sku", item.getProductSku());
        cv.put("specification", item.getSpecification());
        cv.put("factory_name", item.getFactoryName());
        cv.put("paper_kind_name", item.getPaperKindName());
        return cv;
    }

    public synchronized StockTakingItemModel queryStockTakingItmeDetail(String billId, String barCode) {
        // With several rows for one barcode, the one with the lowest _id is returned.
        List<StockTakingItemModel> list = queryStockItems("repository_detail_check_id = ? AND bar_code = ?", billId, barCode);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 查询盘点明细，states为逗号分隔的状态
     */
    public synchronized List<StockTakingItemModel> queryStockTakingItemList(String billId, String states) {
        // Same state parsing as queryBillList: for example, "0,1" gives args [billId, "0", "1"]
        // and IN (?,?).
        String[] stateArr = states.split(",");
        String[] args = new String[stateArr.length + 1];
        args[0] = arg(billId);
        for (int i = 0; i < stateArr.length; i++) {
            args[i + 1] = stateArr[i].trim();
        }
        return queryStockItems("repository_detail_check_id = ? AND state IN (" + placeholders(stateArr.length) + ")", args);
    }

    /**
     * 更新盘点明细状态（0未盘，1已盘）、盘点时间、盘点人和库位，有记录被更新时返回true
     */
    public synchronized boolean updateStockTakingBillItemState(String billId, String itemId, String state, String checkDate, String checkBy, Integer positionId, String positionName) {
        ContentValues cv = new ContentValues();
        cv.put("state", state);
        cv.put("check_date", checkDate);
        cv.put("check_by", checkBy);
        cv.put("repository_position_id", positionId);
        cv.put("repository_position_name", positionName);
        // Keyed by check bill id and item id; extra rows all carry item id 0.
        return helper.getWritableDatabase().update("stock_taking_item", cv, "repository_detail_check_id = ? AND repository_detail_check_item_id = ?",
                new String[]{arg(billId), arg(itemId)}) > 0;
    }

    public synchronized void updateStockTakingBillState(String billId, String state) {
        helper.getWritableDatabase().execSQL("UPDATE stock_taking_bill SET state = ? WHERE repository_detail_check_id = ?",
                new Object[]{state, billId});
    }

    /**
     * 按条码删除盘点单外多出的条码
     */
    public synchronized void delStockTakingItem(String barCode) {
        // Only extra rows (repository product id 0) with this barcode are deleted, in any check
        // bill.
        helper.getWritableDatabase().delete("stock_taking_item", "bar_code = ? AND repository_product_id = 0", new String[]{arg(barCode)});
    }

    /**
     * 查询本地盘点单，states为逗号分隔的状态
     */
    public synchronized List<StockTakingBillModel> queryStockTakingBillList(String scmId, String states) {
        // Same state parsing as queryStockTakingItemList, with the group id first.
        String[] stateArr = states.split(",");
        String[] args = new String[stateArr.length + 1];
        args[0] = arg(scmId);
        for (int i = 0; i < stateArr.length; i++) {
            args[i + 1] = stateArr[i].trim();
        }
        List<StockTakingBillModel> list = new ArrayList<>();
        Cursor c = query("SELECT * FROM stock_taking_bill WHERE scm_id = ? AND state IN (" + placeholders(stateArr.length)
                + ") ORDER BY create_date DESC", args);
        try {
            while (c.moveToNext()) {
                StockTakingBillModel m = new StockTakingBillModel();
                m.repositoryDetailCheckId = integer(c, "repository_detail_check_id");
                m.scmId = string(c, "scm_id");
                m.billNo = string(c, "bill_no");
                m.content = string(c, "content");
                m.remark = string(c, "remark");
                // getInt reads a NULL state as 0.
                m.state = c.getInt(c.getColumnIndexOrThrow("state"));
                m.createDate = longValue(c, "create_date");
                list.add(m);
            }
        } finally {
            c.close();
        }
        return list;
    }

    public synchronized void delStockTakingBill(String billId) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Items are deleted before their bill.
        db.delete("stock_taking_item", "repository_detail_check_id = ?", new String[]{arg(billId)});
        db.delete("stock_taking_bill", "repository_detail_check_id = ?", new String[]{arg(billId)});
    }

    // ================================ 读取 ================================

    private RpositoryBillModel queryOneBill(String where, String... args) {
        // LIMIT 1 makes the result the first matching row, or null.
        Cursor c = query("SELECT * FROM bill WHERE " + where + " LIMIT 1", args);
        try {
            return c.moveToFirst() ? readBill(c) : null;
        } finally {
            c.close();
        }
    }

    /**
     * Nullable columns go through the helpers so NULL stays null in the model.
     */
    private RpositoryBillModel readBill(Cursor c) {
        RpositoryBillModel m = new RpositoryBillModel();
        m.repositoryBillId = integer(c, "repository_bill_id");
        m.repositoryBillNo = string(c, "repository_bill_no");
        m.relativeCompanyName = string(c, "relative_company_name");
        m.repositoryId = integer(c, "repository_id");
        m.repositoryName = string(c, "repository_name");
        m.createDate = longValue(c, "create_date");
        m.state = integer(c, "state");
        m.sourceId = integer(c, "source_id");
        m.planAmount = real(c, "plan_amount");
        m.planTon = real(c, "plan_ton");
        m.lockBillState = integer(c, "lock_bill_state");
        m.itemInfo = string(c, "item_info");
        m.transportNumber = string(c, "transport_number");
        m.stockType = integer(c, "stock_type");
        return m;
    }

    private List<RpositoryBillItemModel> queryItems(String where, String... args) {
        List<RpositoryBillItemModel> list = new ArrayList<>();
        // rowid order keeps items in the order they were stored.
        Cursor c = query("SELECT * FROM bill_item WHERE " + where + " ORDER BY rowid", args);
        try {
            while (c.moveToNext()) {
                RpositoryBillItemModel m = new RpositoryBillItemModel();
                m.repositoryBillItemId = integer(c, "repository_bill_item_id");
                m.repositoryBillId = integer(c, "repository_bill_id");
                m.productId = integer(c, "product_id");
                m.productInfo = string(c, "product_info");
                m.productSku = string(c, "product_sku");
                m.productName = string(c, "product_name");
                m.factoryName = string(c, "factory_name");
                m.brandName = string(c, "brand_name");
                m.grade = string(c, "grade");
                m.gramWeight = real(c, "gram_weight");
                m.specification = string(c, "specification");
                // ton is read with getDouble, so a NULL ton comes back as 0.0, not null.
                m.ton = c.getDouble(c.getColumnIndexOrThrow("ton"));
                m.quantity = real(c, "quantity");
                m.quantityUnit = integer(c, "quantity_unit");
                m.planAmount = real(c, "plan_amount");
                m.scanQuantity = c.getDouble(c.getColumnIndexOrThrow("scan_quantity"));
                m.stockType = integer(c, "stock_type");
                m.oldProductInfo = string(c, "old_product_info");
                m.relationRepositoryBillId = integer(c, "relation_repository_bill_id");
                m.relationRepositoryBillNo = string(c, "relation_repository_bill_no");
                m.itemSource = integer(c, "item_source");
                list.add(m);
            }
        } finally {
            c.close();
        }
        return list;
    }

    private List<RpositoryBillItemDetailModel> queryDetails(String where, String... args) {
        List<RpositoryBillItemDetailModel> list = new ArrayList<>();
        // Barcode rows come back in the order they were stored, by _id.
        Cursor c = query("SELECT * FROM bill_item_detail WHERE " + where + " ORDER BY _id", args);
        try {
            while (c.moveToNext()) {
                RpositoryBillItemDetailModel m = new RpositoryBillItemDetailModel();
                m._id = integer(c, "_id");
                m.repositoryBillItemDetailId = integer(c, "repository_bill_item_detail_id");
                m.repositoryBillItemId = integer(c, "repository_bill_item_id");
                m.repositoryBillId = integer(c, "repository_bill_id");
                m.repositoryProductId = integer(c, "repository_product_id");
                m.productId = integer(c, "product_id");
                m.barCode = string(c, "bar_code");
                m.barCodeFactory = string(c, "bar_code_factory");
                m.amountWeight = c.getDouble(c.getColumnIndexOrThrow("amount_weight"));
                m.amountLing = c.getDouble(c.getColumnIndexOrThrow("amount_ling"));
                m.state = c.getInt(c.getColumnIndexOrThrow("state"));
                m.repositoryPositionId = integer(c, "repository_position_id");
                m.repositoryPositionName = string(c, "repository_position_name");
                m.manufactureDate = string(c, "manufacture_date");
                m.remark = string(c, "remark");
                // These columns are read with getInt or getDouble, so NULL reads as 0.
                m.isFull = c.getInt(c.getColumnIndexOrThrow("is_full"));
                m.quantity = c.getDouble(c.getColumnIndexOrThrow("quantity"));
                m.quantityUnit = c.getInt(c.getColumnIndexOrThrow("quantity_unit"));
                m.zhang = real(c, "zhang");
                // bill_type is stored as text and read here as an int.
                m.type = c.getInt(c.getColumnIndexOrThrow("bill_type"));
                list.add(m);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * Column names must match the transport_bill definition in SCHEMA.
     */
    private TransportBillModel readTransport(Cursor c) {
        TransportBillModel m = new TransportBillModel();
        m.scmId = string(c, "scm_id");
        m.transportBillId = integer(c, "transport_bill_id");
        m.transportNo = string(c, "transport_no");
        m.logisticsCompany = string(c, "logistics_company");
        m.driverName = string(c, "driver_name");
        m.driverPhone = string(c, "driver_phone");
        m.driveDate = longValue(c, "drive_date");
        m.carNo = string(c, "car_no");
        m.status = string(c, "status");
        m.createBy = integer(c, "create_by");
        m.createDate = longValue(c, "create_date");
        m.updateDate = longValue(c, "update_date");
        m.memo = string(c, "memo");
        m.ton = c.getDouble(c.getColumnIndexOrThrow("ton"));
        m.repositoryTransportBillNo = string(c, "repository_transport_bill_no");
        m.pickupNumber = integer(c, "pickup_number");
        m.siteNumber = integer(c, "site_number");
        return m;
    }

    private List<MergeOutBillModel> queryMergeBills(String sql, String... args) {
        List<MergeOutBillModel> list = new ArrayList<>();
        Cursor c = query(sql, args);
        try {
            while (c.moveToNext()) {
                // The constructor's arguments follow this order, so a new column must be added in
                // the same place.
                list.add(new MergeOutBillModel(string(c, "scm_id"), integer(c, "merge_bill_id"), string(c, "merge_bill_no"),
                        string(c, "status"), integer(c, "table_count"), integer(c, "item_count"), integer(c, "total_count"),
                        integer(c, "create_by"), longValue(c, "create_date"), longValue(c, "update_date"), string(c, "memo"),
                        integer(c, "type")));
            }
        } finally {
            c.close();
        }
        return list;
    }

    private List<StockTakingItemModel> queryStockItems(String where, String... args) {
        List<StockTakingItemModel> list = new ArrayList<>();
        Cursor c = query("SELECT * FROM stock_taking_item WHERE " + where + " ORDER BY _id", args);
        try {
            while (c.moveToNext()) {
                StockTakingItemModel m = new StockTakingItemModel();
                // The id columns are NOT NULL with default 0, so getInt is enough; 0 marks a row
                // added outside the downloaded check.
                m.repositoryDetailCheckItemId = c.getInt(c.getColumnIndexOrThrow("repository_detail_check_item_id"));
                m.scmId = string(c, "scm_id");
                m.repositoryDetailCheckId = integer(c, "repository_detail_check_id");
                m.repositoryPositionId = integer(c, "repository_position_id");
                m.repositoryPositionName = string(c, "repository_position_name");
                m.productId = integer(c, "product_id");
                m.productName = string(c, "product_name");
                m.brandName = string(c, "brand_name");
                m.grade = string(c, "grade");
                m.ton = c.getDouble(c.getColumnIndexOrThrow("ton"));
                m.gramWeight = c.getDouble(c.getColumnIndexOrThrow("gram_weight"));
                m.productSku = string(c, "product_sku");
                m.specification = string(c, "specification");
                m.factoryName = string(c, "factory_name");
                m.paperKindName = string(c, "paper_kind_name");
                m.repositoryProductId = c.getInt(c.getColumnIndexOrThrow("repository_product_id"));
                m.barCode = string(c, "bar_code");
                m.checkBy = string(c, "check_by");
                m.checkDate = longValue(c, "check_date");
                m.state = c.getInt(c.getColumnIndexOrThrow("state"));
                list.add(m);
            }
        } finally {
            c.close();
        }
        return list;
    }

    // ================================ 工具 ================================

    private Cursor query(String sql, String... args) {
        // Null arguments are replaced in the caller's array, because SQLite binding does not
        // accept null here.
        for (int i = 0; i < args.length; i++) {
            args[i] = arg(args[i]);
        }
        return helper.getReadableDatabase().rawQuery(sql, args);
    }

    private boolean exists(String sql, String... args) {
        Cursor c = query(sql, args);
        try {
            // True when the query returns at least one row.
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /**
     * 查询参数不能为null，null按空串查询
     */
    private static String arg(Object value) {
        // A null becomes empty text, which matches only empty text values and never NULL columns.
        return value == null ? "" : value.toString();
    }

    /**
     * Example: count 3 gives "?,?,?"; a count below 2 gives a single "?".
     */
    private static String placeholders(int count) {
        StringBuilder sb = new StringBuilder("?");
        for (int i = 1; i < count; i++) sb.append(",?");
        return sb.toString();
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException for an unknown column; NULL becomes
     * null instead of 0.
     */
    private static Integer integer(Cursor c, String column) {
        int i = c.getColumnIndexOrThrow(column);
        return c.isNull(i) ? null : c.getInt(i);
    }

    private static Long longValue(Cursor c, String column) {
        int i = c.getColumnIndexOrThrow(column);
        return c.isNull(i) ? null : c.getLong(i);
    }

    private static Double real(Cursor c, String column) {
        int i = c.getColumnIndexOrThrow(column);
        return c.isNull(i) ? null : c.getDouble(i);
    }

    /**
     * getString returns null for a NULL column.
     */
    private static String string(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }
}
