/*
 * Integer constants: BW_ variant codes 0 to 2 and two failure codes numbered 4 and 5.
 */
package com.brinovia.wifi;

public class BwCommont {
    public static final int BW_226 = 0;
    public static final int BW_236 = 1;
    public static final int BW_246 = 2;
    /**
     * 端口占用
     */
    public static final int PORT_OCCUPATION = 4;
    /**
     * 配置网络失败
     */
    public static final int FAILED_TO_CONFIGURE_NETWORK = 5;
}
