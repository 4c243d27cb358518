/*
 * Empty ViewModel base; SoloViewModel extends it.
 */
package com.valsavik.flypx.presentation.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
