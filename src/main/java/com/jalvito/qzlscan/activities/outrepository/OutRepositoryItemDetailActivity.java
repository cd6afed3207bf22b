/*
 * Shows one outbound bill item from the local database: the product, how many pieces and tons have
 * been scanned, how far that is from the required tons, and the scanned rows in a list. bindView
 * loads all of this and fills the shared fields. The click handlers, dialogs and scan callback
 * then read those fields. An item with stock type 1 works in a linked-bill mode: it shows a
 * related bill and can create it or revert it through two server calls, whose success is posted to
 * mHandler to update the database and move on. Any other item opens a barcode scan, and each
 * decoded code is passed on to OutScanResultActivity.
 */
package com.jalvito.qzlscan.activities.outrepository;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.adapter.RepositoryDetailAdapter;
import com.jalvito.qzlscan.base.BaseActivity;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryCutting;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryCuttingItem;
import com.jalvito.qzlscan.models.enums.EnumQuantityUnit;
import com.jalvito.qzlscan.models.enums.EnumQueryType;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemDetailModel;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemModel;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillModel;
import com.jalvito.qzlscan.result.JsonRequestResult;
import com.jalvito.qzlscan.utils.GlobleCache;
import com.jalvito.qzlscan.utils.HttpClientUtils;
import com.jalvito.qzlscan.utils.NetWorkUtils;
import com.jalvito.qzlscan.utils.StringUtils;
import com.jalvito.qzlscan.utils.UrlConstant;
import com.jalvito.qzlscan.utils.UrlUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 出库明细详情
 */

public class OutRepositoryItemDetailActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_common_header_title_bar;
    private LinearLayout ll_titilebar_back, ll_titilebar_button;
    private TextView common_header_title, tv_titilebar_right, tv_product_info, tv_scan_ton, tv_scan_diff_ton, tv_scan_count,
            scan_in_product, tv_stock_type_titlie, tv_old_product_info, tv_relation_bill_no;
    private ImageView im_titilebar_right;
    private ListView lv_bill_product_detail;
    private ProgressDialog progressDialog;

    /**
     * Bill and item ids as received from the intent extras. They stay null when the extra is
     * absent, and then bindView shows nothing.
     */
    private String repositoryCuttingId, repositoryCuttingItemId;
    /**
     * The item row reloaded by every bindView call; click handlers and dialogs read its stock type
     * and relation fields.
     */
    private RpositoryBillItemModel repositoryBillItemModel;
    /**
     * Id, number and first item id of the linked bill. They are filled from the database in
     * bindView or from a successful create response, and are sent on as strings, so an unset one
     * becomes "null".
     */
    private Integer relation_bill_id = null;
    private String relation_bill_no = null;
    private Integer relation_repository_bill_item_id = null;

    /**
     * Gates displayScanResult: cleared before opening another screen so scans delivered meanwhile
     * are ignored, and set again in onResume.
     */
    private boolean isScanActive = true;

    /**
     * The rows currently in the list, and the row last tapped, which the bottom dialog actions act
     * on.
     */
    List<RpositoryBillItemDetailModel> rpositoryBillItemDetailModelList = null;
    RpositoryBillItemDetailModel model = null;
    /**
     * The linked bill read locally in bindView. When it is null or in state 3, tapping the product
     * or bill opens the create/revert dialog instead of the linked screen.
     */
    RpositoryBillModel relationCutting = null;
    RepositoryDetailAdapter detailAdapter = null;
    /**
     * Sums in tons; scanTon is reset at the start of each bindView so repeated refreshes do not
     * add up.
     */
    double scanTon = 0, scanDiffTon = 0;

    private LinearLayout ll_product, ll_relation_bill;
    /**
     * The row-action dialog and the create/revert dialog. Each is rebuilt on every open and is
     * dismissed from onClick or mHandler.
     */
    Dialog mCameraDialog = null;
    Dialog realSendDialog = null;
    /**
     * Message codes that mHandler switches on once a server call has succeeded.
     */
    final int MAKE_TRUE_SEND_SUCCESS = 10000;
    final int REVERT_AUDIT_TRUE_SEND_SUCCESS = 20000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_repository_item_detail);

        initTitle();
        initView();
    }

    private void initTitle() {
        rl_common_header_title_bar = (RelativeLayout) findViewById(R.id.rl_common_header_title_bar);
        ll_titilebar_back = (LinearLayout) findViewById(R.id.ll_titilebar_back);
        common_header_title = (TextView) findViewById(R.id.common_header_title);
        ll_titilebar_button = (LinearLayout) findViewById(R.id.ll_titilebar_button);
        tv_titilebar_right = (TextView) findViewById(R.id.tv_titilebar_right);
        im_titilebar_right = (ImageView) findViewById(R.id.im_titilebar_right);

        // Shown by default; bindView hides it again for a linked-bill item, so clearing scans is
        // only offered for scanned items.
        ll_titilebar_button.setVisibility(View.VISIBLE);
        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.out_scan_default));
        common_header_title.setText(getResources().getString(R.string.out_bill_detail));

        ll_titilebar_back.setOnClickListener(this);
        ll_titilebar_button.setOnClickListener(this);
    }

    private void initView() {
        progressDialog = new ProgressDialog(this);

        // Both ids arrive as string extras, and every DBManager query below uses them as keys.
        if (getIntent().hasExtra("repositoryBillItemId")) {
            repositoryCuttingItemId = getIntent().getStringExtra("repositoryBillItemId");
        }
        if (getIntent().hasExtra("repositoryBillId")) {
            repositoryCuttingId = getIntent().getStringExtra("repositoryBillId");
        }

        tv_product_info = (TextView) findViewById(R.id.tv_product_info);
        tv_scan_ton = (TextView) findViewById(R.id.tv_scan_ton);
        tv_scan_diff_ton = (TextView) findViewById(R.id.tv_scan_diff_ton);
        tv_scan_count = (TextView) findViewById(R.id.tv_scan_count);
        lv_bill_product_detail = (ListView) findViewById(R.id.lv_bill_product_detail);
        scan_in_product = (TextView) findViewById(R.id.scan_in_product);
        tv_stock_type_titlie = (TextView) findViewById(R.id.tv_stock_type_titlie);
        tv_old_product_info = (TextView) findViewById(R.id.tv_old_product_info);

        ll_product = (LinearLayout) findViewById(R.id.ll_product);
        ll_relation_bill = (LinearLayout) findViewById(R.id.ll_relation_bill);

        tv_relation_bill_no = (TextView) findViewById(R.id.tv_relation_bill_no);

        scan_in_product.setOnClickListener(this);

        // Also called from onResume, so the screen is loaded twice at start and again after every
        // return from a child screen.
        bindView();
    }

    private void bindView() {
        // Without an item id nothing is loaded and the views keep their layout defaults.
        if (!StringUtils.isEmpty(repositoryCuttingItemId)) {
            scanTon = 0;
            // The item is read by its id and the outbound bill type; the code assumes a row is
            // found.
            repositoryBillItemModel = DBManager.getInstance(OutRepositoryItemDetailActivity.this)
                    .queryInBillItem(repositoryCuttingItemId, String.valueOf(EnumQueryType.out_repository_bill.getVal()));
            if (repositoryBillItemModel.quantityUnit != null) {
                EnumQuantityUnit.getValueById(repositoryBillItemModel.quantityUnit).getName();
            }

            //实发
            if (repositoryBillItemModel.stockType != null && repositoryBillItemModel.stockType.equals(1)) {
                // Linked-bill mode: the scan button saves by going back, and the product and bill
                // rows open the linked bill.
                tv_stock_type_titlie.setText("实发");
                tv_old_product_info.setText(Html.fromHtml("<font color='#ff853c'>" + repositoryBillItemModel.oldProductInfo + "</font>"));

                ll_relation_bill.setVisibility(View.VISIBLE);
                ll_titilebar_button.setVisibility(View.GONE);
                // Only a non-empty stored number counts as a link; the id is copied with it, and
                // both feed the bill and item lookups under the true-send type.
                if (!StringUtils.isEmpty(repositoryBillItemModel.relationRepositoryBillNo)) {
                    relation_bill_no = repositoryBillItemModel.relationRepositoryBillNo;
                    relation_bill_id = repositoryBillItemModel.relationRepositoryBillId;
                    tv_relation_bill_no.setText(repositoryBillItemModel.relationRepositoryBillNo);

                    relationCutting = DBManager.getInstance(OutRepositoryItemDetailActivity.this).
                            queryBill(GlobleCache.getInst().getScmId(), GlobleCache.getInst().getCacheRepositoryId(),
                                    String.valueOf(EnumQueryType.true_send_bill.getVal()), String.valueOf(relation_bill_id));
                    // Only the first item of the linked bill is kept; it is the item id passed on
                    // to RealSendDetailActivity.
                    List<RpositoryBillItemModel> repositoryBillItemModels = DBManager.getInstance(OutRepositoryItemDetailActivity.this).
                            queryInBillItemList(String.valueOf(relation_bill_id), String.valueOf(EnumQueryType.true_send_bill.getVal()));
                    if (repositoryBillItemModels != null && repositoryBillItemModels.size() > 0) {
                        relation_repository_bill_item_id = repositoryBillItemModels.get(0).repositoryBillItemId;
                    }
                } else {
                    tv_relation_bill_no.setText("");
                }

                // These two click listeners are set only in this branch, so the ll_product and
                // ll_relation_bill cases in onClick can only fire for linked-bill items.
                ll_product.setOnClickListener(this);
                ll_relation_bill.setOnClickListener(this);

                scan_in_product.setText("保存提交");
            } else {
                // Other items show their own product info in the second row, with no link row.
                tv_stock_type_titlie.setText("原料");
                tv_old_product_info.setText(repositoryBillItemModel.productInfo);

                ll_relation_bill.setVisibility(View.GONE);
                ll_titilebar_button.setVisibility(View.VISIBLE);
            }

            tv_product_info.setText(repositoryBillItemModel.productInfo);
            tv_scan_count.setText(Html.fromHtml("已扫<font color='#5eb95e'>" + repositoryBillItemModel.scanQuantity + "</font>件"));

            // Reloaded on every call so the list, counts and sums reflect deletes and edits made
            // just before.
            rpositoryBillItemDetailModelList = DBManager.getInstance(OutRepositoryItemDetailActivity.this)
                    .queryInBillItemDetailList(repositoryCuttingItemId,
                            String.valueOf(EnumQueryType.out_repository_bill.getVal()), "1");
            if (rpositoryBillItemDetailModelList != null) {
                for (RpositoryBillItemDetailModel rpositoryBillItemDetailModel : rpositoryBillItemDetailModelList) {
                    // Only rows with state 1 add to the scanned weight, though every returned row
                    // is listed.
                    if (rpositoryBillItemDetailModel.state == 1) {
                        scanTon += rpositoryBillItemDetailModel.amountWeight;
                    }
                }

                tv_scan_ton.setText(Html.fromHtml("已扫<font color='#5eb95e'>" + new DecimalFormat("#,##0.00000").format(scanTon) + "</font>吨"));

                // Both doubles are rounded to the five decimals shown, so the line is hidden when
                // the sum equals ton at that precision. For example, with ton 2.5 and rows of 1.2
                // and 0.8, it shows 还需0.50000吨.
                BigDecimal scanTonBigDecimal = BigDecimal.valueOf(scanTon).setScale(5, BigDecimal.ROUND_HALF_UP);
                BigDecimal productTonBigDecimal = BigDecimal.valueOf(repositoryBillItemModel.ton).setScale(5, BigDecimal.ROUND_HALF_UP);
                // Over-scan case: with ton 2.0 and rows of 1.2 and 0.9, the sum rounds to 2.10000,
                // which is above 2.00000, so it shows 多扫了0.10000吨.
                if (scanTonBigDecimal.compareTo(productTonBigDecimal) > 0) {
                    // The shown gap comes from the raw doubles, and the format rounds it to five
                    // decimals again.
                    scanDiffTon = scanTon - repositoryBillItemModel.ton;
                    tv_scan_diff_ton.setText(Html.fromHtml("多扫了<font color='#fb0404'>" + new DecimalFormat("#,##0.00000").format(scanDiffTon) + "</font>吨"));
                    tv_scan_diff_ton.setVisibility(View.VISIBLE);
                } else if (scanTonBigDecimal.compareTo(productTonBigDecimal) < 0) {
                    scanDiffTon = repositoryBillItemModel.ton - scanTon;
                    tv_scan_diff_ton.setText(Html.fromHtml("还需<font color='#fb0404'>" + new DecimalFormat("#,##0.00000").format(scanDiffTon) + "</font>吨"));
                    tv_scan_diff_ton.setVisibility(View.VISIBLE);
                } else {
                    tv_scan_diff_ton.setVisibility(View.GONE);
                }
            } else {
                // A null list shows zero pieces and zero tons and hides the gap line, overwriting
                // the piece count set from the item above.
                tv_scan_count.setText(Html.fromHtml("已扫<font color='#5eb95e'>0</font>件"));
                tv_scan_ton.setText(Html.fromHtml("已扫<font color='#5eb95e'>0</font>吨"));
                tv_scan_diff_ton.setVisibility(View.GONE);
            }

            // The adapter is created once; later calls swap its list and notify, keeping the
            // ListView attached to the same adapter.
            if (detailAdapter == null) {
                detailAdapter = new RepositoryDetailAdapter(this, rpositoryBillItemDetailModelList);
                lv_bill_product_detail.setAdapter(detailAdapter);
            } else {
                detailAdapter.repositoryBillItemDetailModelList = rpositoryBillItemDetailModelList;
                detailAdapter.notifyDataSetChanged();
            }

            // The list stays reachable through the field, so a later click uses whatever list the
            // last bindView loaded.
            lv_bill_product_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    model = rpositoryBillItemDetailModelList.get(position);
                    setDialog(model);
                }
            });
        }
    }

    /**
     * Created on the activity's thread, so these database updates and view changes run there even
     * when posted from a network callback.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MAKE_TRUE_SEND_SUCCESS:
                    // The create callback has just set relation_bill_id and relation_bill_no;
                    // without both, only the dialog is closed.
                    if (relation_bill_id != null && !StringUtils.isEmpty(relation_bill_no)) {
                        tv_relation_bill_no.setText(relation_bill_no);
                        //更新关联的单号
                        DBManager.getInstance(OutRepositoryItemDetailActivity.this).
                                updateBillItemRelationRepositoryBill(repositoryCuttingItemId,
                                        String.valueOf(EnumQueryType.out_repository_bill.getVal()), relation_bill_id, relation_bill_no);
                        // Scans are ignored until onResume; on return, bindView reads the link
                        // stored here and shows the linked bill.
                        isScanActive = false;
                        Bundle bundle = new Bundle();
                        bundle.putString("repositoryBillId", String.valueOf(relation_bill_id));
                        bundle.putString("repositoryBillItemId", String.valueOf(relation_repository_bill_item_id));
                        //订单提货单id
                        bundle.putString("originalRepositoryBillItemId", String.valueOf(repositoryCuttingItemId));
                        //订单提货单
                        bundle.putString("originalRepositoryBillId", String.valueOf(repositoryCuttingId));
                        jumpActivity(RealSendDetailActivity.class, bundle);
                    }
                    realSendDialog.dismiss();
                    break;
                case REVERT_AUDIT_TRUE_SEND_SUCCESS:
                    // Reverting clears every scanned row of this item, sets the linked bill back
                    // to state 1, and redraws without leaving.
                    DBManager.getInstance(OutRepositoryItemDetailActivity.this).
                            delBillDetailByItemId(repositoryCuttingId, repositoryCuttingItemId, String.valueOf(EnumQueryType.out_repository_bill.getVal()));
                    //恢复实发加工单状态
                    DBManager.getInstance(OutRepositoryItemDetailActivity.this).updateBillState(String.valueOf(relation_bill_id), "1",
                            String.valueOf(EnumQueryType.true_send_bill.getVal()));
                    bindView();
                    realSendDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // One dispatcher serves the title bar, the page buttons and the views of both bottom
        // dialogs, which register this activity as their listener.
        switch (v.getId()) {
            case R.id.ll_titilebar_back:
                onBackPressed();
                break;
            case R.id.ll_product:
                // The create/revert dialog opens when no linked bill is stored locally or it is in
                // state 3. Otherwise the linked bill opens, with this item's ids passed along as
                // the original.
                if (relationCutting == null || relationCutting.state == 3) {
                    setRealSendDialog();
                } else {
                    isScanActive = false;
                    Bundle bundle = new Bundle();
                    bundle.putString("repositoryBillId", String.valueOf(relation_bill_id));
                    bundle.putString("repositoryBillItemId", String.valueOf(relation_repository_bill_item_id));
                    //订单提货单id
                    bundle.putString("originalRepositoryBillItemId", String.valueOf(repositoryCuttingItemId));
                    //订单提货单
                    bundle.putString("originalRepositoryBillId", String.valueOf(repositoryCuttingId));
                    jumpActivity(RealSendDetailActivity.class, bundle);
                }
                break;
            case R.id.ll_relation_bill:
                // Same choice as a tap on the product row.
                if (relationCutting == null || relationCutting.state == 3) {
                    setRealSendDialog();
                } else {
                    isScanActive = false;
                    Bundle bundle = new Bundle();
                    bundle.putString("repositoryBillId", String.valueOf(relation_bill_id));
                    bundle.putString("repositoryBillItemId", String.valueOf(relation_repository_bill_item_id));
                    //订单提货单id
                    bundle.putString("originalRepositoryBillItemId", String.valueOf(repositoryCuttingItemId));
                    //订单提货单
                    bundle.putString("originalRepositoryBillId", String.valueOf(repositoryCuttingId));
                    jumpActivity(RealSendDetailActivity.class, bundle);
                }
                break;
            // After confirming, every scanned row of this item is deleted and the screen is
            // redrawn.
            case R.id.ll_titilebar_button:
                //清除该明细下所有已扫描产品
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("确认清除已扫描产品？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DBManager.getInstance(OutRepositoryItemDetailActivity.this).
                                        delBillDetailByItemId(repositoryCuttingId, repositoryCuttingItemId, String.valueOf(EnumQueryType.out_repository_bill.getVal()));
                                bindView();
                            }
                        })
                        .create()
                        .show();

                break;
            case R.id.scan_in_product:
                //实发
                if (repositoryBillItemModel.stockType != null && repositoryBillItemModel.stockType.equals(1)) {
                    onBackPressed();
                } else {
                    // The scan starts 250 ms after the tap, on a new main-thread Handler.
                    new android.os.Handler().postDelayed(new Runnable() {
                        public void run() {
                            startSoftScan(OutRepositoryItemDetailActivity.this);
                        }
                    }, 250);
                }
                break;
            case R.id.tv_del_item:
                // model is the row last tapped; the delete confirmation is shown only if it is
                // set, but the row dialog closes either way.
                if (model != null) {
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("确认删除该产品？")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Deletes by the tapped row's product id under this item, then
                                    // reloads so the sums change.
                                    DBManager.getInstance(OutRepositoryItemDetailActivity.this).
                                            delBillDetailByRepositoryProductId(repositoryCuttingItemId, model.repositoryProductId.toString(), String.valueOf(EnumQueryType.out_repository_bill.getVal()));
                                    bindView();
                                }
                            })
                            .create()
                            .show();
                }
                mCameraDialog.dismiss();
                break;
            case R.id.tv_cancle:
                mCameraDialog.dismiss();
                break;
            case R.id.tv_second_oper:
                // Switches the row between the two modes the dialog labels show (1 for whole
                // piece, 0 otherwise) and redraws.
                if (model.isFull == 1) {
                    DBManager.getInstance(OutRepositoryItemDetailActivity.this).
                            updateBillDetailIsFullByRepositoryProductId(repositoryCuttingItemId,
                                    model.repositoryProductId.toString(), "0",
                                    String.valueOf(EnumQueryType.out_repository_bill.getVal()));
                    bindView();
                } else {
                    DBManager.getInstance(OutRepositoryItemDetailActivity.this).
                            updateBillDetailIsFullByRepositoryProductId(repositoryCuttingItemId,
                                    model.repositoryProductId.toString(), "1",
                                    String.valueOf(EnumQueryType.out_repository_bill.getVal()));
                    bindView();
                }
                mCameraDialog.dismiss();
                break;
            case R.id.tv_real_send_cancle:
                // Closes the create/revert dialog without any call.
                realSendDialog.dismiss();
                break;
            case R.id.tv_real_send_oper:
                // The choice matches the dialog label. Without an id or number, or when the linked
                // bill is missing locally, a new bill is created; otherwise the linked bill is reverted.
                if (repositoryBillItemModel.relationRepositoryBillId == null || StringUtils.isEmpty(repositoryBillItemModel.relationRepositoryBillNo)
                        || relationCutting == null) {
                    make_true_send_by_order_pickup_item(repositoryCuttingItemId, GlobleCache.getInst().getCacheRepositoryId());
                } else {
                    revert_audit(repositoryBillItemModel.relationRepositoryBillId.toString());
                }
                break;
        }
    }

    /**
     * 根据提货明细生成实发加工单，并保存到本地
     */
    private void make_true_send_by_order_pickup_item(String orderPickupItemId, String repositoryId) {
        // The server returns the new bill with its items. Both are stored under the true-send
        // type, and the relation fields are set before mHandler is told of success. With no
        // network, only a message is shown.
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils httpClientUtils = new HttpClientUtils();
            try {
                // Sent as form fields: this item's id and the repository id from the global cache.
                Map<String, String> params = new HashMap<>();
                params.put("orderPickupItemId", orderPickupItemId);
                params.put("repositoryId", repositoryId);

                String httpGetRequestUrl = UrlUtils.getFullUrl(UrlConstant.url_make_true_send_by_order_pickup_item);
                // The request is started before the callback is attached and the progress dialog
                // shown, and each failure path closes the dialog.
                httpClientUtils.postRequest(httpGetRequestUrl, params);
                progressDialog.setMessage("正在生成实发加工单...");
                progressDialog.show();
            } catch (Exception e) {
                progressDialog.dismiss();
                Toast.makeText(OutRepositoryItemDetailActivity.this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }

            httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String result) {
                    // A null result is treated as a connection failure.
                    if (result == null) {
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult requestResult = JsonRequestResult.toJsonRequestResult(result);
                            // Success needs code 1 and a non-null payload; any other reply shows
                            // the server's message and leaves the local data unchanged.
                            if (requestResult.getCode() == 1 && requestResult.getObj() != null) {
                                SimpleRepositoryCutting simpleRepositoryCutting = requestResult.getResultObjBean(SimpleRepositoryCutting.class);
                                //写入实发加工单到本地
                                List<SimpleRepositoryCutting> simpleRepositoryCuttings = new ArrayList<>();
                                // Wrapped in a one-element list because the bill insert takes a
                                // list.
                                simpleRepositoryCuttings.add(simpleRepositoryCutting);
                                DBManager.getInstance(OutRepositoryItemDetailActivity.this).
                                        addMachingBill(simpleRepositoryCuttings, EnumQueryType.true_send_bill.getVal());
                                //写入实发加工单明细到本地
                                if (simpleRepositoryCutting.getRepositoryCuttingItemList() != null) {
                                    // The first item of the new bill becomes the linked item id,
                                    // opened later in RealSendDetailActivity.
                                    relation_repository_bill_item_id = ((SimpleRepositoryCuttingItem) simpleRepositoryCutting.getRepositoryCuttingItemList().get(0)).getRepositoryCuttingItemId();
                                    DBManager.getInstance(OutRepositoryItemDetailActivity.this).
                                            addCuttingDetail(simpleRepositoryCutting.getRepositoryCuttingItemList(), EnumQueryType.true_send_bill.getVal());
                                }
                                // Set before the message is sent, because the
                                // MAKE_TRUE_SEND_SUCCESS branch reads these fields.
                                relation_bill_id = simpleRepositoryCutting.getRepositoryCuttingId();
                                relation_bill_no = simpleRepositoryCutting.getRepositoryCuttingNo();

                                mHandler.sendEmptyMessage(MAKE_TRUE_SEND_SUCCESS);
                                progressDialog.dismiss();
                            } else {
                                forToast(requestResult.getMsg());
                            }
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            // A parse error or any exception in the local writes ends here with a
                            // parse-failure message.
                            progressDialog.dismiss();
                            forToast(R.string.json_parser_failed);
                        }
                    }
                }
            });
        } else {
            forToast(R.string.network_not_connected);
        }
    }

    /**
     * Sends the linked bill's id to the revert endpoint. On code 1 with a payload, mHandler clears
     * this item's scans and resets the linked bill locally. The parameter shadows the field of the
     * same name.
     */
    private void revert_audit(String repositoryCuttingId) {
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils httpClientUtils = new HttpClientUtils();
            try {
                Map<String, String> params = new HashMap<>();
                params.put("repositoryCuttingId", repositoryCuttingId);

                String httpGetRequestUrl = UrlUtils.getFullUrl(UrlConstant.url_revert_audit);
                httpClientUtils.postRequest(httpGetRequestUrl, params);
                progressDialog.setMessage("正在反审中...");
                progressDialog.show();
            } catch (Exception e) {
                progressDialog.dismiss();
                Toast.makeText(OutRepositoryItemDetailActivity.this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }

            httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String result) {
                    if (result == null) {
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult requestResult = JsonRequestResult.toJsonRequestResult(result);
                            // The payload itself is not read; only its presence and the code
                            // decide success.
                            if (requestResult.getCode() == 1 && requestResult.getObj() != null) {
                                mHandler.sendEmptyMessage(REVERT_AUDIT_TRUE_SEND_SUCCESS);
                                progressDialog.dismiss();
                            } else {
                                forToast(requestResult.getMsg());
                            }
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            progressDialog.dismiss();
                            forToast(R.string.json_parser_failed);
                        }
                    }
                }
            });
        } else {
            forToast(R.string.network_not_connected);
        }
    }

    /**
     * Builds the row action dialog for the tapped row: delete, toggle whole or split, and cancel,
     * all handled in onClick.
     */
    private void setDialog(RpositoryBillItemDetailModel rpositoryBillItemDetailModel) {
        mCameraDialog = new Dialog(this, R.style.BottomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_dialog, null);
        view.findViewById(R.id.tv_del_item).setOnClickListener(this);

        TextView tv_second_oper = ((TextView) view.findViewById(R.id.tv_second_oper));
        // The label names the mode the row switches to: 拆零出 when it is now 1, 整件出 otherwise.
        if (rpositoryBillItemDetailModel.isFull == 1) {
            tv_second_oper.setText("拆零出");
        } else {
            tv_second_oper.setText("整件出");
        }
        tv_second_oper.setOnClickListener(this);

        view.findViewById(R.id.tv_cancle).setOnClickListener(this);

        mCameraDialog.setContentView(view);
        Window dialogWindow = mCameraDialog.getWindow();
        // Pinned to the bottom at full screen width, with its height taken from measuring the view
        // under an unspecified spec.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    /**
     * Builds the create or revert dialog; its label follows the same test onClick uses on
     * tv_real_send_oper.
     */
    private void setRealSendDialog() {
        realSendDialog = new Dialog(this, R.style.BottomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_real_send_dialog, null);

        TextView tv_real_send_oper = ((TextView) view.findViewById(R.id.tv_real_send_oper));
        // With no linked id or number, the action is to create a new bill.
        if (repositoryBillItemModel.relationRepositoryBillId == null || StringUtils.isEmpty(repositoryBillItemModel.relationRepositoryBillNo)) {
            tv_real_send_oper.setText("创建实发加工扫码转化");
        } else {
            // A stored link whose bill is missing locally is also offered creation; a present bill
            // is offered clearing and revert.
            if (relationCutting == null) {
                tv_real_send_oper.setText("创建实发加工扫码转化");
            } else {
                tv_real_send_oper.setText("清空明细并反审实发加工单");
            }
        }
        tv_real_send_oper.setOnClickListener(this);

        view.findViewById(R.id.tv_real_send_cancle).setOnClickListener(this);

        realSendDialog.setContentView(view);
        Window dialogWindow = realSendDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        realSendDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isScanActive = true;
        bindView();
    }

    /**
     * Passes the decoded barcode with this bill and item id to the result screen, and blocks
     * further scans until onResume.
     */
    private void scanProduct(String result) {
        isScanActive = false;
        Bundle bundle = new Bundle();
        bundle.putString("repositoryBillId", repositoryCuttingId);
        bundle.putString("repositoryBillItemId", repositoryCuttingItemId);
        bundle.putString("bar_code", result);
        jumpActivity(OutScanResultActivity.class, bundle);
    }

    @Override
    protected void displayScanResult(Intent initiatingIntent, String howDataReceived) {
        if (isScanActive) {
            String decodedSource = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source));
            String decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data));
            // When the source key is missing, the data is read again from the legacy key, which
            // replaces the first value.
            if (decodedSource == null) {
                decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data_legacy));
            }
            // Empty or missing data is ignored, so no screen opens.
            if (!StringUtils.isEmpty(decodedData)) {
                scanProduct(decodedData);
            }
        }
    }
}
