/*
 * Shows one pickup bill from the local store and submits its scans. onResume reloads the header
 * from DBManager each time and binds the items; when no items are stored, it downloads the bill's
 * detail first. The submit button is enabled only in state 2. It asks for confirmation and fetches
 * the server time, which returns as message 50000. saveBill then posts every item with its state-1
 * barcodes, and a success (60000) deletes the bill locally and leaves. All server answers pass
 * through request, which routes code-1 results to mHandler by message number.
 */
package com.jalvito.qzlscan.activities.outrepository;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.adapter.InRepositoryItemAdapter;
import com.jalvito.qzlscan.adapter.InRepositoryItemDetailAdapter;
import com.jalvito.qzlscan.base.BaseActivity;
import com.jalvito.qzlscan.common.CommonRequest;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryBillModel;
import com.jalvito.qzlscan.models.enums.EnumQueryType;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemDetailModel;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemModel;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillModel;
import com.jalvito.qzlscan.result.JsonRequestResult;
import com.jalvito.qzlscan.utils.GlobleCache;
import com.jalvito.qzlscan.utils.HttpClientUtils;
import com.jalvito.qzlscan.utils.NetWorkUtils;
import com.jalvito.qzlscan.utils.ParseTimeUtil;
import com.jalvito.qzlscan.utils.StringUtils;
import com.jalvito.qzlscan.utils.UrlConstant;
import com.jalvito.qzlscan.utils.UrlUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 提货单明细: the pickup bill's header and items, with each item's scanned barcodes. A tap on an
 * item opens OutRepositoryItemDetailActivity, where its products are scanned; 提交 uploads the
 * scans and removes the bill locally.
 */
public class OutRepositoryDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_bill_no, tv_company_name, tv_create_datetime, tv_repository_name, tv_bill_state, tv_stock_type, approve_in_bill;
    private ListView lv_bill_product_item, lv_bill_product_detail;
    private ProgressDialog progressDialog;

    /**
     * Both adapters show the same item list. bindModel creates them once and later only swaps in
     * the reloaded list.
     */
    InRepositoryItemAdapter itemAdapter = null;
    InRepositoryItemDetailAdapter itemDetailAdapter = null;
    private String repositoryBillId = null;
    /**
     * The pickup bill kind as a string; every DBManager call in this class uses it as the key.
     */
    private String type = EnumQueryType.out_repository_bill.getVal() + "";
    /**
     * Set by initViewData; saveBill reads its repositoryId, so a submit relies on a successful
     * load.
     */
    RpositoryBillModel rpositoryBillModel;
    List<RpositoryBillItemModel> rpositoryBillItemModelList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_repository_detail);
        findViewById(R.id.rl_common_header_title_bar).setBackgroundColor(getResources().getColor(R.color.out_scan_default));
        ((TextView) findViewById(R.id.common_header_title)).setText("提货单明细");
        findViewById(R.id.ll_titilebar_back).setOnClickListener(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("提货单详情下载中...");
        tv_bill_no = (TextView) findViewById(R.id.tv_bill_no);
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        tv_create_datetime = (TextView) findViewById(R.id.tv_create_datetime);
        tv_repository_name = (TextView) findViewById(R.id.tv_repository_name);
        tv_bill_state = (TextView) findViewById(R.id.tv_bill_state);
        tv_stock_type = (TextView) findViewById(R.id.tv_stock_type);
        ((TextView) findViewById(R.id.tv_bill_state_title)).setTextColor(getResources().getColor(R.color.out_scan_default));
        ((TextView) findViewById(R.id.tv_bill_product_detail)).setText("已扫明细");
        lv_bill_product_item = (ListView) findViewById(R.id.lv_bill_product_item);
        lv_bill_product_detail = (ListView) findViewById(R.id.lv_bill_product_detail);
        // Products are scanned per item, on the item's screen.
        findViewById(R.id.scan_in_product).setVisibility(View.GONE);
        approve_in_bill = (TextView) findViewById(R.id.approve_in_bill);
        approve_in_bill.setOnClickListener(this);
        // An empty id makes initViewData leave the screen on resume.
        repositoryBillId = getIntent().getStringExtra("repositoryBillId");

        lv_bill_product_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                bundle.putString("repositoryBillId", repositoryBillId);
                // Position i indexes rpositoryBillItemModelList, the list the item adapter shows,
                // so the tapped row's item id is passed on together with the bill id.
                bundle.putString("repositoryBillItemId", rpositoryBillItemModelList.get(i).repositoryBillItemId.toString());
                jumpActivity(OutRepositoryItemDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume: the item screens change the scans and the bill state.
        initViewData();
    }

    private void initViewData() {
        if (StringUtils.isEmpty(repositoryBillId)) {
            onBackPressed();
            return;
        }
        // The lookup is by scm id, cached repository, kind and bill id. A bill stored under
        // another repository therefore comes back null, and the dialog below sends the user back.
        rpositoryBillModel = DBManager.getInstance(this).queryBill(GlobleCache.getInst().getScmId(),
                GlobleCache.getInst().getCacheRepositoryId(), type, repositoryBillId);
        if (rpositoryBillModel == null) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setIcon(getResources().getDrawable(R.mipmap.iconfont_tishi))
                    .setTitle("提示")
                    .setMessage("该单据不属于当前仓库，请先切换仓库信息！")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            onBackPressed();
                        }
                    }).create();
            // Not cancelable, so the only way out is the button, which also leaves the screen.
            dialog.setCancelable(false);
            dialog.show();
            return;
        }
        tv_bill_no.setText("提货单号：" + rpositoryBillModel.repositoryBillNo);
        tv_company_name.setText("销售单位：" + rpositoryBillModel.relativeCompanyName);
        // createDate is formatted with the shown date-time pattern.
        tv_create_datetime.setText("创建时间：" + ParseTimeUtil.getDayToStamp(rpositoryBillModel.createDate.longValue(), "yyyy-MM-dd HH:mm:ss"));
        tv_repository_name.setText("出库仓库：" + rpositoryBillModel.repositoryName);
        // The stock-type label shows only for stockType 1; null or any other value hides it.
        tv_stock_type.setVisibility(rpositoryBillModel.stockType != null && rpositoryBillModel.stockType.equals(1) ? View.VISIBLE : View.GONE);
        // Submitting needs at least one scan (state 2).
        approve_in_bill.setEnabled(rpositoryBillModel.state == 2);
        // States 1 and 2 have their own labels; every other value shows 待出库审核.
        tv_bill_state.setText(rpositoryBillModel.state == 1 ? "未扫码选货" : rpositoryBillModel.state == 2 ? "扫码选货中" : "待出库审核");
        // Stored items are bound at once. Otherwise the detail is downloaded, and bindModel runs
        // from message 10000 once it is saved.
        if (DBManager.getInstance(this).hasSaveBillItem(repositoryBillId, type)) {
            bindModel();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("repositoryBillId", repositoryBillId);
            request(UrlConstant.url_get_bill_detial, params, 10000);
        }
    }

    private void bindModel() {
        // Items are reloaded from the database on each call, so scans made on the item screens
        // show up here.
        rpositoryBillItemModelList = DBManager.getInstance(this).queryInBillItemList(repositoryBillId, type);
        if (itemAdapter == null) {
            itemAdapter = new InRepositoryItemAdapter(this, rpositoryBillItemModelList);
            lv_bill_product_item.setAdapter(itemAdapter);
            itemDetailAdapter = new InRepositoryItemDetailAdapter(this, rpositoryBillItemModelList);
            lv_bill_product_detail.setAdapter(itemDetailAdapter);
        } else {
            // The reload returns a new list object, so the adapters' list field is replaced before
            // notifyDataSetChanged.
            itemAdapter.repositoryBillItemModelList = rpositoryBillItemModelList;
            itemAdapter.notifyDataSetChanged();
            itemDetailAdapter.repositoryBillItemModelList = rpositoryBillItemModelList;
            itemDetailAdapter.notifyDataSetChanged();
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10000://明细已下载
                    // msg.obj is the JsonRequestResult passed on by request; its repositoryBill
                    // field holds the bill with its items.
                    SimpleRepositoryBillModel bill = ((JsonRequestResult) msg.obj).getResultObjBean(SimpleRepositoryBillModel.class, "repositoryBill");
                    // The lists are bound only when storing the detail succeeds; otherwise they
                    // stay as they were.
                    if (DBManager.getInstance(OutRepositoryDetailActivity.this).addInRpositoryDetail(bill, type)) {
                        bindModel();
                    }
                    break;
                case 50000://服务器时间，提交扫码明细
                    saveBill(msg.obj.toString());
                    break;
                case 60000://提交成功
                    // The local copy is deleted only after the server accepts the submit, so a
                    // failed submit keeps the scans for another try.
                    DBManager.getInstance(OutRepositoryDetailActivity.this).delBill(repositoryBillId, type);
                    onBackPressed();
                    forToast(getString(R.string.save_success));
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_titilebar_back:
                onBackPressed();
                break;
            case R.id.approve_in_bill:
                new android.support.v7.app.AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("您确认提交提货扫码明细？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The server time comes back as message 50000, and saveBill sends
                                // it as operateDate.
                                CommonRequest.getServiceQueryTime(OutRepositoryDetailActivity.this, mHandler);
                            }
                        }).create().show();
                break;
        }
    }

    /**
     * Uploads every item with its scanned barcodes under map.itemDetailArr, as the other bill
     * screens do.
     */
    private void saveBill(String operateDate) {
        // Items come with all their scan records. Each item's records are moved into
        // map.itemDetailArr, and the list field is set to null so the records are sent only once,
        // under the map.
        List<RpositoryBillItemModel> itemModelList = DBManager.getInstance(this).queryInBillItemAndScanDetailList(repositoryBillId, type);
        for (RpositoryBillItemModel itemModel : itemModelList) {
            // Iterator.remove is used because removing from the list inside a for-each loop would
            // throw ConcurrentModificationException.
            Iterator<RpositoryBillItemDetailModel> iterator = itemModel.rpositoryBillItemDetailModelList.iterator();
            while (iterator.hasNext()) {
                // Only state-1 records are kept. For example, an item with scans in states 1, 1
                // and 0 sends two records.
                if (iterator.next().state != 1) {
                    iterator.remove();
                }
            }
            Map<String, Object> map = new HashMap<>();
            map.put("itemDetailArr", itemModel.rpositoryBillItemDetailModelList);
            itemModel.map = map;
            itemModel.rpositoryBillItemDetailModelList = null;
        }
        Map<String, String> params = new HashMap<>();
        // Type 3 is the pickup bill type; operateDate is the server time from message 50000.
        params.put("type", "3");
        params.put("repositoryBillId", repositoryBillId);
        params.put("repositoryId", rpositoryBillModel.repositoryId.toString());
        params.put("operateDate", operateDate);
        // DisableCircularReferenceDetect makes fastjson write repeated objects in full instead of
        // as $ref references.
        params.put("itemListJSON", JSONObject.toJSONString(itemModelList, SerializerFeature.DisableCircularReferenceDetect));
        request(UrlConstant.url_save_bill, params, 60000);
    }

    /**
     * Posts the request; an answer with code 1 goes to mHandler as the given message, any other is
     * shown.
     */
    private void request(String url, Map<String, String> params, final int what) {
        // With no network nothing is sent and only a toast is shown.
        if (!NetWorkUtils.isNetWork(this)) {
            forToast(R.string.network_not_connected);
            return;
        }
        HttpClientUtils httpClientUtils = new HttpClientUtils();
        try {
            httpClientUtils.postRequest(UrlUtils.getFullUrl(url), params);
            progressDialog.show();
        } catch (Exception e) {
            progressDialog.dismiss();
            forToast(R.string.server_connect_error);
        }
        httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
            @Override
            public void onGetData(String data) {
                progressDialog.dismiss();
                if (data == null) {
                    forToast(getString(R.string.server_connect_error));
                    return;
                }
                // Code 1 is the only success. The whole result goes to mHandler as obj under the
                // caller's message number, for example 10000 for the detail download and 60000 for
                // the submit.
                JsonRequestResult result = JsonRequestResult.toJsonRequestResult(data);
                if (result.getCode() == 1) {
                    mHandler.sendMessage(mHandler.obtainMessage(what, result));
                } else {
                    // Failures go through the base-class check before the server's message is
                    // shown.
                    isOnlineViaesult(OutRepositoryDetailActivity.this, result);
                    forToast(result.getMsg());
                }
            }
        });
    }
}
