package com.torvevel.tplprinter.editor

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.awaitMain
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.printer.startedFrom
import com.torvevel.tplprinter.printer.tap
import com.torvevel.tplprinter.ui.activity.CreateLabelActivity
import com.torvevel.tplprinter.ui.activity.LabelActivity
import com.torvevel.tplprinter.ui.fragment.LabelMenuFragment1
import com.torvevel.tplprinter.ui.fragment.LabelMenuFragment2
import ja.burhanrashid52.photoeditor.model.LabelElement
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import kotlin.math.roundToInt

/** The views under [root] (itself included) whose text is [text]. */
fun findText(root: View, text: String): List<View> = when {
    root is TextView && root.text?.toString() == text -> listOf(root)
    root is ViewGroup -> (0 until root.childCount).flatMap { findText(root.getChildAt(it), text) }
    else -> emptyList()
}

/** Taps the first shown view with [text] in [activity]'s window, or the clickable view that holds it. */
fun tapText(activity: Activity, text: String) {
    val view = awaitMain("\"$text\" shown") { findText(activity.window.decorView, text).firstOrNull { it.isShown } }
    var target: View = view
    while (!target.hasOnClickListeners()) target = target.parent as View
    tap(target)
}

/**
 * Creates a label on CreateLabelActivity as a user does: picks the custom size, types [width] and
 * [height] (mm), steps the columns up to [columns], sets bulk mode and confirms; returns the label
 * editor it opens, with its pages laid out.
 */
fun createLabel(width: Int, height: Int, columns: Int = 1, bulk: Boolean = false): LabelActivity {
    val create = Robolectric.buildActivity(CreateLabelActivity::class.java).setup().get()
    tap(create.mBind.labelSize)
    tapText(create, create.getString(R.string.text_user_custom))
    awaitMain("size fields shown") { true.takeIf { create.mBind.labelWidth.isShown } }
    create.mBind.labelWidth.setText(width.toString())
    create.mBind.labelHeight.setText(height.toString())
    val increase = create.mBind.colCount.getChildAt(create.mBind.colCount.childCount - 1)
    repeat(columns - 1) { tap(increase) }
    if (bulk) tap(create.mBind.openBulkEdit)
    tap(create.mBind.btnConfirm)
    val label = startedFrom(create, LabelActivity::class.java)
    awaitMain("editor pages laid out") { true.takeIf { label.mEditVM.isInitPageFinish } }
    return label
}

/** Adds an element from the editor's element menu (page 1 or 2) by its name. */
fun addFromMenu(label: LabelActivity, nameRes: Int) {
    val before = label.mEditVM.curLabel.elementList.size
    val onPage2 = nameRes in listOf(R.string.text_time, R.string.text_scan, R.string.text_sheet)
    label.mBind.vpElementMenu.setCurrentItem(if (onPage2) 1 else 0, false)
    val page = label.supportFragmentManager.fragments.first {
        if (onPage2) it is LabelMenuFragment2 else it is LabelMenuFragment1
    }
    tapText(label, page.getString(nameRes))
    // these open another screen or a list first
    if (nameRes !in listOf(R.string.text_scan, R.string.text_picture, R.string.text_material, R.string.text_Border)) {
        awaitMain("element added") { true.takeIf { label.mEditVM.curLabel.elementList.size > before } }
    }
}

/** Taps the editor's operation bar at [position] (0 undo, 1 redo, 2 copy, 3 rotate, 4-6 align). */
fun tapOperate(label: LabelActivity, position: Int) {
    val item = awaitMain("operation $position shown") {
        label.mBind.rvOperate.findViewHolderForAdapterPosition(position)?.itemView
    }
    tap(item)
}

/** Taps the middle of [element] on the editor's canvas, which selects it. */
fun tapElement(label: LabelActivity, element: LabelElement) {
    val canvas = label.mEditPageAdapter.getFragments()[0].mBind.photoEditorView
    val x = (element.left + element.width / 2) * canvas.pxPerMm
    val y = (element.top + element.height / 2) * canvas.pxPerMm
    val time = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
        MotionEvent.obtain(time, time, action, x, y, 0).also { canvas.dispatchTouchEvent(it) }.recycle()
    }
    awaitMain("element selected") { true.takeIf { label.mEditVM.curElement?.uuid == element.uuid } }
}

/** Taps item [position] of the list that [list] finds in one of [label]'s fragments, once it has loaded. */
fun tapItem(label: LabelActivity, position: Int, list: (Fragment) -> RecyclerView?) {
    val item = awaitMain("list loaded") {
        label.supportFragmentManager.fragments.firstNotNullOfOrNull { f ->
            list(f)?.takeIf { it.isShown }?.findViewHolderForAdapterPosition(position)?.itemView
        }
    }
    tap(item)
}

/** The print bitmap of [label]'s [page], as the print path renders it: with no element selected. */
fun printBitmap(label: LabelActivity, page: Int = 0): Bitmap {
    label.mEditVM.selectElement(null)
    shadowOf(Looper.getMainLooper()).idle()
    return label.mEditPageAdapter.getFragments()[page].generatePrintBitmap()
}

fun isInk(color: Int) = Color.red(color) < 128 && Color.alpha(color) > 128

/** The dark dots of [bitmap] inside [rect]. */
fun inkIn(bitmap: Bitmap, rect: Rect): Int {
    var n = 0
    for (y in maxOf(0, rect.top) until minOf(bitmap.height, rect.bottom))
        for (x in maxOf(0, rect.left) until minOf(bitmap.width, rect.right))
            if (isInk(bitmap.getPixel(x, y))) n++
    return n
}

/** The dark dots of [bitmap] that lie in none of [rects]. */
fun inkOutside(bitmap: Bitmap, rects: List<Rect>): Int {
    var n = 0
    for (y in 0 until bitmap.height)
        for (x in 0 until bitmap.width)
            if (isInk(bitmap.getPixel(x, y)) && rects.none { it.contains(x, y) }) n++
    return n
}

/** A PNG file in the app's cache: white, [width] x [height], with what [draw] adds. */
fun pngFile(name: String, width: Int, height: Int, draw: Canvas.() -> Unit): File {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    Canvas(bitmap).apply { drawColor(Color.WHITE) }.draw()
    return File(RuntimeEnvironment.getApplication().cacheDir, name).also { file ->
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** Whether any dot inside [rect] differs between [a] and [b]. */
fun changedIn(a: Bitmap, b: Bitmap, rect: Rect): Boolean {
    for (y in maxOf(0, rect.top) until minOf(a.height, rect.bottom))
        for (x in maxOf(0, rect.left) until minOf(a.width, rect.right))
            if (isInk(a.getPixel(x, y)) != isInk(b.getPixel(x, y))) return true
    return false
}

/** [element]'s box in printer dots. */
fun dotsOf(element: LabelElement): Rect {
    val dpm = PrinterManager.dotPerMm
    return Rect(
        (element.left * dpm).roundToInt(), (element.top * dpm).roundToInt(),
        ((element.left + element.width) * dpm).roundToInt(), ((element.top + element.height) * dpm).roundToInt()
    )
}
