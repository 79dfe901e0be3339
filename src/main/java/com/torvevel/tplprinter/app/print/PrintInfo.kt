/*
 * Holds label print settings and canvas size, with defaults for a new label, and carries them
 * between Android components as a Parcelable. A Parcel has no field names, so the Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them. CREATOR is the
 * hook Android uses to rebuild an instance through that constructor.
 */
package com.torvevel.tplprinter.app.print

import android.os.Parcel
import android.os.Parcelable

/**
 * 打印配置信息
 */

class PrintInfo() : Parcelable {
    var labelName = ""

    var copies = 1
    /** 打印纠偏设置 */
    var offset = 0
    /** 打印浓度 */
    var density = 8
    /** 打印方向 */
    var direction = 180
    /** 标签类型  标签(带孔) */
    var pagerType = 1
    /** 标签间隙 */
    var gap = 2
    /** 黑标间隙 */
    var bline = 2
    /** ====================标签尺寸信息==================== */
    var canvasWidth = 0
    var canvasHeight = 0

    /** 打印速度 */
    var speed = 3
    /** 唯一标识 */
    var identification = 0L

    /** 画布偏移 */
    var shiftX = 0
    var shiftY = 0

     /** 当前编辑的是哪个模板类型 */
    var fromType = -1

    /** 打印指令 */
    var printCommand = "TSPL"

    constructor(parcel: Parcel) : this() {
        // readString can return null. toString() then turns it into the text "null" rather than an
        // empty string, and the same applies to printCommand below.
        labelName = parcel.readString().toString()
        copies = parcel.readInt()
        offset = parcel.readInt()
        density = parcel.readInt()
        direction = parcel.readInt()
        pagerType = parcel.readInt()
        gap = parcel.readInt()
        bline = parcel.readInt()
        canvasWidth = parcel.readInt()
        canvasHeight = parcel.readInt()
        speed = parcel.readInt()
        identification = parcel.readLong()
        shiftX = parcel.readInt()
        shiftY = parcel.readInt()
        fromType = parcel.readInt()
        printCommand = parcel.readString().toString()
    }

    /**
     * shiftX and shiftY are not included in this text.
     */
    override fun toString(): String =
        "PrintInfo{labelName=$labelName" +
                "copies=$copies, offset=$offset, density=$density," +
                " direction=$direction, pagerType=$pagerType, " +
                "gap=$gap, bline=$bline, canvasWidth=$canvasWidth," +
                " canvasHeight=$canvasHeight, speed=$speed, " +
                "identification=$identification, " +
                "fromType=$fromType, " +
                "printCommand=$printCommand}"

    /**
     * To add a field, write it here and read it at the same position in the Parcel constructor, or
     * every later value shifts. For example, identification is a Long written after speed, so it
     * must be read with readLong right after speed is read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(labelName)
        dest.writeInt(copies)
        dest.writeInt(offset)
        dest.writeInt(density)
        dest.writeInt(direction)
        dest.writeInt(pagerType)
        dest.writeInt(gap)
        dest.writeInt(bline)
        dest.writeInt(canvasWidth)
        dest.writeInt(canvasHeight)
        dest.writeInt(speed)
        dest.writeLong(identification)
        dest.writeInt(shiftX)
        dest.writeInt(shiftY)
        dest.writeInt(fromType)
        dest.writeString(printCommand)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrintInfo> = object : Parcelable.Creator<PrintInfo> {
            override fun createFromParcel(parcel: Parcel): PrintInfo = PrintInfo(parcel)
            override fun newArray(size: Int): Array<PrintInfo?> = arrayOfNulls(size)
        }
    }
}
