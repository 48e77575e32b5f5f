/*
 * Makes an EditText keep its text across launches by storing it in shared preferences under the
 * view's id.
 */
package com.yy.mobile.oppo

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.autoSaveLastModifyRecord() {
    val records = context.getSharedPreferences("last_modify_record", Context.MODE_PRIVATE)
    // Views without an id all share the same key, because the id alone names the entry.
    val key = id.toString()
    records.getString(key, null)?.let(::setText)
    // The watcher is added after the restore, so restoring does not write the text back. Each
    // later edit is saved asynchronously through apply.
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            records.edit().putString(key, s.toString()).apply()
        }
    })
}
