/*
 * Stand-in for the app's API server, which can't be had. It answers the forms the app posts to
 * <base>/?ct=<ct>&ac=<ac> (and the one-key login posted to <base> itself) with the JSON the app's
 * beans expect, computed from data.json beside it. Users, sessions, gift codes, collections and
 * reports are kept in memory, so each start begins from the data file.
 */
package com.ralretix.server

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

class ApiServer(dataFile: File = File("stubs/server/data.json")) {
    private val data = JSON.parseObject(dataFile.readText())
    private fun list(name: String) = data.getJSONArray(name).map { it as JSONObject }.toMutableList()

    val users = list("users")
    val games = list("games")
    val gifts = list("gifts")
    val servers = list("servers")
    val products = list("products")
    val deals = list("deals")
    val collections = list("collections")
    val reports = mutableListOf<Map<String, String>>()
    val requests = mutableListOf<String>()
    var salt: String = data.getString("salt")
    private val sessions = HashMap<String, String>()
    private val giftCodes = HashMap<String, String>()
    private val startTime = System.currentTimeMillis() / 1000
    private lateinit var http: HttpServer

    /** Starts on a free loopback port and answers the base url to give the app. */
    fun start(): String {
        http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/") { handle(it) }
        http.start()
        return "http://${http.address.address.hostAddress}:${http.address.port}"
    }

    fun stop() = http.stop(0)

    private fun handle(exchange: HttpExchange) {
        val query = params(exchange.requestURI.rawQuery)
        val form = params(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        val body = synchronized(this) { answer("${query["ct"]}/${query["ac"]}", form) }.toJSONString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun params(text: String?) = text.orEmpty().split("&").filter { "=" in it }.associate {
        val (key, value) = it.split("=", limit = 2)
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }

    private fun answer(action: String, form: Map<String, String>): JSONObject {
        fun p(key: String) = form[key].orEmpty()
        val user = users.find { it["uid"] == sessions[p("token")] }
        requests.add(action)
        return when (action) {
            "null/null" -> oneKeyLogin(p("token"), p("t"), p("sign"))
            "user/login" -> login(p("account"), p("password"))
            "user/register" -> register(p("account"), p("password"), p("password2"))
            "user/third" -> ok(userInfo(boundUser("${p("type")}:${p("openid")}", if (p("type") == "1") "QQ用户" else "微信用户")))
            "user/info" -> if (user == null) fail("请先登录") else ok(userInfo(user))
            "user/report" -> ok("").also { reports.add(form) }
            "user/shiming" -> realName(user, p("shiming"), p("uname"))
            "game/sort" -> page(games.filter { it["type"] == p("type") }.map(::game), p("page"), 4)
            "game/detail" -> games.find { it["id"] == p("gid") }?.let { ok(game(it)) } ?: fail("游戏不存在")
            "game/gifts" -> ok(gifts.filter { p("gid") == "" || it["gid"] == p("gid") }.map(::gift))
            "gift/code" -> giftCode(user, p("id"))
            "server/list" -> if (servers.isEmpty()) fail("暂无开服信息") else page(servers.sortedBy { it.getLong("offset") }.map(::opening), p("page"), 10)
            "server/time" -> servers.map(::opening).find { it["create_time"] == p("create_time") }
                ?.let { ok(JSONObject(mapOf("game" to it["game"], "time" to it.getLong("create_time") - now()))) } ?: fail("开服信息不存在")
            "trade/list" -> if (listOf(p("min"), p("max")).any { it.isNotEmpty() && it.toIntOrNull() == null }) fail("价格格式不正确")
                else page(dealList(p("sort"), p("platform"), p("min"), p("max"), p("keyword")), p("page"), 3)
            "trade/detail" -> deals.find { it["id"] == p("id") }?.let { ok(dealDetail(it, user)) } ?: fail("商品不存在")
            "collect/list" -> if (user == null) fail("请先登录") else ok(collections.filter { it["uid"] == user["uid"] }.mapNotNull(::collected))
            "collect/add", "collect/remove" -> collect(user, action == "collect/add", p("type").toInt(), p("id"))
            else -> fail("未知接口")
        }
    }

    private fun ok(data: Any) = JSONObject(mapOf("code" to 1, "msg" to "", "data" to data))

    private fun fail(msg: String) = JSONObject(mapOf("code" to 0, "msg" to msg))

    /** Answers page (from 1) of rows, with the next page to ask for and the number of pages. */
    private fun page(rows: List<Any>, page: String, size: Int): JSONObject {
        val number = page.toIntOrNull() ?: 1
        return ok(rows.drop((number - 1) * size).take(size)).fluentPut("p", number + 1).fluentPut("max_p", (rows.size + size - 1) / size)
    }

    private fun now() = System.currentTimeMillis() / 1000

    private fun md5(text: String) = MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun session(user: JSONObject) = UUID.randomUUID().toString().also { sessions[it] = user.getString("uid") }

    private fun userInfo(user: JSONObject) =
        JSONObject(mapOf("uid" to user["uid"], "uname" to user["uname"], "face" to user.getString("face").orEmpty(), "token" to session(user)))

    private fun newUser(vararg fields: Pair<String, String>) =
        JSONObject(mapOf("uid" to "${users.maxOf { it.getIntValue("uid") } + 1}", *fields)).also { users.add(it) }

    /** The user bound to a third-party or phone id, made on its first login. */
    private fun boundUser(binding: String, name: String) =
        users.find { it["bind"] == binding } ?: newUser("bind" to binding, "uname" to "$name${users.size + 1}")

    private fun oneKeyLogin(token: String, t: String, sign: String) =
        if (token.isEmpty() || sign != md5(token + t + salt)) fail("签名错误")
        else ok(session(boundUser("phone:$token", "手机用户")))

    private fun login(account: String, password: String): JSONObject {
        val user = users.find { it["account"] == account } ?: return fail("账号不存在")
        return if (user["password"] == password) ok(userInfo(user)) else fail("密码错误")
    }

    private fun register(account: String, password: String, password2: String) = when {
        account.isEmpty() || password.isEmpty() -> fail("账号或密码为空")
        password != password2 -> fail("两次输入的密码不一致")
        users.any { it["account"] == account } -> fail("账号已存在")
        else -> ok(userInfo(newUser("account" to account, "password" to password, "uname" to account)))
    }

    private fun realName(user: JSONObject?, idNumber: String, name: String) = when {
        user == null -> fail("请先登录")
        !Regex("\\d{17}[\\dXx]").matches(idNumber) -> fail("身份证号格式不正确")
        name.isBlank() -> fail("请填写真实姓名")
        else -> ok("").also { user["shiming"] = "1"; user["real_name"] = name }
    }

    private fun game(game: JSONObject) = JSONObject(mapOf("id" to game["id"], "name" to game["name"], "icon" to game["icon"]))

    private fun gameOf(id: Any?) = games.first { it["id"] == id }

    private fun gift(gift: JSONObject) = JSONObject(
        mapOf(
            "id" to gift["id"], "gid" to gift["gid"], "name" to gift["name"], "content" to gift["content"],
            "icon" to gameOf(gift["gid"])["icon"], "bfb" to gift.getIntValue("remain") * 100 / gift.getIntValue("total")
        )
    )

    /** Each user gets one code of a gift; every code handed out lowers what remains. */
    private fun giftCode(user: JSONObject?, id: String): JSONObject {
        val gift = gifts.find { it["id"] == id } ?: return fail("礼包不存在")
        if (user == null) return fail("请先登录后领取")
        val key = "$id/${user["uid"]}"
        giftCodes[key]?.let { return ok(it) }
        val remain = gift.getIntValue("remain")
        if (remain <= 0) return fail("礼包已领完")
        gift["remain"] = remain - 1
        return ok("G$id-${user["uid"]}-${gift.getIntValue("total") - remain + 1}".also { giftCodes[key] = it })
    }

    private fun opening(server: JSONObject): JSONObject {
        val time = startTime + server.getLong("offset")
        val date = Date(time * 1000)
        val day = SimpleDateFormat("MM-dd").format(date)
        return JSONObject(
            mapOf(
                "day" to if (day == SimpleDateFormat("MM-dd").format(Date())) "今日" else "", "time1" to day,
                "time2" to SimpleDateFormat("HH:mm").format(date), "server_name" to server["server_name"],
                "type" to if (time <= now()) "已开服" else "未开服", "create_time" to "$time", "game" to gameOf(server["gid"])["name"]
            )
        )
    }

    private fun deal(deal: JSONObject) = JSONObject(
        mapOf(
            "gid" to deal["gid"], "id" to deal["id"], "image" to (deal.getJSONArray("images").firstOrNull() ?: ""), "introduction" to deal["introduction"],
            "money" to deal["money"], "name" to deal["name"], "time" to deal["time"], "system" to "${deal["system"]}",
            "sname" to deal["sname"], "role_name" to deal["role_name"], "shop_ok" to deal["sold"]
        )
    )

    /** sort 0 newest first, 1 price down, 2 price up; platform 0 all, else that system; "" bounds are open. */
    private fun dealList(sort: String, platform: String, min: String, max: String, keyword: String): List<JSONObject> {
        val found = deals.filter {
            (platform == "0" || "${it["system"]}" == platform) && (it.getString("name") + it.getString("introduction")).contains(keyword) &&
                (min.isEmpty() || it.getIntValue("money") >= min.toInt()) && (max.isEmpty() || it.getIntValue("money") <= max.toInt())
        }
        return when (sort) {
            "1" -> found.sortedByDescending { it.getIntValue("money") }
            "2" -> found.sortedBy { it.getIntValue("money") }
            else -> found.sortedByDescending { it.getString("time") }
        }.map(::deal)
    }

    private fun isCollected(user: JSONObject?, type: Int, id: String) =
        collections.any { it["uid"] == user?.get("uid") && it.getIntValue("type") == type && it["id"] == id }

    private fun dealDetail(deal: JSONObject, user: JSONObject?) = deal(deal).fluentPutAll(
        mapOf(
            "create_time" to deal["time"], "system" to deal["system"], "regday" to deal["regday"], "pay_money" to deal["pay_money"],
            "images" to deal["images"], "sellerinfo" to deal["seller"], "collected" to isCollected(user, 2, deal.getString("id")),
            "other" to JSONArray(deals.filter { it["gid"] == deal["gid"] && it !== deal }.map(::deal))
        )
    )

    private fun collect(user: JSONObject?, add: Boolean, type: Int, id: String) = when {
        user == null -> fail("请先登录")
        add -> ok("").also { if (!isCollected(user, type, id)) collections.add(JSONObject(mapOf("uid" to user["uid"], "type" to type, "id" to id))) }
        collections.removeIf { it["uid"] == user["uid"] && it.getIntValue("type") == type && it["id"] == id } -> ok("")
        else -> fail("未收藏")
    }

    /** A collection as the app's Collection: 0 a game, 1 a product, 2 a deal. */
    private fun collected(entry: JSONObject): JSONObject? {
        val id = entry.getString("id")
        val type = entry.getIntValue("type")
        val row = JSONObject(mapOf("itemType" to type, "id" to id))
        return when (type) {
            0 -> gameOf(id).let {
                row.fluentPutAll(
                    mapOf(
                        "gid" to id, "name" to it["name"], "icon" to it["icon"], "summary" to it["summary"], "point" to it["point"],
                        "biaoqian" to it["tags"], "system_type" to 1, "size" to it["size"], "type" to it["category"]
                    )
                )
            }
            1 -> products.find { it["id"] == id }?.let { row.fluentPutAll(mapOf("name" to it["name"], "icon" to it["icon"], "money" to it["money"])) }
            else -> deals.find { it["id"] == id }?.let {
                row.fluentPutAll(
                    mapOf(
                        "goods_id" to id, "name" to it["name"], "icon" to it.getJSONArray("images")[0], "money" to it["money"],
                        "time" to it["time"], "introduction" to it["introduction"]
                    )
                )
            }
        }
    }
}
