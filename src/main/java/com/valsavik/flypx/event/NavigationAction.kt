package com.valsavik.flypx.event

import android.os.Bundle

sealed class NavigationAction {

    /** Go back one screen. */
    object Back : NavigationAction()

    /** Navigate with an action or destination id. */
    class To(val action: Int, val arguments: Bundle?) : NavigationAction()

    /** Leave the current screen, then navigate with an action or destination id. */
    class BackTo(val action: Int, val arguments: Bundle?) : NavigationAction()

    /** Dial a bridge number for a contact. */
    class Call(val phoneNumber: String, val name: String) : NavigationAction()
}
