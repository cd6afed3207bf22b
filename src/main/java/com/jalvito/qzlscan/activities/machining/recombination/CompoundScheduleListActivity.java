/*
 * Loads the compound schedules for one group and shows them in a vertical RecyclerView, and opens
 * a detail screen for a tapped row. Each onResume starts a two-step chain. getGroupList posts to
 * the cutting-group endpoint, and only a reply with code 1 and a non-null obj sends
 * GET_GROUP_SUCCESS to mHandler, which then calls getScheduleReveiveList. That second request
 * replaces compoundScheduleList and sends GET_SCHEDULE_SUCCESS, so the handler passes the new list
 * to the adapter. groupId is read from the intent in onCreate, before any request uses it.
 */
package com.jalvito.qzlscan.activities.machining.recombination;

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
import com.jalvito.qzlscan.adapter.machining.CompoundScheduleAdapter;
import com.jalvito.qzlscan.base.BaseActivity;
import com.jalvito.qzlscan.models.domain.RepositoryCompoundSchedule;
import com.jalvito.qzlscan.models.domain.RepositoryCuttingGroup;
import com.jalvito.qzlscan.result.JsonRequestResult;
import com.jalvito.qzlscan.utils.HttpClientUtils;
import com.jalvito.qzlscan.utils.NetWorkUtils;
import com.jalvito.qzlscan.utils.UrlConstant;
import com.jalvito.qzlscan.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompoundScheduleListActivity extends BaseActivity implements View.OnClickListener{
    private RelativeLayout rl_common_header_title_bar;
    private LinearLayout ll_titilebar_back;
    private TextView common_header_title;
    private LinearLayout ll_titilebar_button;
    private TextView tv_titilebar_right;
    private ImageView im_titilebar_right;

    private RecyclerView recyclerView;
    /**
     * Built in initView around the initial empty list, so the screen shows no rows until the first
     * successful schedule reply arrives.
     */
    private CompoundScheduleAdapter compoundScheduleAdapter=null;
    private Integer type=1;
    /**
     * Set from the "groupId" intent extra, or -1 when the extra is absent. It is sent as a decimal
     * string, so 7 becomes "7" and a missing extra becomes "-1".
     */
    private Integer groupId=null;
    private ProgressDialog progressDialog;
    /**
     * Each successful schedule reply swaps in a new list rather than filling this one. The item
     * click listener indexes into this field, so it must be the same list that was last given to
     * the adapter.
     */
    List<RepositoryCompoundSchedule> compoundScheduleList=new ArrayList<>();
    List<RepositoryCuttingGroup> cuttingGroups=new ArrayList<>();

    /**
     * Only the message's what value is used; the loaded data travels through the fields, not
     * through the message.
     */
    private final int GET_SCHEDULE_SUCCESS=10000;
    private final int GET_GROUP_SUCCESS=20000;


    /**
     * A Handler made with the no-argument constructor is bound to the looper of the thread that
     * creates the activity. handleMessage therefore runs on the main thread, where the adapter may
     * be updated.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case GET_SCHEDULE_SUCCESS:{
                    // Passes the field's current reference, so the adapter and the click listener
                    // read the same list.
                    compoundScheduleAdapter.updateDataSet(compoundScheduleList);
                    break;
                }
                case GET_GROUP_SUCCESS:{
                    // The schedule request runs only after the group request succeeds. A failed
                    // group request leaves the previous schedule list on screen.
                    getScheduleReveiveList();
                    break;
                }
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compound_schedule_list);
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
        common_header_title.setText("复合加工列表");

        ll_titilebar_back.setOnClickListener(this);
        ll_titilebar_button.setOnClickListener(this);

        // Read here in onCreate, so it is already set when onResume starts the first request.
        groupId=getIntent().getIntExtra("groupId",-1);
    }


    private void initView(){
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("生产领料计划下载中...");
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        compoundScheduleAdapter=new CompoundScheduleAdapter(this,compoundScheduleList);
        compoundScheduleAdapter.setOnItemClickListener(new CompoundScheduleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle=new Bundle();
                // The position is looked up in the current compoundScheduleList. The detail screen
                // receives only the schedule's id, under "repositoryCompoundScheduleId".
                bundle.putInt("repositoryCompoundScheduleId", compoundScheduleList.get(position).getRepositoryCompoundScheduleId());
                jumpActivity(CompoundScheduleDetailActivity.class,bundle);
            }
        });
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(compoundScheduleAdapter);

    }

    @Override
    public void onClick(View v) {
        // The back area closes the screen through onBackPressed.
        switch (v.getId()){
            case R.id.ll_titilebar_back:{
                onBackPressed();
                break;
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example after the detail activity closes, so
        // both lists are fetched again each time.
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
                // The request sends type "3", the group id under "groupId7", and pageFlag "2". The
                // reply's obj is parsed as a list of RepositoryCompoundSchedule.
                hashMap.put("type","3");
                hashMap.put("groupId7",groupId+"");
                hashMap.put("pageFlag","2");
                httpClientUtils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_compound_repositoryCompoundScheduleListJson),hashMap);
                // The dialog is shown only after postRequest returns. If postRequest throws, the
                // catch dismisses the dialog and shows the connection-error toast.
                progressDialog.show();
            }catch (Exception e){
                progressDialog.dismiss();
                Toast.makeText(this,R.string.server_connect_error,Toast.LENGTH_SHORT).show();
            }
            httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String result) {
                    // A null result is treated as a connection failure.
                    if(result == null){
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                    }else{
                        try{
                            JsonRequestResult jsonResult = JsonRequestResult.toJsonRequestResult(result);
                            // Success needs both code 1 and a non-null obj. Any other reply shows
                            // the server's msg and keeps the old list.
                            if(jsonResult.getCode() == 1 && jsonResult.getObj() != null){
                                compoundScheduleList = jsonResult.getResultBeanList(RepositoryCompoundSchedule.class);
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
            // With no network, nothing is requested and the current list stays as it is.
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
                // The cutting-group list is requested with no parameters.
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
                                // The groups are kept in cuttingGroups. The only follow-up on
                                // success is the message that starts the schedule request.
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
