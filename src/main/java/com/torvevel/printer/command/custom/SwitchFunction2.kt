/*
 * Lets one Function2 class stand in for four unrelated two-argument callbacks. The file-level
 * suppression permits calls to members that would otherwise be out of reach from this package.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torvevel.printer.command.custom

import com.torvevel.printer.constant.State
import com.torvevel.tplprinter.app.data.response.CategoryGroupResponse
import com.torvevel.tplprinter.app.data.response.CategoryLv2Response
import com.torvevel.tplprinter.label.repository.LabelRepository
import com.torvevel.tplprinter.ui.fragment.TagSceneFragment
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

/** Dispatches to one of several two-argument callbacks, chosen by [kind], with two captured values. */
class SwitchFunction2(val kind: Int, val first: Any?, val second: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // first and second are fixed when the object is built, and p1 and p2 come from each call.
        // Kinds 0, 1 and 2 each pick a named target, and any other kind falls to the last branch.
        // A value of the wrong type makes the matching cast throw, and so does a null cast to a
        // non-null type.
        return when (kind) {
            // The result is whatever the chosen target returns, passed back unchanged as Any?.
            0 -> CustomParser.putStateEntry(
                @Suppress("UNCHECKED_CAST") (first as LinkedHashMap<Any?, Any?>),
                second as ByteArray,
                p1 as Int,
                p2 as State,
            )

            1 -> LabelRepository.putLabelEntries(
                first as Map<String, Any?>,
                second as Map<String, Any?>,
                p1 as Long,
                p2 as List<String>,
            )

            2 -> TagSceneFragment.onCategoryLv2Clicked(
                first as CategoryGroupResponse,
                second as TagSceneFragment,
                p1 as CategoryLv2Response,
                p2 as Int,
            )

            else -> CombinedContext.a(
                first as Array<CoroutineContext>,
                second as Ref.IntRef,
                p1 as Unit,
                p2 as CoroutineContext.Element,
            )
        }
    }
}
