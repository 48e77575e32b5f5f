/*
 * Robolectric tests that drive the demo screen through its buttons. They check the login state in
 * Magnet and LoginUtil, which activities start, and the toasts, dialogs and order of SDK
 * listeners. The test class itself is the AuthCallback and records each successful login's uid and
 * isNew flag in logins. setUp drains the main looper, forces a logged-out state and opens a fresh
 * demo screen, so every test starts logged out.
 */
package com.yy.mobile.oppo

import android.Manifest.permission.*
import android.app.Activity
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.unionyy.mobile.magnet.core.state.*
import com.unionyy.mobile.magnet.southpole.Magnet
import com.unionyy.mobile.vivo.api.VV2YYAuthAction
import com.yy.mobile.baseapi.AuthCallback
import com.yy.mobile.bizmodel.login.LoginUtil.isLogined
import com.yy.mobile.bizmodel.login.LoginUtil.synchronizeUnionLoginState
import com.yy.mobile.unionsdk.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class DemoTest : AuthCallback {
    private val app = RuntimeEnvironment.getApplication()
    private val auth = VV2YYAuthAction::class.java
    private val logins = mutableListOf<Any>()
    private lateinit var demo: DemoActivity

    override fun onSuccess(yyUid: Long, ticket: String, isNewUser: Boolean) {
        // The install tests add strings to this same list.
        logins += yyUid to isNewUser
    }

    override fun onFail(reason: String?) {}

    // Runs every task waiting on the paused main looper.
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun open() = Robolectric.setupActivity(DemoActivity::class.java).also { demo = it }
    // Casts, so it throws unless Magnet is in LoginState.
    private fun uid() = (Magnet.getCurrentState() as LoginState).currentUid
    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)
    // single throws if no view or several views show the label, so each label must be unique on
    // screen.
    private fun Activity.click(label: String) = ArrayList<View>().also {
        window.decorView.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT)
    }.single().performClick()

    // Checks which activity the demo started last, then builds it from that intent so its extras
    // reach onCreate.
    private fun <T : Activity> next(cls: Class<T>) = shadowOf(demo).nextStartedActivity.let {
        assertEquals(cls.name, it.component!!.className)
        Robolectric.buildActivity(cls, it).setup().get()
    }

    @Before
    fun setUp() {
        // Drains work left over from the previous test before the state is reset.
        idle()
        Magnet.moveTo(LogoutState(Magnet.anonymousUid))
        synchronizeUnionLoginState()
        open()
    }

    @Test
    fun demoScreenOpens() {
        assertEquals("YY版本号：1.0.16-3197-null", demo.text(R.id.tv_app_version))
        assertEquals("匿名登录中-匿名uid:${Magnet.anonymousUid}", demo.text(R.id.currentStateText))
        val asked = listOf(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, INTERNET)
        assertEquals(asked, shadowOf(demo).lastRequestedPermission.requestedPermissions.toList())
        demo.type(R.id.et_channel_sid, "2020")
        // A freshly opened demo screen must show the sid typed into the previous one.
        assertEquals("2020", open().text(R.id.et_channel_sid))
    }

    @Test
    fun passwordLogin() {
        demo.click("账号密码登录")
        // While logged out, the button opens the login screen without a toast.
        assertNull(toast())
        val login = next(PasswordLoginActivity::class.java)
        login.type(R.id.et_account, "alice")
        login.click("登录")
        // The password is still empty, so signIn's check fails and nothing changes.
        assertEquals("登录失败 凭据为空", toast())
        assertFalse(isLogined() || login.isFinishing)
        login.type(R.id.et_password, "secret")
        login.click("登录")
        assertTrue(isLogined() && login.isFinishing)
        assertTrue(open().text(R.id.currentStateText).startsWith("登录中-当前uid:${uid()},"))
        demo.click("账号密码登录")
        // Once logged in, the same button answers with the 已登录 toast.
        assertEquals("已登录!", toast())
    }

    @Test
    fun bindLogin() {
        // The first bind of token-b creates the account, so it reports isNew true; the demo's bind
        // button then signs in the same token again.
        OPPOYYSDK.obtainAction(auth)!!.bindLogin("token-b", this)
        demo.type(R.id.et_access_token, "token-b")
        demo.click("绑定登录")
        assertTrue(toast() == "登录成功: ${uid()}" && isLogined())
        OPPOYYSDK.obtainAction(auth)!!.bindLogin("token-b", this)
        // Only the two direct calls reached this callback, both with the same uid and only the
        // first marked new; the button's bind reported through a toast.
        assertEquals(listOf(uid() to true, uid() to false), logins)
        assertNotNull((Magnet.getCurrentState() as LoginState).thirdPartyInfo)
        demo.type(R.id.et_access_token, "")
        demo.click("绑定登录")
        // An empty token fails the sign-in check, which leaves Magnet interrupted and LoginUtil
        // logged out.
        assertEquals("登录失败 凭据为空", toast())
        assertTrue(Magnet.getCurrentState() is InterruptState && !isLogined())
    }

    @Test
    fun gotoChannel() {
        // Typed digits are used as the sid; non-numeric text is expected to yield the fixed sid
        // listed here.
        for ((typed, sid) in listOf("42" to 42, "abc" to 1493896955)) {
            demo.type(R.id.et_channel_sid, typed)
            demo.click("进频道")
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            assertEquals("频道：$sid 子频道：0", next(ChannelActivity::class.java).text(R.id.tv_channel))
        }
    }

    @Test
    fun settingLogsOut() {
        // Logs in first, so logging out from settings has a state to change.
        OPPOYYSDK.obtainAction(auth)!!.bindLogin("token-c", this)
        demo.click("设置")
        next(SettingActivity::class.java).click("退出登录")
        assertTrue(Magnet.getCurrentState() is LogoutState && !isLogined())
    }

    private fun webPageOpenedBy(label: String): String {
        demo.click(label)
        val view = next(JSWebViewActivity::class.java).findViewById<WebView>(R.id.web_view)
        // Each page must open in JSWebViewActivity with JavaScript enabled; the url returned is
        // the last one loaded.
        assertTrue(view.settings.javaScriptEnabled)
        return shadowOf(view).lastLoadedUrl
    }

    @Test
    fun feedbackAndH5Pages() {
        assertEquals("http://webtest.example/feedback/index.html", webPageOpenedBy("意见反馈"))
        assertEquals("http://webtest.example/app_doc/index.html", webPageOpenedBy("H5测试"))
    }

    @Test
    fun initYYSdkCallsListenersWhenTheInstallFinishes() {
        // The first listener has run by the check. The two added after isInstalled is cleared wait
        // until the looper drains, then run in call order.
        OPPOYYSDK.initYYSdk(app) { logins += "installed" }
        OPPOYYSDK.isInstalled.set(false)
        OPPOYYSDK.initYYSdk(app) { logins += "first" }
        OPPOYYSDK.initYYSdk(app) { logins += "queued" }
        assertEquals(listOf("installed"), logins)
        idle()
        assertEquals(listOf("installed", "first", "queued"), logins)
    }

    @Test
    fun lazyActionInitializesThenReachesTheAction() {
        OPPOYYSDK.isInstalled.set(false)
        val action = OPPOYYSDK.obtainAction(auth, app, demo)!!
        action.bindLogin("token-d", this)
        val dialog = ShadowDialog.getLatestDialog()
        // While installing, a dialog is shown and exactly one login has reached this callback.
        assertTrue(OPPOYYSDK.isInstalling.get() && dialog.isShowing && logins.size == 1)
        assertNull(OPPOYYSDK.obtainAction(auth, app, demo))
        action.bindLogin("token-d", this)
        idle()
        // After the install runs, the dialog is gone and the second bind has added no further
        // login.
        assertFalse(dialog.isShowing || logins.size > 1)
    }

    @Test
    fun plainActionLookup() {
        // The plain lookup returns the plugin object itself, and an interface that no plugin lists
        // gives null.
        assertSame(MainPlugin, OPPOYYSDK.obtainAction(auth))
        assertNull(OPPOYYSDK.obtainAction(Runnable::class.java))
    }
}
