// Stand-in for permissionskt (not served): asks for those not granted, then runs the callback.
package com.sembozdemir.permissionskt

import android.app.Activity
import android.content.pm.PackageManager

fun Activity.askPermissions(vararg permissions: String, callback: () -> Unit) {
    val missing = permissions.filter { checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
    if (missing.isNotEmpty()) requestPermissions(missing.toTypedArray(), 0)
    callback()
}
