/*
 * Shows one list of label groups, either print records or templates, chosen by an int extra that
 * the companion start functions put on the intent. The view model holds the type and the loaded
 * groups, and LabelGroupAdapter renders them and reports check, edit and delete events back. Batch
 * delete mode is one shared state spread over three views: the toolbar right text, the adapter
 * check mode and the bottom batch-delete panel. enterDeleteMode and quitDeleteMode change all
 * three together, and refreshDeleteViews keeps the select-all icon and the delete button in step
 * with the adapter's checked positions.
 */
package com.torvevel.tplprinter.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import com.torvevel.common.defaultpage.DefaultPageManger
import com.torvevel.common.defaultpage.DefaultType
import com.torvevel.common.mvvmhelper.ext.dp2px
import com.torvevel.common.mvvmhelper.ext.getDrawableExt
import com.torvevel.common.mvvmhelper.ext.setOnclickNoRepeat
import com.torvevel.common.mvvmhelper.ext.visibleOrGone
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.databinding.ActivityLabelListBinding
import com.torvevel.tplprinter.ui.adapter.LabelGroupAdapter
import com.torvevel.tplprinter.ui.viewmodel.LabelListViewModel

/**
 * 打印记录和模板共用界面
 */
class LabelListActivity
    : BaseActivity<LabelListViewModel, ActivityLabelListBinding>() {
    
    private lateinit var mListAdapter: LabelGroupAdapter
    private lateinit var mDefaultManger: DefaultPageManger
    
    override fun initView(savedInstanceState: Bundle?) {
        initToolBar()
        initDefaultPage()
        initRecyclerView()
        loadData()
    }
    
    override fun initViewModel(savedInstanceState: Bundle?) {
        super.initViewModel(savedInstanceState)
        //初始化数据
        val type = intent.getIntExtra(ARGS_TYPE, TYPE_TEMPLATE)
        // initToolBar and initDefaultPage read mViewModel.type, so this init must run before
        // initView for the title and empty text to match the chosen type.
        mViewModel.init(type)
    }
    
    override fun onBindViewClick() {
        setOnclickNoRepeat(
            mBind.includeBatchDelete.llSelectAll,
            mBind.includeBatchDelete.btnBatchDelete,
            mBind.includeBatchDelete.btnCancel
        ) {
            when (it) {
                mBind.includeBatchDelete.llSelectAll -> {
                    // Changing the check state through this path sends no adapter callback here,
                    // so the bottom panel is refreshed by hand right after.
                    mListAdapter.checkAllOrNot()
                    refreshDeleteViews()
                }
                
                mBind.includeBatchDelete.btnBatchDelete -> batchDelete()
                mBind.includeBatchDelete.btnCancel -> quitDeleteMode()
            }
        }
    }
    
    private fun initToolBar() {
        mToolbar.elevation = dp2px(2f).toFloat()
    
        val title = if (mViewModel.type == TYPE_RECORD) {
            getString(R.string.text_History)
        } else {
            getString(R.string.text_template)
        }
        // The right text opens batch delete mode; loadData and quitDeleteMode show it only when
        // there is data.
        mToolbar.initBack(title) {
            finish()
        }
            .setRightTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_12))
            .setRightTextClick(getString(R.string.text_batch_deletion)) {
                enterDeleteMode()
            }
    }
    
    private fun initDefaultPage() {
        mDefaultManger = DefaultPageManger(mBind.recordList)
        mDefaultManger.setMessage(DefaultType.DataEmpty, if (mViewModel.type == TYPE_RECORD) {
            getString(R.string.text_none_print_records)
        } else {
            getString(R.string.text_none_template)
        })
    }
    
    private fun initRecyclerView() {
        mListAdapter = LabelGroupAdapter(onCheckChanged = {
            //更新界面
            refreshDeleteViews()
        }, onEditClick = { position ->
            toLabelActivity(position)
        }, onDeleteClick = { position ->
            delete(position)
        })
        mBind.recordList.adapter = mListAdapter
    }
    
    // Reloads the list when the screen comes back to the front, for example after editing a group
    // in LabelActivity.
    override fun onRestart() {
        super.onRestart()
        //返回时重新加载数据
        loadData()
    }
    
    private fun loadData() {
        // Both flags are read before setList, while the adapter still holds the old list. For
        // example, if 3 items were all checked and the reload returns 4, newItem is true and
        // checkAllOrNot is called again so the select-all state is applied to the new list.
        mViewModel.loadLabelGroupList { labelGroupList ->
            //1、判断是否加载之前的选中状态
            val pressSelectAll = mListAdapter.isCheckMode() && mListAdapter.isCheckedAll()
            //2、判断选中全部的时候，如果数据长度变化（新增或者删除），列表全部选中状态
            val newItem = labelGroupList.size != mListAdapter.data.size
            //2、使用新数据刷新List
            mListAdapter.setList(labelGroupList)
            if (pressSelectAll) {
                if (newItem) {
                    mListAdapter.checkAllOrNot()
                }
                //3、重新刷新底部按钮状态
                refreshDeleteViews()
            }else{
                // In check mode the toolbar text stays hidden, so it is only shown or hidden here
                // outside that mode.
                if(!mListAdapter.isCheckMode()){
                    mToolbar.setRightTextVisible(labelGroupList.isNotEmpty())
                }
            }
            
            //显示空白
            if (labelGroupList.isEmpty()) {
                mDefaultManger.show(DefaultType.DataEmpty)
            } else {
                mDefaultManger.hide()//隐藏空页面
            }
        }
    }
    
    /**
     * 跳转详情界面
     * @param position
     */
    private fun toLabelActivity(position: Int) {
        // The adapter position is used as an index into the view model's list, so both lists must
        // keep the same order and length.
        val labelGroup = mViewModel.getLabelGroup(position)
        LabelActivity.startByGroupSaveId(this, labelGroup.saveId)
    }
    
    /**
     * 进入批量删除模式
     */
    private fun enterDeleteMode() {
        //更新toolBar
        mToolbar.setRightTextVisible(false)
        //更新ListAdapter
        mListAdapter.setCheckMode(true)
        //展示批量删除按钮
        mBind.includeBatchDelete.root.visibleOrGone(true)
        //刷新状态
        refreshDeleteViews()
    }
    
    /**
     * 退出批量删除模式
     */
    private fun quitDeleteMode() {
        //更新toolBar
        mToolbar.setRightTextVisible(mViewModel.getLabelGroupCount() > 0 )//有数据才展示批量删除按钮
        //更新ListAdapter
        mListAdapter.setCheckMode(false)
        //隐藏批量删除按钮
        mBind.includeBatchDelete.root.visibleOrGone(false)
    }
    
    /**
     * 更新批量删除所有视图
     */
    private fun refreshDeleteViews() {
        //1、刷新全选图标
        mBind.includeBatchDelete.ivSelectIcon.setImageDrawable(if(mListAdapter.isCheckedAll()){
            getDrawableExt(R.drawable.icon_check_blue)
        }else{
            getDrawableExt(R.drawable.icon_uncheck_default)
        })
        //2、判断批量删除按钮的状态，刷新删除按钮 enabled
        val checkCount = mListAdapter.getCheckedPositions().size
        mBind.includeBatchDelete.btnBatchDelete.isEnabled = checkCount > 0
    }
    
    private fun delete(position: Int) {
        // The adapter row is removed only after the view model reports success, so a failed delete
        // leaves the list unchanged.
        mViewModel.delete(position) { success ->
            if (success) {
                mListAdapter.removeAt(position)
                //3、判断标签组是否为空，如果为空，则展示按钮为空界面
                val emptyData = mViewModel.getLabelGroupCount() <= 0
                if (emptyData) {
                    mDefaultManger.show(DefaultType.DataEmpty)
                }
                //5、隐藏底部删除
                if (mListAdapter.isCheckMode()) {
                    if (emptyData) {
                        // When the last item is deleted in check mode, leaving the mode also hides
                        // the toolbar text, because the count is now zero.
                        quitDeleteMode()
                    } else {
                        //实际上展示的是选中个数
                        refreshDeleteViews()
                    }
                } else {
                    //判断右侧是否有数据，然后隐藏删除按钮
                    mToolbar.setRightTextVisible(!emptyData)
                }
            }
        }
    }
    
    private fun batchDelete() {
        // Positions are taken before the async call, so they refer to the list as it was when
        // delete was pressed.
        val deletePositions = mListAdapter.getCheckedPositions()
        mViewModel.batchDelete(deletePositions) { data ->
            if (data) {
                //1、刷新列表，从后往前删除，避免位置错乱
                for (eachPosition in deletePositions.sortedDescending()) {
                    mListAdapter.removeAt(eachPosition)
                }
                //2、判断标签组是否为空，如果为空，则展示按钮为空界面
                if (mViewModel.getLabelGroupCount() <= 0) {
                    mDefaultManger.show(DefaultType.DataEmpty)
                }
                //3、隐藏底部删除，更新toolbar
                quitDeleteMode()
            }
        }
    }
    
    companion object {
        /**
         * The key is private, so other screens set the type only through startPrintRecord and
         * startMyTemplate.
         */
        private const val ARGS_TYPE = "TYPE"
        const val TYPE_RECORD = 0
        const val TYPE_TEMPLATE = 1
        
        fun startPrintRecord(context: Context) {
            val newIntent = Intent(context, LabelListActivity::class.java)
            newIntent.putExtra(ARGS_TYPE, TYPE_RECORD)
            context.startActivity(newIntent)
        }
        
        fun startMyTemplate(context: Context) {
            val newIntent = Intent(context, LabelListActivity::class.java)
            newIntent.putExtra(ARGS_TYPE, TYPE_TEMPLATE)
            context.startActivity(newIntent)
        }
    }
}
