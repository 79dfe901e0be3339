/*
 * Supplies a pager with three document pages (PDF, Word and Excel, in that order), each a
 * DocumentFragment created once at construction. A shared document's type is derived from its
 * name, and only the page whose type string matches receives the URI. If no page matches, every
 * page starts with null. Both createFragment and getDocumentFragment return the same stored
 * instance for a position.
 */
package com.torvevel.tplprinter.ui.adapter

import android.net.Uri
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torvevel.tplprinter.app.util.DocumentHelper
import com.torvevel.tplprinter.app.util.DocumentUtils
import com.torvevel.tplprinter.ui.fragment.DocumentFragment

class DocumentAdapter(val fa: FragmentActivity, shareUri: Uri?) :
    FragmentStateAdapter(fa) {

    private val fragments = SparseArray<DocumentFragment>()

    companion object {
        const val PAGE_PDF = 0
        const val PAGE_WORD = 1
        const val PAGE_EXCEL = 2
    }

    /**
     * A page receives the shared URI only when DocumentHelper.getDocumentType returns exactly the
     * string listed here.
     */
    private val pageTypeToDocType = mapOf(
        PAGE_PDF to "pdf",
        PAGE_WORD to "word",
        PAGE_EXCEL to "excel",
    )

    init {
        if (shareUri != null) {
            val name = DocumentUtils.getDocumentNameByUri(shareUri)
            val type = DocumentHelper.getDocumentType(name)
            initFragments(shareUri, type)
        } else {
            initFragments(null, null)
        }

    }


    private fun initFragments(targetUri: Uri?, targetDocType: String?) {
        pageTypeToDocType.forEach { (key, value) ->
            val uri = if (value == targetDocType) targetUri else null
            fragments.put(
                key,
                DocumentFragment.newInstance(
                    fa, value, uri
                )
            )
        }
    }

    override fun createFragment(position: Int): Fragment {
        return fragments.get(position)
    }

    override fun getItemCount(): Int {
        return fragments.size()
    }

    fun getDocumentFragment(position: Int): DocumentFragment {
        return fragments.get(position)
    }
}
