/*
 * Holds the preference key names used with SpUtil.
 */
package ja.burhanrashid52.photoeditor

object SpKey {
    /**
     * 是否单标签位置或单标签删除
     */
    const val SINGLE_OR_MULTIPLE = "single_or_multiple"
}
