/*
 * Base activity whose two forToast overloads show a short toast from either a message string or a
 * string resource id, using the application context rather than the activity.
 */
package com.jalvito.qzlscan.base;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.jalvito.qzlscan.utils.AppUtils;

public class BaseAppCompatActivity extends AppCompatActivity {

    protected void forToast(String message) {
        AppUtils.showToast(getApplicationContext(), message, Toast.LENGTH_SHORT);
    }

    protected void forToast(int resId) {
        AppUtils.showToast(getApplicationContext(), resId, Toast.LENGTH_SHORT);
    }

}
