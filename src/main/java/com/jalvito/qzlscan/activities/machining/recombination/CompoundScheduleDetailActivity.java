/*
 * Shows the details of one compound schedule, whose id comes from the launching intent, and lets
 * the operator scan barcodes into it, delete scanned details, edit the remark and save. Each
 * resume runs a chain: fetch the cutting groups, then on that reply fetch the schedule detail,
 * then render it in the GET_SCHEDULE_SUCCESS branch of mHandler. Every server reply is handled by
 * sending a message code to mHandler, and the handler does the dialogs, the reloads and the view
 * rebuild. A successful scan, a deletion or a group fetch ends in a fresh detail fetch, while a
 * successful save closes the screen. Scan feedback sounds go through a small queue, so a sound
 * asked for while another is playing waits for it to finish.
 */
package com.jalvito.qzlscan.activities.machining.recombination;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.activities.machining.ScheduleReceiveQueryProductActivity;
import com.jalvito.qzlscan.adapter.machining.CompoundRawMaterialAdapter;
import com.jalvito.qzlscan.adapter.machining.CompoundScheduleMaterialAdapter;
import com.jalvito.qzlscan.base.BaseScanActivity;
import com.jalvito.qzlscan.models.domain.RepositoryCompoundSchedule;
import com.jalvito.qzlscan.models.domain.RepositoryCompoundScheduleDetail;
import com.jalvito.qzlscan.models.domain.RepositoryCuttingCompound;
import com.jalvito.qzlscan.models.domain.RepositoryCuttingCompoundRawMaterial;
import com.jalvito.qzlscan.models.domain.RepositoryCuttingGroup;
import com.jalvito.qzlscan.models.domain.RepositoryProduct;
import com.jalvito.qzlscan.result.JsonRequestResult;
import com.jalvito.qzlscan.utils.AppUtils;
import com.jalvito.qzlscan.utils.HttpClientUtils;
import com.jalvito.qzlscan.utils.NetWorkUtils;
import com.jalvito.qzlscan.utils.StringUtils;
import com.jalvito.qzlscan.utils.UrlConstant;
import com.jalvito.qzlscan.utils.UrlUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Acts as the click listener for the title bar back button, the title bar scan button and the save
 * button, and as the completion listener for the three feedback sound players.
 */
public class CompoundScheduleDetailActivity extends BaseScanActivity implements View.OnClickListener ,MediaPlayer.OnCompletionListener{

    /**
     * Set to this activity in onCreate and used as the Context for some of the views built at
     * render time.
     */
    private Context mContent;
    private ProgressDialog progressDialog;
    private RelativeLayout rl_common_header_title_bar;
    private LinearLayout ll_titilebar_back;
    private TextView common_header_title;
    private LinearLayout ll_titilebar_button;
    private TextView tv_titilebar_right;
    private ImageView im_titilebar_right;
    private TextView tv_state;
    private TextView tv_is_top;
    private TextView tv_receive_state;
    private TextView tv_datetime;
    private TextView tv_schedule_no;
    private TextView tv_ton;
    private EditText et_remark;
    private TextView tv_save;
    /**
     * Stays -1 until initTitle reads the intent extra, and stays -1 when the extra is absent;
     * every request sends it as a decimal string.
     */
    private Integer repositoryCompoundScheduleId = -1;
    /**
     * Null until the first successful detail reply. The render branch skips all work while it is
     * null, and the raw-material item click reads its id.
     */
    private RepositoryCompoundSchedule compoundSchedule;
    /**
     * Shows the raw-material rows. It is built over compoundRawMaterialList and refreshed through
     * updateDataSet after each render.
     */
    private CompoundScheduleMaterialAdapter materialAdapter;//原料信息
    /**
     * Shows the same raw-material list in the receive section. It also receives mHandler, so
     * messages can reach the handler from the adapter.
     */
    private CompoundRawMaterialAdapter rawMaterialAdapter;//领料信息
    /**
     * Replaced on every group reply. The render branch searches it for the group whose title is
     * shown.
     */
    List<RepositoryCuttingGroup> cuttingGroups = new ArrayList<RepositoryCuttingGroup>();
    /**
     * Message codes for mHandler; each value must stay distinct, because the switch picks its
     * branch by msg.what alone.
     */
    private final int GET_SCHEDULE_SUCCESS = 10000;
    private final int GET_GROUP_SUCCESS = 20000;
    /**
     * A successful scan only triggers a reload, as do GET_GROUP_SUCCESS and DEL_DETAIL_SUCCESS.
     */
    private final int GET_SCAN_SUCCESS = 30000;

    /**
     * Asks for a deletion confirmation; the handler expects msg.obj to be a
     * RepositoryCompoundScheduleDetail.
     */
    private final int DEL_DETAIL_OPT = 40000;
    private final int DEL_DETAIL_SUCCESS = 50000;
    private final int SAVE_RESULT_SUCCESS = 60000;

    private RecyclerView recyclerView;
    private RecyclerView rv_material_receive;
    LinearLayout ll_cutting_add;

    /**
     * A hidden input kept free of the soft keyboard; it is focused again on every touch and after
     * each scan.
     */
    private EditText tv_hide_bar;
    /**
     * Players waiting for their turn; onCompletion starts the head of the queue once the current
     * sound ends.
     */
    Queue<MediaPlayer> queue = new LinkedList<>();
    MediaPlayer mediaPlayerSuccess;
    MediaPlayer mediaPlayerRepeat;
    MediaPlayer mediaPlayerFail;
    /**
     * Replaced by the list in the detail reply's sum field whenever that field is present.
     * Otherwise it keeps its previous content.
     */
    private List<RepositoryCuttingCompoundRawMaterial> compoundRawMaterialList = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case GET_SCHEDULE_SUCCESS:{
                    // Nothing is rendered until a detail reply has produced a schedule.
                    if(null != compoundSchedule){
                        // Looks for the group of type 7 whose id equals the schedule's groupId7.
                        // If several match, the last one in the list wins.
                        RepositoryCuttingGroup group = null;
                        if(null != cuttingGroups){
                            for(RepositoryCuttingGroup gp : cuttingGroups){
                                if(gp.getType() == 7){
                                    if (compoundSchedule.getGroupId7().equals(gp.getRepositoryCuttingGroupId())){
                                        group = gp;
                                    }
                                }
                            }
                        }
                        // The title becomes "groupName/scheduleNo" only when a group matched.
                        // Otherwise it keeps the fixed title set in initTitle.
                        if(null != group ){
                            common_header_title.setText(group.getName() + "/" +compoundSchedule.getRepositoryCompoundScheduleNo());
                        }

                        // State codes 1 to 4 each show their own status label. Any other value,
                        // for example 0, hides the label.
                        if(compoundSchedule.getScheduleState().equals(1)){
                            tv_state.setVisibility(View.VISIBLE);
                            tv_state.setText("已排单");
                        }else if(compoundSchedule.getScheduleState().equals(2)){
                            tv_state.setVisibility(View.VISIBLE);
                            tv_state.setText("已完成");
                        }else if(compoundSchedule.getScheduleState().equals(3)){
                            tv_state.setVisibility(View.VISIBLE);
                            tv_state.setText("已撤销");
                        }else if(compoundSchedule.getScheduleState().equals(4)){
                            tv_state.setVisibility(View.VISIBLE);
                            tv_state.setText("加工中");
                        }else{
                            tv_state.setVisibility(View.GONE);
                        }

                        tv_datetime.setText(AppUtils.myDateFormat(compoundSchedule.getCreateDate(), "yyyy-MM-dd HH:mm"));
                        tv_schedule_no.setText(compoundSchedule.getRepositoryCompoundScheduleNo());

                        // The ton figure goes through AppUtils.formatDouble and then gets the unit
                        // suffix appended.
                        tv_ton.setText(AppUtils.formatDouble(compoundSchedule.getOldTon()) + "吨");

                        // Checks for null before unboxing, so a missing isTop flag hides the tag
                        // instead of failing.
                        if(null != compoundSchedule.getIsTop() && compoundSchedule.getIsTop()){
                            tv_is_top.setVisibility(View.VISIBLE);
                        }else{
                            tv_is_top.setVisibility(View.GONE);
                        }

                        // The receive tag is shown only for a receiver id above zero; null or 0
                        // hides it.
                        if(null != compoundSchedule.getReceiveMemberId() && compoundSchedule.getReceiveMemberId().compareTo(0) > 0){
                            tv_receive_state.setVisibility(View.VISIBLE);
                        }else{
                            tv_receive_state.setVisibility(View.GONE);
                        }
                        et_remark.setText(compoundSchedule.getComment());
                        // Every render rebuilds this container from scratch. Clearing it first
                        // stops reloads, such as the one after each scan, from stacking duplicate
                        // rows.
                        ll_cutting_add.removeAllViews();
                        if(null != compoundSchedule.getRepositoryCuttingCompoundList()){
                            // Each compound adds three rows: a header with the customer name and
                            // the compound number, a product line with its quantity and meter
                            // length, and the old-product info in orangered.
                            for(RepositoryCuttingCompound compound : compoundSchedule.getRepositoryCuttingCompoundList()){
                                LinearLayout ll = new LinearLayout(CompoundScheduleDetailActivity.this);
                                ll.setOrientation(LinearLayout.HORIZONTAL);
                                ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                                TextView textView = new TextView(CompoundScheduleDetailActivity.this);
                                textView.setText("客户："+ compound.getRelativeCompanyName());
                                textView.setTextSize(14f);
                                textView.setTextColor(getResources().getColor(R.color.light_blue_A500));
                                // Width 0 with weight 1 makes the customer text fill the spare
                                // width, which leaves the compound number at the right end.
                                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0,  LinearLayout.LayoutParams.WRAP_CONTENT);
                                textParams.weight = 1;
                                textView.setLayoutParams(textParams);

                                TextView textView2 = new TextView(CompoundScheduleDetailActivity.this);
                                textView2.setText(compound.getRepositoryCuttingCompoundNo());
                                textView2.setTextSize(14f);

                                LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                textViewParams.gravity = Gravity.END;
                                textView2.setLayoutParams(textViewParams);

                                ll.addView(textView);
                                ll.addView(textView2);
                                ll_cutting_add.addView(ll);

                                LinearLayout ll_mx = new LinearLayout(mContent);
                                ll_mx.setOrientation(LinearLayout.HORIZONTAL);
                                ll_mx.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                                TextView textView_mx = new TextView(mContent);
                                textView_mx.setText(compound.getProductName() + " " + compound.getGramWeight() + "g " + compound.getSpecification());
                                textView_mx.setTextSize(14f);
                                // Uses the same zero-width, weight-1 layout as the header row, so
                                // the quantity and meters text sits at the right.
                                LinearLayout.LayoutParams textParams_mx = new LinearLayout.LayoutParams(0,  LinearLayout.LayoutParams.WRAP_CONTENT);
                                textParams_mx.weight = 1;
                                textView_mx.setLayoutParams(textParams_mx);

                                TextView textView2_mx = new TextView(mContent);
                                textView2_mx.setText(AppUtils.formatCount(compound.getQuantity()) + "张/" + AppUtils.formatCount(compound.getMeterLength()) +"米");
                                textView2_mx.setTextSize(14f);

                                textView2.setLayoutParams(textViewParams);

                                ll_mx.addView(textView_mx);
                                ll_mx.addView(textView2_mx);
                                ll_cutting_add.addView(ll_mx);

                                TextView textView_extra = new TextView(mContent);
                                textView_extra.setText(compound.getOldProductInfo());
                                textView_extra.setTextSize(14f);
                                textView_extra.setTextColor(mContent.getResources().getColor(R.color.orangered));
                                textView_extra.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                ll_cutting_add.addView(textView_extra);
                            }
                        }

                        if(null != compoundSchedule.getExtraJson()){
                            JSONObject json = JSON.parseObject(compoundSchedule.getExtraJson());
                            if(json.containsKey("oldProductList")){
                                List<RepositoryProduct> addScheduleList =JSON.parseArray(json.getString("oldProductList"),RepositoryProduct.class);
                                if(null != addScheduleList){
                                    for(RepositoryProduct repositoryProduct : addScheduleList){

                                    }
                                }
                            }
                        }
                        // The detail reply may have replaced compoundRawMaterialList with a new
                        // list, so the current list is handed to both adapters here.
                        materialAdapter.updateDataSet(compoundRawMaterialList);
                        rawMaterialAdapter.updateDataSet(compoundRawMaterialList);
                    }
                    break;
                }
                // The detail fetch starts only after the groups have arrived, so the title lookup
                // in the render branch has groups to search.
                case GET_GROUP_SUCCESS:{
                    getScheduleDetail();
                    break;
                }
                case GET_SCAN_SUCCESS:{
                    getScheduleDetail();
                    break;
                }
                // A null msg.obj is ignored. Otherwise the barcode is shown in a confirm dialog,
                // and only the confirm button calls delDetail.
                case DEL_DETAIL_OPT:{
                    if(null != msg.obj){
                        RepositoryCompoundScheduleDetail detail = (RepositoryCompoundScheduleDetail) msg.obj;
                        new AlertDialog.Builder(CompoundScheduleDetailActivity.this)
                                .setTitle("提示")
                                .setMessage("您确定要删除这个" + detail.getBarCode() + "条码吗？")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        delDetail(detail);
                                    }
                                }).create().show();
                    }

                    break;
                }
                case DEL_DETAIL_SUCCESS:{
                    getScheduleDetail();
                    break;
                }
                // A confirmed save that the server accepts leaves the screen through the normal
                // back handling.
                case SAVE_RESULT_SUCCESS:{
                    onBackPressed();
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views and the schedule id are set up here, but data loading happens in onResume,
        // which runs after onCreate.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compound_schedule_detail);
        mContent = this;
        initTitle();
        initView();
    }

    private void initTitle(){
        rl_common_header_title_bar = findViewById(R.id.rl_common_header_title_bar);
        ll_titilebar_back = findViewById(R.id.ll_titilebar_back);
        common_header_title = findViewById(R.id.common_header_title);
        ll_titilebar_button = findViewById(R.id.ll_titilebar_button);
        tv_titilebar_right = findViewById(R.id.tv_titilebar_right);
        im_titilebar_right = findViewById(R.id.im_titilebar_right);
        // The right-hand title button shows a scan icon; tapping it starts a software scan.
        im_titilebar_right.setImageResource(R.mipmap.scan_in);
        ll_titilebar_button.setVisibility(View.VISIBLE);

        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.machining_default));
        common_header_title.setText("复合排单详情");
        // The id must be read here, in onCreate, because the fetch chain started in onResume sends
        // it.
        repositoryCompoundScheduleId = getIntent().getIntExtra("repositoryCompoundScheduleId", -1);

        //标题按钮事件绑定
        ll_titilebar_back.setOnClickListener(this);
        ll_titilebar_button.setOnClickListener(this);
    }

    /**
     * Binds the views, builds the two raw-material lists over the shared list, turns off the soft
     * keyboard for the hidden input, and creates the three sound players.
     */
    private void initView(){

        // Shared by the detail fetch and the save request. It is shown after each request is
        // posted and dismissed when the reply comes back or fails.
        progressDialog =new  ProgressDialog(this);
        progressDialog.setMessage("复合排单详情下载中...");
        //关联控件
        tv_state = findViewById(R.id.tv_state);
        tv_is_top = findViewById(R.id.tv_is_top);
        tv_receive_state = findViewById(R.id.tv_receive_state);
        tv_datetime = findViewById(R.id.tv_datetime);
        tv_schedule_no = findViewById(R.id.tv_schedule_no);
        tv_ton = findViewById(R.id.tv_ton);
        ll_cutting_add = findViewById(R.id.ll_cutting_add);
        tv_hide_bar = findViewById(R.id.tv_hide_bar);

        et_remark = findViewById(R.id.et_remark);
        recyclerView = findViewById(R.id.recyclerView);
        rv_material_receive = findViewById(R.id.rv_material_receive);

        tv_save = findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);

        // Both adapters start on the same compoundRawMaterialList instance. Only the raw-material
        // adapter gets mHandler.
        materialAdapter = new CompoundScheduleMaterialAdapter(this, compoundRawMaterialList);
        rawMaterialAdapter = new CompoundRawMaterialAdapter(this, mHandler, compoundRawMaterialList);

        // Vertical scrolling is turned off for this list's own layout manager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(materialAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rv_material_receive.setLayoutManager(linearLayoutManager1);
        rv_material_receive.setAdapter(rawMaterialAdapter);

        // Opens the product query screen with a page tag, the old product id of the tapped row and
        // the schedule id. The schedule id comes from compoundSchedule, so it has to be loaded
        // first.
        rawMaterialAdapter.setOnItemClickListener(new CompoundRawMaterialAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("page", "scheduleFHDetail");
                bundle.putInt("oldProductId", compoundRawMaterialList.get(position).getOldProductId());
                bundle.putInt("repositoryCompoundScheduleId", compoundSchedule.getRepositoryCompoundScheduleId());
                jumpActivity(ScheduleReceiveQueryProductActivity.class, bundle);
            }
        });




        /**屏蔽输入法*/
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//隐藏输入法
        // Calls setShowSoftInputOnFocus(false) on the hidden input by reflection. If the lookup or
        // the call throws, the stack trace is printed and only the window flag above keeps the
        // keyboard hidden.
        try {
            Class<EditText> cls = EditText.class;
            Method setSoftInputShownOnFocus;
            setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                    boolean.class);
            setSoftInputShownOnFocus.setAccessible(true);
            setSoftInputShownOnFocus.invoke(tv_hide_bar, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The three players are created once and reused for every scan. Each one reports its
        // completion to this activity, which drives the sound queue.
        mediaPlayerSuccess = MediaPlayer.create(this,R.raw.success);
        mediaPlayerRepeat = MediaPlayer.create(this,R.raw.repeat);
        mediaPlayerFail = MediaPlayer.create(this,R.raw.fail);
        mediaPlayerSuccess.setOnCompletionListener(this);
        mediaPlayerRepeat.setOnCompletionListener(this);
        mediaPlayerFail.setOnCompletionListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        tv_hide_bar.requestFocus();
        tv_hide_bar.callOnClick();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_titilebar_back:{//标题返回按钮
                this.onBackPressed();
                break;
            }
            case R.id.ll_titilebar_button:{//标题按钮
                // The software scan starts 350 ms after the tap, through a Handler created on the
                // main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startSoftScan(CompoundScheduleDetailActivity.this);
                    }
                }, 350);
                break;
            }
            // Saving always needs a confirmation; only the confirm button sends the request.
            case R.id.tv_save:{
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("您确定要保存吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                saveSchedule();
                            }
                        }).create().show();
                break;
            }
            default:break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getGroupList();
    }

    @Override
    protected void onDestroy() {
        // Pending sounds are dropped before the players are released, because a released player
        // cannot be started again.
        queue.clear();
        mediaPlayerSuccess.release();
        mediaPlayerRepeat.release();
        mediaPlayerFail.release();
        super.onDestroy();
    }

    //获取详情
    private void getScheduleDetail(){
        if(NetWorkUtils.isNetWork(this)){
            HttpClientUtils httpUtils = new HttpClientUtils();
            try {
                Map<String, String> params = new HashMap<>();
                params.put("repositoryCompoundScheduleId", repositoryCompoundScheduleId + "");
                httpUtils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_compound_scheduleFHDetailJson), params);
                // The dialog is shown only after the request was posted. If posting throws, the
                // catch dismisses it and shows a connection error.
                progressDialog.show();
            }catch (Exception e){
                progressDialog.dismiss();
                Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }
            //设置监听
            httpUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String s) {
                    // A null body means no usable response: the dialog is closed and a connection
                    // error is shown.
                    if (s == null) {
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult result = JsonRequestResult.toJsonRequestResult(s);
                            // Both conditions are needed. For example, code 1 with a null obj
                            // takes the else branch and only shows the server message.
                            if (result.getCode() == 1 && null != result.getObj()) {
                                compoundSchedule = result.getResultObjBean(RepositoryCompoundSchedule.class);
                                // When sum is null, the previous raw-material list stays in place
                                // and is shown again by the render branch.
                                if(null != result.getSum()){
                                    compoundRawMaterialList = result.getResultSumList(RepositoryCuttingCompoundRawMaterial.class);
                                }
                                mHandler.sendEmptyMessage(GET_SCHEDULE_SUCCESS);
                                progressDialog.dismiss();
                            } else {
                                forToast(result.getMsg());
                            }
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            progressDialog.dismiss();
                            forToast(R.string.json_parser_failed);
                        }
                    }
                }
            });
        }else {
            forToast(R.string.network_not_connected);
        }
    }

    //获取分组
    private void getGroupList(){
        if(NetWorkUtils.isNetWork(this)){
            HttpClientUtils httpUtils = new HttpClientUtils();
            try {
                HashMap<String, String> params = new HashMap<>();
                httpUtils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_cuttingGroupListJson), params);
            }catch (Exception e){
                Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }
            //设置监听
            httpUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String s) {
                    if (s == null) {
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult result = JsonRequestResult.toJsonRequestResult(s);
                            if (result.getCode() == 1 && null != result.getObj()) {
                                cuttingGroups = result.getResultBeanList(RepositoryCuttingGroup.class);
                                mHandler.sendEmptyMessage(GET_GROUP_SUCCESS);
                            } else {
                                forToast(result.getMsg());
                            }
                        } catch (Exception e) {
                            forToast(R.string.json_parser_failed);
                        }
                    }
                }
            });
        }else {
            forToast(R.string.network_not_connected);
        }
    }

    /**
     * Sends the schedule id and the scanned code as "number". Only code 1 leads to a reload, and
     * any other code shows the server message. The success sound has already played before this
     * request.
     */
    private void getScheduleScan(String scanString){
        if(NetWorkUtils.isNetWork(this)){
            HttpClientUtils httpUtils = new HttpClientUtils();
            try {
                Map<String, String> params = new HashMap<>();
                params.put("repositoryCompoundScheduleId", repositoryCompoundScheduleId + "");
                params.put("number", scanString);
                httpUtils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_compound_scheduleFHDetailScanJson), params);
            }catch (Exception e){
                Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }
            //设置监听
            httpUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String s) {
                    if (s == null) {
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult result = JsonRequestResult.toJsonRequestResult(s);
                            if (result.getCode() == 1) {
                                mHandler.sendEmptyMessage(GET_SCAN_SUCCESS);
                            } else {
                                forToast(result.getMsg());
                            }
                        } catch (Exception e) {
                            forToast(R.string.json_parser_failed);
                        }
                    }
                }
            });
        }else {
            forToast(R.string.network_not_connected);
        }
    }

    //删除
    private void delDetail(RepositoryCompoundScheduleDetail detail){
        if(NetWorkUtils.isNetWork(this)){
            HttpClientUtils httpUtils = new HttpClientUtils();
            try {
                Map<String, String> params = new HashMap<>();
                params.put("repositoryCompoundScheduleDetailId", detail.getRepositoryCompoundScheduleDetailId() + "");
                params.put("repositoryCompoundScheduleId", repositoryCompoundScheduleId + "");
                httpUtils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_deleteRepositoryCompoundScheduleDetail), params);
            }catch (Exception e){
                Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }
            //设置监听
            httpUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String s) {
                    if (s == null) {
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult result = JsonRequestResult.toJsonRequestResult(s);
                            if (result.getCode() == 1) {
                                mHandler.sendEmptyMessage(DEL_DETAIL_SUCCESS);
                            } else {
                                forToast(result.getMsg());
                            }
                        } catch (Exception e) {
                            forToast(R.string.json_parser_failed);
                        }
                    }
                }
            });
        }else {
            forToast(R.string.network_not_connected);
        }
    }

    //保存
    private void saveSchedule(){
        if(NetWorkUtils.isNetWork(this)){
            HttpClientUtils httpUtils = new HttpClientUtils();
            try {
                Map<String, String> params = new HashMap<>();
                params.put("repositoryCompoundScheduleId", repositoryCompoundScheduleId + "");
                // The remark is read when the request is built, so the text sent is whatever the
                // input holds after the confirm dialog.
                params.put("comment", et_remark.getText().toString());
                httpUtils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_compound_repositoryCompoundScheduleSaveJson), params);
                progressDialog.show();
            }catch (Exception e){
                progressDialog.dismiss();
                Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }
            //设置监听
            httpUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String s) {
                    if (s == null) {
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult result = JsonRequestResult.toJsonRequestResult(s);
                            if (result.getCode() == 1) {
                                mHandler.sendEmptyMessage(SAVE_RESULT_SUCCESS);
                                progressDialog.dismiss();
                            } else {
                                forToast(result.getMsg());
                            }
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            progressDialog.dismiss();
                            forToast(R.string.json_parser_failed);
                        }
                    }
                }
            });
        }else {
            forToast(R.string.network_not_connected);
        }
    }

    /**
     * If any of the three players is busy, this sound is queued; otherwise it starts at once. For
     * example, a fail sound asked for during a success sound starts when the success sound
     * completes.
     */
    public void playSuccessVoice(){
        if(isPlaying()){
            queue.offer(mediaPlayerSuccess);
        }else{
            mediaPlayerSuccess.start();
        }
    }

    public void playRepeatVoice(){
        if(isPlaying()){
            queue.offer(mediaPlayerRepeat);
        }else{
            mediaPlayerRepeat.start();
        }
    }

    public void playFailVoice(){
        if(isPlaying()){
            queue.offer(mediaPlayerFail);
        }else{
            mediaPlayerFail.start();
        }
    }

    /**
     * True while any of the three players is playing. The play methods use this to choose between
     * starting a sound and queueing it.
     */
    public boolean isPlaying(){
        return mediaPlayerFail.isPlaying() || mediaPlayerSuccess.isPlaying() || mediaPlayerRepeat.isPlaying();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if(queue.size() > 0){
            queue.poll().start();
        }
    }

    @Override
    public void displayScanResult(Intent initiatingIntent, String howDataReceived) {
        String decodedSource = initiatingIntent.getStringExtra(this.getResources().getString(R.string.datawedge_intent_key_source));
        String decodedData = initiatingIntent.getStringExtra(this.getResources().getString(R.string.datawedge_intent_key_data));
        String decodedLabelType = initiatingIntent.getStringExtra(this.getResources().getString(R.string.datawedge_intent_key_label_type));

        if (null == decodedSource) {//兼容性处理
            decodedSource = initiatingIntent.getStringExtra(this.getResources().getString(R.string.datawedge_intent_key_source_legacy));
            decodedData = initiatingIntent.getStringExtra(this.getResources().getString(R.string.datawedge_intent_key_data_legacy));
            decodedLabelType = initiatingIntent.getStringExtra(this.getResources().getString(R.string.datawedge_intent_key_label_type_legacy));
        }

        // Only the decoded data is used. Empty data does nothing: no sound plays and no request is
        // sent.
        if (!StringUtils.isEmpty(decodedData)) {
            tv_hide_bar.requestFocus();
            // The success sound plays as soon as the code arrives, before the server has accepted
            // it.
            playSuccessVoice();
            getScheduleScan(decodedData);
        }
    }
}
