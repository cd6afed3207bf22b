/*
 * Shows a three-column grid of material-receiving schedules for one of three machining kinds,
 * chosen by the intent's "type" extra (1 opens slitter lists, 2 rewinder lists, 3 compound lists),
 * and opens that kind's group list when a cell is tapped. Each resume first downloads the cutting
 * group list. When that succeeds, mHandler starts the schedule download. When schedules arrive,
 * mHandler attaches to each schedule the group whose id and group type fit the current kind, then
 * hands the list to the adapter. The refresh button re-downloads only the schedules and reuses the
 * groups already held in cuttingGroups.
 */
package com.jalvito.qzlscan.activities.machining;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.activities.machining.Slitter.SlitterScheduleReceiveListActivity;
import com.jalvito.qzlscan.activities.machining.recombination.CompoundScheduleListActivity;
import com.jalvito.qzlscan.activities.machining.rewinding.RewinderListActivity;
import com.jalvito.qzlscan.adapter.machining.ScheduleReceiveAdapter;
import com.jalvito.qzlscan.base.BaseActivity;
import com.jalvito.qzlscan.models.domain.RepositoryCuttingGroup;
import com.jalvito.qzlscan.models.domain.RepositoryCuttingSchedule;
import com.jalvito.qzlscan.result.JsonRequestResult;
import com.jalvito.qzlscan.utils.GlobleCache;
import com.jalvito.qzlscan.utils.HttpClientUtils;
import com.jalvito.qzlscan.utils.NetWorkUtils;
import com.jalvito.qzlscan.utils.UrlConstant;
import com.jalvito.qzlscan.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  加工领料计划界面
 */
public class ScheduleReceiveActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Header views are looked up in initTitle. The right-hand button is repurposed as a text
     * "refresh" button.
     */
    private RelativeLayout rl_common_header_title_bar;
    private TextView common_header_title;
    private LinearLayout ll_titilebar_back;
    private LinearLayout ll_titilebar_button;
    private ImageView im_titilebar_right;
    private TextView tv_titilebar_right;
    private RecyclerView recyclerView;

    /**
     * Built once in initView around the initial empty list. Later data reaches it only through
     * updateDataSet in mHandler.
     */
    private ScheduleReceiveAdapter scheduleReceiveAdapter = null;
    private ProgressDialog progressDialog;
    /**
     * Set in initTitle from the "type" extra. It must be set before initView, because the adapter
     * and the item-click listener both read it.
     */
    private Integer type = null;

    /**
     * Replaced wholesale by each successful schedule response. The item click indexes this field
     * by position, and mHandler passes this same field to updateDataSet, so the grid and the click
     * lookups stay in step.
     */
    List<RepositoryCuttingSchedule> repositoryCuttingScheduleList = new ArrayList<RepositoryCuttingSchedule>();

    /**
     * Replaced by each successful group response. It is read only when schedules are joined in
     * mHandler.
     */
    List<RepositoryCuttingGroup> cuttingGroups = new ArrayList<RepositoryCuttingGroup>();

    /**
     * Message codes for mHandler. GET_GROUP_SUCCESS chains into the schedule download, and
     * GET_SCHEDULE_SUCCESS performs the join and refreshes the grid.
     */
    private final int GET_SCHEDULE_SUCCESS = 10000;
    private final int GET_GROUP_SUCCESS = 20000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_receive);
        // initTitle must run first because it sets type, which initView passes to the adapter.
        initTitle();
        initView();
    }

    /***
     * 初始化界面头
     */
    private void initTitle() {
        rl_common_header_title_bar = (RelativeLayout) findViewById(R.id.rl_common_header_title_bar);
        ll_titilebar_back = (LinearLayout) findViewById(R.id.ll_titilebar_back);
        common_header_title = (TextView) findViewById(R.id.common_header_title);
        ll_titilebar_button = (LinearLayout) findViewById(R.id.ll_titilebar_button);
        tv_titilebar_right = (TextView) findViewById(R.id.tv_titilebar_right);
        im_titilebar_right = (ImageView) findViewById(R.id.im_titilebar_right);
        im_titilebar_right.setVisibility(View.GONE);
        tv_titilebar_right.setText("刷新");
        tv_titilebar_right.setVisibility(View.VISIBLE);
        ll_titilebar_button.setVisibility(View.VISIBLE);
        // Falls back to 1 when the extra is missing. Any value other than 1, 2 or 3 leaves the
        // title unset and makes item clicks do nothing.
        type = getIntent().getIntExtra("type", 1);
        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.machining_default));
        // type is an Integer, so equals(1) compares against the autoboxed int.
        if (type.equals(1)) {
            common_header_title.setText("分切加工领料计划");
        } else if (type.equals(2)){
            common_header_title.setText("复卷加工领料计划");
        }else if (type.equals(3)){
            common_header_title.setText("复合加工领料计划");
        }
        ll_titilebar_back.setOnClickListener(this);
        ll_titilebar_button.setOnClickListener(this);
    }

    /***
     * 初始化界面
     */
    private void initView() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("生产领料计划下载中...");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The adapter receives the kind as well as the list.
        scheduleReceiveAdapter = new ScheduleReceiveAdapter(this,repositoryCuttingScheduleList,type);
        scheduleReceiveAdapter.setOnItemClickListener(new ScheduleReceiveAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Each kind reads a different group id from the schedule and sends it under the
                // same "groupId" key: getGroupId2 for kind 1, getRewinderGroupId for kind 2,
                // getGroupId7 for kind 3.
                if(type.equals(1)){
                    Bundle bundle = new Bundle();
                    bundle.putInt("groupId",repositoryCuttingScheduleList.get(position).getGroupId2());
                    jumpActivity(SlitterScheduleReceiveListActivity.class,bundle);
                }else if(type.equals(2)){
                    Bundle bundle = new Bundle();
                    bundle.putInt("groupId",repositoryCuttingScheduleList.get(position).getRewinderGroupId());
                    jumpActivity(RewinderListActivity.class,bundle);
                }else if(type.equals(3)){
                    Bundle bundle = new Bundle();
                    bundle.putInt("groupId",repositoryCuttingScheduleList.get(position).getGroupId7());
                    jumpActivity(CompoundScheduleListActivity.class,bundle);
                }
            }
        });
        // Three cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.setAdapter(scheduleReceiveAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from a group list screen, so groups and then
        // schedules are reloaded each time.
        getGroupList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_titilebar_back:
                onBackPressed();
                break;
            case R.id.ll_titilebar_button:
                // The refresh skips the group request. Schedules are joined against whatever
                // cuttingGroups the last successful group load left.
                getScheduleReveiveList();
                break;
        }
    }

    /***
     * 从服务器上下载领料计划
     */
    private void getScheduleReveiveList() {
        // Without a network only a toast is shown and no request is made.
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils utils = new HttpClientUtils();
            try {
                // The request filters by state "1", the current kind as a string, isParent "0" and
                // the cached repository id.
                Map map = new HashMap<>();
                map.put("state","1");
                map.put("type",type.toString());
                map.put("isParent","0");
                map.put("oldRepositoryId", GlobleCache.getInst().getCacheRepositoryId());
                utils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_schedule_Receive_Conut_Json), map);
                // The dialog is shown after the request is issued. If posting throws, the dialog
                // is dismissed and a connection-error toast is shown instead.
                progressDialog.show();
            } catch (Exception e) {
                progressDialog.dismiss();
                Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }
            utils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String result) {
                    // A null response is treated as a connection failure.
                    if (result == null) {
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult jsonRequestResult = JsonRequestResult.toJsonRequestResult(result);
                            // Success needs code 1 and a non-null obj. Otherwise the server's
                            // message is toasted and the current list is kept.
                            if (jsonRequestResult.getCode() == 1 && jsonRequestResult.getObj() != null) {
                                // The field is replaced before the message is sent, so mHandler
                                // reads the new list.
                                repositoryCuttingScheduleList = jsonRequestResult.getResultBeanList(RepositoryCuttingSchedule.class);
                                mHandler.sendEmptyMessage(GET_SCHEDULE_SUCCESS);
                                progressDialog.dismiss();
                            } else {
                                forToast(jsonRequestResult.getMsg());
                            }
                            // This dismisses the dialog on the non-success branch too.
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

    /***
     * 获取组号
     */
    private void getGroupList() {
        // This request shows no progress dialog, and any failure stops the chain, so the schedules
        // are not downloaded on this resume.
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils utils = new HttpClientUtils();
            try {
                // The group list request sends no parameters.
                Map map = new HashMap();
                utils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_cuttingGroupListJson), map);
            } catch (Exception e) {
                Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }

            utils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String result) {
                    if (result == null) {
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult jsonRequestResult = JsonRequestResult.toJsonRequestResult(result);
                            if (jsonRequestResult.getCode() == 1 && jsonRequestResult.getObj() != null) {
                                cuttingGroups = jsonRequestResult.getResultBeanList(RepositoryCuttingGroup.class);
                                // Only a successful group load starts the schedule download.
                                mHandler.sendEmptyMessage(GET_GROUP_SUCCESS);
                            } else {
                                forToast(jsonRequestResult.getMsg());
                            }
                        } catch (Exception e) {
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
     * Created as an Activity field, so it binds to the main thread's looper. Grid updates
     * therefore happen on the UI thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // A nested loop joins every schedule against every group. A pair only counts when
                // the group type fits the current kind: group type 2 with kind 1, 6 with kind 2, 7
                // with kind 3. Example: with kind 2, a schedule whose rewinder group id is 5 gets
                // a type-6 group with id 5, while a type-2 group with id 5 is ignored. If several
                // groups match, the last one wins.
                case GET_SCHEDULE_SUCCESS:
                    if(repositoryCuttingScheduleList != null){
                        for(RepositoryCuttingSchedule repositoryCuttingSchedule : repositoryCuttingScheduleList){
                            if(cuttingGroups != null){
                                for(RepositoryCuttingGroup repositoryCuttingGroup : cuttingGroups){
                                    if(repositoryCuttingGroup.getType() == 2 && type == 1){
                                        if(repositoryCuttingSchedule.getGroupId2().equals(repositoryCuttingGroup.getRepositoryCuttingGroupId())){
                                            repositoryCuttingSchedule.setCuttingGroup(repositoryCuttingGroup);
                                        }
                                    }else if(repositoryCuttingGroup.getType() == 6 && type == 2){
                                        if(repositoryCuttingSchedule.getRewinderGroupId().equals(repositoryCuttingGroup.getRepositoryCuttingGroupId())){
                                            repositoryCuttingSchedule.setCuttingGroup(repositoryCuttingGroup);
                                        }
                                    }else if(repositoryCuttingGroup.getType() == 7 && type == 3){
                                        if(repositoryCuttingSchedule.getGroupId7().equals(repositoryCuttingGroup.getRepositoryCuttingGroupId())){
                                            repositoryCuttingSchedule.setCuttingGroup(repositoryCuttingGroup);
                                        }
                                    }

                                }
                            }
                        }
                    }
                    // Runs even when the list is null, passing null to the adapter.
                    scheduleReceiveAdapter.updateDataSet(repositoryCuttingScheduleList);
                    break;
                case GET_GROUP_SUCCESS:
                    // Chaining here means a resume always joins schedules against freshly loaded
                    // groups.
                    getScheduleReveiveList();
                    break;
            }
        }
    };
}
