// Stand-in for Zebra's EMDK (a device library that no registry serves): this build runs on no Zebra
// device, so there is no scanner hardware behind it. Scans reach the app as DataWedge broadcasts.
package com.symbol.emdk.barcode;

import java.util.ArrayList;

public class ScanDataCollection {
    private final ArrayList<ScanData> scanData = new ArrayList<>();

    public ScannerResults getResult() {
        return ScannerResults.FAILURE;
    }

    public ArrayList<ScanData> getScanData() {
        return scanData;
    }

    public static class ScanData {
        private String data;
        private String labelType;

        public String getData() {
            return data;
        }

        public String getLabelType() {
            return labelType;
        }
    }
}
