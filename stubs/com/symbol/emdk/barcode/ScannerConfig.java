// Stand-in for Zebra's EMDK (a device library that no registry serves): this build runs on no Zebra
// device, so there is no scanner hardware behind it. Scans reach the app as DataWedge broadcasts.
package com.symbol.emdk.barcode;

public class ScannerConfig {
    public final ReaderParams readerParams = new ReaderParams();

    public static class ReaderParams {
        public final ReaderSpecific readerSpecific = new ReaderSpecific();
    }

    public static class ReaderSpecific {
        public final ImagerSpecific imagerSpecific = new ImagerSpecific();
    }

    public static class ImagerSpecific {
        public int beamTimer;
    }
}
