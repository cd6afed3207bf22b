/*
 * Shows one in-repository bill kept in the local DBManager store, fills in its items from the
 * server the first time, opens InScanResultActivity for each scan, and submits the bill.
 * Submitting is a chain of handler messages. getServiceQueryTime answers with 50000. vailDetail
 * checks the scans, and saveInBill posts the bill. Code 60000 then calls approveInBill, and 70000
 * deletes the local copy and closes the screen. post moves the chain forward only on a code-1
 * reply, so any failure stops the chain at that step. repositoryBillId from the intent and the
 * billType string key every database call.
 */
package com.jalvito.qzlscan.activities.inrepository;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
 * 入库单详情：单据表头、明细和条码；扫码进入扫码结果页，提交时保存并审核入库单
 */
public class InRepositoryDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_bill_no;
    private TextView tv_company_name;
    private TextView tv_create_datetime;
    private TextView tv_repository_name;
    private TextView tv_bill_state_title;
    private TextView tv_bill_state;
    private TextView tv_total_items;
    private TextView tv_total_scan_items;
    private ListView lv_bill_product_item;
    private ListView lv_bill_product_detail;
    private TextView scan_in_product;
    private TextView approve_in_bill;
    private ProgressDialog progressDialog;

    /**
     * Created once by bindModel and reused afterwards; later reloads only swap their list and
     * notify.
     */
    InRepositoryItemAdapter itemAdapter = null;
    InRepositoryItemDetailAdapter itemDetailAdapter = null;
    RpositoryBillModel rpositoryBillModel;
    /**
     * Items loaded for message 10000; each one carries its barcode details.
     */
    List<RpositoryBillItemModel> rpositoryBillItemModelList = null;
    /**
     * From the "repositoryBillId" extra. If it is empty, initViewData closes the screen.
     */
    private String repositoryBillId = null;
    /**
     * The server time from message 50000: sent as operateDate and in the audit memo.
     */
    private String lastSearchDate = null;
    /**
     * False while a scan result page is open; onResume sets it back to true.
     */
    private boolean isScanActive = true;
    private boolean showDetail = false;
    /**
     * Recomputed by bindModel. Every detail counts toward scanTotal, and only details with state 1
     * count toward currCount; both are passed to the result page.
     */
    private int scanTotal = 0;
    private int currCount = 0;
    /**
     * The enum value as a string. Every DBManager call here uses it to keep in-repository bills
     * apart from other bill types.
     */
    private final String billType = EnumQueryType.in_repository_bill.getVal() + "";

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10000:
                    // Loads from the local store, not the server. This runs both when items were
                    // already saved and after a fresh download is stored.
                    rpositoryBillItemModelList = DBManager.getInstance(InRepositoryDetailActivity.this).queryInBillItemList(repositoryBillId, billType);
                    bindModel();
                    break;
                case 50000:
                    lastSearchDate = msg.obj.toString();
                    vailDetail();
                    break;
                case 60000:
                    // The bill was saved on the server, so approval follows.
                    approveInBill();
                    break;
                case 70000:
                    // Approved on the server: the local copy is no longer needed.
                    DBManager.getInstance(InRepositoryDetailActivity.this).delBill(repositoryBillId, billType);
                    // The screen is closed first; the success toast still shows over the previous
                    // screen.
                    onBackPressed();
                    forToast(getString(R.string.approve_success));
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_repository_detail);
        ((RelativeLayout) findViewById(R.id.rl_common_header_title_bar)).setBackgroundColor(getResources().getColor(R.color.in_scan_default));
        ((TextView) findViewById(R.id.common_header_title)).setText(getResources().getString(R.string.in_bill_detail));
        findViewById(R.id.ll_titilebar_back).setOnClickListener(this);

        // One dialog serves the detail download and both submit requests, and its text is set only
        // here.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("入库单详情下载中...");
        tv_bill_no = (TextView) findViewById(R.id.tv_bill_no);
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        tv_create_datetime = (TextView) findViewById(R.id.tv_create_datetime);
        tv_repository_name = (TextView) findViewById(R.id.tv_repository_name);
        tv_bill_state_title = (TextView) findViewById(R.id.tv_bill_state_title);
        tv_bill_state = (TextView) findViewById(R.id.tv_bill_state);
        tv_total_items = (TextView) findViewById(R.id.tv_total_items);
        tv_total_scan_items = (TextView) findViewById(R.id.tv_total_scan_items);
        lv_bill_product_item = (ListView) findViewById(R.id.lv_bill_product_item);
        lv_bill_product_detail = (ListView) findViewById(R.id.lv_bill_product_detail);
        scan_in_product = (TextView) findViewById(R.id.scan_in_product);
        approve_in_bill = (TextView) findViewById(R.id.approve_in_bill);
        scan_in_product.setOnClickListener(this);
        approve_in_bill.setOnClickListener(this);

        // "repositoryBillId" may be missing; initViewData checks it on every resume.
        repositoryBillId = getIntent().getStringExtra("repositoryBillId");
        // "showDetail" (from the scan result page) opens the bill read-only.
        showDetail = "showDetail".equals(getIntent().getStringExtra("openType"));
        if (showDetail) {
            scan_in_product.setVisibility(View.GONE);
            approve_in_bill.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so the scans made on the result page show here.
        initViewData();
        // Re-enabled after initViewData, so scans work again once the result page has closed.
        isScanActive = true;
    }

    private void initViewData() {
        if (StringUtils.isEmpty(repositoryBillId)) {
            onBackPressed();
            return;
        }
        // The query is scoped to the current scm and cached repository, so a bill from another
        // repository comes back null.
        rpositoryBillModel = DBManager.getInstance(this).queryBill(GlobleCache.getInst().getScmId(), GlobleCache.getInst().getCacheRepositoryId(), billType, repositoryBillId);
        if (rpositoryBillModel == null) {
            // The dialog cannot be dismissed by back or an outside touch, so the only way out is
            // 确定, which closes this screen too.
            AlertDialog dialog = new AlertDialog.Builder(this)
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
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return;
        }
        tv_bill_no.setText("入库单号：" + rpositoryBillModel.repositoryBillNo);
        tv_company_name.setText("供货单位：" + rpositoryBillModel.relativeCompanyName);
        // createDate is formatted as yyyy-MM-dd HH:mm:ss for display.
        tv_create_datetime.setText("创建时间：" + ParseTimeUtil.getDayToStamp(rpositoryBillModel.createDate, "yyyy-MM-dd HH:mm:ss"));
        tv_repository_name.setText("入库仓库：" + rpositoryBillModel.repositoryName);
        // Nothing to submit before the first scan.
        approve_in_bill.setEnabled(rpositoryBillModel.state != 1);
        // State 1 shows 未扫码, 2 shows 扫码中, and any other value shows 已扫码.
        tv_bill_state.setText(rpositoryBillModel.state == 1 ? "未扫码" : rpositoryBillModel.state == 2 ? "扫码中" : "已扫码");
        tv_bill_state_title.setTextColor(getResources().getColor(R.color.in_scan_default));
        // Items already saved for this bill are read locally. Otherwise they are downloaded once
        // and stored, and later resumes use the local copy.
        if (DBManager.getInstance(this).hasSaveBillItem(repositoryBillId, billType)) {
            mHandler.sendEmptyMessage(10000);
        } else {
            getAllInBillDetail();
        }
    }

    /**
     * Example: two items, with details in states [1, 1, 0] and [1]: scanTotal = 4 and currCount =
     * 3, giving 共 4 件 and 已扫 3 件. Items whose detail list is null add nothing.
     */
    private void bindModel() {
        scanTotal = 0;
        currCount = 0;
        for (RpositoryBillItemModel item : rpositoryBillItemModelList) {
            if (item.rpositoryBillItemDetailModelList != null) {
                scanTotal += item.rpositoryBillItemDetailModelList.size();
                for (RpositoryBillItemDetailModel detail : item.rpositoryBillItemDetailModelList) {
                    if (detail.state == 1) {
                        currCount++;
                    }
                }
            }
        }
        tv_total_items.setText("共 " + scanTotal + " 件");
        tv_total_scan_items.setText("已扫 " + currCount + " 件");
        // On the first call both adapters are created over the same list; on later calls they are
        // pointed at the reloaded list.
        if (itemAdapter == null) {
            itemAdapter = new InRepositoryItemAdapter(this, rpositoryBillItemModelList);
            lv_bill_product_item.setAdapter(itemAdapter);
            itemDetailAdapter = new InRepositoryItemDetailAdapter(this, rpositoryBillItemModelList);
            lv_bill_product_detail.setAdapter(itemDetailAdapter);
        } else {
            itemAdapter.repositoryBillItemModelList = rpositoryBillItemModelList;
            itemAdapter.notifyDataSetChanged();
            itemDetailAdapter.repositoryBillItemModelList = rpositoryBillItemModelList;
            itemDetailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_titilebar_back:
                onBackPressed();
                break;
            case R.id.scan_in_product:
                // Scanning starts 250 ms after the tap.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startSoftScan(InRepositoryDetailActivity.this);
                    }
                }, 250);
                break;
            case R.id.approve_in_bill:
                new android.support.v7.app.AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("您确定提交入库单？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Submitting first asks for the server time. The chain then
                                // continues at message 50000, where vailDetail runs.
                                CommonRequest.getServiceQueryTime(InRepositoryDetailActivity.this, mHandler);
                            }
                        })
                        .create().show();
                break;
        }
    }

    @Override
    protected void displayScanResult(Intent initiatingIntent, String howDataReceived) {
        // Scans are ignored while a result page is open or when the bill was opened read-only.
        if (isScanActive && !showDetail) {
            String decodedSource = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source));
            String decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data));
            // When the source extra is absent, the data is read from the legacy data key.
            if (decodedSource == null) {
                decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data_legacy));
            }
            if (!StringUtils.isEmpty(decodedData)) {
                scanInProduct(decodedData);
            }
        }
    }

    //扫码入库
    private void scanInProduct(String barCode) {
        // One scan opens one result page; scanning resumes when this page is back in front.
        isScanActive = false;
        Bundle bundle = new Bundle();
        bundle.putString("repositoryBillId", repositoryBillId);
        bundle.putString("bar_code", barCode);
        // The current counts are passed along with the bill id and barcode.
        bundle.putInt("scanTotal", scanTotal);
        bundle.putInt("currCount", currCount);
        jumpActivity(InScanResultActivity.class, bundle);
    }

    //查询入库单明细
    private void getAllInBillDetail() {
        // When offline, the items are not fetched and the lists stay unbound until the next resume
        // tries again.
        if (!NetWorkUtils.isNetWork(this)) {
            forToast(R.string.network_not_connected);
            return;
        }
        HttpClientUtils utils = new HttpClientUtils();
        utils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
            @Override
            public void onGetData(String result) {
                // Dismissed on every reply path, including the null reply.
                progressDialog.dismiss();
                if (result == null) {
                    forToast(getString(R.string.server_connect_error));
                    return;
                }
                try {
                    JsonRequestResult response = JsonRequestResult.toJsonRequestResult(result);
                    // Needs code 1 and a non-null obj. The bill is read from its "repositoryBill"
                    // entry and saved locally, and only a successful save triggers the reload.
                    if (response.getCode() == 1 && response.getObj() != null) {
                        SimpleRepositoryBillModel bill = response.getResultObjBean(SimpleRepositoryBillModel.class, "repositoryBill");
                        if (DBManager.getInstance(InRepositoryDetailActivity.this).addInRpositoryDetail(bill, billType)) {
                            mHandler.sendEmptyMessage(10000);
                        }
                    } else {
                        // The return value is not used here; the server message is shown as a
                        // toast either way.
                        isOnlineViaesult(InRepositoryDetailActivity.this, response);
                        forToast(response.getMsg());
                    }
                } catch (Exception e) {
                    forToast(R.string.json_parser_failed);
                }
            }
        });
        try {
            Map<String, String> data = new HashMap<>();
            data.put("repositoryBillId", repositoryBillId);
            utils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_get_bill_detial), data);
            // The dialog is shown after the request is issued, and the callback dismisses it.
            progressDialog.show();
        } catch (Exception e) {
            forToast(R.string.server_connect_error);
        }
    }

    /**
     * 校验入库详情是否全部扫码
     */
    private void vailDetail() {
        // Any detail in state 0 needs confirmation. An empty detail list leaves isAllScan true, so
        // the bill goes straight to saveInBill.
        boolean isAllScan = true;
        for (RpositoryBillItemDetailModel bean : DBManager.getInstance(this).queryInBillItemDetailListByBillId(repositoryBillId, billType)) {
            if (bean.state == 0) {
                isAllScan = false;
                break;
            }
        }
        if (isAllScan) {
            saveInBill();
            return;
        }
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("入库单明细未全部扫完，是否提交？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("继续提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveInBill();
                    }
                })
                .create().show();
    }

    //保存入库单：只上传已扫码的条码，放在各明细的 map.itemDetailArr 中
    private void saveInBill() {
        // Sent with type 1, the bill and repository ids, and the server time as operateDate.
        Map<String, String> data = new HashMap<>();
        data.put("type", "1");
        data.put("repositoryBillId", repositoryBillId);
        data.put("repositoryId", rpositoryBillModel.repositoryId.toString());
        data.put("operateDate", lastSearchDate);
        List<RpositoryBillItemModel> listItem = DBManager.getInstance(this).queryInBillItemAndScanDetailList(repositoryBillId, billType);
        for (RpositoryBillItemModel bean : listItem) {
            // Drops state-0 details in place. Example: details in states [1, 0, 1] leave two in
            // itemDetailArr and hasDetail = 1; an item with all details in state 0 is still sent,
            // with an empty array and hasDetail = 0.
            Iterator<RpositoryBillItemDetailModel> iterator = bean.rpositoryBillItemDetailModelList.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().state == 0) {
                    iterator.remove();
                }
            }
            Map<String, Object> map = new HashMap<>();
            map.put("itemDetailArr", bean.rpositoryBillItemDetailModelList);
            bean.map = map;
            bean.hasDetail = bean.rpositoryBillItemDetailModelList.size() > 0 ? 1 : 0;
            // fastjson leaves out null fields by default, so the detail list is sent only once,
            // inside map.
            bean.rpositoryBillItemDetailModelList = null;
        }
        // DisableCircularReferenceDetect makes fastjson write objects that appear more than once
        // in full, instead of as $ref references.
        data.put("itemListJSON", JSONObject.toJSONString(listItem, SerializerFeature.DisableCircularReferenceDetect));
        // A code-1 reply continues at 60000, which runs the approval.
        post(UrlConstant.url_save_bill, data, 60000);
    }

    //审核入库单
    private void approveInBill() {
        Map<String, String> data = new HashMap<>();
        data.put("state", "1");
        data.put("repositoryBillId", repositoryBillId);
        // The memo begins with the server time taken before the save.
        data.put("auditMemo", lastSearchDate + "：扫码枪扫码入库");
        post(UrlConstant.url_approve_bill, data, 70000);
    }

    /**
     * Posts to the server; code 1 goes on as the handler message next, any other code is shown.
     */
    private void post(String url, Map<String, String> data, final int next) {
        // When offline, the chain stops here and no dialog is shown.
        if (!NetWorkUtils.isNetWork(this)) {
            forToast(R.string.network_not_connected);
            return;
        }
        HttpClientUtils utils = new HttpClientUtils();
        utils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
            @Override
            public void onGetData(String result) {
                progressDialog.dismiss();
                if (result == null) {
                    forToast(getString(R.string.server_connect_error));
                    return;
                }
                JsonRequestResult response = JsonRequestResult.toJsonRequestResult(result);
                // Only code 1 sends the next message, so a failed save never reaches the approval
                // step.
                if (response.getCode() == 1) {
                    mHandler.sendEmptyMessage(next);
                } else if (isOnlineViaesult(InRepositoryDetailActivity.this, response)) {
                    new android.support.v7.app.AlertDialog.Builder(InRepositoryDetailActivity.this)
                            .setTitle("提示")
                            .setMessage(response.getMsg())
                            .setNegativeButton("确定", null)
                            .create().show();
                }
            }
        });
        try {
            utils.postRequest(UrlUtils.getFullUrl(url), data);
            // The dialog is shown after the request is issued. A failure while sending shows a
            // toast and does not show the dialog.
            progressDialog.show();
        } catch (Exception e) {
            forToast(R.string.server_connect_error);
        }
    }
}
