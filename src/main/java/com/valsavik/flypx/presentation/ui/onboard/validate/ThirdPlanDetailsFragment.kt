/*
 * A screen that only inflates its layout, with a payment-success view model resolved lazily from
 * Koin on first use.
 */
package com.valsavik.flypx.presentation.ui.onboard.validate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valsavik.flypx.R
import com.valsavik.flypx.presentation.base.BaseFragment
import com.valsavik.flypx.presentation.ui.onboard.plan.success.SuccessPaymentViewModel
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ThirdPlanDetailsFragment : BaseFragment (){


    val viewModel: SuccessPaymentViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel() }

    private var strCountryCode = ""
    private var myCountryCode = ""
    private var countryPlan = ""
    private var isUserSameCountry = false



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_third_plan_details, container, false)
    }


}
