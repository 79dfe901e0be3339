/*
 * Integer codes 0 to 3 for gash shapes: line, circular, rectangle, oval.
 */
package ja.burhanrashid52.photoeditor.type

object GashType {
    const val LINE = 0
    const val CIRCULAR = 1
    const val RECTANGLE = 2
    const val OVAL = 3

}
