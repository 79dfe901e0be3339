/*
 * Implements a printer port over a TCP socket to the device's IP and port. openPort connects,
 * opens raw input and buffered output streams, marks the port connected, reports success and
 * starts a PortReaderThread. closeSocket undoes this by stopping the reader and closing output,
 * input and socket. Write failures clear the connected flag and report a disconnect, so isConnect
 * also turns false after a failed write.
 */
package com.torvevel.printer.io;

import com.torvevel.printer.bean.PrinterDevices;
import com.torvevel.printer.utils.MsgLogger;
import com.torvevel.printer.utils.TPLSdkUtils;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Vector;

import app.printer.port.PortReaderThread;

public class EthernetPort extends PortManager {

    /**
     * 设备IP地址
     */
    public final String ip;
    /**
     * 设备端口
     */
    public final int port;

    /**
     * Set only after the streams open in openPort; cleared by closeSocket and by any failed write.
     */
    public boolean connected;
    /**
     * socket
     */
    public Socket socket;
    /**
     * 端口接收的数据线程
     */
    public PortReaderThread receiveThread = null;
    public final byte[] readBuffer = new byte[1024];
    public int lastReadCount = -1;
    public InetAddress inetAddress;
    public InetSocketAddress socketAddress;

    public EthernetPort(PrinterDevices printerDevices) {
        super(printerDevices);
        this.ip = printerDevices.getIp();
        this.port = printerDevices.getPort();
    }

    /**
     * 释放资源
     *
     * @throws IOException 异常
     */
    public final void closeSocket() throws IOException {
        // Clears the flag first, so isConnect reports false while teardown runs; the reader is
        // stopped through its running flag and an interrupt, then dropped.
        connected = false;
        if (receiveThread != null) {
            receiveThread.running = false;
            if (!receiveThread.isInterrupted())
                receiveThread.interrupt();
            receiveThread = null;
        }
        // Output is closed before input and socket; closing the buffered stream flushes any
        // pending bytes first.
        if (outputStream != null) {
            outputStream.close();
            outputStream = null;
        }
        if (inputStream != null) {
            inputStream.close();
            inputStream = null;
        }
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    /**
     * 打开inputStream 和 outputStream流
     *
     * @throws IOException 异常
     */
    public final void openStreams() throws IOException {
        // Needs a connected socket; output is wrapped in a BufferedOutputStream, so written bytes
        // reach the device only on flush.
        inputStream = socket.getInputStream();
        outputStream = new BufferedOutputStream(socket.getOutputStream());
    }

    @Override
    public void closePort() {
        // Base close runs first, firing onDisconnect while the listener is still set, then the
        // socket is torn down; a close error is only logged.
        super.closePort();
        try {
            closeSocket();
        } catch (IOException e) {
            MsgLogger.e("Close port error!" + e.getMessage());
        }
    }

    /**
     * 检查是否已经连接
     *
     * @return 是否连接
     */
    @Override
    public boolean isConnect() {
        return connected;
    }

    /**
     * 打开端口
     */
    @Override
    public void openPort() {
        // 连接中
        callConnecting();
        MsgLogger.e("wifi start connecting >>>>>>>>>>>>>>>>>");
        try {
            // A fresh socket each time; the host name is resolved here and can throw
            // UnknownHostException.
            socket = new Socket();

            inetAddress = InetAddress.getByName(this.ip);
            socketAddress = new InetSocketAddress(inetAddress, this.port);

            socket.setKeepAlive(true);
            socket.setTcpNoDelay(true);
            // Connect waits at most 8000 ms; the 4096-byte send and receive buffer sizes are
            // requested after connecting.
            socket.connect(socketAddress, 8000);
            socket.setSendBufferSize(4 * 1024);
            socket.setReceiveBufferSize(4 * 1024);
            openStreams();
            // Streams exist before connected is set and success is reported, and the reader thread
            // starts only after the success callback returns.
            connected = true;
            // 连接成功的回调
            callConnectSuccess();

            receiveThread = new PortReaderThread(this, 0);
            receiveThread.start();
            MsgLogger.e("wifi connect success >>>>>>>>>>>>>>>>>");
        } catch (UnknownHostException e) {
            callConnectFailure(e.getMessage());
            MsgLogger.e("IpAddress is invalid" + e.getMessage());
        } catch (Exception e1) {

            callConnectFailure(e1.getMessage());

            MsgLogger.e("connect Exception >>>>>>>>" + e1.getMessage());

            // A failure while closing during cleanup is only logged.
            try {
                if (socket != null)
                    socket.close();
            } catch (IOException e2) {
                MsgLogger.e("unable to close() socket during connection failure >>>>>>>" + e2.getMessage());
            }
        }
    }

    /**
     * Writes exactly v.size() bytes of the converted array; an empty vector, or a port with no
     * socket or stream, writes nothing. The vector is cleared in every case, and an IOException
     * marks the port disconnected, fires onDisconnect and is rethrown.
     */
    public void writeDataImmediately(Vector<Byte> v, boolean quickCommand) throws IOException {
        try {
            if (socket != null && outputStream != null && !v.isEmpty()) {
                MsgLogger.e("EthernetPort start writeData >>>>>>>>>>>>>>>>>>>>>>>");

                byte[] buffer = TPLSdkUtils.convertVectorByteToBytes(v);
                outputStream.write(buffer, 0, v.size());
                outputStream.flush();
                MsgLogger.e("EthernetPort writeData end >>>>>>>>>>>>>>>>>>>>>>>");
            }
        } catch (IOException e) {
            connected = false;
            MsgLogger.e("EthernetPort.class writeDataImmediately method error >>>>>>>>>>" + e.getMessage());
            callDisconnect();
            throw e;
        } finally {
            v.clear();
        }
    }

    @Override
    public void writeDataImmediately(byte[] bytes, boolean quickCommand) {
        try {
            if (socket != null && outputStream != null && bytes != null && bytes.length > 0) {
                MsgLogger.e("EthernetPort start writeData >>>>>>>>>>>>>>>>>>>>>>>");
                outputStream.write(bytes);
                outputStream.flush();
                MsgLogger.e("EthernetPort writeData end >>>>>>>>>>>>>>>>>>>>>>>");
            }
        } catch (Exception e) {
            connected = false;
            MsgLogger.e("EthernetPort writeDataImmediately method error >>>>>>>>>>" + e.getMessage());
            callDisconnect();
        }
    }
}
