package com.valsavik.flypx.presentation.base

import com.valsavik.flypx.presentation.ui.onboard.OnboardViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Onboarding screen that shares the host activity's OnboardViewModel.
 */
abstract class BaseOnBoardFragment : BaseViewFragment() {

    val onBoardViewModel: OnboardViewModel by sharedViewModel()
}
