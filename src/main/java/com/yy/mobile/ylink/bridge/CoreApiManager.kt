/*
 * Registry of API objects keyed by class. register replaces any earlier entry, and getApi returns
 * null when nothing is registered.
 */
package com.yy.mobile.ylink.bridge

object CoreApiManager {
    private val apis = HashMap<Class<*>, Any>()

    fun getInstance() = this

    fun <T : Any> register(cls: Class<T>, api: T) {
        apis[cls] = api
    }

    fun <T> getApi(cls: Class<T>): T? = cls.cast(apis[cls])
}
