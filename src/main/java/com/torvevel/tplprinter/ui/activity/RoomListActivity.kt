/*
 * Shows stored print records or saved templates, chosen by the room_type extra: 0 picks the
 * print-records title, and any other value picks the template title. initView builds the toolbar,
 * adapter and list once. onResume reloads the rows each time the screen returns, reading the
 * database on a background dispatcher and handing the finished list to the UI thread through
 * UiActionRunnable. Rows are RoomListBean copies of entities, and roomUtils and roomType are
 * shared with the delete and open helpers in this package.
 */
package com.torvevel.tplprinter.ui.activity

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.base.BaseActivity
import com.torvevel.tplprinter.app.data.bean.RoomListBean
import com.torvevel.tplprinter.app.ext.initBack
import com.torvevel.tplprinter.app.room.RoomUtils
import com.torvevel.tplprinter.app.room.entities.PrintRecordsEntities
import com.torvevel.tplprinter.app.room.entities.TemplateEntities
import com.torvevel.tplprinter.app.util.copyFromRecordsEntities
import com.torvevel.tplprinter.app.util.copyFromTemplateEntities
import com.torvevel.tplprinter.databinding.ActivityRoomListBinding
import com.torvevel.tplprinter.ui.adapter.RoomListAdapter
import ja.burhanrashid52.photoeditor.LabelViewData
import runnables.UiActionRunnable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.divider
import me.hgj.mvvmhelper.ext.itemAnimator
import me.hgj.mvvmhelper.ext.vertical
import me.hgj.mvvmhelper.util.decoration.DividerOrientation

/**
 * 打印记录、我的模板
 */
class RoomListActivity : BaseActivity<BaseViewModel, ActivityRoomListBinding>() {

    companion object {

        const val ROOM_TYPE = "room_type"

    }

    var roomType = 0

    /**
     * Fetched on first access, then reused by this activity and the package-level helpers.
     */
    internal val roomUtils: RoomUtils by lazy { RoomUtils.getInstance() }

    lateinit var roomListAdapter: RoomListAdapter

    /**
     * An element matching neither entity type still adds an empty RoomListBean.
     */
    private fun addList(data: LabelViewData, list: ArrayList<RoomListBean>) {
        val file = RoomListBean()
        if (data is PrintRecordsEntities) {
            copyFromRecordsEntities(file,data)
        }
        if (data is TemplateEntities) {
            copyFromTemplateEntities(file,data)
        }
        list.add(file)
    }

    /**
     * Every row's flag changes, so the whole list is redrawn.
     */
    fun setAllShow(show: Boolean) {
        roomListAdapter.data.forEach {
            it.show = show
        }
        roomListAdapter.notifyDataSetChanged()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Without extras, roomType stays 0, so the print-records table and title are used.
        intent.extras?.let {
            roomType = it.getInt(ROOM_TYPE)
        }
        val headerBar = mToolbar.initBack(
            if (roomType == 0) getString(R.string.text_print_records) else getString(
                R.string.text_my_template
            )
        ) {
            finish()
        }

        headerBar.setRightTextClick(
            getString(R.string.text_choose), RightClickListener(this, 2)
        )

        roomListAdapter = RoomListAdapter(arrayListOf())

        val emptyView = layoutInflater.inflate(R.layout.layout_empty, null)
        emptyView.findViewById<AppCompatTextView>(R.id.state_empty_tip).text =
            getString(R.string.text_data_none)

        roomListAdapter.setEmptyView(emptyView)
        roomListAdapter.addChildClickViewIds(
            R.id.batchDelete,
            R.id.edit,
            R.id.delete
        )

        roomListAdapter.setOnItemChildClickListener(ItemChildClickListener(this, 3))

        mBind.recordList.vertical().itemAnimator(null).divider {
            orientation = DividerOrientation.GRID
            includeVisible = true
            setDivider(10, true)
        }.adapter = roomListAdapter
    }


    override fun onResume() {
        // The database read runs off the main thread so it does not block the UI, and the rows are
        // applied only on the UI thread.
        lifecycleScope.launch(Dispatchers.Default) {
            val list = ArrayList<RoomListBean>()
            roomUtils.getAllSortDesc(roomType).forEach {
                // Each entry's value is cast to LabelViewData, and a value of another type throws
                // ClassCastException.
                addList(it.value as LabelViewData, list)
            }
            //切换线程
            runOnUiThread(UiActionRunnable(4, this@RoomListActivity, list))
        }

        super.onResume()
    }
}
