/*
 * Encrypts a zip entry with zip4j's AES encrypter while holding back data that does not fill a
 * 16-byte block. Construction writes the salt and password verifier to the entry stream, the write
 * methods feed the encrypter only whole blocks, and finish pushes the held-back tail, appends the
 * final MAC and closes the entry.
 */
package app.zip.crypto;

import java.io.IOException;

import net.lingala.zip4j.crypto.AESEncrypter;
import net.lingala.zip4j.crypto.Encrypter;
import net.lingala.zip4j.model.ZipParameters;

public final class AesEncryptingStream
extends EncryptingOutputStream {
    /**
     * These initializers run after the superclass constructor has already called createEncrypter,
     * so createEncrypter must not use this buffer or pending.
     */
    public byte[] buffer = new byte[16];
    /**
     * Count of bytes held in buffer, from 0 to 15 between calls.
     */
    public int pending;

    public AesEncryptingStream(ZipEntryOutputStream zipEntryOutputStream, ZipParameters zipParameters, char[] password) throws IOException {
        super(zipEntryOutputStream, zipParameters, password);
    }

    @Override
    public final Encrypter createEncrypter(ZipParameters zipParameters, char[] password) throws IOException {
        AESEncrypter aesEncrypter = new AESEncrypter(password, zipParameters.getAesKeyStrength());
        byte[] header = aesEncrypter.getSaltBytes();
        // Salt and verifier are written unencrypted straight to the entry stream, ahead of any
        // encrypted data.
        this.entryStream.write(header);
        header = aesEncrypter.getDerivedPasswordVerifier();
        this.entryStream.write(header);
        return aesEncrypter;
    }

    @Override
    public final void finish() throws IOException {
        byte[] finalMac;
        // The held-back tail is the one write that may be shorter than 16 bytes, and it goes to
        // the encrypter last.
        int pendingLength = this.pending;
        if (pendingLength != 0) {
            super.write(this.buffer, 0, pendingLength);
            this.pending = 0;
        }
        finalMac = ((AESEncrypter) this.encrypter).getFinalMac();
        // The MAC is written directly to the entry stream without encryption, after all data.
        this.entryStream.write(finalMac);
        // The base finish marks the entry stream closed, so later writes throw
        // IllegalStateException.
        super.finish();
    }

    @Override
    public final void write(int value) throws IOException {
        byte[] single = new byte[]{(byte) value};
        this.write(single, 0, 1);
    }

    @Override
    public final void write(byte[] data) throws IOException {
        this.write(data, 0, data.length);
    }

    // Data is encrypted in whole 16-byte blocks; the remainder is held back in buffer
    @Override
    public final void write(byte[] data, int offset, int length) throws IOException {
        int pendingLength = this.pending;
        byte[] pendingBuffer = this.buffer;
        // Example: with pending 5 and length 30, 11 bytes fill the buffer and one block goes out,
        // 3 trailing bytes are kept back, and the 16 in between are written directly.
        if (length >= 16 - pendingLength) {
            System.arraycopy(data, offset, pendingBuffer, pendingLength, 16 - pendingLength);
            super.write(pendingBuffer, 0, pendingBuffer.length);
            // pending still holds its old value here, so this equals the count just copied;
            // zeroing it first would break the sum.
            int consumed = 16 - this.pending;
            int remaining = length - consumed;
            int start = offset + consumed;
            this.pending = 0;
            if (remaining != 0) {
                int tail = remaining % 16;
                if (tail != 0) {
                    // The tail is taken from the end of the input, so the bytes written directly
                    // stay whole blocks.
                    System.arraycopy(data, remaining + start - tail, pendingBuffer, 0, tail);
                    this.pending = tail;
                    remaining -= tail;
                }
            }
            super.write(data, start, remaining);
            return;
        }
        // Input too short to finish a block is only buffered; nothing reaches the encrypter.
        System.arraycopy(data, offset, pendingBuffer, pendingLength, length);
        this.pending += length;
    }
}
