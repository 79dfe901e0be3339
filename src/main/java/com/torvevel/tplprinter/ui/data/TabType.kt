/*
 * Lists the two tabs, each tied to the string resource for its title.
 */
package com.torvevel.tplprinter.ui.data

import androidx.annotation.StringRes
import com.torvevel.tplprinter.R

/**
 * 标签类型
 */
enum class TabType(@StringRes val titleResId: Int) {
    TYPE_TEMPLATE(R.string.text_template),
    TYPE_RECODE(R.string.text_History)
}
