package erp;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The ERP stand-in's machining work orders (加工领料). Seed tables: "cuttingGroups" (machines: type 2
 * slitting, 6 rewinding, 7 compound), "cuttingSchedules" (slitting schedules: groupId2, oldRepositoryId,
 * state, receiveState, oldProductId, oldTon, cuttings with items and adds; an item's barCodes are the
 * products it cut), "cuttingReceives" (rolls scanned in for a slitting schedule), "rewinderMaterials"
 * (rewinding orders), "compoundSchedules" (groupId7, scheduleState, compounds, rawMaterials) and
 * "compoundDetails" (rolls scanned in for a compound schedule). A stock roll taken by a schedule can't
 * be scanned into another; saving a slitting schedule takes its rolls out of stock.
 */
final class MachiningEndpoints {

    static final String url_cuttingGroupListJson = "app/cutting/group/list";
    static final String url_schedule_Receive_Conut_Json = "app/cutting/schedule/count";
    static final String url_scheduleReceiveListJson = "app/cutting/schedule/list";
    static final String url_cuttingReceiveDetailJson = "app/cutting/receive/detail";
    static final String url_cuttingReceiveScanJson = "app/cutting/receive/scan";
    static final String url_deleteRepositoryCuttingScheduleMaterialReceive = "app/cutting/receive/delete";
    static final String url_repositoryCuttingScheduleSaveJson = "app/cutting/schedule/save";
    static final String url_get_last_cutting_info_by_barcode = "app/product/cutting/last";
    static final String url_rewinderListJson = "app/rewinder/list";
    static final String url_compound_repositoryCompoundScheduleListJson = "app/compound/schedule/list";
    static final String url_compound_scheduleFHDetailJson = "app/compound/schedule/detail";
    static final String url_compound_scheduleFHDetailScanJson = "app/compound/schedule/scan";
    static final String url_deleteRepositoryCompoundScheduleDetail = "app/compound/schedule/detail/delete";
    static final String url_compound_repositoryCompoundScheduleSaveJson = "app/compound/schedule/save";
    static final String url_scheduleReceiveQueryProductJson = "app/cutting/schedule/product/list";
    static final String url_scheduleReceiveQueryProductItem = "app/cutting/schedule/product/items";

    private MachiningEndpoints() {
    }

    static void register(ErpServer s) {
        s.route(url_cuttingGroupListJson, r -> ErpServer.ok(own(s, r, "cuttingGroups")));
        s.route(url_schedule_Receive_Conut_Json, r -> counts(s, r));
        s.route(url_scheduleReceiveListJson, r -> cuttingSchedules(s, r));
        s.route(url_cuttingReceiveDetailJson, r -> cuttingDetail(s, r));
        s.route(url_cuttingReceiveScanJson, r -> cuttingScan(s, r));
        s.route(url_deleteRepositoryCuttingScheduleMaterialReceive, r -> cuttingDelete(s, r));
        s.route(url_repositoryCuttingScheduleSaveJson, r -> cuttingSave(s, r));
        s.route(url_get_last_cutting_info_by_barcode, r -> lastCutting(s, r));
        s.route(url_rewinderListJson, r -> rewinders(s, r));
        s.route(url_compound_repositoryCompoundScheduleListJson, r -> compoundSchedules(s, r));
        s.route(url_compound_scheduleFHDetailJson, r -> compoundDetail(s, r));
        s.route(url_compound_scheduleFHDetailScanJson, r -> compoundScan(s, r));
        s.route(url_deleteRepositoryCompoundScheduleDetail, r -> compoundDelete(s, r));
        s.route(url_compound_repositoryCompoundScheduleSaveJson, r -> compoundSave(s, r));
        s.route(url_scheduleReceiveQueryProductJson, r -> stockByPosition(s, r));
        s.route(url_scheduleReceiveQueryProductItem, r -> stockItems(s, r));
    }

    // ---------------------------------------------------------------- lists and counts

    /** The rows of the table that belong to the session's company (by scmId or by oldRepositoryId). */
    private static List<JSONObject> own(ErpServer s, ErpServer.Req r, String table) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : s.rows(table)) {
            int scm = row.containsKey("scmId") ? row.getIntValue("scmId") : s.scmOfRepository(row.get("oldRepositoryId"));
            if (scm == r.scmId()) list.add(row);
        }
        return list;
    }

    /**
     * state, type (1 slitting, 2 rewinding, 3 compound), isParent, oldRepositoryId -> obj = one row per
     * machine group: the group id (groupId2 / rewinderGroupId / groupId7), oldTon and printCount (planned
     * tons and orders), ton and the received count (receiveState / rewinderState / scheduleState).
     */
    private static JSONObject counts(ErpServer s, ErpServer.Req r) {
        String type = r.param("type");
        String table = "1".equals(type) ? "cuttingSchedules" : "2".equals(type) ? "rewinderMaterials" : "compoundSchedules";
        String groupKey = "1".equals(type) ? "groupId2" : "2".equals(type) ? "rewinderGroupId" : "groupId7";
        String countKey = "1".equals(type) ? "receiveState" : "2".equals(type) ? "rewinderState" : "scheduleState";
        Map<Object, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject row : own(s, r, table)) {
            if (!matches(r, row, "state", "oldRepositoryId")) continue;
            JSONObject g = groups.computeIfAbsent(row.get(groupKey), k -> {
                JSONObject n = new JSONObject(true);
                n.put(groupKey, k);
                n.put("oldTon", 0d);
                n.put("ton", 0d);
                n.put("printCount", 0);
                n.put(countKey, 0);
                return n;
            });
            double received = "3".equals(type) ? tons(compoundRolls(s, row)) : row.getDoubleValue("receiveTon");
            g.put("oldTon", g.getDoubleValue("oldTon") + row.getDoubleValue("oldTon"));
            g.put("ton", g.getDoubleValue("ton") + received);
            g.put("printCount", g.getIntValue("printCount") + 1);
            if (received > 0) g.put(countKey, g.getIntValue(countKey) + 1);
        }
        return ErpServer.ok(new ArrayList<>(groups.values()));
    }

    /** Whether the row's fields equal the request's fields of the same names (those sent). */
    private static boolean matches(ErpServer.Req r, JSONObject row, String... fields) {
        for (String f : fields) {
            if (r.param(f) != null && !r.param(f).equals(row.getString(f))) return false;
        }
        return true;
    }

    // ---------------------------------------------------------------- slitting (分切)

    /** type, groupId2, receiveState -> obj = [RepositoryCuttingSchedule], pinned first. */
    private static JSONObject cuttingSchedules(ErpServer s, ErpServer.Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject schedule : own(s, r, "cuttingSchedules")) {
            if (matches(r, schedule, "groupId2", "receiveState")) list.add(cuttingView(s, schedule));
        }
        list.sort((a, b) -> Boolean.compare(b.getBooleanValue("isTop"), a.getBooleanValue("isTop")));
        return ErpServer.ok(list);
    }

    /** repositoryCuttingScheduleId -> obj = the schedule with its cuttings and received rolls. */
    private static JSONObject cuttingDetail(ErpServer s, ErpServer.Req r) {
        JSONObject schedule = cuttingSchedule(s, r);
        if (schedule == null) return ErpServer.fail("排单不存在");
        JSONObject v = cuttingView(s, schedule);
        v.put("repositoryCuttingScheduleMaterialReceiveList", receives(s, schedule));
        return ErpServer.ok(v);
    }

    /** repositoryCuttingScheduleId, number (a roll's barcode) -> the roll is received for the schedule. */
    private static JSONObject cuttingScan(ErpServer s, ErpServer.Req r) {
        JSONObject schedule = cuttingSchedule(s, r);
        if (schedule == null) return ErpServer.fail("排单不存在");
        JSONObject product = freeRoll(s, r, schedule, schedule.get("oldProductId"));
        if (product.containsKey("error")) return ErpServer.fail(product.getString("error"));
        JSONObject receive = new JSONObject(true);
        receive.put("repositoryCuttingScheduleMaterialReceiveId", s.nextId("cuttingReceives", "repositoryCuttingScheduleMaterialReceiveId"));
        receive.put("repositoryCuttingScheduleId", schedule.get("repositoryCuttingScheduleId"));
        receive.put("repositoryProductId", product.get("repositoryProductId"));
        receive.put("barCode", product.get("barCode"));
        receive.put("amountWeight", product.get("ton"));
        s.data.getJSONArray("cuttingReceives").add(receive);
        return ErpServer.ok(null);
    }

    /** repositoryCuttingScheduleMaterialReceiveId -> the received roll is given back. */
    private static JSONObject cuttingDelete(ErpServer s, ErpServer.Req r) {
        JSONObject receive = s.find("cuttingReceives", "repositoryCuttingScheduleMaterialReceiveId", r.param("repositoryCuttingScheduleMaterialReceiveId"));
        JSONObject schedule = receive == null ? null : s.find("cuttingSchedules", "repositoryCuttingScheduleId", receive.get("repositoryCuttingScheduleId"));
        if (schedule == null || !own(s, r, "cuttingSchedules").contains(schedule)) return ErpServer.fail("领料记录不存在");
        if (schedule.getIntValue("receiveState") == 1) return ErpServer.fail("排单已领料，不能删除");
        s.data.getJSONArray("cuttingReceives").remove(receive);
        return ErpServer.ok(null);
    }

    /**
     * repositoryCuttingScheduleId, memo, repositoryProductId (the received rolls, "12,15") -> the memo is
     * kept; when rolls were received the schedule is marked received and they leave stock.
     */
    private static JSONObject cuttingSave(ErpServer s, ErpServer.Req r) {
        JSONObject schedule = cuttingSchedule(s, r);
        if (schedule == null) return ErpServer.fail("排单不存在");
        List<String> sent = r.param("repositoryProductId") == null ? new ArrayList<>() : Arrays.asList(r.param("repositoryProductId").split(","));
        List<JSONObject> receives = receives(s, schedule);
        List<String> held = new ArrayList<>();
        for (JSONObject receive : receives) held.add(receive.getString("repositoryProductId"));
        if (!held.containsAll(sent) || !sent.containsAll(held)) return ErpServer.fail("领料条码已变化，请刷新后再保存");
        schedule.put("memo", r.param("memo"));
        if (!receives.isEmpty() && schedule.getIntValue("receiveState") == 0) {
            schedule.put("receiveState", 1);
            schedule.put("receiveTon", tons(receives));
            schedule.put("receiveName", r.member.get("memberName"));
            schedule.put("receiveDate", System.currentTimeMillis());
            for (JSONObject receive : receives) {
                s.find("repositoryProducts", "repositoryProductId", receive.get("repositoryProductId")).put("inStock", false);
            }
        }
        return ErpServer.ok(null);
    }

    /** barCode -> obj = the cutting item that cut this product, with its cutting (SimpleRepositoryCuttingItem). */
    private static JSONObject lastCutting(ErpServer s, ErpServer.Req r) {
        for (JSONObject schedule : own(s, r, "cuttingSchedules")) {
            for (JSONObject cutting : nested(schedule, "cuttings")) {
                for (JSONObject item : nested(cutting, "items")) {
                    if (item.getJSONArray("barCodes") != null && item.getJSONArray("barCodes").contains(r.param("barCode"))) {
                        JSONObject v = cuttingItemView(s, item);
                        JSONObject c = cuttingView(s, cutting);
                        c.put("groupId2Name", group(s, schedule.get("groupId2")));
                        if (cutting.containsKey("auditDate")) c.put("map", new JSONObject(Map.of("auditDate", cutting.get("auditDate"))));
                        v.put("repositoryCuttingId", cutting.get("repositoryCuttingId"));
                        v.put("repositoryCutting", c);
                        return ErpServer.ok(v);
                    }
                }
            }
        }
        return ErpServer.fail("该条码没有分切加工记录");
    }

    private static JSONObject cuttingSchedule(ErpServer s, ErpServer.Req r) {
        JSONObject schedule = s.find("cuttingSchedules", "repositoryCuttingScheduleId", r.param("repositoryCuttingScheduleId"));
        return schedule != null && own(s, r, "cuttingSchedules").contains(schedule) ? schedule : null;
    }

    /** A schedule or cutting as the app reads it: dates in ms, product info, nested lists under the app's names. */
    private static JSONObject cuttingView(ErpServer s, JSONObject row) {
        JSONObject v = new JSONObject(true);
        v.putAll(row);
        v.remove("cuttings");
        v.remove("items");
        v.put("createDate", ErpServer.millis(row.getString("createDate")));
        if (row.containsKey("oldProductId")) v.put("oldProductInfo", s.productInfo(row.get("oldProductId")));
        if (row.containsKey("cuttings")) {
            List<JSONObject> cuttings = new ArrayList<>();
            for (JSONObject cutting : nested(row, "cuttings")) cuttings.add(cuttingView(s, cutting));
            v.put("repositoryCuttingList", cuttings);
        }
        if (row.containsKey("items")) {
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject item : nested(row, "items")) items.add(cuttingItemView(s, item));
            v.put("repositoryCuttingItemList", items);
            v.put("productInfo", items.isEmpty() ? "" : items.get(0).getString("productInfo"));
        }
        return v;
    }

    private static JSONObject cuttingItemView(ErpServer s, JSONObject item) {
        JSONObject v = new JSONObject(true);
        v.putAll(item);
        v.remove("adds");
        v.remove("barCodes");
        v.put("productInfo", s.productInfo(item.get("productId")) + " " + item.getString("productSku"));
        v.put("repositoryCuttingAddList", nested(item, "adds"));
        return v;
    }

    private static List<JSONObject> receives(ErpServer s, JSONObject schedule) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject receive : s.rows("cuttingReceives")) {
            if (receive.get("repositoryCuttingScheduleId").equals(schedule.get("repositoryCuttingScheduleId"))) list.add(receive);
        }
        return list;
    }

    // ---------------------------------------------------------------- rewinding (复卷)

    /** type, rewinderGroupId, pageFlag -> obj = the group's open rewinding orders (RepositoryRewinderMaterial). */
    private static JSONObject rewinders(ErpServer s, ErpServer.Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject order : own(s, r, "rewinderMaterials")) {
            if (!matches(r, order, "rewinderGroupId") || order.getIntValue("state") != 1) continue;
            JSONObject v = new JSONObject(true);
            v.putAll(order);
            v.put("createDate", ErpServer.millis(order.getString("createDate")));
            v.put("oldProductInfo", s.productInfo(order.get("oldProductId")));
            v.put("map", new JSONObject(Map.of("newProductInfo", s.productInfo(order.get("newProductId")) + " " + order.getString("newLabel"))));
            list.add(v);
        }
        list.sort((a, b) -> Boolean.compare(b.getBooleanValue("isTop"), a.getBooleanValue("isTop")));
        return ErpServer.ok(list);
    }

    // ---------------------------------------------------------------- compound (复合)

    /** type, groupId7, pageFlag -> obj = the group's open compound schedules (RepositoryCompoundSchedule). */
    private static JSONObject compoundSchedules(ErpServer s, ErpServer.Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject schedule : own(s, r, "compoundSchedules")) {
            if (matches(r, schedule, "groupId7") && schedule.getIntValue("state") == 1) list.add(compoundView(s, schedule));
        }
        list.sort((a, b) -> Boolean.compare(b.getBooleanValue("isTop"), a.getBooleanValue("isTop")));
        return ErpServer.ok(list);
    }

    /**
     * repositoryCompoundScheduleId -> obj = the schedule; sum = its raw materials
     * (RepositoryCuttingCompoundRawMaterial) with the rolls received for each.
     */
    private static JSONObject compoundDetail(ErpServer s, ErpServer.Req r) {
        JSONObject schedule = compoundSchedule(s, r);
        if (schedule == null) return ErpServer.fail("复合排单不存在");
        List<JSONObject> materials = new ArrayList<>();
        for (JSONObject raw : nested(schedule, "rawMaterials")) {
            JSONObject v = new JSONObject(true);
            v.putAll(raw);
            List<JSONObject> rolls = new ArrayList<>();
            for (JSONObject roll : compoundRolls(s, schedule)) {
                JSONObject product = s.find("repositoryProducts", "repositoryProductId", roll.get("repositoryProductId"));
                if (product.get("productId").equals(raw.get("oldProductId"))) rolls.add(roll);
            }
            v.put("productScm", s.productScm(raw.get("oldProductId")));
            v.put("tonDone", tons(rolls));
            v.put("repositoryCompoundScheduleDetailList", rolls);
            materials.add(v);
        }
        return ErpServer.ok(compoundView(s, schedule), materials);
    }

    /** repositoryCompoundScheduleId, number -> the roll is received for the schedule's raw material of its product. */
    private static JSONObject compoundScan(ErpServer s, ErpServer.Req r) {
        JSONObject schedule = compoundSchedule(s, r);
        if (schedule == null) return ErpServer.fail("复合排单不存在");
        List<Object> rawProducts = new ArrayList<>();
        for (JSONObject raw : nested(schedule, "rawMaterials")) rawProducts.add(raw.get("oldProductId"));
        JSONObject product = freeRoll(s, r, schedule, rawProducts.toArray());
        if (product.containsKey("error")) return ErpServer.fail(product.getString("error"));
        JSONObject detail = new JSONObject(true);
        detail.put("repositoryCompoundScheduleDetailId", s.nextId("compoundDetails", "repositoryCompoundScheduleDetailId"));
        detail.put("repositoryCompoundScheduleId", schedule.get("repositoryCompoundScheduleId"));
        detail.put("repositoryProductId", product.get("repositoryProductId"));
        detail.put("barCode", product.get("barCode"));
        detail.put("originTon", product.get("ton"));
        s.data.getJSONArray("compoundDetails").add(detail);
        return ErpServer.ok(null);
    }

    /** repositoryCompoundScheduleDetailId, repositoryCompoundScheduleId -> the received roll is given back. */
    private static JSONObject compoundDelete(ErpServer s, ErpServer.Req r) {
        JSONObject schedule = compoundSchedule(s, r);
        for (JSONObject roll : schedule == null ? new ArrayList<JSONObject>() : compoundRolls(s, schedule)) {
            if (roll.getString("repositoryCompoundScheduleDetailId").equals(r.param("repositoryCompoundScheduleDetailId"))) {
                s.data.getJSONArray("compoundDetails").remove(roll);
                return ErpServer.ok(null);
            }
        }
        return ErpServer.fail("领料明细不存在");
    }

    /** repositoryCompoundScheduleId, comment -> the comment is kept; with rolls received, the member is the receiver. */
    private static JSONObject compoundSave(ErpServer s, ErpServer.Req r) {
        JSONObject schedule = compoundSchedule(s, r);
        if (schedule == null) return ErpServer.fail("复合排单不存在");
        schedule.put("comment", r.param("comment"));
        if (!compoundRolls(s, schedule).isEmpty()) {
            schedule.put("receiveMemberId", r.member.get("memberId"));
            schedule.put("receiveName", r.member.get("memberName"));
        }
        return ErpServer.ok(null);
    }

    private static JSONObject compoundSchedule(ErpServer s, ErpServer.Req r) {
        JSONObject schedule = s.find("compoundSchedules", "repositoryCompoundScheduleId", r.param("repositoryCompoundScheduleId"));
        return schedule != null && own(s, r, "compoundSchedules").contains(schedule) ? schedule : null;
    }

    private static JSONObject compoundView(ErpServer s, JSONObject schedule) {
        JSONObject v = new JSONObject(true);
        v.putAll(schedule);
        v.remove("compounds");
        v.remove("rawMaterials");
        v.put("createDate", ErpServer.millis(schedule.getString("createDate")));
        List<String> oldInfo = new ArrayList<>();
        for (JSONObject raw : nested(schedule, "rawMaterials")) oldInfo.add(s.productInfo(raw.get("oldProductId")));
        List<JSONObject> compounds = new ArrayList<>();
        for (JSONObject compound : nested(schedule, "compounds")) {
            JSONObject c = new JSONObject(true);
            c.putAll(compound);
            c.putAll(s.productScm(compound.get("productId")));
            c.put("oldProductInfo", String.join(" + ", oldInfo));
            compounds.add(c);
        }
        v.put("repositoryCuttingCompoundList", compounds);
        return v;
    }

    private static List<JSONObject> compoundRolls(ErpServer s, JSONObject schedule) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject d : s.rows("compoundDetails")) {
            if (d.get("repositoryCompoundScheduleId").equals(schedule.get("repositoryCompoundScheduleId"))) list.add(d);
        }
        return list;
    }

    // ---------------------------------------------------------------- stock lookup (找货)

    /**
     * oldProductId, repositoryCuttingScheduleId, repositoryCompoundScheduleId -> obj = the free stock of the
     * product, one RepositoryProduct per position (repositoryPositionId 0 for none) with ton and amount
     * summed; sum = the slitting schedule, when one was named.
     */
    private static JSONObject stockByPosition(ErpServer s, ErpServer.Req r) {
        Map<Object, JSONObject> positions = new LinkedHashMap<>();
        for (JSONObject product : freeStock(s, r, r.param("oldProductId"))) {
            JSONObject row = positions.computeIfAbsent(product.getIntValue("repositoryPositionId"), k -> {
                JSONObject v = s.productView(product);
                v.put("repositoryPositionId", k);
                v.put("ton", 0d);
                v.put("amount", 0d);
                return v;
            });
            row.put("ton", row.getDoubleValue("ton") + product.getDoubleValue("ton"));
            row.put("amount", row.getDoubleValue("amount") + 1);
        }
        JSONObject schedule = cuttingSchedule(s, r);
        return ErpServer.ok(new ArrayList<>(positions.values()), schedule == null ? null : cuttingView(s, schedule));
    }

    /** productId, repositoryPositionId (0 for none), repositoryProductId, repositoryCuttingScheduleId -> obj = the free rolls there. */
    private static JSONObject stockItems(ErpServer s, ErpServer.Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject product : freeStock(s, r, r.param("productId"))) {
            if (String.valueOf(product.getIntValue("repositoryPositionId")).equals(r.param("repositoryPositionId"))) {
                JSONObject v = s.productView(product);
                v.put("oldAmountWeight", product.containsKey("oldAmountWeight") ? product.get("oldAmountWeight") : product.get("ton"));
                list.add(v);
            }
        }
        JSONObject schedule = cuttingSchedule(s, r);
        return ErpServer.ok(list, schedule == null ? null : cuttingView(s, schedule));
    }

    /**
     * The company's stock rolls of the product that no schedule has taken; with a schedule named, only
     * those in its repository, as freeRoll takes them.
     */
    private static List<JSONObject> freeStock(ErpServer s, ErpServer.Req r, String productId) {
        JSONObject schedule = cuttingSchedule(s, r) != null ? cuttingSchedule(s, r) : compoundSchedule(s, r);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject product : s.rows("repositoryProducts")) {
            if (product.getString("productId").equals(productId) && !Boolean.FALSE.equals(product.getBoolean("inStock"))
                    && s.scmOfRepository(product.get("repositoryId")) == r.scmId() && takenBy(s, product) == null
                    && (schedule == null || String.valueOf(product.get("repositoryId")).equals(String.valueOf(schedule.get("oldRepositoryId"))))) {
                list.add(product);
            }
        }
        return list;
    }

    /**
     * The stock roll of the request's "number" if it lies in the schedule's repository, is one of the
     * products and no schedule has taken it; else an object holding only "error", the reason.
     */
    private static JSONObject freeRoll(ErpServer s, ErpServer.Req r, JSONObject schedule, Object... productIds) {
        String barCode = r.param("number");
        JSONObject product = s.find("repositoryProducts", "barCode", barCode);
        String error = null;
        if (product == null || Boolean.FALSE.equals(product.getBoolean("inStock")) || s.scmOfRepository(product.get("repositoryId")) != r.scmId()
                || !String.valueOf(product.get("repositoryId")).equals(String.valueOf(schedule.get("oldRepositoryId")))) {
            error = "条码不存在或不在库：" + barCode;
        } else if (!Arrays.asList(productIds).contains(product.get("productId"))) {
            error = "条码" + barCode + "不是该排单的原料";
        } else if (takenBy(s, product) != null) {
            error = "条码" + barCode + "已被" + takenBy(s, product) + "领料，请勿重复扫码";
        }
        return error == null ? product : new JSONObject(Map.of("error", error));
    }

    /** The number of the schedule that has taken the stock roll, or null. */
    private static String takenBy(ErpServer s, JSONObject product) {
        Object id = product.get("repositoryProductId");
        for (JSONObject receive : s.rows("cuttingReceives")) {
            if (Objects.equals(receive.get("repositoryProductId"), id)) {
                return "排单" + s.find("cuttingSchedules", "repositoryCuttingScheduleId", receive.get("repositoryCuttingScheduleId")).get("repositoryCuttingScheduleNo");
            }
        }
        for (JSONObject detail : s.rows("compoundDetails")) {
            if (Objects.equals(detail.get("repositoryProductId"), id)) {
                return "复合排单" + s.find("compoundSchedules", "repositoryCompoundScheduleId", detail.get("repositoryCompoundScheduleId")).get("repositoryCompoundScheduleNo");
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private static double tons(List<JSONObject> rolls) {
        double ton = 0;
        for (JSONObject roll : rolls) ton += roll.containsKey("amountWeight") ? roll.getDoubleValue("amountWeight") : roll.getDoubleValue("originTon");
        return ton;
    }

    private static String group(ErpServer s, Object groupId) {
        JSONObject group = s.find("cuttingGroups", "repositoryCuttingGroupId", groupId);
        return group == null ? null : group.getString("name");
    }

    /** The rows of a nested array, live (made when missing). */
    private static List<JSONObject> nested(JSONObject owner, String key) {
        JSONArray array = owner.getJSONArray(key);
        if (array == null) owner.put(key, array = new JSONArray());
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) rows.add(array.getJSONObject(i));
        return rows;
    }
}
