@file:JvmName("OperatorInfoFragmentKt")

package com.valsavik.flypx.presentation.ui.onboard

/**
 * The JvmName annotation sets the JVM class that holds these private argument keys.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
