/*
 * Turns one multi-line HTTP log message into a LogInfo, or returns null when the text starts with
 * neither the request nor the response marker. Each line is matched against the marker prefixes in
 * a fixed order and fills one field, collecting headers in their original order. The first line
 * containing the body-start marker ends the scan.
 */
package com.torvevel.network.log

object KtorMessageParser {
    fun parseMessage(message: String): LogInfo? {
        if (!(message.startsWith(REQUEST_START) || message.startsWith(RESPONSE_START))) {
            return null
        }
        return LogInfo().apply {
            message.lines().forEach { line ->
                when {
                    line.startsWith(REQUEST_START) || line.startsWith(FROM_START) -> {
                        line.split(" ").getOrNull(1)?.let {
                            url = it
                        }
                    }

                    line.startsWith(RESPONSE_START) -> {
                        // Only the prefix is removed, so "RESPONSE: 200 OK" leaves " 200 OK" with
                        // its leading space.
                        state = line.removePrefix(RESPONSE_START)
                    }

                    line.startsWith(METHOD_START) -> {
                        val split = line.split(" ")
                        if (split.size >= 2) {
                            method = split[1]
                        }
                    }

                    line.startsWith(METHOD_PARAM_START) -> {
                        val format = line.removePrefix(METHOD_PARAM_START)
                        val indexOfColon = format.indexOf(": ")
                        // A line "-> Accept: text/plain" gives key "Accept" and value
                        // "text/plain"; lines without ": " or with an empty key are skipped.
                        if (indexOfColon > 0) {
                            val key = format.substring(0, indexOfColon)
                            val value = format.substring(indexOfColon + 2)
                            headers.add(key to value)
                        }
                    }

                    line.contains(CONTENT_TYPE_START) -> {
                        val indexOf = line.indexOf(CONTENT_TYPE_START)
                        bodyContentType = line.substring(indexOf + CONTENT_TYPE_START.length)
                    }

                    line.contains(BODY_START) -> {
                        // The body is cut from the whole message rather than this line, and
                        // return@apply stops reading any further lines.
                        body = message.split(BODY_START)[1].replace(BODY_END, "").trim()
                        return@apply
                    }
                }
            }
        }
    }

    private const val REQUEST_START = "REQUEST:"
    private const val RESPONSE_START = "RESPONSE:"
    private const val FROM_START = "FROM:"
    private const val METHOD_START = "METHOD:"
    private const val METHOD_PARAM_START = "-> "
    private const val CONTENT_TYPE_START = "BODY Content-Type: "
    private const val BODY_START = "BODY START"
    private const val BODY_END = "BODY END"
}
