package erp;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The ERP stand-in's delivery (transport) bills and the out bills they carry, for the out-approve
 * screens (their out bills are audited by OutboundRoutes' url_app_out_repos_virtual_audit).
 * Seed: "outApproveBills" (out bills, type 2, added to the bills; a bill on a delivery bill names its
 * repositoryTransportId), "outApproveProducts" (their stock, added to repositoryProducts) and
 * "transports" (repositoryTransportId, transportNumber, state 1, repositoryId, driveDate, logistics
 * fields, siteNumber, repositoryTransportBillNo).
 */
final class OutApproveRoutes {

    private OutApproveRoutes() {
    }

    static void register(ErpServer s) {
        moveRows(s, "outApproveBills", "bills");
        moveRows(s, "outApproveProducts", "repositoryProducts");
        s.route(UrlConstant.url_get_transport_bill_list, r -> transports(s, r));
        s.route(UrlConstant.url_get_out_bill_by_transport_id, r -> transportBills(s, r));
    }

    private static void moveRows(ErpServer s, String from, String to) {
        JSONArray rows = (JSONArray) s.data.remove(from);
        if (rows == null) return;
        s.rows(to);
        s.data.getJSONArray(to).addAll(rows);
    }

    /**
     * [repositoryId, lastSearchDate] -> obj = the company's delivery bills (SimpleRepositoryTransportModel)
     * that still carry an out bill not out-audited.
     */
    private static JSONObject transports(ErpServer s, ErpServer.Req r) {
        Long since = ErpServer.millis(r.param("lastSearchDate"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject t : s.rows("transports")) {
            if (s.scmOfRepository(t.get("repositoryId")) != r.scmId() || pending(s, t).isEmpty()) continue;
            if (r.param("repositoryId") != null && !r.param("repositoryId").equals(t.getString("repositoryId"))) continue;
            if (since != null && ErpServer.millis(t.getString(t.containsKey("updateDate") ? "updateDate" : "createDate")) < since) continue;
            JSONObject v = new JSONObject(true);
            v.putAll(t);
            v.put("driveDate", ErpServer.millis(t.getString("driveDate")));
            v.put("createDate", ErpServer.millis(t.getString("createDate")));
            double ton = 0;
            List<JSONObject> bills = pending(s, t);
            for (JSONObject bill : bills) {
                for (JSONObject item : rows(bill, "items")) ton += item.getDoubleValue("ton");
            }
            v.put("ton", Math.round(ton * 100000) / 100000.0);
            v.put("pickupNumber", bills.size());
            v.put("myCompanyName", s.find("companies", "scmId", r.scmId()).get("companyName"));
            list.add(v);
        }
        return ErpServer.ok(list);
    }

    /** repositoryTransportId [, repositoryId] -> obj {repositoryBillList: the pending out bills it carries, each with items and details}. */
    private static JSONObject transportBills(ErpServer s, ErpServer.Req r) {
        JSONObject transport = s.find("transports", "repositoryTransportId", r.param("repositoryTransportId"));
        if (transport == null || s.scmOfRepository(transport.get("repositoryId")) != r.scmId()) return ErpServer.fail("送货单不存在");
        if (r.param("repositoryId") != null && !r.param("repositoryId").equals(transport.getString("repositoryId"))) {
            return ErpServer.fail("该送货单不属于当前仓库");
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject bill : pending(s, transport)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("repositoryBillId", bill.getString("repositoryBillId"));
            ErpServer.Req one = new ErpServer.Req(params);
            one.member = r.member;
            list.add(BillEndpoints.detail(s, one).getJSONObject("obj").getJSONObject("repositoryBill"));
        }
        JSONObject obj = new JSONObject(true);
        obj.put("repositoryBillList", list);
        return ErpServer.ok(obj);
    }

    /** The out bills on the delivery bill that are not out-audited yet. */
    private static List<JSONObject> pending(ErpServer s, JSONObject transport) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject bill : s.rows("bills")) {
            if (transport.getString("repositoryTransportId").equals(bill.getString("repositoryTransportId"))
                    && bill.getIntValue("state") != 3 && bill.getIntValue("outState") != 2) list.add(bill);
        }
        return list;
    }

    private static List<JSONObject> rows(JSONObject owner, String key) {
        JSONArray array = owner.getJSONArray(key);
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) list.add(array.getJSONObject(i));
        return list;
    }
}
