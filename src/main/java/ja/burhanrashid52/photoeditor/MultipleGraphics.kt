/*
 * Makes a shape sticker from LabelViewData as a Graphic on the graphical layout. setUpView finds
 * the MultipleGraphicsView, and buildView sizes it and passes on the graph type, line type, line
 * width and rectangle shape. buildView reads the lateinit field, so it needs setUpView to have run
 * first. The size comes from the data when it already has a width; otherwise a per-type default is
 * used and written back into the data.
 */
package ja.burhanrashid52.photoeditor

import android.view.View
import ja.burhanrashid52.photoeditor.shape.MultipleGraphicsView

class MultipleGraphics(mPhotoEditorView: PhotoEditorView,
                       mMultiTouchListener: MultiTouchListener,
                       mViewState: PhotoEditorViewState,
                       graphicManager: GraphicManager?,
                       labelViewData: LabelViewData,
                       isShowBorder: Boolean = true)
    :Graphic(mPhotoEditorView.context,
        R.layout.view_photo_editor_graphical,
        graphicManager,
        labelViewData,
        isShowBorder) {

    private lateinit var multipleGraphicsView: MultipleGraphicsView

    init {
        mMultiTouchListener.setOnGestureControl(buildGestureController(mPhotoEditorView, mViewState))
        rootView.setOnTouchListener(mMultiTouchListener)
    }

    fun buildView() {
        val graphicsView = multipleGraphicsView
        // Does nothing when this Graphic has no label data.
        labelViewData?.let { labelViewData: LabelViewData ->
            val layoutParams = graphicsView.layoutParams
            // A positive stored width marks a size already chosen, and the stored height is used
            // along with it.
            if (labelViewData.viewWidth > 0) {
                layoutParams.width = labelViewData.viewWidth
                layoutParams.height = labelViewData.viewHeight
            }else {
                // Each call recomputes the same pair; for example, graphType 1 puts 40 by 40 into
                // both the layout and the data.
                layoutParams.width = calculateViewSize(labelViewData).first
                layoutParams.height = calculateViewSize(labelViewData).second

                labelViewData.viewWidth = calculateViewSize(labelViewData).first
                labelViewData.viewHeight = calculateViewSize(labelViewData).second
            }
            graphicsView.layoutParams = layoutParams
            graphicsView.setGraphicalViewType(labelViewData.graphType,
                labelViewData.lineType, labelViewData.lineWidth, labelViewData.rectangleShape)
        }
    }

    /**
     * Chooses width and height by graph type, passed through Util.dp2px: 80 by 20 for type 0, 40
     * by 40 for type 1, and 80 by 40 for types 2 and 3.
     */
    private fun calculateViewSize(labelViewData: LabelViewData): Pair<Int, Int> {
        return when (labelViewData.graphType) {
            0 -> {
                Pair(Util.dp2px(context, 80F).toInt(), Util.dp2px(context, 20F).toInt())
            }
            1 -> {
                Pair(Util.dp2px(context, 40F).toInt(), Util.dp2px(context, 40F).toInt())
            }
            2 -> {
                Pair(Util.dp2px(context, 80F).toInt(), Util.dp2px(context, 40F).toInt())
            }
            3 -> {
                Pair(Util.dp2px(context, 80F).toInt(), Util.dp2px(context, 40F).toInt())
            }
            else -> {
                // When the zero width is written back, the next buildView takes this branch again
                // instead of reusing a stored size.
                Pair(0, 0)
            }
        }
    }

    override fun setUpView(rootView: View) {
        multipleGraphicsView = rootView.findViewById(R.id.graphicalView)
    }
}
