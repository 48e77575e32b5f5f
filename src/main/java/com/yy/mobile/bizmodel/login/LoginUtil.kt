/*
 * Caches the logged-in uid by copying it out of Magnet's current state.
 */
package com.yy.mobile.bizmodel.login

import com.unionyy.mobile.magnet.core.state.CrossProcessLoginState
import com.unionyy.mobile.magnet.core.state.LoginState
import com.unionyy.mobile.magnet.southpole.Magnet

object LoginUtil {
    /**
     * isLogined reflects Magnet only as of the last synchronizeUnionLoginState call, so callers
     * run that call right after Magnet.moveTo. A value of 0 means logged out.
     */
    private var loginUid = 0L

    fun isLogined() = loginUid != 0L

    fun synchronizeUnionLoginState() {
        loginUid = when (val state = Magnet.getCurrentState()) {
            is LoginState -> state.currentUid
            is CrossProcessLoginState -> state.currentUid
            else -> 0L
        }
    }
}
