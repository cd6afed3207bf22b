/*
 * Shows one slitting schedule, identified by an id and number passed in the intent, and lets the
 * operator scan product barcodes into it, delete scanned entries and save the receipt with a
 * remark. onResume first loads all cutting groups and then the schedule detail, so the detail
 * handler can match the schedule's second group id against the loaded groups. Every network
 * callback only posts a message code to mHandler, which redraws the screen or starts the next
 * request. A successful scan or delete triggers a fresh detail load, and a successful save closes
 * the screen. Scanner input arrives through displayScanResult into a hidden, keyboard-less text
 * field that every touch refocuses, and short sounds are queued on three media players so they
 * never overlap.
 */
package com.jalvito.qzlscan.activities.machining.Slitter;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.activities.machining.ScheduleReceiveQueryProductActivity;
import com.jalvito.qzlscan.adapter.machining.SlitterAdapter;
import com.jalvito.qzlscan.adapter.machining.SlitterScheduleMaterialReceiveAdapter;
import com.jalvito.qzlscan.base.BaseScanActivity;
import com.jalvito.qzlscan.models.domain.RepositoryCuttingGroup;
import com.jalvito.qzlscan.models.domain.RepositoryCuttingSchedule;
import com.jalvito.qzlscan.models.domain.RepositoryCuttingScheduleMaterialReceive;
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

/***
    * Description:自动分条入库管理详情
    */
public class CuttingReceiveDetailActivity extends BaseScanActivity implements View.OnClickListener, MediaPlayer.OnCompletionListener {
    /**
     * Title bar views come from a shared header layout; initTitle colours the bar, shows the
     * right-hand scan button and wires the back and scan clicks to onClick.
     */
    private RelativeLayout rl_common_header_title_bar;
    private LinearLayout ll_titilebar_back;
    private TextView common_header_title;
    private LinearLayout ll_titilebar_button;
    private TextView tv_titilebar_right;
    private ImageView im_titilebar_right;
    private ProgressDialog progressDialog;
    private TextView tv_schedule_no;
    private TextView tv_datetime;
    private TextView tv_group_name;
    private TextView tv_ton;
    private TextView tv_product_name;
    /**
     * Only a focus target for scanner input. initView turns off its soft keyboard, and
     * dispatchTouchEvent and displayScanResult keep refocusing it.
     */
    private EditText tv_hide_bar;//隐藏条码输入栏
    private EditText et_remark;
    /**
     * tv_countOldTon shows the summed weight of all received materials, recomputed on every
     * GET_SCHEDULE_SUCCESS.
     */
    private TextView tv_countOldTon;
    private RecyclerView recyclerView;
    private RecyclerView rv_material_receive;
    private TextView tv_query_product;
    private TextView tv_save;

    /**
     * Both adapters are built once in initView and later refreshed through updateDataSet, not
     * replaced.
     */
    private SlitterAdapter slitterAdapter = null;
    private SlitterScheduleMaterialReceiveAdapter materialReceiveAdapter = null;
    /**
     * Read from the intent in initTitle; if the extra is missing it becomes -1, which is then sent
     * to the server as the string "-1" in every request.
     */
    private  Integer repositoryCuttingScheduleId = null;
    private  String repositoryCuttingScheduleNo = null;

    /**
     * Starts as an empty placeholder and is replaced by the parsed server object on each
     * successful detail load.
     */
    private  RepositoryCuttingSchedule repositoryCuttingSchedule;
    /**
     * Filled by getGroupList; the detail handler looks through it for the group whose id matches
     * the schedule's second group id.
     */
    List<RepositoryCuttingGroup> cuttingGroups = new ArrayList<>();
    /**
     * Replaced by the schedule's receive list on each detail load, so delete-click positions and
     * the ids sent by saveSchedule come from the list last shown.
     */
    List<RepositoryCuttingScheduleMaterialReceive> materialReceivesList = new ArrayList<>();


    /**
     * Message codes that carry each network result from its callback to mHandler; each must stay
     * distinct because handleMessage switches on them.
     */
    private final int GET_SCHEDULE_SUCCESS = 10000;
    private final int GET_GROUP_SUCCESS = 20000;
    private final int GET_SCAN_SUCCESS = 30000;
    private final int SAVE_RESULT_SUCCESS = 40000;
    private final int DEL_MATERIAL_SUCCESS = 50000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cutting_receive_detail);
        initTitle();
        initView();
    }
    /**
     * Reads the schedule id and number from the intent and puts the number in the title as "排单号："
     * followed by the value; a missing number shows as "null".
     */
    private void initTitle() {
        rl_common_header_title_bar = findViewById(R.id.rl_common_header_title_bar);
        ll_titilebar_back = findViewById(R.id.ll_titilebar_back);
        common_header_title = findViewById(R.id.common_header_title);
        ll_titilebar_button = findViewById(R.id.ll_titilebar_button);
        tv_titilebar_right = findViewById(R.id.tv_titilebar_right);
        im_titilebar_right = findViewById(R.id.im_titilebar_right);
        im_titilebar_right.setImageResource(R.mipmap.scan_in);
        ll_titilebar_button.setVisibility(View.VISIBLE);
        repositoryCuttingScheduleId =this.getIntent().getIntExtra("repositoryCuttingScheduleId",-1);
        repositoryCuttingScheduleNo =this.getIntent().getStringExtra("repositoryCuttingScheduleNo");
        rl_common_header_title_bar.setBackgroundColor(this.getResources().getColor(R.color.machining_default));
        common_header_title.setText("排单号：" +  repositoryCuttingScheduleNo);
        ll_titilebar_back.setOnClickListener(this);
        ll_titilebar_button.setOnClickListener(this);
    }



    /**
     * Binds the body views, creates both lists with their adapters, stops the hidden barcode field
     * from opening a keyboard and prepares the three sound players used by the scan feedback.
     */
    private void initView(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("排单详情下载中...");
        tv_schedule_no = findViewById(R.id.tv_schedule_no);
        tv_datetime = findViewById(R.id.tv_datetime);
        tv_group_name = findViewById(R.id.tv_group_name);
        tv_ton = findViewById(R.id.tv_ton);
        tv_product_name = findViewById(R.id.tv_product_name);
        tv_hide_bar = findViewById(R.id.tv_hide_bar);//隐藏条码输入栏
        et_remark = findViewById(R.id.et_remark);
        tv_countOldTon = findViewById(R.id.tv_countOldTon);
        recyclerView = findViewById(R.id.recyclerView);
        rv_material_receive = findViewById(R.id.rv_material_receive);
        tv_query_product = findViewById(R.id.tv_query_product);
        tv_save = findViewById(R.id.tv_save);
        tv_query_product.setOnClickListener(this);
        tv_save.setOnClickListener(this);


        // Gives the cutting adapter a non-null empty list to draw before the first detail response
        // arrives.
        repositoryCuttingSchedule = new RepositoryCuttingSchedule();
        repositoryCuttingSchedule.setRepositoryCuttingList(new ArrayList<>());

        slitterAdapter = new SlitterAdapter(this, repositoryCuttingSchedule.getRepositoryCuttingList());
        // Clicks on cutting rows are accepted but do nothing.
        slitterAdapter.setOnItemClickListener(new SlitterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        // Vertical scrolling is turned off for this list, so it does not handle vertical drags
        // itself; the same is done for the material list below.
        LinearLayoutManager layoutCameraManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutCameraManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutCameraManager);
        recyclerView.setAdapter(slitterAdapter);


        // Tapping a received-material row asks for confirmation and then deletes that barcode on
        // the server; the list is reloaded only after the server confirms.
        materialReceiveAdapter = new SlitterScheduleMaterialReceiveAdapter(CuttingReceiveDetailActivity.this,materialReceivesList);
        materialReceiveAdapter.setOnItemClickListener(new SlitterScheduleMaterialReceiveAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The dialog shows the barcode at the clicked position. Its receive id is taken
                // when the dialog opens and used on confirm.
                final Integer receiveId = materialReceivesList.get(position).getRepositoryCuttingScheduleMaterialReceiveId();
                new AlertDialog.Builder(CuttingReceiveDetailActivity.this)
                        .setTitle("提示")
                        .setMessage("您确定要删除这个" + materialReceivesList.get(position).getBarCode() + "条码吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        //删除相应条码
                        delMaterialReceive(receiveId);
                    }
                }).create().show();

            }
        });
        LinearLayoutManager layoutMaterialManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutMaterialManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_material_receive.setLayoutManager(layoutMaterialManager);
        rv_material_receive.setAdapter(materialReceiveAdapter);

        //关闭输入法
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        //屏蔽软键盘
        try {
            //反射出方法setShowSoftInputOnFocus(boolean cancel)
            Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(tv_hide_bar, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化音源播放器
        mediaPlayerSuccess = MediaPlayer.create(this, R.raw.success);
        mediaPlayerRepeat = MediaPlayer.create(this, R.raw.repeat);
        mediaPlayerFail = MediaPlayer.create(this, R.raw.fail);
        //设置音源播放完成事件监听器
        mediaPlayerSuccess.setOnCompletionListener(this);
        mediaPlayerRepeat.setOnCompletionListener(this);
        mediaPlayerFail.setOnCompletionListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //点击touch获取焦点
        tv_hide_bar.requestFocus();
        //模拟点击
        tv_hide_bar.callOnClick();
        return super.dispatchTouchEvent(ev);
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_titilebar_back:
                onBackPressed();
                break;
            case R.id.ll_titilebar_button:
                // startSoftScan runs 350 ms after the tap on the main thread, through a new
                // Handler created here.
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        //休眠350毫秒执行
                        startSoftScan(CuttingReceiveDetailActivity.this);
                    }
                }, 350);
                break;
            case R.id.tv_query_product:
                // The product query screen gets a page tag plus the old product id and schedule id
                // from the last loaded schedule, not from the intent.
                Bundle bundle = new Bundle();
                bundle.putString("page","scheduleCuttingDetail");
                bundle.putInt("oldProductId",repositoryCuttingSchedule.getOldProductId());
                bundle.putInt("repositoryCuttingScheduleId",repositoryCuttingSchedule.getRepositoryCuttingScheduleId());
                jumpActivity(ScheduleReceiveQueryProductActivity.class,bundle);
                break;
            case R.id.tv_save:
                // Saving only happens after the user confirms; on success mHandler closes this
                // screen.
                new AlertDialog.Builder(CuttingReceiveDetailActivity.this)
                        .setTitle("提示")
                        .setMessage("您确定要保存吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        saveSchedule();
                    }
                }).create().show();
                break;


            default:
                break;
        }
    }




    @Override
    protected void onResume() {
        super.onResume();
        getGroupList();

    }

    /**
         * Description: 获取排单详情
     */
    private void getScheduleDetail() {
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils httpClientUtils = new HttpClientUtils();
            try {
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("repositoryCuttingScheduleId", repositoryCuttingScheduleId + "");
                    map.put("repositoryCuttingScheduleNo",  repositoryCuttingScheduleNo);
                    httpClientUtils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_cuttingReceiveDetailJson), map);
                    progressDialog.show();
                } catch (Exception e) {
                    progressDialog.dismiss();
                    Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
                }
            } finally {
            }
            httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String data) {
                    // A null reply means the request itself failed; any other reply with a code
                    // other than 1 or no object shows the server's message instead.
                    if (data == null) {
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            // Parsing or conversion errors land in the catch below, which hides
                            // the dialog and shows the JSON-parse error text.
                            JsonRequestResult jsonRequestResult = JsonRequestResult.toJsonRequestResult(data);
                            if (jsonRequestResult.getCode() == 1 && jsonRequestResult.getObj() != null) {
                                repositoryCuttingSchedule = jsonRequestResult.getResultObjBean(RepositoryCuttingSchedule.class);
                                mHandler.sendEmptyMessage(GET_SCHEDULE_SUCCESS);
                                progressDialog.dismiss();
                            } else {
                                forToast(jsonRequestResult.getMsg());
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
         * Description: 获取所有小组信息
     */
    private void getGroupList() {
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils httpClient = new HttpClientUtils();
            try {
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    httpClient.postRequest(UrlUtils.getFullUrl(UrlConstant.url_cuttingGroupListJson), map);
                } catch (Exception e) {
                    Toast.makeText(this,R.string.server_connect_error,Toast.LENGTH_SHORT).show();
                }
            }finally {
            }
            httpClient.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String data) {
                    if(data == null){
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult result = JsonRequestResult.toJsonRequestResult(data);
                            if (result.getCode() == 1 && result.getObj() != null) {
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
     * Description: 获取扫描产品条码
     */
    private void getScheduleScan(String repositoryNo) {
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils httpClientUtils = new HttpClientUtils();
            try {
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("repositoryCuttingScheduleId", repositoryCuttingScheduleId + "");
                    map.put("number", repositoryNo);
                    httpClientUtils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_cuttingReceiveScanJson), map);
                    progressDialog.show();
                } catch (Exception e) {
                    progressDialog.dismiss();
                    Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
                }
            } finally {
            }
            httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String data) {
                    if (data == null) {
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult jsonRequestResult = JsonRequestResult.toJsonRequestResult(data);
                            if (jsonRequestResult.getCode() == 1) {
                                mHandler.sendEmptyMessage(GET_SCAN_SUCCESS);
                                progressDialog.dismiss();
                            } else {
                                forToast(jsonRequestResult.getMsg());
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
     * Description: 保存排单入库
     */
    private void saveSchedule() {
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils httpClientUtils = new HttpClientUtils();
            try {
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("repositoryCuttingScheduleId", repositoryCuttingScheduleId + "");
                    map.put("memo", et_remark.getText().toString());
                    if(materialReceivesList != null){
                        List<String> idsList = new ArrayList<>();
                        for (RepositoryCuttingScheduleMaterialReceive materialReceive: materialReceivesList) {
                            idsList.add(materialReceive.getRepositoryProductId().toString());
                        }
                        map.put("repositoryProductId", String.join(",", idsList));
                    }
                    httpClientUtils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_repositoryCuttingScheduleSaveJson), map);
                    progressDialog.show();
                } catch (Exception e) {
                    progressDialog.dismiss();
                    Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
                }
            } finally {
            }
            httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String data) {
                    if (data == null) {
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult jsonRequestResult = JsonRequestResult.toJsonRequestResult(data);
                            if (jsonRequestResult.getCode() == 1) {
                                mHandler.sendEmptyMessage(SAVE_RESULT_SUCCESS);
                                progressDialog.dismiss();
                            } else {
                                forToast(jsonRequestResult.getMsg());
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
     * Description: 删除入库条码
     */
    private void delMaterialReceive(Integer repositoryCuttingScheduleMaterialReceiveId) {
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils httpClientUtils = new HttpClientUtils();
            try {
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("repositoryCuttingScheduleMaterialReceiveId", repositoryCuttingScheduleMaterialReceiveId + "");
                    httpClientUtils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_deleteRepositoryCuttingScheduleMaterialReceive), map);
                    progressDialog.show();
                } catch (Exception e) {
                    progressDialog.dismiss();
                    Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
                }
            } finally {
            }
            httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String data) {
                    if (data == null) {
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult jsonRequestResult = JsonRequestResult.toJsonRequestResult(data);
                            if (jsonRequestResult.getCode() == 1) {
                                mHandler.sendEmptyMessage(DEL_MATERIAL_SUCCESS);
                                progressDialog.dismiss();
                            } else {
                                forToast(jsonRequestResult.getMsg());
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
     * A Handler built with no Looper argument binds to the thread that creates it, here the main
     * thread during activity construction, so all view updates below run there whatever thread the
     * network callbacks use.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Draws the loaded schedule. Only groups of type 2 are matched, and only against
                // getGroupId2; if none matches, the group name shows "--".
                case GET_SCHEDULE_SUCCESS:
                    if (repositoryCuttingSchedule != null) {
                        if (cuttingGroups != null) {
                            for (RepositoryCuttingGroup item : cuttingGroups) {
                                if (item.getType() == 2) {
                                    if (repositoryCuttingSchedule.getGroupId2().equals(item.getRepositoryCuttingGroupId())) {
                                        repositoryCuttingSchedule.setCuttingGroup(item);
                                    }
                                }
                            }
                        }

                        tv_schedule_no.setText(repositoryCuttingSchedule.getRepositoryCuttingScheduleNo());
                        // Creation time is shown to the minute using the pattern "yyyy-MM-dd
                        // HH:mm".
                        tv_datetime.setText(AppUtils.myDateFormat(repositoryCuttingSchedule.getCreateDate(), "yyyy-MM-dd HH:mm"));
                        tv_ton.setText(AppUtils.formatDouble(repositoryCuttingSchedule.getOldTon()));
                        tv_product_name.setText(repositoryCuttingSchedule.getOldProductInfo());
                        if (repositoryCuttingSchedule.getCuttingGroup() != null) {
                            tv_group_name.setText(repositoryCuttingSchedule.getCuttingGroup().getName());
                        } else {
                            tv_group_name.setText("--");
                        }
                        et_remark.setText(repositoryCuttingSchedule.getMemo());
                        slitterAdapter.updateDataSet(repositoryCuttingSchedule.getRepositoryCuttingList());

                        // The total weight is only recalculated when the receive list is present;
                        // for weights 1.25 and 0.75 the sum 2.0 is passed to
                        // AppUtils.formatDouble. If the list is null, the previous list, adapter
                        // contents and total stay on screen.
                        if(repositoryCuttingSchedule.getRepositoryCuttingScheduleMaterialReceiveList() != null){
                            materialReceivesList = repositoryCuttingSchedule.getRepositoryCuttingScheduleMaterialReceiveList();
                            materialReceiveAdapter.updateDataSet(repositoryCuttingSchedule.getRepositoryCuttingScheduleMaterialReceiveList());
                            Double countOldTon = 0.0;
                            for (RepositoryCuttingScheduleMaterialReceive materialReceive : repositoryCuttingSchedule.getRepositoryCuttingScheduleMaterialReceiveList()) {
                                countOldTon += materialReceive.getAmountWeight();
                            }
                            tv_countOldTon.setText(AppUtils.formatDouble(countOldTon));
                        }
                    }
                    break;
                // Groups are loaded, so the detail can now be fetched and matched against them.
                case GET_GROUP_SUCCESS:
                    getScheduleDetail();
                    break;
                case GET_SCAN_SUCCESS:
                    getScheduleDetail();
                    break;
                // A successful save leaves the screen through the normal back path.
                case SAVE_RESULT_SUCCESS:
                    onBackPressed();
                    break;
                case DEL_MATERIAL_SUCCESS:
                    getScheduleDetail();
                    break;
             }
        }
    };

    MediaPlayer mediaPlayerSuccess;
    MediaPlayer mediaPlayerRepeat;
    MediaPlayer mediaPlayerFail;
    /**
     * FIFO queue of players waiting to sound; a player is added only when another one is already
     * playing.
     */
    Queue<MediaPlayer> queue = new LinkedList<>();

    @Override
    public  void  displayScanResult(Intent initiatingIntent, String howDataReceived)
    {
        String decodedSource = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source));
        String decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data));
        String decodedLabelType = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_label_type));
        if(decodedSource == null){
            decodedSource = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source_legacy));
            decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data_legacy));
            decodedLabelType = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_label_type_legacy));
        }

        // Null or empty scan data is ignored. Otherwise the success sound plays as soon as the
        // scan is read, before the server has checked the barcode, and the barcode is then sent
        // with getScheduleScan.
        if(!StringUtils.isEmpty(decodedData)){
            tv_hide_bar.requestFocus();
            playSuccessVoice();
            getScheduleScan(decodedData);
        }
    }

    /*
        播放提示音
     */
    public void playSuccessVoice() {
        if (isPlaying()) {
            queue.offer(mediaPlayerSuccess);
        } else {
            mediaPlayerSuccess.start();
        }
    }

    public void playRepeatVoice() {
        if (isPlaying()) {
            queue.offer(mediaPlayerRepeat);
        } else {
            mediaPlayerRepeat.start();
        }
    }

    public void playFailVoice() {
        if (isPlaying()) {
            queue.offer(mediaPlayerFail);
        } else {
            mediaPlayerFail.start();
        }
    }

    /**
     * True while any of the three players is sounding; this is what decides between starting a
     * sound now and queueing it.
     */
    public boolean isPlaying() {
        return (
                mediaPlayerFail.isPlaying() || mediaPlayerSuccess.isPlaying() || mediaPlayerRepeat.isPlaying()
        );
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (queue.size() > 0) {
            MediaPlayer mediaPlayer = queue.poll();
            mediaPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        queue.clear();
        mediaPlayerSuccess.release();
        mediaPlayerRepeat.release();
        mediaPlayerFail.release();
        super.onDestroy();
    }
}
