package com.valsavik.flypx.presentation.ui.main

/** EventBus message; a non-empty one makes the contacts screen import the device contacts. */
data class BusMessage(val message: String)
