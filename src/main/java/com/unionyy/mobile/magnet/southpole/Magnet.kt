/*
 * Holds one current login state for the whole process. It starts logged out under the anonymous
 * uid, and moveTo replaces it with no locking or notification.
 */
package com.unionyy.mobile.magnet.southpole

import com.unionyy.mobile.magnet.core.state.LogoutState
import com.unionyy.mobile.magnet.core.state.MagnetState
import com.yy.mobile.signin.SignInServer

object Magnet {
    /**
     * Read once, from the same counter that SignInServer uses for new account uids.
     */
    val anonymousUid = SignInServer.anonymousUid()

    private var state: MagnetState = LogoutState(anonymousUid)

    fun getCurrentState() = state

    fun moveTo(next: MagnetState) {
        state = next
    }
}
