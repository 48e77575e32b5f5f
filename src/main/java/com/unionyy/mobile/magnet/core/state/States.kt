/*
 * Sealed login states that Magnet holds; LoginUtil counts LoginState and CrossProcessLoginState as
 * logged in and every other state as logged out.
 */
package com.unionyy.mobile.magnet.core.state

class ThirdPartyInfo(val openId: String)

sealed class MagnetState

class LoginState(val currentUid: Long, val thirdPartyInfo: ThirdPartyInfo?) : MagnetState()

class InterruptState(val anonymousUid: Long, val error: Throwable?) : MagnetState()

class LogoutState(val anonymousUid: Long) : MagnetState()

class CrossProcessLoginState(val currentUid: Long) : MagnetState()
