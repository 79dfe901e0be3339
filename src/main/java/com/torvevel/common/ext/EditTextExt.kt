/*
 * Replaces an EditText's text without notifying the given watcher, which is removed first and then
 * added back.
 */
package com.torvevel.common.ext

import android.text.TextWatcher
import android.widget.EditText

fun EditText.setText(text: CharSequence?, watcher: TextWatcher) {
    removeTextChangedListener(watcher)
    setText(text)
    addTextChangedListener(watcher)
}
