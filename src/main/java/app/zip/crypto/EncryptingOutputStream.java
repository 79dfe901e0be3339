/*
 * Base for zip entry encryption streams that sit over a ZipEntryOutputStream. The constructor
 * builds the encrypter by calling the abstract createEncrypter, which runs before any subclass
 * field initializer; it may write header bytes to entryStream. Three-argument writes encrypt a
 * range and forward it; finish closes the entry stream to further writes.
 */
package app.zip.crypto;

import java.io.IOException;
import java.io.OutputStream;

import net.lingala.zip4j.crypto.Encrypter;
import net.lingala.zip4j.model.ZipParameters;

public abstract class EncryptingOutputStream
extends OutputStream {
    public final ZipEntryOutputStream entryStream;
    public final Encrypter encrypter;

    public EncryptingOutputStream(ZipEntryOutputStream zipEntryOutputStream, ZipParameters zipParameters, char[] password) throws IOException {
        this.entryStream = zipEntryOutputStream;
        this.encrypter = this.createEncrypter(zipParameters, password);
    }

    public abstract Encrypter createEncrypter(ZipParameters parameters, char[] password) throws IOException;

    @Override
    public final void close() {
        // Only dereferences entryStream; the entry stream and its sink stay open.
        this.entryStream.getClass();
    }

    public void finish() throws IOException {
        this.entryStream.closed = true;
    }

    @Override
    public void write(int value) throws IOException {
        // The single-byte and whole-array writes go straight to the entry stream without passing
        // through the encrypter.
        this.entryStream.write(value);
    }

    @Override
    public void write(byte[] data) throws IOException {
        this.entryStream.write(data);
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        // The same array range is encrypted and then written, so what is written is what
        // encryptData leaves in that range.
        this.encrypter.encryptData(data, offset, length);
        this.entryStream.write(data, offset, length);
    }
}
