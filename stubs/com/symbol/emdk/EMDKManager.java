// Stand-in for Zebra's EMDK (a device library that no registry serves): this build runs on no Zebra
// device, so there is no scanner hardware behind it. Scans reach the app as DataWedge broadcasts.
package com.symbol.emdk;

import android.content.Context;
import android.util.Log;

public class EMDKManager {
    public enum FEATURE_TYPE { BARCODE, PROFILE }

    public interface EMDKListener {
        void onOpened(EMDKManager emdkManager);

        void onClosed();
    }

    /** Reports that no EMDK service is here: the listener is never opened. */
    public static boolean getEMDKManager(Context context, EMDKListener listener) {
        Log.w("EMDKManager", "no Zebra scanner hardware on this device");
        return false;
    }

    public Object getInstance(FEATURE_TYPE type) {
        return null;
    }

    public void release() {
    }
}
