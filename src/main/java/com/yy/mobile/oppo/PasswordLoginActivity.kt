/*
 * Screen that signs in with the typed account and password. On success it records the login in
 * Magnet, resyncs LoginUtil and closes.
 */
package com.yy.mobile.oppo

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.unionyy.mobile.magnet.core.state.LoginState
import com.unionyy.mobile.magnet.southpole.Magnet
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.signin.SignInServer
import com.yy.mobile.ui.widget.toast.Toast

class PasswordLoginActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.oppo_activity_password_login)
    }

    /**
     * Takes a View so it can serve as a click handler; it reads both fields at the moment of the
     * click.
     */
    fun login(v: View) {
        val account = findViewById<EditText>(R.id.et_account).text.toString()
        val password = findViewById<EditText>(R.id.et_password).text.toString()
        // signIn throws when the account or password is empty. For example, an empty password
        // yields the toast 登录失败 followed by the check's message 凭据为空, and the screen stays open.
        runCatching { SignInServer.signIn(account, password) }.onSuccess {
            // Password logins carry no third-party info. The sync must follow the state change, or
            // isLogined would stay false.
            Magnet.moveTo(LoginState(it.uid, null))
            LoginUtil.synchronizeUnionLoginState()
            finish()
        }.onFailure { Toast.makeText(this, "登录失败 ${it.message}", 0).show() }
    }
}
