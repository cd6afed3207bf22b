package com.jalvito.qzlscan.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A themed dialog whose whole content is the view given to setView.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setView(View view) {
        setContentView(view);
    }
}
