/*
 * Runs a registration screen. initViews, called once from onCreate after the layout is set, wires
 * the register button, the agreement text, the navigation links and the two third-party login
 * buttons. Registering needs the agreement checkbox ticked before RegisterApi.register runs. Its
 * callback reports the signup with the channel read from manifest meta-data, then closes the
 * screen. Third-party login goes through UMShareAPI.getPlatformInfo with authListener, whose
 * onComplete passes a credential to UserLoginService.loginByThird, and onActivityResult hands
 * results back to UMShareAPI so that flow can finish.
 */
package com.ralretix.core.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.core.content.ContextCompat
import com.gushenge.atools.util.ViewSizeUtils
import com.gushenge.core.api.RegisterApi
import com.gushenge.core.dao.GlobalConsts
import com.gushenge.core.dao.AppConfig
import com.gushenge.core.constants.IntentKeys
import com.gushenge.core.requests.UserLoginService
import com.ralretix.core.R
import com.ralretix.core.common.config.app.flags.AppFlags
import com.ralretix.core.data.report.ReportHelper
import com.ralretix.core.utils.DealUtils
import com.ralretix.core.utils.DensityUtils
import com.ralretix.core.utils.DeviceUtils
import com.ralretix.core.utils.VisibilityUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import io.github.armcha.autolink.AutoLinkTextView
import kotlinx.android.synthetic.main.activity_register.*

class RegisterActivity : BaseActivity() {

    // Shared by both third-party buttons; the platform argument alone decides which credential and
    // type code are sent.
    var authListener: UMAuthListener = object : UMAuthListener {
        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            DealUtils.showToast("取消登录")
        }

        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>) {
            // QQ sends the accessToken entry with type "1"; every other platform sends uid with
            // type "2". A missing key is sent as an empty string rather than null.
            if (platform == SHARE_MEDIA.QQ) {
                //qq
                UserLoginService.loginByThird(data.get("accessToken") ?: "", "1") {
                    // The screen closes only when the login callback reports true; on false the
                    // user stays here and can retry.
                    if (it){
                        finish()
                    }
                }
            } else {
                //wechat
                UserLoginService.loginByThird(data.get("uid") ?: "", "2") {
                    if (it){
                        finish()
                    }
                }
            }

        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
        }

        override fun onStart(platform: SHARE_MEDIA) {
        }
    }

    // Looks up the app's manifest meta-data and returns the string for key. The empty string is
    // returned only when the package lookup throws NameNotFoundException.
    private fun getMetaData(key: String): String {
        try {
            val applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            return applicationInfo.metaData.getString(key)!!
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }

    private fun initViews() {
        VisibilityUtils.setVisible(tvQQLogin, AppConfig.isQqEnabled())
        VisibilityUtils.setVisible(tvWxLogin, AppConfig.isWxEnabled())
        // Top margin of the logo is 58 dp on small screens, otherwise 88 dp plus the status bar
        // height; for example, at density 3 with a 72 px status bar that is 264 + 72 = 336 px.
        ViewSizeUtils.setMargins(ivLogo, 0, if (DeviceUtils.isSmallScreen(this)) {
            DensityUtils.dp2px(this, 58)
        } else {
            DensityUtils.dp2px(this, 88) + ViewSizeUtils.getStatusBarHeight(this)
        }, 0, 0)
        btRegister.setOnClickListener {

            val account = etAccount.text.toString().trim()

            val psw = etPassword.text.toString().trim()
            val psw2 = etPassword2.text.toString().trim()
            val etCode = etCode.text.toString().trim()
            // The checkbox is checked before anything else, so an unticked box only shows a toast
            // and sends no request.
            if (!ischeckres.isChecked) {
                DealUtils.showToast("请同意用户协议和隐私政策")
                return@setOnClickListener
            } else {
                RegisterApi.register(account, psw, psw2, etCode) {
                    // This runs inside register's callback, so the channel and AppConfig.userId()
                    // are read after registration; the report's callback is empty and finish does
                    // not wait for it.
                    val channel = getMetaData("UMENG_CHANNEL")
                    ReportHelper.reportRegister(channel, packageName, AppConfig.userId()) {
                    }
                    finish()
                }
            }
        }

        // 初始化用户协议的文本视图
        tvPact.addAutoLinkMode(io.github.armcha.autolink.MODE_URL)

        // 选择使用固定链接还是配置的链接
        if (!AppFlags.useGlobalLinks()) {
            // The URLs put into the text must equal the transformation keys exactly, or the quoted
            // labels will not replace them; on click, the first and last characters of the label
            // (the quotes) are dropped to form the browser title, and the original URL is opened.
            val urlUserAgreement = "https://m.portal.example/agreement"
            val urlPrivacyPolicy = "https://m.portal.example/privacy"

            // 添加用户协议和隐私政策的链接
            tvPact.addUrlTransformations(
                urlUserAgreement to "“用户协议”", urlPrivacyPolicy to "“隐私政策”"
            )

            // 设置链接文字的颜色
            tvPact.urlModeColor = ContextCompat.getColor(this, R.color.colorPrimary)

            // 设置文本内容
            tvPact.text = "登录即同意 $urlUserAgreement 和 $urlPrivacyPolicy"
        } else {
            // 添加用户协议和隐私政策的链接
            tvPact.addUrlTransformations(
                GlobalConsts.getUserAgreement() to "“用户协议”", GlobalConsts.getPrivacyPolicy() to "“隐私政策”"
            )

            // 设置链接文字的颜色
            tvPact.urlModeColor = ContextCompat.getColor(this, R.color.colorPrimary)

            // 设置文本内容
            tvPact.text = "登录即同意 ${GlobalConsts.getUserAgreement()} 和 ${GlobalConsts.getPrivacyPolicy()}"
        }

        // 设置点击链接的处理逻辑
        tvPact.onAutoLinkClick { clickedText ->
            // 去掉链接文字两侧的引号作为标题
            DensityUtils.startActivity(
                this, BrowserActivity::class.java,
                IntentKeys.title to clickedText.transformedText.substring(1, clickedText.transformedText.length - 1),
                IntentKeys.url to clickedText.originalText
            )
        }
        // Switching to password or phone login finishes this screen, so it is not left beneath the
        // new one.
        tvLogin.setOnClickListener {
            DensityUtils.startActivity(this, LoginActivity::class.java)
            finish()
        }
        tvPhoneLogin.setOnClickListener {
            DensityUtils.startActivity(this, PhoneLoginActivity::class.java)
            finish()
        }
        ivShowpass.setOnClickListener { togglePassword() }
        ivShowpass2.setOnClickListener { togglePassword2() }
        // Clears only the account field; the password fields keep their text.
        ivDel.setOnClickListener { etAccount.setText("") }
        tvQQLogin.setOnClickListener {
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener)
        }
        tvWxLogin.setOnClickListener {
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener)
        }
    }

    // Compares by identity with the shared singleton, so any other transformation counts as hidden
    // and the first tap reveals the text; the icon is swapped to match the new state.
    private fun togglePassword() {
        if (etPassword.transformationMethod != HideReturnsTransformationMethod.getInstance()) {
            etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            ivShowpass.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_login_showpassword))
        } else {
            etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            ivShowpass.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_login_hidepassword))
        }
    }

    // Same toggle for the confirmation field, with its own icon.
    private fun togglePassword2() {
        if (etPassword2.transformationMethod != HideReturnsTransformationMethod.getInstance()) {
            etPassword2.transformationMethod = HideReturnsTransformationMethod.getInstance()
            ivShowpass2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_login_showpassword))
        } else {
            etPassword2.transformationMethod = PasswordTransformationMethod.getInstance()
            ivShowpass2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_login_hidepassword))
        }
    }

    // Forwards results to UMShareAPI, which the getPlatformInfo login started by the two buttons
    // uses to report back through authListener.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    // initViews must come after setContentView, because the synthetic view references resolve
    // against the inflated layout.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        initViews()
    }

}
