/*
 * Renders each emitted battery level into the fragment's icon: null hides it and leaves the image
 * unchanged, while any other value shows it with the drawable TplUtil picks.
 */
package com.torvevel.tplprinter.ui.fragment

import android.view.View
import com.torvevel.tplprinter.app.util.TplUtil
import kotlinx.coroutines.flow.FlowCollector

class BatteryLevelCollector(private val fragment: HomeFragment) :
    FlowCollector<Int?> {
    override suspend fun emit(level: Int?) {
        fragment.mBind.ivBatteryLevel.visibility = if (level != null) View.VISIBLE else View.GONE
        level?.let { level2 ->
            val resId = TplUtil.getBatteryDrawable(level2)
            fragment.mBind.ivBatteryLevel.setImageResource(resId)
        }
    }
}
