/*
 * Chainable RecyclerView setup: each extension sets one part and returns the same view, so calls
 * like vertical().divider { } read as one chain.
 */
package com.torvevel.common.mvvmhelper.ext

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvevel.common.mvvmhelper.util.decoration.DefaultDecoration

fun RecyclerView.vertical(): RecyclerView {
    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    return this
}

fun RecyclerView.grid(spanCount: Int): RecyclerView {
    layoutManager = GridLayoutManager(context, spanCount)
    return this
}

/**
 * Adds a divider configured by block.
 */
fun RecyclerView.divider(block: DefaultDecoration.() -> Unit): RecyclerView {
    // Each call adds another decoration, so calling divider twice leaves both on the list.
    addItemDecoration(DefaultDecoration().apply(block))
    return this
}

/**
 * Passing null turns item animations off.
 */
fun RecyclerView.itemAnimator(animator: RecyclerView.ItemAnimator?): RecyclerView {
    itemAnimator = animator
    return this
}
