/*
 * Maps a shape element to graph_element: shape type, stroke width, an optional dash pattern kept
 * as JSON text, corner radius and a fill flag.
 */
package com.torvevel.tplprinter.label.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "graph_element",
    indices = [
        Index(value = ["group_id"]),
        Index(value = ["label_id"])
    ]
)
data class GraphElementEntity(
    @ColumnInfo(name = "graph_type") val graphType: Int = 0,
    @ColumnInfo(name = "line_width") val lineWidth: Float = 1f,
    @ColumnInfo(name = "dash_intervals_json") val dashIntervalsJson: String? = null,
    @ColumnInfo(name = "corner_radius") val cornerRadius: Float = 0f, // 圆角大小
    @ColumnInfo(name = "is_fill") val isFill: Boolean = false,
) : ElementEntity() {

    /**
     * graphType stores these codes; the default 0 is a circle, 1 an oval and 2 a rectangle, so the
     * numbers, not the declaration order, are what is persisted.
     */
    companion object {
        // 圆形
        const val GRAPH_YPE_CIRCLE: Int = 0

        // 矩形
        const val GRAPH_YPE_RECT: Int = 2

        // 椭圆
        const val GRAPH_YPE_OVAL: Int = 1
    }
}
