package ja.burhanrashid52.photoeditor

/**
 * 阴影信息
 */
data class TextShadow(
    var radius: Float,
    var dx: Float,
    var dy: Float,
    var color: Int,
)
