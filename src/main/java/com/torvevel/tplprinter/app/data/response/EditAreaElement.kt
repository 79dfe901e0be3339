/*
 * Holds a mutable rectangle position and size; each value stays null until set.
 */
package com.torvevel.tplprinter.app.data.response

data class EditAreaElement(
    var x: Float? = null,
    var y: Float? = null,
    var width: Float? = null,
    var height: Float? = null
) {
}
