/*
 * Acts as the SDK singleton that hands out action interfaces and runs a single shared
 * initialization. obtainAction with an Application wraps the action class in a dynamic proxy. The
 * proxy's handler gets two lambdas: one fetches the action through the one-argument obtainAction,
 * and the other starts initialization behind a loading dialog. initYYSdkSuc uses the isInstalling
 * and isInstalled flags. A call made during an install queues its listener and returns false;
 * otherwise the listener runs when initialization ends, or at once if it is already done.
 */
package com.yy.mobile.oppo

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.util.Log

import com.yy.android.small.pluginbase.IPluginEntryPoint
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.unionsdk.FinishListener
import com.yy.mobile.unionsdk.UnionYYSdk
import com.yy.mobile.util.DontProguardClass
import com.yy.mobile.util.DontProguardMethod
import com.yy.mobile.util.log.MLog

import java.lang.reflect.Proxy

@DontProguardClass
object OPPOYYSDK : UnionYYSdk() {

    private const val TAG = "OPPOYYSDK"
    fun <Action> obtainAction(actionCls: Class<Action>, application: Application, context: Context): Action? {
        // While an install is running, null is returned instead of a proxy, so callers that use ?.
        // skip the action.
        if (isInstalling.get()) {
            Log.e(TAG, "sdk is isInstalling")
            return null
        }

        return ApiInvocationHandler({ obtainAction(actionCls) }, { _, _ ->
            // Shows a loading dialog while the SDK initializes
            showSDKLoadingDialog(context).let {dialog->
                initYYSdkSuc(application, object : FinishListener {
                    override fun onFinish() {
                        // dialog is null when the context was not a live Activity, so nothing is
                        // dismissed then.
                        dialog?.dismiss()
                        MLog.info(TAG, "dialog dismiss")
                    }
                }).let { ret ->
                    if (ret) {
                        // Login state is synchronized only when initYYSdkSuc returned true, which
                        // means initialization was started or had already finished.
                        LoginUtil.synchronizeUnionLoginState()
                    }
                    // The lambda returns the inverse: false when ret is true, and true when the
                    // listener was queued behind a running install.
                    !ret
                }
            }
        }).let { handler ->
            Proxy.newProxyInstance(
                handler.javaClass.classLoader,
                arrayOf<Class<*>>(actionCls),
                handler
            )
        } as Action
    }
    fun showSDKLoadingDialog(context: Context): Dialog? {
        // The dialog is shown only for an Activity that is not finishing, and it is non-cancelable
        // so it stays until onFinish dismisses it.
        return if (context is Activity && !context.isFinishing) {
            ProgressDialog(context).also {
                it.setCancelable(false)
                it.show()
                MLog.info(TAG, "dialog showing")
            }
        } else {
            null
        }

    }


    @JvmStatic
    @JvmOverloads
    @DontProguardMethod
    fun initYYSdk(application: Application, finishListener: FinishListener?=null) {
        // Wraps the optional listener so completion is logged, and drops initYYSdkSuc's Boolean
        // result.
        initYYSdkSuc(application, object : FinishListener {
            override fun onFinish() {
                MLog.info(TAG, "initYYSdk, onFinish")
                finishListener?.onFinish()
            }
        })
    }
    override fun initYYSdkSuc(application: Application, finishListener: FinishListener): Boolean {
        MLog.info(TAG, "initYYSdk")
        if (isInstalling.get()) {
            addFinishListener(finishListener)
            return false
        }
        return if (!isInstalled.get()) {
            MLog.info(TAG, "not isInstalled")
            // isDebug is always true here; the listener fires from initAsync's completion
            // callback.
            init(application, isDebug = true)
            initAsync { finishListener.onFinish() }
            true
        } else {
            finishListener.onFinish()
            true
        }
    }

    override fun dealWithSvcState(pluginMap: Map<String, Pair<Set<String>, IPluginEntryPoint>>) {
        // Only the plugin names, which are the map keys, go to finish; the sets and entry points
        // are not used.
        finish(pluginMap.keys.toList())
    }

}
