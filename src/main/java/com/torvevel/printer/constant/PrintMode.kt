/*
 * Three print content modes: text, picture, or a mix of both.
 */
package com.torvevel.printer.constant

enum class PrintMode {
    Text,
    Picture,
    Mix
}
