/*
 * Shows one line item of an inbound write-code bill: product info, planned and scanned piece
 * counts, the summed weight of scanned details, and a list of detail rows. initView reads the item
 * and bill IDs from the intent. onResume then calls bindView, which reloads the item and its
 * details from DBManager each time the screen comes to the front, so changes made in
 * InWriteCodeResultActivity appear on return. The header button and the write-code button open
 * InWriteCodeResultActivity for a new entry, while tapping a saved detail row opens it with that
 * detail's id and model. Clicks from the title bar, the bottom buttons and a popup all pass
 * through one onClick switch.
 */
package com.jalvito.qzlscan.activities.inwritecode;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.adapter.WriteCodeItemDetailAdapter;
import com.jalvito.qzlscan.base.BaseActivity;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.enums.EnumQuantityUnit;
import com.jalvito.qzlscan.models.enums.EnumQueryType;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemDetailModel;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemModel;
import com.jalvito.qzlscan.utils.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class InWriteCodeDetailItemActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_common_header_title_bar;  // 标题
    private LinearLayout ll_titilebar_back;
    private TextView common_header_title;
    private LinearLayout ll_titilebar_button;
    private TextView tv_titilebar_right;
    private ImageView im_titilebar_right;

    /**
     * Both are filled from intent extras in initView; bindView loads nothing while billItemId is
     * empty, so the screen keeps its layout defaults.
     */
    private String billId;
    private String billItemId;

    /**
     * Loaded in bindView and read by the click handlers to build the bundle for the next screen,
     * so those clicks rely on bindView having found the item.
     */
    private RpositoryBillItemModel repositoryBillItemModel;

    private TextView tv_product_info;
    private TextView tv_total_count;  // 应到NUM
    private TextView tv_scan_ton;  // 已扫Ton
    private TextView tv_scan_count;  // 已扫NUM
    private ListView lv_bill_product_detail;
    private TextView tv_write_code;  // 抄码
    private TextView tv_save;  // 保存

    /**
     * The current item's details, the row last tapped (which the delete branch reads), and an
     * adapter that is created once and then reused.
     */
    List<RpositoryBillItemDetailModel> rpositoryBillItemDetailModelList = null;
    RpositoryBillItemDetailModel model = null;
    WriteCodeItemDetailAdapter detailAdapter = null;

    /**
     * Reset to 0 at the start of each bindView so repeated onResume calls do not keep adding the
     * same weights.
     */
    double scanTon = 0;
    double scanDiffTon = 0; // 应到吨数 和扫描吨数的 差值

    /**
     * Only views are set up here; data binding waits for onResume so it also runs when the user
     * comes back from the next screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_write_code_detail_item);
        initTitle();
        initView();
    }

    private void initTitle() {
        rl_common_header_title_bar = (RelativeLayout) findViewById(R.id.rl_common_header_title_bar);  // 标题
        ll_titilebar_back = (LinearLayout) findViewById(R.id.ll_titilebar_back);
        common_header_title = (TextView) findViewById(R.id.common_header_title);
        ll_titilebar_button = (LinearLayout) findViewById(R.id.ll_titilebar_button);
        tv_titilebar_right = (TextView) findViewById(R.id.tv_titilebar_right);
        im_titilebar_right = (ImageView) findViewById(R.id.im_titilebar_right);

        // The right side of the title bar is turned into a text button, with its icon hidden.
        tv_titilebar_right.setText("抄码");
        tv_titilebar_right.setVisibility(View.VISIBLE);
        tv_titilebar_right.setPadding(0, 0, 20, 0);
        im_titilebar_right.setVisibility(View.GONE);
        ll_titilebar_button.setVisibility(View.VISIBLE);

        ll_titilebar_button.setVisibility(View.VISIBLE);
        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.write_code_default));
        common_header_title.setText(getResources().getString(R.string.in_write_code_item));

        ll_titilebar_back.setOnClickListener(this);
        ll_titilebar_button.setOnClickListener(this);
    }

    private void initView() {
        // Each extra is optional; a missing one leaves its field null.
        if(getIntent().hasExtra("repositoryBillItemId")){
            billItemId = getIntent().getStringExtra("repositoryBillItemId");
        }
        if(getIntent().hasExtra("repositoryBillId")){
            billId = getIntent().getStringExtra("repositoryBillId");
        }

        tv_product_info = (TextView) findViewById(R.id.tv_product_info);
        tv_scan_ton = (TextView) findViewById(R.id.tv_scan_ton);
        tv_total_count = (TextView) findViewById(R.id.tv_total_count);
        tv_scan_count = (TextView) findViewById(R.id.tv_scan_count);
        lv_bill_product_detail = (ListView) findViewById(R.id.lv_bill_product_detail);
        tv_write_code = (TextView) findViewById(R.id.tv_write_code);
        tv_save = (TextView) findViewById(R.id.tv_save);

        tv_write_code.setOnClickListener(this);
        tv_save.setOnClickListener(this);

    }

    /**
     * Rebuilds every piece of data on the screen from the database: item header first, then the
     * detail list, the weight total, the adapter and the row click handler.
     */
    private void bindView() {
        if(!StringUtils.isEmpty(billItemId)){
            scanTon = 0;
            // The query type is passed as a string built from the enum value.
            repositoryBillItemModel = DBManager.getInstance(InWriteCodeDetailItemActivity.this).queryInBillItem(billItemId, "" + EnumQueryType.in_write_code_bill.getVal());
            if(repositoryBillItemModel != null){
                String unit = "";
                if(repositoryBillItemModel.quantityUnit != null) {
                    unit = EnumQuantityUnit.getValueById(repositoryBillItemModel.quantityUnit).getName() ;
                }
                // A null planAmount falls back to 0, and the ternary widens it to double, so it
                // shows as "0.0"; a planAmount of 12 shows as "12.0".
                tv_total_count.setText(Html.fromHtml("应到 <font color='#5eb95e'>" + (repositoryBillItemModel.planAmount != null ? repositoryBillItemModel.planAmount.doubleValue() : 0) + "</font> 件"));
                tv_product_info.setText(repositoryBillItemModel.productInfo);
                tv_scan_count.setText(Html.fromHtml("已扫 <font color='#5eb95e'>" + repositoryBillItemModel.scanQuantity + "</font> 件"));
            }
            rpositoryBillItemDetailModelList = DBManager.getInstance(InWriteCodeDetailItemActivity.this).queryInBillItemDetailList(billItemId, "" + EnumQueryType.in_write_code_bill.getVal(), "1");

            if(rpositoryBillItemDetailModelList != null) {
                // 累计已扫描明细的吨数
                for(RpositoryBillItemDetailModel itemDetailModel : rpositoryBillItemDetailModelList) {
                    // Only details in state 1 count toward the weight; for example, weights 0.5
                    // and 1.25 in state 1 plus 2.0 in another state give scanTon 1.75.
                    if(itemDetailModel.state == 1) {
                        scanTon += itemDetailModel.amountWeight;
                    }
                }

                // Grouped thousands with five decimals, so 1234.5 shows as "1,234.50000".
                DecimalFormat df = new DecimalFormat("#,##0.00000");
                tv_scan_ton.setText(Html.fromHtml("已扫 <font color='#5eb95e'>" + df.format(scanTon) + "</font> 吨"));

                BigDecimal scanBigDecimal = new BigDecimal(scanTon);
                if(repositoryBillItemModel != null) {
                    BigDecimal totalBigDecimal = new BigDecimal(repositoryBillItemModel.ton);
                }

            }else {
                // With no detail list, both counters show 0, overwriting the scanQuantity text set
                // from the item above.
                tv_scan_count.setText(Html.fromHtml("已扫 <font color='#5eb95e'>" + 0 + "</font> 件"));
                tv_scan_ton.setText(Html.fromHtml("已扫 <font color='#5eb95e'>" + 0 + "</font> 吨"));
            }

            // The first bind creates the adapter; later binds swap its list field and notify it,
            // which keeps the ListView's adapter the same.
            if(detailAdapter == null){
                detailAdapter = new WriteCodeItemDetailAdapter(InWriteCodeDetailItemActivity.this, rpositoryBillItemDetailModelList);
                lv_bill_product_detail.setAdapter(detailAdapter);
            }else{
                detailAdapter.repositoryBillItemDetailModelList = rpositoryBillItemDetailModelList;
                detailAdapter.notifyDataSetChanged();
            }
            // The listener is set again on every bind; it reads the list and item fields when a
            // row is clicked, not when it is set.
            lv_bill_product_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    model = rpositoryBillItemDetailModelList.get(position);
                    // Rows with an _id of 0 or less are ignored; only rows with a positive id open
                    // the result screen.
                    if(model._id.intValue() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("repositoryBillId", repositoryBillItemModel.repositoryBillId.toString());
                        bundle.putString("repositoryBillItemId", repositoryBillItemModel.repositoryBillItemId.toString());
                        bundle.putSerializable("repositoryBillItemModel", repositoryBillItemModel);
                        bundle.putInt("detailId", model._id);
                        bundle.putSerializable("detailModel", model);
                        jumpActivity(InWriteCodeResultActivity.class, bundle);
                    }
                }
            });
        }
    }
    @Override
    public void onClick(View v) {
        // One bundle per click; only the navigating branches fill it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_save:
                // Save only leaves the screen; this method writes nothing to the database.
                onBackPressed();
                break;
            case R.id.tv_write_code:
                // Unlike a row tap, no detailId is sent, so the result screen is opened without a
                // detail.
                bundle.putString("repositoryBillId", repositoryBillItemModel.repositoryBillId.toString());
                bundle.putString("repositoryBillItemId", repositoryBillItemModel.repositoryBillItemId.toString());
                bundle.putSerializable("repositoryBillItemModel", repositoryBillItemModel);
                jumpActivity(InWriteCodeResultActivity.class, bundle);
                break;
            case R.id.ll_titilebar_back:
                onBackPressed();
                break;
            case R.id.ll_titilebar_button:
                bundle.putString("repositoryBillId", repositoryBillItemModel.repositoryBillId.toString());
                bundle.putString("repositoryBillItemId", repositoryBillItemModel.repositoryBillItemId.toString());
                bundle.putSerializable("repositoryBillItemModel", repositoryBillItemModel);
                jumpActivity(InWriteCodeResultActivity.class, bundle);
                break;
            // These two ids belong to the popup held in mCameraDialog.
            case R.id.tv_cancle:
                mCameraDialog.dismiss();
                break;
            case R.id.tv_del_item:
                // Delete needs a previously tapped row; it removes entries of this item that share
                // that row's product id, then bindView reloads the list and totals.
                if(model != null) {
                    AlertDialog mAlertDialog = new AlertDialog.Builder(this).setTitle("提示")
                            .setMessage("确认删除该产品？")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    DBManager.getInstance(InWriteCodeDetailItemActivity.this).delBillDetailByRepositoryProductId(
                                            billItemId,
                                            model.repositoryProductId.toString(),
                                            "" + EnumQueryType.out_repository_bill.getVal()
                                    );
                                    bindView();
                                }
                            }).create();
                    mAlertDialog.show();
                }
                // The popup closes right away, before the user answers the confirmation alert.
                mCameraDialog.dismiss();
                break;
        }
    }
    Dialog mCameraDialog = null;


    /**
     * Rebinding here refreshes the counts and list after any change made on the result screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        bindView();
    }
}
