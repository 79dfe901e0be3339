/*
 * Keeps PhotoEditorViewState's undo and redo records in step with brush strokes, and reports each
 * event to an optional OnPhotoEditorListener with view type 6. A stroke records the drawing view
 * as added, and a removal moves the newest added entry onto the redo stack. Events go unreported
 * until setOnPhotoEditorListener is called.
 */
package ja.burhanrashid52.photoeditor

/**
 * This class react to brush drawing change state
 */
internal class BrushDrawingStateListener(val mPhotoEditorView: PhotoEditorView,
                                         val mViewState: PhotoEditorViewState) : BrushViewChangeListener {
    private var photoEditorListener: OnPhotoEditorListener? = null

    override fun onViewAdd(drawingView: DrawingView) {
        // A new stroke discards only the top redo entry, not the whole redo stack.
        if (mViewState.redoViewsCount > 0) {
            mViewState.popRedoView()
        }
        mViewState.addAddedView(LabelViewData(view = drawingView))
        if (photoEditorListener != null) {
            this.photoEditorListener!!.onAddViewListener(6, mViewState.addedViewsCount)
        }
    }

    override fun onViewRemoved(drawingView: DrawingView) {
        if (mViewState.addedViewsCount > 0) {
            // Undo takes the newest added entry, which the check below shows may be a non-drawing
            // view.
            val lastLabel = mViewState.removeAddedView(mViewState.addedViewsCount - 1)
            val lastAddedView = lastLabel.view
            // The drawing view stays attached; any other view is detached from the editor.
            if (lastAddedView !is DrawingView) {
                this.mPhotoEditorView.removeView(lastAddedView)
            }
            mViewState.pushRedoView(lastLabel)
        }
        if (this.photoEditorListener != null) {
            this.photoEditorListener!!.onRemoveViewListener(6, mViewState.addedViewsCount)
        }
    }

    override fun onStartDrawing() {
        if (this.photoEditorListener != null) {
            this.photoEditorListener!!.onStartViewChangeListener(6)
        }
    }

    override fun onStopDrawing() {
        if (this.photoEditorListener != null) {
            this.photoEditorListener!!.onStopViewChangeListener(6)
        }
    }

    fun setOnPhotoEditorListener(onPhotoEditorListener: OnPhotoEditorListener?) {
        this.photoEditorListener = onPhotoEditorListener
    }
}
