package com.jalvito.qzlscan.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.symbol.emdk.EMDKManager;
import com.symbol.emdk.barcode.BarcodeManager;
import com.symbol.emdk.barcode.Scanner;

/**
 * The app's Application. It keeps the shared EMDK scanner objects and the time of the last
 * update check.
 */
public class CustomerApplication extends Application {

    private static CustomerApplication instance;

    public static EMDKManager emdkManager;
    public static BarcodeManager barcodeManager;
    public static Scanner scanner;

    /**
     * When the update check last prompted, in ms; 0 means not yet.
     */
    public long isUpdateVersionTime;

    private boolean startRead;

    public CustomerApplication() {
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static CustomerApplication getInstance() {
        return instance;
    }

    /**
     * The installed version name, or "1.0" when it can't be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info != null && info.versionName != null) return info.versionName;
        } catch (Exception e) {
        }
        return "1.0";
    }

    public EMDKManager getEmdkManager() {
        return emdkManager;
    }

    public void setEmdkManager(EMDKManager emdkManager) {
        CustomerApplication.emdkManager = emdkManager;
    }

    public BarcodeManager getBarcodeManager() {
        return barcodeManager;
    }

    public void setBarcodeManager(BarcodeManager barcodeManager) {
        CustomerApplication.barcodeManager = barcodeManager;
    }

    public Scanner getScanner() {
        return scanner;
    }

    public void setScanner(Scanner scanner) {
        CustomerApplication.scanner = scanner;
    }

    public void setStartRead(boolean startRead) {
        this.startRead = startRead;
    }
}
