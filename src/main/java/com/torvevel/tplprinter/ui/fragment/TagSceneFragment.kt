/*
 * Shows the child tags of one category group in a grid and opens industry templates for a tapped
 * tag. newInstance puts the group into the arguments, and initView reads it back and builds the
 * list. A tap logs an analytics event pairing the parent group with the tapped child. It then
 * starts IndustryTemplateActivity with the parent's id and the child's id. When the group is
 * missing or has no children, the list is hidden and an empty view is shown.
 */
package com.torvevel.tplprinter.ui.fragment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.torvevel.common.analytics.AnalyticsManager
import com.torvevel.common.analytics.SceneCategory
import com.torvevel.common.analytics.trackSceneCardClick
import com.torvevel.common.view.fragment.BaseFragment
import com.torvevel.tplprinter.app.data.response.CategoryGroupResponse
import com.torvevel.tplprinter.databinding.ItemPageContainerBinding
import com.torvevel.tplprinter.ui.activity.IndustryTemplateActivity
import com.torvevel.tplprinter.ui.adapter.GridEqualWidthItemDecoration
import com.torvevel.tplprinter.ui.adapter.TagItemsAdapter
import com.torvevel.tplprinter.ui.viewmodel.TagSceneViewModel

class TagSceneFragment : BaseFragment<TagSceneViewModel, ItemPageContainerBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        bundleData()
    }

    private fun bundleData() {
        // Without arguments, nothing is set up: no adapter, and neither the list's nor the empty
        // view's visibility is changed.
        arguments?.let {
            val categoryGroupResponse: CategoryGroupResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_TAG_INFO, CategoryGroupResponse::class.java)
            } else {
                // Before API 33, an argument of another Parcelable type becomes null through the
                // safe cast, which leads to the empty state.
                it.getParcelable<Parcelable>(ARG_TAG_INFO) as? CategoryGroupResponse
            }
            setUpRecyclerView(categoryGroupResponse)
        }
    }

    /**
     * Initializes the recycler view with data and prepares for/handles user interaction
     *
     * @param categoryGroupResponse the category group whose children are listed, or null
     */
    private fun setUpRecyclerView(categoryGroupResponse: CategoryGroupResponse?) {
        val adapter = TagItemsAdapter()
        // The tag's uniqueId serves both as the analytics child id and as the type passed to the
        // template screen.
        adapter.setOnItemClickListener { tagItem, _ ->
            val currentType = tagItem.uniqueId
            // A null group yields empty strings here. Items only exist when the group has
            // children, though.
            val parentUniqueId = categoryGroupResponse?.uniqueId.orEmpty()

            // The event is recorded before navigating, so it is logged even if the activity start
            // fails afterwards.
            AnalyticsManager.trackSceneCardClick(
                SceneCategory(
                    parentUniqueId,
                    categoryGroupResponse?.name.orEmpty()
                ),
                SceneCategory(
                    currentType,
                    tagItem.name
                )
            )

            IndustryTemplateActivity.start(
                mActivity,
                parentUniqueId,
                currentType
            )
        }
        mBind.rvTags.adapter = adapter
        val gridEqualWidthItemDecoration = GridEqualWidthItemDecoration(16, 0, 8)
        mBind.rvTags.addItemDecoration(gridEqualWidthItemDecoration)
        // For example, a group whose children list is null or empty counts as empty exactly like a
        // missing group.
        val isEmpty = categoryGroupResponse == null || categoryGroupResponse.children.isNullOrEmpty()
        mBind.rvTags.visibility = if (isEmpty) View.GONE else View.VISIBLE
        mBind.scEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
        // The list is only submitted when there is at least one child, so the adapter never
        // receives null.
        if (!isEmpty) {
            adapter.submitList(categoryGroupResponse.children)
        }
    }

    companion object {
        private const val ARG_TAG_INFO = "arg_tag_info"

        /**
         * The group is passed as a Parcelable argument, so it survives fragment recreation and is
         * read again in initView.
         */
        fun newInstance(tagInfo: CategoryGroupResponse) =
            TagSceneFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_TAG_INFO, tagInfo)
                }
            }
    }
}
