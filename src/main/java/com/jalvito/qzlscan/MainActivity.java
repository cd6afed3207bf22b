package com.jalvito.qzlscan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires this call; returning without it makes the framework throw
        // SuperNotCalledException.
        super.onCreate(savedInstanceState);

    }
}
