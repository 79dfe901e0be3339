/*
 * Drives the label editor end to end under Robolectric with native graphics, so bitmaps hold real
 * pixels. Each test creates a label through createLabel, changes it through the element menu, the
 * canvas, the operation bar, or the picture editor and scanner screens, and then checks both the
 * element list in mEditVM and the page's print bitmap from printBitmap. Pixel checks compare each
 * element's box in printer dots (dotsOf) against ink counts, or against a bitmap taken before the
 * change. The class shadow RealMediaImages makes picked pictures decode to their real content. The
 * server is touched once per class, and label storage is started before every test.
 */
package com.torvevel.tplprinter.editor

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.calretro.editor.PictureEditActivity
import com.calretro.editor.ui.PictureEditView
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.torvevel.barcode.view.activity.MultiFormatScanActivity
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.awaitMain
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.label.startLabelStorage
import com.torvevel.tplprinter.printer.open
import com.torvevel.tplprinter.printer.returnResult
import com.torvevel.tplprinter.printer.startedFrom
import com.torvevel.tplprinter.printer.tap
import com.torvevel.tplprinter.TestServer
import com.torvevel.tplprinter.ui.fragment.BorderListFragment
import com.torvevel.tplprinter.ui.fragment.MaterialListFragment
import ja.burhanrashid52.photoeditor.model.BarcodeElement
import ja.burhanrashid52.photoeditor.model.BorderElement
import ja.burhanrashid52.photoeditor.model.GraphElement
import ja.burhanrashid52.photoeditor.model.ImageElement
import ja.burhanrashid52.photoeditor.model.LineElement
import ja.burhanrashid52.photoeditor.model.MaterialElement
import ja.burhanrashid52.photoeditor.model.QrCodeElement
import ja.burhanrashid52.photoeditor.model.TableElement
import ja.burhanrashid52.photoeditor.model.TextElement
import ja.burhanrashid52.photoeditor.model.TimeElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.math.roundToInt
import com.calretro.editor.R as EditorR
import com.torvevel.barcode.R as BarcodeR

/**
 * Creating and editing a label: CreateLabelActivity opens LabelActivity, whose
 * element menu, canvas, operation bar, picture editor and scanner change the label; what the
 * label prints is the page's print bitmap (LabelEditFragment.generatePrintBitmap).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [RealMediaImages::class])
class LabelEditorTest {
    companion object {
        /** Borders and clip-art come from the server, which the app reads when it starts. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The property is only read here, so whatever its first access does happens once,
            // before any test in the class runs.
            TestServer.server
        }
    }

    @Before
    fun setUp() {
        // Runs before every test and ahead of createLabel, so the activities each test starts find
        // label storage already started.
        startLabelStorage()
    }

    @Test
    fun labelWithTextAndBarcodeRendersAtPrinterDotsWithInkOnItsElements() {
        // The label is 40 x 30 mm, with one column and no bulk mode.
        val label = createLabel(40, 30)
        addFromMenu(label, R.string.text_label_text)
        addFromMenu(label, R.string.text_one_code)

        val elements = label.mEditVM.curLabel.elementList
        // The menu appends elements in the order they are tapped, so the list must be exactly the
        // text, then the barcode, and nothing more.
        assertEquals(listOf(TextElement::class, BarcodeElement::class), elements.map { it::class })
        // printBitmap clears the selection before rendering, so the frame drawn around the last
        // added element adds no ink.
        val bitmap = printBitmap(label)
        val dpm = PrinterManager.dotPerMm
        // The bitmap is the label size in millimetres times dots per millimetre, rounded. For
        // example, if dotPerMm were 8, the bitmap would be 320 x 240.
        assertEquals((40 * dpm).roundToInt(), bitmap.width)
        assertEquals((30 * dpm).roundToInt(), bitmap.height)
        // Each element must put at least one dark dot inside its own box.
        elements.forEach { assertTrue("ink on $it", inkIn(bitmap, dotsOf(it)) > 0) }
        // Each box is grown by 2 dots on every side, because a negative inset enlarges the Rect.
        // Dots just past an edge, for example from rounding the box to whole dots in dotsOf, then
        // still count as on the element. Any other ink fails.
        assertEquals("ink off the elements", 0, inkOutside(bitmap, elements.map { dotsOf(it).apply { inset(-2, -2) } }))
    }

    @Test
    fun everyElementKindFromTheMenuIsDrawnInItsBox() {
        // At 60 x 40 mm, all nine kinds are added onto the same page one after another.
        val label = createLabel(60, 40)
        // before always holds the previous step's print bitmap, so each kind is judged only by the
        // change that kind alone makes.
        var before = printBitmap(label)
        listOf(
            R.string.text_label_text, R.string.text_graphical, R.string.text_one_code, R.string.text_qr_code,
            R.string.text_line, R.string.text_time, R.string.text_sheet, R.string.text_material, R.string.text_Border
        ).forEach { kind ->
            val known = label.mEditVM.curLabel.elementList.map { it.uuid }.toSet()
            // The uuids known before this add are what identify the new element below, wherever
            // the list puts it.
            addFromMenu(label, kind)
            // clip-art and borders are picked from the server's lists
            when (kind) {
                // Clip-art and borders are only added once an item is picked from the list the
                // server fills: item 1 for clip-art, item 0 for borders. tapItem waits until that
                // list is shown and the row exists.
                R.string.text_material -> tapItem(label, 1) { (it as? MaterialListFragment)?.mBind?.rvMaterialList }
                R.string.text_Border -> tapItem(label, 0) { (it as? BorderListFragment)?.mBind?.rvBorderList }
            }
            // addFromMenu does not wait for clip-art or borders, so the wait for a new uuid
            // happens here for every kind.
            val element = awaitMain("${label.getString(kind)} added") {
                label.mEditVM.curLabel.elementList.firstOrNull { it.uuid !in known }
            }
            val after = printBitmap(label)
            // changedIn compares only whether each dot is ink, and only inside the new element's
            // box. A kind that changes no dot there fails, even if it draws elsewhere.
            assertTrue("${element::class.simpleName} drawn in its box", changedIn(before, after, dotsOf(element)))
            before = after
        }

        // Comparing sets checks that each of the nine kinds is present at least once; element
        // order and duplicates are not checked.
        assertEquals(
            setOf(TextElement::class, GraphElement::class, BarcodeElement::class, QrCodeElement::class, LineElement::class,
                TimeElement::class, TableElement::class, MaterialElement::class, BorderElement::class),
            label.mEditVM.curLabel.elementList.map { it::class }.toSet()
        )
        // the border's white inside is cut out, so it covers nothing under it
        val border = label.mEditVM.curLabel.elementList.filterIsInstance<BorderElement>().single().bitmap!!
        // An alpha of 0 at the centre pixel shows that the centre of the border bitmap is fully
        // transparent.
        assertEquals(0, Color.alpha(border.getPixel(border.width / 2, border.height / 2)))
    }

    @Test
    fun rotatingAnElementChangesTheRenderingAndUndoRestoresIt() {
        // A single barcode on a 40 x 30 mm label, so single() below always finds it.
        val label = createLabel(40, 30)
        addFromMenu(label, R.string.text_one_code)
        val barcode = label.mEditVM.curLabel.elementList.single()
        // This rendering is the reference that undo must bring back exactly.
        val before = printBitmap(label)

        // tapElement touches the centre of the element's box and waits until mEditVM.curElement is
        // that element, because the operation bar acts on the selected element.
        tapElement(label, barcode)
        // Position 3 is rotate. The wait below expects one tap to turn the element to 90 degrees.
        tapOperate(label, 3)
        awaitMain("rotated") { true.takeIf { label.mEditVM.curLabel.elementList.single().degree == 90f } }
        // sameAs compares the whole bitmaps, so any changed dot shows the rotation.
        assertFalse("rotation shows", printBitmap(label).sameAs(before))

        // Position 0 is undo. The wait below expects the degree to return to 0.
        tapOperate(label, 0)
        awaitMain("undone") { true.takeIf { label.mEditVM.curLabel.elementList.single().degree == 0f } }
        // Undo must keep the same element by uuid rather than put back a different one.
        assertEquals(barcode.uuid, label.mEditVM.curLabel.elementList.single().uuid)
        // Undo must restore the rendering dot for dot, not just the degree.
        assertTrue("undo restores the rendering", printBitmap(label).sameAs(before))
    }

    @Test
    fun pictureEditedBeforeInsertComesBackAsAFileAndGoesOnTheLabel() {
        val label = createLabel(40, 30)
        // Picture is one of the kinds addFromMenu does not wait on, because it starts a picker
        // first.
        addFromMenu(label, R.string.text_picture)
        // nextStartedActivityForResult yields null until the picker has been started, so awaitMain
        // polls until it appears.
        val pick = awaitMain("picture picker started") { shadowOf(label).nextStartedActivityForResult }
        // 200 x 100, black on the left half
        val picked = pngFile("picked.png", 200, 100) { drawRect(0f, 0f, 100f, 100f, Paint()) }
        // The picker's result is fed back with a file Uri. RealMediaImages lets the label decode
        // the real pixels behind that Uri.
        shadowOf(label).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        // The picked picture goes to the picture editor before it reaches the label.
        val editor = startedFrom(label, PictureEditActivity::class.java)
        // The taps enter clip mode, rotate, confirm the clip, then finish editing. The result
        // checked below is one quarter turn clockwise.
        tap(editor.requireViewById<View>(EditorR.id.btn_clip))
        tap(editor.requireViewById<View>(EditorR.id.ib_clip_rotate))
        tap(editor.requireViewById<View>(EditorR.id.ib_clip_done))
        tap(editor.requireViewById<View>(EditorR.id.tv_done))
        awaitMain("editor done") { true.takeIf { editor.isFinishing } }
        // The editor returns the saved picture as a file path extra, not as a bitmap.
        val path = shadowOf(editor).resultIntent.getStringExtra(PictureEditActivity.RESULT_IMAGE_SAVE_PATH)!!
        val saved = BitmapFactory.decodeFile(path)
        // turned a quarter clockwise: 100 x 200, black now on the top half
        assertEquals(100 to 200, saved.width to saved.height)
        // After the turn, the left half of the picture lies on top. Pixel (50, 50) is in the top
        // half and must be black. Pixel (50, 150) is in the bottom half and must not be.
        assertTrue(isInk(saved.getPixel(50, 50)) && !isInk(saved.getPixel(50, 150)))

        // returnResult hands the editor's result to the label activity, which then adds the
        // picture.
        returnResult(editor, label)
        val image = awaitMain("picture on the label") {
            label.mEditVM.curLabel.elementList.filterIsInstance<ImageElement>().singleOrNull()
        }
        // The element refers to the saved, edited file, not to the picked one.
        assertEquals(path, image.urlOrPath)
        assertEquals(100 to 200, image.bitmap!!.width to image.bitmap!!.height)
    }

    @Test
    fun pictureEditorUndoKeepsTheLastTenEditsOnly() {
        // A plain white 200 x 100 picture, so any ink comes from the strokes.
        val picked = pngFile("blank.png", 200, 100) {}
        // The picture editor is opened directly with the picture's Uri, with no label involved.
        val editor = open(PictureEditActivity::class.java,
            Intent().putExtra(PictureEditActivity.EXTRA_IMAGE_URI, Uri.fromFile(picked)))
        val canvas = editor.requireViewById<PictureEditView>(EditorR.id.image_canvas)
        // Doodle mode makes drags on the canvas draw strokes.
        tap(editor.requireViewById<View>(EditorR.id.rb_doodle))
        // There are 11 strokes. Each goes down at x 0 and moves and lifts at the canvas's right
        // edge, all at mid-height, so every stroke draws the same line across the middle.
        repeat(11) {
            for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
                val x = if (action == MotionEvent.ACTION_DOWN) 0f else canvas.width.toFloat()
                canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, canvas.height / 2f, 0))
            }
        }
        // There are 11 undos, one more than the ten edits that undo keeps.
        repeat(11) { tap(editor.requireViewById<View>(EditorR.id.btn_undo)) }
        // the first stroke stays: undo goes back ten edits only, to the picture after the first stroke
        assertTrue(isInk(canvas.image.getPixel(100, 50)))
    }

    @Test
    fun scannedPictureOfABarcodePutsItsCodeOnTheLabel() {
        // Camera permission is granted before the scanner screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val label = createLabel(40, 30)
        addFromMenu(label, R.string.text_scan)
        val scan = startedFrom(label, MultiFormatScanActivity::class.java)
        // addImage has the scanner read a picture from the gallery instead of the camera.
        tap(scan.requireViewById<View>(BarcodeR.id.addImage))
        val pick = awaitMain("gallery started") { shadowOf(scan).nextStartedActivityForResult }
        // This encodes the content as a CODE_128 matrix of 300 x 80 modules.
        val matrix = MultiFormatWriter().encode("TPL-2024", BarcodeFormat.CODE_128, 300, 80)
        // The canvas is 340 x 120, which is the 300 x 80 matrix plus a white margin of 20 on every
        // side. Each set module is drawn as one black 1 x 1 square at its place offset by 20.
        val picture = pngFile("scanned.png", 340, 120) {
            val black = Paint()
            for (x in 0 until matrix.width) for (y in 0 until matrix.height)
                if (matrix[x, y]) drawRect(20f + x, 20f + y, 21f + x, 21f + y, black)
        }
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The scanner finishes by itself after reading the picture. Its result is then passed to
        // the label.
        awaitMain("scanner done") { true.takeIf { scan.isFinishing } }

        returnResult(scan, label)
        val barcode = awaitMain("code on the label") {
            label.mEditVM.curLabel.elementList.filterIsInstance<BarcodeElement>().singleOrNull()
        }
        // The barcode element takes the decoded content and the format by its enum name.
        assertEquals("TPL-2024" to BarcodeFormat.CODE_128.name, barcode.content to barcode.format)
    }

    @Test
    fun eachColumnIsAPageOfItsOwnUnlessInBulkMode() {
        // Two columns without bulk mode give two pages.
        val label = createLabel(40, 30, columns = 2)
        assertEquals(2, label.mEditVM.pageCount)
        addFromMenu(label, R.string.text_label_text)
        // ivSwitchNext moves to the second page. The next element must not be added until mEditVM
        // reports page 1 as current.
        tap(label.mBind.ivSwitchNext)
        awaitMain("second page") { true.takeIf { label.mEditVM.isCurrentLabel(1) } }
        addFromMenu(label, R.string.text_one_code)
        // Each column keeps its own element list in labelGroup.labelInfos: the text on the first
        // and the barcode on the second.
        assertEquals(
            listOf(listOf(TextElement::class), listOf(BarcodeElement::class)),
            label.mEditVM.labelGroup.labelInfos.map { info -> info.elementList.map { it::class } }
        )
        // curLabel is now the second page, so this is the barcode.
        val barcode = label.mEditVM.curLabel.elementList.single()
        // Page 1 is rendered, and the barcode's box must hold ink there.
        assertTrue("the code prints on its page", inkIn(printBitmap(label, 1), dotsOf(barcode)) > 0)

        // In bulk mode, the same two columns give one page: colCount stays 2, but only one label
        // info is kept.
        val bulk = createLabel(40, 30, columns = 2, bulk = true)
        assertEquals(1, bulk.mEditVM.pageCount)
        assertEquals(2 to 1, bulk.mEditVM.labelGroup.colCount to bulk.mEditVM.labelGroup.labelInfos.size)
    }

    @Test
    fun theCanvasShowsTheWholeLabelAsLargeAsFitsInsideTheRulersMargins() {
        // A 70 x 20 mm label.
        val page = createLabel(70, 20).mEditPageAdapter.getFragments()[0].mBind
        val canvas = page.photoEditorView
        // where the label shows: the editor as its scale about its centre draws it
        val shown = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        canvas.matrix.mapRect(shown)
        shown.offset(canvas.left.toFloat(), canvas.top.toFloat())
        val margins = canvas.layoutParams as ViewGroup.MarginLayoutParams
        // The area is the page's root less the canvas's margins on each side.
        val area = RectF(
            margins.leftMargin.toFloat(), margins.topMargin.toFloat(),
            (page.root.width - margins.rightMargin).toFloat(), (page.root.height - margins.bottomMargin).toFloat()
        )
        // The area is allowed 1 pixel of slack on every side for rounding.
        assertTrue("$shown inside $area", RectF(area).apply { inset(-1f, -1f) }.contains(shown))
        // The larger of the two ratios is 1 within 0.01. This means the label fills the area in at
        // least one direction while staying inside it in both.
        assertEquals(1f, maxOf(shown.width() / area.width(), shown.height() / area.height()), 0.01f)
    }
}
