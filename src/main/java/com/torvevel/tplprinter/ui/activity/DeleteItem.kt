/*
 * Deletes one record, by its identification, from the table picked by roomType, then posts the row
 * position to the UI thread.
 */
package com.torvevel.tplprinter.ui.activity

import com.torvevel.tplprinter.app.data.bean.RoomListBean
import runnables.DeleteItemRunnable

suspend fun deleteItem(roomListActivity: RoomListActivity, it: RoomListBean, position: Int) {
    roomListActivity.roomUtils.deleteFromIdentification(roomListActivity.roomType, it.identification)
    roomListActivity.runOnUiThread(DeleteItemRunnable(roomListActivity, position, 0))
}
