package erp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The ERP stand-in's cutting bills (seed table "repositoryCuttings"): the change-repository (移库)
 * bills, and the other bills the app reads through the same cutting endpoints. A bill has type,
 * isParent, state (1 pending, 2 approved), oldRepositoryId (the repository its stock leaves),
 * newRepositoryId (where approving moves it, if set), items (productId, ton, quantity, quantityUnit)
 * and details (the stock products saved against an item by the scanner).
 */
final class CuttingRoutes {

    /** Fields url_get_cutting_list filters on, each when sent. */
    private static final String[] FILTERS = {"state", "type", "isParent", "oldRepositoryId"};

    private CuttingRoutes() {
    }

    static void register(ErpServer s) {
        s.route(UrlConstant.url_get_cutting_list, r -> list(s, r));
        s.route(UrlConstant.url_get_cutting_detail, r -> detail(s, r));
        s.route(UrlConstant.url_save_cutting_product, r -> save(s, r));
        s.route(UrlConstant.url_audit_cutting, r -> audit(s, r));
    }

    /** [state, type, isParent, oldRepositoryId, lastSearchDate] -> obj = [bill header]. */
    private static JSONObject list(ErpServer s, ErpServer.Req r) {
        Long since = ErpServer.millis(r.param("lastSearchDate"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject bill : s.rows("repositoryCuttings")) {
            boolean match = s.scmOfRepository(bill.get("oldRepositoryId")) == r.scmId()
                    && (since == null || ErpServer.millis(bill.getString(bill.containsKey("updateDate") ? "updateDate" : "createDate")) >= since);
            for (String field : FILTERS) {
                match &= r.param(field) == null || r.param(field).equals(bill.getString(field));
            }
            if (match) list.add(header(s, bill));
        }
        return ErpServer.ok(list);
    }

    /**
     * repositoryCuttingId or repositoryCuttingNo [, oldRepositoryId] -> obj {repositoryCutting, itemSumList,
     * repositoryProductList (the stock of the items' products in the bill's repository)}.
     */
    private static JSONObject detail(ErpServer s, ErpServer.Req r) {
        JSONObject bill = bill(s, r);
        if (bill == null) return ErpServer.fail("单据不存在");
        if (r.param("oldRepositoryId") != null && !r.param("oldRepositoryId").equals(bill.getString("oldRepositoryId"))) {
            return ErpServer.fail("该单据不属于当前仓库");
        }
        List<JSONObject> items = new ArrayList<>();
        List<JSONObject> products = new ArrayList<>();
        for (JSONObject item : list(bill, "items")) {
            JSONObject v = new JSONObject(true);
            JSONObject p = s.productScm(item.get("productId"));
            v.putAll(item);
            v.put("repositoryCuttingId", bill.get("repositoryCuttingId"));
            v.put("productSku", p.get("productSku"));
            v.put("specification", p.get("specification"));
            v.put("productInfo", s.productInfo(item.get("productId")));
            items.add(v);
            for (JSONObject product : s.rows("repositoryProducts")) {
                if (!Boolean.FALSE.equals(product.getBoolean("inStock")) && product.get("productId").equals(item.get("productId"))
                        && product.get("repositoryId").equals(bill.get("oldRepositoryId"))) {
                    products.add(s.productView(product));
                }
            }
        }
        JSONObject header = header(s, bill);
        header.put("repositoryCuttingItemList", items);
        JSONObject obj = new JSONObject(true);
        obj.put("repositoryCutting", header);
        obj.put("itemSumList", items);
        obj.put("repositoryProductList", products);
        return ErpServer.ok(obj);
    }

    /**
     * repositoryCuttingId, repositoryCuttingDetailJson ([{repositoryCuttingItemId, repositoryProductId, ...}])
     * -> these stock products become the pending bill's details, each under its item.
     */
    private static JSONObject save(ErpServer s, ErpServer.Req r) {
        JSONObject bill = bill(s, r);
        if (bill == null) return ErpServer.fail("单据不存在");
        if (bill.getIntValue("state") != 1) return ErpServer.fail("单据状态已改变，无法提交");
        JSONArray uploaded = JSON.parseArray(r.param("repositoryCuttingDetailJson"));
        if (uploaded == null || uploaded.isEmpty()) return ErpServer.fail("没有扫码的产品");
        JSONArray details = new JSONArray();
        for (int i = 0; i < uploaded.size(); i++) {
            JSONObject up = uploaded.getJSONObject(i);
            JSONObject item = null;
            for (JSONObject it : list(bill, "items")) {
                if (it.getString("repositoryCuttingItemId").equals(up.getString("repositoryCuttingItemId"))) item = it;
            }
            if (item == null) return ErpServer.fail("单据明细不存在：" + up.get("repositoryCuttingItemId"));
            JSONObject product = s.find("repositoryProducts", "repositoryProductId", up.get("repositoryProductId"));
            if (product == null || Boolean.FALSE.equals(product.getBoolean("inStock"))
                    || !product.get("repositoryId").equals(bill.get("oldRepositoryId"))) {
                return ErpServer.fail("产品不在库：" + up.get("repositoryProductId"));
            }
            if (!product.get("productId").equals(item.get("productId"))) {
                return ErpServer.fail("条码" + product.getString("barCode") + "与单据商品不符");
            }
            JSONObject d = new JSONObject(true);
            d.putAll(up);
            d.put("repositoryCuttingDetailId", bill.getIntValue("repositoryCuttingId") * 1000 + i + 1);
            d.put("repositoryCuttingId", bill.get("repositoryCuttingId"));
            d.put("productId", product.get("productId"));
            d.put("barCode", product.get("barCode"));
            details.add(d);
        }
        bill.put("details", details);
        bill.put("updateDate", ErpServer.now());
        return ErpServer.ok(null);
    }

    /**
     * repositoryCuttingId, state (2 approves), auditMemo -> the pending bill becomes approved and its
     * detail products move to newRepositoryId (when the bill has one); obj = the bill with
     * repositoryCuttingDetailList.
     */
    private static JSONObject audit(ErpServer s, ErpServer.Req r) {
        JSONObject bill = bill(s, r);
        if (bill == null) return ErpServer.fail("单据不存在");
        if (bill.getIntValue("state") != 1) return ErpServer.fail("单据状态已改变，无法审核");
        if (!"2".equals(r.param("state"))) return ErpServer.fail("审核状态有误");
        if (list(bill, "details").isEmpty()) return ErpServer.fail("单据没有扫码明细，无法审核");
        bill.put("state", 2);
        bill.put("auditMemo", r.param("auditMemo"));
        bill.put("updateDate", ErpServer.now());
        for (JSONObject d : list(bill, "details")) {
            JSONObject product = s.find("repositoryProducts", "repositoryProductId", d.get("repositoryProductId"));
            if (bill.get("newRepositoryId") != null) {
                product.put("repositoryId", bill.get("newRepositoryId"));
                product.remove("repositoryPositionId");
            }
            if (bill.getIntValue("type") == OutboundRoutes.TRUE_SEND_TYPE) OutboundRoutes.cut(s, bill, d, product);
        }
        JSONObject obj = header(s, bill);
        obj.put("repositoryCuttingDetailList", list(bill, "details"));
        return ErpServer.ok(obj);
    }

    /** The bill without items and details, as the app's SimpleRepositoryCutting reads it. */
    private static JSONObject header(ErpServer s, JSONObject bill) {
        JSONObject v = new JSONObject(true);
        v.putAll(bill);
        v.remove("items");
        v.remove("details");
        v.put("createDate", ErpServer.millis(bill.getString("createDate")));
        List<String> info = new ArrayList<>();
        for (JSONObject item : list(bill, "items")) info.add(s.productInfo(item.get("productId")));
        v.put("productInfo", String.join(",", info));
        return v;
    }

    /** The bill named by repositoryCuttingId or repositoryCuttingNo, if it belongs to the session's company. */
    private static JSONObject bill(ErpServer s, ErpServer.Req r) {
        String id = r.param("repositoryCuttingId");
        JSONObject bill = id != null ? s.find("repositoryCuttings", "repositoryCuttingId", id)
                : s.find("repositoryCuttings", "repositoryCuttingNo", r.param("repositoryCuttingNo"));
        return bill != null && s.scmOfRepository(bill.get("oldRepositoryId")) == r.scmId() ? bill : null;
    }

    /** The rows of a nested array, live (made when missing). */
    private static List<JSONObject> list(JSONObject owner, String key) {
        JSONArray array = owner.getJSONArray(key);
        if (array == null) owner.put(key, array = new JSONArray());
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) rows.add(array.getJSONObject(i));
        return rows;
    }
}
