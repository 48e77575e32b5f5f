/*
 * Base class for the SDK. init stores the app context, registers Navigation and indexes the plugin
 * objects by interface name. initAsync marks the SDK as installing, queues the listener and posts
 * dealWithSvcState to the main thread for subclasses to implement. finish sets the flags and runs
 * each queued listener once.
 */
package com.yy.mobile.unionsdk

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.yy.android.small.pluginbase.IPluginEntryPoint
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi
import java.util.concurrent.atomic.AtomicBoolean

fun interface FinishListener {
    fun onFinish()
}

abstract class UnionYYSdk {
    val isInstalling = AtomicBoolean(false)
    val isInstalled = AtomicBoolean(false)
    private val finishListeners = mutableListOf<FinishListener>()
    private val actions = HashMap<String, Any>()

    fun addFinishListener(listener: FinishListener) = finishListeners.add(listener)

    fun init(application: Application, isDebug: Boolean) {
        BasicConfig.getInstance().appContext = application
        CoreApiManager.getInstance().register(NavigationUtilApi::class.java, Navigation)
        // If two plugins listed the same name, the later one would replace the earlier.
        plugins.values.forEach { (names, entry) -> names.forEach { actions[it] = entry } }
    }

    fun initAsync(onFinish: () -> Unit) {
        isInstalling.set(true)
        addFinishListener(onFinish)
        // Posting lets the caller return first; the work runs on a later main-looper pass.
        Handler(Looper.getMainLooper()).post { dealWithSvcState(plugins) }
    }

    fun finish(pluginNames: List<String>) {
        isInstalled.set(true)
        isInstalling.set(false)
        // Copying and then clearing runs each listener once, and lets a listener add another
        // without changing the list being iterated.
        finishListeners.toList().also { finishListeners.clear() }.forEach { it.onFinish() }
    }

    /**
     * Returns null until init has filled actions, and also when no plugin lists cls.
     */
    fun <T> obtainAction(cls: Class<T>): T? = cls.cast(actions[cls.name])

    abstract fun initYYSdkSuc(application: Application, finishListener: FinishListener): Boolean

    abstract fun dealWithSvcState(pluginMap: Map<String, Pair<Set<String>, IPluginEntryPoint>>)
}
