/*
 * Keeps a separate undo and redo history for each label page and replays it through
 * LabelEditViewModel. Each push method records an Operation on the current page's undo stack via
 * pushOperation, which trims the stack to MAX and clears redo. Undo and redo move the last
 * operation between the two stacks and apply either its inverse or the operation itself.
 * mUndoStack and mRedoStack point at entries of the page lists; syncLabelPosition switches them,
 * and the lists are sized from pageCount only in init and reset. Each change reports canUndo and
 * canRedo back to the view model.
 */
package com.torvevel.tplprinter.label

import com.torvevel.tplprinter.ui.viewmodel.LabelEditViewModel
import ja.burhanrashid52.photoeditor.model.LabelElement

/**
 * 撤销/恢复管理器
 */
class UndoManager(val mLabelEditVM: LabelEditViewModel) {

    // 最多记录10次操作
    companion object {
        /**
         * This is a per-page cap on the undo stack, enforced in pushOperation.
         */
        const val MAX = 10
    }

    /**
     * 记录每一页的Undo栈，页码对应数组索引
     */
    private val mUndoStackList: MutableList<MutableList<Operation>>

    /**
     * 记录每一页的Redo栈，页码对应数组索引
     */
    private val mRedoStackList: MutableList<MutableList<Operation>>

    /**
     * 当前页的Undo栈
     */
    private var mUndoStack: MutableList<Operation>

    /**
     * 当前页的Redo栈
     */
    private var mRedoStack: MutableList<Operation>

    init {
        val pageCount = mLabelEditVM.pageCount
        mUndoStackList = ArrayList(pageCount)
        for (i in 0 until pageCount) {
            mUndoStackList.add(ArrayList())
        }

        mRedoStackList = ArrayList(pageCount)
        for (i in 0 until pageCount) {
            mRedoStackList.add(ArrayList())
        }

        // With zero pages the current stacks are standalone lists, so pushes still work without a
        // page entry.
        if (pageCount > 0) {
            mUndoStack = mUndoStackList[0]
            mRedoStack = mRedoStackList[0]
        } else {
            mUndoStack = arrayListOf()
            mRedoStack = arrayListOf()
        }
    }

    private fun pushOperation(o: Operation) {
        mUndoStack.add(o)
        // The oldest entries are dropped from the front. With 10 stored, an 11th push makes the
        // size 11 and removes index 0, leaving 10.
        while (mUndoStack.size > MAX) {
            mUndoStack.removeAt(0)
        }
        // A new edit discards the redo branch, so redo only ever replays operations undone since
        // the last push.
        mRedoStack.clear()
        mLabelEditVM.changeUndoRedoEnable(canUndo(), canRedo())
    }

    /**
     * 添加元素操作
     */
    fun pushAdd(element: LabelElement, index: Int) {
        pushOperation(
            Operation(
                type = Operation.Type.ADD, index = index, after = element.deepCopy()
            )
        )
    }

    /**
     * 删除所有元素操作
     */
    fun pushClear(elementList: List<LabelElement>) {
        pushOperation(Operation(Operation.Type.CLEAR, list = elementList))
    }

    /**
     * 元素属性修改/元素内部发生了位移等变化
     *
     * @param element       元素，这个元素要在modifyAction中被修改
     * @param index         元素序号
     * @param modifyAction  修改闭包
     */
    fun pushModify(element: LabelElement, index: Int, modifyAction: () -> Unit) {
        // The snapshots are taken around modifyAction, so the closure must change element in place
        // and synchronously for before and after to differ.
        val beforeObj = element.deepCopy()

        modifyAction()

        val afterObj = element.deepCopy()

        pushOperation(
            Operation(
                type = Operation.Type.MODIFY, index = index, before = beforeObj, after = afterObj
            )
        )
    }

    /**
     * 删除元素
     */
    fun pushRemove(element: LabelElement, index: Int) {
        pushOperation(
            Operation(
                type = Operation.Type.REMOVE, index = index, before = element.deepCopy()
            )
        )
    }

    /**
     * 恢复至前一个动作
     */
    fun redo() {
        // An empty redo stack makes this a no-op, with no view model calls.
        val op = mRedoStack.removeLastOrNull() ?: return
        mUndoStack.add(op)
        mLabelEditVM.changeUndoRedoEnable(canUndo(), canRedo())
        mLabelEditVM.selectElement(null)
        when (op.type) {
            Operation.Type.MODIFY -> {
                mLabelEditVM.modifyElement(op.after!!.deepCopy(), false) {}
            }
            Operation.Type.ADD -> {
                mLabelEditVM.addElement(op.after!!.deepCopy(), op.index, false)
            }
            // Redoing REMOVE removes the element again by its recorded uuid, and redoing CLEAR
            // clears the whole current label again.
            Operation.Type.REMOVE -> mLabelEditVM.removeElement(op.before!!.uuid, false)
            Operation.Type.CLEAR -> mLabelEditVM.clearElement(false)
        }
    }

    /**
     * 重置
     */
    fun reset() {
        // Discards every page's history and rebuilds one empty pair per current pageCount,
        // pointing the current stacks back at page 0.
        mUndoStackList.clear()
        mRedoStackList.clear()
        val pageCount = mLabelEditVM.pageCount
        for (i in 0 until pageCount) {
            mUndoStackList.add(arrayListOf())
            mRedoStackList.add(arrayListOf())
        }
        if (pageCount > 0) {
            mUndoStack = mUndoStackList[0]
            mRedoStack = mRedoStackList[0]
        } else {
            mUndoStack = arrayListOf()
            mRedoStack = arrayListOf()
        }
        mLabelEditVM.changeUndoRedoEnable(false, false)
    }

    /**
     * 同步页码
     */
    fun syncLabelPosition(position: Int) {
        // position indexes the page lists built in init or reset, so it must be below that
        // pageCount or the get throws IndexOutOfBoundsException.
        mUndoStack = mUndoStackList[position]
        mRedoStack = mRedoStackList[position]
        mLabelEditVM.changeUndoRedoEnable(canUndo(), canRedo())
    }

    /**
     * 撤回至前一个动作
     */
    fun undo() {
        // The operation moves to the redo stack before its inverse is applied, so a later redo can
        // replay it.
        val op = mUndoStack.removeLastOrNull() ?: return
        mRedoStack.add(op)
        mLabelEditVM.changeUndoRedoEnable(canUndo(), canRedo())
        mLabelEditVM.selectElement(null)
        when (op.type) {
            Operation.Type.ADD -> {
                //当add的undo，即删除
                mLabelEditVM.removeElement(op.after!!.uuid, false)
            }
            Operation.Type.REMOVE -> {
                //当remove的undo，即添加
                mLabelEditVM.addElement(op.before!!.deepCopy(), op.index, false)
            }
            Operation.Type.MODIFY -> {
                //当modify的undo，将元素恢复至修改之前
                mLabelEditVM.modifyElement(op.before!!.deepCopy(), false) {}
            }
            Operation.Type.CLEAR -> {
                // 先删除所有元素
                mLabelEditVM.curLabel.elementList.forEach {
                    mLabelEditVM.removeElement(it.uuid, false)
                }
                // 再恢复撤销前List中的元素
                op.list!!.forEach {
                    mLabelEditVM.addElement(it.deepCopy(), null, false)
                }
            }
        }
    }

    /**
     * 是否可以恢复，即前进一步
     */
    fun canRedo() = mRedoStack.isNotEmpty()

    /**
     * 是否可以撤回，即后退一步
     */
    fun canUndo() = mUndoStack.isNotEmpty()
}
