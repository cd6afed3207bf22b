/*
 * Shows one outbound bill from the local database, downloads its item details from the server, and
 * lets the user scan goods and submit the bill for audit. Each resume reloads the header, then
 * posts a detail request whose callback saves the reply to the database and sends message 10000,
 * so the handler re-reads and binds the items. A scan from the intent-based scanner or the scan
 * activity opens the result screen with the current counts. Approval runs confirm → server time
 * (message 50000) → completeness check → upload of scanned details → local state "3" and message
 * 60000 → audit request → message 70000, which deletes the local bill and leaves the screen.
 */
package com.jalvito.qzlscan.activities.outpassscan;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.scandecode.inf.ScanInterface;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @Description 出库单扫码详情
 */
public class OutPassScanDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bill header read from the database in initViewData; saveInBill reads its repositoryId, so it
     * must be loaded before an upload starts.
     */
    RpositoryBillModel rpositoryBillModel;
    /**
     * Bill parsed from the last successful detail reply, handed straight to DBManager to be
     * stored.
     */
    SimpleRepositoryBillModel simpleRepositoryBillModel = null;
    /**
     * Scanner decoder released in onDestroy when it is not null.
     */
    private ScanInterface scanDecode;

    private RelativeLayout rl_common_header_title_bar;
    private LinearLayout ll_titilebar_back;
    private LinearLayout ll_titilebar_button;
    private TextView common_header_title;
    private TextView tv_titilebar_right;
    private ImageView im_titilebar_right;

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
     * Request code that onActivityResult matches to take a decoded code from the scan activity.
     */
    private static final int SCANNIN_GREQUEST_CODE = 4000;
    /**
     * Both adapters are created on the first bind that has items and reused afterwards, so their
     * list is swapped instead of reset.
     */
    InRepositoryItemAdapter itemAdapter = null;
    InRepositoryItemDetailAdapter itemDetailAdapter = null;

    /*******************************handler常量,start*******************************************/
    final int LOCAL_QUERY_DETAIL_SUCCESS = 20000;
    //跟handler常量，end
    private ProgressDialog progressDialog;
    /**
     * Bill id from the launching intent; if it is missing or empty, initViewData closes the screen
     * at once.
     */
    private String repositoryBillId = null;
    /**
     * Server time string set by message 50000; saveInBill sends it as operateDate and
     * approveInBill puts it in the audit memo, so both rely on that message arriving first.
     */
    private String lastSearchDate = null;
    /**
     * Item list shared by the download callback, the handler and bindModel; each item carries its
     * own list of scan details.
     */
    List<RpositoryBillItemModel> rpositoryBillItemModelList = null;
    /**
     * Gates scanner intents; set false when the result screen opens so a second scan does not open
     * another one, and set true again in onResume.
     */
    private boolean isScanActive = true;
    /**
     * Recomputed from zero on every bind as the count of all detail rows over all items.
     */
    private int scanTotal = 0;  //扫描总数量
    private int currCount = 0;  //已扫描数量
    /**
     * Runs on the main thread, so network callbacks post these message codes to do database reads,
     * binding, deletes and navigation in order.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent after the downloaded detail is saved; the list is re-read from the database
                // even if the callback already loaded it, so the bind shows the stored rows.
                case 10000:
                    //单据详情已保存本地，从本地读取并绑定
                    if (DBManager.getInstance(OutPassScanDetailActivity.this).hasSaveBillItem(repositoryBillId, EnumQueryType.out_pass_bill.getVal() + "")) {
                        progressDialog.setMessage("出库单详情加载中...");
                        progressDialog.show();
                        //继续从本地查询
                        rpositoryBillItemModelList = DBManager.getInstance(OutPassScanDetailActivity.this).queryInBillItemList(repositoryBillId, EnumQueryType.out_pass_bill.getVal() + "");
                        bindModel();
                    }
                    break;
                case LOCAL_QUERY_DETAIL_SUCCESS:
                    //单据详情查询完成，绑定相关数据显示出来
                    bindModel();
                    break;
                // msg.obj must hold the server time; a null obj would throw on toString before the
                // check runs.
                case 50000:
                    //获取服务器时间成功，校验单据
                    lastSearchDate = msg.obj.toString();
                    vailDetail();
                    break;
                // Sent only after the scan upload succeeded and the bill was marked state "3"
                // locally, so the audit never runs before the upload.
                case 60000:
                    approveInBill();   //审核出库单
                    break;
                // The local copy is deleted before leaving so this bill no longer appears in the
                // local bill data.
                case 70000:
                    //出库单审核完成后，本地删除本单据
                    DBManager.getInstance(OutPassScanDetailActivity.this).delBill(repositoryBillId.toString(), EnumQueryType.out_pass_bill.getVal() + "");
                    //返回上一级页面
                    onBackPressed();
                    forToast("单据审核成功");
                    break;

            }
        }
    };

    /**
     * Only builds the views here; data is loaded in onResume so it is refreshed each time the user
     * returns from the result screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_pass_detail);
        initTitle();
        initView();
    }

    /**
     * Sets up the shared title bar with the outbound colour and title; only the back area gets a
     * click listener.
     */
    private void initTitle() {
        rl_common_header_title_bar = (RelativeLayout) findViewById(R.id.rl_common_header_title_bar);
        ll_titilebar_back = (LinearLayout) findViewById(R.id.ll_titilebar_back);
        common_header_title = (TextView) findViewById(R.id.common_header_title);
        ll_titilebar_button = (LinearLayout) findViewById(R.id.ll_titilebar_button);

        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.out_pass_scan_default));

        common_header_title.setText(getResources().getString(R.string.out_approve_bill_detail));
        ll_titilebar_back.setOnClickListener(this);
    }


    /**
     * Finds the views and reads the launch extras; no data is loaded yet.
     */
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
        approve_in_bill.setOnClickListener(this);


        if (getIntent().hasExtra("repositoryBillId")) {
            repositoryBillId = getIntent().getStringExtra("repositoryBillId");
        }
        // An openType of "showDetail" turns the screen read-only by hiding both the scan and the
        // approve buttons.
        if (getIntent().hasExtra("openType")) {
            if (getIntent().getStringExtra("openType").equals("showDetail")) {
                scan_in_product.setVisibility(View.GONE);
                approve_in_bill.setVisibility(View.GONE);
            }

        }

        scan_in_product.setOnClickListener(this);
    }

    /**
     * The header query is filtered by the cached scm and warehouse ids, so a null result means the
     * bill is not in the current warehouse rather than absent; a found bill also starts a fresh
     * detail download on every resume.
     */
    private void initViewData() {
        if (!StringUtils.isEmpty(repositoryBillId)) {
            rpositoryBillModel = DBManager.getInstance(this).queryBill(GlobleCache.getInst().getScmId(), GlobleCache.getInst().getCacheRepositoryId(), EnumQueryType.out_pass_bill.getVal() + "", repositoryBillId);
            if (rpositoryBillModel != null) {
                tv_bill_no.setText("出库单号：" + rpositoryBillModel.repositoryBillNo);
                tv_company_name.setText("供货单位：" + rpositoryBillModel.relativeCompanyName);
                tv_create_datetime.setText("创建时间：" + ParseTimeUtil.getDayToStamp(rpositoryBillModel.createDate, "yyyy-MM-dd HH:mm:ss"));

                tv_repository_name.setText("出库仓库：" + rpositoryBillModel.repositoryName);
                String stateName = "";
                // State 1 (not scanned) disables approval; state 2 (scanning) and 3 (scanned)
                // enable it.
                if (rpositoryBillModel.state == 1) {
                    approve_in_bill.setEnabled(false);
                    stateName = "未扫码";

                } else if (rpositoryBillModel.state == 2) {
                    approve_in_bill.setEnabled(true);
                    stateName = "扫码中";
                } else { //state="3" 扫码完成 出库未审核，最终审核
                    approve_in_bill.setEnabled(true);
                    stateName = "已扫码";

                }
                tv_bill_state.setText(stateName);
                tv_bill_state_title.setTextColor(getResources().getColor(R.color.out_approve_default));
                // Downloads the detail again on every resume, so the bound lists follow the server
                // copy after each return.
                getAllInBillDetail(repositoryBillId);

            } else {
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
                // The dialog cannot be cancelled or touched away, so its confirm button, which
                // leaves the screen, is the only way out.
                warningDialog.setCancelable(false);
                warningDialog.setCanceledOnTouchOutside(false);

                warningDialog.show();
            }
        } else {
            //出库单ID错误
            onBackPressed();
        }

    }

    /**
     * Counts totals and binds both lists. For example, items with 3 and 2 detail rows, four of
     * them in state 1, give scanTotal 5 and currCount 4. Only state 1 counts as scanned, and each
     * state must be non-null because it is unboxed.
     */
    private void bindModel() {
        //每次绑定数据前重置统计数量
        scanTotal = 0;
        currCount = 0;
        // A null or empty list leaves the adapters untouched but still closes the progress dialog.
        if (rpositoryBillItemModelList != null && rpositoryBillItemModelList.size() > 0) {
            for (RpositoryBillItemModel rpositoryBillItemModel : rpositoryBillItemModelList) {
                if (rpositoryBillItemModel.rpositoryBillItemDetailModelList != null) {
                    this.scanTotal += rpositoryBillItemModel.rpositoryBillItemDetailModelList.size();
                    //查询已扫描量。
                    for (RpositoryBillItemDetailModel rpositoryBillItemDetailModel : rpositoryBillItemModel.rpositoryBillItemDetailModelList) {
                        if (rpositoryBillItemDetailModel.state.intValue() == 1) {
                            this.currCount++;
                        }
                    }
                }

            }

            if (itemAdapter == null) {
                itemAdapter = new InRepositoryItemAdapter(OutPassScanDetailActivity.this, rpositoryBillItemModelList);
                lv_bill_product_item.setAdapter(itemAdapter);
            } else {
                itemAdapter.repositoryBillItemModelList = rpositoryBillItemModelList;
                itemAdapter.notifyDataSetChanged();
            }

            if (itemDetailAdapter == null) {
                itemDetailAdapter = new InRepositoryItemDetailAdapter(OutPassScanDetailActivity.this, rpositoryBillItemModelList);
                lv_bill_product_detail.setAdapter(itemDetailAdapter);
            } else {
                itemDetailAdapter.repositoryBillItemModelList = rpositoryBillItemModelList;
                itemDetailAdapter.notifyDataSetChanged();
            }

        }
        progressDialog.dismiss();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_titilebar_back:
                onBackPressed();
                break;
            case R.id.approve_in_bill://审核
                // Asks for confirmation first; submit starts with the server-time request, and the
                // rest of the chain goes through the handler.
                android.support.v7.app.AlertDialog.Builder arr = new android.support.v7.app.AlertDialog.Builder(this).setTitle("提示").setMessage("您确认提交保存？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //先查询服务器时间，再校验并提交
                                CommonRequest.getServiceQueryTime(OutPassScanDetailActivity.this, mHandler);
                            }
                        });
                arr.create().show();
                break;

            case R.id.scan_in_product:
                // Starts the software scan after 250 ms on a Handler tied to the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startSoftScan(OutPassScanDetailActivity.this);
                    }
                }, 250);
                break;
        }
    }

    /**
     * Reloads header and detail on every return to the screen and re-enables scanner input that
     * scanInProduct turned off.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initViewData();
        isScanActive = true;
    }

    /**
     * Exceptions while releasing the decoder are swallowed so that destroying the activity does
     * not fail.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (scanDecode != null) {
                scanDecode.onDestroy();//反初始化
            }
        } catch (Exception ex) {
        }
    }


    /**
     * 根据单据ID，获取单据本次的所有单据详情
     */
    private void getAllInBillDetail(final String repositoryBillId) {
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils httpClientUtils = new HttpClientUtils();
            try {
                Map<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("repositoryBillId", repositoryBillId);
                httpClientUtils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_get_bill_detial), paramsMap);
                // The dialog is shown only after postRequest returns; if it throws, the catch
                // closes it and shows a connection error.
                progressDialog.show();
            } catch (Exception e1) {
                progressDialog.dismiss();
                Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();

            }
            httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String responseBody) {
                    // A null body is treated as a connection failure.
                    if (responseBody == null) {
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult result = JsonRequestResult.toJsonRequestResult(responseBody);
                            if (result.getCode() == 1 && result.getObj() != null) {
                                //先保存进数据库，再查询
                                simpleRepositoryBillModel = result.getResultObjBean(SimpleRepositoryBillModel.class, "repositoryBill");
                                boolean isSuccess = DBManager.getInstance(OutPassScanDetailActivity.this).addInRpositoryDetail(simpleRepositoryBillModel, EnumQueryType.out_pass_bill.getVal() + "");

                                // When the save reports failure, nothing is bound and the dialog
                                // is just closed.
                                if (isSuccess) {
                                    if (rpositoryBillItemModelList == null) {
                                        //查询本地出库单信息
                                        rpositoryBillItemModelList = DBManager.getInstance(OutPassScanDetailActivity.this).queryInBillItemList(repositoryBillId, EnumQueryType.out_pass_bill.getVal() + "");
                                    }
                                    //然后进行界面绑定
                                    mHandler.sendEmptyMessage(10000);
                                }

                                progressDialog.dismiss();

                            } else {
                                forToast(result.getMsg());
                            }
                            progressDialog.dismiss();
                        } catch (Exception exception) {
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

    //扫码后跳转扫码结果页
    private void scanInProduct(String bildNo) {
        // Cleared before the jump so further scanner intents are ignored until onResume sets it
        // again.
        isScanActive = false;
        Bundle bundle = new Bundle();
        bundle.putString("repositoryBillId", repositoryBillId);
        bundle.putString("bar_code", bildNo);
        bundle.putInt("scanTotal", scanTotal);
        bundle.putInt("currCount", currCount);
        jumpActivity(OutPassScanResultActivity.class, bundle);
    }


    //校验单据
    private void vailDetail() {
        //校验是否都已扫描。
        List<RpositoryBillItemDetailModel> rpositoryBillItemList = DBManager.getInstance(this).queryInBillItemDetailListByBillId(repositoryBillId, EnumQueryType.out_pass_bill.getVal() + "");
        boolean allHasScan = true;
        for (RpositoryBillItemDetailModel rpositoryBillItemDetailModel : rpositoryBillItemList) {
            if (rpositoryBillItemDetailModel.state == 0) {
                allHasScan = false;
                break;
            }
        }
        if (!allHasScan) {
            android.support.v7.app.AlertDialog.Builder arr = new android.support.v7.app.AlertDialog.Builder(this).setTitle("提示").setMessage("出库单明细未全部扫完，是否提交？")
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
                    });
            arr.create().show();
        } else {
            saveInBill();
        }
    }


    /**
     * 保存出库单表头扫描信息，及出库单详情信息
     */
    private void saveInBill() {
        String url = "";
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils httpClientUtils = new HttpClientUtils();
            try {
                Map<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("type", "2");
                paramsMap.put("repositoryBillId", repositoryBillId);
                // Throws if the header was not loaded; the outer catch then shows the exception
                // message.
                paramsMap.put("repositoryId", rpositoryBillModel.repositoryId.toString());
                paramsMap.put("operateDate", lastSearchDate);

                //查询所有单据明细及扫描详情
                List<RpositoryBillItemModel> rpositoryBillItemModelList = DBManager.getInstance(this).queryInBillItemAndScanDetailList(repositoryBillId, EnumQueryType.out_pass_bill.getVal() + "");
                for (RpositoryBillItemModel rpositoryBillItemModel : rpositoryBillItemModelList) {
                    //去掉未扫描的详情
                    Iterator<RpositoryBillItemDetailModel> it1 = rpositoryBillItemModel.rpositoryBillItemDetailModelList.iterator();
                    while (it1.hasNext()) {
                        RpositoryBillItemDetailModel rpositoryBillModel = it1.next();
                        if (rpositoryBillModel.state.intValue() == 0) {
                            it1.remove();
                        }

                    }
                    Map itemMap = new HashMap();
                    itemMap.put("itemDetailArr", rpositoryBillItemModel.rpositoryBillItemDetailModelList);
                    rpositoryBillItemModel.map = itemMap;
                    // The detail list is set to null after moving it into the map, so the JSON
                    // carries the details only under "itemDetailArr".
                    rpositoryBillItemModel.rpositoryBillItemDetailModelList = null;
                }
                // With circular reference detection turned off, fastjson writes each repeated
                // object in full rather than as a "$ref" pointer.
                paramsMap.put("itemListJSON", JSONObject.toJSONString(rpositoryBillItemModelList, SerializerFeature.DisableCircularReferenceDetect));
                url = UrlUtils.getFullUrl(UrlConstant.url_bill_scan_state_update);
                try {
                    httpClientUtils.postRequest(url, paramsMap);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                progressDialog.show();
            } catch (Exception e1) {
                progressDialog.dismiss();

                Toast.makeText(this, e1.getMessage(), Toast.LENGTH_SHORT).show();

            }
            httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String responseBody) {
                    if (responseBody == null) {
                        progressDialog.dismiss();
                        forToast("http报错：" + getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult result = JsonRequestResult.toJsonRequestResult(responseBody);
                            // On success the bill is marked "3" in the database before message
                            // 60000 starts the audit, so the local state shows the upload even if
                            // the audit then fails.
                            if (result.getCode() == 1) {
                                //云同步成功，本地进行修改状态
                                DBManager.getInstance(OutPassScanDetailActivity.this).updateBillState(repositoryBillId.toString(), "3", EnumQueryType.out_pass_bill.getVal() + "");
                                mHandler.sendEmptyMessage(60000);
                                progressDialog.dismiss();

                            } else {
                                // A non-1 code shows the server message in a dialog and leaves the
                                // local state and the screen as they were.
                                new android.support.v7.app.AlertDialog.Builder(OutPassScanDetailActivity.this).setTitle("提示").setMessage(result.getMsg())
                                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).create().show();

                            }
                            progressDialog.dismiss();
                        } catch (Exception exception) {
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
     * 审核出库单
     */
    private void approveInBill() {
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils httpClientUtils = new HttpClientUtils();
            try {
                Map paramsMap = new HashMap();
                paramsMap.put("state", "2");
                paramsMap.put("repositoryBillId", repositoryBillId);
                paramsMap.put("auditMemo", lastSearchDate + "：扫码枪端审核");

                httpClientUtils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_app_out_repos_virtual_audit), paramsMap);
                progressDialog.show();
            } catch (Exception e1) {
                progressDialog.dismiss();
                Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();

            }
            httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String responseBody) {
                    if (responseBody == null) {
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult result = JsonRequestResult.toJsonRequestResult(responseBody);
                            // The dialog is closed before message 70000 so it is gone when the
                            // handler leaves the screen.
                            if (result.getCode() == 1) {
                                progressDialog.dismiss();
                                //审核成功，删除本地单据并返回上一页
                                mHandler.sendEmptyMessage(70000);
                            } else {
                                new android.support.v7.app.AlertDialog.Builder(OutPassScanDetailActivity.this).setTitle("提示").setMessage(result.getMsg())
                                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).create().show();

                            }
                            progressDialog.dismiss();
                        } catch (Exception exception) {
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
     * Only the scan request code is handled; the code comes from the "result" extra, and an empty
     * code is ignored. The result code is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle.containsKey("result")) {
                        String code = bundle.getString("result");
                        if (!StringUtils.isEmpty(code)) {
                            scanInProduct(code);
                        }
                    }

                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Ignored while isScanActive is false. When the intent has no source extra, the code is read
     * from the legacy data key instead of the current one, and a non-empty code opens the result
     * screen.
     */
    @Override
    protected void displayScanResult(Intent initiatingIntent, String howDataReceived) {
        if (isScanActive) {
            String decodedSource = initiatingIntent
                    .getStringExtra(getResources().getString(R.string.datawedge_intent_key_source));
            String scanCode = initiatingIntent
                    .getStringExtra(getResources().getString(R.string.datawedge_intent_key_data));
            if (decodedSource == null)
                scanCode = initiatingIntent.getStringExtra(getResources().getString(
                        R.string.datawedge_intent_key_data_legacy));

            if (!StringUtils.isEmpty(scanCode)) {
                scanInProduct(scanCode);
            }
        }
    }

}
