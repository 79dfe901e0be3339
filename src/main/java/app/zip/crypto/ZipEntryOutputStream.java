/*
 * Output stream for one zip entry that forwards writes to a sink and counts the bytes. Encrypting
 * streams write their headers, data and trailers here, and the closed flag that
 * EncryptingOutputStream.finish sets makes every later write throw.
 */
package app.zip.crypto;

import java.io.IOException;
import java.io.OutputStream;

public final class ZipEntryOutputStream
extends OutputStream {
    /**
     * Counts every byte passed to the sink, including encryption headers and MACs, so an AES entry
     * is counted as salt, verifier, data and MAC.
     */
    public long bytesWritten;
    public boolean closed;
    /**
     * Must be set before the first write; all three write methods end in the three-argument form
     * that uses it.
     */
    public OutputStream sink;

    /**
     * close does nothing, so closing an entry never closes the sink, which can keep taking more
     * entries.
     */
    @Override
    public final void close() {
    }

    @Override
    public final void write(int value) throws IOException {
        byte[] single = new byte[]{(byte) value};
        this.write(single, 0, 1);
    }

    @Override
    public final void write(byte[] data) throws IOException {
        int length = data.length;
        this.write(data, 0, length);
    }

    @Override
    public final void write(byte[] data, int offset, int length) throws IOException {
        if (!this.closed) {
            this.sink.write(data, offset, length);
            this.bytesWritten += (long) length;
            return;
        }
        // Writes after finish fail here and reach neither the sink nor the byte count.
        IllegalStateException illegalStateException = new IllegalStateException("ZipEntryOutputStream is closed");
        throw illegalStateException;
    }
}
