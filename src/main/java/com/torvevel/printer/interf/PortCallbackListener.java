/*
 * Receives connection-state and data events from a port: connecting, success or failure,
 * disconnect, write done, received bytes and printer model. Every method has an empty default, so
 * implementers override only the events they need.
 */
package com.torvevel.printer.interf;

import com.torvevel.printer.bean.PrinterDevices;

public interface PortCallbackListener {

    /**
     * 连接中
     */
    default void onConnecting() {
    }

    /**
     * 连接成功
     */
    default void onSuccess(PrinterDevices printerDevices) {
    }

    /**
     * 连接失败
     */
    default void onFailure(String desc) {
    }

    /**
     * 断开连接
     */
    default void onDisconnect(PrinterDevices printerDevices) {
    }

    /**
     * 发送数据成功
     */
    default void onWriteDataSuccess() {
    }

    /**
     * 接收返回数据
     */
    default void onReceive(byte[] bytes) {
    }

    /**
     * 打印机型号
     */
    default void onPrinterModel(String desc) {
    }
}
