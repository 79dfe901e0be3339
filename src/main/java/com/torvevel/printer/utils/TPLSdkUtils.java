package com.torvevel.printer.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.Vector;

/**
 * Byte and UUID helpers of the ports.
 */
public final class TPLSdkUtils {
    private TPLSdkUtils() {
    }

    /**
     * A 16-bit Bluetooth id such as "ff13" in the Bluetooth base UUID.
     */
    public static UUID getBleUUID(String shortUuid) {
        return UUID.fromString("0000" + shortUuid + "-0000-1000-8000-00805f9b34fb");
    }

    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xFF));
        }
        return builder.toString();
    }

    public static byte[] convertVectorByteToBytes(Vector<Byte> vector) {
        byte[] bytes = new byte[vector.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = vector.get(i);
        }
        return bytes;
    }

    /**
     * Splits data into pieces of at most size bytes, in order; the last piece holds the rest.
     */
    public static List<byte[]> getListByteArray(byte[] data, int size) {
        List<byte[]> list = new ArrayList<>();
        for (int start = 0; start < data.length; start += size) {
            list.add(subBytes(data, start, Math.min(size, data.length - start)));
        }
        return list;
    }

    public static byte[] subBytes(byte[] data, int start, int length) {
        byte[] bytes = new byte[length];
        System.arraycopy(data, start, bytes, 0, length);
        return bytes;
    }
}
