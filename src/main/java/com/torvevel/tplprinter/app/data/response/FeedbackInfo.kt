/*
 * Holds mutable feedback form data; strings default to empty and the image URLs to an empty list,
 * so no field starts null.
 */
package com.torvevel.tplprinter.app.data.response

import java.util.ArrayList

data class FeedbackInfo(
    var deviceType: String="",
    var content: String="",
    var telephone: String="",
    var email: String="",
    var imageUrl: ArrayList<String> = ArrayList<String>()
)
