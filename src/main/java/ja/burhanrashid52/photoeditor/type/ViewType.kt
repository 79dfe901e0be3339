/*
 * Distinct integer codes 0 to 10, one per kind of editor view, from text to border.
 */
package ja.burhanrashid52.photoeditor.type

object ViewType {
    const val TEXT = 0
    const val IMAGE = 1
    const val QR_CODE = 2
    const val BARCODE = 3
    const val EMOJI = 4
    const val GRAPH = 5
    const val TIME = 6
    const val BRUSH_DRAWING = 7
    const val LINE = 8
    const val TABLE  = 9
    const val BORDER = 10
}
