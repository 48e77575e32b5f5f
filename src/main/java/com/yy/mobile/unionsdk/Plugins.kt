/*
 * Holds the plugin objects that implement the cross-app actions, the map tying each plugin name to
 * the interfaces it serves, and the screens those actions open. UnionYYSdk.init walks the map and
 * indexes each object by interface name, which is how obtainAction finds it. Login actions move
 * Magnet to a new state, resync LoginUtil and only then answer their caller. Navigation is
 * registered as the NavigationUtilApi implementation.
 */
package com.yy.mobile.unionsdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import com.unionyy.mobile.magnet.core.state.InterruptState
import com.unionyy.mobile.magnet.core.state.LoginState
import com.unionyy.mobile.magnet.core.state.LogoutState
import com.unionyy.mobile.magnet.core.state.ThirdPartyInfo
import com.unionyy.mobile.magnet.southpole.Magnet
import com.unionyy.mobile.meipai.api.MP2YYFeedbackAction
import com.unionyy.mobile.vivo.api.VV2YYAuthAction
import com.unionyy.mobile.vivo.api.VV2YYChannelAction
import com.yy.android.small.pluginbase.IPluginEntryPoint
import com.yy.mobile.baseapi.AuthCallback
import com.yy.mobile.baseapi.Union2YYSettingAction
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.oppo.R
import com.yy.mobile.signin.SignInServer
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi

/**
 * Each value pairs a set of interface class names with an entry object. Every listed name must be
 * an interface that object implements, or the cast in obtainAction fails.
 */
internal val plugins = mapOf(
    "pluginunionlive" to (setOf(VV2YYChannelAction::class.java.name) to LivePlugin),
    "pluginunionmain" to (setOf(VV2YYAuthAction::class.java.name, Union2YYSettingAction::class.java.name) to MainPlugin),
    "pluginunionpersonalcenter" to (setOf(MP2YYFeedbackAction::class.java.name) to PersonalCenterPlugin)
)

object LivePlugin : IPluginEntryPoint, VV2YYChannelAction {
    // Nothing starts here: the returned Channel opens ChannelActivity, with sid and ssid as
    // extras, only when joinChannel is called.
    override fun instance(sid: Long, ssid: Long) = VV2YYChannelAction.Channel { context ->
        context.startActivity(Intent(context, ChannelActivity::class.java).putExtra("sid", sid).putExtra("ssid", ssid))
    }
}

object MainPlugin : IPluginEntryPoint, VV2YYAuthAction, Union2YYSettingAction {
    /**
     * The token serves as both name and secret, and signIn reuses the uid of a known name. So one
     * token always maps to one uid: the first call reports isNew true and later calls report
     * false. An empty token fails signIn's check, which leads to InterruptState and onFail.
     */
    override fun bindLogin(token: String, callback: AuthCallback) {
        val reply = runCatching { SignInServer.signIn("token:$token", token) }
        Magnet.moveTo(
            reply.fold({ LoginState(it.uid, ThirdPartyInfo(it.openId)) }, { InterruptState(Magnet.anonymousUid, it) })
        )
        // Runs before the callback, so the callback already sees isLogined match the new state.
        LoginUtil.synchronizeUnionLoginState()
        reply.fold({ callback.onSuccess(it.uid, it.ticket, it.isNew) }, { callback.onFail(it.message) })
    }

    override fun gotoSettingActivity(activity: Activity) =
        activity.startActivity(Intent(activity, SettingActivity::class.java))
}

object PersonalCenterPlugin : IPluginEntryPoint, MP2YYFeedbackAction {
    override fun gotoFeedbackPage(context: Context) =
        Navigation.toJSSupportedWebView(context, "http://webtest.example/feedback/index.html")
}

object Navigation : NavigationUtilApi {
    override fun toJSSupportedWebView(context: Context, url: String) =
        context.startActivity(Intent(context, JSWebViewActivity::class.java).putExtra("url", url))
}

// The live video's server and renderer are not rebuilt: this screen only shows the channel joined.
class ChannelActivity : Activity() {
    /**
     * Extras that are missing read as 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.oppo_activity_channel)
        findViewById<TextView>(R.id.tv_channel).text =
            "频道：${intent.getLongExtra("sid", 0)} 子频道：${intent.getLongExtra("ssid", 0)}"
    }
}

class SettingActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.oppo_activity_setting)
        // Logging out returns to Magnet's anonymous uid; the resync makes isLogined false before
        // the screen closes.
        findViewById<Button>(R.id.btn_logout).setOnClickListener {
            Magnet.moveTo(LogoutState(Magnet.anonymousUid))
            LoginUtil.synchronizeUnionLoginState()
            finish()
        }
    }
}

class JSWebViewActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.oppo_activity_web)
        findViewById<WebView>(R.id.web_view).run {
            // JavaScript is enabled before loading; the url extra must be present, or the !!
            // throws.
            settings.javaScriptEnabled = true
            loadUrl(intent.getStringExtra("url")!!)
        }
    }
}
