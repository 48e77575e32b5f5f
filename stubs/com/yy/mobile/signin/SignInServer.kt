// Stand-in for the YY sign-in server (not rebuilt): hands out uids, openIds and tickets in memory.
package com.yy.mobile.signin

import java.util.UUID

object SignInServer {
    class Reply(val uid: Long, val openId: String, val ticket: String, val isNew: Boolean)

    private var lastUid = 0L
    private val accounts = HashMap<String, Reply>()

    fun anonymousUid() = ++lastUid

    fun signIn(name: String, secret: String): Reply {
        require(name.isNotEmpty() && secret.isNotEmpty()) { "凭据为空" }
        val known = accounts[name]
        return Reply(known?.uid ?: ++lastUid, known?.openId ?: "${UUID.randomUUID()}", "${UUID.randomUUID()}", known == null)
            .also { accounts[name] = it }
    }
}
