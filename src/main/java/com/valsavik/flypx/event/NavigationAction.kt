package com.valsavik.flypx.event

import android.os.Bundle

sealed class NavigationAction {

    /** Go back one screen. */
    object Back : NavigationAction()

    /** Navigate with an action or destination id. */
    class To(destination: Int, args: Bundle?) : NavigationAction() {
        val action = destination
        val arguments = args
    }

    /** Leave the current screen, then navigate with an action or destination id. */
    class BackTo(val action: Int, val arguments: Bundle?) : NavigationAction()

    /** Dial a bridge number for a contact. */
    class Call(bridgeNumber: String, contactName: String) : NavigationAction() {
        val phoneNumber = bridgeNumber
        val name = contactName
    }
}
