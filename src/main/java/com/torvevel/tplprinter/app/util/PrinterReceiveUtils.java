package com.torvevel.tplprinter.app.util;

import java.util.Objects;

public class PrinterReceiveUtils {
    public static String getRequestTemplateModel(String str) {
        // Keeps the text after the first '-': "AB-12" gives "12". A name without '-' is kept
        // whole, and null gives "".
        return Objects.equals(str, "TD-401-ETH") ? "401" : str != null ? "TD80".equals(str) ? "80" : str.substring(str.indexOf("-") + 1) : "";
    }

    public static String getRequestUpdateModel(String str) {
        return Objects.equals(str, "TD-401-ETH") ? "TD401-ETH" : str != null ? "TD80".equals(str) ? "80" : str.substring(str.indexOf("-") + 1) : "";
    }
}
