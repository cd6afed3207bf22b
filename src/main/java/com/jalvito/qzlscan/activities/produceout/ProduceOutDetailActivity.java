/*
 * Shows one production-out bill from the local database with its product lines, starts barcode
 * scanning for it, and submits the scanned details to the server. Each onResume runs initViewData,
 * which reads the bill header from DBManager and then gets the item lines in one of two ways: from
 * the local store on a worker thread, or from the server through getAllInBillDetail, which writes
 * them to the database first. Results reach the UI through mHandler messages, and bindModel puts
 * them into the two lists. Submitting passes mHandler to CommonRequest.getServiceQueryTime; the
 * handler's approve case then stores the operate date and runs vailDetail, which leads to
 * saveInBill. The item list, the bill id and lastSearchDate are shared between these steps.
 */
package com.jalvito.qzlscan.activities.produceout;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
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
import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.adapter.InRepositoryItemAdapter;
import com.jalvito.qzlscan.adapter.InRepositoryItemDetailAdapter;
import com.jalvito.qzlscan.base.BaseActivity;
import com.jalvito.qzlscan.common.CommonRequest;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.domain.RepositoryProduct;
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

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProduceOutDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that onActivityResult checks before it reads a "result" barcode extra; results
     * with any other code go straight to the superclass.
     */
    private static final int SCANNIN_GREQUEST_CODE = 4000;

    private ProgressDialog progressDialog;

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
    private TextView tv_bill_state;

    SimpleRepositoryBillModel simpleRepositoryBillModel = null;

    /**
     * Both adapters are built over the same list in bindModel. Later reloads give them the new
     * list and notify them rather than creating new adapters, so each ListView keeps its adapter.
     */
    InRepositoryItemAdapter itemAdapter = null;
    private ListView lv_bill_product_item;
    InRepositoryItemDetailAdapter itemDetailAdapter = null;
    private ListView lv_bill_product_detail;
    /**
     * Reused by vailDetail for each item's scanned details in turn, so after the loop it holds
     * only the last item's rows.
     */
    private List<RpositoryBillItemDetailModel> rpositoryBillItemDetailModelList = null;

    private TextView scan_in_product;
    private TextView approve_in_bill;

    /**
     * Sum of the state-1 detail weights for the item vailDetail is checking. It is reset to 0 for
     * each item, so totals never carry over from one item to the next.
     */
    private double scanTon = 0;//扫描总吨数
    /**
     * Always the larger value minus the smaller one, so the note shown to the user gives a
     * positive amount whether the item was over-scanned or under-scanned.
     */
    private double scanDiffTon = 0;//扫描总吨数差

    /**
     * Sent by the loader thread after it has filled rpositoryBillItemModelList. For this code the
     * handler only binds, because the list is already loaded.
     */
    final int LOCAL_QUERY_DETAIL_SUCCESS = 20000;

    /**
     * Taken from the "repositoryBillId" intent extra. If it is empty, initViewData leaves the
     * screen at once.
     */
    private String repositoryBillId = null;
    /**
     * Filled by the handler's approve case from msg.obj. saveInBill sends it as "operateDate", so
     * a save should only run after that message has arrived.
     */
    private String lastSearchDate = null;
    /**
     * Item lines of the bill. They are written by the loader thread, by the handler and by the
     * network callback, and stay null until the first load; bindModel and vailDetail both check
     * for null.
     */
    List<RpositoryBillItemModel> rpositoryBillItemModelList = null;

    /**
     * Bill header read from the local database. saveInBill reads its repositoryId, and
     * initViewData shows a leave-the-screen dialog instead of loading when the query returns null.
     */
    RpositoryBillModel rpositoryBillModel;
    private ScanInterface scanDecode; // scanner接口

    //扫描相关
    private boolean isScanActive = true;
    /**
     * Reset to zero in bindModel and forwarded by scanInProduct to the scan result screen together
     * with currCount.
     */
    private int scanTotal = 0; //扫码总数
    private int currCount = 0; //当前已扫数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only view setup happens here. Loading is left to onResume, so it also runs again when
        // the user comes back from the item or scan screens.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_produce_out_detail);

        initTitle();

        initView();
    }

    /**
     * Binds the shared header bar, colors it for production out, sets the title and routes the
     * back button and the right button to onClick.
     */
    private void initTitle() {
        rl_common_header_title_bar = (RelativeLayout) findViewById(R.id.rl_common_header_title_bar);
        ll_titilebar_back = (LinearLayout) findViewById(R.id.ll_titilebar_back);
        common_header_title = (TextView) findViewById(R.id.common_header_title);
        ll_titilebar_button = (LinearLayout) findViewById(R.id.ll_titilebar_button);
        tv_titilebar_right = (TextView) findViewById(R.id.tv_titilebar_right);
        im_titilebar_right = (ImageView) findViewById(R.id.im_titilebar_right);
        //标题栏
        ll_titilebar_button.setVisibility(View.VISIBLE);

        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.produce_out_default));

        common_header_title.setText(getResources().getString(R.string.produce_out_bill_detail));

        ll_titilebar_back.setOnClickListener(this);
        ll_titilebar_button.setOnClickListener(this);
    }

    /**
     * Binds the header fields and both lists and reads the intent extras. An "openType" of
     * "showDetail" hides the scan and submit buttons, which makes the screen view-only for that
     * launch.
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
        if (getIntent().hasExtra("openType")) {
            if (getIntent().getStringExtra("openType").equals("showDetail")) {
                scan_in_product.setVisibility(View.GONE);
                approve_in_bill.setVisibility(View.GONE);
            }
        }

        scan_in_product.setOnClickListener(this);
    }

    /**
     * Has three outcomes. With no bill id it leaves the screen. If the bill is not found it shows
     * a blocking dialog that also leaves. Otherwise it fills the header and loads items from the
     * database when some are saved, or from the server when none are.
     */
    private void initViewData() {

        if (!StringUtils.isEmpty(repositoryBillId)) {
            // The query is filtered by the cached scm id and the current cached repository id, so
            // a bill that belongs to another repository comes back null and leads to the
            // switch-repository dialog.
            rpositoryBillModel = DBManager.getInstance(ProduceOutDetailActivity.this)
                    .queryBill(GlobleCache.getInst().getScmId(),
                            GlobleCache.getInst().getCacheRepositoryId(),
                            "" + EnumQueryType.produce_out_bill.getVal(), repositoryBillId);
            if (rpositoryBillModel != null) {
                tv_bill_no.setText("出库单号：" + rpositoryBillModel.repositoryBillNo);
                tv_company_name.setText("供货单位：" + rpositoryBillModel.relativeCompanyName);
                tv_create_datetime.setText("创建时间：" + ParseTimeUtil.getDayToStamp(rpositoryBillModel.createDate.longValue(), "yyyy-MM-dd HH:mm:ss"));
                tv_repository_name.setText("出库仓库：" + rpositoryBillModel.repositoryName);
                String stateName = "";
                // State 1 (not scanned) disables submit and state 2 (scanning) enables it. Any
                // other state is labelled as awaiting review and leaves the button's enabled flag
                // as it was.
                if (rpositoryBillModel.state == 1) {
                    approve_in_bill.setEnabled(false);
                    stateName = "未扫码";
                } else if (rpositoryBillModel.state == 2) {
                    approve_in_bill.setEnabled(true);
                    stateName = "扫码中";
                } else {
                    stateName = "待审核";
                }
                tv_bill_state.setText(stateName);
                tv_bill_state_title.setTextColor(getResources().getColor(R.color.produce_out_default));

                // Items already stored locally are queried on a worker thread so the UI thread
                // does not block. The message then brings control back to the main thread, where
                // bindModel may touch the views.
                if (DBManager.getInstance(ProduceOutDetailActivity.this)
                        .hasSaveBillItem(repositoryBillId, "" + EnumQueryType.produce_out_bill.getVal())) {
                    progressDialog.setMessage("生产取料单详情加载中...");
                    progressDialog.show();

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            rpositoryBillItemModelList = DBManager.getInstance(ProduceOutDetailActivity.this)
                                    .queryInBillItemList(repositoryBillId, "" + EnumQueryType.produce_out_bill.getVal());
                            try {
                                // Waits 200 ms after the query before posting the message;
                                // bindModel later dismisses the progress dialog shown above.
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // 通知
                            mHandler.sendEmptyMessage(LOCAL_QUERY_DETAIL_SUCCESS);
                        }
                    }).start();

                } else {
                    // No local items yet, so they are fetched from the server. On success that
                    // call saves them and posts LOCAL_QUERY_SUCCESS.
                    getAllInBillDetail(repositoryBillId);
                }
            } else {
                // The dialog cannot be cancelled with back or an outside touch, so its only exit
                // is the button, which leaves the screen.
                AlertDialog mAadAlertDialog = new AlertDialog.Builder(ProduceOutDetailActivity.this)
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
                mAadAlertDialog.setCancelable(false);
                mAadAlertDialog.setCanceledOnTouchOutside(false);
                mAadAlertDialog.show();
            }
        } else {
            onBackPressed();
        }

    }

    final int LOCAL_QUERY_SUCCESS = 10000;
    final int LOCAL_QUERY_APPROVE_SUCCESS = 50000;
    final int LOCAL_QUERY_SAVE_SUCCESS = 60000;
    final int LOCAL_QUERY_DEL_SUCCESS = 70000;
    /**
     * Created with the no-argument constructor while the activity is being built on the main
     * thread, so every case below runs on the UI thread and may update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent after a server download. It checks again that items were saved, reloads
                // them from the database on the main thread and binds them. If nothing was saved,
                // nothing is shown; the dialog was already closed by the network callback.
                case LOCAL_QUERY_SUCCESS:
                    if (DBManager.getInstance(ProduceOutDetailActivity.this)
                            .hasSaveBillItem(repositoryBillId, "" + EnumQueryType.produce_out_bill.getVal())) {
                        progressDialog.setMessage("出库单详情加载中...");
                        progressDialog.show();

                        rpositoryBillItemModelList = DBManager.getInstance(ProduceOutDetailActivity.this)
                                .queryInBillItemList(repositoryBillId, "" + EnumQueryType.produce_out_bill.getVal());
                        bindModel();
                    }

                    break;
                case LOCAL_QUERY_DETAIL_SUCCESS:
                    bindModel();
                    break;
                case LOCAL_QUERY_APPROVE_SUCCESS:
                    // The operate date is stored before vailDetail runs, because saveInBill reads
                    // it when it builds its request.
                    lastSearchDate = msg.obj.toString();
                    vailDetail();
                    break;
                case LOCAL_QUERY_SAVE_SUCCESS:
                    // After a successful save the local copy of the bill is deleted before the
                    // screen closes, so it is gone from the local database.
                    DBManager.getInstance(ProduceOutDetailActivity.this)
                            .delBill(repositoryBillId.toString(), "" + EnumQueryType.produce_out_bill.getVal());
                    onBackPressed();
                    forToast(getString(R.string.save_success));
                    break;
                case LOCAL_QUERY_DEL_SUCCESS:
                    // Same clean-up as the save case, but with the approval message.
                    DBManager.getInstance(ProduceOutDetailActivity.this)
                            .delBill(repositoryBillId.toString(), "" + EnumQueryType.produce_out_bill.getVal());
                    onBackPressed();
                    forToast(getString(R.string.approve_success));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Resets both scan counters and, if the list has items, binds it to both adapters. With a null
     * or empty list the adapters are left as they are. The dialog is dismissed in every case,
     * which ends any loading dialog shown before the bind.
     */
    private void bindModel() {
        scanTotal = 0;//扫码总数
        currCount = 0; //当前已扫数量
        if (rpositoryBillItemModelList != null) {
            if (rpositoryBillItemModelList.size() > 0) {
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
                // The listener is attached again on each bind and reads the list field when the
                // tap happens. It opens the item detail screen with the bill and item ids as
                // strings and the item itself as a Serializable.
                lv_bill_product_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        RpositoryBillItemModel rpositoryBillItemModel = rpositoryBillItemModelList.get(i);
                        Intent intent = new Intent(ProduceOutDetailActivity.this, ProduceOutItemDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("repositoryBillId", rpositoryBillItemModel.repositoryBillId.toString());
                        bundle.putString("repositoryBillItemId", rpositoryBillItemModel.repositoryBillItemId.toString());
                        bundle.putSerializable("repositoryBillItemModel", rpositoryBillItemModel);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        }

        progressDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_titilebar_back:
                onBackPressed();
                break;
            case R.id.ll_titilebar_button:
                android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(this)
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
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Deletes the scanned details of this bill, then calls
                                // initViewData so the header state and the item lines are reloaded
                                // from the database.
                                DBManager.getInstance(ProduceOutDetailActivity.this)
                                        .delBillDetail(repositoryBillId,
                                                "" + EnumQueryType.produce_out_bill.getVal());
                                initViewData();
                            }
                        }).create();

                dialog.show();
                break;
            case R.id.approve_in_bill:
                android.support.v7.app.AlertDialog mAlertDialog = new android.support.v7.app.AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("您确认提交审核生产取料单？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("提交审核", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The save does not start here. mHandler goes to
                                // CommonRequest.getServiceQueryTime, and the handler's approve
                                // case carries the flow on into vailDetail.
                                CommonRequest.getServiceQueryTime(ProduceOutDetailActivity.this, mHandler);
                            }
                        }).create();
                mAlertDialog.show();
                break;
            case R.id.scan_in_product:
                // The soft scan starts 250 ms later through a Handler on the main thread;
                // startSoftScan is inherited from BaseActivity.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startSoftScan(ProduceOutDetailActivity.this);
                    }
                }, 250);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so that changes made on the item or scan screens appear. It then
        // re-enables the scanning that scanInProduct turned off.
        initViewData();

        isScanActive = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception thrown while tearing down scanDecode is swallowed, so onDestroy still
        // finishes.
        try {
            if (scanDecode != null)
                scanDecode.onDestroy();
        } catch (Exception e) {
        }
    }

    //获取出入库所有记录
    private void getAllInBillDetail(final String _repositoryBillId) {
        // Posts the bill id to the detail URL, then registers the reply listener. In the reply,
        // null data is a connection error. Code 1 with an object stores the header, and only if
        // that works does it insert the products, load the items when none are held and post
        // LOCAL_QUERY_SUCCESS. Any other code shows the server's message. Every branch dismisses
        // the dialog.
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils httpClientUtils = new HttpClientUtils();
            try {
                Map<String, String> parMap = new HashMap();
                parMap.put("repositoryBillId", _repositoryBillId);

                //请求接口
                httpClientUtils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_get_bill_detial), parMap);
                progressDialog.show();
            } catch (Exception e) {
                progressDialog.dismiss();
                Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }
            httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String data) {
                    if (data == null) {
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult requestResult = JsonRequestResult.toJsonRequestResult(data);
                            if (requestResult.getCode() == 1 && requestResult.getObj() != null) {
                                simpleRepositoryBillModel = requestResult.getResultObjBean(SimpleRepositoryBillModel.class, "repositoryBill");
                                boolean addSuccess = DBManager.getInstance(ProduceOutDetailActivity.this).addInRpositoryDetail(simpleRepositoryBillModel,
                                        "" + EnumQueryType.produce_out_bill.getVal());
                                List<RepositoryProduct> repositoryProductList = requestResult.getResultBeanList(RepositoryProduct.class, "repositoryProductList");
                                if (addSuccess) {
                                    DBManager.getInstance(ProduceOutDetailActivity.this)
                                            .insertRepositoryProduct(repositoryProductList, _repositoryBillId,
                                                    "" + EnumQueryType.produce_out_bill.getVal());
                                    // Loaded only when no list is held yet; the
                                    // LOCAL_QUERY_SUCCESS case reloads from the database anyway
                                    // before binding.
                                    if (rpositoryBillItemModelList == null) {
                                        rpositoryBillItemModelList = DBManager.getInstance(ProduceOutDetailActivity.this)
                                                .queryInBillItemList(_repositoryBillId, "" + EnumQueryType.produce_out_bill.getVal());
                                    }
                                    mHandler.sendEmptyMessage(LOCAL_QUERY_SUCCESS);
                                }
                                progressDialog.dismiss();
                            } else {
                                forToast(requestResult.getMsg());
                            }
                            progressDialog.dismiss();
                        } catch (Exception ex) {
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
     * Blocks further scans until onResume, then opens the scan result screen with the bill id, the
     * barcode and both counters.
     */
    private void scanInProduct(String _barCode) {
        isScanActive = false;
        Bundle bundle = new Bundle();
        bundle.putString("repositoryBillId", repositoryBillId);
        bundle.putString("bar_code", _barCode);
        bundle.putInt("scanTotal", scanTotal);
        bundle.putInt("currCount", currCount);
        jumpActivity(ProduceOutScanResultActivity.class, bundle);
    }

    /**
     * For each item it sums the weights of detail rows queried with "1" whose state is 1 and
     * compares the sum with the item's tons. Example: an item of 2.0 tons with 1.25 scanned adds a
     * "还需 0.75000" line. An empty note saves at once; otherwise the differences are listed and the
     * user may continue or cancel.
     */
    private void vailDetail() {
        String approveMemo = "";
        // A null list means the items were never loaded, so it reports a connection error and
        // stops before anything is sent.
        if (rpositoryBillItemModelList == null) {
            forToast(R.string.server_connect_error);
            return;
        }
        for (RpositoryBillItemModel itemModel : rpositoryBillItemModelList) {
            scanTon = 0;
            rpositoryBillItemDetailModelList = DBManager.getInstance(ProduceOutDetailActivity.this)
                    .queryInBillItemDetailList(itemModel.repositoryBillItemId.toString(), "" + EnumQueryType.produce_out_bill.getVal(), "1");

            // Items whose detail query returns null add no line, so they pass as matched.
            if (rpositoryBillItemDetailModelList != null) {
                //计算已扫吨数
                for (RpositoryBillItemDetailModel detailModel : rpositoryBillItemDetailModelList) {
                    if (detailModel.state == 1) {
                        scanTon += detailModel.amountWeight;
                    }
                }

                // Both values are rounded to the five decimals shown in the note before the
                // comparison, and only an equal pair adds no line.
                BigDecimal bigDecimalScanTon = new BigDecimal(scanTon).setScale(5, BigDecimal.ROUND_HALF_UP);
                BigDecimal bigDecimalItemTon = new BigDecimal(itemModel.ton).setScale(5, BigDecimal.ROUND_HALF_UP);
                if (bigDecimalScanTon.compareTo(bigDecimalItemTon) > 0) {
                    //已扫描数量-申请数量=超出申请数量
                    scanDiffTon = scanTon - itemModel.ton;
                    approveMemo += itemModel.productInfo + ",多扫了<font color='" +
                            "#fb0404" + "'>" +
                            new DecimalFormat("#,##0.00000").format(scanDiffTon)
                            + "</font>吨<br>";

                } else if (bigDecimalScanTon.compareTo(bigDecimalItemTon) < 0) {
                    scanDiffTon = itemModel.ton - scanTon;
                    approveMemo += itemModel.productInfo + ",还需<font color='" +
                            "#fb0404" + "'>" +
                            new DecimalFormat("#,##0.00000").format(scanDiffTon)
                            + "</font>吨<br>";
                }
            }
        }

        // The note uses font and br tags, so Html.fromHtml is needed for the dialog to show
        // colored text on separate lines.
        if (StringUtils.isEmpty(approveMemo)) {
            saveInBill();
        } else {
            android.support.v7.app.AlertDialog mAlertDialog = new android.support.v7.app.AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage(Html.fromHtml(approveMemo))
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("继续提交", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            saveInBill();
                        }
                    }).create();
            mAlertDialog.show();
        }
    }


    /**
     * Builds a form with type "2", the bill id, the header's repositoryId and the operate date. It
     * then serializes the items read from the database with their scan details. The request is
     * posted and the dialog is shown; a failed post shows an error and returns before the listener
     * is registered.
     */
    private void saveInBill() {
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils httpClientUtils = new HttpClientUtils();
            try {
                Map<String, String> parMap = new HashMap();
                parMap.put("type", "2");
                parMap.put("repositoryBillId", repositoryBillId);
                parMap.put("repositoryId", rpositoryBillModel.repositoryId.toString());
                parMap.put("operateDate", lastSearchDate);

                List<RpositoryBillItemModel> itemModelList = DBManager.getInstance(ProduceOutDetailActivity.this)
                        .queryInBillItemAndScanDetailList(repositoryBillId, "" + EnumQueryType.produce_out_bill.getVal());
                //去除状态为0的明细
                for (RpositoryBillItemModel itemModel : itemModelList) {
                    // Iterator.remove is used because removing from the list inside a for-each
                    // loop would throw ConcurrentModificationException.
                    Iterator<RpositoryBillItemDetailModel> detailIterator = itemModel.rpositoryBillItemDetailModelList.iterator();
                    while (detailIterator.hasNext()) {
                        RpositoryBillItemDetailModel detailModel = detailIterator.next();
                        if (detailModel.state == 0) {
                            detailIterator.remove();
                        }
                    }
                    Map<String, Object> objectMap = new HashMap<>();
                    // The kept details are moved under the "itemDetailArr" key of the item's map,
                    // which is the form the JSON sends.
                    objectMap.put("itemDetailArr", itemModel.rpositoryBillItemDetailModelList);
                    itemModel.map = objectMap;
                    // Clearing the list stops the details from being sent twice, because fastjson
                    // leaves null fields out by default.
                    itemModel.rpositoryBillItemDetailModelList = null;
                }

                // DisableCircularReferenceDetect makes fastjson write repeated objects in full
                // rather than as "$ref" references.
                parMap.put("itemListJSON", JSONObject.toJSONString(itemModelList, SerializerFeature.DisableCircularReferenceDetect));

                String coonUrl = UrlUtils.getFullUrl(UrlConstant.url_save_bill);

                // A failure here is reported to the user and the save stops.
                try {
                    httpClientUtils.postRequest(coonUrl, parMap);
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
                    return;
                }


                progressDialog.show();
            } catch (Exception e) {
                progressDialog.dismiss();
                // Any other failure while building the request, such as a database or
                // serialization error, is shown as its exception message.
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // On code 1 it marks the local bill with state 3, and the save case then deletes it
            // and leaves. Any other code shows the server's message in a dialog and leaves the
            // local bill as it is, so the user can submit again.
            httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String data) {
                    if (data == null) {
                        progressDialog.dismiss();
                        forToast("http报错：" + getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult requestResult = JsonRequestResult.toJsonRequestResult(data);
                            if (requestResult.getCode() == 1) {
                                //更新单据标记，3为该单据保存成功
                                DBManager.getInstance(ProduceOutDetailActivity.this).updateBillState(repositoryBillId.toString(),
                                        "3", "" + EnumQueryType.produce_out_bill.getVal());
                                mHandler.sendEmptyMessage(LOCAL_QUERY_SAVE_SUCCESS);
                                progressDialog.dismiss();
                            } else {
                                android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(ProduceOutDetailActivity.this)
                                        .setTitle("提示")
                                        .setMessage(requestResult.getMsg())
                                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                dialog.create().show();
                            }
                            progressDialog.dismiss();
                        } catch (Exception ex) {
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
    private void approveInBill() {
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils httpClientUtils = new HttpClientUtils();
            try {
                Map<String, String> parMap = new HashMap();
                parMap.put("state", "2");//审批通过
                parMap.put("repositoryBillId", repositoryBillId);
                parMap.put("auditMemo", (lastSearchDate + "：扫码枪端审核"));

                //请求接口
                httpClientUtils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_approve_bill), parMap);

                progressDialog.show();
            } catch (Exception e) {
                progressDialog.dismiss();
                Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }
            httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String data) {
                    if (data == null) {
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult requestResult = JsonRequestResult.toJsonRequestResult(data);
                            if (requestResult.getCode() == 1) {
                                progressDialog.dismiss();
                                mHandler.sendEmptyMessage(LOCAL_QUERY_DEL_SUCCESS);
                            } else {
                                android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(ProduceOutDetailActivity.this)
                                        .setTitle("提示")
                                        .setMessage(requestResult.getMsg())
                                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                dialog.create().show();
                            }
                            progressDialog.dismiss();
                        } catch (Exception ex) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera scan path. It acts only for the matching request code with a non-null result.
        // Bundle contents are checked for "result", and a non-empty barcode goes to scanInProduct.
        if (requestCode == SCANNIN_GREQUEST_CODE && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle.containsKey("result")) {
                String _barCode = bundle.getString("result");
                if (!StringUtils.isEmpty(_barCode)) {
                    scanInProduct(_barCode);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void displayScanResult(Intent initiatingIntent, String howDataReceived) {
        if (isScanActive) {
            String source = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source));
            String _barCode = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data));
            if (source == null) {
                _barCode = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data_legacy));
            }
            if (!StringUtils.isEmpty(_barCode)) {
                //扫描后
                scanInProduct(_barCode);
            }
        }
    }
}
