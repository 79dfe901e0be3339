/*
 * Follows a scene tag from Home into the template library, then from a template into the label
 * editor. The category group is built in the test, and the industries and templates are served by
 * the shared test server. A bare AppCompatActivity hosts the scene fragment, startedFrom opens the
 * library that the fragment starts, and the label group for the editor is read from the started
 * intent without opening the editor. The second test converts a template built in memory through
 * TemplateViewModel and checks each element's format and style in the editor's types.
 */
package com.torvevel.tplprinter.screens

import com.torvevel.tplprinter.TestServer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.appcompat.app.AppCompatActivity
import com.google.zxing.BarcodeFormat
import com.torvevel.printer.awaitMain
import com.torvevel.tplprinter.app.data.repository.IndustryTemplateRepository
import com.torvevel.tplprinter.app.data.response.CategoryGroupResponse
import com.torvevel.tplprinter.app.data.response.CategoryLv2Response
import com.torvevel.tplprinter.app.data.response.IndustryElement
import com.torvevel.tplprinter.app.data.response.IndustryTemplate
import com.torvevel.tplprinter.printer.clickItem
import com.torvevel.tplprinter.printer.startedFrom
import com.torvevel.tplprinter.ui.activity.IndustryTemplateActivity
import com.torvevel.tplprinter.ui.activity.LabelActivity
import com.torvevel.tplprinter.ui.fragment.IndustryTemplateFragment
import com.torvevel.tplprinter.ui.fragment.TagSceneFragment
import com.torvevel.tplprinter.ui.viewmodel.TemplateViewModel
import ja.burhanrashid52.photoeditor.model.BarcodeElement
import ja.burhanrashid52.photoeditor.model.LabelGroup
import ja.burhanrashid52.photoeditor.model.QrCodeElement
import ja.burhanrashid52.photoeditor.model.TextElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * A Home scene tag opens the template library at its category; the templates come
 * page by page from the server and one opens in the label editor as a label group.
 */
@RunWith(RobolectricTestRunner::class)
class TemplateLibraryTest {
    companion object {
        /**
         * Reads the server once before any test, so the library's first requests find it set up.
         */
        @BeforeClass @JvmStatic fun server() { TestServer.server }
    }

    /** The phone is online: a template opens only then. */
    private fun online() {
        // Both capabilities are set on the active network, so a check of that network finds
        // internet that is validated.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @Test
    fun aSceneTagOpensItsCategoryAndATemplateOpensInTheEditor() {
        online()
        // Empties the repository first so that data left by an earlier test does not decide what
        // is listed.
        IndustryTemplateRepository.clearData()
        // The group's two sub-categories become the scene's tags; tag 1, clicked below, is "Shelf
        // labels" with the id "cat-shelf".
        val retail = CategoryGroupResponse(
            "1", "Retail", "ind-retail", 1,
            arrayListOf(
                CategoryLv2Response("Price tags", "cat-price", 2, "ind-retail", null),
                CategoryLv2Response("Shelf labels", "cat-shelf", 2, "ind-retail", null),
            ),
        )
        // A bare activity stands in for Home as the fragment's host.
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val scene = TagSceneFragment.newInstance(retail)
        // commitNow attaches the fragment at once, so its views exist for the click that follows.
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, scene).commitNow()
        scene.mBind.rvTags.clickItem(1)

        val library = startedFrom(home, IndustryTemplateActivity::class.java)
        // The server lists two industries, Retail first and then Office.
        awaitMain("industry tabs") { library.mBind.tlIndustryTemplate.tabCount.takeIf { it == 2 } }
        assertEquals("Retail", library.mBind.tlIndustryTemplate.getTabAt(0)!!.text)
        assertEquals("Office", library.mBind.tlIndustryTemplate.getTabAt(1)!!.text)
        val page = awaitMain("Retail page") {
            // The first page fragment is Retail's, the industry of the tapped group.
            library.supportFragmentManager.fragments.filterIsInstance<IndustryTemplateFragment>().firstOrNull()
        }
        // the tag's sub-category is the filter, so only its template is listed
        assertEquals("Shelf labels", page.mBind.tvCategoryFilter.text.toString())
        val list = page.mBind.rvTemplateList
        // The templates are fetched page by page, so the wait lasts until the first page has
        // filled the list.
        awaitMain("templates listed") { list.adapter?.itemCount?.takeIf { it > 0 } }
        page.mBind.rvTemplateList.clickItem(0)

        // The editor is not opened; its intent is taken from the library's started activities.
        val opened = awaitMain("editor started") { shadowOf(library).nextStartedActivity }
        assertEquals(LabelActivity::class.java.name, opened.component!!.className)
        @Suppress("DEPRECATION")
        val group = opened.getParcelableExtra<LabelGroup>(LabelActivity.ARGS_LABEL_GROUP)!!
        assertEquals("Shelf label", group.name)
        val label = group.labelInfos.single()
        // The label's sizes, given in the template, arrive as floats.
        assertEquals(60f, label.width)
        assertEquals(40f, label.height)
        // Three elements in all, exactly one of them a QR code, placed 44 from the left.
        assertEquals(3, label.elementList.size)
        val qr = label.elementList.filterIsInstance<QrCodeElement>().single()
        assertEquals("https://example.com/item/42", qr.content)
        assertEquals(44f, qr.left)
    }

    @Test
    fun templateElementsKeepTheirFormatsAndStyles() {
        // The view model is created directly, with no screen, since only its conversion is used.
        val vm = TemplateViewModel()
        val template = IndustryTemplate(
            name = "Codes", labelWidth = 40, labelHeight = 30, editArea = null,
            elementList = arrayListOf(
                IndustryElement(type = IndustryElement.Type.QR_CODE, qrCodeFormat = IndustryElement.QrCode.FORMAT_DATA_MATRIX, qrCodeContent = "DM"),
                IndustryElement(type = IndustryElement.Type.BAR_CODE, barcodeFormat = IndustryElement.Barcode.FORMAT_EAN_13, barcodeContent = "6901234567892"),
                IndustryElement(type = IndustryElement.Type.TEXT, textContent = "Bold", textIsBold = 1, rotation = 90),
            ),
        )
        var group: LabelGroup? = null
        // The group comes back through the callback, which may run later, so the wait below polls
        // the variable until it is set.
        vm.convertToLabelGroup(template) { group = it }
        val elements = awaitMain("label group") { group }.labelInfos.single().elementList
        // The template's format constants come out as ZXing BarcodeFormat names: the data-matrix
        // constant as DATA_MATRIX and EAN-13 as EAN_13.
        assertEquals(BarcodeFormat.DATA_MATRIX.toString(), (elements[0] as QrCodeElement).format)
        assertEquals(BarcodeFormat.EAN_13.toString(), (elements[1] as BarcodeElement).format)
        val text = elements[2] as TextElement
        // textIsBold 1 becomes isBold true, and rotation 90 becomes a degree of 90f.
        assertTrue(text.isBold)
        assertEquals(90f, text.degree)
    }
}
