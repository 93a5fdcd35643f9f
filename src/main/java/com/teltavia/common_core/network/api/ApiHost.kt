package com.teltavia.common_core.network.api

/**
 * The one setting for the app's server: every base URL, upload and WebSocket address is read from
 * here. The start and the tests point it at the server with the system property `crm.server.url`
 * (e.g. `http://127.0.0.1:PORT/`). Java reads it as `ApiHost.getBaseUrl()`. The files of the document
 * library are served under `contentUrl` (`crm.content.url`).
 */
object ApiHost {
    @JvmStatic
    val baseUrl: String
        get() = System.getProperty("crm.server.url") ?: "https://api.example/"

    @JvmStatic
    val contentUrl: String
        get() = System.getProperty("crm.content.url") ?: "https://content.example/"
}
