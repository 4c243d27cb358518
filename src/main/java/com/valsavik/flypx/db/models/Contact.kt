/*
 * Holds a contact's id, name and flags; numbers sits outside the constructor, so equality and Room
 * columns ignore it.
 */
package com.valsavik.flypx.db.models

import androidx.room.Ignore

data class Contact @JvmOverloads constructor(

    var id: String = "",
    var name: String,
    val blocked: Boolean = false,
    val visible: Boolean = true,
    @Ignore val isFlypContact: Boolean = false,
    @Ignore val defaultContact: Boolean = false
) {

    @Ignore
    var numbers = listOf<PhoneNumber>()

    fun nameAvatar(): String {
        return nameAvatar(name)
    }

    companion object {
        /**
         * Joins the first character of each space-separated word, so "Ann Lee" gives "AL"; empty
         * words from double spaces add nothing.
         */
        fun nameAvatar(name: String): String =
            name.split(" ").map { it.take(1) }.joinToString("")
    }
}
