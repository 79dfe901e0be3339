/*
 * Applies edits to the label editor's current element when it is a GraphElement and silently does
 * nothing otherwise. Every change goes through mLabelEditVM.modifyElement with a block that sets
 * the new value. The update* methods pass false as the second argument and the modify* methods
 * pass true. The saveModify* pair first put the original value back on the element and set the new
 * value only inside the block.
 */
package com.torvevel.tplprinter.ui.viewmodel

import android.graphics.Matrix
import ja.burhanrashid52.photoeditor.model.GraphElement
import ja.burhanrashid52.photoeditor.model.LabelElement
import ja.burhanrashid52.photoeditor.utils.GeometryUtil

class LabelGraphEditViewModel : BaseElementEditViewModel() {
    /**
     * The element holds oriLineWidth when modifyElement is entered and nowLineWidth once its block
     * runs; this is the only kind of method that leaves modifyElement's second argument at its
     * default.
     */
    fun saveModifyLineWidth(oriLineWidth: Float, nowLineWidth: Float) {
        val graphelement = mLabelEditVM.curElement as? GraphElement ?: return
        graphelement.lineWidth = oriLineWidth
        mLabelEditVM.modifyElement(graphelement) {
            graphelement.lineWidth = nowLineWidth
        }
    }

    fun saveModifyCornerRadius(oriRadius: Float, nowRadius: Float) {
        val graphElement = mLabelEditVM.curElement as? GraphElement ?: return
        graphElement.cornerRadius = oriRadius
        mLabelEditVM.modifyElement(graphElement) {
            graphElement.cornerRadius = nowRadius
        }
    }

    fun updateLineWidth(lineWidth: Float) {
        val graphElement = mLabelEditVM.curElement as? GraphElement ?: return
        // Skips modifyElement entirely when the width already matches, so repeated identical
        // values cause no call.
        if (graphElement.lineWidth != lineWidth) {
            mLabelEditVM.modifyElement(graphElement, false) {
                graphElement.lineWidth = lineWidth
            }
        }
    }

    fun updateCornerRadius(radius: Float) {
        val graphElement = mLabelEditVM.curElement as? GraphElement ?: return
        if (graphElement.cornerRadius != radius) {
            mLabelEditVM.modifyElement(graphElement, false) {
                graphElement.cornerRadius = radius
            }
        }
    }


    fun modifyCornerRadius(radius: Float) {
        val graphElement = mLabelEditVM.curElement as? GraphElement ?: return
        if (graphElement.cornerRadius != radius) {
            mLabelEditVM.modifyElement(graphElement, true) {
                graphElement.cornerRadius = radius
            }
        }
    }

    fun modifyLineWidth(lineWidth: Float) {
        val graphElement = mLabelEditVM.curElement as? GraphElement ?: return
        if (graphElement.lineWidth != lineWidth) {
            mLabelEditVM.modifyElement(graphElement, true) {
                graphElement.lineWidth = lineWidth
            }
        }
    }

    fun modifyType(graphType: GraphElement.Type) {
        val graphelement = mLabelEditVM.curElement as? GraphElement ?: return
        if (graphelement.graphType == graphType) return
        mLabelEditVM.modifyElement(graphelement, true) {
            graphelement.graphType = graphType
            // Turning an equal-sided shape into an oval halves its height, e.g. 100x100 becomes
            // 100x50.
            if (graphType == GraphElement.Type.OVAL && graphelement.width == graphelement.height) {
                graphelement.height = graphelement.height / 2
                // Without rotation the stored left/top is already the visible top-left, so nothing
                // more is needed.
                if (graphelement.degree == 0f) {
                    return@modifyElement
                }
                // Re-derive the unrotated top-left from the rotated corner after the height change
                val cx: Float = graphelement.left + graphelement.width / 2f
                // Width still equals the old height here, so width / 2 gives the vertical centre
                // of the shape before the height was halved.
                val cy: Float = graphelement.top + graphelement.width / 2f
                val matrix = Matrix().apply {
                    setRotate(graphelement.degree, cx, cy)
                }
                val pts = floatArrayOf(graphelement.left, graphelement.top)
                // Maps the stored unrotated top-left to its rotated position around that old
                // centre.
                matrix.mapPoints(pts)
                val leftTop: Pair<Float, Float> = GeometryUtil.calculateBeforeTopLeft(
                    pts[0],
                    pts[1],
                    graphelement.width,
                    graphelement.height,
                    graphelement.degree,
                    pts
                )

                // The result replaces left/top so the rotated corner is expressed in the new,
                // shorter geometry.
                graphelement.left = leftTop.first
                graphelement.top = leftTop.second
            }

        }
    }


    fun modifyIsDash(isDash: Boolean) {
        // When dashing is off this is null. When it is on, it uses the element's oriDashIntervals
        // if non-empty, otherwise LabelElement.DASH_INTERVALS.
        val dashIntervals: FloatArray? = if (isDash) {
            val graphelement = mLabelEditVM.curElement as? GraphElement
            graphelement?.run {
                if (oriDashIntervals?.isNotEmpty() == true) oriDashIntervals
                else null
            } ?: LabelElement.DASH_INTERVALS
        } else null
        val graphelement = mLabelEditVM.curElement as? GraphElement ?: return
        // FloatArray != compares references, so an equal-valued but distinct array still triggers
        // modifyElement.
        if (graphelement.dashIntervals != dashIntervals) {
            mLabelEditVM.modifyElement(graphelement, true) {
                graphelement.dashIntervals = dashIntervals
            }
        }
    }
}
