/*
 * Action that a plugin implements to open the feedback page from a given context.
 */
package com.unionyy.mobile.meipai.api

import android.content.Context

interface MP2YYFeedbackAction {
    fun gotoFeedbackPage(context: Context)
}
