/*
 * Checks one scanned barcode against the locally stored details of a single in-repository bill and
 * shows its product data. The user can then attach a factory barcode and a storage position before
 * the scan is committed. showScanResult looks up the detail row and then its item row through
 * DBManager and keeps both as the current scan. saveScanResult writes that scan back, raises
 * currCount and moves the bill to state 2 or 3. Scanner results arrive in displayScanResult, which
 * acts according to scanType as set by the buttons. Sound cues are queued so that one plays after
 * another.
 */
package com.jalvito.qzlscan.activities.inrepository;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.base.BaseScanActivity;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryPositionModel;
import com.jalvito.qzlscan.models.enums.EnumQueryType;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemDetailModel;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemModel;
import com.jalvito.qzlscan.utils.GlobleCache;
import com.jalvito.qzlscan.utils.StringUtils;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 入库单扫码结果：核对扫到的条码是否在本入库单中，记下库位和原厂条码，可继续扫码。
 * A scan is recorded when the next product is scanned, on save-and-exit and on back.
 */
public class InScanResultActivity extends BaseScanActivity implements View.OnClickListener, MediaPlayer.OnCompletionListener {
    private RelativeLayout rl_common_header_title_bar;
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
    private TextView tv_original_barcode;
    private TextView tv_total_count;
    private TextView tv_curr_count;

    /**
     * Barcode handed in by the detail screen; it is shown once from onCreate, and later scans pass
     * their own code to showScanResult.
     */
    private String bar_code;
    /**
     * Compared with the item's repositoryBillId so that barcodes belonging to other bills are
     * rejected.
     */
    private String repositoryBillId;
    private int scanTotal; //入库单条码总数
    private int currCount; //已扫码条码数
    /**
     * 当前扫码的用途(1:扫商品, 2:扫原厂条码, 3:扫库位)
     */
    private int scanType = 1;
    /**
     * Passed as the type argument to every DBManager call in this screen.
     */
    private final String billType = EnumQueryType.in_repository_bill.getVal() + "";

    /**
     * The current scan: both stay null after a failed scan, which makes saving, position picking
     * and factory or position scans do nothing.
     */
    RpositoryBillItemModel itemModel = null;
    RpositoryBillItemDetailModel detialModel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_scan_result);
        rl_common_header_title_bar = (RelativeLayout) findViewById(R.id.rl_common_header_title_bar);
        common_header_title = (TextView) findViewById(R.id.common_header_title);
        // No back bar: the user leaves by the back key or by save-and-exit, which both save.
        findViewById(R.id.ll_titilebar_back).setVisibility(View.GONE);
        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.in_scan_default));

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
        tv_original_barcode = (TextView) findViewById(R.id.tv_original_barcode);
        tv_total_count = (TextView) findViewById(R.id.tv_total_count);
        tv_curr_count = (TextView) findViewById(R.id.tv_curr_count);
        findViewById(R.id.tv_continue_scan_product).setOnClickListener(this);
        findViewById(R.id.tv_show_detail).setOnClickListener(this);
        findViewById(R.id.tv_save_and_exit).setOnClickListener(this);
        findViewById(R.id.tv_select_change_position).setOnClickListener(this);
        findViewById(R.id.tv_scan_position_barcode).setOnClickListener(this);
        findViewById(R.id.tv_scan_original_barcode).setOnClickListener(this);

        bar_code = getIntent().getStringExtra("bar_code");
        repositoryBillId = getIntent().getStringExtra("repositoryBillId");
        // Both counts default to 0 when the extras are missing.
        scanTotal = getIntent().getIntExtra("scanTotal", 0);
        currCount = getIntent().getIntExtra("currCount", 0);

        // Created once and released in onDestroy; each player reports to onCompletion so that the
        // next queued cue can start.
        mediaPlayerSuccess = MediaPlayer.create(this, R.raw.success);
        mediaPlayerRepeat = MediaPlayer.create(this, R.raw.repeat);
        mediaPlayerFail = MediaPlayer.create(this, R.raw.fail);
        mediaPlayerSuccess.setOnCompletionListener(this);
        mediaPlayerRepeat.setOnCompletionListener(this);
        mediaPlayerFail.setOnCompletionListener(this);

        // The barcode that opened this screen is checked at once, with no extra trigger press.
        showScanResult(bar_code);
    }

    private void showScanResult(String bar_code) {
        tv_total_count.setText("共   " + scanTotal + "   件   ");
        // Reset first so that an item left over from the previous scan cannot pass the bill check
        // when the detail lookup finds nothing.
        itemModel = null;
        detialModel = DBManager.getInstance(this).queryInBillItmeDetail(bar_code, billType);
        // A detail without an item id leaves itemModel null, which the next check treats as a
        // failed scan.
        if (detialModel != null && detialModel.repositoryBillItemId != null) {
            itemModel = DBManager.getInstance(this).queryInBillItem(detialModel.repositoryBillItemId.toString(), billType);
        }
        // The barcode must be one of this bill's details; the bill's other barcodes may sit in other in bills.
        if (itemModel == null || !repositoryBillId.equals(itemModel.repositoryBillId.toString())) {
            itemModel = null;
            detialModel = null;
            ll_scan_fail.setVisibility(View.VISIBLE);
            ll_scan_success.setVisibility(View.GONE);
            common_header_title.setText("单据扫码失败");
            forToast("扫码失败，条码不在本入库单中：" + bar_code);
            playFailVoice();
            return;
        }
        // The count previews this scan: it is raised only when saveScanResult records it.
        if (detialModel.state == 0) {
            tv_curr_count.setText("第   " + (currCount + 1) + "   件");
            forToast("扫码成功，条码号：" + bar_code);
            playSuccessVoice();
        } else {
            tv_curr_count.setText("第   " + currCount + "   件");
            forToast("重复扫码，条码号：" + bar_code);
            playRepeatVoice();
        }
        ll_scan_fail.setVisibility(View.GONE);
        ll_scan_success.setVisibility(View.VISIBLE);
        common_header_title.setText(getResources().getString(R.string.in_bill_scan_success));
        tv_product_bar_code.setText(detialModel.barCode);
        tv_ling_amount.setText(detialModel.amountLing + "");
        tv_weight_ton.setText(detialModel.amountWeight + "吨");
        // "--" stands in when no position name is stored.
        tv_position.setText(StringUtils.isEmpty(detialModel.repositoryPositionName) ? "--" : detialModel.repositoryPositionName);
        tv_original_barcode.setText(detialModel.barCodeFactory);
        tv_product_simple_code.setText(itemModel.productSku);
        tv_product_name.setText(itemModel.productName);
        tv_factory_name.setText(itemModel.factoryName);
        tv_brand_name.setText(itemModel.brandName);
        tv_gram_weight.setText(itemModel.gramWeight + "");
        tv_specification.setText(itemModel.specification);
        tv_grade.setText(itemModel.grade);
    }

    /**
     * 保存当前扫码：条码记为已扫（带库位和原厂条码），明细已扫数加一，单据记为扫码中或已扫码
     */
    private void saveScanResult() {
        // Only an unsaved scan (state 0) is written, so a repeated barcode or a second save cannot
        // raise the count twice.
        if (detialModel == null || detialModel.state != 0) {
            return;
        }
        // The position id may be null when no position has been set; it is passed on as null.
        String positionId = detialModel.repositoryPositionId == null ? null : detialModel.repositoryPositionId.toString();
        // The counters and the bill state change only when the detail update reports success.
        if (DBManager.getInstance(this).updateBillItemDetailState(detialModel.repositoryBillItemDetailId.toString(), billType,
                "1", positionId, detialModel.repositoryPositionName, detialModel.barCodeFactory)) {
            // Marked in memory as well, so that the later save on back or on the next product scan
            // skips it.
            detialModel.state = 1;
            currCount++;
            DBManager.getInstance(this).updateBillItemState(itemModel.repositoryBillItemId.toString(), "1", billType);
            // The bill becomes 3 once every barcode is counted, otherwise 2. With scanTotal 10,
            // raising currCount from 9 to 10 gives "3"; raising it from 4 to 5 gives "2".
            DBManager.getInstance(this).updateBillState(repositoryBillId, currCount >= scanTotal ? "3" : "2", billType);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_continue_scan_product:
                softScan(1);
                break;
            case R.id.tv_scan_original_barcode:
                softScan(2);
                break;
            case R.id.tv_scan_position_barcode:
                softScan(3);
                break;
            // The picker is offered only while a valid scan is shown; its answer comes back
            // through mHandler.
            case R.id.tv_select_change_position:
                if (detialModel != null) {
                    selectRepositoryPosition(mHandler, this);
                }
                break;
            case R.id.tv_show_detail:
                // Saved before the detail screen opens, so that screen reads this scan as done.
                saveScanResult();
                Intent intent = new Intent(this, InRepositoryDetailActivity.class);
                intent.putExtra("repositoryBillId", repositoryBillId);
                intent.putExtra("openType", "showDetail");
                startActivityForResult(intent, 11);
                break;
            case R.id.tv_save_and_exit:
                // Goes through onBackPressed so that exiting also saves.
                onBackPressed();
                break;
        }
    }

    private void softScan(int type) {
        // Set before scanning starts so that displayScanResult knows what the next code is for;
        // the scanner is started 250 ms later.
        scanType = type;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startSoftScan(InScanResultActivity.this);
            }
        }, 250);
    }

    @Override
    public void onBackPressed() {
        // Saving comes before super, so leaving by the back key commits the shown scan.
        saveScanResult();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Pending cues are dropped before the players they refer to are released.
        queue.clear();
        mediaPlayerSuccess.release();
        mediaPlayerRepeat.release();
        mediaPlayerFail.release();
        super.onDestroy();
    }

    @Override
    public void displayScanResult(Intent initiatingIntent, String howDataReceived) {
        String decodedSource = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source));
        String result = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data));
        // When the source extra is missing, the data is read from the legacy data key instead.
        if (decodedSource == null) {
            result = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data_legacy));
        }
        if (StringUtils.isEmpty(result)) {
            return;
        }
        if (scanType == 1) {
            // The previous scan is saved before the new barcode replaces it.
            saveScanResult();
            showScanResult(result);
        } else if (detialModel != null && scanType == 2) {
            // Held in memory only; saveScanResult writes it with the rest of the scan.
            detialModel.barCodeFactory = result;
            tv_original_barcode.setText(result);
        } else if (detialModel != null && scanType == 3) {
            // The scanned code is looked up among the positions of the current scm id; an unknown
            // code shows a toast and leaves the position as it was.
            SimpleRepositoryPositionModel model = DBManager.getInstance(this).queryRepositoryPositionModelByCode(result, GlobleCache.getInst().getScmId());
            if (model != null) {
                setPosition(model.getRepositoryPositionId(), model.getName());
            } else {
                forToast("库位不存在：" + result);
            }
        }
        // 原厂条码、库位只扫一次, the trigger then scans products again
        scanType = 1;
    }

    /**
     * Changes only the in-memory detail and the view; the position reaches the database on the
     * next save.
     */
    private void setPosition(Integer positionId, String positionName) {
        detialModel.repositoryPositionId = positionId;
        detialModel.repositoryPositionName = positionName;
        tv_position.setText(positionName);
    }

    /**
     * Receives the picker's choice: arg1 carries the position id and obj the name. Nothing happens
     * when no scan is shown.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SELECT_REPOSITORY_POSITION && detialModel != null) {
                setPosition(msg.arg1, msg.obj.toString());
            }
        }
    };

    MediaPlayer mediaPlayerSuccess, mediaPlayerRepeat, mediaPlayerFail;
    /**
     * Cues waiting for the one now playing; onCompletion starts them in order.
     */
    Queue<MediaPlayer> queue = new LinkedList<>();

    /**
     * Any cue already playing makes this one wait in the queue. For example, a fail cue still
     * sounding followed by a success puts the success in the queue, and it starts when the fail
     * cue completes.
     */
    public void playSuccessVoice() {
        if (isPlaying()) queue.offer(mediaPlayerSuccess);
        else mediaPlayerSuccess.start();
    }

    public void playRepeatVoice() {
        if (isPlaying()) queue.offer(mediaPlayerRepeat);
        else mediaPlayerRepeat.start();
    }

    public void playFailVoice() {
        if (isPlaying()) queue.offer(mediaPlayerFail);
        else mediaPlayerFail.start();
    }

    public boolean isPlaying() {
        return mediaPlayerFail.isPlaying() || mediaPlayerSuccess.isPlaying() || mediaPlayerRepeat.isPlaying();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (queue.size() > 0) {
            queue.poll().start();
        }
    }
}
