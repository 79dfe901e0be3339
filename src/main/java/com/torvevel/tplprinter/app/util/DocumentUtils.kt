package com.torvevel.tplprinter.app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

import androidx.core.graphics.createBitmap
import androidx.core.net.toUri

import com.torvevel.common.mvvmhelper.base.getAppContext
import com.torvevel.common.mvvmhelper.ext.getScreenWidth
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.common.util.FileUtils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.UUID

import kotlin.io.use
import kotlin.math.min

object DocumentUtils {
    fun copyCacheDocumentToFolder(uriPath: String, targetPath: String): String? {
        if (targetPath.isEmpty()) return null
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            inputStream = FileInputStream(uriPath)
            // uriPath is read as a plain filesystem path, and the copy keeps the text after its
            // last '/' as its name.
            val file = File(targetPath, uriPath.split("/").last())
            outputStream = FileOutputStream(file)
            val buffer = ByteArray(4096)
            var bytesRead: Int
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }
            outputStream.flush()
            return file.path
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } finally {
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun copyUriToFolder(context: Context, uri: Uri, targetPath: String): String? {
        if (targetPath.isEmpty()) return null
        val contentResolver = context.contentResolver
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            inputStream = contentResolver.openInputStream(uri) ?: return null
            // The display name is reduced to a single entry inside targetPath; null here means the
            // name could not be placed there.
            val file = resolveFileInFolder(targetPath, getDocumentNameByUri(uri)) ?: return null
            outputStream = FileOutputStream(file)
            val buffer = ByteArray(4096)
            var bytesRead: Int
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }
            outputStream.flush()
            return file.path
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } finally {
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun resolveFileInFolder(targetPath: String, name: String): File? {
        val leafName = File(name).name
        // File(name).name drops any directory parts of the display name, so "a/../b" becomes "b".
        // Empty, "." and ".." are rejected because they do not name a file.
        if (leafName.isEmpty() || leafName == "." || leafName == "..") return null
        val base = File(targetPath).canonicalFile
        val file = File(targetPath, leafName)
        // Comparing canonical paths accepts the file only when it resolves directly inside
        // targetPath, even after symlinks are followed.
        return if (file.canonicalFile.parentFile == base) file else null
    }

    /**
     * Hàm tạo tệp (folder) trong bộ nhớ điện thoại.
     * - Trường hợp đã tồn tại thì trả về đường dẫn thư mục.
     * - Trường hợp chưa có thì sẽ tạo thư mục rồi mới trả về đường dẫn thư mục.
     */
    fun createFolderInFilesDir(dirName: String): String {
        val dir = FileUtils.getFilesFile(dirName)
        if (!dir.exists()) {
            dir.mkdirs() // Tạo thư mục và các thư mục cha nếu cần
        }
        return dir.path
    }

    fun getDocumentNameByUri(uri: Uri): String {
        var result: String? = null
        if (uri.scheme == "content") {
            val contentResolver = getAppContext().contentResolver
            contentResolver.query(uri, null, null, null, null).use { cursor ->
                if (cursor != null && cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (columnIndex != -1) {
                        result = cursor.getString(columnIndex)
                    }
                }
            }
        }
        if (result == null) {
            result = uri.path
            val cut = result?.lastIndexOf('/')
            if (cut != null && cut != -1) {
                result = result?.substring(cut + 1)
            }
        }
        // A blank or missing name falls back to a timestamped placeholder, so the result is never
        // empty.
        return result?.takeIf { it.isNotBlank() } ?: "unknown_file_${System.currentTimeMillis()}"
    }

    fun getDocumentPrefixName(name: String): String {
        // name must contain a '.'; without one lastIndexOf returns -1 and substring throws.
        return name.substring(0, name.lastIndexOf("."))
    }

    fun getFileSizeByUri(context: Context, uri: Uri?): Long {
        if (uri == null) return 0

        // Cách 1: Thử lấy kích thước từ cột OpenableColumns.SIZE
        try {
            getAppContext().contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                        if (sizeIndex != -1) {
                            val size = cursor.getLong(sizeIndex)
                            // A size of 0 or less is treated as unknown, so the next method is
                            // tried.
                            if (size > 0) {
                                return size
                            }
                        }
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Cách 2: Nếu cách 1 thất bại, thử lấy từ AssetFileDescriptor
        try {
            context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { descriptor ->
                val assetSize = descriptor.length
                if (assetSize > 0) {
                    return assetSize
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Cách 3: Phương án cuối cùng, đọc toàn bộ luồng dữ liệu để đếm số byte, có thể chậm
        try {
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                var totalSize: Long = 0
                val buffer = ByteArray(4096) // Đọc theo từng khối 4KB
                var read: Int
                while (inputStream.read(buffer).also { read = it } != -1) {
                    totalSize += read.toLong()
                }

                // Here the counted total is returned even when it is 0, because the stream was
                // actually read to the end.
                return totalSize
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Trả về 0 nếu tất cả các cách đều thất bại
        return 0
    }

    fun isExcelFile(filePath: String): Boolean {
        // With no '.', the whole path is compared. The match is case-sensitive, unlike isPdfFile.
        val fileType = filePath.substring(filePath.lastIndexOf(".") + 1)
        return (fileType == "xls" || fileType == "xlsx")
    }

    fun isPdfFile(filePath: String): Boolean {
        val fileExtension = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length)
        return fileExtension.equals("pdf", ignoreCase = true)
    }

    fun isWordFile(filePath: String): Boolean {
        // Uri.fromFile percent-encodes characters such as spaces, which getFileExtensionFromUrl
        // would otherwise not accept in a file name.
        val fileNameWithOutSpaces = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(filePath)).toString())
        return fileNameWithOutSpaces.equals("doc", ignoreCase = true) || fileNameWithOutSpaces.equals("docx", ignoreCase = true)
    }

    fun openFilePdf(pdfPath: String): ArrayList<Bitmap> {
        val bitmaps = arrayListOf<Bitmap>()
        try {
            val pfd = ParcelFileDescriptor.open(File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY)
            pfd?.use { parcelFileDescriptor ->
                PdfRenderer(parcelFileDescriptor).use { renderer ->
                    for (index in 0 until renderer.pageCount) {
                        // PdfRenderer allows only one open page at a time, so each page must be
                        // closed before the next openPage call.
                        renderer.openPage(index).use { currentPage: PdfRenderer.Page ->
                            bitmaps.add(pdfPageToBitmap(currentPage))
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return bitmaps
    }

    fun openFilePdfCanvasBackground(pdfPath: String): ArrayList<Bitmap> {
        val bitmaps = arrayListOf<Bitmap>()
        try {
            val pfd = ParcelFileDescriptor.open(File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY)
            pfd?.use { parcelFileDescriptor ->
                PdfRenderer(parcelFileDescriptor).use { renderer ->
                    for (index in 0 until renderer.pageCount) {
                        // The page is closed as soon as its bitmap exists, which frees the
                        // renderer for the next openPage.
                        val bmp = renderer.openPage(index).use { currentPage: PdfRenderer.Page ->
                            pdfPageToBitmap(currentPage)
                        }
                        bitmaps.add(bmp)
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return bitmaps
    }

    /**
     * Hàm chuyển trang pdf thành ảnh và lưu ảnh vào thư mục cache, trả về danh sách URI của các ảnh trang PDF.
     *
     * @param pdfPath Đường dẫn của file PDF.
     * @param pageIndices Mảng các số trang ( INT, bắt đầu từ 0 ) mà bạn muốn chuyển thành ảnh.
     * @return Danh sách các URI trỏ đến các ảnh của các trang được yêu cầu.
     */
    fun openSpecificPdfPagesToUri(
        context: Context,
        pdfPath: String,
        pageIndices: IntArray?
    ): ArrayList<Uri> {
        val capturedImageUis = arrayListOf<Uri>()
        val file = File(pdfPath)

        if (!file.exists()) {
            XLog.e("PDF file not found at path >>>>> $pdfPath")
            return capturedImageUis
        }

        try {
            // Mở PdfRenderer để truy cập vào nội dung PDF
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { fileDescriptor ->
                PdfRenderer(fileDescriptor).use { pdfRenderer ->
                    val totalPages = pdfRenderer.pageCount

                    // A null array returns an empty list. Out-of-range indices are skipped and
                    // logged, and a repeated index is rendered again into its own file.
                    pageIndices?.forEach { index ->
                        if (index < 0 || index >= totalPages) { // Kiểm tra chỉ số trang có hợp lệ không
                            XLog.w("Invalid page index: $index. Total pages: $totalPages. Skipping.")
                            return@forEach // Bỏ qua chỉ số trang không hợp lệ và tiếp tục vòng lặp
                        }

                        pdfRenderer.openPage(index).use { page -> // Mở từng trang cụ thể
                            val bitmap = pdfPageToBitmap(page) // Chuyển đổi trang thành Bitmap

                            // A random UUID keeps each page image in the cache folder distinct
                            // across pages and calls.
                            val file = FileUtils.getCacheFile("temp_pdf_page_${UUID.randomUUID()}.png") // Đặt tên file ảnh

                            FileOutputStream(file).use { localOutputStream ->
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, localOutputStream)
                            }

                            capturedImageUis.add(file.toUri()) // Thêm đường dẫn URI của ảnh vào danh sách
                            // The bitmap is recycled only after compress has written the PNG,
                            // since its pixels are not usable once it is recycled.
                            bitmap.recycle() // Giải phóng bộ nhớ của Bitmap sau khi xong
                        }
                    }
                }
            }
        } catch (ex: IOException) {
            // Xử lý lỗi xảy ra trong quá trình đọc file hoặc ghi file
            XLog.e("Error rendering PDF file: ${ex.message}", ex)
            ex.printStackTrace()
        } catch (ex: Exception) {
            // Xử lý các lỗi không mong muốn khác
            XLog.e("An unexpected error occurred: ${ex.message}", ex)
            ex.printStackTrace()
        }

        return capturedImageUis
    }

    private fun pdfPageToBitmap(currentPage: PdfRenderer.Page): Bitmap {
        // Multiplier applied to page size in points, and also the multiple of screen width used as
        // the cap below.
        val maxWidth = 3
        val screenWidth = getScreenWidth()
        var width = currentPage.width * maxWidth
        var height = currentPage.height * maxWidth

        // Giới hạn kích thước ảnh không vượt quá 3 lần chiều rộng màn hình, giữ nguyên tỉ lệ trang
        val needScale = screenWidth * maxWidth
        // The scaled size is compared with needScale, so a 600x800 page on a 1080-wide screen
        // gives 1800x2400, under 3240, and renders at that size. A 4000x2000 page gives ratios 0.81 and
        // 1.62; the smaller one keeps the aspect ratio and yields 3240x1620.
        if (width > needScale || height > needScale) {
            val ratioMax = needScale / currentPage.width.toFloat()
            val ratioHeight = needScale / currentPage.height.toFloat()
            val finalRatio = min(ratioMax.toDouble(), ratioHeight.toDouble()).toFloat()
            width = (currentPage.width * finalRatio).toInt()
            height = (currentPage.height * finalRatio).toInt()
        }

        val bitmap = createBitmap(width, height)
        val canvas = Canvas(bitmap)
        // A new bitmap is transparent, so filling it white first gives page areas the PDF leaves
        // unpainted a white background.
        canvas.drawColor(Color.WHITE)
        currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)

        return bitmap
    }
}
