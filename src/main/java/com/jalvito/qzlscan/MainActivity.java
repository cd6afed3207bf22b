/*
 * Shows the home screen with the cached repository, company and operator names, and sends each
 * tile tap to its module screen. All shown data comes from the GlobleCache singleton, which
 * showInfo reads on create, on resume and when mHandler gets a refresh message. Inherited helpers
 * for the repository list, member list and repository reload receive mHandler, whose messages show
 * or dismiss the shared progress dialog and refresh the header. On creation it requests the
 * repository list only if no repository id is cached, then checks for an app update.
 */
package com.jalvito.qzlscan;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.jalvito.qzlscan.activities.changepositon.MainChangeActivity;
import com.jalvito.qzlscan.activities.changerepository.MainChangeRepositoryActivity;
import com.jalvito.qzlscan.activities.inrepository.MainInRepositoryActivity2;
import com.jalvito.qzlscan.activities.inwritecode.MainInWriteCodeActivity;
import com.jalvito.qzlscan.activities.machining.MachiningHomeActivity;
import com.jalvito.qzlscan.activities.outapprove.MainOutApproveActivity;
import com.jalvito.qzlscan.activities.outpassscan.MainOutPassScanActivity;
import com.jalvito.qzlscan.activities.outrepository.MainOutRepositoryActivity;
import com.jalvito.qzlscan.activities.produceout.MainProduceOutActivity;
import com.jalvito.qzlscan.activities.setting.MainSettingActivity;
import com.jalvito.qzlscan.base.BaseActivity;
import com.jalvito.qzlscan.update.NewUpdateVersion;
import com.jalvito.qzlscan.utils.GlobleCache;
import com.jalvito.qzlscan.utils.StringUtils;

/**
 * 首页: the current repository, operator and company, and a tile for each module.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    //仓库已选择
    private static final int SHOW_REPOSITORY = 0x0001;

    private TextView tv_repository_name, tv_company_name, tv_operator;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Created once and reused: the PROGRESS_START and PROGRESS_END messages on mHandler show
        // and dismiss this same dialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        tv_repository_name = (TextView) findViewById(R.id.tv_repository_name);
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        tv_operator = (TextView) findViewById(R.id.tv_operator);
        // Each id here gets this activity as its click listener, so a new tile needs its id both
        // in this array and in a case of onClick; tv_company_name is listed so that tapping the
        // company name opens the member list.
        int[] clickable = {R.id.iv_setting, R.id.iv_exit, R.id.tv_company_name, R.id.ll_in_scan,
                R.id.ll_in_scan_write_code, R.id.ll_out_scan, R.id.ll_out_approve, R.id.ll_out_pass_scan,
                R.id.ll_produce_out, R.id.ll_repository_change, R.id.ll_machining, R.id.ll_change};
        for (int id : clickable) {
            findViewById(id).setOnClickListener(this);
        }
        showInfo();
        // The repository list is requested only when the cache holds no repository id, so a stored
        // id skips the request.
        if (StringUtils.isEmpty(GlobleCache.getInst().getCacheRepositoryId())) {
            getRepositoryList(this, mHandler, false);
        }
        new NewUpdateVersion(this).checkUpdateVersion(false);
    }

    private void showInfo() {
        String repositoryName = GlobleCache.getInst().getCacheRepositoryName();
        // A null name shows as an empty string instead of the text null that string concatenation
        // would produce.
        tv_repository_name.setText("当前仓库：" + (repositoryName == null ? "" : repositoryName));
        tv_company_name.setText(GlobleCache.getInst().getCacheCompanyName());
        tv_operator.setText("操作员：" + GlobleCache.getInst().getCacheOperator());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_setting:
                jumpActivity(MainSettingActivity.class);
                break;
            case R.id.iv_exit:
                logout(this);
                break;
            case R.id.ll_in_scan:
                jumpActivity(MainInRepositoryActivity2.class);
                break;
            case R.id.ll_in_scan_write_code:
                jumpActivity(MainInWriteCodeActivity.class);
                break;
            case R.id.ll_out_scan:
                jumpActivity(MainOutRepositoryActivity.class);
                break;
            case R.id.ll_out_approve:
                jumpActivity(MainOutApproveActivity.class);
                break;
            case R.id.ll_out_pass_scan:
                jumpActivity(MainOutPassScanActivity.class);
                break;
            case R.id.ll_produce_out:
                jumpActivity(MainProduceOutActivity.class);
                break;
            case R.id.ll_repository_change:
                jumpActivity(MainChangeRepositoryActivity.class);
                break;
            case R.id.ll_machining:
                jumpActivity(MachiningHomeActivity.class);
                break;
            case R.id.ll_change:
                jumpActivity(MainChangeActivity.class);
                break;
            case R.id.tv_company_name:
                //切换联动帐号
                getMemberList(this, mHandler, true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the cache each time the screen comes back to the front, so a repository or
        // account changed in a screen opened from here appears without recreating the activity.
        showInfo();
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * activity, which is the main thread, so handleMessage may touch views directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_REPOSITORY:
                    showInfo();
                    // The header is refreshed before the toast so that both show the newly cached
                    // repository name.
                    forToast("仓库已切换成：" + GlobleCache.getInst().getCacheRepositoryName());
                    break;
                case PROGRESS_START:
                    progressDialog.show();
                    break;
                case PROGRESS_END:
                    progressDialog.dismiss();
                    break;
                case 598:
                    //帐号已切换,重新加载并选择仓库
                    showInfo();
                    loadRepositoryList(mHandler);
                    break;
                default:
                    break;
            }
        }
    };
}
