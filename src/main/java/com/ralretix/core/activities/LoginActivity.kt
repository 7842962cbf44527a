/*
 * Presents a login screen that offers account-and-password sign-in, one-tap carrier login through
 * JVerificationInterface, and QQ or WeChat authorization through UMShareAPI. onCreate builds the
 * views first and then, only when both the app config and the device allow it, opens the one-tap
 * authorization page. The token from that page is posted together with a timestamp and a digest
 * signature. Third-party results arrive through onActivityResult, which hands them to UMShareAPI
 * so that authListener fires. Every successful path finishes the activity, and the register and
 * phone-login links replace this screen.
 */
package com.ralretix.core.activities

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.Toast

import androidx.core.content.ContextCompat

import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.LoginSettings

import com.gushenge.atools.util.ViewSizeUtils
import com.gushenge.atools.util.time.TimeUtils
import com.gushenge.core.beans.Code
import com.gushenge.core.dao.AppConfig
import com.gushenge.core.dao.GlobalConsts
import com.gushenge.core.constants.IntentKeys
import com.gushenge.core.listeners.DealView
import com.gushenge.core.requests.UserLoginService
import com.rxlife.coroutine.RxLifeScope
import com.ralretix.core.R
import com.ralretix.core.common.config.app.flags.AppFlags
import com.ralretix.core.utils.DealUtils
import com.ralretix.core.utils.DensityUtils
import com.ralretix.core.utils.VisibilityUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import io.github.armcha.autolink.MODE_URL

import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity() {

    // The token is chosen per platform: QQ uses the accessToken entry and any other platform uses
    // uid. The tag sent alongside is "1" for QQ and "2" otherwise.
    var authListener: UMAuthListener = object : UMAuthListener {
        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: MutableMap<String, String>) {
            val token = if (platform == SHARE_MEDIA.QQ) data["accessToken"] else data["uid"]
            val tag = if (platform == SHARE_MEDIA.QQ) "1" else "2"
            // A missing map entry is sent as an empty string. The screen closes only when the
            // service reports true, and a false result leaves the form open without any message.
            UserLoginService.loginByThird(token ?: "", tag) {
                if (it) {
                    finish()
                }
            }
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            DealUtils.showToast("取消登录")
        }

        // Errors and start events are ignored, so a failed authorization shows nothing to the
        // user.
        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
        }

        override fun onStart(platform: SHARE_MEDIA) {
        }
    }

    // Registered with the one-tap settings so auth page events are received, but every event is
    // dropped.
    private class LoginAuthPageListener : AuthPageEventListener() {
        override fun onEvent(cmd: Int, msg: String) {}
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forwarding, UMShareAPI never delivers QQ or WeChat results to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        initViews()
        // Views are set up before one-tap login, so the manual form is ready if one-tap is
        // skipped, times out or fails.
        initOneKeyLogin()
    }

    /**
     * 初始化极光一键登录
     */
    private fun initOneKeyLogin() {
        // 检查是否配置启用一键登录功能
        if (!AppConfig.isOneKeyEnabled()) {
            // Returning here leaves only the manual and third-party login options.
            return
        }

        // 检查当前环境是否支持一键登录
        val enable: Boolean = JVerificationInterface.checkVerifyEnable(this)
        if (!enable) {
            return
        }
        // The timeout below is 15 * 1000 = 15000 ms.
        val settings = LoginSettings()
        // 登录后自动关闭授权页
        settings.setAutoFinish(true)
        // 设置超时时间
        settings.setTimeout(15 * 1000)
        // 设置授权事件监听
        settings.setAuthPageEventListener(LoginAuthPageListener())
        // 设置自定义授权登录页
        JVerificationInterface.setCustomUIWithConfig(DealUtils.getAuthUiConfig(this))
        /**
         * 唤起授权页，开始获取手机号并登录
         */
        JVerificationInterface.loginAuth(
            this@LoginActivity,
            settings
        ) { code, content, operator ->
            // code 为 6000 时，用返回的 token 向应用服务器发起登录请求
            if (code == 6000) {
                // Any other code is ignored and the user stays on the manual form.
                loginByToken(content)
            }
        }

    }

    /**
     * 初始化界面
     */
    private fun initViews() {
        // The QQ and WeChat buttons follow the flags from AppConfig.
        VisibilityUtils.setVisible(tvQQLogin, AppConfig.isQqEnabled())
        VisibilityUtils.setVisible(tvWxLogin, AppConfig.isWxEnabled())
        //填写上次登录账号密码
        etAccount.setText(AppConfig.getAccount())
        // These values are the ones saved by loginAccount after its last successful login.
        etPassword.setText(AppConfig.getPassword())
        //logo
        ViewSizeUtils.setMargins(
            ivLogo,
            0,
            ViewSizeUtils.getStatusBarHeight(this) + DensityUtils.dp2px(this, 88),
            0,
            0
        )
        btLogin.setOnClickListener {
            val phone = etAccount.text.toString().trim()
            val password = etPassword.text.toString().trim()
            // The agreement check runs first, so an unchecked box reports the agreement even when
            // the fields are empty. Input is trimmed, so a value of only spaces counts as empty.
            if (!ischeck.isChecked) {
                DealUtils.showToast("请同意用户协议和隐私政策")
                return@setOnClickListener
            }
            if (phone == "" || password == "" || !ischeck.isChecked) {
                DealUtils.showToast("账号或密码为空")
                return@setOnClickListener
            }
            loginAccount(phone, password)
        }
        //设置服务条款
        tvPact.apply {
            addAutoLinkMode(MODE_URL)
            // Both branches build the same sentence. addUrlTransformations replaces each URL with
            // a quoted label, so the visible text shows two link labels instead of addresses.
            if (AppFlags.useGlobalLinks()) {
                val userAgreement = GlobalConsts.getUserAgreement()
                val privacyPolicy = GlobalConsts.getPrivacyPolicy()
                addUrlTransformations(
                    Pair(userAgreement, "“用户协议”"),
                    Pair(privacyPolicy, "“隐私政策”")
                )
                urlModeColor = ContextCompat.getColor(this@LoginActivity, R.color.colorPrimary)
                text = "登录即同意 $userAgreement 和 $privacyPolicy"
            } else {
                val userAgreement = "https://m.app.example/syagreement"
                val privacyPolicy = "https://m.app.example/syprivacy"
                addUrlTransformations(
                    Pair(userAgreement, "“用户协议”"),
                    Pair(privacyPolicy, "“隐私政策”")
                )
                urlModeColor = ContextCompat.getColor(this@LoginActivity, R.color.colorPrimary)
                text = "登录即同意 $userAgreement 和 $privacyPolicy"
            }
        }
        // The title drops the first and last characters of the label, which are the quote marks.
        // For example, “用户协议” is 6 characters, and substring(1, 5) gives 用户协议.
        tvPact.onAutoLinkClick {
            DensityUtils.startActivity(
                this,
                BrowserActivity::class.java,
                IntentKeys.title to it.transformedText.substring(1, it.transformedText.length - 1),
                IntentKeys.url to it.originalText
            )
        }
        //跳转注册
        tvRegister.setOnClickListener {
            DensityUtils.startActivity(this, RegisterActivity::class.java)
            // Finishing here means the back button from the new screen does not return to login.
            finish()
        }
        //跳转手机号登录
        tvPhoneLogin.setOnClickListener {
            DensityUtils.startActivity(this, PhoneLoginActivity::class.java)
            finish()
        }
        //小眼睛
        ivShowpass.setOnClickListener {
            togglePasswordVisibility()
        }
        //一键删除
        ivDel.setOnClickListener {
            etAccount.setText("")
            etPassword.setText("")
        }
        //QQ登录
        tvQQLogin.setOnClickListener {
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener)
        }
        //微信登录
        tvWxLogin.setOnClickListener {
            UMShareAPI.get(this).getPlatformInfo(this,SHARE_MEDIA.WEIXIN, authListener)
        }
    }

    /**
     * 切换密码可见性
     */
    private fun togglePasswordVisibility() {
        // The check compares against the shared singleton instance. When the password is masked, a
        // tap switches to plain text and the show icon, and a second tap masks it again.
        if (etPassword.transformationMethod != HideReturnsTransformationMethod.getInstance()) {
            etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            ivShowpass.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_login_showpassword))
        } else {
            etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            ivShowpass.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_login_hidepassword))
        }
    }

    /**
     * 一键登录请求
     */
    private fun loginByToken(token: String) {
        val t = TimeUtils.getTimestamp()
        // The same t value is posted as a field, so the signed input is token, then t, then the
        // fixed suffix.
        val sign = DealUtils.digest(token + t + "YOUR_SIGN_SALT")
        RxLifeScope().launch {
            RxHttp.postForm(GlobalConsts.getBaseUrl())
                .add("token", token)
                .add("t", t)
                .add("sign", sign)
                .toParser(object : SimpleParser<Code<String>>() {})
                .await()
                .apply {
                    // Code 1 counts as success: the returned token is saved, or an empty string if
                    // data is null, and the screen closes.
                    if (code == 1) {
                        AppConfig.saveToken(data ?: "")
                        finish()
                    } else {
                        Toast.makeText(
                            this@LoginActivity,
                            "一键登录失败,请使用其他方式登录",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
        }
    }

    /**
     * 账号密码登陆
     */
    private fun loginAccount(account: String, password: String) {
        UserLoginService.login(account, password, object : DealView {
            override fun onLoginSuccess() {
                // Credentials are stored only after a successful login, and initViews uses them to
                // pre-fill the form next time.
                AppConfig.saveAccount(account)
                AppConfig.savePassword(password)
                finish()
            }

            override fun onError(error: String) {
                DealUtils.showToast(error)
            }
        })
    }
}
