/*
 * Alias that lets code use this package's Toast name for the platform Toast.
 */
package com.yy.mobile.ui.widget.toast

typealias Toast = android.widget.Toast
