/*
 * Uses the platform PdfRenderer either to render one page of a PDF file to a white-backed bitmap
 * of a requested width, or to read one page's size. Both paths open a read-only descriptor, then a
 * renderer over it, then one page. All three go to close in a finally block, so they are released
 * whether the call returns or throws. PDFToBitmap reports a null argument or an I/O failure as a
 * plain Exception, while getPageSize reports any failure as a 0×0 size.
 */
package com.torvevel.tplprinter.app.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Size;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class PDFUtils {
    /**
     * i is the bitmap width in pixels and i2 is the zero-based page index. A non-null path is
     * wrapped in a File and handled by the File overload.
     */
    public static Bitmap PDFToBitmap(String str, int i, int i2) throws Exception {
        if (str != null) {
            return PDFToBitmap(new File(str), i, i2);
        }
        throw new Exception("path no exit >>>>>>>>>>>>>>>>");
    }

    public static Bitmap PDFToBitmap(File file, int i, int i2) throws Exception {
        if (file == null) {
            throw new Exception("File no exit >>>>>>>>>>>>>>>>");
        }
        ParcelFileDescriptor open = null;
        PdfRenderer pdfRenderer = null;
        PdfRenderer.Page page = null;
        try {
            open = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            if (open == null) {
                return null;
            }
            pdfRenderer = new PdfRenderer(open);
            // An out-of-range page index makes openPage throw a runtime exception, which passes
            // through both catches unchanged once finally has run.
            page = pdfRenderer.openPage(i2);
            // scale the page to the requested width, keeping its aspect ratio
            int height = Math.round((float) page.getHeight() * i / page.getWidth());
            // For a 612×792-point page and a width of 1224, the height is round(792×1224/612) =
            // 1584, so the bitmap is 1224×1584.
            Bitmap createBitmap = Bitmap.createBitmap(i, height, Bitmap.Config.ARGB_8888);
            // Areas the page leaves transparent come out white, not clear.
            createBitmap.eraseColor(Color.WHITE);
            // With a null clip and transform, the renderer scales the whole page to fill the
            // bitmap; the height was chosen to keep the page undistorted.
            page.render(createBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
            // The bitmap remains usable after finally closes the page, renderer and descriptor.
            return createBitmap;
        } catch (FileNotFoundException e) {
            throw new Exception("File no exit >>>>>>>>>>>");
        } catch (IOException e) {
            throw new Exception("Parsing File no error >>>>>>>>>>>>");
        } finally {
            close(page, pdfRenderer, open);
        }
    }

    /**
     * i is the zero-based page index. The size is in the page's own units, as PdfRenderer reports
     * them.
     */
    public static Size getPageSize(String str, int i) {
        ParcelFileDescriptor open = null;
        PdfRenderer pdfRenderer = null;
        PdfRenderer.Page openPage = null;
        try {
            // A null path makes the File constructor throw NullPointerException, which the catch
            // below also turns into 0×0.
            open = ParcelFileDescriptor.open(new File(str), ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(open);
            openPage = pdfRenderer.openPage(i);
            return new Size(openPage.getWidth(), openPage.getHeight());
        } catch (Exception unused) {
            // Callers can detect failure only by the zero size.
            return new Size(0, 0);
        } finally {
            close(openPage, pdfRenderer, open);
        }
    }

    /**
     * Closes in reverse order of opening, since the renderer refuses to close while a page is
     * still open. Any of them may be null.
     */
    private static void close(PdfRenderer.Page page, PdfRenderer pdfRenderer, ParcelFileDescriptor descriptor) {
        if (page != null) {
            page.close();
        }
        if (pdfRenderer != null) {
            pdfRenderer.close();
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
