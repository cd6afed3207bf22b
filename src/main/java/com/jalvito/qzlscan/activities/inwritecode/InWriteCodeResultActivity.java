/*
 * Records one bar-coded item against a line of an incoming-goods bill. It loads the bill line and
 * its existing details from the local database, shows the planned and scanned totals, and takes a
 * bar code with an amount, a manufacture date and a remark. Scans arrive through
 * displayScanResult, which hands the data to showScanResult; that method rejects codes already
 * stored and moves focus to the amount field. Saving either updates the detail passed in the
 * launching intent or inserts a new one, then clears the form and reloads the totals through
 * bindView. Three sound clips give feedback, and a shared queue makes any clip requested while
 * another is playing wait for the completion callback.
 */
package com.jalvito.qzlscan.activities.inwritecode;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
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

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.base.BaseActivity;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryBillItemDetailModel;
import com.jalvito.qzlscan.models.enums.EnumQuantityUnit;
import com.jalvito.qzlscan.models.enums.EnumQueryType;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemDetailModel;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemModel;
import com.jalvito.qzlscan.utils.AppUtils;
import com.jalvito.qzlscan.utils.GlobleCache;
import com.jalvito.qzlscan.utils.StringUtils;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Acts as its own click, date-picker and sound-completion listener, so the single onClick switch
 * serves both this screen's buttons and the buttons of the unit dialog.
 */
public class InWriteCodeResultActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, MediaPlayer.OnCompletionListener {

    private LinearLayout ll_agin_scan;
    private LinearLayout ll_save_and_next;
    /**
     * Detail being edited, taken from the "detailModel" extra; when it is null, or its _id is not
     * above zero, a save inserts a new detail instead of updating one.
     */
    RpositoryBillItemDetailModel model = null;
    private RpositoryBillItemModel repositoryBillItemModel;
    private EditText et_bar_code;
    private EditText et_amount;
    private LinearLayout ll_made_date;
    private TextView et_made_date;
    private EditText et_remark;
    private TextView tv_save_and_exit;
    private TextView tv_total_count;
    private TextView tv_product_info;
    private TextView tv_scan_count;
    private TextView tv_scan_ton;
    /**
     * Sum of amountWeight over the loaded details whose state is 1; bindView resets it to zero
     * before each rebuild, so reloads never double-count.
     */
    double scanTon = 0;
    double scanDiffTon = 0;
    List<RpositoryBillItemDetailModel> rpositoryBillItemDetailModelList = null;
    MediaPlayer mediaPlayerSuccess;
    MediaPlayer mediaPlayerRepeat;
    MediaPlayer mediaPlayerFail;
    private TextView tv_change_unit;
    Dialog mCameraDialog = null;
    private EditText tv_hide_bar;
    /**
     * True when et_amount holds kilograms, which are stored as tons after dividing by 1000; false
     * when it holds the ling count, which is stored unchanged as amountLing.
     */
    private boolean isKg = true;
    private TextView tv_del;
    /**
     * A value above zero puts the screen in edit-existing mode: delete is shown, and scan-again
     * and save-and-next are hidden.
     */
    private Integer detailId = null;
    /**
     * Written by saveItemDatail so that save-and-exit only leaves the screen when the save reached
     * the database calls.
     */
    private boolean saveSucceeded = false;
    /**
     * Kept as strings from the intent; saveItemDatail parses them with Integer.parseInt, so the
     * save needs numeric values here.
     */
    private String billItemId;
    private String billId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_write_code_result);
        initView();
    }

    private void initView() {
        tv_product_info = (TextView) findViewById(R.id.tv_product_info);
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
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_date);
        drawable.setBounds(0, 0, 50, 50);
        et_made_date.setCompoundDrawables(null, null, drawable, null);
        et_remark = (EditText) findViewById(R.id.et_remark);

        if (getIntent().hasExtra("repositoryBillItemId")) {
            billItemId = getIntent().getStringExtra("repositoryBillItemId");
        }
        if (getIntent().hasExtra("repositoryBillId")) {
            billId = getIntent().getStringExtra("repositoryBillId");
        }
        // When the extra is present, it decides which buttons are shown; when it is absent, only
        // the delete button is hidden and the other two keep their layout visibility.
        if (getIntent().hasExtra("detailId")) {
            detailId = getIntent().getIntExtra("detailId", -1);
            if (detailId > 0) {
                tv_del.setVisibility(View.VISIBLE);
                ll_agin_scan.setVisibility(View.GONE);
                ll_save_and_next.setVisibility(View.GONE);
            } else {
                tv_del.setVisibility(View.GONE);
                ll_agin_scan.setVisibility(View.VISIBLE);
                ll_save_and_next.setVisibility(View.VISIBLE);
            }
        }else
            tv_del.setVisibility(View.GONE);
        if (getIntent().hasExtra("detailModel"))
            model = (RpositoryBillItemDetailModel) getIntent().getSerializableExtra("detailModel");
        //始终隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //隐藏输入框获取焦点时不弹出软键盘
        try {
            Method method;
            // Calls setShowSoftInputOnFocus(false) on tv_hide_bar through reflection, so that
            // field can hold focus for scanner input without raising the keyboard; any exception,
            // such as a missing method, is only printed.
            method = EditText.class.getMethod(
                    "setShowSoftInputOnFocus", boolean.class);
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
        // Each clip is loaded once for the life of the screen; all three report to this activity's
        // onCompletion, which is what lets queued clips play one after another.
        mediaPlayerSuccess = MediaPlayer.create(this, R.raw.success);
        mediaPlayerRepeat = MediaPlayer.create(this, R.raw.repeat);
        mediaPlayerFail = MediaPlayer.create(this, R.raw.fail);
        mediaPlayerSuccess.setOnCompletionListener(this);
        mediaPlayerRepeat.setOnCompletionListener(this);
        mediaPlayerFail.setOnCompletionListener(this);


    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every touch, focus first moves back to the hidden field, and only then does super
        // dispatch the event, so the view actually touched still receives it.
        tv_hide_bar.requestFocus();
        tv_hide_bar.callOnClick();
        return super.dispatchTouchEvent(ev);
    }

    private void bindView() {
        // Does nothing without a bill line id; otherwise it reloads the line and its details and
        // refills the form from model when one is set.
        if (!StringUtils.isEmpty(billItemId)) {
            scanTon = 0;
            repositoryBillItemModel = DBManager.getInstance(this).queryInBillItem(billItemId, "" + EnumQueryType.in_write_code_bill.getVal());
            if (repositoryBillItemModel != null) {
                String unit = null;
                if (repositoryBillItemModel.quantityUnit != null) {
                    unit = EnumQuantityUnit.getValueById(repositoryBillItemModel.quantityUnit).getName();
                }

                // A null planAmount is shown as 0.0; the line's own scanQuantity provides the
                // scanned-piece count.
                tv_total_count.setText(Html.fromHtml("应扫 " + "<font color='#e10116'>" + (repositoryBillItemModel.planAmount != null ? repositoryBillItemModel.planAmount.doubleValue() : 0.0) + "</font> 件"));
                tv_product_info.setText(repositoryBillItemModel.productInfo);
                tv_scan_count.setText(Html.fromHtml("已扫 " + "<font color='#5eb95e'>" + repositoryBillItemModel.scanQuantity + "</font> 件"));
            }
            rpositoryBillItemDetailModelList = DBManager.getInstance(this).queryInBillItemDetailList(billItemId, "" + EnumQueryType.in_write_code_bill.getVal(), "1");
            if (rpositoryBillItemDetailModelList != null) {
                for (RpositoryBillItemDetailModel rpositoryBillItemDetailModel : rpositoryBillItemDetailModelList) {
                    // Only state-1 details add to the tonnage; for example, details of 0.5 and
                    // 1.25 tons show as 1.75000 under the "#,##0.00000" pattern.
                    if(rpositoryBillItemDetailModel.state==1)
                    scanTon += rpositoryBillItemDetailModel.amountWeight;

                }
                DecimalFormat df = new DecimalFormat("#,##0.00000");
                tv_scan_ton.setText(Html.fromHtml("已扫 " + "<font color='#5eb95e'>" + df.format(scanTon) + "</font> 吨"));
                BigDecimal bdAmount = new BigDecimal(scanTon);
                BigDecimal bdTon = new BigDecimal(repositoryBillItemModel.ton);
            } else {
                // With no detail list, both counters show 0, which overwrites the scanQuantity
                // text set above.
                tv_scan_count.setText(Html.fromHtml("已扫 " + "<font color='#5eb95e'>" + "0" + "</font> 件"));
                tv_scan_ton.setText(Html.fromHtml("已扫 " + "<font color='#5eb95e'>" + "0" + "</font> 吨"));
            }


            if (this.model != null) {
                et_bar_code.setText(model.barCode);
                et_made_date.setText(model.manufactureDate);
                et_remark.setText(model.remark);
                // Weight takes priority over ling. The stored tons are shown as kilograms: 0.0125
                // multiplied by 1000 and rounded half-up to five places displays as 12.50000, and
                // the unit button switches to kilograms.
                if (model.amountWeight > 0) {
                    et_amount.setText("" + new BigDecimal(model.amountWeight).multiply(new BigDecimal(1000)).setScale(5, BigDecimal.ROUND_HALF_UP).toString());
                    isKg = true;
                    tv_change_unit.setText("公斤");
                    tv_change_unit.setBackground(getResources().getDrawable(R.drawable.btn_blue_bg));
                } else if (model.amountLing > 0) {
                    et_amount.setText("" + model.amountLing);
                    isKg = false;
                    tv_change_unit.setText("件令");
                    tv_change_unit.setBackground(getResources().getDrawable(R.drawable.btn_mini_red_shape));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_save_and_next:
                saveItemDatail();
                break;
            case R.id.tv_change_unit:
                setDialog();
                break;
            // This case and the next two come from the bottom dialog, so they rely on setDialog
            // having assigned mCameraDialog first.
            case R.id.tv_first_oper:
                isKg = true;
                tv_change_unit.setText("公斤");
                tv_change_unit.setBackground(getResources().getDrawable(R.drawable.btn_blue_bg));
                mCameraDialog.dismiss();
                break;
            case R.id.tv_second_oper:
                isKg = false;
                tv_change_unit.setText("件令");
                tv_change_unit.setBackground(getResources().getDrawable(R.drawable.btn_mini_red_shape));
                mCameraDialog.dismiss();
                break;
            case R.id.tv_cancle:
                mCameraDialog.dismiss();
                break;
            case R.id.tv_save_and_exit:
                saveItemDatail();
                // saveItemDatail returns early with the flag still false on any validation toast,
                // so the user stays on the screen to correct the input.
                if (saveSucceeded)
                    onBackPressed();
                break;
            case R.id.ll_agin_scan:
            case R.id.ll_titilebar_button:

                clearInfo();

                break;
            case R.id.ll_made_date:
                // The picker opens on today's date; Calendar months are zero-based, which matches
                // what DatePickerDialog expects.
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(this, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.tv_del:
                new AlertDialog.Builder(InWriteCodeResultActivity.this)
                        .setTitle("提示")
                        .setMessage("确认删除该产品？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Deletes by bill, line and detail id, then leaves the screen at
                                // once, so no totals are redrawn here.
                                DBManager.getInstance(InWriteCodeResultActivity.this).delBillDetailByDetailId(billId, billItemId, detailId, "" + EnumQueryType.in_write_code_bill.getVal());
                                onBackPressed();
                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.ll_titilebar_back:
                onBackPressed();
                break;
        }
    }

    private void showScanResult(String barCode) {
        et_amount.clearFocus();
        et_made_date.clearFocus();
        et_remark.clearFocus();
        et_bar_code.clearFocus();
        // Looks the code up among stored details of this bill type; a hit empties the bar-code
        // field, plays the repeat clip and stops, so no duplicate code ever reaches the form.
        RpositoryBillItemDetailModel model = DBManager.getInstance(this).queryInBillItmeDetail(barCode, "" + EnumQueryType.in_write_code_bill.getVal());
        if (model != null) {
            forToast("重复抄码，条码已存在");
            et_bar_code.setText("");
            playRepeatVoice();
            return;
        }
        playSuccessVoice();
        et_bar_code.setText(barCode);
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Runs 500 ms later through a Handler on the current thread's looper, after this handling
        // has returned; it makes et_amount focusable, focuses it and asks for the keyboard so the
        // amount can be typed next.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                et_amount.setFocusable(true);
                et_amount.setFocusableInTouchMode(true);
                et_amount.requestFocus();
                imm.showSoftInput(et_amount, 0);
            }
        }, 500);

    }

    private void clearInfo() {
        et_bar_code.setText("");
        et_amount.setText("");
        et_made_date.setText("");
        et_remark.setText("");
        // bindView refreshes the totals and, when model is set, refills the fields with the values
        // model carried in from the intent.
        bindView();
    }

    /**
     * 保存细节
     */
    private void saveItemDatail() {
        saveSucceeded = false;
        // Hides the keyboard through the decor view's window token; peekDecorView can return null,
        // which is why that step is guarded.
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        String barCode = et_bar_code.getText().toString().trim();
        // An empty or whitespace-only bar code stops the save with a toast.
        if ((barCode == null) || (barCode.equals(""))) {
            forToast("请录入条码后再点击");
            return;
        }

        RpositoryBillItemDetailModel rpositoryBillItemDetailModel = DBManager.getInstance(this).queryInBillItmeDetail(barCode, "" + EnumQueryType.in_write_code_bill.getVal());
        // A stored detail with the same code blocks the save unless it is the very detail being
        // edited (same _id), so re-saving an edited item does not reject its own code.
        if (rpositoryBillItemDetailModel != null&&(this.model==null||!rpositoryBillItemDetailModel._id.equals(model._id))) {
            forToast("重复抄码，条码已存在");
            et_bar_code.setText("");
            return;
        }

        RpositoryBillItemDetailModel dailyDetail = new RpositoryBillItemDetailModel();
        SimpleRepositoryBillItemDetailModel detailModel = new SimpleRepositoryBillItemDetailModel();
        detailModel.setBarCode(et_bar_code.getText().toString());
        // Any text BigDecimal cannot parse, and an empty field, end with the invalid-weight toast.
        // In kilogram mode, 12.5 becomes 12.5/1000 = 0.01250 tons, rounded half-up to five places;
        // in ling mode the typed number is kept as is.
        if (!et_amount.getText().toString().equals("")) {
            try {
                Double res = new BigDecimal(et_amount.getText().toString()).doubleValue();
                if (isKg) {
                    Double amount = new BigDecimal(et_amount.getText().toString()).divide(new BigDecimal(1000), 5, BigDecimal.ROUND_HALF_UP).doubleValue();
                    detailModel.setAmountWeight(amount);
                    dailyDetail.amountWeight = amount;
                } else {
                    detailModel.setAmountLing(res);
                    dailyDetail.amountLing = res;
                }


            } catch (Exception e) {
                forToast("无效的重量信息");
                return;
            }
        } else {
            forToast("无效的重量信息");
            return;
        }
        detailModel.setManufactureDate(et_made_date.getText().toString());
        detailModel.setRemark(et_remark.getText().toString());
        // These parseInt calls, and the use of repositoryBillItemModel loaded by bindView, happen
        // outside the try block above, so their exceptions are not turned into toasts.
        detailModel.setRepositoryBillId(Integer.parseInt(billId));
        detailModel.setRepositoryBillItemId(Integer.parseInt(billItemId));
        detailModel.setProductId(repositoryBillItemModel.productId);
        detailModel.setScmId(Integer.parseInt(GlobleCache.getInst().getScmId()));
        // The update path sends dailyDetail, keyed by model._id, with only the amount field chosen
        // by the current unit filled in, plus code, date and remark. The insert path sends
        // detailModel and then sets the bill line's state to "1".
        if (this.model!=null&&model._id>0){
            dailyDetail.barCode = et_bar_code.getText().toString();
            dailyDetail.manufactureDate = et_made_date.getText().toString();
            dailyDetail.remark =  et_remark.getText().toString();
            DBManager.getInstance(this).updateBillItemDetailById(model._id,dailyDetail);
        }
        else {
            DBManager.getInstance(this).insertInBillItemDetail(detailModel, "1", "" + EnumQueryType.in_write_code_bill.getVal());
            DBManager.getInstance(this).updateBillItemState(billItemId, "1", "" + EnumQueryType.in_write_code_bill.getVal());
        }
        // Set only after the database calls return; clearInfo then empties the inputs for the next
        // item.
        saveSucceeded = true;
        clearInfo();
    }

    private void setDialog() {
        // A new dialog is built on each tap and kept in mCameraDialog, so onClick always dismisses
        // the newest one.
        mCameraDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.bottom_dialog_unit, null);
        //初始化视图
        root.findViewById(R.id.tv_first_oper).setOnClickListener(this);
        ((TextView) root.findViewById(R.id.tv_second_oper)).setOnClickListener(this);
        root.findViewById(R.id.tv_cancle).setOnClickListener(this);
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // measure(0, 0) passes unspecified specs, so the layout reports its natural height, which
        // becomes the dialog height; the width spans the full display.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();

        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }


    @Override
    public void displayScanResult(Intent initiatingIntent, String howDataReceived) {

        // Reads the source, data and label type from intent keys stored as string resources; only
        // the data is used further.
        String decodedSource = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source));
        String decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data));
        String decodedLabelType = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_label_type));

        // A missing source value means the intent used the older key names, so all three values
        // are read again from the legacy keys.
        if (decodedSource == null) {
            decodedSource = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source_legacy));
            decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data_legacy));
            decodedLabelType = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_label_type_legacy));
        }

        // Null or empty data is ignored; otherwise every input loses focus to the hidden field
        // before the code is checked and shown.
        if (!StringUtils.isEmpty(decodedData)) {
            et_amount.clearFocus();
            et_made_date.clearFocus();
            et_remark.clearFocus();
            et_bar_code.clearFocus();
            tv_hide_bar.requestFocus();
            showScanResult(decodedData);
        }

    }


    private void initTitle() {
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // The picker's month is zero-based, so month index 0 becomes 1; the unpadded string is
        // then passed through AppUtils.myDateFormat twice, ending in the yyyy-MM-dd pattern.
        String dataTime = String.format("%d-%d-%d", year, month + 1, dayOfMonth);
        if (!StringUtils.isEmpty(dataTime)) {
            dataTime = AppUtils.myDateFormat(AppUtils.myDateFormat(dataTime), "yyyy-MM-dd");
        }
        et_made_date.setText(dataTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the bar-code field from holding focus when the screen comes back to the front.
        et_bar_code.clearFocus();

    }

    @Override
    protected void onDestroy() {
        // The queue is emptied first, so no pending clip is started on a player that is about to
        // be released.
        queue.clear();
        if (mediaPlayerSuccess != null) mediaPlayerSuccess.release();
        if (mediaPlayerRepeat != null) mediaPlayerRepeat.release();
        if (mediaPlayerFail != null) mediaPlayerFail.release();
        super.onDestroy();
    }

    /**
     * 成功扫描的声音
     */
    public void playSuccessVoice() {
        // If any of the three clips is playing, this clip waits in the queue for onCompletion;
        // otherwise it starts at once. The repeat and fail methods below follow the same rule.
        if (isPlaying())
            queue.offer(mediaPlayerSuccess);
        else mediaPlayerSuccess.start();
    }

    public void playRepeatVoice() {
        if (isPlaying())
            queue.offer(mediaPlayerRepeat);
        else mediaPlayerRepeat.start();
    }

    public void playFailVoice() {
        if (isPlaying())
            queue.offer(mediaPlayerFail);
        else mediaPlayerFail.start();
    }

    /**
     * FIFO of clips waiting to play, and the same player may be queued more than once. For
     * example, if success and then repeat are requested while fail is playing, fail's completion
     * starts success and success's completion starts repeat.
     */
    Queue<MediaPlayer> queue = new LinkedList<>();

    public boolean isPlaying() {
        // Checks all three players, so a clip never starts over another, whichever clip is
        // sounding.
        return mediaPlayerFail.isPlaying() || mediaPlayerSuccess.isPlaying() || mediaPlayerRepeat.isPlaying();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Starts at most one waiting clip per finished clip; the started clip's own completion
        // then pulls the next one, draining the queue in order.
        if (queue.size() > 0) {
            queue.poll().start();
        }
    }
}
