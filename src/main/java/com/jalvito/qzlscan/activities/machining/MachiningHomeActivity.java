/*
 * Shows the home screen for machining material pick-up: the current repository name and four
 * entries. The first entry opens the repository-change screen. The other three open
 * ScheduleReceiveActivity, each with a different "type" value. The title-bar button asks
 * getRepositoryList to switch the repository and passes mHandler. When mHandler receives
 * SHOW_REPOSITORY, it re-reads the name from GlobleCache and announces the switch in a toast.
 */
package com.jalvito.qzlscan.activities.machining;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.base.BaseActivity;
import com.jalvito.qzlscan.utils.GlobleCache;

/**
 * @des 加工领料「加工领料选择」
 */

public class MachiningHomeActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_common_header_title_bar;//标题栏
    private LinearLayout ll_titilebar_back;//返回
    private TextView common_header_title;//标题栏文字
    private LinearLayout ll_titilebar_button;//标题栏「功能按钮」
    private TextView tv_titilebar_right;//标题栏「功能按钮」文字
    private ImageView im_titilebar_right;//标题栏「功能按钮」图片
    private TextView tv_repository_name;//仓库名称
    private LinearLayout ll_actual_delivery_machining_bill;//「加工领料」
    private LinearLayout ll_slitter_machining_bill;//「分切压纹」
    private LinearLayout ll_rewinding_machining_bill;//「复卷换标」
    private LinearLayout ll_recombination_machining_bill;//「复合印刷」
    private ProgressDialog progressDialog;//提示等待框
    private Button btn_change_repository;
    /**
     * The message code mHandler responds to after a repository switch.
     */
    private static final int SHOW_REPOSITORY = 1;//显示仓库

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machining_home);
        initTitle();
        initView();

    }

    /**
     * 头部
     */
    private void initTitle() {
        rl_common_header_title_bar = (RelativeLayout) findViewById(R.id.rl_common_header_title_bar);
        ll_titilebar_back = (LinearLayout) findViewById(R.id.ll_titilebar_back);
        common_header_title = (TextView) findViewById(R.id.common_header_title);
        ll_titilebar_button = (LinearLayout) findViewById(R.id.ll_titilebar_button);
        tv_titilebar_right = (TextView) findViewById(R.id.tv_titilebar_right);
        im_titilebar_right = (ImageView) findViewById(R.id.im_titilebar_right);
        //赋值
        tv_titilebar_right.setText("切换仓库");
        tv_titilebar_right.setVisibility(View.VISIBLE);
        im_titilebar_right.setImageDrawable(getResources().getDrawable(R.mipmap.change_repository));
        ll_titilebar_button.setVisibility(View.VISIBLE);

        //设置背景色
        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.machining_default));
        common_header_title.setText("加工领料");
        ll_titilebar_back.setOnClickListener(this);
        ll_titilebar_button.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加工出库单下载中...");
        tv_repository_name = (TextView) findViewById(R.id.tv_repository_name);
        ll_actual_delivery_machining_bill = (LinearLayout) findViewById(R.id.ll_actual_delivery_machining_bill);
        ll_slitter_machining_bill = (LinearLayout) findViewById(R.id.ll_slitter_machining_bill);
        ll_rewinding_machining_bill = (LinearLayout) findViewById(R.id.ll_rewinding_machining_bill);
        ll_recombination_machining_bill = (LinearLayout) findViewById(R.id.ll_recombination_machining_bill);
        ll_actual_delivery_machining_bill.setOnClickListener(this);
        ll_slitter_machining_bill.setOnClickListener(this);
        ll_rewinding_machining_bill.setOnClickListener(this);
        ll_recombination_machining_bill.setOnClickListener(this);
        // Shows the cached repository name as soon as the views exist.
        showRepository();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_titilebar_back:
                onBackPressed();
                break;
            case R.id.ll_actual_delivery_machining_bill:
                // Unlike the other three entries, this one goes to the repository-change screen,
                // not ScheduleReceiveActivity.
                jumpActivity(com.jalvito.qzlscan.activities.changerepository.MainChangeRepositoryActivity.class);
                break;
            case R.id.ll_slitter_machining_bill:
                Bundle slitterBundle = new Bundle();
                // ScheduleReceiveActivity receives type 1, 2 or 3, one value per entry, so all
                // three share a single screen.
                slitterBundle.putInt("type", 1);
                jumpActivity(ScheduleReceiveActivity.class, slitterBundle);
                break;
            case R.id.ll_rewinding_machining_bill:
                Bundle rewindingBill = new Bundle();
                rewindingBill.putInt("type", 2);
                jumpActivity(ScheduleReceiveActivity.class, rewindingBill);
                break;
            case R.id.ll_recombination_machining_bill:
                Bundle recombinationBill = new Bundle();
                recombinationBill.putInt("type", 3);
                jumpActivity(ScheduleReceiveActivity.class, recombinationBill);
                break;
            case R.id.ll_scan_machining_bill:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startSoftScan(MachiningHomeActivity.this);
                    }
                }, 350);
                break;
            case R.id.ll_titilebar_button:
                // 切换仓库
                getRepositoryList(this, mHandler, true);
                break;
            default:
                break;
        }
    }

    /**
     * 处理返回值
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Only SHOW_REPOSITORY is handled; any other message code is ignored.
            if (msg.what == SHOW_REPOSITORY) {
                showRepository();
                // The toast reads the name from the cache after the switch, so it shows the new
                // repository.
                forToast("仓库已切换成：" + GlobleCache.getInst().getCacheRepositoryName());
            }
        }
    };

    Handler handler = new Handler();

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 显示缓存仓库
     */
    private void showRepository() {
        // Read from the global cache on each call, so it reflects a switch made anywhere in the
        // app.
        String repository_name = GlobleCache.getInst().getCacheRepositoryName();
        tv_repository_name.setText("当前仓库：" + repository_name);
    }

}
