/*
 * Navigation API that opens a url; Navigation implements it and UnionYYSdk.init registers it.
 */
package com.yy.mobile.ylink.bridge.coreapi

import android.content.Context

interface NavigationUtilApi {
    fun toJSSupportedWebView(context: Context, url: String)
}
