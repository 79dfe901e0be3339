/*
 * Mutable data holder for a language, its value string and a checked flag.
 */
package com.torvevel.tplprinter.app.data.bean

data class LanguageBean(var language: String = "",
                        var languageValue: String = "",
                        var languageCheck: Boolean = false)
