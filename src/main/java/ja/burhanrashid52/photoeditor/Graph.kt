/*
 * Shows a shape label element: refresh converts its line width, corner radius and dash intervals
 * from millimetres to pixels with the view's pxPerMm and passes them, with the shape type and fill
 * flag, to the TplLabelGashView that setUpView binds.
 */
package ja.burhanrashid52.photoeditor

import android.view.View
import ja.burhanrashid52.photoeditor.view.TplLabelGashView

/**
 * 圖形
 */
internal class Graph(photoEditorView: PhotoEditorView, photoEditor: PhotoEditor, labelViewData: LabelViewData) :
    Graphic(photoEditorView, photoEditor, R.layout.view_photo_editor_gash, labelViewData) {

    private lateinit var mGashView: TplLabelGashView

    override fun refresh() {
        super.refresh()
        val pxPerMm = photoEditorView.pxPerMm
        val lineWidth = labelViewData.lineWidth * pxPerMm
        val cornerRadius = labelViewData.cornerRadius * pxPerMm
        val intervalList = labelViewData.dashIntervals
        // A null interval list stays null; intervals of [2, 1] mm at 8 px/mm become [16, 8] px.
        val intervalArray: FloatArray? = intervalList?.let {
            intervalList.map { interval -> interval * pxPerMm }.toFloatArray()
        }
        mGashView.setData(labelViewData.graphType, lineWidth, cornerRadius, intervalArray, labelViewData.isFill)
    }

    override fun setUpView(rootView: View) {
        mGashView = rootView.findViewById(R.id.gashView)
    }
}
