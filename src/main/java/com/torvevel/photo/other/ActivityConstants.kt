/*
 * Groups string constants that name an intent action, an activity class and extra keys for a
 * picture print screen.
 */
package com.torvevel.photo.other

object ActivityConstants {
    const val TARGET_ACTIVITY_PICTURE_PRINT = "target_activity_picture_print"

    const val LAUNCH_PICTURE_PRINT_ACTIVITY =
        "com.torvevel.tplprinter.ui.activity.PICUTRE_PRINT_ACTIVITY"
    const val PICTURE_PRINT_ACTIVITY =
        "com.torvevel.tplprinter.ui.activity.PicturePrintActivity"
    const val PICTURE_URI = "PICTURE_URI"
    const val NEXT_INTENT_PICTURE_PRINT_ACTIVITY = "next_intent_picture_print_activity"
}
