// Stand-in for the vendor Bluetooth SDK (not served): the set-up calls common to its central APIs.
package com.brinovia.common.controler;

public interface FscApi {
    void initialize();

    void isShowLog(boolean showLog);
}
