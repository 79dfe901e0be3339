/*
 * Passes output to an encrypting stream with no extra behavior.
 */
package app.zip.crypto;

public final class ZipEntryWrapperStream
extends ChainedOutputStream {
    public ZipEntryWrapperStream(EncryptingOutputStream encryptingOutputStream) {
        super(encryptingOutputStream);
    }
}
