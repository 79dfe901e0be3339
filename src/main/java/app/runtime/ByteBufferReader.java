/*
 * Reads big-endian numbers from a ByteBuffer for two reader interfaces. The HeaderReader methods
 * check the remaining bytes and signal end of data, while the OpenTypeReader methods use unchecked
 * relative gets. Every read moves the one shared buffer position, so interleaved calls see each
 * other's progress.
 */
package app.runtime;

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;

import imageheader.HeaderReader;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ByteBufferReader implements OpenTypeReader, HeaderReader {
    public final ByteBuffer byteBuffer;

    public ByteBufferReader(ByteBuffer byteBuffer, int variant) {
        if (variant != 1) {
            this.byteBuffer = byteBuffer;
            byteBuffer.order(ByteOrder.BIG_ENDIAN);
        } else {
            this.byteBuffer = byteBuffer;
            byteBuffer.order(ByteOrder.BIG_ENDIAN);
        }
    }

    @Override // HeaderReader
    public final int getUInt16() throws DefaultImageHeaderParser$Reader$EndOfFileException {
        // The left operand runs first, so the first byte is the high one: bytes 0x12 then 0x34
        // give 4660. If only one byte is left, that byte is consumed before the exception is
        // thrown.
        return (getUInt8() << 8) | getUInt8();
    }

    @Override // HeaderReader
    public final short getUInt8() throws DefaultImageHeaderParser$Reader$EndOfFileException {
        ByteBuffer byteBuffer = this.byteBuffer;
        if (byteBuffer.remaining() >= 1) {
            // Masking with 255 turns a signed byte such as -1 into 255.
            return (short) (byteBuffer.get() & 255);
        }
        throw new DefaultImageHeaderParser$Reader$EndOfFileException();
    }

    @Override // HeaderReader
    public final int read(byte[] buffer, int count) {
        ByteBuffer byteBuffer = this.byteBuffer;
        int length = count <= byteBuffer.remaining() ? count : byteBuffer.remaining();
        if (length == 0) {
            // Returns -1 both at the end of the buffer and when count is 0; with 3 bytes left and
            // count 10, it copies 3 and returns 3.
            return -1;
        }
        byteBuffer.get(buffer, 0, length);
        return length;
    }

    @Override // OpenTypeReader
    public final int readInt() {
        // These OpenTypeReader reads throw BufferUnderflowException when too few bytes remain, not
        // the end-of-file exception.
        return this.byteBuffer.getInt();
    }

    @Override // OpenTypeReader
    public final int readUnsignedShort() {
        return this.byteBuffer.getShort() & 65535;
    }

    @Override // OpenTypeReader
    public final long readUnsignedInt() {
        // The long mask keeps the value unsigned: int -1 becomes 4294967295.
        return this.byteBuffer.getInt() & 4294967295L;
    }

    @Override // OpenTypeReader
    public final void skip(int count) {
        ByteBuffer byteBuffer = this.byteBuffer;
        // Unlike the long overload, this does no clamping, so moving past the limit makes position
        // throw IllegalArgumentException.
        byteBuffer.position(byteBuffer.position() + count);
    }

    @Override // OpenTypeReader
    public final long getPosition() {
        return this.byteBuffer.position();
    }

    @Override // HeaderReader
    public final long skip(long count) {
        ByteBuffer byteBuffer = this.byteBuffer;
        // Clamps to the remaining bytes and returns the count actually skipped: with 5 left and
        // count 100, it moves 5 and returns 5.
        int min = (int) Math.min(byteBuffer.remaining(), count);
        byteBuffer.position(byteBuffer.position() + min);
        return min;
    }
}
