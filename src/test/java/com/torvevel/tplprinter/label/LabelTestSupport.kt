package com.torvevel.tplprinter.label

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import org.robolectric.RuntimeEnvironment
import androidx.room.RoomDatabase
import com.torvevel.common.mvvmhelper.base.MvvmHelper
import com.torvevel.tplprinter.app.room.AppDatabase
import com.torvevel.tplprinter.label.database.LabelDatabase
import com.torvevel.tplprinter.label.repository.LabelRepository

/**
 * Gives each test the app context and new database and repository singletons: Robolectric keeps
 * static fields from one test to the next but closes their databases.
 */
fun startLabelStorage(): Application {
    val app = RuntimeEnvironment.getApplication()
    MvvmHelper.init(app, false)
    listOf(
        LabelDatabase::class.java to "INSTANCE",
        AppDatabase::class.java to "INSTANCE",
        LabelRepository::class.java to "instance"
    ).forEach { (owner, name) ->
        val field = owner.getDeclaredField(name).apply { isAccessible = true }
        (field.get(null) as? RoomDatabase)?.close()
        field.set(null, null)
    }
    return app
}

/** A bitmap of one colour, so a file written from it can be told apart by size and pixel. */
fun solidBitmap(width: Int, height: Int, color: Int = Color.RED): Bitmap =
    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { Canvas(it).drawColor(color) }
