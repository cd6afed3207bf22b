/*
 * Launch screen that shows "V" plus the app version name and waits one second. It then opens the
 * home screen when a session id is cached, or the login screen when it is not, and closes itself.
 */
package com.jalvito.qzlscan.activities.splashguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.jalvito.qzlscan.MainActivity;
import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.activities.LoginActivity;
import com.jalvito.qzlscan.application.CustomerApplication;
import com.jalvito.qzlscan.utils.GlobleCache;

/**
 * 启动页: shows the app's version, then opens the login screen without a session, else home.
 */
public class SplashActivity extends Activity {

    /**
     * Delay in milliseconds before the session check and the jump.
     */
    private static final long SPLASH_DELAY = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        TextView tv_splash_version_name = (TextView) findViewById(R.id.tv_splash_version_name);
        tv_splash_version_name.setText("V" + CustomerApplication.getAppVersionName(this));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // An empty or null cached session id counts as not logged in.
                boolean logined = !TextUtils.isEmpty(GlobleCache.getInst().getCacheSessionId());
                startActivity(new Intent(SplashActivity.this, logined ? MainActivity.class : LoginActivity.class));
                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                finish();
            }
        }, SPLASH_DELAY);
    }
}
