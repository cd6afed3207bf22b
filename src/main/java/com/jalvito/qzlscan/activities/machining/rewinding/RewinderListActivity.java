/*
 * Loads the rewinder work orders for one group and shows them in a vertical RecyclerView. Every
 * onResume calls getGroupList, which posts to the cutting-group endpoint. Only a reply with code 1
 * and a non-null obj sends GET_GROUP_SUCCESS to mHandler, which then calls getScheduleReveiveList.
 * That request replaces rewinderMaterialList and sends GET_SCHEDULE_SUCCESS, so the handler passes
 * the new list to the adapter. groupId comes from the intent in onCreate, and rows react to taps
 * only through an empty listener.
 */
package com.jalvito.qzlscan.activities.machining.rewinding;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.adapter.machining.RewindingScheduleAdapter;
import com.jalvito.qzlscan.base.BaseActivity;
import com.jalvito.qzlscan.models.domain.RepositoryCuttingGroup;
import com.jalvito.qzlscan.models.domain.RepositoryRewinderMaterial;
import com.jalvito.qzlscan.result.JsonRequestResult;
import com.jalvito.qzlscan.utils.HttpClientUtils;
import com.jalvito.qzlscan.utils.NetWorkUtils;
import com.jalvito.qzlscan.utils.UrlConstant;
import com.jalvito.qzlscan.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewinderListActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout rl_common_header_title_bar;
    private LinearLayout ll_titilebar_back;
    private TextView common_header_title;
    private LinearLayout ll_titilebar_button;
    private TextView tv_titilebar_right;
    private ImageView im_titilebar_right;

    private RecyclerView recyclerView;
    /**
     * Built in initView around the initial empty list together with type, so it shows nothing
     * until the first successful reply.
     */
    private RewindingScheduleAdapter rewindingScheduleAdapter=null;
    /**
     * Passed to the adapter's constructor with its starting value of 1. The request's own "type"
     * parameter is a separate literal.
     */
    private Integer type=1;
    /**
     * Set from the "groupId" intent extra, or -1 when the extra is absent. It is sent as a string,
     * so 12 becomes "12".
     */
    private Integer groupId=null;
    private ProgressDialog progressDialog;
    /**
     * Each successful reply assigns a new list here. GET_SCHEDULE_SUCCESS then hands this
     * reference to the adapter.
     */
    List<RepositoryRewinderMaterial> rewinderMaterialList =new ArrayList<>();
    List<RepositoryCuttingGroup> cuttingGroups=new ArrayList<>();

    /**
     * Only the message's what value is read; the loaded data travels through the fields.
     */
    private final int GET_SCHEDULE_SUCCESS=10000;
    private final int GET_GROUP_SUCCESS=20000;


    /**
     * The no-argument Handler is bound to the looper of the thread that creates the activity. Its
     * branches therefore run on the main thread, where the adapter may be updated.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case GET_SCHEDULE_SUCCESS:{
                    rewindingScheduleAdapter.updateDataSet(rewinderMaterialList);
                    break;
                }
                case GET_GROUP_SUCCESS:{
                    // The work-order request runs only after the group request succeeds. If the
                    // group request fails, the previously shown list is kept.
                    getScheduleReveiveList();
                    break;
                }
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewinder_list);
        initTitle();
        initView();
    }

    /**
     * 初始化title
     */
    private void initTitle(){

        rl_common_header_title_bar = (RelativeLayout)findViewById(R.id.rl_common_header_title_bar);
        ll_titilebar_back = (LinearLayout)findViewById(R.id.ll_titilebar_back);
        common_header_title = (TextView)findViewById(R.id.common_header_title);
        ll_titilebar_button = (LinearLayout)findViewById(R.id.ll_titilebar_button);
        tv_titilebar_right = (TextView)findViewById(R.id.tv_titilebar_right);
        im_titilebar_right = (ImageView)findViewById(R.id.im_titilebar_right);

        im_titilebar_right.setVisibility(View.GONE);
        tv_titilebar_right.setText("筛选");
        tv_titilebar_right.setVisibility(View.VISIBLE);
        ll_titilebar_button.setVisibility(View.VISIBLE);

        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.machining_default));
        common_header_title.setText("复卷工单列表");

        ll_titilebar_back.setOnClickListener(this);
        ll_titilebar_button.setOnClickListener(this);

        // Read before onResume runs, so the first request already has the group id.
        groupId=getIntent().getIntExtra("groupId",-1);
    }



    private void initView(){
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("生产领料计划下载中...");
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        rewindingScheduleAdapter=new RewindingScheduleAdapter(this, rewinderMaterialList,type);
        // The click callback is empty, so tapping a row has no effect.
        rewindingScheduleAdapter.setOnItemClickListener(new RewindingScheduleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(rewindingScheduleAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The back area closes the screen through onBackPressed.
            case R.id.ll_titilebar_back:{
                onBackPressed();
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so both lists are fetched again each time it becomes
        // visible.
        getGroupList();
    }

    private void getScheduleReveiveList()
    {
        if (NetWorkUtils.isNetWork(this))
        {
            HttpClientUtils httpClientUtils=new HttpClientUtils();
            try
            {
                Map<String,String> hashMap=new HashMap<>();
                // The request sends type "2", the group id under "rewinderGroupId", and pageFlag
                // "1". The reply's obj is parsed as a list of RepositoryRewinderMaterial.
                hashMap.put("type","2");
                hashMap.put("rewinderGroupId",groupId+"");
                hashMap.put("pageFlag","1");
                httpClientUtils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_rewinderListJson),hashMap);
                // The dialog is shown only once postRequest has returned. If postRequest throws,
                // the catch dismisses it and shows the connection-error toast.
                progressDialog.show();
            }catch (Exception e){
                progressDialog.dismiss();
                Toast.makeText(this,R.string.server_connect_error,Toast.LENGTH_SHORT).show();
            }
            httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String result) {
                    // A null result is treated as a connection failure and closes the dialog.
                    if(result == null){
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                    }else{
                        try{
                            JsonRequestResult jsonResult = JsonRequestResult.toJsonRequestResult(result);
                            // Success needs both code 1 and a non-null obj. Any other reply shows
                            // the server's msg and leaves the list unchanged.
                            if(jsonResult.getCode() == 1 && jsonResult.getObj() != null){
                                rewinderMaterialList = jsonResult.getResultBeanList(RepositoryRewinderMaterial.class);
                                mHandler.sendEmptyMessage(GET_SCHEDULE_SUCCESS);
                                progressDialog.dismiss();
                            }else{
                                forToast(jsonResult.getMsg());
                            }
                            progressDialog.dismiss();
                        }catch(Exception e){
                            progressDialog.dismiss();
                            forToast(R.string.json_parser_failed);

                        }
                    }
                }
            });
        }else{
            // With no network, no request is made and the current rows remain.
            forToast(R.string.network_not_connected);
        }
    }



    private void getGroupList()
    {
        if (NetWorkUtils.isNetWork(this))
        {
            HttpClientUtils httpClientUtils=new HttpClientUtils();
            try
            {
                HashMap<String,String> hashMap=new HashMap<>();
                // The cutting-group list is requested with an empty parameter map.
                httpClientUtils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_cuttingGroupListJson),hashMap);
            }catch (Exception e)
            {
                Toast.makeText(this,R.string.server_connect_error,Toast.LENGTH_SHORT).show();
            }
            httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String result) {
                    if(result == null){
                        forToast(getString(R.string.server_connect_error));
                    }else{
                        try{
                            JsonRequestResult jsonResult = JsonRequestResult.toJsonRequestResult(result);
                            if(jsonResult.getCode() == 1 && jsonResult.getObj() != null){
                                // The groups are kept in cuttingGroups, and the message that
                                // follows starts the work-order request.
                                cuttingGroups = jsonResult.getResultBeanList(RepositoryCuttingGroup.class);
                                mHandler.sendEmptyMessage(GET_GROUP_SUCCESS);
                            }else{
                                forToast(jsonResult.getMsg());
                            }
                        }catch(Exception e){
                            forToast(R.string.json_parser_failed);
                        }
                    }
                }
            });
        }else{
            forToast(R.string.network_not_connected);
        }
    }


}
