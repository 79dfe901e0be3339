package com.torvevel.tplprinter.app.other

/**
 * A view holder that PickerLayoutManager tells whether it sits in the focus band at the centre.
 */
interface ICenterFocusViewHolder {
    fun onFocusChanged(isFocused: Boolean)
}
