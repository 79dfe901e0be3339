/*
 * Shows a barcode or QR code label element: setUpView finds the TplLabelBarcodeView in the
 * inflated layout and initializes it, and refresh pushes the current label data and
 * pixels-per-millimetre scale to it.
 */
package ja.burhanrashid52.photoeditor

import android.view.View
import ja.burhanrashid52.photoeditor.view.TplLabelBarcodeView

/**
 * 條碼或QRCode
 */
internal class Barcode(photoEditorView: PhotoEditorView, photoEditor: PhotoEditor, labelViewData: LabelViewData) :
    Graphic(photoEditorView, photoEditor, R.layout.view_photo_editor_barcode, labelViewData) {
    private lateinit var barcodeView: TplLabelBarcodeView

    override fun refresh() {
        super.refresh()
        barcodeView.refreshData(labelViewData, photoEditorView.pxPerMm)
    }

    override fun setUpView(rootView: View) {
        super.setUpView(rootView)
        barcodeView = rootView.findViewById(R.id.barcodeView)
        // Must run before refresh, because barcodeView is lateinit and reading it earlier throws.
        barcodeView.init(labelViewData, photoEditorView.pxPerMm)
    }
}
