/*
 * Plain holders for API answers. Every property has a default, which lets post build a Code from
 * code and msg alone when the network fails. post parses each answer as Code<T>, and the data that
 * Code carries is one of these types or a list of them.
 */
package com.gushenge.core.beans

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * An API answer: code 1 is success, any other code comes with msg. Lists are answered a page at a
 * time, with p the next page to ask for and max_p the number of pages.
 */
class Code<T>(var code: Int = 0, var msg: String = "", var data: T? = null, var p: Int = 0, var max_p: Int = 0)

/**
 * One game of a paged list, shown by GridAdapter as its name and icon.
 */
class Game(var id: String = "", var name: String = "", var icon: String = "")

/**
 * A collected entry; itemType 0 is a game, 1 a point-shop product and 2 a deal.
 */
class Collection(
    override var itemType: Int = 0,
    var id: String = "",
    var gid: String = "",
    var goods_id: String = "",
    var name: String = "",
    var icon: String = "",
    var summary: String = "",
    var point: String = "0",
    var biaoqian: ArrayList<String> = arrayListOf(),
    var system_type: Int = 0,
    var size: Int = 0,
    var type: String = "",
    var money: String = "",
    var time: String = "",
    var introduction: String = ""
) : MultiItemEntity

/**
 * Serializable, so a Deal can travel as the data extra that BaseFragmentActivity reads for its buy
 * page.
 */
class Deal(
    var gid: String = "",
    var id: String = "",
    var image: String = "",
    var introduction: String = "",
    var money: String = "",
    var name: String = "",
    var time: String = "",
    var system: String = "",
    var sname: String = "",
    var role_name: String = "",
    var shop_ok: String = ""
) : Serializable

class Tab(val image: Int, val text: String)

/**
 * GameDetailActivity shows name as its title and keeps icon.
 */
class GameDetail(var id: String = "", var name: String = "", var icon: String = "") {
    /** One of the game's gifts. */
    class Lb(var id: String = "", var cardname: String = "", var content: String = "", var end_time: String = "", var cate: String = "")
}

class Server(var time1: String = "", var time2: String = "", var server_name: String = "", var type: String = "")

class Task(var name: String = "", var summary: String = "", var icon: String = "")

/**
 * Serializable like Deal, so it can be put in an extra.
 */
class Video(var id: String = "", var title: String = "", var url: String = "", var biaoqian: ArrayList<String> = arrayListOf()) : Serializable

/**
 * HomePagerAdapter picks a tab's fragment by name alone.
 */
class IndexTop(var name: String = "", var status: Boolean = false)

/**
 * AppConfig.saveUser stores uid, uname and token; face is not stored.
 */
class UserInfo(var uid: String = "", var uname: String = "", var face: String = "", var token: String = "")

/** A gift with the share of its codes that remain (bfb, in percent). */
class Gift(var id: String = "", var gid: String = "", var name: String = "", var content: String = "", var icon: String = "", var bfb: Int = 0)

/**
 * The answer of DealRequest.getDealDetail. Its binding shows name and introduction, and other
 * holds further Deal entries.
 */
class DealProductDetail(
    var id: String = "",
    var gid: String = "",
    var name: String = "",
    var introduction: String = "",
    var money: String = "",
    var create_time: String = "",
    var system: Int = 0,
    var role_name: String = "",
    var sname: String = "",
    var regday: String = "",
    var pay_money: String = "",
    var shop_ok: String = "",
    var images: ArrayList<String> = arrayListOf(),
    var other: ArrayList<Deal> = arrayListOf(),
    var sellerinfo: SellerInfo = SellerInfo(),
    var collected: Boolean = false
) {
    class SellerInfo(var regday: String = "", var selling: String = "", var soldout: String = "")
}
