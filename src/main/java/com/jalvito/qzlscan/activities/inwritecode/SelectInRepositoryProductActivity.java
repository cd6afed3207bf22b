/*
 * Lets the user pick goods from a purchase order and adds the checked ones as new items of an
 * inbound bill in the local database. The intent extras supply the purchase order id, the bill id
 * and the bill's cached items. When an order id is present, the order details are fetched over
 * HTTP. The response fills productScmList and the order number and supplier headers, then a
 * message to mHandler binds the list to the adapter. Item taps toggle each row's checked flag in
 * the list the adapter shares. The add button turns each checked row into a bill item, numbered
 * after the largest cached item id, inserts it, and leaves the screen.
 */
package com.jalvito.qzlscan.activities.inwritecode;

import android.app.ProgressDialog;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.adapter.PurchaseProductAdapter;
import com.jalvito.qzlscan.base.BaseActivity;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.domain.ProductScm;
import com.jalvito.qzlscan.models.domain.PurchaseOrder;
import com.jalvito.qzlscan.models.domain.PurchaseOrderItem;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryBillItemModel;
import com.jalvito.qzlscan.models.enums.EnumQueryType;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemModel;
import com.jalvito.qzlscan.result.JsonRequestResult;
import com.jalvito.qzlscan.utils.GlobleCache;
import com.jalvito.qzlscan.utils.HttpClientUtils;
import com.jalvito.qzlscan.utils.NetWorkUtils;
import com.jalvito.qzlscan.utils.UrlConstant;
import com.jalvito.qzlscan.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Des 选择额外入库商品
 */
public class SelectInRepositoryProductActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_common_header_title_bar;//标题栏
    private LinearLayout ll_titilebar_back;//返回
    private TextView common_header_title;//标题栏文字
    private LinearLayout ll_titilebar_button;//标题栏「功能按钮」
    private TextView tv_titilebar_right;
    private ImageView im_titilebar_right;

    private TextView tv_bill_no;//采购单号
    private TextView tv_company_name;//往来单位名称
    private ListView lv_bill_product_item;//商品列表
    private TextView add_in_product;//添加选中商品
    /**
     * Read from the intent; its presence alone decides whether the order details are fetched.
     */
    private String purchaseOrderId = null;//采购单id
    /**
     * Parsed with Integer.parseInt for each checked row, so when any row is checked it must hold a
     * decimal integer, or a NumberFormatException is thrown.
     */
    private String billId = null;//在途入库单单号Id
    /**
     * Starts empty and is replaced by the parsed response. Its rows' isChecked flags are both what
     * the adapter shows and what add_in_bill_item reads.
     */
    private List<PurchaseOrderItem> productScmList = new ArrayList<>();//产品列表
    private PurchaseProductAdapter purchaseProductAdapter = null;//采购单商品适配器
    /**
     * Only used to find the largest existing item id. When the extra is absent it stays null and
     * new ids start at 1.
     */
    List<RpositoryBillItemModel> rpositoryBillItemModelList = null;//数据库已缓存商品
    private ProgressDialog progressDialog;//提示等待框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_in_repository_product);
        initTitle();
        initView();
    }

    /**
     * 头部
     */
    private void initTitle() {
        rl_common_header_title_bar = (RelativeLayout) findViewById(R.id.rl_common_header_title_bar);
        ll_titilebar_back = (LinearLayout) findViewById(R.id.ll_titilebar_back);
        common_header_title = (TextView) findViewById(R.id.common_header_title);
        ll_titilebar_button = (LinearLayout) findViewById(R.id.ll_titilebar_button);
        tv_titilebar_right = (TextView) findViewById(R.id.tv_titilebar_right);
        im_titilebar_right = (ImageView) findViewById(R.id.im_titilebar_right);
        //赋值
        tv_titilebar_right.setText("添加");
        tv_titilebar_right.setVisibility(View.VISIBLE);
        tv_titilebar_right.setPadding(0, 0, 20, 0);
        im_titilebar_right.setImageDrawable(getResources().getDrawable(R.mipmap.icon_add));
        im_titilebar_right.setVisibility(View.GONE);
        ll_titilebar_button.setVisibility(View.GONE);
        //设置背景色
        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.write_code_default));
        common_header_title.setText(getResources().getString(R.string.select_in_product));
        ll_titilebar_back.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");

        tv_bill_no = (TextView) findViewById(R.id.tv_bill_no);
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        lv_bill_product_item = (ListView) findViewById(R.id.lv_bill_product_item);
        add_in_product = (TextView) findViewById(R.id.add_in_product);
        lv_bill_product_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null flag counts as unchecked, so the first tap on a fresh row checks it.
                if (productScmList.get(position).getIsChecked() != null && productScmList.get(position).getIsChecked()) {
                    productScmList.get(position).setIsChecked(false);
                } else {
                    productScmList.get(position).setIsChecked(true);
                }
                // Reassigned because the response may have replaced productScmList with a new list
                // object since the adapter was built.
                purchaseProductAdapter.productScmList = productScmList;
                purchaseProductAdapter.notifyDataSetChanged();
            }
        });
        // Without this extra no request is made, the list stays empty, and the add button only
        // goes back.
        if (getIntent().hasExtra("purchaseOrderId")) {
            purchaseOrderId = getIntent().getStringExtra("purchaseOrderId");

            getProductList(purchaseOrderId);
        }
        if (getIntent().hasExtra("billId")) {
            billId = getIntent().getStringExtra("billId");
        }

        // The cast is unchecked; the extra has to be a serializable list of
        // RpositoryBillItemModel.
        if (getIntent().hasExtra("billItems")) {
            rpositoryBillItemModelList = (List<RpositoryBillItemModel>) getIntent().getSerializableExtra("billItems");
        }

        add_in_product.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_titilebar_back:
                onBackPressed();
                break;
            case R.id.add_in_product:
                add_in_bill_item();
                break;
        }
    }

    /**
     * 入库商品
     */
    private void add_in_bill_item() {
        // With an empty list nothing is inserted and the screen simply closes.
        if (productScmList != null && productScmList.size() > 0) {
            // Taken once before the loop and pre-incremented per checked row, so ids stay unique
            // within one add action.
            Integer lastItemId = getMaxBillItemId();
            for (PurchaseOrderItem purchaseOrderItem : productScmList) {
                if (purchaseOrderItem.getIsChecked() != null && purchaseOrderItem.getIsChecked()) {
                    SimpleRepositoryBillItemModel simpleRepositoryBillItemModel = new SimpleRepositoryBillItemModel();
                    simpleRepositoryBillItemModel.setRepositoryBillId(Integer.parseInt(billId));
                    // The new item id is one above the largest cached or just added id, for example
                    // cached ids 3 and 7 give 8, then 9, and an empty cache gives 1.
                    simpleRepositoryBillItemModel.setRepositoryBillItemId(++lastItemId);
                    simpleRepositoryBillItemModel.setProductId(purchaseOrderItem.getProductId());
                    ProductScm productScm = new ProductScm();
                    productScm.setProductName(purchaseOrderItem.getProductName());
                    productScm.setFactoryName(purchaseOrderItem.getFactoryName());
                    productScm.setBrandName(purchaseOrderItem.getBrandName());
                    productScm.setGramWeight(purchaseOrderItem.getGramWeight());
                    productScm.setSpecification(purchaseOrderItem.getSpecification());
                    productScm.setGrade(purchaseOrderItem.getGrade());
                    productScm.setProductSku(purchaseOrderItem.getProductSku());
                    simpleRepositoryBillItemModel.setProductScm(productScm);
                    simpleRepositoryBillItemModel.setTon(purchaseOrderItem.getTon());
                    // The scm id comes from the global cache as a string and must parse as an
                    // integer.
                    simpleRepositoryBillItemModel.setScmId(Integer.parseInt(GlobleCache.getInst().getScmId()));

                    simpleRepositoryBillItemModel.setProductId(purchaseOrderItem.getProductId());
                    simpleRepositoryBillItemModel.setQuantity(purchaseOrderItem.getQuantity());
                    simpleRepositoryBillItemModel.setQuantityUnit(purchaseOrderItem.getQuantityUnit());
                    simpleRepositoryBillItemModel.setPrice(purchaseOrderItem.getPrice());
                    simpleRepositoryBillItemModel.setPriceUnit(purchaseOrderItem.getPriceUnit());
                    // A freshly added item starts with nothing scanned.
                    simpleRepositoryBillItemModel.setScanQuantity(0.0);
                    simpleRepositoryBillItemModel.setTon(purchaseOrderItem.getTon());
                    simpleRepositoryBillItemModel.setHasDetail(true);

                    // Links the bill item back to the purchase order item it came from.
                    simpleRepositoryBillItemModel.setOriginItemId(purchaseOrderItem.getOrderItemId());
                    simpleRepositoryBillItemModel.setPlanAmount(null);
                    simpleRepositoryBillItemModel.setItemSource(1);
                    // Each checked row is inserted on its own, keyed by the in-write-code bill
                    // query type converted to a string.
                    DBManager.getInstance(this).insertInBillItem(simpleRepositoryBillItemModel, EnumQueryType.in_write_code_bill.getVal() + "");
                }

            }
        }
        // Runs whether or not any row was checked or inserted.
        onBackPressed();
    }

    /**
     * 获取仓单产品表中最大的itemId
     *
     * @return 最大的itemId，无缓存商品时为0
     */
    private Integer getMaxBillItemId() {
        // Starting at 0 makes the first new id 1 when no items are cached.
        Integer billItemId = 0;
        if (rpositoryBillItemModelList != null && rpositoryBillItemModelList.size() > 0) {
            for (RpositoryBillItemModel rpositoryBillItemModel : rpositoryBillItemModelList) {
                // Keeps the largest id seen; for example, cached ids 5 and 2 leave 5.
                if (rpositoryBillItemModel.repositoryBillItemId > billItemId) {
                    billItemId = rpositoryBillItemModel.repositoryBillItemId;
                }
            }
        }
        return billItemId;
    }

    /**
     * 绑定数据
     */
    private void bindModel() {
        // An empty or null list leaves any existing adapter unchanged, but the dialog is still
        // dismissed.
        if (productScmList != null && productScmList.size() > 0) {
            // The first successful load creates and attaches the adapter; later loads reuse it and
            // only refresh it.
            if (purchaseProductAdapter == null) {
                purchaseProductAdapter = new PurchaseProductAdapter(this, productScmList);
                lv_bill_product_item.setAdapter(purchaseProductAdapter);
            } else {
                purchaseProductAdapter.productScmList = productScmList;
                purchaseProductAdapter.notifyDataSetChanged();
            }
        }
        progressDialog.dismiss();
    }

    /**
     * 数据加载完成后绑定列表
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10000) {
                bindModel();
            }
        }
    };

    /**
     * 获取采购单商品列表
     *
     * @param purchaseOrderId 采购单id
     */
    private void getProductList(String purchaseOrderId) {
        // When offline, no request is sent and only a toast is shown.
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils client = new HttpClientUtils();
            try {
                Map<String, String> params = new HashMap<>();
                params.put("purchaseOrderId", purchaseOrderId);
                client.postRequest(UrlUtils.getFullUrl(UrlConstant.url_get_purchase_order_detail), params);
                progressDialog.show();
            } catch (Exception e) {
                progressDialog.dismiss();
                Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }
            // Gets the raw response text; a null result is treated as a connection failure.
            client.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String result) {
                    if (result == null) {
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                        return;
                    }
                    try {
                        JsonRequestResult jsonRequestResult = JsonRequestResult.toJsonRequestResult(result);
                        // Success needs both code 1 and a non-null payload; any other response
                        // shows the server's message.
                        if (jsonRequestResult.getCode() == 1 && jsonRequestResult.getObj() != null) {

                            // Replaces the list object, which is why the adapter's reference is
                            // reset later.
                            productScmList = jsonRequestResult.getResultBeanList(PurchaseOrderItem.class);
                            // The raw text is parsed a second time to read the optional "sum"
                            // object that holds the order header.
                            JSONObject jsonObj = JSON.parseObject(result);
                            if (jsonObj != null && jsonObj.containsKey("sum")) {
                                PurchaseOrder purchaseOrder = JSONObject.parseObject(jsonObj.getString("sum"), PurchaseOrder.class);
                                if (purchaseOrder != null) {
                                    tv_bill_no.setText("采购单号：" + purchaseOrder.getOrderNo());
                                    tv_company_name.setText("供货单位：" + purchaseOrder.getSellerCompanyName());
                                }
                            }
                            progressDialog.dismiss();
                            // Binding is handed to mHandler, so it happens after this callback
                            // returns.
                            mHandler.sendEmptyMessage(10000);
                        } else {
                            forToast(jsonRequestResult.getMsg());
                        }
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        forToast(R.string.json_parser_failed);
                    }
                }
            });
        } else {
            forToast(R.string.network_not_connected);
        }
    }


}
