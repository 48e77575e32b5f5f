/*
 * Dynamic proxy handler that passes each call to intercept first. True swallows the call and
 * returns null, and false forwards it to whatever target supplies at call time.
 */
package com.yy.mobile.oppo

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class ApiInvocationHandler(
    private val target: () -> Any?,
    private val intercept: (Method, Array<out Any?>?) -> Boolean
) : InvocationHandler {
    /**
     * Java passes null args for methods without parameters, and they become an empty array here.
     */
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? =
        if (intercept(method, args)) null else method.invoke(target(), *(args ?: emptyArray()))
}
