package com.torvevel.printer.utils;

/**
 * Hex dumps of port data for the log.
 */
public final class HexUtils {
    private HexUtils() {
    }

    /**
     * {0x1B, 0xFF} gives "1B FF".
     */
    public static String byte2HexStr(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 3);
        for (byte b : bytes) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }
}
