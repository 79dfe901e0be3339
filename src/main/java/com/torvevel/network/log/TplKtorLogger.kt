package com.torvevel.network.log

import com.torvevel.common.mvvmhelper.util.XLog
import io.ktor.client.plugins.logging.Logger

/**
 * Ktor's logger for the app's HTTP client: request and response logs are condensed through
 * KtorMessageParser, anything else is written as it is.
 */
object TplKtorLogger : Logger {
    override fun log(message: String) {
        val info = KtorMessageParser.parseMessage(message)
        if (info == null) {
            XLog.i(message)
            return
        }
        XLog.i(
            buildString {
                append("HTTP")
                info.method?.let { append(' ').append(it) }
                info.url?.let { append(' ').append(it) }
                info.state?.let { append(" ->").append(it) }
                info.headers.forEach { (key, value) -> append("\n  ").append(key).append(": ").append(value) }
                info.bodyContentType?.let { append("\n  Content-Type: ").append(it) }
                info.body?.let { append("\n  ").append(it) }
            }
        )
    }
}
