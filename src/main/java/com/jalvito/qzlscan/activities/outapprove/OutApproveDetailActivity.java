/*
 * Every onResume reloads the bill header from DBManager and either binds the locally stored items
 * or downloads them first. mHandler is where the async steps report, by message code. Approval
 * runs as a chain: the server time comes back as SERVICE_QUERY_TIME, vailDetail checks for
 * unscanned rows, saveBill uploads and then sends 60000, and approveBill's success sends 70000,
 * which deletes the local bill and leaves. bindModel counts scanTotal and currCount, and
 * scanInProduct hands them to the result screen. isScanActive gates the scanner, so a trigger scan
 * opens at most one result screen until this screen resumes.
 */
package com.jalvito.qzlscan.activities.outapprove;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
 * @Description 出库审核单详情: header, items and barcodes of one out-approve bill. A scan opens
 * OutApproveScanResultActivity; 审核 uploads the scans (url_save_bill) and then audits the bill
 * (url_app_out_repos_virtual_audit). openType=showDetail shows the bill read-only.
 */
public class OutApproveDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The bill header loaded in initViewData; saveBill reads its repositoryId.
     */
    RpositoryBillModel rpositoryBillModel;

    private ListView lv_bill_product_item;
    private ListView lv_bill_product_detail;

    private TextView tv_bill_no;
    private TextView tv_company_name;
    private TextView tv_create_datetime;
    private TextView tv_repository_name;
    private TextView tv_bill_state_title;
    private TextView tv_bill_state;

    private TextView scan_in_product;
    private TextView approve_in_bill;

    /**
     * Each adapter is created on the first bind; later binds give it the new list and call
     * notifyDataSetChanged.
     */
    InRepositoryItemAdapter itemAdapter = null;
    InRepositoryItemDetailAdapter itemDetailAdapter = null;

    private ProgressDialog progressDialog;
    private String repositoryBillId = null;
    /**
     * The server time from the last SERVICE_QUERY_TIME reply; it is sent as operateDate and
     * written into auditMemo.
     */
    private String lastSearchDate = null;
    List<RpositoryBillItemModel> rpositoryBillItemModelList = null;
    /**
     * Cleared when a scan opens the result screen and set again in onResume, unless the screen is
     * read-only.
     */
    private boolean isScanActive = true;
    //只读查看，不扫码不审核
    private boolean isShowDetail = false;
    private int scanTotal = 0;  //扫描总数量
    private int currCount = 0;  //已扫描数量
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent both when the items were already stored and after a download has been
                // stored; either way the list is read back from the database.
                case 10000:
                    //单据详情已保存本地，从本地读取并绑定
                    rpositoryBillItemModelList = DBManager.getInstance(OutApproveDetailActivity.this).queryInBillItemList(repositoryBillId, EnumQueryType.out_approve_bill.getVal() + "");
                    bindModel();
                    break;
                case CommonRequest.SERVICE_QUERY_TIME:
                    //获取服务器时间成功，校验单据
                    lastSearchDate = msg.obj.toString();
                    vailDetail();
                    break;
                // Sent by saveBill once the upload succeeds, so the audit follows only a
                // successful upload.
                case 60000:
                    approveBill();   //审核出库单
                    break;
                case 70000:
                    //出库单审核完成后，本地删除本单据
                    DBManager.getInstance(OutApproveDetailActivity.this).delBill(repositoryBillId, EnumQueryType.out_approve_bill.getVal() + "");
                    // Leaving comes before the toast; the bill's local rows are already deleted at
                    // this point.
                    onBackPressed();
                    forToast("单据审核成功");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_approve_detail);
        findViewById(R.id.rl_common_header_title_bar).setBackgroundColor(getResources().getColor(R.color.out_approve_default));
        ((TextView) findViewById(R.id.common_header_title)).setText(getResources().getString(R.string.out_approve_bill_detail));
        // Back goes through onClick, which calls onBackPressed.
        findViewById(R.id.ll_titilebar_back).setOnClickListener(this);
        initView();
    }

    private void initView() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("出库单详情下载中...");

        tv_bill_no = (TextView) findViewById(R.id.tv_bill_no);
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        tv_create_datetime = (TextView) findViewById(R.id.tv_create_datetime);
        tv_repository_name = (TextView) findViewById(R.id.tv_repository_name);
        tv_bill_state_title = (TextView) findViewById(R.id.tv_bill_state_title);
        tv_bill_state = (TextView) findViewById(R.id.tv_bill_state);

        lv_bill_product_item = (ListView) findViewById(R.id.lv_bill_product_item);
        lv_bill_product_detail = (ListView) findViewById(R.id.lv_bill_product_detail);

        scan_in_product = (TextView) findViewById(R.id.scan_in_product);
        approve_in_bill = (TextView) findViewById(R.id.approve_in_bill);
        scan_in_product.setOnClickListener(this);
        approve_in_bill.setOnClickListener(this);

        repositoryBillId = getIntent().getStringExtra("repositoryBillId");
        // Read-only mode hides both actions; onResume also keeps scanning off in this mode.
        if ("showDetail".equals(getIntent().getStringExtra("openType"))) {
            isShowDetail = true;
            scan_in_product.setVisibility(View.GONE);
            approve_in_bill.setVisibility(View.GONE);
        }
    }

    private void initViewData() {
        // A missing bill id leaves the screen before anything is queried.
        if (StringUtils.isEmpty(repositoryBillId)) {
            //出库单ID错误
            onBackPressed();
            return;
        }
        // The bill is looked up under the current scm id and the cached repository id, so null
        // means it is not stored for the selected repository.
        rpositoryBillModel = DBManager.getInstance(this).queryBill(GlobleCache.getInst().getScmId(), GlobleCache.getInst().getCacheRepositoryId(), EnumQueryType.out_approve_bill.getVal() + "", repositoryBillId);
        if (rpositoryBillModel == null) {
            AlertDialog warningDialog = new AlertDialog.Builder(this)
                    .setIcon(getResources().getDrawable(R.mipmap.iconfont_tishi))
                    .setTitle("提示")
                    .setMessage("该单据不属于当前仓库，请先切换仓库信息！")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            onBackPressed();
                        }
                    }).create();
            // The dialog cannot be dismissed except by its button, which also leaves the screen.
            warningDialog.setCancelable(false);
            warningDialog.setCanceledOnTouchOutside(false);
            warningDialog.show();
            return;
        }
        tv_bill_no.setText("出库单号：" + rpositoryBillModel.repositoryBillNo);
        tv_company_name.setText("客户名称：" + rpositoryBillModel.relativeCompanyName);
        tv_create_datetime.setText("创建时间：" + ParseTimeUtil.getDayToStamp(rpositoryBillModel.createDate, "yyyy-MM-dd HH:mm:ss"));
        tv_repository_name.setText("出库仓库：" + rpositoryBillModel.repositoryName);
        String stateName;
        // A state of 1 disables approval. State 2, and any other value, enables it.
        if (rpositoryBillModel.state == 1) {
            approve_in_bill.setEnabled(false);
            stateName = "未扫码";
        } else if (rpositoryBillModel.state == 2) {
            approve_in_bill.setEnabled(true);
            stateName = "扫码中";
        } else {
            approve_in_bill.setEnabled(true);
            stateName = "已扫码";
        }
        tv_bill_state.setText(stateName);
        tv_bill_state_title.setTextColor(getResources().getColor(R.color.out_approve_default));
        //明细已保存本地时从本地读取，否则下载
        if (DBManager.getInstance(this).hasSaveBillItem(repositoryBillId, EnumQueryType.out_approve_bill.getVal() + "")) {
            mHandler.sendEmptyMessage(10000);
        } else {
            getAllBillDetail();
        }
    }

    private void bindModel() {
        // Reset on each bind so that repeated onResume reloads do not add up. For example, items
        // with 3 and 2 details, 4 of them in state 1, give scanTotal 5 and currCount 4.
        scanTotal = 0;
        currCount = 0;
        if (rpositoryBillItemModelList != null && rpositoryBillItemModelList.size() > 0) {
            for (RpositoryBillItemModel itemModel : rpositoryBillItemModelList) {
                if (itemModel.rpositoryBillItemDetailModelList != null) {
                    scanTotal += itemModel.rpositoryBillItemDetailModelList.size();
                    for (RpositoryBillItemDetailModel detailModel : itemModel.rpositoryBillItemDetailModelList) {
                        if (detailModel.state.intValue() == 1) {
                            currCount++;
                        }
                    }
                }
            }
            // An empty or null list leaves the adapters as they were.
            if (itemAdapter == null) {
                itemAdapter = new InRepositoryItemAdapter(this, rpositoryBillItemModelList);
                lv_bill_product_item.setAdapter(itemAdapter);
            } else {
                itemAdapter.repositoryBillItemModelList = rpositoryBillItemModelList;
                itemAdapter.notifyDataSetChanged();
            }
            if (itemDetailAdapter == null) {
                itemDetailAdapter = new InRepositoryItemDetailAdapter(this, rpositoryBillItemModelList);
                lv_bill_product_detail.setAdapter(itemDetailAdapter);
            } else {
                itemDetailAdapter.repositoryBillItemModelList = rpositoryBillItemModelList;
                itemDetailAdapter.notifyDataSetChanged();
            }
        }
        // Dismissed whether or not anything was bound.
        progressDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_titilebar_back:
                onBackPressed();
                break;
            case R.id.approve_in_bill:
                // Confirming fetches the server time first; its reply drives the rest of the
                // approval through mHandler.
                new android.support.v7.app.AlertDialog.Builder(this).setTitle("提示").setMessage("您确认审核该出库单？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("审核", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //先查询服务器时间，再校验并提交
                                CommonRequest.getServiceQueryTime(OutApproveDetailActivity.this, mHandler);
                            }
                        }).create().show();
                break;
            case R.id.scan_in_product:
                // The soft scan starts 250 ms after the tap.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startSoftScan(OutApproveDetailActivity.this);
                    }
                }, 250);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so the scans made on the result screen show here.
        initViewData();
        // Scanning comes back on after the result screen closes, except in read-only mode.
        isScanActive = !isShowDetail;
    }

    /**
     * 根据单据ID下载单据详情，存入本地后从本地绑定
     */
    private void getAllBillDetail() {
        // Without a network only a toast is shown, and no dialog or request is made.
        if (!NetWorkUtils.isNetWork(this)) {
            forToast(R.string.network_not_connected);
            return;
        }
        HttpClientUtils httpClientUtils = new HttpClientUtils();
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("repositoryBillId", repositoryBillId);
            httpClientUtils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_get_bill_detial), paramsMap);
            progressDialog.show();
        } catch (Exception e1) {
            progressDialog.dismiss();
            forToast(R.string.server_connect_error);
        }
        httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
            @Override
            public void onGetData(String responseBody) {
                // A null body is treated as a connection failure.
                if (responseBody == null) {
                    progressDialog.dismiss();
                    forToast(getString(R.string.server_connect_error));
                    return;
                }
                try {
                    JsonRequestResult result = JsonRequestResult.toJsonRequestResult(responseBody);
                    // The bill is stored and bound only when the code is 1 and an object is
                    // present. If storing returns false, nothing is bound and the dialog just
                    // closes.
                    if (result.getCode() == 1 && result.getObj() != null) {
                        SimpleRepositoryBillModel billModel = result.getResultObjBean(SimpleRepositoryBillModel.class, "repositoryBill");
                        if (DBManager.getInstance(OutApproveDetailActivity.this).addInRpositoryDetail(billModel, EnumQueryType.out_approve_bill.getVal() + "")) {
                            mHandler.sendEmptyMessage(10000);
                        }
                    } else {
                        // Other codes go through isOnlineViaesult and then show the server
                        // message.
                        isOnlineViaesult(OutApproveDetailActivity.this, result);
                        forToast(result.getMsg());
                    }
                    progressDialog.dismiss();
                } catch (Exception exception) {
                    progressDialog.dismiss();
                    forToast(R.string.json_parser_failed);
                }
            }
        });
    }

    //扫码后跳转扫码结果页
    private void scanInProduct(String barCode) {
        // Further trigger scans are ignored until onResume, so one scan opens one result screen.
        isScanActive = false;
        Bundle bundle = new Bundle();
        bundle.putString("repositoryBillId", repositoryBillId);
        bundle.putString("bar_code", barCode);
        bundle.putInt("scanTotal", scanTotal);
        bundle.putInt("currCount", currCount);
        jumpActivity(OutApproveScanResultActivity.class, bundle);
    }

    //校验单据：有未扫描的明细时先确认
    private void vailDetail() {
        boolean allHasScan = true;
        // The stored detail rows are checked; an empty list counts as fully scanned and is saved
        // straight away.
        for (RpositoryBillItemDetailModel detailModel : DBManager.getInstance(this).queryInBillItemDetailListByBillId(repositoryBillId, EnumQueryType.out_approve_bill.getVal() + "")) {
            if (detailModel.state == 0) {
                allHasScan = false;
                break;
            }
        }
        if (allHasScan) {
            saveBill();
            return;
        }
        new android.support.v7.app.AlertDialog.Builder(this).setTitle("提示").setMessage("出库单明细未全部扫完，是否提交？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("继续提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveBill();
                    }
                }).create().show();
    }

    /**
     * 上传已扫描的明细，成功后审核
     */
    private void saveBill() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        // Type "2" is sent with every upload from this screen.
        paramsMap.put("type", "2");
        paramsMap.put("repositoryBillId", repositoryBillId);
        paramsMap.put("repositoryId", rpositoryBillModel.repositoryId.toString());
        paramsMap.put("operateDate", lastSearchDate);
        List<RpositoryBillItemModel> itemModelList = DBManager.getInstance(this).queryInBillItemAndScanDetailList(repositoryBillId, EnumQueryType.out_approve_bill.getVal() + "");
        for (RpositoryBillItemModel itemModel : itemModelList) {
            //去掉未扫描的明细
            Iterator<RpositoryBillItemDetailModel> it = itemModel.rpositoryBillItemDetailModelList.iterator();
            while (it.hasNext()) {
                if (it.next().state.intValue() == 0) {
                    it.remove();
                }
            }
            // The details move into a map under itemDetailArr, and the list is set to null. By
            // default fastjson leaves null fields out of the JSON, so each item carries its
            // details only through that map.
            Map<String, Object> itemMap = new HashMap<>();
            itemMap.put("itemDetailArr", itemModel.rpositoryBillItemDetailModelList);
            itemModel.map = itemMap;
            itemModel.rpositoryBillItemDetailModelList = null;
        }
        // DisableCircularReferenceDetect makes fastjson write repeated objects in full instead of
        // as $ref references.
        paramsMap.put("itemListJSON", JSONObject.toJSONString(itemModelList, SerializerFeature.DisableCircularReferenceDetect));
        post(UrlConstant.url_save_bill, paramsMap, new Runnable() {
            @Override
            public void run() {
                // The local bill is marked 3 before the audit request, so it stays 3 even if the
                // audit then fails.
                DBManager.getInstance(OutApproveDetailActivity.this).updateBillState(repositoryBillId, "3", EnumQueryType.out_approve_bill.getVal() + "");
                mHandler.sendEmptyMessage(60000);
            }
        });
    }

    /**
     * 审核出库单
     */
    private void approveBill() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        // State "2" and the bill id go to the audit endpoint; the memo pairs the server time with
        // a text saying the audit was made from the scanner.
        paramsMap.put("state", "2");
        paramsMap.put("repositoryBillId", repositoryBillId);
        paramsMap.put("auditMemo", lastSearchDate + "：扫码枪端审核");
        post(UrlConstant.url_app_out_repos_virtual_audit, paramsMap, new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(70000);
            }
        });
    }

    /**
     * Posts one step of the approval; onSuccess runs on code 1, any other answer shows its message.
     */
    private void post(String url, Map<String, String> paramsMap, final Runnable onSuccess) {
        // Without a network only a toast is shown, and onSuccess does not run.
        if (!NetWorkUtils.isNetWork(this)) {
            forToast(R.string.network_not_connected);
            return;
        }
        HttpClientUtils httpClientUtils = new HttpClientUtils();
        try {
            httpClientUtils.postRequest(UrlUtils.getFullUrl(url), paramsMap);
            progressDialog.show();
        } catch (Exception e1) {
            progressDialog.dismiss();
            forToast(R.string.server_connect_error);
        }
        httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
            @Override
            public void onGetData(String responseBody) {
                // The dialog closes on any reply, before the reply is checked.
                progressDialog.dismiss();
                if (responseBody == null) {
                    forToast(getString(R.string.server_connect_error));
                    return;
                }
                try {
                    JsonRequestResult result = JsonRequestResult.toJsonRequestResult(responseBody);
                    // Only code 1 continues the chain. Any other code shows the server message in
                    // a dialog and stops.
                    if (result.getCode() == 1) {
                        onSuccess.run();
                    } else {
                        new android.support.v7.app.AlertDialog.Builder(OutApproveDetailActivity.this).setTitle("提示").setMessage(result.getMsg())
                                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                    }
                } catch (Exception exception) {
                    forToast(R.string.json_parser_failed);
                }
            }
        });
    }

    @Override
    protected void displayScanResult(Intent initiatingIntent, String howDataReceived) {
        // Scans are ignored in read-only mode and while a result screen opened from here is
        // pending.
        if (isScanActive) {
            String decodedSource = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source));
            String scanCode = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data));
            // When the source extra is missing, the data is read from the legacy data key instead.
            if (decodedSource == null)
                scanCode = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data_legacy));
            if (!StringUtils.isEmpty(scanCode)) {
                scanInProduct(scanCode);
            }
        }
    }
}
