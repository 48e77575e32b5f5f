// Stand-in for ImmersionBar (its served build needs AndroidX): makes the status bar see-through.
package com.gyf.immersionbar

import android.app.Activity
import android.graphics.Color

class ImmersionBar(private val activity: Activity) {
    fun init() {
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    companion object {
        fun with(activity: Activity) = ImmersionBar(activity)
    }
}
