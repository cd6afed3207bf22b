// Stand-in for a handheld's scan-decode service interface (a device library that no registry
// serves): the one member that the screens call.
package com.scandecode.inf;

public interface ScanInterface {
    void onDestroy();
}
