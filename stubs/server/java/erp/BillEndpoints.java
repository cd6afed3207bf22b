package erp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * The ERP stand-in's repository bills, shared by the in, write-code, out, out-approve, out-pass and
 * produce-out screens: list, detail, save, approve, scan-state update, barcode replacement, and the
 * purchase order an in bill comes from.
 * A seed bill (table "bills") has type (1 in, 2 out), source (1 sales/purchase, 2 transfer, 4 produce),
 * state (1 pending, 2 approved, 3 rejected), scanState (1 not scanned, 2 scanned) and items, each with
 * its details (one barcode each, from a stock product or written by the scanner; state 1 = scanned).
 */
final class BillEndpoints {

    /** Fields url_get_bill_list filters on, each when sent. */
    private static final String[] FILTERS = {"state", "type", "source", "scanState", "repositoryId", "repositoryBillNo", "mergeNumber"};
    /** Fields of an uploaded detail that a save keeps. */
    private static final String[] DETAIL_FIELDS = {"repositoryProductId", "productId", "barCode", "barCodeFactory", "amountWeight",
            "amountLing", "repositoryPositionId", "repositoryPositionName", "manufactureDate", "remark", "isFull"};

    private BillEndpoints() {
    }

    static void register(ErpServer s) {
        s.route(UrlConstant.url_get_bill_list, r -> list(s, r));
        s.route(UrlConstant.url_get_bill_detial, r -> detail(s, r));
        s.route(UrlConstant.url_save_bill, r -> save(s, r, 1));
        s.route(UrlConstant.url_bill_scan_state_update, r -> save(s, r, 2));
        s.route(UrlConstant.url_approve_bill, r -> approve(s, r));
        s.route(UrlConstant.url_replace_barcode_by_billItemDetailId, r -> replaceBarCode(s, r));
        s.route(UrlConstant.url_get_purchase_order_detail, r -> purchaseOrder(s, r));
    }

    /** [state, type, source, scanState, repositoryId, repositoryBillNo, mergeNumber, lastSearchDate] -> obj = [bill header]. */
    private static JSONObject list(ErpServer s, ErpServer.Req r) {
        Long since = ErpServer.millis(r.param("lastSearchDate"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject bill : s.rows("bills")) {
            boolean match = s.scmOfRepository(bill.get("repositoryId")) == r.scmId()
                    && (since == null || ErpServer.millis(bill.getString(bill.containsKey("updateDate") ? "updateDate" : "createDate")) >= since);
            for (String field : FILTERS) {
                match &= r.param(field) == null || r.param(field).equals(bill.getString(field));
            }
            if (match) list.add(header(s, bill));
        }
        return ErpServer.ok(list);
    }

    /** repositoryBillId or repositoryBillNo [, source, repositoryId] -> obj {repositoryBill, repositoryProductList}. */
    static JSONObject detail(ErpServer s, ErpServer.Req r) {
        JSONObject bill = bill(s, r);
        if (bill == null) return ErpServer.fail("单据不存在");
        if (r.param("source") != null && !r.param("source").equals(bill.getString("source"))) return ErpServer.fail("单据类型不符");
        if (r.param("repositoryId") != null && !r.param("repositoryId").equals(bill.getString("repositoryId"))) {
            return ErpServer.fail("该单据不属于当前仓库");
        }
        JSONObject full = header(s, bill);
        List<JSONObject> items = new ArrayList<>();
        List<JSONObject> details = new ArrayList<>();
        List<JSONObject> products = new ArrayList<>();
        Set<Object> productIds = new HashSet<>();
        for (JSONObject item : list(bill, "items")) {
            items.add(itemView(s, bill, item));
            for (JSONObject d : list(item, "details")) details.add(detailView(s, bill, item, d));
            productIds.add(item.get("productId"));
        }
        for (JSONObject p : s.rows("repositoryProducts")) {
            if (!Boolean.FALSE.equals(p.getBoolean("inStock")) && productIds.contains(p.get("productId"))
                    && p.get("repositoryId").equals(bill.get("repositoryId"))) {
                products.add(s.productView(p));
            }
        }
        full.put("repositoryBillItemList", items);
        full.put("repositoryBillItemDetailList", details);
        JSONObject obj = new JSONObject(true);
        obj.put("repositoryBill", full);
        obj.put("repositoryProductList", products);
        return ErpServer.ok(obj);
    }

    /**
     * type, repositoryBillId, repositoryId, operateDate, itemListJSON ([item with map.itemDetailArr = its
     * scanned or written details]) -> keeps those details as scanned and marks the bill scanned.
     * url_save_bill takes a pending bill (state 1), url_bill_scan_state_update an approved one (state 2).
     */
    private static JSONObject save(ErpServer s, ErpServer.Req r, int billState) {
        JSONObject bill = bill(s, r);
        if (bill == null) return ErpServer.fail("单据不存在");
        if (r.param("type") != null && !r.param("type").equals(bill.getString("type"))) return ErpServer.fail("单据类型不符");
        if (bill.getIntValue("state") != billState) return ErpServer.fail("单据状态已改变，无法提交");
        JSONArray uploaded = JSON.parseArray(r.param("itemListJSON"));
        if (uploaded == null) return ErpServer.fail("没有要提交的明细");
        for (int i = 0; i < uploaded.size(); i++) {
            Object itemId = uploaded.getJSONObject(i).get("repositoryBillItemId");
            if (itemId != null && item(bill, itemId) == null) return ErpServer.fail("单据明细不存在：" + itemId);
        }
        for (int i = 0; i < uploaded.size(); i++) {
            JSONObject in = uploaded.getJSONObject(i);
            Object itemId = in.get("repositoryBillItemId");
            JSONObject item = itemId != null ? item(bill, itemId) : addedItem(bill, in.get("productId"));
            if (item == null) {
                item = new JSONObject(true);
                item.put("repositoryBillItemId", nextId(s, "repositoryBillItemId"));
                for (String f : new String[]{"productId", "ton", "quantity", "quantityUnit", "planAmount", "stockType"}) item.put(f, in.get(f));
                item.put("amount", in.get("planAmount"));
                item.put("itemSource", 1);
                array(bill, "items").add(item);
            }
            JSONObject map = in.getJSONObject("map");
            JSONArray scanned = map == null ? null : map.getJSONArray("itemDetailArr");
            for (int j = 0; scanned != null && j < scanned.size(); j++) {
                JSONObject up = scanned.getJSONObject(j);
                JSONObject d = findDetail(s, bill, up.get("repositoryBillItemDetailId"), up.getString("barCode"));
                if (d == null) {
                    d = new JSONObject(true);
                    d.put("repositoryBillItemDetailId", nextId(s, "repositoryBillItemDetailId"));
                    array(item, "details").add(d);
                }
                for (String f : DETAIL_FIELDS) {
                    if (up.get(f) != null) d.put(f, up.get(f));
                }
                d.put("state", 1);
            }
        }
        bill.put("scanState", 2);
        bill.put("operateDate", r.param("operateDate"));
        bill.put("updateDate", ErpServer.now());
        return ErpServer.ok(null);
    }

    /**
     * repositoryBillId, state (3 rejects, otherwise approves), auditMemo -> a pending bill becomes approved
     * (state 2) or rejected (3). Approving moves its scanned details into stock (in) or out of it (out).
     */
    private static JSONObject approve(ErpServer s, ErpServer.Req r) {
        JSONObject bill = bill(s, r);
        if (bill == null) return ErpServer.fail("单据不存在");
        if (bill.getIntValue("state") != 1) return ErpServer.fail("单据状态已改变，无法审核");
        boolean pass = !"3".equals(r.param("state"));
        bill.put("state", pass ? 2 : 3);
        bill.put("auditMemo", r.param("auditMemo"));
        bill.put("updateDate", ErpServer.now());
        boolean in = bill.getIntValue("type") == 1;
        for (JSONObject item : pass ? list(bill, "items") : List.<JSONObject>of()) {
            for (JSONObject d : list(item, "details")) {
                if (d.getIntValue("state") != 1) continue;
                JSONObject v = detailView(s, bill, item, d);
                JSONObject product = s.find("repositoryProducts", "barCode", v.get("barCode"));
                if (product == null && in) {
                    product = new JSONObject(true);
                    product.put("repositoryProductId", s.nextId("repositoryProducts", "repositoryProductId"));
                    product.put("productId", v.get("productId"));
                    product.put("barCode", v.get("barCode"));
                    product.put("ton", v.get("amountWeight"));
                    product.put("ling", v.get("amountLing"));
                    product.put("manufactureDate", v.get("manufactureDate"));
                    product.put("memo", v.get("remark"));
                    product.put("createDate", ErpServer.now());
                    s.data.getJSONArray("repositoryProducts").add(product);
                    d.put("repositoryProductId", product.get("repositoryProductId"));
                }
                if (product == null) continue;
                product.put("inStock", in);
                if (in) {
                    product.put("repositoryId", bill.get("repositoryId"));
                    if (v.get("repositoryPositionId") != null) product.put("repositoryPositionId", v.get("repositoryPositionId"));
                }
            }
        }
        return ErpServer.ok(null);
    }

    /**
     * repositoryBillItemDetailId, oldRepositoryProductId, oldBarCode, repositoryProductId, barCode -> the
     * detail takes the other stock product of the same kind in place of its barcode.
     */
    private static JSONObject replaceBarCode(ErpServer s, ErpServer.Req r) {
        String barCode = r.param("barCode");
        for (JSONObject bill : s.rows("bills")) {
            if (s.scmOfRepository(bill.get("repositoryId")) != r.scmId()) continue;
            for (JSONObject item : list(bill, "items")) {
                for (JSONObject d : list(item, "details")) {
                    if (!String.valueOf(d.get("repositoryBillItemDetailId")).equals(r.param("repositoryBillItemDetailId"))) continue;
                    JSONObject old = detailView(s, bill, item, d);
                    if (!Objects.equals(old.getString("barCode"), r.param("oldBarCode"))) return ErpServer.fail("原条码不符");
                    JSONObject product = s.find("repositoryProducts", "repositoryProductId", r.param("repositoryProductId"));
                    if (product == null || !product.getString("barCode").equals(barCode)) return ErpServer.fail("条码不存在：" + barCode);
                    if (!product.get("productId").equals(old.get("productId"))) return ErpServer.fail("商品不一致，不能替换");
                    for (JSONObject other : s.rows("bills")) {
                        boolean open = other == bill || other.getIntValue("state") == 1 && other.get("type").equals(bill.get("type"));
                        if (open && findDetail(s, other, null, barCode) != null) {
                            return ErpServer.fail("条码" + barCode + "已在单据" + other.getString("repositoryBillNo") + "中");
                        }
                    }
                    for (String f : new String[]{"barCode", "amountWeight", "amountLing", "repositoryPositionId", "repositoryPositionName", "manufactureDate"}) {
                        d.remove(f);
                    }
                    d.put("repositoryProductId", product.get("repositoryProductId"));
                    bill.put("updateDate", ErpServer.now());
                    return ErpServer.envelope(1, "替换成功", null, null);
                }
            }
        }
        return ErpServer.fail("单据明细不存在");
    }

    /** purchaseOrderId -> obj = [PurchaseOrderItem], sum = PurchaseOrder {purchaseOrderId, orderNo, sellerCompanyName}. */
    private static JSONObject purchaseOrder(ErpServer s, ErpServer.Req r) {
        JSONObject order = s.find("purchaseOrders", "purchaseOrderId", r.param("purchaseOrderId"));
        if (order == null || order.getIntValue("scmId") != r.scmId()) return ErpServer.fail("采购单不存在");
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject item : list(order, "items")) {
            JSONObject v = new JSONObject(true);
            v.putAll(s.productScm(item.get("productId")));
            v.putAll(item);
            v.put("purchaseOrderId", order.get("purchaseOrderId"));
            v.put("scmId", order.get("scmId"));
            items.add(v);
        }
        JSONObject sum = new JSONObject(true);
        sum.putAll(order);
        sum.remove("items");
        return ErpServer.ok(items, sum);
    }

    // ---------------------------------------------------------------- views of a seed bill

    /** The bill without items, as the app's SimpleRepositoryBillModel reads it. */
    private static JSONObject header(ErpServer s, JSONObject bill) {
        JSONObject v = new JSONObject(true);
        v.putAll(bill);
        v.remove("items");
        v.put("createDate", ErpServer.millis(bill.getString("createDate")));
        v.put("repositoryName", s.find("repositories", "repositoryId", bill.get("repositoryId")).get("repositoryName"));
        double ton = 0;
        int amount = 0;
        List<String> info = new ArrayList<>();
        for (JSONObject item : list(bill, "items")) {
            ton += item.getDoubleValue("ton");
            amount += item.getIntValue("amount");
            JSONObject p = s.productScm(item.get("productId"));
            info.add(p.getString("productName") + " " + p.getString("gramWeight") + "g " + p.getString("specification") + " ×" + item.getIntValue("amount") + "件");
        }
        ton = Math.round(ton * 100000) / 100000.0;
        v.put("ton", ton);
        v.put("planTon", ton);
        v.put("planAmount", amount);
        v.putIfAbsent("itemInfo", String.join(",", info));
        return v;
    }

    private static JSONObject itemView(ErpServer s, JSONObject bill, JSONObject item) {
        JSONObject v = new JSONObject(true);
        v.putAll(item);
        v.remove("details");
        v.put("repositoryBillId", bill.get("repositoryBillId"));
        v.put("scmId", s.scmOfRepository(bill.get("repositoryId")));
        v.put("productScm", s.productScm(item.get("productId")));
        v.put("productInfo", s.productInfo(item.get("productId")));
        v.putIfAbsent("quantity", item.get("ton"));
        v.putIfAbsent("quantityUnit", 1);
        v.put("planAmount", item.getInteger("amount"));
        double scanned = 0;
        for (JSONObject d : list(item, "details")) scanned += d.getIntValue("state") == 1 ? 1 : 0;
        v.put("scanQuantity", scanned);
        v.put("hasDetail", !list(item, "details").isEmpty());
        return v;
    }

    /** A detail: its stock product's barcode, weight and position, overlaid by what the scanner saved. */
    private static JSONObject detailView(ErpServer s, JSONObject bill, JSONObject item, JSONObject d) {
        JSONObject v = new JSONObject(true);
        v.put("repositoryBillId", bill.get("repositoryBillId"));
        v.put("repositoryBillItemId", item.get("repositoryBillItemId"));
        v.put("scmId", s.scmOfRepository(bill.get("repositoryId")));
        v.put("productId", item.get("productId"));
        v.put("state", 0);
        JSONObject product = s.find("repositoryProducts", "repositoryProductId", d.get("repositoryProductId"));
        if (product != null) {
            v.put("barCode", product.get("barCode"));
            v.put("amountWeight", product.get("ton"));
            v.put("amountLing", product.get("ling"));
            v.put("repositoryPositionId", product.get("repositoryPositionId"));
            v.put("manufactureDate", product.get("manufactureDate"));
        }
        v.putAll(d);
        JSONObject position = s.find("positions", "repositoryPositionId", v.get("repositoryPositionId"));
        if (position != null) {
            v.put("repositoryPositionName", position.get("name"));
            v.put("repositoryPosition", position);
        }
        return v;
    }

    // ---------------------------------------------------------------- lookups

    /** The bill named by repositoryBillId or repositoryBillNo, if it belongs to the session's company. */
    private static JSONObject bill(ErpServer s, ErpServer.Req r) {
        String id = r.param("repositoryBillId");
        JSONObject bill = id != null ? s.find("bills", "repositoryBillId", id) : s.find("bills", "repositoryBillNo", r.param("repositoryBillNo"));
        return bill != null && s.scmOfRepository(bill.get("repositoryId")) == r.scmId() ? bill : null;
    }

    private static JSONObject item(JSONObject bill, Object itemId) {
        for (JSONObject item : list(bill, "items")) {
            if (itemId != null && String.valueOf(itemId).equals(item.getString("repositoryBillItemId"))) return item;
        }
        return null;
    }

    /** The item that an earlier save added to the bill for the product (itemSource 1), or null. */
    private static JSONObject addedItem(JSONObject bill, Object productId) {
        for (JSONObject item : list(bill, "items")) {
            if (item.getIntValue("itemSource") == 1 && String.valueOf(productId).equals(item.getString("productId"))) return item;
        }
        return null;
    }

    /** The bill's detail with that id, else the one with that barcode. */
    private static JSONObject findDetail(ErpServer s, JSONObject bill, Object detailId, String barCode) {
        for (JSONObject item : list(bill, "items")) {
            for (JSONObject d : list(item, "details")) {
                if (detailId != null && String.valueOf(detailId).equals(d.getString("repositoryBillItemDetailId"))
                        || barCode != null && barCode.equals(detailView(s, bill, item, d).getString("barCode"))) {
                    return d;
                }
            }
        }
        return null;
    }

    /** One above the largest item or detail id (field) of all bills. */
    private static int nextId(ErpServer s, String field) {
        int max = 0;
        for (JSONObject bill : s.rows("bills")) {
            for (JSONObject item : list(bill, "items")) {
                max = Math.max(max, item.getIntValue(field));
                for (JSONObject d : list(item, "details")) max = Math.max(max, d.getIntValue(field));
            }
        }
        return max + 1;
    }

    /** A nested array, made when missing. */
    private static JSONArray array(JSONObject owner, String key) {
        JSONArray array = owner.getJSONArray(key);
        if (array == null) owner.put(key, array = new JSONArray());
        return array;
    }

    /** The rows of a nested array, live. */
    private static List<JSONObject> list(JSONObject owner, String key) {
        JSONArray array = array(owner, key);
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) rows.add(array.getJSONObject(i));
        return rows;
    }
}
