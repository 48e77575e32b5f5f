/*
 * Process-wide holder for the application context, set by UnionYYSdk.init; getInstance returns the
 * object itself.
 */
package com.yy.mobile.config

import android.content.Context

object BasicConfig {
    var appContext: Context? = null

    fun getInstance() = this
}
