package com.torvevel.tplprinter

import com.torvevel.host.server.FakeTplServer

/**
 * The server stand-in for the whole test run. The app reads the server's URL when it starts
 * (InitNetWork, from the system property), so a test class that reaches the server names
 * [server] in a companion @BeforeClass, before Robolectric creates TplApp. Each Robolectric
 * sandbox loads this object anew, so naming [server] also points the property at this sandbox's
 * server again.
 */
object TestServer {
    private val started: FakeTplServer by lazy { FakeTplServer().start() }

    val server: FakeTplServer
        get() = started.also { System.setProperty(FakeTplServer.SERVICE_URL_PROPERTY, it.baseUrl) }
}
