// Stand-in for Zebra's EMDK (a device library that no registry serves): this build runs on no Zebra
// device, so there is no scanner hardware behind it. Scans reach the app as DataWedge broadcasts.
package com.symbol.emdk.barcode;

public class BarcodeManager {
    public enum ConnectionState { CONNECTED, DISCONNECTED }

    public enum DeviceIdentifier { DEFAULT }

    public interface ScannerConnectionListener {
        void onConnectionChange(ScannerInfo scannerInfo, ConnectionState connectionState);
    }

    public void addConnectionListener(ScannerConnectionListener listener) {
    }

    public void removeConnectionListener(ScannerConnectionListener listener) {
    }

    /** No scanner hardware: no device. */
    public Scanner getDevice(DeviceIdentifier identifier) {
        return null;
    }
}
