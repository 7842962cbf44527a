/*
 * Every API call goes through post, which merges the stored uid and token into the form, awaits
 * the answer in a coroutine and runs the caller's block on the Code. The request objects each wrap
 * one ct/ac action and turn its Code into DealView callbacks, a lambda or a toast, with code 1 as
 * the only success. Login answers are saved through AppConfig before anyone is told, so later
 * posts carry the new uid and token.
 */
package com.gushenge.core.requests

import com.gushenge.core.BaseApp
import com.gushenge.core.beans.Code
import com.gushenge.core.beans.Collection
import com.gushenge.core.beans.Deal
import com.gushenge.core.beans.DealProductDetail
import com.gushenge.core.beans.Game
import com.gushenge.core.beans.GameDetail
import com.gushenge.core.beans.Gift
import com.gushenge.core.beans.UserInfo
import com.gushenge.core.dao.AppConfig
import com.gushenge.core.dao.GlobalConsts
import com.gushenge.core.listeners.DealView
import com.rxlife.coroutine.RxLifeScope
import java.io.IOException
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

/**
 * Posts a form to the API action ct/ac, with the user's uid and token unless params give them, and
 * hands the answer to done on the main thread. When the server can't be reached the answer has
 * code -1.
 */
inline fun <reified T> post(ct: String, ac: String, vararg params: Pair<String, Any?>, crossinline done: Code<T>.() -> Unit) {
    // The anonymous subclass records Code<T>, with the reified T, in its supertype, and the parser
    // reads the type to decode from there.
    val parser = object : SimpleParser<Code<T>>() {}
    // params are added to the map after the stored pair, so ReportHelper's "uid" replaces
    // AppConfig.userId() in its form.
    val form = RxHttp.postForm("${GlobalConsts.getBaseUrl()}/?ct=$ct&ac=$ac")
    (mapOf("uid" to AppConfig.userId(), "token" to AppConfig.getToken()) + params).forEach { form.add(it.key, it.value) }
    RxLifeScope().launch {
        // Only an IOException becomes the code -1 answer. Other exceptions are not caught here,
        // and then done does not run.
        val answer = try {
            form.toParser(parser).await()
        } catch (e: IOException) {
            Code<T>(-1, "网络错误,请稍后再试")
        }
        answer.done()
    }
}

/** Hands data to onSuccess(bean) on code 1, and msg to onError otherwise. */
fun Code<*>.report(view: DealView) = if (code == 1) view.onSuccess(data!!) else view.onError(msg)

object UserLoginService {
    fun login(account: String, password: String, view: DealView) =
        post<UserInfo>("user", "login", "account" to account, "password" to password) {
            if (code == 1) {
                // Saving first means onLoginSuccess already sees userId and token set.
                AppConfig.saveUser(data!!)
                view.onLoginSuccess()
            } else {
                view.onError(msg)
            }
        }

    /** type "1" is QQ and "2" WeChat; done is told whether the user is now logged in. */
    fun loginByThird(token: String, type: String, done: (Boolean) -> Unit) =
        post<UserInfo>("user", "third", "openid" to token, "type" to type) {
            // A network failure shows post's fixed message and gives done false.
            if (code == 1) AppConfig.saveUser(data!!) else BaseApp.toast(msg)
            done(code == 1)
        }
}

object UserRequest {
    /** Keeps the user it brings back, so a session kept by its token alone becomes the logged-in user. */
    fun getUserInfo(view: DealView) = post<UserInfo>("user", "info") {
        // Saving replaces the stored token too, so the next post sends whatever token came back.
        if (code == 1) AppConfig.saveUser(data!!)
        report(view)
    }
}

object GameRequest {
    /**
     * Gives getGameGifts's done a receiver type, so that block reads list directly.
     */
    class GiftList(val list: ArrayList<Gift>)

    /** done gets the next page to ask for, the number of pages and the games of this page. */
    fun getSortGames(type: String, page: Int, done: (Int, Int, ArrayList<Game>) -> Unit) =
        post<ArrayList<Game>>("game", "sort", "type" to type, "page" to page) {
            /**
             * done runs only on code 1, and failures are dropped. With p 3 and max_p 5, pages 3 to
             * 5 remain.
             */
            if (code == 1) done(p, max_p, data!!)
        }

    /** The gifts of one game, or of every game when gameId is "". */
    fun getGameGifts(gameId: String, done: GiftList.() -> Unit) =
        post<ArrayList<Gift>>("game", "gifts", "gid" to gameId) {
            if (code == 1) GiftList(data!!).done()
        }

    fun getGameDetail(gameId: String, done: (GameDetail) -> Unit) =
        post<GameDetail>("game", "detail", "gid" to gameId) {
            if (code == 1) done(data!!) else BaseApp.toast(msg)
        }
}

object DealRequest {
    /** sort 0 by time, 1 by price down, 2 by price up; platform 0 all, 1 Android, 2 iOS; "" prices set no bound. */
    fun getDealList(sort: Int, platform: Int, min: String, max: String, keyword: String, page: Int, view: DealView) =
        post<ArrayList<Deal>>(
            "trade", "list", "sort" to sort, "platform" to platform, "min" to min, "max" to max,
            "keyword" to keyword, "page" to page
        ) {
            // List answers go to onListLoaded and onLoadError rather than to the plain outcomes.
            if (code == 1) view.onListLoaded(data!!, p, max_p) else view.onLoadError(msg)
        }

    /**
     * report requires data on code 1, since data!! throws on null.
     */
    fun getDealDetail(id: String, view: DealView) = post<DealProductDetail>("trade", "detail", "id" to id) { report(view) }
}

/** type is the Collection itemType: 0 game, 1 product, 2 deal. */
object CollectionRequest {
    fun getCollections(view: DealView) = post<ArrayList<Collection>>("collect", "list") { report(view) }

    fun addCollection(id: String, type: Int, view: DealView) = change("add", id, type, view)

    fun removeCollection(id: String, type: Int, view: DealView) = change("remove", id, type, view)

    private fun change(ac: String, id: String, type: Int, view: DealView) =
        post<String>("collect", ac, "id" to id, "type" to type) {
            // Only code matters here: the String data is ignored, and the no-argument onSuccess
            // runs.
            if (code == 1) view.onSuccess() else view.onError(msg)
        }
}
