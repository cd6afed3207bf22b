/*
 * Holds request paths as string constants, which route classes such as OutboundRoutes and
 * OutApproveRoutes pass to ErpServer.route to bind each path to its handler.
 */
package erp;

/**
 * The paths the stand-in ERP server answers, under the names of the app's utils.UrlConstant
 * (same values; a request goes to server address + "/" + path).
 */
final class UrlConstant {

    static final String url_login = "app/login";
    static final String url_logout = "identity/logout";
    static final String url_get_server_time = "app/server/time";
    static final String APP_UPDATE_CONFIG = "app/update/config";
    static final String url_app_member_same_list = "app/member/same/list";
    static final String url_app_member_change_relation_member = "app/member/change";
    static final String url_get_repository_list = "app/repository/list";
    static final String url_repositoryPositionListJson = "app/repository/position/list";
    static final String url_select_product_by_bar_code = "app/product/barcode";
    static final String url_get_bill_list = "app/bill/list";
    static final String url_get_bill_detial = "app/bill/detail";
    static final String url_save_bill = "app/bill/save";
    static final String url_approve_bill = "app/bill/approve";
    static final String url_bill_scan_state_update = "app/bill/scanstate/update";
    static final String url_replace_barcode_by_billItemDetailId = "app/bill/detail/replace/barcode";
    static final String url_get_purchase_order_detail = "app/purchase/order/detail";
    static final String url_app_out_repos_virtual_audit = "app/bill/out/virtual/audit";
    static final String url_make_true_send_by_order_pickup_item = "app/bill/truesend/make";
    static final String url_revert_audit = "app/bill/revert";
    static final String url_get_transport_bill_list = "app/transport/list";
    static final String url_get_out_bill_by_transport_id = "app/transport/bills";
    static final String url_get_cutting_list = "app/cutting/list";
    static final String url_get_cutting_detail = "app/cutting/detail";
    static final String url_save_cutting_product = "app/product/cutting/save";
    static final String url_audit_cutting = "app/cutting/audit";
}
