/*
 * Changes the dash style, line width and rotation of the selected element, but only when
 * mLabelEditVM.curElement is a LineElement; otherwise each call does nothing. Every change goes
 * through mLabelEditVM.modifyElement with a lambda that sets the new value. All setters except
 * saveModifyLineWidth skip the call when the value would not change.
 */
package com.torvevel.tplprinter.ui.viewmodel

import ja.burhanrashid52.photoeditor.model.LabelElement
import ja.burhanrashid52.photoeditor.model.LineElement

class LabelLineEditViewModel : BaseElementEditViewModel() {

    fun modifyIsDash(isDash: Boolean) {
        // Turning dashes on reuses the element's oriDashIntervals if they are non-empty, otherwise
        // LabelElement.DASH_INTERVALS; turning them off gives null.
        val value = if (isDash) (mLabelEditVM.curElement as? LineElement)?.oriDashIntervals.let {
            if ((it?.isNotEmpty()) == true) {
                it
            } else {
                LabelElement.DASH_INTERVALS
            }
        } else {
            null
        }
        // Only apply when switching between a solid and a dashed line
        (mLabelEditVM.curElement as? LineElement)?.takeIf {
            // Moving from one dash pattern to another is ignored, because both sides are non-null.
            it.dashIntervals != value && (it.dashIntervals == null || value == null)
        }?.let {
            mLabelEditVM.modifyElement(it, true) {
                it.dashIntervals = value
            }
        }
    }

    fun modifyLineWidth(lineWidth: Float) {
        (mLabelEditVM.curElement as? LineElement)
            ?.takeIf { it.lineWidth != lineWidth }?.let {
                mLabelEditVM.modifyElement(it, true) {
                    it.lineWidth = lineWidth
                }
            }
    }

    /**
     * Works like modifyLineWidth, but passes false to modifyElement instead of true.
     */
    fun updateLineWidth(lineWidth: Float) {
        (mLabelEditVM.curElement as? LineElement)
            ?.takeIf { it.lineWidth != lineWidth }?.let {
                mLabelEditVM.modifyElement(it, false) {
                    it.lineWidth = lineWidth
                }
            }
    }


    fun saveModifyLineWidth(oriLineWidth: Float, nowLineWidth: Float) {
        (mLabelEditVM.curElement as? LineElement)?.let {
            // The element is put back to oriLineWidth before modifyElement runs, and the lambda
            // then sets nowLineWidth.
            it.lineWidth = oriLineWidth
            mLabelEditVM.modifyElement(it) {
                it.lineWidth = nowLineWidth
            }
        }
    }

    fun modifyDegree(degree: Float) {
        (mLabelEditVM.curElement as? LineElement)?.takeIf { it.degree != degree }?.let {
            mLabelEditVM.modifyElement(it, true) {
                it.degree = degree
            }
        }
    }

}
