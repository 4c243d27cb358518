/*
 * Shows the layout confirming a successful plan renewal; it needs no view setup, and pressing Next
 * does nothing here.
 */
package com.valsavik.flypx.presentation.ui.settings.renew

import android.view.View
import com.valsavik.flypx.R
import com.valsavik.flypx.presentation.ui.BaseProgressFragment

class RenewPlanSuccessFragment : BaseProgressFragment() {
    override fun getViewId(): Int {
        return R.layout.fragment_renew_plan_success
    }

    override fun afterView(view: View) {
    }

    override fun onNextPressed() {
    }
}
