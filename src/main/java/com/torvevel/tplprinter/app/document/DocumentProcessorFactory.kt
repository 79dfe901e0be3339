/*
 * Supplies a new PdfDocumentProcessor on every create call, whatever type string is given.
 */
package com.torvevel.tplprinter.app.document

object DocumentProcessorFactory {
    fun create(type: String): DocumentProcessor {
        return PdfDocumentProcessor()
    }
}
