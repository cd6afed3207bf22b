package erp;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The ERP stand-in's pickup (提货) and out-pass (出库复核) endpoints beyond the shared bill ones:
 * turning a pickup item of stock type 1 (实发) into a real-send cutting bill and reverting that bill's
 * audit, the cutting of stock that auditing a real-send bill does, and the out-pass audit of an out
 * bill. Pickup bills are bills of type 3 (提货单; the out bills made from them have source 1); their
 * seed is kept under "pickupBills" and "pickupProducts" and joins "bills" and "repositoryProducts" at start.
 */
final class OutboundRoutes {

    /** Type of a real-send cutting bill (change-repository bills are type 2). */
    static final int TRUE_SEND_TYPE = 3;

    private OutboundRoutes() {
    }

    static void register(ErpServer s) {
        join(s, "pickupBills", "bills");
        join(s, "pickupProducts", "repositoryProducts");
        s.route(UrlConstant.url_make_true_send_by_order_pickup_item, r -> makeTrueSend(s, r));
        s.route(UrlConstant.url_revert_audit, r -> revertAudit(s, r));
        s.route(UrlConstant.url_app_out_repos_virtual_audit, r -> virtualAudit(s, r));
    }

    private static void join(ErpServer s, String from, String into) {
        JSONArray rows = s.data.getJSONArray(from);
        if (rows != null) {
            s.rows(into);
            s.data.getJSONArray(into).addAll(rows);
            s.data.remove(from);
        }
    }

    /**
     * orderPickupItemId, repositoryId -> obj = the item's pending real-send bill (made now if it has
     * none) with its one item: the pickup item's product, tons and quantity.
     */
    private static JSONObject makeTrueSend(ErpServer s, ErpServer.Req r) {
        String itemId = r.param("orderPickupItemId");
        JSONObject bill = null, item = null;
        for (JSONObject b : s.rows("bills")) {
            for (JSONObject i : rows(b, "items")) {
                if (String.valueOf(i.get("repositoryBillItemId")).equals(itemId)) {
                    bill = b;
                    item = i;
                }
            }
        }
        if (item == null || s.scmOfRepository(bill.get("repositoryId")) != r.scmId()) return ErpServer.fail("提货明细不存在");
        if (item.getIntValue("stockType") != 1) return ErpServer.fail("该提货明细不是实发明细");
        if (bill.getIntValue("state") != 1 || bill.getIntValue("scanState") != 1) return ErpServer.fail("提货单状态已改变");
        JSONObject cutting = s.find("repositoryCuttings", "orderPickupItemId", itemId);
        if (cutting != null && cutting.getIntValue("state") != 1) return ErpServer.fail("该提货明细的实发加工单已审核，请先反审");
        if (cutting == null) {
            int id = s.nextId("repositoryCuttings", "repositoryCuttingId");
            cutting = new JSONObject(true);
            cutting.put("repositoryCuttingId", id);
            cutting.put("repositoryCuttingNo", "SF" + ErpServer.now().substring(0, 10).replace("-", "") + id);
            cutting.put("type", TRUE_SEND_TYPE);
            cutting.put("isParent", 0);
            cutting.put("state", 1);
            cutting.put("oldRepositoryId", bill.get("repositoryId"));
            cutting.put("orderPickupItemId", item.get("repositoryBillItemId"));
            cutting.put("createDate", ErpServer.now());
            JSONObject cuttingItem = new JSONObject(true);
            cuttingItem.put("repositoryCuttingItemId", id * 10 + 1);
            cuttingItem.put("productId", item.get("productId"));
            cuttingItem.put("ton", item.get("ton"));
            cuttingItem.put("quantity", item.containsKey("quantity") ? item.get("quantity") : item.get("ton"));
            cuttingItem.put("quantityUnit", item.containsKey("quantityUnit") ? item.get("quantityUnit") : 1);
            cutting.put("items", new JSONArray(List.of(cuttingItem)));
            s.data.getJSONArray("repositoryCuttings").add(cutting);
        }
        return ErpServer.ok(view(s, cutting));
    }

    /**
     * repositoryCuttingId -> an audited real-send bill is pending again: the pieces its audit cut go,
     * the stock they were cut from comes back; obj = the bill.
     */
    private static JSONObject revertAudit(ErpServer s, ErpServer.Req r) {
        JSONObject cutting = s.find("repositoryCuttings", "repositoryCuttingId", r.param("repositoryCuttingId"));
        if (cutting == null || s.scmOfRepository(cutting.get("oldRepositoryId")) != r.scmId()) return ErpServer.fail("单据不存在");
        if (cutting.getIntValue("type") != TRUE_SEND_TYPE) return ErpServer.fail("只能反审实发加工单");
        if (cutting.getIntValue("state") != 2) return ErpServer.fail("单据未审核，无需反审");
        for (JSONObject d : rows(cutting, "details")) {
            for (JSONObject in : rows(d, "repositoryCuttingDetailInList")) {
                s.data.getJSONArray("repositoryProducts").remove(s.find("repositoryProducts", "repositoryProductId", in.get("repositoryProductId")));
            }
            d.remove("repositoryCuttingDetailInList");
            JSONObject source = s.find("repositoryProducts", "repositoryProductId", d.get("repositoryProductId"));
            source.put("ton", d.get("sourceTon"));
            source.remove("inStock");
        }
        cutting.put("state", 1);
        cutting.put("updateDate", ErpServer.now());
        return ErpServer.ok(view(s, cutting));
    }

    /**
     * Called by CuttingRoutes' audit for each detail of a real-send bill: the stock product is cut for
     * the pickup, whole, or (with leftTon) all but leftTon tons, which stay in stock. The cut piece is a
     * new stock product, set on the detail as its repositoryCuttingDetailInList.
     */
    static void cut(ErpServer s, JSONObject cutting, JSONObject detail, JSONObject source) {
        double ton = source.getDoubleValue("ton");
        double left = detail.getDoubleValue("leftTon");
        detail.put("sourceTon", ton);
        JSONObject piece = new JSONObject(true);
        piece.putAll(source);
        piece.remove("inStock");
        piece.put("repositoryProductId", s.nextId("repositoryProducts", "repositoryProductId"));
        piece.put("barCode", source.getString("barCode") + "-" + cutting.get("repositoryCuttingId"));
        piece.put("ton", left > 0 && left < ton ? Math.round((ton - left) * 100000) / 100000.0 : ton);
        piece.put("createDate", ErpServer.now());
        s.data.getJSONArray("repositoryProducts").add(piece);
        if (left > 0 && left < ton) {
            source.put("ton", left);
        } else {
            source.put("inStock", false);
        }
        JSONObject in = new JSONObject(true);
        in.put("scmId", s.scmOfRepository(piece.get("repositoryId")));
        for (String f : new String[]{"productId", "repositoryProductId", "barCode", "repositoryPositionId"}) in.put(f, piece.get(f));
        in.put("amountWeight", piece.get("ton"));
        in.put("amountLing", piece.get("ling"));
        detail.put("repositoryCuttingDetailInList", new JSONArray(List.of(in)));
    }

    /**
     * state (2), repositoryBillId, auditMemo -> the out bill passes its out check: it is approved and
     * marked out (outState 2), and the stock products of its details leave stock.
     */
    private static JSONObject virtualAudit(ErpServer s, ErpServer.Req r) {
        JSONObject bill = s.find("bills", "repositoryBillId", r.param("repositoryBillId"));
        if (bill == null || s.scmOfRepository(bill.get("repositoryId")) != r.scmId()) return ErpServer.fail("单据不存在");
        if (bill.getIntValue("type") != 2) return ErpServer.fail("单据类型不符");
        if (bill.getIntValue("state") == 3 || bill.getIntValue("outState") == 2) return ErpServer.fail("单据状态已改变，无法审核");
        if (!"2".equals(r.param("state"))) return ErpServer.fail("审核状态有误");
        bill.put("state", 2);
        bill.put("outState", 2);
        bill.put("auditMemo", r.param("auditMemo"));
        bill.put("updateDate", ErpServer.now());
        for (JSONObject item : rows(bill, "items")) {
            for (JSONObject d : rows(item, "details")) {
                JSONObject product = s.find("repositoryProducts", "repositoryProductId", d.get("repositoryProductId"));
                if (product != null) product.put("inStock", false);
            }
        }
        return ErpServer.ok(null);
    }

    /** A cutting bill as the app's SimpleRepositoryCutting reads it, with its items. */
    private static JSONObject view(ErpServer s, JSONObject cutting) {
        JSONObject v = new JSONObject(true);
        v.putAll(cutting);
        v.remove("details");
        v.put("createDate", ErpServer.millis(cutting.getString("createDate")));
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject item : rows(cutting, "items")) {
            JSONObject i = new JSONObject(true);
            i.putAll(item);
            i.put("repositoryCuttingId", cutting.get("repositoryCuttingId"));
            i.put("productSku", s.productScm(item.get("productId")).get("productSku"));
            i.put("specification", s.productScm(item.get("productId")).get("specification"));
            i.put("productInfo", s.productInfo(item.get("productId")));
            items.add(i);
        }
        v.remove("items");
        v.put("repositoryCuttingItemList", items);
        v.put("productInfo", items.isEmpty() ? "" : items.get(0).get("productInfo"));
        return v;
    }

    private static List<JSONObject> rows(JSONObject owner, String key) {
        JSONArray array = owner.getJSONArray(key);
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) list.add(array.getJSONObject(i));
        return list;
    }
}
