/*
 * Holds the relative path of each server call as a public static String; callers pass one to
 * UrlUtils.getFullUrl before posting, and most are grouped by the segment after app/.
 */
package com.jalvito.qzlscan.utils;

/**
 * Server paths, relative to the server address; UrlUtils.getFullUrl joins them to it.
 */
public class UrlConstant {

    /**
     * Login, server time, update config and member paths; none begins with a slash, though
     * getFullUrl would strip one.
     */
    public static String url_login = "app/login";
    public static String url_get_server_time = "app/server/time";
    public static String APP_UPDATE_CONFIG = "app/update/config";
    public static String url_app_member_same_list = "app/member/same/list";
    public static String url_app_member_change_relation_member = "app/member/change";
    /**
     * Repository and position lists share app/repository/.
     */
    public static String url_get_repository_list = "app/repository/list";
    public static String url_repositoryPositionListJson = "app/repository/position/list";
    /**
     * Bill paths under app/bill/. The fields are not final, so assigning one anywhere changes the
     * path that every later request uses.
     */
    public static String url_get_bill_list = "app/bill/list";
    public static String url_get_bill_detial = "app/bill/detail";
    public static String url_save_bill = "app/bill/save";
    public static String url_approve_bill = "app/bill/approve";
    public static String url_revert_audit = "app/bill/revert";
    public static String url_bill_scan_state_update = "app/bill/scanstate/update";
    public static String url_app_out_repos_virtual_audit = "app/bill/out/virtual/audit";
    public static String url_replace_barcode_by_billItemDetailId = "app/bill/detail/replace/barcode";
    public static String url_make_true_send_by_order_pickup_item = "app/bill/truesend/make";
    /**
     * Transport paths under app/transport/; the purchase order detail follows on its own.
     */
    public static String url_get_transport_bill_list = "app/transport/list";
    public static String url_get_out_bill_by_transport_id = "app/transport/bills";
    public static String url_get_purchase_order_detail = "app/purchase/order/detail";
    /**
     * Product lookups and changes under app/product/, one of them by barcode.
     */
    public static String url_select_product_by_bar_code = "app/product/barcode";
    public static String url_batch_change_position = "app/product/position/change";
    public static String url_get_last_cutting_info_by_barcode = "app/product/cutting/last";
    public static String url_save_cutting_product = "app/product/cutting/save";
    /**
     * Cutting paths under app/cutting/, for lists, audit, groups, schedules and receiving.
     */
    public static String url_get_cutting_list = "app/cutting/list";
    public static String url_get_cutting_detail = "app/cutting/detail";
    public static String url_audit_cutting = "app/cutting/audit";
    public static String url_cuttingGroupListJson = "app/cutting/group/list";
    public static String url_scheduleReceiveListJson = "app/cutting/schedule/list";
    public static String url_schedule_Receive_Conut_Json = "app/cutting/schedule/count";
    public static String url_repositoryCuttingScheduleSaveJson = "app/cutting/schedule/save";
    public static String url_cuttingReceiveDetailJson = "app/cutting/receive/detail";
    public static String url_cuttingReceiveScanJson = "app/cutting/receive/scan";
    public static String url_deleteRepositoryCuttingScheduleMaterialReceive = "app/cutting/receive/delete";
    public static String url_scheduleReceiveQueryProductJson = "app/cutting/schedule/product/list";
    public static String url_scheduleReceiveQueryProductItem = "app/cutting/schedule/product/items";
    /**
     * The rewinder list, then the compound schedule paths under app/compound/schedule/.
     */
    public static String url_rewinderListJson = "app/rewinder/list";
    public static String url_compound_repositoryCompoundScheduleListJson = "app/compound/schedule/list";
    public static String url_compound_repositoryCompoundScheduleSaveJson = "app/compound/schedule/save";
    public static String url_compound_scheduleFHDetailJson = "app/compound/schedule/detail";
    public static String url_compound_scheduleFHDetailScanJson = "app/compound/schedule/scan";
    public static String url_deleteRepositoryCompoundScheduleDetail = "app/compound/schedule/detail/delete";
    /**
     * Check paths under app/check/; with server_url ending in erp/,
     * url_get_repository_detail_check_list becomes that address followed by app/check/list,
     * because getFullUrl leaves a single slash between them.
     */
    public static String url_get_repository_detail_check_detail = "app/check/detail";
    public static String url_save_repository_detail_check = "app/check/save";
    public static String url_save_detail_check_list = "app/check/list/save";
    public static String url_get_repository_detail_check_list = "app/check/list";
}
