/*
 * Gives each category group its own scene page and lets the whole list be swapped through
 * updateData. Each swap raises a generation number encoded in the item ids, so pages from the old
 * list are treated as gone and rebuilt.
 */
package com.torvevel.tplprinter.ui.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torvevel.tplprinter.app.data.response.CategoryGroupResponse
import com.torvevel.tplprinter.ui.fragment.TagSceneFragment

@SuppressLint("NotifyDataSetChanged")
class TagSceneFragmentAdapter(
    fa: Fragment,
    private var tagsInfoList: List<CategoryGroupResponse>
) : FragmentStateAdapter(fa) {

    override fun createFragment(position: Int): Fragment {
        val categoryGroupResponse = tagsInfoList[position]
        return TagSceneFragment.newInstance(tagInfo = categoryGroupResponse)
    }

    private var generation = 0L

    override fun getItemCount(): Int {
        return tagsInfoList.size
    }

    /**
     * The generation sits in the high 32 bits and the position in the low ones: generation 1 and
     * position 2 give 4294967298.
     */
    override fun getItemId(position: Int): Long = (generation shl 32) or position.toLong()

    override fun containsItem(itemId: Long): Boolean =
        (itemId ushr 32) == generation && (itemId and 0xFFFFFFFFL) < tagsInfoList.size
    /**
     * generation is incremented before notifyDataSetChanged, so every existing id fails
     * containsItem and the old fragments are dropped.
     */
    fun updateData(newList: List<CategoryGroupResponse>) {
        this.tagsInfoList = newList
        generation++
        notifyDataSetChanged()
    }

}
