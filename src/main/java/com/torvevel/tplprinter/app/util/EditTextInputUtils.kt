/*
 * Adds a watcher that clamps integer text in an EditText to min..max after each edit and keeps the
 * cursor at the end.
 */
package com.torvevel.tplprinter.app.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

object EditTextInputUtils {
    fun limitMinNumber(editText: EditText, min: Int, max: Int) {

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                val input = s.toString()
                if (input.isNotEmpty()) {
                    // BigInteger accepts digit runs beyond Int range; non-integer text such as "-"
                    // is left as typed.
                    val value = input.toBigIntegerOrNull() ?: return
                    if (value < min.toBigInteger()) {
                        // With max 99, typing "150" becomes "99"; setText reruns this watcher,
                        // which passes the in-range value unchanged.
                        editText.setText(min.toString())
                    }
                    if (value > max.toBigInteger()) {
                        editText.setText(max.toString())
                    }
                    //每次修改文本后将光标移到文本末尾
                    editText.setSelection(editText.text.length)
                }

            }
        })
    }
}
