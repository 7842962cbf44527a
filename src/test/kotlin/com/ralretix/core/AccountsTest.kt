/*
 * Robolectric tests of the login, registration and home screens. They drive the real views and
 * check toasts, saved account data, started intents and what server recorded. Server-side switches
 * change through setting, and waitFor or waitForToast hold the test until an asynchronous reply
 * takes effect, while toast() reads a toast already shown. When server.requests is still empty,
 * the refusal came from the screen itself, before any request.
 */
package com.ralretix.core

import android.content.Intent
import android.text.Spanned
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.gushenge.core.dao.AppConfig
import com.gushenge.core.dao.GlobalConsts
import com.ralretix.core.activities.BrowserActivity
import com.ralretix.core.activities.LoginActivity
import com.ralretix.core.activities.MainActivity
import com.ralretix.core.activities.NoticeActivity
import com.ralretix.core.activities.PhoneLoginActivity
import com.ralretix.core.activities.RegisterActivity
import com.ralretix.core.activities.UserDataActivity
import com.umeng.socialize.bean.SHARE_MEDIA
import io.github.armcha.autolink.AutoLinkTextView
import kotlinx.android.synthetic.main.activity_login.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import kotlinx.android.synthetic.main.activity_register.btRegister
import kotlinx.android.synthetic.main.activity_register.etPassword2
import kotlinx.android.synthetic.main.activity_register.ischeckres
import kotlinx.android.synthetic.main.activity_register.ivShowpass2
import kotlinx.android.synthetic.main.activity_register.tvLogin

class AccountsTest : AppTest() {
    /**
     * The saved account and password prefill the fields. The agreement is checked first, and an
     * account of one space counts as empty; both refusals are local, since no request has been
     * made. Only the third click reaches the server, and its wrong-password refusal keeps the
     * screen open.
     */
    @Test
    fun passwordLoginRefusesWithoutAgreementEmptyFieldsOrWrongPassword() {
        AppConfig.saveAccount("player")
        AppConfig.savePassword("wrong")
        val login = start<LoginActivity>()
        assertEquals("player", login.etAccount.text.toString())
        assertEquals("wrong", login.etPassword.text.toString())
        click(login.btLogin)
        assertEquals("请同意用户协议和隐私政策", toast())
        login.ischeck.isChecked = true
        login.etAccount.setText(" ")
        click(login.btLogin)
        assertEquals("账号或密码为空", toast())
        assertTrue(server.requests.isEmpty())
        login.etAccount.setText("player")
        click(login.btLogin)
        waitForToast("密码错误")
        assertFalse(login.isFinishing)
    }

    /**
     * A good login finishes the screen and stores the account, the password and user id 1 through
     * AppConfig. The last check shows that the raw password is no value in the users_info
     * preferences.
     */
    @Test
    fun passwordLoginSavesTheAccountAndCloses() {
        val login = start<LoginActivity>()
        login.ischeck.isChecked = true
        login.etAccount.setText("player")
        login.etPassword.setText("123456")
        click(login.btLogin)
        waitFor { login.isFinishing }
        assertEquals(listOf("player", "123456", "1"), listOf(AppConfig.getAccount(), AppConfig.getPassword(), AppConfig.userId()))
        assertFalse(app.getSharedPreferences("users_info", 0).all.containsValue("123456"))
    }

    /**
     * Only the missing agreement is refused before a request. The other refusals arrive through
     * waitForToast in this order: the passwords abc and abd differ, player is taken, and an empty
     * account is refused even with matching passwords. The screen never closes.
     */
    @Test
    fun registrationNeedsTheAgreementAndShowsTheServersRefusals() {
        val register = start<RegisterActivity>()
        register.etAccount.setText("newbie")
        register.etPassword.setText("abc")
        register.etPassword2.setText("abd")
        click(register.btRegister)
        assertEquals("请同意用户协议和隐私政策", toast())
        assertTrue(server.requests.isEmpty())
        register.ischeckres.isChecked = true
        click(register.btRegister)
        waitForToast("两次输入的密码不一致")
        register.etAccount.setText("player")
        register.etPassword2.setText("abc")
        click(register.btRegister)
        waitForToast("账号已存在")
        register.etAccount.setText("")
        click(register.btRegister)
        waitForToast("账号或密码为空")
        assertFalse(register.isFinishing)
    }

    /**
     * A full registration logs in as user 3 and sends one report, whose channel, package and uid
     * are checked. waitFor covers both the close and the report, so index 0 exists.
     */
    @Test
    fun registrationLogsInReportsTheChannelAndCloses() {
        val register = start<RegisterActivity>()
        register.ischeckres.isChecked = true
        register.etAccount.setText("newbie")
        register.etPassword.setText("abc")
        register.etPassword2.setText("abc")
        click(register.btRegister)
        waitFor { register.isFinishing && server.reports.isNotEmpty() }
        assertEquals("3", AppConfig.userId())
        val report = server.reports[0]
        assertEquals(listOf("official", "com.ralretix.core", "3"), listOf(report["channel"], report["package"], report["uid"]))
    }

    /**
     * tvQQLogin binds a fresh server user whose bind field starts with 1:qq-. With qq_login off,
     * the register screen hides that button, and tvWxLogin logs in as a different user. Calling
     * authListener.onCancel directly checks the cancel toast.
     */
    @Test
    fun qqAndWeChatLoginBindAUserAndCancelTells() {
        val login = start<LoginActivity>()
        click(login.tvQQLogin)
        waitFor { login.isFinishing }
        val qqUser = AppConfig.userId()
        assertTrue(server.users.single { it["uid"] == qqUser }.getString("bind").startsWith("1:qq-"))
        setting("qq_login", "false")
        val register = start<RegisterActivity>()
        assertEquals(View.GONE, register.tvQQLogin.visibility)
        click(register.tvWxLogin)
        waitFor { register.isFinishing }
        assertNotEquals(qqUser, AppConfig.userId())
        register.authListener.onCancel(SHARE_MEDIA.WEIXIN, 0)
        assertEquals("取消登录", toast())
    }

    /**
     * With one_key_login off, the login screen sends no request. With it on, login closes the
     * screen and keeps a token; the main screen then makes two user/info requests, becomes the
     * newest server user and leaves the avatar without a drawable. The third rvFun row starts a
     * screen with type 6. After server.salt changes, one-key login fails with a toast and the
     * screen stays open.
     */
    @Test
    fun oneKeyLoginKeepsTheSessionTokenAndBecomesTheLoggedInUser() {
        start<LoginActivity>()
        idle()
        assertTrue(server.requests.isEmpty())
        setting("one_key_login", "true")
        val login = start<LoginActivity>()
        waitFor { login.isFinishing }
        assertTrue(AppConfig.getToken().isNotEmpty())
        val main = start<MainActivity>()
        waitFor { server.requests.count { it == "user/info" } == 2 }
        idle()
        assertNull(main.findViewById<ImageView>(R.id.icon).drawable)
        assertEquals(server.users.last()["uid"], AppConfig.userId())
        main.supportFragmentManager.fragments[1].requireView().findViewById<RecyclerView>(R.id.rvFun).let { click(rows(it)[2]) }
        assertEquals(6, started().getIntExtra("type", 0))
        server.salt = "another"
        val refused = start<LoginActivity>()
        waitForToast("一键登录失败,请使用其他方式登录")
        assertFalse(refused.isFinishing)
    }

    /**
     * The first tvPact span opens BrowserActivity with the agreement title and the URL from
     * GlobalConsts. With configured_links off, the second span on the register screen opens a
     * fixed privacy URL. BrowserActivity then shows the privacy title and loads that URL into the
     * WebView at the top of its content view.
     */
    @Test
    fun agreementLinksOpenTheConfiguredOrFixedPage() {
        val login = start<LoginActivity>()
        assertEquals("登录即同意 “用户协议” 和 “隐私政策”", login.tvPact.text.toString())
        tapLink(login.tvPact, 0)
        var opened = started()
        assertEquals(BrowserActivity::class.java.name, opened.component!!.className)
        assertEquals(listOf("用户协议", GlobalConsts.getUserAgreement()), listOf(opened.getStringExtra("title"), opened.getStringExtra("url")))
        setting("configured_links", "false")
        val register = start<RegisterActivity>()
        tapLink(register.tvPact, 1)
        opened = started()
        assertEquals("https://m.portal.example/privacy", opened.getStringExtra("url"))
        val browser = start<BrowserActivity>(Intent(opened))
        assertEquals("隐私政策", browser.title)
        assertEquals("https://m.portal.example/privacy", shadowOf(browser.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView).lastLoadedUrl)
    }

    /**
     * Calls onClick of the index-th ClickableSpan in the text directly, instead of touching the
     * screen.
     */
    private fun tapLink(view: AutoLinkTextView, index: Int) {
        (view.text as Spanned).getSpans(0, view.text.length, ClickableSpan::class.java)[index].onClick(view)
    }

    /**
     * ivShowpass2 flips the repeated password between shown and hidden on each tap. tvLogin and
     * tvPhoneLogin each start the other screen and finish the current one, and ivDel empties both
     * login fields.
     */
    @Test
    fun passwordEyesDeleteAndLinksBetweenLoginScreens() {
        val register = start<RegisterActivity>()
        click(register.ivShowpass2)
        assertTrue(register.etPassword2.transformationMethod is HideReturnsTransformationMethod)
        click(register.ivShowpass2)
        assertTrue(register.etPassword2.transformationMethod is PasswordTransformationMethod)
        click(register.tvLogin)
        assertEquals(LoginActivity::class.java.name, started().component!!.className)
        assertTrue(register.isFinishing)
        val login = start<LoginActivity>()
        click(login.ivShowpass)
        assertTrue(login.etPassword.transformationMethod is HideReturnsTransformationMethod)
        login.etAccount.setText("a")
        login.etPassword.setText("b")
        click(login.ivDel)
        assertEquals("", login.etAccount.text.toString() + login.etPassword.text)
        click(login.tvPhoneLogin)
        assertEquals(PhoneLoginActivity::class.java.name, started().component!!.className)
        assertTrue(login.isFinishing)
    }

    /**
     * Logged out, the avatar opens login. Once the two user/info requests are done the icon is
     * cleared, and onHiddenChanged(false) sets a drawable on it again. After login() the same call
     * leaves it empty, and the avatar and message then open UserDataActivity and NoticeActivity.
     */
    @Test
    fun loginStateGatesTheHomePagesAndShowsTheAvatar() {
        val fragment = start<MainActivity>().supportFragmentManager.fragments[0]
        val home = fragment.requireView()
        val icon = home.findViewById<ImageView>(R.id.icon)
        click(icon)
        assertEquals(LoginActivity::class.java.name, started().component!!.className)
        waitFor { server.requests.count { it == "user/info" } == 2 }
        icon.setImageDrawable(null)
        fragment.onHiddenChanged(false)
        waitFor { icon.drawable != null }
        login()
        fragment.onHiddenChanged(false)
        waitFor { icon.drawable == null }
        click(icon)
        assertEquals(UserDataActivity::class.java.name, started().component!!.className)
        click(home.findViewById(R.id.message))
        assertEquals(NoticeActivity::class.java.name, started().component!!.className)
    }
}
