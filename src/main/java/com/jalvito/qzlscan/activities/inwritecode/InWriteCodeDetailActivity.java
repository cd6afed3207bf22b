/*
 * Shows one inbound write-code bill kept in the local database, loads its item list (from the
 * database or, failing that, from the server) and lets the user submit the scanned result. Every
 * onResume calls initViewData, whose two load paths both end on mHandler, which calls bindModel to
 * total the scanned rows and fill the list. Submitting is a chain of mHandler messages: the
 * confirm dialog asks CommonRequest for a time, case 50000 stores it and calls vailDetail,
 * saveInBill posts the scanned rows and sends 60000, approveInBill posts the approval and sends
 * 70000, which marks the bill state 2 locally and leaves. The fields repositoryBillId,
 * rpositoryBillModel, rpositoryBillItemModelList and lastSearchDate carry data between these steps
 * in that order.
 */
package com.jalvito.qzlscan.activities.inwritecode;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.lidroid.xutils.util.LogUtils;
import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.activities.inrepository.InScanResultActivity;
import com.jalvito.qzlscan.adapter.WriteCodeItemAdapter;
import com.jalvito.qzlscan.base.NewBaseActivity;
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

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 入库单详情页面
 */
public class InWriteCodeDetailActivity extends NewBaseActivity implements View.OnClickListener {
    private static final int SCANNIN_GREQUEST_CODE = 4000;
    private RelativeLayout rl_common_header_title_bar;
    private LinearLayout ll_titilebar_back;
    private TextView common_header_title;
    private LinearLayout ll_titilebar_button;
    private TextView tv_titilebar_right;
    private ImageView im_titilebar_right;
    private TextView tv_bill_no;
    private TextView tv_company_name;
    private TextView tv_create_datetime;
    private TextView tv_repository_name;
    private TextView tv_bill_state_title;
    private TextView tv_plan_in_count;
    private TextView tv_plan_in_ton;
    private TextView tv_real_in_count;
    private TextView tv_real_in_ton;
    private TextView tv_bill_state;
    private TextView approve_in_bill;
    private ListView lv_bill_product_item;
    private ListView lv_bill_product_detail;
    private TextView scan_in_product;

    private ProgressDialog progressDialog;


    /**
     * Set only in getAllInBillDetail from the "repositoryBill" object of the server reply, just
     * before it is written to the database.
     */
    SimpleRepositoryBillModel simpleRepositoryBillModel = null;
    WriteCodeItemAdapter itemAdapter = null;


    /**
     * Local bill row loaded in initViewData; null when the bill does not match the cached scm and
     * repository. saveInBill reads repositoryId from it and the add button needs its sourceId.
     */
    RpositoryBillModel rpositoryBillModel;

    /**
     * Sent by the worker thread in initViewData; the handler's other codes (10000, 50000, 60000,
     * 70000) are plain literals.
     */
    final int LOCAL_QUERY_DETAIL_SUCCESS = 20000;
    /**
     * Taken from the launching intent; stays null when the extra is missing, which makes
     * initViewData close the screen.
     */
    private String repositoryBillId = null;
    /**
     * Server time string from the 50000 message; sent as operateDate by saveInBill and prefixed to
     * auditMemo by approveInBill, and null until the first submit.
     */
    private String lastSearchDate = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_write_code_detail);
        initTitle();
        initView();
        LogUtils.e("\r\n InRepositoryDetailActivity：onCreate");
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        rl_common_header_title_bar = (RelativeLayout) findViewById(R.id.rl_common_header_title_bar);
        ll_titilebar_back = (LinearLayout) findViewById(R.id.ll_titilebar_back);
        common_header_title = (TextView) findViewById(R.id.common_header_title);

        ll_titilebar_button = (LinearLayout) findViewById(R.id.ll_titilebar_button);
        tv_titilebar_right = (TextView) findViewById(R.id.tv_titilebar_right);
        im_titilebar_right = (ImageView) findViewById(R.id.im_titilebar_right);
        // The right side of the title bar shows only the text "添加"; its icon is hidden, and a tap
        // on the button area goes to onClick.
        tv_titilebar_right.setText("添加");
        tv_titilebar_right.setVisibility(View.VISIBLE);
        tv_titilebar_right.setPadding(0, 0, 20, 0);
        im_titilebar_right.setImageDrawable(getResources().getDrawable(R.mipmap.icon_add));
        im_titilebar_right.setVisibility(View.GONE);

        ll_titilebar_button.setVisibility(View.VISIBLE);
        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.write_code_default));
        common_header_title.setText(getResources().getString(R.string.in_bill_write_code_detail));
        ll_titilebar_back.setOnClickListener(this);
        ll_titilebar_button.setOnClickListener(this);
    }


    /**
     * 初始化控件
     */
    private void initView() {
        // One progress dialog is shared by every load and post in this class; local loads replace
        // its message before showing it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("入库单详情下载中...");
        tv_bill_no = (TextView) findViewById(R.id.tv_bill_no);
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        tv_create_datetime = (TextView) findViewById(R.id.tv_create_datetime);
        tv_repository_name = (TextView) findViewById(R.id.tv_repository_name);
        tv_bill_state_title = (TextView) findViewById(R.id.tv_bill_state_title);
        tv_plan_in_count = (TextView) findViewById(R.id.tv_plan_in_count);
        tv_plan_in_ton = (TextView) findViewById(R.id.tv_plan_in_ton);
        tv_real_in_count = (TextView) findViewById(R.id.tv_real_in_count);
        tv_real_in_ton = (TextView) findViewById(R.id.tv_real_in_ton);
        tv_bill_state = (TextView) findViewById(R.id.tv_bill_state);
        lv_bill_product_item = (ListView) findViewById(R.id.lv_bill_product_item);
        lv_bill_product_detail = (ListView) findViewById(R.id.lv_bill_product_detail);
        scan_in_product = (TextView) findViewById(R.id.scan_in_product);
        approve_in_bill = (TextView) findViewById(R.id.approve_in_bill);
        approve_in_bill.setOnClickListener(this);

        if (getIntent().hasExtra("repositoryBillId")) {
            repositoryBillId = getIntent().getStringExtra("repositoryBillId");
        }

        // "showDetail" opens the bill read-only by hiding both the scan and the approve buttons.
        if (getIntent().hasExtra("openType")) {
            if (getIntent().getStringExtra("openType").equals("showDetail")) {
                scan_in_product.setVisibility(View.GONE);
                approve_in_bill.setVisibility(View.GONE);
            }
        }

        scan_in_product.setOnClickListener(this);

    }

    private void initViewData() {
        // A null or empty id skips all loading and goes straight back.
        if (!StringUtils.isEmpty(repositoryBillId)) {
            //校验账套和仓库是否匹配
            rpositoryBillModel = DBManager.getInstance(this).queryBill(GlobleCache.getInst().getScmId(), GlobleCache.getInst().getCacheRepositoryId(), EnumQueryType.in_write_code_bill.getVal() + "", repositoryBillId);

            if (rpositoryBillModel != null) {
                tv_bill_no.setText("入库单号：" + rpositoryBillModel.repositoryBillNo);
                tv_company_name.setText("供货单位：" + rpositoryBillModel.relativeCompanyName);
                // createDate is unboxed with longValue, so a null createDate throws
                // NullPointerException here.
                tv_create_datetime.setText("创建时间：" + ParseTimeUtil.getDayToStamp(rpositoryBillModel.createDate.longValue(), "yyyy-MM-dd HH:mm:ss"));
                tv_repository_name.setText("入库仓库：" + rpositoryBillModel.repositoryName);
                tv_plan_in_count.setText(rpositoryBillModel.planAmount + "件");
                tv_plan_in_ton.setText(rpositoryBillModel.planTon + "吨");
                if (rpositoryBillModel.state == 1) {
                } else if (rpositoryBillModel.state == 2) {
                    // Only state 2 enables the approve button; any other state leaves the button
                    // as it already was.
                    approve_in_bill.setEnabled(true);
                }
                // The status text and colour are the same for every state.
                tv_bill_state.setText("未扫码入库");
                tv_bill_state_title.setTextColor(getResources().getColor(R.color.in_scan_default));
                //本地已保存明细则直接读取，否则从服务器下载
                if (DBManager.getInstance(this).hasSaveBillItem(repositoryBillId, EnumQueryType.in_write_code_bill.getVal() + "")) {
                    progressDialog.setMessage("入库单详情加载中...");
                    progressDialog.show();
                    // The database read runs off the main thread; after it, a 200 ms pause delays
                    // the message, and bindModel then runs on the main thread through mHandler and
                    // dismisses the dialog.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Assigned on the worker thread and read by bindModel only after the
                            // message is handled.
                            rpositoryBillItemModelList = DBManager.getInstance(InWriteCodeDetailActivity.this).queryInBillItemList(repositoryBillId, EnumQueryType.in_write_code_bill.getVal() + "");
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            mHandler.sendEmptyMessage(LOCAL_QUERY_DETAIL_SUCCESS);
                        }
                    }).start();
                } else {
                    // Nothing saved locally yet, so the items are downloaded and stored, then
                    // bound through handler case 10000.
                    getAllInBillDetail(repositoryBillId);
                }
            } else {
                // The dialog cannot be cancelled or dismissed by touching outside; its only button
                // closes the screen.
                final AlertDialog dialog = new AlertDialog.Builder(this)
                        .setIcon(getResources().getDrawable(R.mipmap.iconfont_tishi))
                        .setTitle("提示")
                        .setMessage("该单据不属于当前仓库，请先切换仓库信息！")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                onBackPressed();
                            }
                        })
                        .create();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }

        } else {
            onBackPressed();
        }
    }

    /**
     * Shared item list: written by the worker thread, the download callback and handler case
     * 10000; read by bindModel, the item click listener and the add button. Null until the first
     * load.
     */
    List<RpositoryBillItemModel> rpositoryBillItemModelList = null;//拿到入库单明细
    /**
     * scanTotal, currCount and currTon are recomputed by every bindModel call.
     */
    private int scanTotal = 0;
    private int currCount = 0;
    private Double currTon = 0.0;


    /**
     * 绑定模型数据
     */
    private void bindModel() {
        // Reset first because bindModel runs again on each resume and each download; without this
        // the totals would keep adding up.
        scanTotal = 0;
        currCount = 0;
        currTon = 0.0;
        if (rpositoryBillItemModelList != null) {
            if (rpositoryBillItemModelList.size() > 0) {
                // Example: item A has details with states 1,1,0 and weights 1.5,-1,2, item B has
                // states 1,0 and weights 2.0,3; then scanTotal is 5, currCount is 3 and currTon is
                // 1.5+0+2.0 = 3.5.
                for (RpositoryBillItemModel model : rpositoryBillItemModelList) {

                    if (model.rpositoryBillItemDetailModelList != null) {
                        scanTotal += model.rpositoryBillItemDetailModelList.size();
                        for (RpositoryBillItemDetailModel bean : model.rpositoryBillItemDetailModelList) {
                            if (bean.state == 1) {
                                currCount++;
                                // Only scanned rows count, and a weight of zero or below adds
                                // nothing.
                                currTon += bean.amountWeight > 0 ? bean.amountWeight : 0;
                            }
                        }
                    }
                }
                // The first bind creates the adapter; later binds hand it the new list and notify
                // it, so the ListView keeps its adapter.
                if (itemAdapter == null) {
                    itemAdapter = new WriteCodeItemAdapter(this, rpositoryBillItemModelList);
                    lv_bill_product_item.setAdapter(itemAdapter);
                } else {
                    itemAdapter.repositoryBillItemModelList = rpositoryBillItemModelList;
                    itemAdapter.notifyDataSetChanged();
                }

            }
        }
        // Also runs when the list is null or empty, which shows "0件" and "0.0吨".
        tv_real_in_count.setText(currCount + "件");
        tv_real_in_ton.setText(currTon + "吨");


        // Registered again on each bind; the listener reads the field at click time, so it always
        // uses the newest list.
        lv_bill_product_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                RpositoryBillItemModel model = rpositoryBillItemModelList.get(position);
                // Ids go as strings and the whole item as a Serializable; a null repositoryBillId
                // or repositoryBillItemId would throw on toString.
                Intent intent = new Intent(InWriteCodeDetailActivity.this, InWriteCodeDetailItemActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("repositoryBillId", model.repositoryBillId.toString());
                bundle.putString("repositoryBillItemId", model.repositoryBillItemId.toString());
                bundle.putSerializable("repositoryBillItemModel", model);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        lv_bill_product_item.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                RpositoryBillItemModel model = rpositoryBillItemModelList.get(i);
                return false;
            }
        });

        // Closes the dialog for both load paths, the local read and the download.
        progressDialog.dismiss();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.approve_in_bill:
                // After confirmation, mHandler is passed to CommonRequest so the result can come
                // back as a message; case 50000 continues the submit with the time in msg.obj.
                new android.support.v7.app.AlertDialog.Builder(InWriteCodeDetailActivity.this)
                        .setTitle("提示")
                        .setMessage("您确定保存入库单？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CommonRequest.getServiceQueryTime(InWriteCodeDetailActivity.this, mHandler);
                            }
                        })
                        .create().show();
                break;
            case R.id.ll_titilebar_back:
                onBackPressed();
                break;
            case R.id.ll_titilebar_button:
                Bundle bundle = new Bundle();
                //入库单的原始单号 寻找合适的入库商品
                if (rpositoryBillModel != null && rpositoryBillModel.sourceId != null) {
                    // Does nothing when the bill or its sourceId is null; the current items travel
                    // with the bundle so the selection screen knows what the bill already holds.
                    bundle.putString("purchaseOrderId", rpositoryBillModel.sourceId.toString());
                    bundle.putString("billId", repositoryBillId);
                    if (rpositoryBillItemModelList != null) {
                        bundle.putSerializable("billItems", (Serializable) rpositoryBillItemModelList);
                    }
                    jumpActivity(SelectInRepositoryProductActivity.class, bundle);
                }
                break;
            case R.id.scan_in_product:
                // The scan button only returns to the previous screen.
                onBackPressed();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the bill and its items on every return to the screen.
        initViewData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Created on the main thread when the activity is built, so handleMessage runs on the main
     * thread; every async step that touches views or moves the submit forward passes through here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOCAL_QUERY_DETAIL_SUCCESS:
                    bindModel();
                    break;
                case 10000:
                    // Sent after a download was saved; the list is read again from the database
                    // and bound, and if nothing was saved nothing is bound.
                    if (DBManager.getInstance(InWriteCodeDetailActivity.this).hasSaveBillItem(repositoryBillId, EnumQueryType.in_write_code_bill.getVal() + "")) {
                        progressDialog.setMessage("入库单详情加载中...");
                        progressDialog.show();
                        rpositoryBillItemModelList = DBManager.getInstance(InWriteCodeDetailActivity.this).queryInBillItemList(repositoryBillId, EnumQueryType.in_write_code_bill.getVal() + "");
                        bindModel();
                    }
                    break;
                case 60000:
                    // Sent by saveInBill once the server accepted the save.
                    approveInBill();
                    break;
                case 70000:
                    // Sent by approveInBill on success: the local bill state becomes "2", the
                    // screen closes and a success toast is shown.
                    DBManager.getInstance(InWriteCodeDetailActivity.this).updateBillState(repositoryBillId, "2", EnumQueryType.in_write_code_bill.getVal() + "");
                    onBackPressed();
                    forToast(getString(R.string.approve_success));
                    break;
                case 50000: //得到网络时间
                    // msg.obj must be non-null here, or toString throws.
                    lastSearchDate = msg.obj.toString();
                    vailDetail(); //校验当前入库单是否完整
                    break;
            }
        }
    };
    // =================================================  方法============================================================

    //查询入库单明细
    private void getAllInBillDetail(final String repositoryBillId) {
        // Without a network only a toast is shown and nothing is loaded.
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils utils = new HttpClientUtils();
            try {
                Map<String, String> data = new HashMap<>();
                data.put("repositoryBillId", repositoryBillId);
                utils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_get_bill_detial), data);
                progressDialog.show();
            } catch (Exception e) {
                progressDialog.dismiss();
                Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            } finally {
            }

            utils.setOnGetData(new HttpClientUtils.OnGetResponseData() {

                @Override
                public void onGetData(String result) {
                    // A null result stands for a failed request.
                    if (result == null) {
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult response = JsonRequestResult.toJsonRequestResult(result);
                            // Success needs code 1 and a non-null obj; the bill is read from the
                            // "repositoryBill" key.
                            if (response.getCode() == 1 && response.getObj() != null) {
                                simpleRepositoryBillModel = response.getResultObjBean(SimpleRepositoryBillModel.class, "repositoryBill");
                                // 10000 is sent only if the database insert reports success;
                                // otherwise the dialog just closes without binding.
                                if (DBManager.getInstance(InWriteCodeDetailActivity.this).addInRpositoryDetail(simpleRepositoryBillModel, EnumQueryType.in_write_code_bill.getVal() + "")) {
                                    if (rpositoryBillItemModelList == null) {
                                        rpositoryBillItemModelList = DBManager.getInstance(InWriteCodeDetailActivity.this).queryInBillItemList(repositoryBillId, EnumQueryType.in_write_code_bill.getVal() + "");
                                    }
                                    mHandler.sendEmptyMessage(10000);
                                }
                                progressDialog.dismiss();
                            } else {
                                // Code other than 1: the server message is shown and nothing is
                                // stored.
                                forToast(response.getMsg());
                            }
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            progressDialog.dismiss();
                            // Any exception in parsing or storing ends up as the JSON-parse error
                            // toast.
                            forToast(R.string.json_parser_failed);
                        }
                    }
                }
            });
        } else {
            forToast(R.string.network_not_connected);
        }
    }

    //扫码入库
    private void scanInProduct(String billNo) {
        Bundle bundle = new Bundle();
        bundle.putString("repositoryBillId", repositoryBillId);
        bundle.putString("bar_code", billNo);
        bundle.putInt("scanTotal", scanTotal);
        bundle.putInt("currCount", currCount);
        jumpActivity(InScanResultActivity.class, bundle);
    }

    /**
     * 校验入库详情是否全部扫码
     */
    private void vailDetail() {
        // Reads every detail row of the bill; any row with state 0 counts as not yet scanned, and
        // an empty list counts as all scanned, so it saves straight away.
        List<RpositoryBillItemDetailModel> list = DBManager.getInstance(this).queryInBillItemDetailListByBillId(repositoryBillId, EnumQueryType.in_write_code_bill.getVal() + "");
        boolean isAllScan = true;
        for (RpositoryBillItemDetailModel bean : list) {
            if (bean.state == 0) {
                isAllScan = false;
                break;
            }
        }
        if (!isAllScan) {
            // Unscanned rows ask first; "继续提交" saves anyway and only the scanned rows are sent.
            new android.support.v7.app.AlertDialog.Builder(InWriteCodeDetailActivity.this)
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
        } else {
            saveInBill();
        }
    }


    //保存入库单
    private void saveInBill() {
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils utils = new HttpClientUtils();
            try {
                Map<String, String> data = new HashMap<>();
                // type and recheck are fixed to 1 for this save.
                data.put("type", 1 + "");
                data.put("repositoryBillId", repositoryBillId);
                // Needs rpositoryBillModel to be non-null; a NullPointerException here is caught
                // below and shown as a toast.
                data.put("repositoryId", rpositoryBillModel.repositoryId.toString());
                data.put("operateDate", lastSearchDate);
                data.put("recheck", "1");
                List<RpositoryBillItemModel> listItem = DBManager.getInstance(this).queryInBillItemAndScanDetailList(repositoryBillId, EnumQueryType.in_write_code_bill.getVal() + "");
                for (RpositoryBillItemModel bean : listItem) {
                    // An item whose itemSource equals Integer 1 is sent without its item id.
                    if (bean.itemSource != null && bean.itemSource.equals(1))
                        bean.repositoryBillItemId = null;
                    //去掉未扫码的明细
                    Iterator<RpositoryBillItemDetailModel> iterator = bean.rpositoryBillItemDetailModelList.iterator();
                    // Every detail row loses its item id, and rows with state 0 are dropped
                    // through the iterator so the list can change while it is walked. Example:
                    // states 1,0,1 leave two rows and hasDetail becomes 1.
                    while (iterator.hasNext()) {
                        RpositoryBillItemDetailModel mx = iterator.next();
                        mx.repositoryBillItemId = null;
                        if (mx.state == 0) {
                            iterator.remove();
                        }
                    }

                    // The remaining rows move under "itemDetailArr" in the map and the list is set
                    // to null below, so the JSON carries them only once.
                    Map<String, Object> map = new HashMap<>();
                    map.put("itemDetailArr", bean.rpositoryBillItemDetailModelList);
                    bean.map = map;

                    if (bean.rpositoryBillItemDetailModelList.size() > 0) {
                        bean.hasDetail = 1;
                    } else {
                        bean.hasDetail = 0;
                    }
                    bean.rpositoryBillItemDetailModelList = null;
                }

                // DisableCircularReferenceDetect makes fastjson write repeated objects in full
                // instead of as "$ref" references.
                data.put("itemListJSON", JSONObject.toJSONString(listItem, new SerializerFeature[]{SerializerFeature.DisableCircularReferenceDetect}));
                String url = UrlUtils.getFullUrl(UrlConstant.url_save_bill);
                // A failure while posting is reported here, and the save stops without showing
                // the progress dialog.
                try {
                    utils.postRequest(url, data);
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The dialog is shown only after the post call has returned without throwing.
                progressDialog.show();
            } catch (Exception e) {
                // Any other failure while building the request, such as a null bill or a database
                // error, shows the exception message.
                progressDialog.dismiss();
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            } finally {
            }

            utils.setOnGetData(new HttpClientUtils.OnGetResponseData() {

                @Override
                public void onGetData(String result) {
                    if (result == null) {
                        progressDialog.dismiss();
                        forToast("http报错：" + getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult response = JsonRequestResult.toJsonRequestResult(result);
                            // On code 1 the local state becomes "1" and 60000 starts
                            // approveInBill; any other code shows the server message in a dialog
                            // and the chain stops.
                            if (response.getCode() == 1) {
                                DBManager.getInstance(InWriteCodeDetailActivity.this).updateBillState(repositoryBillId, "1", EnumQueryType.in_write_code_bill.getVal() + "");
                                mHandler.sendEmptyMessage(60000);
                                progressDialog.dismiss();

                            } else {
                                new android.support.v7.app.AlertDialog.Builder(InWriteCodeDetailActivity.this)
                                        .setTitle("提示")
                                        .setMessage(response.getMsg())
                                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create().show();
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

    //审批入库单
    private void approveInBill() {
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils utils = new HttpClientUtils();
            try {
                Map data = new HashMap();
                // State 1 marks the approval; auditMemo joins the server time with fixed text, and
                // becomes "null：…" if no time was stored.
                data.put("state", 1 + "");
                data.put("repositoryBillId", repositoryBillId);
                data.put("auditMemo", lastSearchDate + "：扫码枪抄码保存");
                utils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_approve_bill), data);
                progressDialog.show();
            } catch (Exception e) {
                progressDialog.dismiss();
                Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            } finally {
            }

            utils.setOnGetData(new HttpClientUtils.OnGetResponseData() {

                @Override
                public void onGetData(String result) {
                    if (result == null) {
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult response = JsonRequestResult.toJsonRequestResult(result);
                            // On success 70000 is sent, which updates the local state and closes
                            // the screen; otherwise the server message is shown in a dialog.
                            if (response.getCode() == 1) {
                                progressDialog.dismiss();
                                mHandler.sendEmptyMessage(70000);
                            } else {
                                new android.support.v7.app.AlertDialog.Builder(InWriteCodeDetailActivity.this)
                                        .setTitle("提示")
                                        .setMessage(response.getMsg())
                                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create().show();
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
            // Without a network nothing is posted and only a toast is shown.
            forToast(R.string.network_not_connected);
        }
    }

}
