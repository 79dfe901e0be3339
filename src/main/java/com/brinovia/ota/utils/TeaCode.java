/*
 * Exposes native routines that read DFU file details and encrypt or decrypt byte arrays.
 */
package com.brinovia.ota.utils;

import androidx.annotation.Keep;

import com.brinovia.ota.bean.DfuFileInfo;

@Keep
public class TeaCode {
    static {
        // Runs once when the class initialises, before any native method can be called.
        System.loadLibrary("FeasyBlueLibrary");
    }

    public native DfuFileInfo getDfuFileInformation(byte[] array);

    public native byte[] encryptBitstream(byte[] array);

    public native byte[] decryptBitstream(byte[] array);

    public native byte[] brinoviaDecryption(byte[] array);
}
