/*
 * Loads one stored record by identification and copies it into the given PrintInfo according to
 * its entity type. It then opens LabelActivity with that info and the current roomType in a
 * bundle.
 */
package com.torvevel.tplprinter.ui.activity

import android.os.Bundle
import com.torvevel.tplprinter.app.print.PrintInfo
import com.torvevel.tplprinter.app.room.entities.PrintRecordsEntities
import com.torvevel.tplprinter.app.room.entities.TemplateEntities
import com.torvevel.tplprinter.app.util.copyMyTemplateToPrintInfo
import com.torvevel.tplprinter.app.util.copyPrintRecordsToPrintInfo
import ja.burhanrashid52.photoeditor.LabelViewData
import me.hgj.mvvmhelper.ext.toStartActivity

suspend fun toLabelActivity(roomListActivity: RoomListActivity, it: Long, info: PrintInfo) {
    // Only the first match is used, so an empty result throws IndexOutOfBoundsException.
    val data=roomListActivity.roomUtils.getFromIdentification(roomListActivity.roomType,it)[0] as LabelViewData
    if (data is PrintRecordsEntities) {
        copyPrintRecordsToPrintInfo(data,info)
    }
    if (data is TemplateEntities) {
        copyMyTemplateToPrintInfo(data,info)
    }
    val mBundle = Bundle()
    mBundle.putParcelable("print_info", info)
    mBundle.putInt("roomType",roomListActivity.roomType)
    toStartActivity(
        LabelActivity::class.java,
        mBundle
    )
}
