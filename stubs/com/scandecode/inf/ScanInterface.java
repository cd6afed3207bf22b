// Stand-in for a handheld's scan-decode service interface (a device library that no registry
// serves): the members that the screens call.
package com.scandecode.inf;

public interface ScanInterface {
    void starScan();

    void onDestroy();
}
