/*
 * Removes every checked record from both the database table picked by the activity's roomType and
 * the in-memory list, then hands off to the UI thread.
 */
package com.torvevel.tplprinter.ui.activity

import androidx.appcompat.widget.AppCompatTextView
import com.torvevel.tplprinter.app.data.bean.RoomListBean
import runnables.UiActionRunnable

suspend fun deleteBatchChoose(
    roomDatas: MutableList<RoomListBean>,
    roomListActivity: RoomListActivity,
    mineId: AppCompatTextView
) {
    val iterator: MutableIterator<RoomListBean> = roomDatas.iterator();
    while (iterator.hasNext()) {
        val record = iterator.next()
        if (record.isCheck) {
            roomListActivity.roomUtils.deleteFromIdentification(
                roomListActivity.roomType,
                record.identification
            )
            // Removing through the iterator avoids the ConcurrentModificationException a direct
            // list removal would throw mid-loop.
            iterator.remove()
        }
    }
    //切换线程
    roomListActivity.runOnUiThread(UiActionRunnable(3, roomListActivity, mineId))
}
