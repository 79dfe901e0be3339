/*
 * Passes a touch event to a label view; TplLabelImage toggles guide lines.
 */
package ja.burhanrashid52.photoeditor.view

import android.view.MotionEvent

interface TplLabelInterface {
    fun showLines(event: MotionEvent)
}
