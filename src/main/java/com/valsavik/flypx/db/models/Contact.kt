package com.valsavik.flypx.db.models

import androidx.room.Ignore

data class Contact(

    var id: String = "",
    var name: String,
    val blocked: Boolean = false,
    val visible: Boolean = true,


) {

    @Ignore
    var numbers = listOf<PhoneNumber>()

    fun nameAvatar(): String {
        return nameAvatar(name)
    }

    companion object {
        /**
         * First letter of each space-separated word: "Ann Lee" gives "AL"; empty pieces add
         * nothing.
         */
        fun nameAvatar(name: String): String =
            name.split(" ").map { it.take(1) }.joinToString("")
    }
}
