/*
 * Scanning screen that moves one stock product to another storage position. scanType decides what
 * the next scan means. Type 1 (or any scan while no product is loaded) sends the barcode to
 * CommonRequest.getProduct, whose reply on mHandler sets repositoryProduct. Type 3 with a product
 * loaded looks the position code up in the local DBManager table and calls changePosition. A
 * position picked from a list arrives as SELECT_REPOSITORY_POSITION and takes the same path. Every
 * UI refresh goes through mHandler and bindModel, and repositoryProduct is the one piece of state
 * they share: null means nothing scanned yet or the last product scan failed.
 */
package com.jalvito.qzlscan.activities.changepositon;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.base.BaseScanActivity;
import com.jalvito.qzlscan.common.CommonRequest;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.domain.ProductScm;
import com.jalvito.qzlscan.models.domain.RepositoryProduct;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryPositionModel;
import com.jalvito.qzlscan.result.JsonRequestResult;
import com.jalvito.qzlscan.utils.GlobleCache;
import com.jalvito.qzlscan.utils.HttpClientUtils;
import com.jalvito.qzlscan.utils.NetWorkUtils;
import com.jalvito.qzlscan.utils.StringUtils;
import com.jalvito.qzlscan.utils.UrlConstant;
import com.jalvito.qzlscan.utils.UrlUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @des 扫码移位：扫商品条码显示商品，选择或扫描新库位后移到该库位；标题栏「修改」打开商品数量调整
 */
public class ChangeScanResultActivity extends BaseScanActivity implements View.OnClickListener {

    /**
     * Request code for the quantity-edit screen; onActivityResult reloads the product only for
     * this code.
     */
    private static final int CHANGE_PRODUCT_REQUEST_CODE = 1;
    /**
     * A switch needs distinct case constants, so this value cannot equal the CommonRequest codes
     * or SELECT_REPOSITORY_POSITION that share mHandler's switch.
     */
    private static final int CHANGE_POSITION_SUCCESS = 40000;
    private RelativeLayout rl_common_header_title_bar;
    private LinearLayout ll_titilebar_back;
    private LinearLayout ll_titilebar_button;
    private TextView tv_titilebar_right;
    private TextView common_header_title;
    private LinearLayout ll_scan_fail;
    private LinearLayout ll_scan_success;
    private TextView tv_product_bar_code;
    private TextView tv_ling_amount;
    private TextView tv_weight_ton;
    private TextView tv_product_simple_code;
    private TextView tv_product_name;
    private TextView tv_factory_name;
    private TextView tv_brand_name;
    private TextView tv_gram_weight;
    private TextView tv_specification;
    private TextView tv_grade;
    private TextView tv_position;
    private ProgressDialog progressDialog;
    /**
     * The product being moved. Selecting a position needs it to be non-null, and a position scan
     * only counts as one while it is non-null.
     */
    private RepositoryProduct repositoryProduct = null;
    /**
     * Last scanned product code. It is reused to reload after an edit and shown in the not-found
     * toast.
     */
    private String bar_code;
    /**
     * softScan sets this, and a handled position scan sets it back to 1, so each position scan
     * must be started by its own button tap.
     */
    private int scanType = 1;    //标记当前扫码的用途(1:扫商品, 3:扫库位)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_scan_result);
        initTitle();
        initView();
    }

    private void initTitle() {
        rl_common_header_title_bar = (RelativeLayout) findViewById(R.id.rl_common_header_title_bar);
        ll_titilebar_back = (LinearLayout) findViewById(R.id.ll_titilebar_back);
        common_header_title = (TextView) findViewById(R.id.common_header_title);
        ll_titilebar_button = (LinearLayout) findViewById(R.id.ll_titilebar_button);
        tv_titilebar_right = (TextView) findViewById(R.id.tv_titilebar_right);
        // The title bar shows the text 修改 in place of the icon.
        findViewById(R.id.im_titilebar_right).setVisibility(View.GONE);
        tv_titilebar_right.setText("修改");
        tv_titilebar_right.setVisibility(View.VISIBLE);
        // Stays hidden until bindModel has a product, so the edit screen cannot be opened with a
        // null repositoryProduct.
        ll_titilebar_button.setVisibility(View.GONE);
        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.change_default));
        common_header_title.setText("扫码移位");
        ll_titilebar_back.setOnClickListener(this);
        // The whole button area is the click target, not only the 修改 text.
        ll_titilebar_button.setOnClickListener(this);
    }

    private void initView() {
        progressDialog = new ProgressDialog(this);
        ll_scan_fail = (LinearLayout) findViewById(R.id.ll_scan_fail);
        ll_scan_success = (LinearLayout) findViewById(R.id.ll_scan_success);
        tv_product_bar_code = (TextView) findViewById(R.id.tv_product_bar_code);
        tv_ling_amount = (TextView) findViewById(R.id.tv_ling_amount);
        tv_weight_ton = (TextView) findViewById(R.id.tv_weight_ton);
        tv_product_simple_code = (TextView) findViewById(R.id.tv_product_simple_code);
        tv_product_name = (TextView) findViewById(R.id.tv_product_name);
        tv_factory_name = (TextView) findViewById(R.id.tv_factory_name);
        tv_brand_name = (TextView) findViewById(R.id.tv_brand_name);
        tv_gram_weight = (TextView) findViewById(R.id.tv_gram_weight);
        tv_specification = (TextView) findViewById(R.id.tv_specification);
        tv_grade = (TextView) findViewById(R.id.tv_grade);
        tv_position = (TextView) findViewById(R.id.tv_position);
        // Neither the failure panel nor the product panel shows until the first product scan is
        // answered.
        ll_scan_fail.setVisibility(View.GONE);
        ll_scan_success.setVisibility(View.GONE);
        findViewById(R.id.tv_select_change_position).setOnClickListener(this);
        findViewById(R.id.tv_scan_position_barcode).setOnClickListener(this);
        findViewById(R.id.tv_continue_scan_product).setOnClickListener(this);
        findViewById(R.id.tv_exit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_titilebar_back:
            case R.id.tv_exit:
                onBackPressed();
                break;
            case R.id.ll_titilebar_button://修改商品数量
                // The current product is passed as the "detailModel" extra. A result code of 1
                // from that screen triggers the reload in onActivityResult.
                Intent intent = new Intent(this, RepositoryProductChangeActivity.class);
                intent.putExtra("detailModel", repositoryProduct);
                startActivityForResult(intent, CHANGE_PRODUCT_REQUEST_CODE);
                break;
            case R.id.tv_continue_scan_product:
                // Type 1 makes the next scan a product lookup.
                softScan(1);
                break;
            case R.id.tv_scan_position_barcode:
                // Type 3 makes the next scan a position code. It only counts that way once a
                // product is loaded; otherwise the scan is looked up as a product.
                softScan(3);
                break;
            case R.id.tv_select_change_position:
                // Without a loaded product there is nothing to move, so the picker is not opened.
                if (repositoryProduct == null) {
                    forToast("请先扫描商品条码");
                } else {
                    // The chosen position comes back through mHandler as
                    // SELECT_REPOSITORY_POSITION, with the id in arg1 and the name in obj.
                    selectRepositoryPosition(mHandler, this);
                }
                break;
        }
    }

    private void softScan(int type) {
        // scanType is set before the 350 ms delay, so the result that follows is read with the new
        // type.
        scanType = type;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startSoftScan(ChangeScanResultActivity.this);
            }
        }, 350);
    }

    @Override
    protected void displayScanResult(Intent initiatingIntent, String howDataReceived) {
        String decodedSource = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source));
        String decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data));
        // When the source extra is absent, the data is read from the legacy data key instead.
        if (decodedSource == null) {
            decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data_legacy));
        }
        // Empty or missing data is dropped, and scanType keeps its current value.
        if (StringUtils.isEmpty(decodedData)) {
            return;
        }
        // Example: tapping "scan position" before any product is loaded sets scanType to 3, but
        // the scan still lands in the else branch and is looked up as a product.
        if (scanType == 3 && repositoryProduct != null) {
            // Reset before the lookup, so the next scan is a product scan even if this position
            // code is unknown.
            scanType = 1;
            // Looked up in the local database by code within the current scm id, with no network
            // request. A code not in that table gives the 库位不存在 toast.
            SimpleRepositoryPositionModel position = DBManager.getInstance(this).queryRepositoryPositionModelByCode(decodedData, GlobleCache.getInst().getScmId());
            if (position == null) {
                forToast("库位不存在：" + decodedData);
            } else {
                changePosition(position.getRepositoryPositionId(), position.getName());
            }
        } else {
            // Kept for the reload after an edit and for the not-found message.
            bar_code = decodedData;
            CommonRequest.getProduct(this, bar_code, mHandler);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the edit screen with result code 1, and only once a product has been
        // scanned, fetches the product again so the new amounts show.
        if (requestCode == CHANGE_PRODUCT_REQUEST_CODE && resultCode == 1 && bar_code != null) {
            CommonRequest.getProduct(this, bar_code, mHandler);
        }
    }

    /**
     * Fills the screen from repositoryProduct. When it is null, bindModel shows the failure panel,
     * hides the edit button and clears the position line.
     */
    private void bindModel() {
        if (repositoryProduct == null) {
            ll_scan_fail.setVisibility(View.VISIBLE);
            ll_scan_success.setVisibility(View.GONE);
            ll_titilebar_button.setVisibility(View.GONE);
            common_header_title.setText("移位扫码失败");
            tv_position.setText("");
            return;
        }
        ll_scan_fail.setVisibility(View.GONE);
        ll_scan_success.setVisibility(View.VISIBLE);
        ll_titilebar_button.setVisibility(View.VISIBLE);
        common_header_title.setText("商品库位调整");
        tv_product_bar_code.setText(repositoryProduct.getBarCode());
        tv_ling_amount.setText(repositoryProduct.getLing() + "");
        tv_weight_ton.setText(repositoryProduct.getTon() + "吨");
        // Shows 无 when the product has no position.
        tv_position.setText("当前库位：" + (repositoryProduct.getRepositoryPosition() != null ? repositoryProduct.getRepositoryPosition().getName() : "无"));
        ProductScm productScm = repositoryProduct.getProductScm();
        // When there is no product data, every field is cleared so values from the previously
        // scanned product do not remain.
        if (productScm != null) {
            tv_product_simple_code.setText(productScm.getProductSku());
            tv_product_name.setText(productScm.getProductName());
            tv_factory_name.setText(productScm.getFactoryName());
            tv_brand_name.setText(productScm.getBrandName());
            tv_gram_weight.setText(productScm.getGramWeight() + "");
            tv_specification.setText(productScm.getSpecification());
            tv_grade.setText(productScm.getGrade());
        } else {
            tv_product_simple_code.setText("");
            tv_product_name.setText("");
            tv_factory_name.setText("");
            tv_brand_name.setText("");
            tv_gram_weight.setText("");
            tv_specification.setText("");
            tv_grade.setText("");
        }
    }

    /**
     * 把当前商品移到库位
     */
    private void changePosition(final Integer positionId, final String positionName) {
        // Sends the single product id as repositoryProductIds to the batch-move URL. On code 1 the
        // in-memory product gets the new position, so bindModel can show it without another fetch.
        if (!NetWorkUtils.isNetWork(this)) {
            forToast(R.string.network_not_connected);
            return;
        }
        HttpClientUtils httpClientUtils = new HttpClientUtils();
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("repositoryProductIds", repositoryProduct.getRepositoryProductId().toString());
            map.put("repositoryPositionId", positionId.toString());
            httpClientUtils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_batch_change_position), map);
            // The dialog is shown after the request is issued. In the catch branch it is dismissed
            // again.
            progressDialog.setMessage("保存数据中...");
            progressDialog.show();
        } catch (Exception e) {
            progressDialog.dismiss();
            forToast(R.string.server_connect_error);
        }
        httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
            @Override
            public void onGetData(String data) {
                // Dismissed first, so the dialog closes on every reply path.
                progressDialog.dismiss();
                if (data == null) {
                    forToast(getString(R.string.server_connect_error));
                    return;
                }
                JsonRequestResult jsonRequestResult = JsonRequestResult.toJsonRequestResult(data);
                if (jsonRequestResult.getCode() == 1) {
                    // Built from the id and name passed in, because the reply is only checked for
                    // its code.
                    SimpleRepositoryPositionModel position = new SimpleRepositoryPositionModel();
                    position.setRepositoryPositionId(positionId);
                    position.setName(positionName);
                    repositoryProduct.setRepositoryPositionId(positionId);
                    repositoryProduct.setRepositoryPosition(position);
                    // bindModel and the toast are posted to mHandler, so they run on the thread
                    // that created it.
                    mHandler.sendEmptyMessage(CHANGE_POSITION_SUCCESS);
                } else {
                    forToast(jsonRequestResult.getMsg());
                }
            }
        });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CommonRequest.PRODUCT_FOUND:
                    // The product scan succeeded; from now on position scans and selection apply
                    // to this product.
                    repositoryProduct = (RepositoryProduct) msg.obj;
                    bindModel();
                    break;
                case CommonRequest.PRODUCT_NOT_FOUND:
                    // Cleared so a later position scan or selection cannot move the previous
                    // product.
                    repositoryProduct = null;
                    forToast("扫码失败，当前仓库没有该商品：" + bar_code);
                    bindModel();
                    break;
                case SELECT_REPOSITORY_POSITION:
                    // arg1 is the chosen position id and obj its name; both go straight to
                    // changePosition.
                    changePosition(msg.arg1, msg.obj.toString());
                    break;
                case CHANGE_POSITION_SUCCESS:
                    forToast("库位调整成功");
                    // bindModel now shows the new position stored on repositoryProduct by
                    // changePosition.
                    bindModel();
                    break;
            }
        }
    };
}
