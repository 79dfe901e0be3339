/*
 * Converts a printer model name into the short model string used in template or update requests,
 * usually by dropping everything up to and including the first hyphen.
 */
package com.torvevel.tplprinter.app.util;

import java.util.Objects;

public class PrinterReceiveUtils {
    public static String getRequestTemplateModel(String model) {
        // "TD-300" gives "300". A name with no hyphen comes back whole, because indexOf returns -1
        // and the substring starts at 0. A null name gives "".
        return Objects.equals(model, "TD-401-ETH") ? "401" : model != null ? "TD80".equals(model) ? "80" : model.substring(model.indexOf("-") + 1) : "";
    }

    public static String getRequestUpdateModel(String model) {
        return Objects.equals(model, "TD-401-ETH") ? "TD401-ETH" : model != null ? "TD80".equals(model) ? "80" : model.substring(model.indexOf("-") + 1) : "";
    }
}
