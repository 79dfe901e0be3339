/*
 * Compresses written bytes with a java.util.zip.Deflater and sends the output through the
 * ChainedOutputStream base built around an encrypting stream. Both deflater and buffer are
 * dereferenced by every write and by finish, so both must be assigned before the first call.
 */
package app.zip.crypto;

import java.io.IOException;
import java.util.zip.Deflater;

public final class DeflatingStream
extends ChainedOutputStream {
    /**
     * Holds output for deflate; its length caps the bytes handed on per deflate call.
     */
    public byte[] buffer;
    public Deflater deflater;

    public DeflatingStream(EncryptingOutputStream encryptingOutputStream) {
        super(encryptingOutputStream);
    }

    @Override
    public final void finish() throws IOException {
        Deflater deflater = this.deflater;
        boolean finished = deflater.finished();
        if (!finished) {
            // Marking input finished lets deflate drain the remaining data until finished reports
            // true.
            deflater.finish();
            while (!deflater.finished()) {
                int deflated = deflater.deflate(this.buffer, 0, this.buffer.length);
                if (deflated <= 0) continue;
                super.write(this.buffer, 0, deflated);
            }
        }
        // end releases the deflater, so this stream cannot compress again after finish.
        deflater.end();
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

    @Override
    public final void write(byte[] data, int offset, int length) throws IOException {
        Deflater deflater = this.deflater;
        // Input is consumed until the deflater needs more; output is passed on as it appears, and
        // deflated data may stay inside the deflater until finish.
        deflater.setInput(data, offset, length);
        while (!deflater.needsInput()) {
            int deflated = deflater.deflate(this.buffer, 0, this.buffer.length);
            if (deflated <= 0) continue;
            super.write(this.buffer, 0, deflated);
        }
    }
}
