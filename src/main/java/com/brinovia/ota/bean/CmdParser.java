/*
 * Holds a command frame's working state: a byte buffer, a size count and a CmdStateT value.
 */
package com.brinovia.ota.bean;

/**
 * 命令帧格式参数
 */
public class CmdParser {
    /**
     * This class does not keep it in step with buf.
     */
    public int bufSize;
    public CmdStateT cmdStateT;
    /**
     * Starts as a 256-byte array. setBuf replaces the reference, so the length then follows the
     * caller's array.
     */
    public byte[] buf = new byte[256];

    public int getBufSize() {
        return bufSize;
    }

    public void setBufSize(int bufSize) {
        this.bufSize = bufSize;
    }

    public CmdStateT getCmdStateT() {
        return cmdStateT;
    }

    public void setCmdStateT(CmdStateT cmdStateT) {
        this.cmdStateT = cmdStateT;
    }

    public byte[] getBuf() {
        return buf;
    }

    public void setBuf(byte[] buf) {
        this.buf = buf;
    }

}
