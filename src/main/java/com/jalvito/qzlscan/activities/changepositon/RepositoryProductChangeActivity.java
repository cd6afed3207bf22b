/*
 * Lets a scanner user edit one stocked product's bar code, amount, manufacture date and remark. It
 * either posts the change to the server or stores a scan line in the local bill database through
 * DBManager. Intent extras pick the mode: a bill item id loads planned and scanned totals from the
 * local tables, and a serialized product fills the form and starts a server lookup of its latest
 * cutting order, which the Handler shows or hides. Scans arrive through displayScanResult, are
 * checked for duplicates and trigger sound cues, which a queue plays one after another through
 * onCompletion. The unit picked in a bottom dialog sets isKg and the unit label, and both save
 * paths read these to convert the typed number.
 */
package com.jalvito.qzlscan.activities.changepositon;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.base.BaseActivity;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.domain.ProductScm;
import com.jalvito.qzlscan.models.domain.RepositoryProduct;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryBillItemDetailModel;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryCutting;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryCuttingItem;
import com.jalvito.qzlscan.models.enums.EnumQuantityUnit;
import com.jalvito.qzlscan.models.enums.EnumQueryType;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemDetailModel;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemModel;
import com.jalvito.qzlscan.result.JsonRequestResult;
import com.jalvito.qzlscan.utils.AppUtils;
import com.jalvito.qzlscan.utils.GlobleCache;
import com.jalvito.qzlscan.utils.HttpClientUtils;
import com.jalvito.qzlscan.utils.NetWorkUtils;
import com.jalvito.qzlscan.utils.StringUtils;
import com.jalvito.qzlscan.utils.UrlConstant;
import com.jalvito.qzlscan.utils.UrlUtils;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * The activity is itself the listener for three callbacks: one onClick serves both the screen
 * buttons and the unit dialog rows, onDateSet receives the picked date, and onCompletion drains
 * the sound queue.
 */
public class RepositoryProductChangeActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, MediaPlayer.OnCompletionListener {

    /**
     * Hidden field that takes focus before every touch and every scan; initView turns off its soft
     * keyboard by reflection, so focusing it raises no keyboard.
     */
    private EditText tv_hide_bar;
    private EditText tv_product_info;
    private TextView tv_scan_ton;
    private TextView tv_total_count;
    private TextView tv_scan_count;
    private TextView tv_change_unit;

    private LinearLayout ll_agin_scan;
    private TextView tv_save_and_exit;
    private TextView tv_del;
    private EditText et_bar_code;
    private EditText et_amount;
    private LinearLayout ll_made_date;
    private TextView et_made_date;
    private EditText et_remark;

    private ProgressDialog progressDialog;

    /**
     * Product passed in as "detailModel"; when non-null, bindView fills the form from it, and
     * saveRepositoryDetailCheck and saveItemDatail read its repositoryProductId.
     */
    RepositoryProduct model=null;

    /**
     * Tons summed over detail lines whose state is 1; reset to zero at the start of each bindView
     * that has a bill item id.
     */
    double scanTon=0d;

    double scanDiffTon = 0d;

    /**
     * Loaded in bindView from billItemId; saveItemDatail reads its productId, so it must be
     * non-null before a local save.
     */
    private RpositoryBillItemModel repositoryBillItemModel;//订单数据
    List<RpositoryBillItemDetailModel> rpositoryBillItemDetailModelList = null;
    private String billItemId;

    private String billId;
    Dialog mCameraDialog = null;

    /**
     * True while the amount is typed in kilograms; only the first dialog row and the ton branch of
     * bindView set it true, and saveItemDatail then divides by 1000 into tons, otherwise the
     * number is stored as ling.
     */
    private boolean isKg = true;

    /**
     * Set from the "detailId" extra; a value above zero marks an existing line, and the delete
     * action passes it to DBManager.
     */
    private Integer detailId = null;

    private LinearLayout ll_save_and_next;

    MediaPlayer mediaPlayerSuccess;
    MediaPlayer mediaPlayerRepeat;

    MediaPlayer mediaPlayerFail;

    /**
     * Players asked to start while another cue was still sounding; onCompletion starts them in the
     * order they were offered.
     */
    Queue<MediaPlayer> queue = new LinkedList<>();

    LinearLayout ll_cutting_bill;

    TextView tv_cutting_product_info;
    TextView tv_cutting_no;
    TextView tv_cutting_mac_name;
    TextView tv_cutting_employee;
    TextView tv_cutting_datetime;
    /**
     * Latest cutting item for the product's bar code and its parent order, both set only in
     * getLastCutting's success branch; a parent with a positive id makes save-and-exit ask whether
     * to book the change against it.
     */
    SimpleRepositoryCuttingItem repositoryCuttingItem;

    SimpleRepositoryCutting repositoryCutting;


    /**
     * Message 10000 shows the cutting panel filled from repositoryCutting and
     * repositoryCuttingItem, so both must be set before it is sent; 20000 hides the panel.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 10000:

                    ll_cutting_bill.setVisibility(View.VISIBLE);

                    tv_cutting_no.setText(repositoryCutting.getRepositoryCuttingNo());
                    tv_cutting_product_info.setText(repositoryCuttingItem.getProductSku());
                    tv_cutting_mac_name.setText(repositoryCutting.getGroupId2Name());
                    tv_cutting_employee.setText(repositoryCutting.getGroupId4Name());
                    // The audit date is set only when the cutting's map has an "auditDate" key;
                    // otherwise the datetime view keeps whatever text it had.
                    if(repositoryCutting.getMap()!=null && repositoryCutting.getMap().containsKey("auditDate")){
                        tv_cutting_datetime.setText(repositoryCutting.getMap().get("auditDate").toString());
                    }

                    break;

                case 20000:
                    ll_cutting_bill.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repository_product_change);
        initView();
    }

    private void initTitle() {

    }

    /**
     * Binds views and reads intent extras, then turns off the hidden field's keyboard and
     * registers the click listeners. It calls bindView and creates the three sound players only
     * after that.
     */
    private void initView(){
        progressDialog = new ProgressDialog(RepositoryProductChangeActivity.this);

        tv_product_info = (EditText) findViewById(R.id.tv_product_info);
        tv_scan_ton = (TextView) findViewById(R.id.tv_scan_ton);
        tv_total_count = (TextView) findViewById(R.id.tv_total_count);
        tv_scan_count = (TextView) findViewById(R.id.tv_scan_count);
        tv_change_unit = (TextView) findViewById(R.id.tv_change_unit);
        tv_save_and_exit = (TextView) findViewById(R.id.tv_save_and_exit);

        ll_save_and_next = (LinearLayout) findViewById(R.id.ll_save_and_next);

        tv_hide_bar = (EditText) findViewById(R.id.tv_hide_bar);

        et_bar_code = (EditText) findViewById(R.id.et_bar_code);
        et_amount = (EditText) findViewById(R.id.et_amount);
        ll_made_date = (LinearLayout) findViewById(R.id.ll_made_date);
        et_made_date = (TextView) findViewById(R.id.et_made_date);
        ll_agin_scan = (LinearLayout) findViewById(R.id.ll_agin_scan);

        tv_del = (TextView) findViewById(R.id.tv_del);

        ll_cutting_bill = (LinearLayout) findViewById(R.id.ll_cutting_bill);
        ll_cutting_bill.setVisibility(View.GONE);
        tv_cutting_product_info = (TextView) findViewById(R.id.tv_cutting_product_info);
        tv_cutting_no = (TextView) findViewById(R.id.tv_cutting_no);
        tv_cutting_mac_name = (TextView) findViewById(R.id.tv_cutting_mac_name);
        tv_cutting_employee = (TextView) findViewById(R.id.tv_cutting_employee);
        tv_cutting_datetime = (TextView) findViewById(R.id.tv_cutting_datetime);

        Drawable drawable= getResources().getDrawable(R.mipmap.icon_date);

        // setCompoundDrawables, unlike its WithIntrinsicBounds variant, uses the bounds already on
        // the drawable, so they are set here to 50 by 50 pixels.
        drawable.setBounds(0, 0, 50, 50);

        et_made_date.setCompoundDrawables(null,null,drawable,null);

        et_remark = (EditText) findViewById(R.id.et_remark);

        if(getIntent().hasExtra("repositoryBillItemId")){
            billItemId = getIntent().getStringExtra("repositoryBillItemId");
        }

        if(getIntent().hasExtra("repositoryBillId")){
            billId = getIntent().getStringExtra("repositoryBillId");
        }

        if(getIntent().hasExtra("detailId")){
            // A value above zero means an existing line: delete is shown, and rescan and
            // save-and-next are hidden. Zero or below shows the reverse. The -1 default applies
            // only if the extra cannot be read as an int.
            detailId = getIntent().getIntExtra("detailId",-1);

            if(detailId>0){

                tv_del.setVisibility(View.VISIBLE);

                ll_agin_scan.setVisibility(View.GONE);

                ll_save_and_next.setVisibility(View.GONE);
            }else{
                tv_del.setVisibility(View.GONE);

                ll_agin_scan.setVisibility(View.VISIBLE);

                ll_save_and_next.setVisibility(View.VISIBLE);
            }

        }else{
            // Without a detailId extra only delete is hidden; rescan and save-and-next keep their
            // layout visibility unless bindView later hides them for a product model.
            tv_del.setVisibility(View.GONE);
        }

        if(getIntent().hasExtra("detailModel")){

            model = (RepositoryProduct) getIntent().getSerializableExtra("detailModel");
        }

        // Keeps the soft keyboard hidden when the window first shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        try {

            Class<EditText> cls = EditText.class;
            Method method;

            // setShowSoftInputOnFocus is reached by reflection so the hidden field can hold focus
            // without raising the keyboard; if the lookup or call throws, the stack trace is
            // printed and setup continues.
            method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(tv_hide_bar, false);

        } catch (Exception e) {
            e.printStackTrace();
        }


        tv_change_unit.setOnClickListener(this);
        tv_save_and_exit.setOnClickListener(this);
        ll_save_and_next.setOnClickListener(this);
        ll_made_date.setOnClickListener(this);
        ll_agin_scan.setOnClickListener(this);
        tv_del.setOnClickListener(this);

        bindView();

        // Each player is prepared from a raw resource and reports its end to this activity, which
        // is what lets queued cues follow one another.
        mediaPlayerSuccess = MediaPlayer.create(this, R.raw.success);
        mediaPlayerRepeat = MediaPlayer.create(this, R.raw.repeat);
        mediaPlayerFail = MediaPlayer.create(this, R.raw.fail);

        mediaPlayerSuccess.setOnCompletionListener(this);
        mediaPlayerRepeat.setOnCompletionListener(this);
        mediaPlayerFail.setOnCompletionListener(this);
    }

    /**
     * Before every touch is dispatched, focus moves to the hidden field and its click handler
     * runs; the event then goes through normal dispatch.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        tv_hide_bar.requestFocus(android.view.inputmethod.InputMethodManager.SHOW_FORCED);
        tv_hide_bar.callOnClick();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Has two independent parts. With a bill item id, it loads the item's planned amount, product
     * text and scanned count, then totals the tons of lines in state 1. With a product model, it
     * fills the form, hides the bill counters, rescan and save-and-next, and starts the cutting
     * lookup. When both are present the model part runs second, so its product text replaces the
     * bill item's.
     */
    private void bindView(){

        if(!StringUtils.isEmpty(billItemId)){

            // 查询出订单明细数据
            repositoryBillItemModel = DBManager.getInstance(RepositoryProductChangeActivity.this).queryInBillItem(billItemId, "" + EnumQueryType.in_write_code_bill.getVal());
            this.scanTon = 0;
            if (repositoryBillItemModel != null) {

                String quantityUnitName = "";
                if (repositoryBillItemModel.quantityUnit != null)
                    quantityUnitName = EnumQuantityUnit.getValueById(repositoryBillItemModel.quantityUnit).getName();

                // A null planned amount falls back to 0d, which the string join shows as "0.0".
                tv_total_count.setText(Html.fromHtml("应扫 <font color='#e10116'>"+(repositoryBillItemModel.planAmount!=null ? repositoryBillItemModel.planAmount: 0d) +"</font> 件") );

                tv_product_info.setText(repositoryBillItemModel.productInfo);

                tv_scan_count.setText(Html.fromHtml("已扫 <font color='#5eb95e'>"+ repositoryBillItemModel.scanQuantity +"</font> 件") );

            }

            // Whatever the query returns, only lines with state 1 are added to scanTon below.
            rpositoryBillItemDetailModelList = DBManager.getInstance(RepositoryProductChangeActivity.this).queryInBillItemDetailList(billItemId, "" + EnumQueryType.in_write_code_bill.getVal()
                    , "1");

            if(rpositoryBillItemDetailModelList!=null){

                for (RpositoryBillItemDetailModel model:
                        rpositoryBillItemDetailModelList) {

                    if(model.state==1){
                        // Example: lines of 0.52 and 1.3 tons in state 1 plus one in state 0 give
                        // scanTon 1.82.
                        scanTon+=model.amountWeight;
                    }

                }

                // The pattern keeps five decimals and group separators; 1234.5 tons shows as
                // 1,234.50000.
                tv_scan_ton.setText(Html.fromHtml("已扫 <font color='#5eb95e'>"+ (new DecimalFormat("#,##0.00000")).format(scanTon) +"</font> 吨"));

                BigDecimal _totalBd = new BigDecimal(scanTon);
                BigDecimal _orderBd = repositoryBillItemModel != null ? new BigDecimal(repositoryBillItemModel.ton) : null;

            }else{
                // When the detail query returns null, both counters show 0, replacing the scanned
                // count set just above.
                tv_scan_count.setText(Html.fromHtml("已扫 <font color='#5eb95e'>"+ 0 +"</font> 件") );

                tv_scan_ton.setText(Html.fromHtml("已扫 <font color='#5eb95e'>"+ 0 +"</font> 吨"));
            }
        }


        if (model != null) {
            // Joins the non-null product fields, each followed by "/", then drops the last
            // character; name "A" and grade "B" give "A/B", and no fields give an empty string.
            StringBuffer stringBuffer = new StringBuffer();

            ProductScm productScm = model.getProductScm();

            if (productScm.getProductName() != null) {
                stringBuffer.append(productScm.getProductName() + "/");
            }
            if (productScm.getGramWeight() != null) {
                stringBuffer.append(productScm.getGramWeight() + "/");
            }
            if (productScm.getBrandName() != null) {
                stringBuffer.append(productScm.getBrandName() + "/");
            }
            if (productScm.getFactoryName() != null) {
                stringBuffer.append(productScm.getFactoryName() + "/");
            }
            if (productScm.getGrade() != null) {
                stringBuffer.append(productScm.getGrade() + "/");
            }

            String productInfo = stringBuffer.length() > 0 ? stringBuffer.substring(0, stringBuffer.length() - 1) : stringBuffer.toString();

            tv_product_info.setText(productInfo);


            tv_scan_count.setVisibility(View.GONE);
            tv_scan_ton.setVisibility(View.GONE);
            tv_total_count.setVisibility(View.GONE);

            ll_agin_scan.setVisibility(View.GONE);

            ll_save_and_next.setVisibility(View.GONE);

            et_bar_code.setText(model.getBarCode());

            // Runs on every bindView with a model, so clearInfo repeats this server lookup.
            getLastCutting(model.getBarCode());

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            if(this.model.getManufactureDate()!=null)
                et_made_date.setText(sdf.format(this.model.getManufactureDate()));

            et_remark.setText(this.model.getMemo());

            // Ton takes priority: a positive ton is shown in kilograms, and ling is used only when
            // ton is not positive and ling is non-null; with neither, the unit label is left as it
            // was.
            if (this.model.getTon() > 0) {

                BigDecimal totalTon = new BigDecimal(this.model.getTon());

                // Tons times 1000, rounded half-up to five places and with trailing zeros
                // stripped; toPlainString then gives 1.25 t as "1250" rather than "1.25E+3".
                BigDecimal kgBigDecimal = totalTon.multiply(new BigDecimal(1000)).setScale(5, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();

                String str = kgBigDecimal.toPlainString();

                et_amount.setText(str);
                // Puts the cursor at the end so typing extends the shown value.
                et_amount.setSelection(str.length());

                RepositoryProductChangeActivity.showInputMethod(RepositoryProductChangeActivity.this, et_amount);

                tv_change_unit.setText("公斤");
                isKg = true;
                tv_change_unit.setBackground(getResources().getDrawable(R.drawable.btn_blue_bg));

            } else if (this.model.getLing() != null) {
                double ling = this.model.getLing().doubleValue();

                // BigDecimal.valueOf uses the double's shortest decimal string, so 12.0 ling shows
                // as "12".
                String str = BigDecimal.valueOf(ling).stripTrailingZeros().toPlainString();

                et_amount.setText(str);
                et_amount.setSelection(str.length());

                RepositoryProductChangeActivity.showInputMethod(RepositoryProductChangeActivity.this, et_amount);

                tv_change_unit.setText("令数");
                isKg = false;
                tv_change_unit.setBackground(getResources().getDrawable(R.drawable.btn_blue_bg));
                // setBackgroundColor replaces the drawable set on the line before with a plain red
                // fill, so ling shows red while kilograms keeps the blue drawable.
                tv_change_unit.setBackgroundColor(this.getResources().getColor(R.color.red_default));
            }
        }


    }

    @Override
    public void onClick(View v) {
        // One switch serves the screen buttons and the unit dialog rows, because setDialog
        // registers this activity as the rows' listener.
        switch (v.getId()){

            case R.id.tv_change_unit:
                //切换单位
                setDialog();
                break;
            case R.id.tv_save_and_exit:

                // A cutting id above zero exists only after getLastCutting succeeded. The user
                // then chooses whether the server save links the cutting item; otherwise the save
                // is sent without the link.
                if(repositoryCutting!=null && repositoryCutting.getRepositoryCuttingId()>0){
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(RepositoryProductChangeActivity.this);

                    builder.setTitle("提示");

                    builder.setCancelable(false)
                            .setMessage("检测到存在对应的分切加工单，确认记入分切加工单损耗?")
                            .addAction("记入并保存", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    saveRepositoryDetailCheck(true);
                                    dialog.dismiss();
                                }
                            })
                            .addAction("不记入并保存", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    saveRepositoryDetailCheck(false);
                                    dialog.dismiss();
                                }
                            })
                            .addAction("取消", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            }).show();
                }else{
                    //保存并退出
                    saveRepositoryDetailCheck(false);
                }


                break;
            // Save-and-next writes only to the local database through saveItemDatail, while
            // save-and-exit posts to the server.
            case R.id.ll_save_and_next:
                //保存
                saveItemDatail();
                break;
            case R.id.ll_agin_scan:
                //再次扫
                clearInfo();
                break;
            case R.id.tv_del:
                //删除
                new AlertDialog.Builder(RepositoryProductChangeActivity.this)
                        .setTitle("提示")
                        .setMessage("确认删除该产品？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Deletes the line from the local bill by bill, item and detail
                                // id, then leaves the screen without setting a result here.
                                DBManager.getInstance(RepositoryProductChangeActivity.this).delBillDetailByDetailId(billId,billItemId,detailId,""+ EnumQueryType.in_write_code_bill.getVal());

                                onBackPressed();

                            }
                        }).create().show();


                break;
            case R.id.ll_titilebar_button:
                //重新扫描
                clearInfo();
                break;
            case R.id.ll_titilebar_back:
                this.onBackPressed();
                break;
            // The picker opens on today's date, and the choice comes back through onDateSet.
            case R.id.ll_made_date:
                // 获取日期选择器实例
                final Calendar c = Calendar.getInstance();
                // 弹出日期对话框并设置监听器
                new DatePickerDialog(this, this, c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            // These rows exist only in the dialog built by setDialog, so mCameraDialog is set
            // whenever they are clicked. Only this row sets isKg true; ling, sheet and meter all
            // set it false, and saveRepositoryDetailCheck tells them apart only by the label text.
            case R.id.tv_first_oper:
                isKg = true;
                tv_change_unit.setText("公斤");
                tv_change_unit.setBackground(getResources().getDrawable(R.drawable.btn_blue_bg));
                mCameraDialog.dismiss();
                break;
            case R.id.tv_second_oper:
                isKg = false;
                tv_change_unit.setText("令数");
                tv_change_unit.setBackground(getResources().getDrawable(R.drawable.btn_blue_bg));
                tv_change_unit.setBackgroundColor(this.getResources().getColor(R.color.red_default));
                mCameraDialog.dismiss();
                break;
            case R.id.tv_third_oper:
                isKg = false;
                tv_change_unit.setText("张数");
                tv_change_unit.setBackground(getResources().getDrawable(R.drawable.btn_blue_bg));
                tv_change_unit.setBackgroundColor(this.getResources().getColor(R.color.green));
                mCameraDialog.dismiss();
                break;
            case R.id.tv_fourth_oper:
                isKg = false;
                tv_change_unit.setText("米数");
                tv_change_unit.setBackground(getResources().getDrawable(R.drawable.btn_blue_bg));
                tv_change_unit.setBackgroundColor(this.getResources().getColor(R.color.yellow));
                mCameraDialog.dismiss();
                break;
            case R.id.tv_cancle:
                mCameraDialog.dismiss();
                break;
        }


    }

    /**
     * Rejects a bar code already present among the local bill detail lines with a toast and the
     * repeat cue. Otherwise it plays the success cue, puts the code in the bar code field, and 500
     * ms later moves the cursor, focus and keyboard to the amount field.
     */
    private void showScanResult(String scan){
        // 清除所有的焦点
        et_amount.clearFocus();
        et_made_date.clearFocus();
        et_remark.clearFocus();
        et_bar_code.clearFocus();
        //查询匹配数据
        RpositoryBillItemDetailModel model = DBManager.getInstance(RepositoryProductChangeActivity.this).queryInBillItmeDetail(scan, "" + EnumQueryType.in_write_code_bill.getVal());

        if (model != null) {
            forToast("重复抄码，条码已存在");

            // On a duplicate the bar code field is emptied instead of keeping the repeated code.
            et_bar_code.setText("");

            playRepeatVoice();

            return;

        }

        playSuccessVoice();

        //绑定数据
        et_bar_code.setText(scan);

        // The delayed focus runs through a Handler on the calling thread's looper; it places the
        // cursor after any existing amount text.
        final InputMethodManager imm = (InputMethodManager) this
                .getSystemService(INPUT_METHOD_SERVICE);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // 设置光标位置在文本边缘
                et_amount.setSelection(et_amount.getText().toString().length());
                // 请求焦点
                et_amount.setFocusable(true);
                et_amount.setFocusableInTouchMode(true);
                et_amount.requestFocus();
                // 再次设置软键盘可见
                imm.showSoftInput(et_amount, 0);

            }
        }, 500);


    }

    /**
     * Empties the four inputs and rebinds, so the bill counters are reread from the database; when
     * a product model is set, bindView refills the form from it and looks up the cutting again.
     */
    private void clearInfo(){

        et_bar_code.setText("");
        et_amount.setText("");
        et_made_date.setText("");
        et_remark.setText("");

        bindView();

    }

    /**
     * Hides the keyboard, requires a bar code, rejects a code already in the local detail table,
     * then converts the amount. It then updates the edited product's line, or inserts a new one
     * and marks the bill item, and finally clears the form.
     */
    private void saveItemDatail(){

        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(this.INPUT_METHOD_SERVICE);

        //隐藏软键盘
        View v = this.getWindow().peekDecorView();
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

        String scan = et_bar_code.getText().toString().trim();

        if(scan==null || scan.equals("")){
            forToast("请录入条码后再点击");
            return;
        }

        RpositoryBillItemDetailModel model = DBManager.getInstance(RepositoryProductChangeActivity.this).queryInBillItmeDetail(scan,""+ EnumQueryType.in_write_code_bill.getVal());

        // A match passes only when a product is being edited and the match's _id equals that
        // product's id; any other match counts as a duplicate.
        if(model!=null && (this.model==null || !model._id.equals(this.model.getRepositoryProductId()))){
            forToast("重复抄码，条码已存在");

            et_bar_code.setText("");
            return;

        }

        //保存该条明细，保存完后，清除界面上数据
        RpositoryBillItemDetailModel _model = new RpositoryBillItemDetailModel();

        SimpleRepositoryBillItemDetailModel detailModel = new SimpleRepositoryBillItemDetailModel();

        detailModel.setBarCode(et_bar_code.getText().toString());

        // 重量
        if(!et_amount.getText().toString().equals("")){

            try {
                // Parsing through BigDecimal makes non-numeric text throw, which the catch reports
                // as invalid weight. Example: "1500" in kilograms becomes 1500/1000 rounded
                // half-up to five places, so 1.5 tons in amountWeight; in any other unit 1500 goes
                // unchanged into amountLing.
                Double ling = new BigDecimal(et_amount.getText().toString()).doubleValue();

                if (isKg) {

                    Double kg = new BigDecimal(et_amount.getText().toString()).divide(new BigDecimal(1000), 5, BigDecimal.ROUND_HALF_UP).doubleValue();

                    detailModel.setAmountWeight(kg);
                    _model.amountWeight = kg;

                } else {
                    detailModel.setAmountLing(ling);
                    _model.amountLing = ling;
                }
            }catch (Exception e){
                forToast("无效的重量信息");
                return;
            }


        }else {
            forToast("无效的重量信息");
            return;
        }

        detailModel.setManufactureDate(this.et_made_date.getText().toString());

        detailModel.setRemark(this.et_remark.getText().toString());

        // billId, billItemId and the cached scm id must be numeric strings here; Integer.parseInt
        // throws otherwise, and the try above does not cover these lines.
        detailModel.setRepositoryBillId(Integer.parseInt(billId));
        detailModel.setRepositoryBillItemId(Integer.parseInt(billItemId));

        detailModel.setProductId(repositoryBillItemModel.productId);

        detailModel.setScmId(Integer.parseInt(GlobleCache.getInst().getScmId()));

        // Editing a product with a positive id updates only bar code, date, remark and the
        // converted amount on that line. detailModel, which carries the bill ids and product id,
        // is used only for inserts.
        if(this.model!=null && this.model.getRepositoryProductId()>0){

            _model.barCode = et_bar_code.getText().toString();
            _model.manufactureDate = et_made_date.getText().toString();
            _model.remark = et_remark.getText().toString();

            DBManager.getInstance(RepositoryProductChangeActivity.this).updateBillItemDetailById(this.model.getRepositoryProductId(),_model);
        }else{
            DBManager.getInstance(RepositoryProductChangeActivity.this).insertInBillItemDetail(detailModel, "1", "" + EnumQueryType.in_write_code_bill.getVal());

            // After each insert the bill item's state is set to "1" in the local database.
            DBManager.getInstance(RepositoryProductChangeActivity.this).updateBillItemState(billItemId,"1",""+EnumQueryType.in_write_code_bill.getVal());
        }

        //清除明细
        clearInfo();
    }


    /**
     * Builds a new bottom sheet on every call, wires its five rows to onClick, and sizes it to the
     * full screen width and the layout's measured height.
     */
    private void setDialog() {

        mCameraDialog = new Dialog(this, R.style.BottomDialog);


        View dialogLayout = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_unit, null);

        dialogLayout.findViewById(R.id.tv_first_oper).setOnClickListener(this);
        ((TextView) dialogLayout.findViewById(R.id.tv_second_oper)).setOnClickListener(this);
        dialogLayout.findViewById(R.id.tv_third_oper).setOnClickListener(this);
        dialogLayout.findViewById(R.id.tv_fourth_oper).setOnClickListener(this);
        dialogLayout.findViewById(R.id.tv_cancle).setOnClickListener(this);

        mCameraDialog.setContentView(dialogLayout);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = (int) this.getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the layout's natural
        // height.
        dialogLayout.measure(0, 0);
        lp.height = dialogLayout.getMeasuredHeight();

        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();


    }

    @Override
    public void displayScanResult(Intent initiatingIntent, String howDataReceived) {
        // Source, data and label type are read under keys held in string resources; if source is
        // missing, all three are read again under the legacy keys. Empty data is ignored, and
        // focus moves to the hidden field before the code is checked.
        String decodedSource = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source));
        String decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data));
        String decodedLabelType = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_label_type));
        // Fall back to the legacy keys when 'source' is missing
        if (decodedSource == null) {
            decodedSource = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source_legacy));
            decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data_legacy));
            decodedLabelType = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_label_type_legacy));
        }
        if (!StringUtils.isEmpty(decodedData)) {

            et_amount.clearFocus();
            et_made_date.clearFocus();
            et_remark.clearFocus();
            et_bar_code.clearFocus();
            tv_hide_bar.requestFocus(InputMethodManager.SHOW_FORCED);

            showScanResult(decodedData);
        }
    }


    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        // 日期格式
        String date = String.format("%d-%d-%d", year, monthOfYear + 1,
                dayOfMonth);

        if (!StringUtils.isEmpty(date)) {
            date = AppUtils.myDateFormat(AppUtils.myDateFormat(date),
                    "yyyy-MM-dd");
        }

        et_made_date.setText(date);
    }

    @Override
    protected void onResume() {
        super.onResume();

        et_bar_code.clearFocus();

    }

    @Override
    protected void onDestroy() {
        // The queue is cleared before the players are released, so onCompletion has nothing left
        // to start.
        super.onDestroy();
        queue.clear();
        if (mediaPlayerSuccess != null) mediaPlayerSuccess.release();
        if (mediaPlayerRepeat != null) mediaPlayerRepeat.release();
        if (mediaPlayerFail != null) mediaPlayerFail.release();
    }

    /**
     * If any of the three players is sounding, this cue is appended to the queue; otherwise it
     * starts at once. The repeat and fail methods below follow the same rule.
     */
    public void playSuccessVoice() {

        if(isPlaying()){

            queue.offer(mediaPlayerSuccess);
        }else{
            mediaPlayerSuccess.start();
        }

    }

    public void playRepeatVoice() {
        if(isPlaying()){
            queue.offer(mediaPlayerRepeat);
        }else{
            mediaPlayerRepeat.start();
        }

    }

    public void playFailVoice() {

        if(isPlaying()){
            queue.offer(mediaPlayerFail);
        }else{
            mediaPlayerFail.start();
        }

    }

    /*
        判断是否有音频在播放
     */
    public boolean isPlaying(){
        // Checks all three players, so a new cue waits while any other cue is still sounding.
        return  mediaPlayerFail.isPlaying() || mediaPlayerSuccess.isPlaying() || mediaPlayerRepeat.isPlaying();
    }

    /**
     * Each finished cue starts at most one queued player, so a backlog plays out one after
     * another.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if(queue.size()>0){
            MediaPlayer ep = queue.poll();
            ep.start();
        }
    }

    /*
     保存盘点单明细
     */
    private void saveRepositoryDetailCheck(Boolean saveCuttingRelation) {

        // Sends the edited product to the server, so model must be non-null because its id is read
        // below. An empty amount stops here; a non-numeric amount throws in Double.valueOf and is
        // reported as a parameter error.
        if(et_amount.getText().toString().equals("")){
            forToast("数量不能为空");
            return;
        }

        // Offline, nothing is sent and only a toast is shown.
        if (NetWorkUtils.isNetWork(this)) {

            HttpClientUtils client = new HttpClientUtils();
            try {
                Map<String, String> params = new HashMap<String, String>();
                params.put("barCode", et_bar_code.getText().toString());
                params.put("repositoryProductId", this.model.getRepositoryProductId().toString());
                params.put("manufactureDate", et_made_date.getText().toString());
                params.put("memo", et_remark.getText().toString());
                // The unit code comes from the label text: ling, sheet and meter map to their enum
                // values, while kilograms sends 1 and divides by 1000 into tons, so 2500 kg goes
                // out as quantity 2.5 with unit 1. A label matching none keeps unit 1 and sends
                // the number unchanged.
                String unit = tv_change_unit.getText().toString();
                Double quantity = Double.valueOf(et_amount.getText().toString());
                int unitValue = 1;
                if (unit.equals("令数")) {
                    unitValue = EnumQuantityUnit.LING.getVal();
                } else if (unit.equals("公斤")) {
                    unitValue = 1;
                    quantity /= 1000;
                } else if (unit.equals("张数")) {
                    unitValue = EnumQuantityUnit.ZHANG.getVal();
                } else if (unit.equals("米数")) {
                    unitValue = EnumQuantityUnit.METER.getVal();
                }

                params.put("quantity", quantity + "");
                params.put("quantityUnit", unitValue + "");
                params.put("fromInfo", "PDA扫码盘点");

                // The cutting item id is added only when a cutting item was loaded and the user
                // picked the option that records the loss.
                if(repositoryCuttingItem!=null && repositoryCuttingItem.getRepositoryCuttingItemId()!=null && saveCuttingRelation){
                    params.put("repositoryCuttingItemId", repositoryCuttingItem.getRepositoryCuttingItemId().toString());
                }


                client.postRequest(UrlUtils.getFullUrl(UrlConstant.url_save_repository_detail_check), params);
                progressDialog.show();
            } catch (Exception e) {
                progressDialog.dismiss();
                forToast("参数输入异常：" + e.getMessage());
            }

            client.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String data) {
                    if (data == null) {
                        progressDialog.dismiss();

                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult jsonResult = JsonRequestResult
                                    .toJsonRequestResult(data);
                            // Code 1 means success: once the user closes the alert, result code 1
                            // with changeState 1 goes back to the caller and the activity
                            // finishes. Any other code only shows the server message.
                            if (jsonResult.getCode() == 1) {
                                progressDialog.dismiss();
                                alert(jsonResult.getMsg(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent();

                                        Bundle bundle = new Bundle();

                                        bundle.putInt("changeState", 1);
                                        intent.putExtras(bundle);
                                        setResult(1, intent);
                                        finish();
                                    }
                                });
                            } else {
                                alert(jsonResult.getMsg());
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
     * Asks for the soft keyboard for the given field twice, once at once and again 500 ms later
     * through a Handler on the calling thread.
     */
    public static void showInputMethod(final Activity activity, final EditText view) {
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);

        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {

                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);

            }
        }, 500);
    }


    /**
     * Posts the bar code to look up its latest cutting item. On code 1 with a non-null object, it
     * stores the item and its parent and sends 10000 so the Handler fills the panel. No network,
     * another code or a parse error sends 20000; a null response or a request that throws only
     * shows a toast.
     */
    private void getLastCutting(String barCode) {

        if (NetWorkUtils.isNetWork(this)) {

            HttpClientUtils client = new HttpClientUtils();
            try {
                Map<String, String> params = new HashMap<String, String>();
                params.put("barCode", barCode);

                client.postRequest(UrlUtils.getFullUrl(UrlConstant.url_get_last_cutting_info_by_barcode), params);
                progressDialog.show();
            } catch (Exception e) {
                progressDialog.dismiss();
                Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }

            client.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String data) {
                    if (data == null) {
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult jsonResult = JsonRequestResult.toJsonRequestResult(data);
                            if (jsonResult.getCode() == 1 && jsonResult.getObj() != null) {

                                // repositoryCutting must be set before 10000 is sent, because the
                                // Handler reads its number, machine, employee and map.
                                repositoryCuttingItem = jsonResult.getResultObjBean(SimpleRepositoryCuttingItem.class);

                                repositoryCutting = repositoryCuttingItem.getRepositoryCutting();

                                progressDialog.dismiss();

                                mHandler.sendEmptyMessage(10000);
                            } else {
                                mHandler.sendEmptyMessage(20000);
                                forToast(jsonResult.getMsg());
                            }

                            progressDialog.dismiss();
                        } catch (Exception e) {
                            mHandler.sendEmptyMessage(20000);
                            progressDialog.dismiss();
                            forToast(R.string.json_parser_failed);
                        }
                    }
                }
            });

        } else {
            mHandler.sendEmptyMessage(20000);
            forToast(R.string.network_not_connected);
        }

    }

}
