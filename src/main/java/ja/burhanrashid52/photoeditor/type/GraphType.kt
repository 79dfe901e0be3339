/*
 * Integer codes for four shape kinds, kept as compile-time constants.
 */
package ja.burhanrashid52.photoeditor.type

object GraphType {
    const val LINE: Int = 0
    const val CIRCULAR: Int = 1
    const val RECTANGLE: Int = 2
    const val OVAL: Int = 3
}
