/*
 * Picks how a zip entry is encrypted from an int mode fixed at construction. The default mode
 * builds zip4j's StandardEncrypter, whose check value comes from the file time or the entry CRC,
 * and writes its header bytes to the entry stream first. Mode 1 sends single bytes and whole
 * arrays through the three-argument write so that they pass through the encrypter.
 */
package app.zip.crypto;

import java.io.IOException;

import net.lingala.zip4j.crypto.Encrypter;
import net.lingala.zip4j.crypto.StandardEncrypter;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jUtil;

public final class EncryptionModeStream
extends EncryptingOutputStream {
    public final int mode;

    public EncryptionModeStream(ZipEntryOutputStream zipEntryOutputStream, ZipParameters zipParameters, char[] password, int mode) throws IOException {
        // mode must be set before the superclass constructor calls createEncrypter
        this.mode = mode;
        super(zipEntryOutputStream, zipParameters, password);
    }

    @Override
    public final Encrypter createEncrypter(ZipParameters zipParameters, char[] password) throws IOException {
        switch (this.mode) {
            default: {
                long verifier = 0L;
                // With an extended local header the check value comes from the file time,
                // otherwise it comes from the entry CRC.
                if (zipParameters.isWriteExtendedLocalFileHeader()) {
                    verifier = Zip4jUtil.epochToExtendedDosTime(zipParameters.getLastModifiedFileTime());
                    long mask = 65535L;
                    // Keeps the low 16 bits of the DOS time and moves them up: 0x12345678 becomes
                    // 0x56780000.
                    verifier = (verifier & mask) << 16;
                } else {
                    verifier = zipParameters.getEntryCRC();
                }
                StandardEncrypter standardEncrypter = new StandardEncrypter(password, verifier);
                byte[] header = standardEncrypter.getHeaderBytes();
                // The header bytes go out before any entry data.
                this.entryStream.write(header);
                return standardEncrypter;
            }
            case 0: 
        }
        return new com.bumptech.glide.c_2(20);
    }

    @Override
    public final void write(int value) throws IOException {
        // Other modes use the base single-byte write, which goes straight to the entry stream.
        switch (this.mode) {
            default: {
                super.write(value);
                return;
            }
            case 1: 
        }
        byte[] single = new byte[]{(byte) value};
        super.write(single, 0, 1);
    }

    @Override
    public final void write(byte[] data) throws IOException {
        switch (this.mode) {
            default: {
                super.write(data);
                return;
            }
            case 1: 
        }
        super.write(data, 0, data.length);
    }
}
