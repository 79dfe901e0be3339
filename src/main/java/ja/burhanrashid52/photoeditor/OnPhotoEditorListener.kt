/*
 * Callbacks the editor fires when an element, keyed by its id, is moved, scaled, rotated, removed,
 * double-tapped or selected, or when a table cell is selected.
 */
package ja.burhanrashid52.photoeditor

import android.graphics.RectF

interface OnPhotoEditorListener {
    fun onMove(elementId: String, left: Float, top: Float)
    fun onScale(elementId:String, oriRect: RectF, nowRect: RectF, oriTextSize: Float = 0f, nowTextSize: Float = 0f)
    fun onRotate(elementId:String, degree: Float)
    fun onRemove(elementId:String)
    fun onDoubleTap(elementId:String)
    fun onSelectChanged(elementId: String?)
    fun onTableCellSelected(tableId:String, position: Int)
}
