/*
 * Menu screen for moving and stock-taking. It shows the repository name cached in GlobleCache and
 * opens the batch-move, scan-move or stock-taking screen through jumpActivity. The title button
 * calls getRepositoryList with mHandler, and a SHOW_REPOSITORY message then re-reads the cached
 * name and reports the switch in a toast.
 */
package com.jalvito.qzlscan.activities.changepositon;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.activities.stocktaking.MainStockTakingActivity;
import com.jalvito.qzlscan.base.BaseActivity;
import com.jalvito.qzlscan.utils.GlobleCache;

/**
 * @des 移位盘点「功能选择」
 */
public class MainChangeActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_common_header_title_bar;//标题栏
    private LinearLayout ll_titilebar_back;//返回
    private TextView common_header_title;//标题栏文字
    private LinearLayout ll_titilebar_button;//标题栏「切换仓库」
    private TextView tv_titilebar_right;
    private ImageView im_titilebar_right;
    private TextView tv_repository_name;//仓库名称
    private LinearLayout ll_batch_change_position;//「批量移位」
    private LinearLayout ll_scan_product;//「扫码移位」
    private LinearLayout ll_stock_taking;//「盘点」
    /**
     * The only message code mHandler acts on; getRepositoryList is given mHandler, and the name is
     * refreshed only when this code arrives.
     */
    private static final int SHOW_REPOSITORY = 1;//显示仓库

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_change);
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
        tv_titilebar_right.setText("切换仓库");
        tv_titilebar_right.setVisibility(View.VISIBLE);
        // The right-hand title area shows both the 切换仓库 text and this icon.
        im_titilebar_right.setImageDrawable(getResources().getDrawable(R.mipmap.change_repository));
        // Visible and clickable here, unlike in the scanning screens that reuse the same title
        // bar.
        ll_titilebar_button.setVisibility(View.VISIBLE);
        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.change_default));
        common_header_title.setText("移位盘点");
        ll_titilebar_back.setOnClickListener(this);
        ll_titilebar_button.setOnClickListener(this);
    }

    private void initView() {
        tv_repository_name = (TextView) findViewById(R.id.tv_repository_name);
        ll_batch_change_position = (LinearLayout) findViewById(R.id.ll_batch_change_position);
        ll_scan_product = (LinearLayout) findViewById(R.id.ll_scan_product);
        ll_stock_taking = (LinearLayout) findViewById(R.id.ll_stock_taking);
        ll_batch_change_position.setOnClickListener(this);
        ll_scan_product.setOnClickListener(this);
        ll_stock_taking.setOnClickListener(this);
        // Shows the cached name at creation; later changes only appear through mHandler.
        showRepository();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_titilebar_back:
                onBackPressed();
                break;
            case R.id.ll_titilebar_button:
                // Passes this activity, mHandler and true. The repository choice reaches this
                // screen only as a message on mHandler.
                getRepositoryList(this, mHandler, true);
                break;
            case R.id.ll_batch_change_position:
                jumpActivity(BatchChangePositionActivity.class);
                break;
            case R.id.ll_scan_product:
                jumpActivity(ChangeScanResultActivity.class);
                break;
            case R.id.ll_stock_taking:
                jumpActivity(MainStockTakingActivity.class);
                break;
            // Taps on any other registered view do nothing.
            default:
                break;
        }
    }

    /**
     * Messages with other codes are ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == SHOW_REPOSITORY) {
                showRepository();
                // The toast reads the name from the cache again after showRepository, so both show
                // the same repository.
                forToast("仓库已切换成：" + GlobleCache.getInst().getCacheRepositoryName());
            }
        }
    };

    /**
     * 显示缓存仓库
     */
    private void showRepository() {
        // The text is built only from the cache, so it depends on what GlobleCache holds.
        tv_repository_name.setText("当前仓库：" + GlobleCache.getInst().getCacheRepositoryName());
    }
}
