/*
 * Clears selection and content from the editor, using PhotoEditorViewState as the record of added,
 * redo and selected views. clearAllViews detaches every recorded view and wipes the undo and redo
 * records. clearHelperBox removes the border and handles from each recorded view.
 * clearMultipleChoice leaves a single view selected. Each method changes the views first and then
 * resets the matching state.
 */
package ja.burhanrashid52.photoeditor

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

class BoxHelper(val mPhotoEditorView: PhotoEditorView,
         val mViewState: PhotoEditorViewState) {

    /**
     * This will remove all the added views from the editor and clear the references of them from [mViewState]
     */
    fun clearAllViews(drawingView: DrawingView?) {
        // Removes views by the recorded list rather than by child index, so children never
        // recorded in the state stay attached.
        for (i in 0 until mViewState.addedViewsCount) {
            mPhotoEditorView.removeView(mViewState.getAddedViewIndex(i).view)
        }
        // A recorded drawing view was detached by the loop above, so it is attached again here;
        // its strokes are still wiped by clearAll below.
        if (drawingView != null && mViewState.containsAddedView(drawingView))
            mPhotoEditorView.addView(drawingView)
        mViewState.clearAddedViews()
        mViewState.clearRedoViews()
        drawingView?.clearAll()
    }

    fun clearHelperBox() {
        val addedView = mViewState.addedView
        val childCount = addedView.size
        for (i in 0 until childCount) {
            val labelViewData = addedView[i]
            val view = labelViewData.view
            if (view != null) {
                val frmBorder = view.findViewById<FrameLayout?>(R.id.frmBorder)
                // A view of type 0 keeps its border background while textAntiWhite is nonzero;
                // every other type always loses it.
                if (labelViewData.viewType == 0) {
                    /*在印记功能中，TextView使用的是反向bg*/
                    if (labelViewData.textAntiWhite == 0 && frmBorder != null) {
                        frmBorder.setBackgroundResource(0)
                    }
                } else {
                    frmBorder?.setBackgroundResource(0)
                }
                val imgClose = view.findViewById<ImageView?>(R.id.imgPhotoEditorClose)
                imgClose?.visibility = View.GONE
                val imgScale = view.findViewById<ImageView?>(R.id.imgPhotoEditorScale)
                imgScale?.visibility = View.GONE
                val imgHorizontalScale = view.findViewById<ImageView?>(R.id.imgPhotoEditorHorizontalScale)
                imgHorizontalScale?.visibility = View.GONE
                val imgVerticalScale = view.findViewById<ImageView?>(R.id.imgPhotoEditorVerticalScale)
                imgVerticalScale?.visibility = View.GONE
            }
        }
        mViewState.clearCurrentSelectedView()
    }

    /**
     * 清空集合中所有，除当前选中文本意外的所有子视图
     */
    fun clearMultipleChoice() {
        // Keeps the entry at the highest index. An empty map gives lastIndex -1, so call this only
        // while at least one view is selected.
        val currentSelectedViews = mViewState.currentSelectedViews
        val lastIndex = currentSelectedViews.size - 1
        val lastView = currentSelectedViews.keyAt(lastIndex)
        val lastViewData = currentSelectedViews.valueAt(lastIndex)
        val childCount = mPhotoEditorView.childCount
        // Walks the editor's real children, not the recorded list; findViewById gives null for
        // children without a border or close view.
        for (i in 0 until childCount) {
            val child = mPhotoEditorView.getChildAt(i)
            if (child != lastView) {
                val frmBorder = child.findViewById<FrameLayout?>(R.id.frmBorder)
                frmBorder?.setBackgroundResource(0)
                val imgClose = child.findViewById<ImageView?>(R.id.imgPhotoEditorClose)
                imgClose?.visibility = View.GONE
            }
        }
        // Emptying the selection and putting back the saved pair leaves exactly one selected
        // entry.
        mViewState.clearCurrentSelectedView()
        mViewState.currentSelectedViews[lastView] = lastViewData
    }

    fun getAllViews():List<LabelViewData> = mViewState.addedView

}
