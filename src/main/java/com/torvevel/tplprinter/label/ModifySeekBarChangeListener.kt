/*
 * Records a seek bar's value when a drag starts and hands it, with the value at release, to the
 * abstract two-value callback.
 */
package com.torvevel.tplprinter.label

import android.widget.SeekBar
import com.torvevel.tplprinter.app.widget.TplThumbSeekBar

// 监听SeekBar，并记录原始值
abstract class ModifySeekBarChangeListener : SeekBar.OnSeekBarChangeListener {
    var oriValue: Int = 0

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Only a TplThumbSeekBar reaches the callback; for any other or a null bar the release is
        // dropped silently.
        if (seekBar is TplThumbSeekBar) {
            onStopTrackingTouch(oriValue, seekBar.value)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        oriValue = when (seekBar) {
            is TplThumbSeekBar -> seekBar.value
            else -> seekBar?.progress ?: 0
        }
    }

    abstract fun onStopTrackingTouch(oriValue: Int, nowValue: Int)
}
