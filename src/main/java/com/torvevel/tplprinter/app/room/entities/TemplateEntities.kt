/*
 * Room row and Parcelable of a saved label template: id is the primary key, and identification is
 * stored in the column identification_flag. uuid and tableCellList stay out of the table but still
 * go into the parcel.
 */
package com.torvevel.tplprinter.app.room.entities

import android.view.View
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import ja.burhanrashid52.photoeditor.LabelViewDataD
import ja.burhanrashid52.photoeditor.TableCellD
import java.util.UUID
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Marking it deprecated makes each use of this entity show a warning.
 */
@Deprecated(message = "V1.0.22 标签功能重构")
@Parcelize
@Entity
data class TemplateEntities(
    @PrimaryKey
    var id: Int? = null,
    var labelBase64Str: String = "",
    var labelName: String = "",
    var backgroundUrl: String? = "",
    @ColumnInfo(name = "identification_flag")
    var identification: Long = 0,
    @Ignore
    override var uuid: String = UUID.randomUUID().toString(),
    @Ignore
    override var tableCellList: MutableList<TableCellD>? = null
) : LabelViewDataD() {

    // Not stored in the database and not written to the parcel
    @IgnoredOnParcel
    @Ignore
    override var view: View? = null
}
