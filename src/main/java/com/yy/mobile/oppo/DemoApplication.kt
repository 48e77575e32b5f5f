/*
 * Starts the SDK setup through OPPOYYSDK.initYYSdk as soon as the application is created.
 */
package com.yy.mobile.oppo

import android.app.Application

class DemoApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        OPPOYYSDK.initYYSdk(this)
    }
}
