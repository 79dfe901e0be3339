package com.torvevel.tplprinter.screens

import com.torvevel.host.server.FakeTplServer
import com.torvevel.tplprinter.TestServer

/**
 * Points the app at this sandbox's server stand-in before the app starts: each Robolectric
 * sandbox (e.g. native graphics) loads its own TestServer, which names its address only when it
 * first starts.
 */
fun useTestServer() {
    System.setProperty(FakeTplServer.SERVICE_URL_PROPERTY, TestServer.server.baseUrl)
}
