/*
 * Collects scanned products into a list and moves them all to one chosen storage position in a
 * single server request. Bar codes arrive either from a hardware scan intent through
 * displayScanResult or from a scan activity result, and getProduct posts each one to the server.
 * The decoded product goes to mHandler as message 10000, or 20000 on any failure. mHandler adds
 * products to the list after rejecting repeated bar codes and products from another repository,
 * and stores the position that message 12000 carries. Saving needs a position and at least one
 * product; it joins their ids and closes the screen when the server answers with code 1. Three
 * media players give audible feedback, chained through a queue so sounds play one after another.
 */
package com.jalvito.qzlscan.activities.changepositon;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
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

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.adapter.ChangePositionProductAdapter;
import com.jalvito.qzlscan.base.BaseScanActivity;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.domain.RepositoryProduct;
import com.jalvito.qzlscan.result.JsonRequestResult;
import com.jalvito.qzlscan.utils.GlobleCache;
import com.jalvito.qzlscan.utils.HttpClientUtils;
import com.jalvito.qzlscan.utils.NetWorkUtils;
import com.jalvito.qzlscan.utils.StringUtils;
import com.jalvito.qzlscan.utils.UrlConstant;
import com.jalvito.qzlscan.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class BatchChangePositionActivity extends BaseScanActivity implements View.OnClickListener , MediaPlayer.OnCompletionListener {
    /**
     * Request code matched in onActivityResult; results for any other code start no lookup.
     */
    private static final int SCANNIN_GREQUEST_CODE = 4000;
    /**
     * Gate checked by displayScanResult; set back to true on every resume.
     */
    private boolean isScanActive = true;
    /**
     * Set in onDestroy before the players are released, so handleMessage stops touching them.
     */
    private boolean playersReleased = false;
    /**
     * Name shown in the title after 当前库位; replaced by each message 12000.
     */
    private String currPositionName = "";
    /**
     * Message code for the toast that reports the repository switch.
     */
    private static final int SHOW_REPOSITORY = 1;
    private ListView lv_product;
    /**
     * Products scanned so far; the adapter renders this same list, so every change needs
     * notifyDataSetChanged.
     */
    private List<RepositoryProduct> repositoryProductList = new ArrayList<>();
    private ChangePositionProductAdapter changePositionProductAdapter;

    private TextView tv_titilebar_right;
    private ImageView im_titilebar_right;
    private LinearLayout ll_titilebar_back;
    private TextView common_header_title;
    private LinearLayout ll_titilebar_button;
    private RelativeLayout rl_common_header_title_bar;
    private ProgressDialog progressDialog;//加载
    private TextView save_change;
    private TextView scan_batch_change_product;
    /**
     * Target position id as a decimal string, taken from msg.arg1 of message 12000; while empty or
     * null, saving is refused.
     */
    private String repositoryPositionId ;
    /**
     * Comma-joined product ids, rebuilt in vailData just before the confirm dialog and sent by
     * saveChangeRepositoryPosition.
     */
    private String repositoryProductIds ="";

    /**
     * Feedback players created in initView and released in onDestroy; all three report completion
     * to this activity.
     */
    MediaPlayer mediaPlayerSuccess;
    MediaPlayer mediaPlayerRepeat;
    MediaPlayer mediaPlayerFail;
    /**
     * Players waiting because another one was playing; onCompletion starts them in first-in,
     * first-out order.
     */
    Queue queue = new LinkedList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_change_position);
        // Title bar is set up first; initView then binds the list, buttons and media players.
        initTitle();
        initView();
    }

    private void initTitle() {
        rl_common_header_title_bar = (RelativeLayout) findViewById(R.id.rl_common_header_title_bar);
        ll_titilebar_back = (LinearLayout) findViewById(R.id.ll_titilebar_back);
        common_header_title = (TextView) findViewById(R.id.common_header_title);
        ll_titilebar_button = (LinearLayout) findViewById(R.id.ll_titilebar_button);
        tv_titilebar_right = (TextView) findViewById(R.id.tv_titilebar_right);
        im_titilebar_right = (ImageView) findViewById(R.id.im_titilebar_right);
        // Right title text starts empty and later shows the current position and the scanned
        // count.
        tv_titilebar_right.setText("");
        tv_titilebar_right.setVisibility(View.VISIBLE);
        im_titilebar_right.setVisibility(View.GONE);
        im_titilebar_right.setImageDrawable(getResources().getDrawable(R.mipmap.change_repository));
        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.change_default));
        common_header_title.setText(getResources().getString(R.string.batch_change_position));
        ll_titilebar_button.setVisibility(View.VISIBLE);
        ll_titilebar_back.setOnClickListener(this);
        ll_titilebar_button.setOnClickListener(this);
    }

    private void initView() {
        // Players are created once here and reused for every scan; the completion listener on each
        // lets a queued sound start when the current one ends.
        mediaPlayerSuccess=MediaPlayer.create(this,R.raw.success);
        mediaPlayerRepeat=MediaPlayer.create(this,R.raw.repeat);
        mediaPlayerFail=MediaPlayer.create(this,R.raw.fail);

        mediaPlayerSuccess.setOnCompletionListener(this);
        mediaPlayerRepeat.setOnCompletionListener(this);
        mediaPlayerFail.setOnCompletionListener(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("产品信息下载中...");
        scan_batch_change_product = (TextView) findViewById(R.id.scan_batch_change_product);
        save_change =  (TextView)findViewById(R.id.save_change);
        lv_product = (ListView) findViewById(R.id.lv_product);
        changePositionProductAdapter = new ChangePositionProductAdapter(BatchChangePositionActivity.this,repositoryProductList);
        lv_product.setAdapter(changePositionProductAdapter);
        // Long press asks for confirmation, then removes the row at the index captured when the
        // press happened.
        lv_product.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(BatchChangePositionActivity.this);
                builder.setTitle("提示")
                        .setMessage("确认从列表移除改商品？")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        }).addAction(0, "确认", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Removes by index. The scanned count in the title is not refreshed here;
                        // it updates on the next scan or position choice.
                        repositoryProductList.remove(position);
                        changePositionProductAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                }).show();
                return false;
            }
        });
        scan_batch_change_product.setOnClickListener(this);
        save_change.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_titilebar_back://返回
                onBackPressed();
                break;
            case R.id.save_change:
                vailData();
                break;
            case R.id.scan_batch_change_product:
                // mHandler is passed in; its 12000 case is where a chosen position name and id are
                // stored.
                selectRepositoryPosition(mHandler, BatchChangePositionActivity.this);
                break;
        }
    }

    /**
     * 校验数据
     */
    private void vailData(){
        // Position is checked before the list, so with neither set the user is asked for a
        // position first.
        if(StringUtils.isEmpty(repositoryPositionId)){
            forToast("请选择库位");
            return;
        }
        if(repositoryProductList!=null&&repositoryProductList.size()>0){
            // Rebuilt from scratch on every save attempt, so rows removed by long press drop out.
            repositoryProductIds = "";
            for(RepositoryProduct rp:repositoryProductList){
                repositoryProductIds= repositoryProductIds+rp.getRepositoryProductId()+",";
            }
            // Cuts the trailing comma. Example: ids 5, 8 and 12 build "5,8,12," and become
            // "5,8,12".
            repositoryProductIds = repositoryProductIds.substring(0,repositoryProductIds.length()-1);
            final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(BatchChangePositionActivity.this);
            builder.setTitle("提示")
                    .setMessage("确认批量修改商品库位？")
                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    }).addAction(0, "确认", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    // Request runs only after the user confirms; on success the handler's 40000
                    // case closes the screen.
                    saveChangeRepositoryPosition(mHandler);
                    dialog.dismiss();
                }
            }).show();
        }else{
            forToast("请选择需要调整库位的商品");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning is re-enabled whenever the screen returns to the foreground.
        isScanActive = true;
    }

    @Override
    protected void onDestroy() {
        // Flag is set first, so any message that still reaches handleMessage returns before
        // touching a released player.
        playersReleased = true;
        // Drops every message still pending for this handler.
        mHandler.removeCallbacksAndMessages(null);
        // Emptied before release so onCompletion finds nothing to start.
        queue.clear();
        mediaPlayerSuccess.release();
        mediaPlayerRepeat.release();
        mediaPlayerFail.release();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A lookup starts only when the result extra holds text; resultCode is not checked.
        if (requestCode == SCANNIN_GREQUEST_CODE && data != null) {
            Bundle bundle = data.getExtras();
            if(bundle.containsKey("result")) {
                String result = bundle.getString("result");
                if(!StringUtils.isEmpty(result)){
                    getProduct(result);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void displayScanResult(Intent initiatingIntent, String howDataReceived) {
        // Scans delivered while isScanActive is false are dropped.
        if(isScanActive) {
            String decodedSource = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source));
            String decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data));
            // When no source extra is present, the data is read from the legacy key instead,
            // overwriting the value read above.
            if(decodedSource==null){
                decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data_legacy));
            }
            if (!StringUtils.isEmpty(decodedData)) {
                getProduct(decodedData);
            }
        }
    }

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Every message is ignored once the activity has been destroyed.
            if (playersReleased) return;
            switch (msg.what) {
                case 20000: //扫描失败
                    forToast("扫描失败，没有查询到商品，请重新扫描");
                    playFailVoice();
                    break;
                // Reads the product that getProduct attached to this message.
                case 10000: //扫描成功
                    RepositoryProduct repositoryProduct = (RepositoryProduct) msg.obj;
                    // Duplicates are found by comparing bar codes against every listed product.
                    boolean isScan = false;
                    if(repositoryProductList!=null&&repositoryProductList.size()>0){
                        for (RepositoryProduct r:repositoryProductList){
                            if(r.getBarCode().equals(repositoryProduct.getBarCode())){
                                isScan = true;
                                forToast("扫描失败，重复扫描");
                                playRepeatVoice();
                            }
                        }
                    }
                    if(!isScan){
                        // Product must belong to the repository held in GlobleCache; the ids are
                        // compared as strings.
                        if (GlobleCache.getInst().getCacheRepositoryId().equals(repositoryProduct.getRepositoryId().toString())) {
                            if(repositoryProduct.getRepositoryPositionId()!=null){
                                // The position object is looked up locally by position id and scm
                                // id and attached before the product is listed.
                                repositoryProduct.setRepositoryPosition(DBManager.getInstance(BatchChangePositionActivity.this).queryRepositoryPositionModel(repositoryProduct.getRepositoryPositionId().toString(), GlobleCache.getInst().getScmId()));
                            }
                            repositoryProductList.add(repositoryProduct);
                            // Points the adapter's list field at the same list before refreshing.
                            changePositionProductAdapter.repositoryProductList= repositoryProductList;
                            changePositionProductAdapter.notifyDataSetChanged();
                            // Example: position A1 with three products gives 当前库位：A1, a line
                            // break, then 已扫：3件.
                            tv_titilebar_right.setText("当前库位："+currPositionName);
                            if(repositoryProductList!=null) {
                                tv_titilebar_right.setText(tv_titilebar_right.getText()+"\r\n已扫："+repositoryProductList.size()+"件");
                            }
                            playSuccessVoice();
                        }else{
                            forToast("扫描失败，商品不属于当前仓库！");
                            playFailVoice();
                        }
                    }
                    break;
                case SHOW_REPOSITORY://仓库已切换
                    forToast("仓库已切换成：" + GlobleCache.getInst().getCacheRepositoryName());
                    break;
                case 12000://已选择库位
                    // Message 12000 carries the position name in obj and its numeric id in arg1.
                    currPositionName = msg.obj.toString();
                    tv_titilebar_right.setText("当前库位："+currPositionName);
                    if(repositoryProductList!=null) {
                        tv_titilebar_right.setText(tv_titilebar_right.getText()+"\r\n已扫："+repositoryProductList.size()+"件");
                    }
                    // Example: arg1 37 becomes the string "37".
                    repositoryPositionId = "" + msg.arg1;
                    break;
                case 40000: //修改成功
                    forToast("库位调整成功");
                    // Success closes the screen through onBackPressed.
                    BatchChangePositionActivity.this.onBackPressed();
                    break;
            }
        }
    };

    private void getProduct(String barcode) {
        // A new dialog is made per lookup. lookupDialog keeps this one, so its callback dismisses
        // the dialog it showed even if a later scan has replaced the field.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("产品信息下载中...");
        final ProgressDialog lookupDialog = progressDialog;
        // An empty bar code ends the lookup with no request and no message.
        if(StringUtils.isEmpty(barcode)){
            progressDialog.dismiss();
            return;
        }
        // Without network, 20000 is still sent so the user hears the fail sound.
        if(NetWorkUtils.isNetWork(BatchChangePositionActivity.this)){
            HttpClientUtils httpClientUtils = new HttpClientUtils();
            try {
                Map<String,String> map = new HashMap<String, String>();
                map.put("barCode",barcode);
                String url = UrlUtils.getFullUrl(UrlConstant.url_select_product_by_bar_code);
                // Starts the request, then shows the dialog. If either throws, the dialog is
                // dismissed and a connection-error toast shows, but the callback below is still
                // registered.
                httpClientUtils.postRequest(url,map);
                progressDialog.show();
            }catch (Exception e){
                progressDialog.dismiss();
                Toast.makeText(BatchChangePositionActivity.this,R.string.server_connect_error,Toast.LENGTH_SHORT).show();
            }

            httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String data) {
                    // A null response only dismisses the dialog and shows a toast; no 20000 is
                    // sent, so no fail sound plays.
                    if (data == null) {
                        lookupDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                        return;
                    }
                    try {
                        JsonRequestResult jsonRequestResult = JsonRequestResult.toJsonRequestResult(data);
                        // Only code 1 with a non-null obj counts as found. Anything else sends 20000.
                        if (jsonRequestResult.getCode() == 1 && jsonRequestResult.getObj() != null) {
                            lookupDialog.dismiss();
                            // The product is handed to the handler rather than added here; the
                            // duplicate and repository checks happen there.
                            mHandler.obtainMessage(10000, jsonRequestResult.getResultObjBean(RepositoryProduct.class)).sendToTarget();
                        }else {
                            mHandler.sendEmptyMessage(20000);
                            forToast(jsonRequestResult.getMsg());
                        }
                        lookupDialog.dismiss();
                    } catch (Exception e) {
                        // A parse error also counts as a failed scan and plays the fail sound.
                        mHandler.sendEmptyMessage(20000);
                        lookupDialog.dismiss();
                        forToast(R.string.json_parser_failed);
                    }

                }
            });
        }else{
            mHandler.sendEmptyMessage(20000);
            forToast(R.string.network_not_connected);
        }
    }

    /**
     * Sends the ids joined in vailData and the chosen position id; it relies on vailData having
     * set both.
     */
    private void saveChangeRepositoryPosition(final Handler handler) {
        if(NetWorkUtils.isNetWork(BatchChangePositionActivity.this)){
            HttpClientUtils httpClientUtils = new HttpClientUtils();
            try {
                Map<String,String> map = new HashMap<String, String>();
                map.put("repositoryProductIds",repositoryProductIds);
                map.put("repositoryPositionId",repositoryPositionId);
                String url = UrlUtils.getFullUrl(UrlConstant.url_batch_change_position);
                httpClientUtils.postRequest(url,map);
                // Reuses the field dialog and changes its message from the download text.
                progressDialog.setMessage("保存数据中...");
                progressDialog.show();
            }catch (Exception e){
                progressDialog.dismiss();
                Toast.makeText(BatchChangePositionActivity.this,R.string.server_connect_error,Toast.LENGTH_SHORT).show();
            }

            httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String data) {
                    if (data == null) {
                        // Dismisses whatever dialog the field holds when the response arrives.
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                        return;
                    }
                    try {
                        JsonRequestResult jsonRequestResult = JsonRequestResult.toJsonRequestResult(data);
                        // Only code 1 counts as saved; any other code shows the server's message
                        // and keeps the screen open.
                        if (jsonRequestResult.getCode() == 1) {//保存成功
                            handler.sendEmptyMessage(40000);
                        }else {
                            forToast(jsonRequestResult.getMsg());
                        }
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        forToast(R.string.json_parser_failed);
                    }

                }
            });
        }else{
            forToast(R.string.network_not_connected);
        }
    }

    /**
     * 播放声音
     */
    public void playSuccessVoice(){
        // If any player is busy, this sound waits in the queue; otherwise it starts at once.
        // Example: success is playing when a repeat scan arrives, so the repeat sound plays after
        // success ends.
        if(isPlaying()){
            queue.offer(mediaPlayerSuccess);
        }else{
            mediaPlayerSuccess.start();
        }
    }

    /**
     * 播放重复声音
     */
    public void playRepeatVoice(){
        if(isPlaying()){
            queue.offer(mediaPlayerRepeat);
        }else{
            mediaPlayerRepeat.start();
        }
    }

    /**
     * 播放失败声音
     */
    public void playFailVoice(){
        if(isPlaying()){
            queue.offer(mediaPlayerFail);
        }else{
            mediaPlayerFail.start();
        }
    }

    /**
     * 判断是否有播放音乐
     * @return
     */
    public boolean isPlaying(){
        // True when any one of the three players is playing.
        return               mediaPlayerFail.isPlaying()
                ||mediaPlayerSuccess.isPlaying()
                ||mediaPlayerRepeat.isPlaying();
    }

    /**
     * 监听声播放完成
     * @param mp
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Starts the next queued player, if any. The queue holds players, not requests, so the
        // same player may appear in it more than once.
        if(queue.size()>0){
            ((MediaPlayer) queue.poll()).start();
        }

    }
}
