// Stand-in for Zebra's EMDK (a device library that no registry serves): this build runs on no Zebra
// device, so there is no scanner hardware behind it. Scans reach the app as DataWedge broadcasts.
package com.symbol.emdk.barcode;

public class Scanner {
    public enum TriggerType { HARD }

    public interface DataListener {
        void onData(ScanDataCollection scanDataCollection);
    }

    public interface StatusListener {
        void onStatus(StatusData statusData);
    }

    public TriggerType triggerType;

    private static ScannerException noHardware() {
        return new ScannerException("no scanner hardware");
    }

    public boolean isEnabled() {
        return false;
    }

    public void enable() throws ScannerException {
        throw noHardware();
    }

    public void disable() throws ScannerException {
    }

    public void read() throws ScannerException {
        throw noHardware();
    }

    public void cancelRead() throws ScannerException {
    }

    public boolean isReadPending() {
        return false;
    }

    public void release() throws ScannerException {
    }

    public void addDataListener(DataListener listener) {
    }

    public void removeDataListener(DataListener listener) {
    }

    public void addStatusListener(StatusListener listener) {
    }

    public void removeStatusListener(StatusListener listener) {
    }

    public ScannerConfig getConfig() throws ScannerException {
        return new ScannerConfig();
    }

    public void setConfig(ScannerConfig config) throws ScannerException {
    }
}
