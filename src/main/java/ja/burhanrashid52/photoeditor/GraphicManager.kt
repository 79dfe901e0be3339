/*
 * Tracks the graphics placed on a PhotoEditorView, in stacking order, and which one is selected.
 * Graphics are kept as the last graphicList.size children of the view, so list index i maps to
 * child index childCount - size + i. Removal and selection go through here so that onRemove fires
 * and the previous selection's handles get hidden.
 */
package ja.burhanrashid52.photoeditor

import android.view.View

class GraphicManager(
    val photoEditorView: PhotoEditorView
) {

    val graphicList = ArrayList<Graphic>()

    var selectedGraphic: Graphic? = null
        private set

    var onPhotoEditorListener: OnPhotoEditorListener? = null

    fun isSelected(graphic: Graphic): Boolean {
        return selectedGraphic == graphic
    }

    fun isSelected(view: View): Boolean {
        return selectedGraphic?.rootView == view
    }

    fun addGraphic(index: Int, graphic: Graphic) {
        val rootView = graphic.rootView
        val labelViewData = graphic.labelViewData
        // With 5 children and 2 graphics, targetIndex is 3, and index 1 inserts at child 4,
        // between the two graphics.
        val targetIndex = photoEditorView.childCount - graphicList.count()
        photoEditorView.addView(rootView, targetIndex + index)
        graphicList.add(index, graphic)
        rootView.rotation = labelViewData.rotation
    }

    /**
     * Clear all graphic from memory.
     */
    fun clearGraphic() {
        // Only the views and the list are cleared; selectedGraphic keeps its value and onRemove is
        // not called.
        graphicList.forEach {
            photoEditorView.removeView(it.rootView)
        }
        graphicList.clear()
    }

    fun findGraphic(elementId: String?): Graphic? {
        return graphicList.firstOrNull { it.labelViewData.uuid == elementId }
    }

    val selectedData: LabelViewData?
        get() = selectedGraphic?.labelViewData

    fun hasSelected(): Boolean {
        return selectedGraphic != null
    }

    fun removeById(elementId: String) {
        val graphic = graphicList.firstOrNull {
            it.labelViewData.uuid == elementId
        } ?: return
        removeGraphic(graphic)
    }

    fun removeGraphic(graphic: Graphic) {
        // Graphics not in the list are ignored, so removing the same graphic twice notifies the
        // listener only once.
        if (graphicList.contains(graphic)) {
            graphicList.remove(graphic)
            photoEditorView.removeView(graphic.rootView)
            onPhotoEditorListener?.onRemove(graphic.labelViewData.uuid)
        }
    }

    fun selectGraphic(graphic: Graphic?): Boolean {
        // Returns false when nothing changes, including null while nothing is selected; passing
        // null clears the selection.
        return if (selectedGraphic == graphic) {
            false
        } else {
            selectedGraphic?.cancelSelect()
            graphic?.select()
            selectedGraphic = graphic
            true
        }
    }

}
