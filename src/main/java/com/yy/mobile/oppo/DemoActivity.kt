/*
 * Demo screen that drives the SDK entry points from buttons: password login, feedback, an H5 page,
 * joining a channel by sid, opening settings and binding a login with an access token. onCreate
 * wires the views, requests phone-state, storage and internet permissions, and shows the current
 * login state once. Each action gets its interface from OPPOYYSDK and does nothing more when that
 * returns null. Joining a channel uses the three-argument obtainAction, which can initialize the
 * SDK behind a loading dialog. The other actions use the one-argument form.
 */
package com.yy.mobile.oppo

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.sembozdemir.permissionskt.askPermissions
import com.unionyy.mobile.magnet.core.state.CrossProcessLoginState
import com.unionyy.mobile.magnet.core.state.InterruptState
import com.unionyy.mobile.magnet.core.state.LoginState
import com.unionyy.mobile.magnet.core.state.LogoutState
import com.unionyy.mobile.magnet.southpole.Magnet
import com.unionyy.mobile.meipai.api.MP2YYFeedbackAction
import com.unionyy.mobile.vivo.api.VV2YYAuthAction
import com.unionyy.mobile.vivo.api.VV2YYChannelAction
import com.yy.mobile.baseapi.AuthCallback
import com.yy.mobile.baseapi.Union2YYSettingAction
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.ui.widget.toast.Toast
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi

class DemoActivity : FragmentActivity() {
    companion object {
        private const val TAG = "DemoActivity"
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.oppo_activity_demo)
        ImmersionBar.with(this).init()
        val etChannelSid = findViewById<EditText>(R.id.et_channel_sid)
        etChannelSid.autoSaveLastModifyRecord()
        askPermissions(
            *arrayOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET
            )
            ) {

        }
        // The toast only reports an existing login; the password login screen is started in both
        // cases.
        findViewById<Button>(R.id.btnLogin).setOnClickListener {
            if (LoginUtil.isLogined()) {
                Toast.makeText(this, "已登录!", Toast.LENGTH_SHORT).show()
            }
            startActivity(Intent(this, PasswordLoginActivity::class.java))
        }
        findViewById<Button>(R.id.feedBack).setOnClickListener {
            OPPOYYSDK.obtainAction(MP2YYFeedbackAction::class.java)?.gotoFeedbackPage(this)
        }
        findViewById<Button>(R.id.h5Test).setOnClickListener {
            // Unlike the other actions, a null API is not skipped here, because the !! throws a
            // NullPointerException.
            CoreApiManager.getInstance().getApi(
                NavigationUtilApi::class.java
            )!!.toJSSupportedWebView(this, "http://webtest.example/app_doc/index.html")
        }
        // The state is read once, here; a later login or logout does not update the label.
        refreshState()
        findViewById<TextView>(R.id.tv_app_version).text = "YY版本号：${BuildConfig.YYSDK_VER}"
    }


    /**
     * Joins the channel typed into the sid field: for example, the text "123" gives sid 123 with
     * ssid 0.
     */
    fun gotoChannel(v: View) {
        val etChannelSid = findViewById<EditText>(R.id.et_channel_sid)
        // Empty text, non-numeric text or a number outside the Long range falls back to sid
        // 1493896955.
        val sid: Long = etChannelSid.text.toString().toLongOrNull() ?: 1493896955L
        val ssid: Long = 0
        // Nothing happens when the app context is null or is not an Application, since the
        // three-argument obtainAction needs an Application to initialize the SDK.
        BasicConfig.getInstance().appContext?.let { context ->
            if (context is Application) {
                OPPOYYSDK.obtainAction(VV2YYChannelAction::class.java, context, this)?.let { action->
                    action.instance(sid, ssid).joinChannel(this)
                }
            }
        }
    }

    fun gotoSetting(v: View) {
        OPPOYYSDK.obtainAction(Union2YYSettingAction::class.java)?.gotoSettingActivity(this)
    }

    fun login(v: View) {
        // The token text is passed on unchecked, so an empty field still calls bindLogin; the
        // outcome is reported only by the callback toasts.
        OPPOYYSDK.obtainAction(VV2YYAuthAction::class.java)?.run {
            val etAccessToken = findViewById<EditText>(R.id.et_access_token)
            bindLogin(
                etAccessToken.text.toString(),
                object : AuthCallback {

                    override fun onSuccess(yyUid: Long, ticket: String, isNewUser: Boolean) {
                        Toast.makeText(this@DemoActivity, "登录成功: $yyUid", Toast.LENGTH_SHORT)
                            .show()
                    }

                    override fun onFail(reason: String?) {
                        Toast.makeText(this@DemoActivity, "登录失败 $reason", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            )
        }
    }


    @SuppressLint("SetTextI18n")
    private fun refreshState() {
        // A state that matches none of the four branches leaves the text as it was. Interrupt and
        // logout both show the anonymous uid, and interrupt also prints the error message, which
        // appears as null when there is no error.
        val state = Magnet.getCurrentState()
        when (state) {
            is LoginState -> {
                findViewById<TextView>(R.id.currentStateText).text =
                    "登录中-当前uid:${state.currentUid}, 第三方openId:${state.thirdPartyInfo?.openId}"
            }

            is InterruptState -> {
                findViewById<TextView>(R.id.currentStateText).text =
                    "匿名登录中-匿名uid:${state.anonymousUid}, 错误:${state.error?.message}"
            }

            is LogoutState -> {
                findViewById<TextView>(R.id.currentStateText).text =
                    "匿名登录中-匿名uid:${state.anonymousUid}"
            }

            is CrossProcessLoginState -> {
                findViewById<TextView>(R.id.currentStateText).text =
                    "跨进程登录中-当前uid:${state.currentUid}"
            }
        }
    }
}
