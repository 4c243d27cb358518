/*
 * Holds a contact's name, its one number and whether the user has checked it.
 */
package com.valsavik.flypx.presentation.ui.main.home.contacts

class ContactDTO {
    var name: String = ""
    var number: String = ""
    var isSelected: Boolean = false
}
