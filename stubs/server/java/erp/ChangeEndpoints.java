/*
 * Registers five routes on the ErpServer that read and change its in-memory tables in place:
 * moving stock products to a position, listing and showing stock-taking bills, submitting counts,
 * and correcting one product's amount. Every handler only acts on rows whose repository or bill
 * belongs to the session's scmId. changePosition checks every product before it moves any, so a
 * failure leaves all of them unchanged. submitCheck marks the bill items whose
 * repositoryDetailCheckItemId matches a row, keeps the barcodes of unmatched rows once each as
 * extras, and derives the counts before setting state 3. After that, checkDetail and a second
 * submit refuse the bill. nested creates an items array that is missing, so the counts see an
 * empty bill instead of null.
 */
package erp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The ERP stand-in's change of position (移位) and stock taking (盘点). Seed table "detailChecks": the
 * stock-taking bills (repositoryDetailCheckId, repositoryDetailCheckNo, scmId, content, state 1 open /
 * 3 submitted, createDate, items [{repositoryDetailCheckItemId, repositoryProductId}]); a submitted bill
 * keeps what was counted on its items and its extra barcodes. Single-product corrections are logged in
 * "productChecks".
 */
final class ChangeEndpoints {

    static final String url_batch_change_position = "app/product/position/change";
    static final String url_get_repository_detail_check_list = "app/check/list";
    static final String url_get_repository_detail_check_detail = "app/check/detail";
    static final String url_save_detail_check_list = "app/check/list/save";
    static final String url_save_repository_detail_check = "app/check/save";

    private ChangeEndpoints() {
    }

    static void register(ErpServer s) {
        s.route(url_batch_change_position, r -> changePosition(s, r));
        s.route(url_get_repository_detail_check_list, r -> checks(s, r));
        s.route(url_get_repository_detail_check_detail, r -> checkDetail(s, r));
        s.route(url_save_detail_check_list, r -> submitCheck(s, r));
        s.route(url_save_repository_detail_check, r -> correctProduct(s, r));
    }

    /** repositoryProductIds ("5,7"), repositoryPositionId -> the products move to the position (all or none). */
    private static JSONObject changePosition(ErpServer s, ErpServer.Req r) {
        JSONObject position = s.find("positions", "repositoryPositionId", r.param("repositoryPositionId"));
        if (position == null || s.scmOfRepository(position.get("repositoryId")) != r.scmId()) return ErpServer.fail("库位不存在");
        List<JSONObject> products = new ArrayList<>();
        for (String id : String.valueOf(r.param("repositoryProductIds")).split(",")) {
            JSONObject product = s.find("repositoryProducts", "repositoryProductId", id);
            if (product == null || Boolean.FALSE.equals(product.getBoolean("inStock")) || s.scmOfRepository(product.get("repositoryId")) != r.scmId()) {
                return ErpServer.fail("商品不存在或不在库：" + id);
            }
            if (!product.get("repositoryId").equals(position.get("repositoryId"))) {
                return ErpServer.fail("商品" + product.get("barCode") + "不在库位" + position.get("name") + "所在的仓库");
            }
            products.add(product);
        }
        for (JSONObject product : products) product.put("repositoryPositionId", position.get("repositoryPositionId"));
        return ErpServer.envelope(1, "库位调整成功", null, null);
    }

    /** [state] -> obj = the company's stock-taking bills (RepositoryDetailCheck, without items). */
    private static JSONObject checks(ErpServer s, ErpServer.Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject bill : s.rows("detailChecks")) {
            if (bill.getIntValue("scmId") == r.scmId() && (r.param("state") == null || r.param("state").equals(bill.getString("state")))) {
                list.add(header(bill));
            }
        }
        return ErpServer.ok(list);
    }

    /** repositoryDetailCheckId -> obj = the open bill with its items (repositoryDetailCheckItemList). */
    private static JSONObject checkDetail(ErpServer s, ErpServer.Req r) {
        JSONObject bill = bill(s, r);
        if (bill == null) return ErpServer.fail("盘点单不存在");
        if (bill.getIntValue("state") != 1) return ErpServer.fail("盘点单已提交，无需再盘点");
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject item : nested(bill, "items")) {
            JSONObject product = s.find("repositoryProducts", "repositoryProductId", item.get("repositoryProductId"));
            JSONObject v = new JSONObject(true);
            v.putAll(s.productScm(product.get("productId")));
            v.putAll(item);
            v.put("repositoryDetailCheckId", bill.get("repositoryDetailCheckId"));
            v.put("scmId", bill.get("scmId"));
            v.put("barCode", product.get("barCode"));
            v.put("ton", product.get("ton"));
            items.add(v);
        }
        JSONObject v = header(bill);
        v.put("repositoryDetailCheckItemList", items);
        return ErpServer.ok(v);
    }

    /**
     * repositoryDetailCheckId, detailCheckListJson (the counted rows: bill items by repositoryDetailCheckItemId,
     * extra barcodes with item id 0) -> the counts are kept and the bill is submitted for audit (state 3).
     */
    private static JSONObject submitCheck(ErpServer s, ErpServer.Req r) {
        JSONObject bill = bill(s, r);
        if (bill == null) return ErpServer.fail("盘点单不存在");
        if (bill.getIntValue("state") != 1) return ErpServer.fail("盘点单已提交，请勿重复提交");
        JSONArray rows = r.param("detailCheckListJson") == null ? new JSONArray() : JSON.parseArray(r.param("detailCheckListJson"));
        JSONArray extras = new JSONArray();
        for (int i = 0; i < rows.size(); i++) {
            JSONObject row = rows.getJSONObject(i);
            JSONObject item = null;
            for (JSONObject it : nested(bill, "items")) {
                if (it.getString("repositoryDetailCheckItemId").equals(row.getString("repositoryDetailCheckItemId"))) item = it;
            }
            if (item != null) {
                item.put("checkDate", row.get("checkDate"));
                item.put("repositoryPositionIdNew", row.get("repositoryPositionIdNew"));
                item.put("checked", true);
            } else if (!extras.contains(row.getString("barCode"))) {
                extras.add(row.getString("barCode"));
            }
        }
        int counted = 0;
        for (JSONObject it : nested(bill, "items")) if (it.getBooleanValue("checked")) counted++;
        bill.put("extraBarCodes", extras);
        bill.put("countNew", counted + extras.size());
        bill.put("checkAddCount", extras.size());
        bill.put("checkReduceCount", nested(bill, "items").size() - counted);
        bill.put("state", 3);
        bill.put("updateDate", ErpServer.now());
        return ErpServer.envelope(1, "提交成功", null, null);
    }

    /**
     * barCode, repositoryProductId, quantity, quantityUnit (1 tons, else the unit's count), manufactureDate,
     * memo, fromInfo [, repositoryCuttingItemId: book the difference as that cutting's loss] -> the stock
     * product's amount is corrected and the change logged.
     */
    private static JSONObject correctProduct(ErpServer s, ErpServer.Req r) {
        JSONObject product = s.find("repositoryProducts", "repositoryProductId", r.param("repositoryProductId"));
        if (product == null || !product.getString("barCode").equals(r.param("barCode")) || s.scmOfRepository(product.get("repositoryId")) != r.scmId()) {
            return ErpServer.fail("商品不存在：" + r.param("barCode"));
        }
        double quantity = Double.parseDouble(r.param("quantity"));
        if (quantity <= 0) return ErpServer.fail("数量必须大于0");
        String field = "1".equals(r.param("quantityUnit")) ? "ton" : "3".equals(r.param("quantityUnit")) ? "ling"
                : "4".equals(r.param("quantityUnit")) ? "zhang" : "meter";
        JSONObject log = new JSONObject(true);
        log.put("repositoryProductId", product.get("repositoryProductId"));
        log.put("field", field);
        log.put("old", product.get(field));
        log.put("new", quantity);
        log.put("fromInfo", r.param("fromInfo"));
        log.put("repositoryCuttingItemId", r.param("repositoryCuttingItemId"));
        log.put("memberId", r.member.get("memberId"));
        log.put("createDate", ErpServer.now());
        s.rows("productChecks");
        s.data.getJSONArray("productChecks").add(log);
        if ("ton".equals(field)) product.putIfAbsent("oldAmountWeight", product.get("ton"));
        product.put(field, quantity);
        if (r.param("manufactureDate") != null) product.put("manufactureDate", r.param("manufactureDate"));
        product.put("memo", r.params.get("memo"));
        return ErpServer.envelope(1, "保存成功", null, null);
    }

    private static JSONObject bill(ErpServer s, ErpServer.Req r) {
        JSONObject bill = s.find("detailChecks", "repositoryDetailCheckId", r.param("repositoryDetailCheckId"));
        return bill != null && bill.getIntValue("scmId") == r.scmId() ? bill : null;
    }

    private static JSONObject header(JSONObject bill) {
        JSONObject v = new JSONObject(true);
        v.putAll(bill);
        v.remove("items");
        v.put("createDate", ErpServer.millis(bill.getString("createDate")));
        v.put("countOld", nested(bill, "items").size());
        return v;
    }

    private static List<JSONObject> nested(JSONObject owner, String key) {
        JSONArray array = owner.getJSONArray(key);
        if (array == null) owner.put(key, array = new JSONArray());
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) rows.add(array.getJSONObject(i));
        return rows;
    }
}
