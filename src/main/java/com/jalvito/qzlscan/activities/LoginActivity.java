/*
 * Checks the typed account and password, posts them to the login URL, and on a code-1 reply that
 * carries a session object stores that session in GlobleCache and hands mHandler to
 * loadRepositoryList. The handler opens MainActivity and finishes this screen only when it
 * receives SHOW_REPOSITORY. An empty field, no network, a null reply or a failed login each show a
 * toast and leave the user on this screen with the typed values kept.
 */
package com.jalvito.qzlscan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalvito.qzlscan.MainActivity;
import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.base.BaseActivity;
import com.jalvito.qzlscan.models.domain.SimpleSessionModel;
import com.jalvito.qzlscan.result.JsonRequestResult;
import com.jalvito.qzlscan.utils.GlobleCache;
import com.jalvito.qzlscan.utils.HttpClientUtils;
import com.jalvito.qzlscan.utils.NetWorkUtils;
import com.jalvito.qzlscan.utils.StringUtils;
import com.jalvito.qzlscan.utils.UrlConstant;
import com.jalvito.qzlscan.utils.UrlUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录: account and password to the server; on success the session is stored, the repositories
 * are loaded and one is picked, then home opens.
 */
public class LoginActivity extends BaseActivity {

    //仓库已选择
    private static final int SHOW_REPOSITORY = 0x0001;

    /**
     * Filled in onCreate after setContentView; login() reads them on every tap, so they must exist
     * before the button listener can fire.
     */
    private EditText login_account, login_pwd;
    private Button btn_login_click;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        login_account = (EditText) findViewById(R.id.login_account);
        login_pwd = (EditText) findViewById(R.id.login_pwd);
        btn_login_click = (Button) findViewById(R.id.btn_login_click);
        // Each tap runs a full login attempt, and nothing here blocks a second tap while a request
        // is still pending.
        btn_login_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    /**
     * Validates in order (account, password, network) and stops at the first problem, so only one
     * toast shows per tap.
     */
    private void login() {
        // The account is trimmed, so "  abc " is sent as "abc" and an all-space account counts as
        // empty. The password is taken exactly as typed, spaces included.
        String account = login_account.getText().toString().trim();
        String password = login_pwd.getText().toString();
        if (StringUtils.isEmpty(account)) {
            forToast("请输入账号");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            forToast("请输入密码");
            return;
        }
        // Checked before any request object is built, so an offline tap costs nothing but the
        // toast.
        if (!NetWorkUtils.isNetWork(this)) {
            forToast(R.string.network_not_connected);
            return;
        }
        HttpClientUtils httpClientUtils = new HttpClientUtils();
        // The callback is registered before postRequest runs, so the reply can always reach it.
        httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
            @Override
            public void onGetData(String data) {
                // A null reply means no usable answer came back from the server, not a rejected
                // login.
                if (data == null) {
                    forToast(R.string.server_connect_error);
                    return;
                }
                JsonRequestResult result = JsonRequestResult.toJsonRequestResult(data);
                SimpleSessionModel sessionModel = result.getResultObjBean(SimpleSessionModel.class);
                // Both conditions must hold. A code-1 reply with no session object falls through
                // to the else branch and only shows the server's message.
                if (result.getCode() == 1 && sessionModel != null) {
                    // The server message is stored together with the session.
                    GlobleCache.getInst().storeSession(sessionModel, result.getMsg());
                    loadRepositoryList(mHandler);
                } else {
                    forToast(result.getMsg());
                }
            }
        });
        // Sent as form fields "account" and "password".
        Map<String, String> map = new HashMap<String, String>();
        map.put("account", account);
        map.put("password", password);
        // A failure while sending gives the same toast as a null reply.
        try {
            httpClientUtils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_login), map);
        } catch (Exception e) {
            forToast(R.string.server_connect_error);
        }
    }

    /**
     * A Handler made with no Looper binds to the thread that creates the activity, so the
     * startActivity and finish calls below run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any other message code is ignored, and the user stays on the login screen.
            if (msg.what == SHOW_REPOSITORY) {
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
            }
        }
    };
}
