/*
 * Shows a list of cutting schedules that belong to the slitter group passed in the intent and have
 * not yet been received. On each resume it first loads all cutting groups, then, through the
 * GET_GROUP_SUCCESS handler message, requests the schedules. When they arrive,
 * GET_SCHEDULE_SUCCESS attaches matching groups to each schedule and refreshes the adapter.
 * Tapping a row opens CuttingReceiveDetailActivity for that schedule. Network callbacks only store
 * lists in fields and send message codes, so the join and list refresh run on the handler's main
 * thread.
 */
package com.jalvito.qzlscan.activities.machining.Slitter;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.adapter.machining.SlitterScheduleAdapter;
import com.jalvito.qzlscan.base.BaseActivity;
import com.jalvito.qzlscan.models.domain.RepositoryCuttingGroup;
import com.jalvito.qzlscan.models.domain.RepositoryCuttingSchedule;
import com.jalvito.qzlscan.result.JsonRequestResult;
import com.jalvito.qzlscan.utils.HttpClientUtils;
import com.jalvito.qzlscan.utils.NetWorkUtils;
import com.jalvito.qzlscan.utils.UrlConstant;
import com.jalvito.qzlscan.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Slitter 生产领料计划单
 */
public class SlitterScheduleReceiveListActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_titilebar_back;
    private RelativeLayout rl_common_header_title_bar;
    private TextView common_header_title;

    private LinearLayout ll_titilebar_button;
    private TextView tv_titilebar_right;
    private ImageView im_titilebar_right;

    private RecyclerView recyclerView;
    private SlitterScheduleAdapter slitterScheduleAdapter = null;

    private ProgressDialog progressDialog;

    /**
     * Fixed at 1 and passed to the adapter. In the group join only the type == 1 branch can match,
     * so only groups of type 2 are attached.
     */
    private Integer type = 1;
    //分切组
    private Integer groupId = null;

    /**
     * Replaced by each successful schedule response. Item clicks index into this field, so
     * positions match the list the adapter last received.
     */
    List<RepositoryCuttingSchedule> repositoryCuttingScheduleList = new ArrayList<>();
    List<RepositoryCuttingGroup> cuttingGroups = new ArrayList<>();
    /**
     * Handler message codes: GET_GROUP_SUCCESS starts the schedule request, and
     * GET_SCHEDULE_SUCCESS applies the schedule list.
     */
    private final int GET_SCHEDULE_SUCCESS = 10000;
    private final int GET_GROUP_SUCCESS = 20000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slitter_schedule_receive_list);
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

        im_titilebar_right.setVisibility(View.GONE);
        tv_titilebar_right.setText("筛选");
        tv_titilebar_right.setVisibility(View.VISIBLE);
        ll_titilebar_button.setVisibility(View.VISIBLE);

        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.machining_default));//更改颜色
        common_header_title.setText("生产排单领料计划");

        ll_titilebar_back.setOnClickListener(this);
        ll_titilebar_button.setOnClickListener(this);

        // Defaults to -1 when the extra is missing, and is then sent as groupId2 "-1".
        groupId = getIntent().getIntExtra("groupId", -1);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_SCHEDULE_SUCCESS:
                    if (repositoryCuttingScheduleList != null) {
                        // Each schedule is checked against every group. Group type 2 is matched on
                        // groupId2 when type is 1, type 6 on rewinderGroupId when type is 2, and
                        // type 7 on groupId7 when type is 3. For example, a schedule with groupId2
                        // 5 gets the type-2 group whose id is 5. If several groups match, the last
                        // one in the list wins.
                        for (RepositoryCuttingSchedule item : repositoryCuttingScheduleList) {
                            if (cuttingGroups != null) {
                                for (RepositoryCuttingGroup group : cuttingGroups) {
                                    if (group.getType() ==2  && type == 1  && item.getGroupId2().equals(group.getRepositoryCuttingGroupId())) {
                                        item.setCuttingGroup(group);
                                    }else if (group.getType() ==6  && type == 2  && item.getRewinderGroupId().equals(group.getRepositoryCuttingGroupId())) {
                                        item.setCuttingGroup(group);
                                    }else if (group.getType() ==7  && type == 3  && item.getGroupId7().equals(group.getRepositoryCuttingGroupId())) {
                                        item.setCuttingGroup(group);
                                    }
                                }
                            }
                        }
                    }
                    // The adapter is refreshed on every GET_SCHEDULE_SUCCESS, whether or not any
                    // group was attached.
                    slitterScheduleAdapter.updateDataSet(repositoryCuttingScheduleList);
                    break;
                case GET_GROUP_SUCCESS:
                    // Schedules are requested only after groups are stored, so the join has groups
                    // to match.
                    getScheduleReveiveList();
                    break;
                default:
                    break;

            }
        }
    };

    private void initView() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("生产领料计划下载中...");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        slitterScheduleAdapter = new SlitterScheduleAdapter(this, repositoryCuttingScheduleList,type);
        // The click passes the tapped schedule's id and number to the detail screen; position
        // indexes repositoryCuttingScheduleList.
        slitterScheduleAdapter.setOnItemClickListener(new SlitterScheduleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("repositoryCuttingScheduleId", repositoryCuttingScheduleList.get(position).getRepositoryCuttingScheduleId());
                bundle.putString("repositoryCuttingScheduleNo", repositoryCuttingScheduleList.get(position).getRepositoryCuttingScheduleNo());
                jumpActivity(CuttingReceiveDetailActivity.class, bundle);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(slitterScheduleAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_titilebar_back://返回键
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the chain from onResume reloads groups and schedules each time the screen
        // returns, so changes made on the detail screen can show up in the list.
        getGroupList();
    }

    private void getScheduleReveiveList() {
        // Without a network connection, only a toast is shown and no request starts.
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils clientUtils = new HttpClientUtils();
            try {
                Map<String, String> map = new HashMap<String, String>();
                // Fixed filters type 1 and receiveState 0 are sent with the intent's groupId as
                // groupId2.
                map.put("type", "1");
                map.put("groupId2", groupId + "");
                map.put("receiveState", "0");
                clientUtils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_scheduleReceiveListJson), map);
                // The dialog is shown only if postRequest returns without throwing; a thrown
                // exception dismisses it and shows a connection-error toast.
                progressDialog.show();
            } catch (Exception e) {
                progressDialog.dismiss();
                Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }
            clientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String result) {
                    // A null result is treated as a connection failure and closes the dialog.
                    if (result == null) {
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult jsonRequestResult = JsonRequestResult.toJsonRequestResult(result);
                            // Success needs code 1 and a non-null obj. Any other response shows
                            // the server's msg and keeps the previous list.
                            if (jsonRequestResult.getCode() == 1 && jsonRequestResult.getObj() != null) {
                                //成功
                                repositoryCuttingScheduleList = jsonRequestResult.getResultBeanList(RepositoryCuttingSchedule.class);
                                mHandler.sendEmptyMessage(GET_SCHEDULE_SUCCESS);
                                progressDialog.dismiss();
                            } else {
                                forToast(jsonRequestResult.getMsg());
                            }
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            // Failures while parsing the result or converting beans show the
                            // JSON-parse-error toast.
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
     * First stage: loads all cutting groups with an empty parameter map, and shows no progress
     * dialog.
     */
    private void getGroupList() {
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils clientUtils = new HttpClientUtils();
            try {
                Map<String, String> map = new HashMap<String, String>();
                clientUtils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_cuttingGroupListJson), map);
            } catch (Exception e) {
                Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }
            clientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String result) {
                    if (result == null) {
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult jsonRequestResult = JsonRequestResult.toJsonRequestResult(result);
                            // On success, stores the groups and triggers the schedule request
                            // through the handler. On any other code, the chain stops and
                            // schedules are not fetched.
                            if (jsonRequestResult.getCode() == 1 && jsonRequestResult.getObj() != null) {
                                //成功
                                cuttingGroups = jsonRequestResult.getResultBeanList(RepositoryCuttingGroup.class);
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
}
