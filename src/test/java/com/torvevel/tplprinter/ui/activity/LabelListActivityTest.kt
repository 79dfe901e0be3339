/*
 * Tests the full list of saved label records. It saves three records and one template through
 * LabelRepository. It then opens the list from the arrow on Home and checks that only the three
 * records appear. Next it opens record B for editing and checks the intent that was sent. Last, it
 * deletes A and C in one batch and checks both the list and the repository. Every activity is
 * started through StartApp and closed after each test.
 */
package com.torvevel.tplprinter.ui.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.torvevel.host.StartApp
import com.torvevel.printer.awaitMain
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.TestServer
import com.torvevel.tplprinter.forgetLastClick
import com.torvevel.tplprinter.label.repository.LabelRepository
import com.torvevel.tplprinter.label.solidBitmap
import com.torvevel.tplprinter.label.startLabelStorage
import com.torvevel.tplprinter.printer.tap
import ja.burhanrashid52.photoeditor.model.LabelGroup
import ja.burhanrashid52.photoeditor.model.LabelInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
class LabelListActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.server
        }
    }

    @Before
    fun setUp() = forgetLastClick()

    /**
     * Destroys, in reverse order, every activity that StartApp launched, so the next test starts
     * with nothing open.
     */
    @After
    fun closeApp() = StartApp.closeAll()

    @Test
    fun recordsListReopensOneAndDeletesSeveral() {
        val app = startLabelStorage()
        val repository = LabelRepository.getInstance()
        // The ids come back in the order A, B, C, so ids[1] is B's id.
        val ids = listOf("A", "B", "C").map { name ->
            val label = LabelInfo(40f, 30f, preview = solidBitmap(40, 30, Color.BLUE))
            runBlocking { repository.saveRecord(LabelGroup(name, labelInfos = mutableListOf(label))) }!!
        }
        // A template is saved too; the counts of three below show it is left out of the records.
        runBlocking { repository.saveTemplate(LabelGroup("T", labelInfos = mutableListOf(LabelInfo(20f, 10f, preview = solidBitmap(20, 10))))) }

        // Home's recent labels, records tab, then the arrow to the whole list
        val main = StartApp.launch(Intent(app, MainActivity::class.java))
        val recent = main.findViewById<RecyclerView>(R.id.rl_cache_data)
        // Tab 1 is the records tab; awaitMain waits until the tab exists.
        awaitMain("Home's recent labels") { main.findViewById<TabLayout>(R.id.tl_cache_data).getTabAt(1) }.select()
        awaitMain("Home's recent records") { recent.adapter!!.itemCount.takeIf { it == 3 } }
        main.findViewById<View>(R.id.iv_jump_to).performClick()
        // nextActivity waits for the intent the click started and launches that activity.
        // Robolectric only records started intents, so the screen has to be launched by hand.
        val activity = StartApp.nextActivity() as LabelListActivity
        val list = activity.findViewById<RecyclerView>(R.id.recordList)
        // Only rows that are laid out have a view holder; the !! fails the test if this row is not
        // laid out.
        fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView
        fun names() = (0 until list.adapter!!.itemCount).map { row(it).findViewById<TextView>(R.id.labelName).text.toString() }
        // Waits until the third row exists, so names() can read every row.
        awaitMain("the records") { list.findViewHolderForAdapterPosition(2) }
        // Compared as a set, because the order of the rows is not checked.
        assertEquals(setOf("A", "B", "C"), names().toSet())

        row(names().indexOf("B")).findViewById<View>(R.id.edit).performClick()
        // The edit click's intent is only recorded by the application shadow, not launched.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(LabelActivity::class.java.name, opened.component!!.className)
        // The default of -1 makes the check fail if the extra is missing.
        assertEquals(ids[1], opened.getLongExtra(LabelActivity.ARGS_GROUP_SAVE_ID, -1))

        activity.findViewById<View>(R.id.tv_right_text).performClick()
        // Rows are found by name, so the test does not depend on the list's order.
        row(names().indexOf("A")).findViewById<View>(R.id.ivCheck).performClick()
        row(names().indexOf("C")).findViewById<View>(R.id.ivCheck).performClick()
        tap(activity.findViewById(R.id.btn_batch_delete))
        awaitMain("the delete") { list.adapter!!.itemCount.takeIf { it == 1 } }
        // After the count drops, the test also waits for the row to be laid out again.
        awaitMain("the list's layout") { list.findViewHolderForAdapterPosition(0) }
        assertEquals(listOf("B"), names())
        // The repository must also keep only B, so the delete reached storage and not just the
        // adapter.
        assertEquals(listOf(ids[1]), runBlocking { repository.queryRecordIds() })
    }
}
