/*
 * Logging helper that passes info messages straight to Log.i with the given tag.
 */
package com.yy.mobile.util.log

import android.util.Log

object MLog {
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
