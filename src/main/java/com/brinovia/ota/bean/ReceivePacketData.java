/*
 * Carries a received packet's status byte, offset and requested size, exposed both as public
 * fields and through getters and setters.
 */
package com.brinovia.ota.bean;

public class ReceivePacketData {
    public int offset;
    public int reqSize;
    /**
     * This is a signed Java byte, so values above 127 read as negative.
     */
    public byte status;

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public int getReqSize() {
        return reqSize;
    }

    public void setReqSize(int reqSize) {
        this.reqSize = reqSize;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
