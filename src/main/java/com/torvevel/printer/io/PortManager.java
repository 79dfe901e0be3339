/*
 * Base class for printer ports that holds the streams, the device being connected and an optional
 * listener, and turns state changes into listener calls. Subclasses implement isConnect, openPort
 * and writeDataImmediately and report events through the call helpers. Each helper checks for a
 * null listener, so events raised before setCallbackLister or after closePort are dropped.
 */
package com.torvevel.printer.io;

import com.torvevel.printer.bean.PrinterDevices;
import com.torvevel.printer.interf.PortCallbackListener;

import java.io.InputStream;
import java.io.OutputStream;

public abstract class PortManager {
    /**
     * 写入流
     */
    public OutputStream outputStream;

    /**
     * 读取流
     */
    public InputStream inputStream;

    /**
     * 本次连接的打印机
     */
    public PrinterDevices printerDevices;

    public PortManager(PrinterDevices printerDevices) {
        this.printerDevices = printerDevices;
    }

    /**
     * 连接状态及数据的回调
     */
    public PortCallbackListener callbackListener;

    /**
     * 连接中
     */
    public void callConnecting() {
        if (callbackListener != null) {
            callbackListener.onConnecting();
        }
    }

    /**
     * 连接成功
     */
    public void callConnectSuccess() {
        if (callbackListener != null) {
            callbackListener.onSuccess(printerDevices);
        }
    }

    /**
     * 连接失败
     */
    public void callConnectFailure(String desc) {
        if (callbackListener != null) {
            callbackListener.onFailure(desc);
        }
    }

    /**
     * 断开连接
     */
    public void callDisconnect() {
        if (callbackListener != null) {
            callbackListener.onDisconnect(printerDevices);
        }
    }

    /**
     * 发送数据成功
     */
    public void callWriteDataSuccess() {
        if (callbackListener != null) {
            callbackListener.onWriteDataSuccess();
        }
    }

    /**
     * 接收返回数据
     */
    public void callReceive(byte[] bytes) {
        if (callbackListener != null) {
            callbackListener.onReceive(bytes);
        }
    }

    /**
     * 设置读取写入数据的回调
     *
     * @param callbackListener 回调监听
     */
    public void setCallbackLister(PortCallbackListener callbackListener) {
        // Replaces any earlier listener; passing null silences all events.
        this.callbackListener = callbackListener;
    }

    /**
     * 关闭连接
     */
    public void closePort() {
        // Fires onDisconnect with the current device before both references are cleared; a second
        // closePort therefore reports nothing, since the listener is already null.
        callDisconnect();
        this.printerDevices = null;
        this.callbackListener = null;
    }

    /**
     * 检查是否已经连接
     *
     * @return 是否连接
     */
    public abstract boolean isConnect();

    /**
     * 打开端口
     */
    public abstract void openPort();

    /**
     * 打印数据
     *
     * @param writeBytes 写入的数据
     */
    public abstract void writeDataImmediately(byte[] writeBytes, boolean quickCommand);

    /**
     * 获取读取流
     *
     * @return InputStream 返回读取流
     */
    public InputStream getInputStream() {
        // Null until a subclass assigns it, as EthernetPort does on connect; EthernetPort sets it
        // back to null in closeSocket.
        return this.inputStream;
    }

    /**
     * 获取写入流
     *
     * @return OutputStream 返回写入流
     */
    public OutputStream getOutputStream() {
        return this.outputStream;
    }
}
