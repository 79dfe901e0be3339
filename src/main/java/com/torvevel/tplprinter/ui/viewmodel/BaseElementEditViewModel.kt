/*
 * Base for view models that edit the current label element through a shared LabelEditViewModel.
 * Call init before any helper, because mLabelEditVM is lateinit and reading it earlier throws.
 * Each helper casts curElement to the requested subtype and does nothing when the result is null.
 * Edits are routed through modifyElement.
 */
package com.torvevel.tplprinter.ui.viewmodel

import com.torvevel.common.mvvmhelper.base.BaseViewModel
import ja.burhanrashid52.photoeditor.model.LabelElement

abstract class BaseElementEditViewModel : BaseViewModel() {
    lateinit var mLabelEditVM: LabelEditViewModel

    open fun init(labelEditViewModel: LabelEditViewModel) {
        mLabelEditVM = labelEditViewModel
    }

    inline fun <reified E : LabelElement> getCurElement(): E? {
        // as? gives null when curElement is null or is not an E.
        return mLabelEditVM.curElement as? E
    }

    /**
     * 获取当前最新元素, 并根据条件判断是否需要执行操作
     * @param condition 判断是否需要执行操作的条件
     * @param action 需要执行的操作
     */
    inline fun <reified E : LabelElement> modifyIfChanged(
        condition: (E) -> Boolean, crossinline action: (E) -> Unit, isPushUndo: Boolean = true
    ) {
        // Returns without calling modifyElement when the element is missing, of another type, or
        // rejected by condition.
        val element = getCurElement<E>()?.takeIf(condition) ?: return

        mLabelEditVM.modifyElement(element, isPushUndo) { action(element) }
    }

    /**
     * 先对当前元素执行原始操作, 再通过 modifyElement 执行修改操作
     * @param oriAction 对当前元素立即执行的原始操作
     * @param modifyAction 在 modifyElement 中执行的修改操作
     */
    inline fun <reified E : LabelElement> saveModifyOperation(
        oriAction: (E) -> Unit, crossinline modifyAction: (E) -> Unit
    ) {
        getCurElement<E>()?.let { element ->
            oriAction(element)
            mLabelEditVM.modifyElement(element) {
                modifyAction(element)
            }
        }
    }
}
