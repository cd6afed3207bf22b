/*
 * Shows the merge out-bill list for the current scm id and lets the user pick one to edit or scan.
 * Each onResume reloads everything from the local database on a background thread. For each merge
 * bill it looks up the numbers of its linked child bills, loads each child bill and its item
 * lines, and formats per-child totals as suffixed strings. It then parses those strings back to
 * sum them into a MergeDeliveryBill. The rebuilt list gets a new adapter on the UI thread, and
 * this activity receives item clicks through OnItemClickListener.
 */
package com.jalvito.qzlscan.activities.outapprove.mergeBill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.adapter.MergeDeliveryBillAdapter;
import com.jalvito.qzlscan.base.BaseActivity;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.DeliveryBill;
import com.jalvito.qzlscan.models.MergeDeliveryBill;
import com.jalvito.qzlscan.models.enums.EnumQueryType;
import com.jalvito.qzlscan.models.sqlmodel.MergeOutBillModel;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemModel;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillModel;
import com.jalvito.qzlscan.utils.GlobleCache;
import com.jalvito.qzlscan.widgets.CustomTwoButtonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the title bar buttons and as the adapter's item listener, so
 * both kinds of taps route back to methods below.
 */
public class MergeOutListActivity extends BaseActivity implements View.OnClickListener
        ,MergeDeliveryBillAdapter.OnItemClickListener {
    private RecyclerView rvDeliveryBillList;
    private MergeDeliveryBillAdapter adapter;
    /**
     * Assigned on the loader thread in loadData and read by the UI runnable posted right after it;
     * each load replaces the whole list instead of mutating it.
     */
    private List<MergeDeliveryBill> billList;

    // 公共标题栏控件
    private RelativeLayout rl_common_header_title_bar;// 公共标题栏
    private LinearLayout ll_titilebar_back;// 返回图标
    private TextView common_header_title;// 标题
    private LinearLayout ll_titilebar_button;// 右侧按钮
    private TextView tv_titilebar_right;// 右侧文字
    private ImageView im_titilebar_right;// 右侧图标


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge_out_list);
        initTitle();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means changes made in the editor or scan screens started from
        // here show up when the user returns.
        loadData();
    }

    private void initViews() {
        rvDeliveryBillList = findViewById(R.id.rv_delivery_bill_items);
        rvDeliveryBillList.setLayoutManager(new LinearLayoutManager(MergeOutListActivity.this));
    }

    /**
     * 在后台线程加载数据库数据并在 UI 线程更新 Adapter
     */
    private void loadData() {
        // The database work runs off the UI thread; only the adapter swap is posted back with
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 短暂延迟后再加载
                    Thread.sleep(500);
                    // 加载数据（可能耗时）
                    billList = loadMergeBillsFromDB();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A fresh adapter is built per load, so scroll position and any
                            // adapter state are reset each time the screen resumes.
                            adapter = new MergeDeliveryBillAdapter(MergeOutListActivity.this, billList, MergeOutListActivity.this);
                            rvDeliveryBillList.setAdapter(adapter);
                        }
                    });
                } catch (InterruptedException e) {
                    // If the thread is interrupted during the sleep, nothing is loaded and the
                    // previous adapter, if any, stays in place.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 从 DB 加载主单及其子单，构造 MergeDeliveryBill 列表
     */
    private List<MergeDeliveryBill> loadMergeBillsFromDB() {
        List<MergeDeliveryBill> result = new ArrayList<>();
        try {
            List<MergeOutBillModel> mergeOutBillModels = DBManager.getInstance(this).queryMergeOutBills(GlobleCache.getInst().getScmId());
            // With no merge bills the caller gets an empty list and the adapter shows no rows.
            if (mergeOutBillModels == null || mergeOutBillModels.isEmpty()) return result;

            // Every lookup inside this loop is scoped by the global scm id, and child bills also
            // by the cached repository id, both read from GlobleCache on each call.
            for (MergeOutBillModel m : mergeOutBillModels) {
                // 查询明细子单编号（outBillNo 列表）
                List<String> childNos = DBManager.getInstance(this).
                        queryRelatedOutBills(m.mergeBillNo, EnumQueryType.merge_out_bill.getVal(), GlobleCache.getInst().getScmId());
                // For each child bill no, find its RpositoryBillModel and its items to compute totals
                List<DeliveryBill> billList = new ArrayList<>();
                if (childNos != null) {
                    for (String childNo : childNos) {
                        RpositoryBillModel repBill = DBManager.getInstance(this).
                                queryBill(GlobleCache.getInst().getScmId(), GlobleCache.getInst().getCacheRepositoryId(), EnumQueryType.merge_out_bill.getVal() + "", childNo);
                        // A child number with no stored bill is skipped, so it adds nothing to the
                        // merge bill's totals.
                        if (repBill == null) continue;
                        // query items
                        List<RpositoryBillItemModel> items = DBManager.getInstance(this).
                                queryInBillItemList(repBill.repositoryBillId.toString(), EnumQueryType.merge_out_bill.getVal() + "");
                        // Item count is the number of lines, count sums planAmount and tonnage
                        // sums ton; e.g. lines with planAmount 3 and 5 and ton 1.5 and 2.0 give
                        // 2项, 8件 and 3.5吨.
                        int totalItems = 0;
                        int totalCount = 0;
                        double totalTonnage = 0.0;
                        if (items != null) {
                            totalItems = items.size();
                            for (RpositoryBillItemModel it : items) {
                                totalCount += it.planAmount;
                                totalTonnage += it.ton;
                            }
                        }

                        // Totals are stored as display strings with unit suffixes;
                        // calculateTotalItems and calculateTotalCount strip those suffixes again
                        // to recover the numbers.
                        DeliveryBill db = new DeliveryBill(
                                repBill.repositoryBillNo,
                                repBill.relativeCompanyName,
                                totalItems > 0 ? (totalItems + "项") : "0项",
                                totalCount + "件",
                                (totalTonnage + "吨"),
                                m.mergeBillNo,
                                null
                        );
                        billList.add(db);
                    }
                }
                int totalDeliveryCount = calculateTotalCount(billList);
                // The merge bill's item total is the sum of its child delivery bills' line items;
                // e.g. three children with 4, 2 and 5 items give 11.
                int totalDeliveryItems = calculateTotalItems(billList);

                // The table count comes straight from the merge bill record, while both delivery
                // totals are recomputed from the child bills loaded above.
                MergeDeliveryBill mergeBill = new MergeDeliveryBill(
                        m.mergeBillNo,
                        getStatusText(m.status),
                        m.tableCount,
                        totalDeliveryItems,
                        totalDeliveryCount,
                        billList   // 把里面的交货单塞进去
                );

                result.add(mergeBill);
            }
        } catch (Exception ex) {
            // This method runs on the loader thread, so the toast is posted to the UI thread;
            // merge bills built before the failure are still returned.
            ex.printStackTrace();
            runOnUiThread(() -> Toast.makeText(MergeOutListActivity.this, "加载数据失败", Toast.LENGTH_SHORT).show());
        }
        return result;
    }

    /**
     * Maps the stored status codes 1, 2 and 3 to their labels; any other code gets the unknown
     * label.
     */
    private String getStatusText(String statusValue) {
        switch (statusValue) {
            case "1": return "待扫码";
            case "2": return "进行中";
            case "3": return "已完成";
            default: return "未知";
        }
    }

    /**
     * Strips 项 and parses each child's item count; a value that does not parse throws out of here
     * and ends in the catch of loadMergeBillsFromDB.
     */
    private int calculateTotalItems(List<DeliveryBill> billList){
        if(billList == null){
            return 0;
        }
        int total = 0;
        for (DeliveryBill bill : billList) {
            total += Integer.parseInt(bill.getItemCount().replace("项", ""));
        }
        return total;
    }

    /**
     * Unlike calculateTotalItems, a count that fails to parse is logged and skipped, so the sum
     * covers only the children that parsed.
     */
    private int calculateTotalCount(List<DeliveryBill> billList){
        if(billList == null){
            return 0;
        }
        int total = 0;
        for (DeliveryBill bill : billList) {
            try {
                // 尝试转换为数字，如果转换失败抛出异常
                int num = Integer.parseInt(bill.getTotalCount().replace("件", ""));
                // 如果成功，就把它加到总和上
                total = total +  num;
            } catch (Exception e) {
                // 如果发生异常（比如字符），会被这里捕获
                e.printStackTrace();
            }
        }
        return total;
    }

    @Override
    public void onClick(View view) {
        // The header's right button opens the editor with no bill number extra, while the edit
        // action in onItemClick passes merge_out_bill_no.
        switch (view.getId()) {
            case R.id.ll_titilebar_back:
                // 返回按钮
                finish();
                break;
            case R.id.ll_titilebar_button:
                // 打开新增合并出库单
                Intent intent = new Intent(MergeOutListActivity.this, EditMergeOutBillActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(MergeDeliveryBill bill, int position) {
        // Both dialog actions pass the tapped bill's number under merge_out_bill_no; the close
        // button's callback does nothing beyond closing.
        new CustomTwoButtonDialog.Builder(MergeOutListActivity.this)
                .setTitle("选择操作")
                .setContent("请选择要执行的操作")
                .setShowClose(true,v->{})
                .setLeftButton("再编辑", v -> {
                    // 编辑合并出库单
                    Intent editIntent = new Intent(MergeOutListActivity.this, EditMergeOutBillActivity.class);
                    editIntent.putExtra("merge_out_bill_no",bill.getBillNo());
                    startActivity(editIntent);
                })
                .setRightButton("去扫码", v -> {
                    // 扫码操作
                    Intent scanIntent = new Intent(MergeOutListActivity.this, MergeOutBillDetailActivity.class);
                    scanIntent.putExtra("merge_out_bill_no",bill.getBillNo());
                    startActivity(scanIntent);
                }).build().show();
    }

    private void initTitle() {
        rl_common_header_title_bar = (RelativeLayout) findViewById(R.id.rl_common_header_title_bar);
        ll_titilebar_back = (LinearLayout) findViewById(R.id.ll_titilebar_back);
        common_header_title = (TextView) findViewById(R.id.common_header_title);
        ll_titilebar_button = (LinearLayout) findViewById(R.id.ll_titilebar_button);
        tv_titilebar_right = (TextView) findViewById(R.id.tv_titilebar_right);
        im_titilebar_right = (ImageView) findViewById(R.id.im_titilebar_right);

        // The right side of the header shows only the 新增 text with its icon hidden; both header
        // buttons are wired to onClick at the end.
        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.out_approve_default));
        common_header_title.setText(getResources().getString(R.string.merge_out_list));
        ll_titilebar_button.setVisibility(View.VISIBLE);
        tv_titilebar_right.setVisibility(View.VISIBLE);
        tv_titilebar_right.setText("新增");
        im_titilebar_right.setVisibility(View.GONE);

        ll_titilebar_back.setOnClickListener(this);
        ll_titilebar_button.setOnClickListener(this);
    }
}
