/*
 * Lists locally stored transport bills, filtered by a keyword typed in the search box, and opens a
 * transport detail page when one is tapped. A tap first checks the local relation table for out
 * bills linked to the transport number. Only if none are found does it show a blocking progress
 * dialog and request them from the server. The network callback writes the bills, their details
 * and their relations to the database, then sends a message to handler, which hides the dialog and
 * either navigates or shows a toast. billList is the same list instance the adapter displays, so
 * local searches refill it in place.
 */
package com.jalvito.qzlscan.activities.outapprove.mergeBill;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.adapter.TransportBillAdapter;
import com.jalvito.qzlscan.base.BaseActivity;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryBillModel;
import com.jalvito.qzlscan.models.enums.EnumQueryType;
import com.jalvito.qzlscan.models.sqlmodel.OutBillRelationModel;
import com.jalvito.qzlscan.models.sqlmodel.TransportBillModel;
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
 * 实现功能的思路
 * 1.加载本地运输单数据，允许输入编号进行搜索
 * 2.点击列表项，在本地查找该运输单关联的出库单，如果找到就跳转到对应的运输单详情页面
 * 3.如果没有找到就从服务器查找，查询成功后存入数据库并跳转
 */
public class MergeTransportBillListActivity extends BaseActivity implements View.OnClickListener{
    /**
     * EVENT_SUCCESS
     */
    private static final int MSG_QUERY_SUCCESS = 1;
    /**
     * EVENT_ERROR
     */
    private static final int MSG_QUERY_ERROR = 2;
    /**
     * Unlike MSG_QUERY_ERROR, this carries the tapped bill, so the handler shows a toast and still
     * opens the detail page.
     */
    private static final int MSG_QUERY_EMPTY = 3;
    private TransportBillAdapter adapter;
    /**
     * Shared with the adapter created in initViews; it must be cleared and refilled rather than
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<TransportBillModel> billList;
    private ProgressDialog progressDialog;
    private String lastSearchDate = null;


    // 公共标题栏控件
    private RelativeLayout rl_common_header_title_bar;// 公共标题栏
    private LinearLayout ll_titilebar_back;// 返回图标
    private TextView common_header_title;// 标题
    private LinearLayout ll_titilebar_button;// 右侧按钮
    private TextView tv_titilebar_right;// 右侧文字
    private ImageView im_titilebar_right;// 右侧图标

    private RecyclerView rvTransportBillList;
    private EditText etSearch;
    private TextView tvSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge_delivery_bill_list);
        initTitle();
        initViews();
        loadLocalTransportBills("");
    }

    /**
     * Created during construction with the no-argument Handler constructor, so it is bound to the
     * main thread's looper; the network callback posts here instead of touching views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message dismisses the progress dialog first, so each outcome of loadOutBills
            // that sends a message also ends the loading state.
            hideLoading();
            // MSG_QUERY_ERROR carries a String to show, while the success and empty cases carry
            // the TransportBillModel to navigate with.
            switch (msg.what) {
                case MSG_QUERY_SUCCESS:
                    gotoDetailPage((TransportBillModel) msg.obj);
                    break;
                case MSG_QUERY_EMPTY:
                    Toast.makeText(MergeTransportBillListActivity.this, "没有查询到出库单", Toast.LENGTH_SHORT).show();
                    gotoDetailPage((TransportBillModel) msg.obj);
                    break;
                case MSG_QUERY_ERROR:
                    String error = (String) msg.obj;
                    Toast.makeText(MergeTransportBillListActivity.this, error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ll_titilebar_back:
                // 返回按钮
                finish();
                break;
            case R.id.tv_search:
                handleSearch();
                break;
        }
    }

    private void initTitle() {
        rl_common_header_title_bar = (RelativeLayout) findViewById(R.id.rl_common_header_title_bar);
        ll_titilebar_back = (LinearLayout) findViewById(R.id.ll_titilebar_back);
        common_header_title = (TextView) findViewById(R.id.common_header_title);
        ll_titilebar_button = (LinearLayout) findViewById(R.id.ll_titilebar_button);
        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.out_approve_default));
        common_header_title.setText(getResources().getString(R.string.merge_delivery_bill_list));

        // Only the back button gets a listener; the right title bar button has no listener set in
        // this class.
        ll_titilebar_back.setOnClickListener(this);
    }

    private void initViews() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        // Not cancelable, so while a server lookup is pending the dialog closes only through
        // hideLoading.
        progressDialog.setCancelable(false);
        etSearch = findViewById(R.id.et_search);
        tvSearch = findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(this);

        rvTransportBillList = findViewById(R.id.rv_transport_bill_list);
        rvTransportBillList.setLayoutManager(new LinearLayoutManager(MergeTransportBillListActivity.this));

        billList = new ArrayList<TransportBillModel>();
        adapter = new TransportBillAdapter(MergeTransportBillListActivity.this, billList);
        adapter.setOnItemClickListener(bill -> {
            //设置运输单点击事件，会去查找该运输单下面的运输出库单，如果找到就跳转，找不到就继续查找
            if (checkBillExists(bill)) {
                return;
            }
            showLoading();
            loadOutBills(bill);
        });
        rvTransportBillList.setAdapter(adapter);

    }

    /**
     * 根据运输单编号，查看数据库有没有相关运输出库单，如果有就直接进入详情页面
     * @param bill 查询携带的参数
     * @return 找得到就直接跳转返回true, 找不到就返回false
     */
    private boolean checkBillExists(TransportBillModel bill) {
        try {
            List<String> childNos = DBManager.getInstance(this).
                    queryRelatedOutBills(bill.transportNo, EnumQueryType.transport_out_bill.getVal(), GlobleCache.getInst().getScmId());
            // Any non-empty list of related out-bill numbers counts as existing, without checking
            // that those bills or their items are stored.
            if (childNos != null && !childNos.isEmpty()) {
                gotoDetailPage(bill);
                return true;
            }

        } catch (Exception ex) {
            // A database failure is only logged and reported as not found, so the tap falls
            // through to the server lookup.
            ex.printStackTrace();
        }
        return  false;
    }

    private void loadLocalTransportBills(String keyword) {
        try {
            List<TransportBillModel> models = DBManager.getInstance(this).
                    queryTransportBills(GlobleCache.getInst().getScmId(), keyword);
            // A null result leaves the current rows on screen; only a non-null list replaces them.
            if (models != null) {
                billList.clear();
                billList.addAll(models);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(MergeTransportBillListActivity.this, "加载本地数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleSearch() {
        // The trimmed search text is the keyword for the local query; searching never contacts the
        // server.
        String date = etSearch.getText().toString().trim();

        loadLocalTransportBills(date);
    }

    private String getStatusText(String status) {
        switch (status) {
            case "1":
                return "待发货";
            case "2":
                return "已发货";
            case "3":
                return "已完成";
            default:
                return "未知";
        }
    }

    /**
     * Re-creates the dialog with the same settings as initViews if it is missing, so showing it
     * never hits a null reference.
     */
    private void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    private void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void loadOutBills(TransportBillModel bill) {
        // Without a network connection the dialog opened by the item click is closed here and the
        // user only gets a toast.
        if (NetWorkUtils.isNetWork(MergeTransportBillListActivity.this)) {
            HttpClientUtils httpClientUtils = new HttpClientUtils();
            try {
                Map<String, String> paramMap = new HashMap<>();
                // The server is queried by the transport bill's numeric id plus the cached
                // repository id, while local records are keyed by the transport number.
                paramMap.put("repositoryTransportId", bill.transportBillId + "");
                paramMap.put("repositoryId", GlobleCache.getInst().getCacheRepositoryId());

                String url_get_out_bill_by_transport_id = UrlUtils.getFullUrl(UrlConstant.url_get_out_bill_by_transport_id);

                httpClientUtils.postRequest(url_get_out_bill_by_transport_id, paramMap);
                httpClientUtils.setOnGetData((result) -> {
                    // A null result is treated as a connection failure and reported with the
                    // server-connect error string.
                    if (result == null) {
                        Message ui_msg = handler.obtainMessage(MSG_QUERY_ERROR, getString(R.string.server_connect_error));
                        handler.sendMessage(ui_msg);
                        return;
                    }
                    try {
                        JsonRequestResult jsonResult = JsonRequestResult.toJsonRequestResult(result);
                        // Success needs a non-null result with code 1 and a non-null obj; the bill
                        // list is then read from its repositoryBillList entry.
                        if (jsonResult != null && jsonResult.getCode() == 1 && jsonResult.getObj() != null) {
                            List<SimpleRepositoryBillModel> tempBills = jsonResult
                                    .getResultBeanList(SimpleRepositoryBillModel.class, "repositoryBillList");
                            if (tempBills != null && !tempBills.isEmpty()) {
                                // 保存出库单及其与运输单的关联
                                DBManager.getInstance(MergeTransportBillListActivity.this)
                                        .addRpositoryBill(tempBills, EnumQueryType.transport_out_bill.getVal());
                                // Each relation records the transport number as mainBillNo with
                                // the transport_out_bill type, the same values checkBillExists
                                // passes to queryRelatedOutBills, so a later tap on this bill
                                // opens the detail page without a request.
                                List<OutBillRelationModel> relations = new ArrayList<>();

                                for (SimpleRepositoryBillModel m : tempBills) {
                                    OutBillRelationModel o = new OutBillRelationModel();
                                    o.scmId = GlobleCache.getInst().getScmId();
                                    o.outBillId = m.getRepositoryBillId();
                                    o.outBillNo = m.getRepositoryBillNo();
                                    o.mainBillNo = bill.transportNo;
                                    o.mainBillType = EnumQueryType.transport_out_bill.getVal();
                                    relations.add(o);
                                    // Each bill's detail is stored under the transport_out_bill
                                    // type as a string, matching the type passed to
                                    // addRpositoryBill above.
                                    DBManager.getInstance(MergeTransportBillListActivity.this)
                                            .addInRpositoryDetail(m, EnumQueryType.transport_out_bill.getVal() + "");
                                }
                                DBManager.getInstance(MergeTransportBillListActivity.this)
                                        .addOutBillRelations(relations);
                                // The success message is sent only after bills, details and
                                // relations have all been written.
                                Message ui_msg = handler.obtainMessage(MSG_QUERY_SUCCESS, bill);
                                handler.sendMessage(ui_msg);
                            } else {
                                String msg = "没有对应的出库单";
                                if (!TextUtils.isEmpty(jsonResult.getMsg())) {
                                    msg = jsonResult.getMsg();
                                }
                               // An empty bill list still hands the bill to the handler, which
                               // shows a fixed toast and opens the detail page anyway.
                               Message ui_msg = handler.obtainMessage(MSG_QUERY_EMPTY, bill);
                               handler.sendMessage(ui_msg);
                            }
                        } else {
                            // A failed or malformed response shows the server's message when it
                            // has one, otherwise the generic failure text.
                            String msg = "查询失败";
                            if (jsonResult != null && !TextUtils.isEmpty(jsonResult.getMsg())) {
                                msg = jsonResult.getMsg();
                            }
                            Message ui_msg = handler.obtainMessage(MSG_QUERY_ERROR, msg);
                            handler.sendMessage(ui_msg);
                        }

                    } catch (Exception e) {
                        // Any exception while parsing or saving is turned into a generic error
                        // message, so the dialog is still dismissed by the handler.
                        e.printStackTrace();
                        Message ui_msg = handler.obtainMessage(MSG_QUERY_ERROR, "查询失败");
                        handler.sendMessage(ui_msg);
                    }

                });

            } catch (Exception e) {
                // This catch covers failures while building or sending the request, which happen
                // on the calling UI thread, so the dialog and toast are handled directly.
                hideLoading();
                Toast.makeText(MergeTransportBillListActivity.this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            hideLoading();
            Toast.makeText(MergeTransportBillListActivity.this, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
        }
    }

    private void gotoDetailPage(TransportBillModel bill) {
        Intent intent = new Intent(MergeTransportBillListActivity.this, MergeTransportBillDetailActivity.class);
        // The transport number is passed under the merge_out_bill_no key, the same extra name
        // MergeOutListActivity uses for merge bill numbers.
        intent.putExtra("merge_out_bill_no", bill.transportNo);
        startActivity(intent);
    }
}
