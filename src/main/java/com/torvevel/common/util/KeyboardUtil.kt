/*
 * Shows and hides the soft keyboard through the InputMethodManager system service. Hiding clears
 * focus first, and showing makes the view focusable and focuses it before the request.
 */
package com.torvevel.common.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtil {

    fun hideKeyboard(activity: Activity) {
        activity.currentFocus?.clearFocus()
        // Using the decor view's window token hides the keyboard whichever view in the window held
        // focus.
        getInputManager(activity)
            .hideSoftInputFromWindow(
                activity.window.decorView.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
    }

    fun hideKeyboard(view: View) {
        view.clearFocus()
        getInputManager(view.context)
            .hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    private fun getInputManager(context: Context): InputMethodManager {
        return context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    fun showKeyBoard(view: View) {
        // The view must be able to take focus, because showSoftInput only acts on the focused
        // view.
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        if (view is EditText) {
            val editText = view
            // Puts the caret after the last character.
            editText.setSelection(editText.text.length)
        }
        getInputManager(view.context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
