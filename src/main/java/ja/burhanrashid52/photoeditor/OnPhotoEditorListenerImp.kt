/*
 * Gives each OnPhotoEditorListener callback it overrides an empty body, so a subclass of this open
 * class overrides only the events it needs, such as onDoubleTap.
 */
package ja.burhanrashid52.photoeditor

import android.view.MotionEvent
import android.view.View

/**
 * [OnPhotoEditorListener] 的默认实现，可用于简化实现
 */
open class OnPhotoEditorListenerImp : OnPhotoEditorListener {

    override fun onEditTextChangeListener(rootView: View, text: String, colorCode: Int) {}

    override fun onAddViewListener(viewType: Int, numberOfAddedViews: Int) {}

    override fun onRemoveViewListener(viewType: Int, numberOfAddedViews: Int) {}

    override fun onStartViewChangeListener(viewType: Int) {}

    override fun onStopViewChangeListener(viewType: Int) {}

    override fun onTouchSourceImage(event: MotionEvent) {}

    /**
     * 双击事件回调
     */
    override fun onDoubleTap(labelViewData: LabelViewData?) {}

}
