/*
 * A Graphic that hosts a TplLabelTableView. It builds the table from the label data and
 * pixels-per-millimetre, and reports cell selection to the editor listener keyed by the label's
 * uuid.
 */
package ja.burhanrashid52.photoeditor

import android.view.View
import ja.burhanrashid52.photoeditor.view.TplLabelTableView

class Table(
    photoEditorView: PhotoEditorView,
    photoEditor: PhotoEditor,
    labelViewData: LabelViewData
) : Graphic(photoEditorView, photoEditor, R.layout.view_photo_editor_table, labelViewData) {

    val selectedPosition: Int
        get() = tableView.getSelectedPosition()
    
    /**
     * Assigned only in setUpView, so selectedPosition, selectCell, cancelSelect and refresh depend
     * on the view having been set up first.
     */
    private lateinit var tableView: TplLabelTableView

    override fun setUpView(rootView: View) {
        val labelViewData = labelViewData

        tableView = rootView.findViewById<TplLabelTableView>(R.id.tableView).apply {
            init(labelViewData, photoEditorView.pxPerMm)
            setOnSelectChangedListener { position ->
                graphicManager.onPhotoEditorListener?.onTableCellSelected(this@Table.labelViewData.uuid, position)
            }
        }
    }

    fun selectCell(position: Int) {
        tableView.selectCell(position)
    }

    override fun cancelSelect() {
        super.cancelSelect()
        tableView.cancelSelectCell()
    }

    /**
     * Returns true only when the table's selectLastTouchCell returns false.
     */
    override fun onDoubleTap(): Boolean {
        super.onDoubleTap()
        return !tableView.selectLastTouchCell()
    }

    override fun refresh() {
        super.refresh()

        // Runs after the base refresh and rebuilds the table from the current label data and
        // scale.
        tableView.replaceData(labelViewData, photoEditorView.pxPerMm)
    }

}
