/*
 * Supplies DefaultDocEmptyBinding as the binding type for DefaultPage, with no members of its own.
 */
package com.torvevel.tplprinter.ui.page

import android.content.Context
import com.torvevel.common.defaultpage.DefaultPage
import com.torvevel.tplprinter.databinding.DefaultDocEmptyBinding

class DocEmptyPage(context: Context) : DefaultPage<DefaultDocEmptyBinding>(context)
