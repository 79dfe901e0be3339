/*
 * Groups label layouts with a column count, column spacing and a batch flag, and saveId defaults
 * to -1.
 */
package ja.burhanrashid52.photoeditor.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LabelGroup(
    var name: String = "",
    var colCount: Int = 1,
    var colDistance: Float = 0F,
    var isBatch: Boolean = false,
    val labelInfos: MutableList<LabelInfo> = mutableListOf(),
    var saveId: Long = -1
) : Parcelable {
    /**
     * 深复制
     */
    fun deepCopy() = LabelGroup(
        name,
        colCount,
        colDistance,
        isBatch,
        mutableListOf<LabelInfo>().also {
            // Each entry goes through LabelInfo.deepCopy into a fresh list, so adding or removing
            // labels in the copy leaves the original list untouched.
            labelInfos.forEach { labelInfo ->
                it.add(labelInfo.deepCopy())
            }
        },
        saveId
    )
}
