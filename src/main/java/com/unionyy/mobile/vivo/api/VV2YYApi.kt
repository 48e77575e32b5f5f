/*
 * Actions for joining a channel by sid and ssid, and for logging in with a bound token, with the
 * result reported through AuthCallback.
 */
package com.unionyy.mobile.vivo.api

import android.content.Context
import com.yy.mobile.baseapi.AuthCallback

interface VV2YYChannelAction {
    fun instance(sid: Long, ssid: Long): Channel

    /**
     * A fun interface, so instance can return a lambda that opens the channel later.
     */
    fun interface Channel {
        fun joinChannel(context: Context)
    }
}

interface VV2YYAuthAction {
    fun bindLogin(token: String, callback: AuthCallback)
}
