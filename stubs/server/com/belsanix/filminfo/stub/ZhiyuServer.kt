/*
 * Stand-in for the app's server, which can't be had: serves ZhiyuRetrofit's calls on the loopback
 * from a data file (data.json here by default). Lists answer PAGE items, newest first or below a
 * dataId; accounts and tokens live in memory. Paths in the data become addresses on this server.
 */
package com.belsanix.filminfo.stub

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress
import java.util.UUID

class ZhiyuServer(dataFile: File = File(System.getProperty("basedir", "."), "../stubs/server/data.json")) : Dispatcher() {

    private val gson = Gson()
    private val data = gson.fromJson(dataFile.readText(), JsonObject::class.java)
    private val users = data.getAsJsonArray("users").map { it.asJsonObject }.toMutableList()
    private val tokens = HashMap<String, JsonObject>()
    private val server = MockWebServer()
    val paths = ArrayList<String>()
    lateinit var url: String

    /** Starts on the loopback's port (0: a free one) and returns the server's address. */
    fun start(port: Int = 0): String {
        server.dispatcher = this
        server.start(InetAddress.getLoopbackAddress(), port)
        url = server.url("/").toString()
        return url
    }

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl
        val p = url.queryParameterNames().associateWith { url.queryParameter(it)!! }.toMutableMap()
        val body = request.body.readUtf8()
        if (body.startsWith("{")) gson.fromJson(body, JsonObject::class.java).entrySet().forEach { p[it.key] = it.value.asString }
        else HttpUrl.get("http://form/?$body").let { f -> f.queryParameterNames().forEach { p[it] = f.queryParameter(it) ?: "" } }
        val path = url.encodedPath()
        paths.add(path)
        val user = users.find { it["account"]?.asString == p["account"] }
        return when (path) {
            "/splash" -> ok(mapOf("imgUrl" to data["splash"]))
            "/info/list" -> page("infos", p) { it["type"].asString == p["type"] }
            "/info/pages" -> page("pages", p) { it["type"].asString == p["type"] }
            "/info/query" -> page("infos", p) { it["item"].asJsonObject["name"].asString.contains(p["keyword"]!!) }
            "/dramas", "/stars", "/draws" -> page(path.substring(1), p) { true }
            "/login" -> if (user != null && user["password"].asString == p["password"]) login(user) else refuse(401, "wrong account or password")
            "/register" -> if (user != null) refuse(409, "account taken") else login(newUser(p, p["account"]!!, ""))
            "/wechatLogin" -> login(users.find { it["openid"]?.asString == p["openid"] } ?: newUser(p, p["nickName"]!!, p["faceUrl"]!!))
            "/user" -> tokens[request.getHeader("token")]?.let { ok(body(it)) } ?: refuse(401, "not logged in")
            else -> refuse(404, "not found")
        }
    }

    private fun id(item: JsonObject): Long = (item["dataId"] ?: item["item"].asJsonObject["dataId"]).asLong

    private fun page(list: String, p: Map<String, String>, keep: (JsonObject) -> Boolean): MockResponse {
        val below = if (p["handle"] == "refresh") 0 else p["dataId"]?.toLong() ?: 0
        return ok(mapOf("items" to data.getAsJsonArray(list).map { it.asJsonObject }
                .filter { keep(it) && (below <= 0 || id(it) < below) }.sortedByDescending(::id).take(PAGE)))
    }

    private fun newUser(p: Map<String, String>, nickName: String, faceUrl: String) = JsonObject().also {
        it.addProperty("id", "u" + (users.size + 1))
        it.addProperty("nickName", nickName)
        it.addProperty("faceUrl", faceUrl)
        listOf("account", "password", "openid").forEach { key -> p[key]?.let { v -> it.addProperty(key, v) } }
        users.add(it)
    }

    private fun login(user: JsonObject): MockResponse {
        val token = UUID.randomUUID().toString()
        tokens[token] = user
        return ok(listOf(body(user).also { it.addProperty("token", token) }))
    }

    private fun body(user: JsonObject) = JsonObject().also { b -> listOf("id", "faceUrl", "nickName").forEach { b.add(it, user[it]) } }

    private fun ok(data: Any) = MockResponse().setBody(gson.toJson(mapOf("data" to data)).replace("\"/", "\"" + url))

    private fun refuse(code: Int, message: String) = MockResponse().setStatus("HTTP/1.1 $code $message")

    companion object {
        const val PAGE = 3
    }
}
