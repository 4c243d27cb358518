/*
 * Shows the splash layout and, 200 ms after the view is created, picks the next screen from stored
 * user and plan state. The active user is read on the IO dispatcher; with none, countries are
 * fetched before phone setup opens. With a user, active plans choose between the main activity and
 * plan picking. Fullscreen is cleared only on paths that stay in this activity.
 */
package com.valsavik.flypx.presentation.ui.onboard.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.navigation.fragment.NavHostFragment
import com.valsavik.flypx.R
import com.valsavik.flypx.presentation.base.BaseFragment
import com.valsavik.flypx.presentation.ui.dialog.showErrorDialog
import com.valsavik.flypx.presentation.ui.onboard.setup.SetupViewModel
import com.valsavik.flypx.repository.PlanRepository
import com.valsavik.flypx.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashFragment : BaseFragment() {

    val viewModel: SetupViewModel by viewModel()
    val userRepository: UserRepository by inject()
    val planRepository: PlanRepository by inject()

    override fun onResume() {
        super.onResume()
        // Added on every resume, so returning here hides system bars again until a navigation path
        // clears the flag.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_splash, container, false).also { view ->
            view.postDelayed({
                launch {
                    val user = withContext(Dispatchers.IO) {
                        userRepository.activeUser()
                    }
                    val controller = NavHostFragment.findNavController(this@SplashFragment)
                    if (user == null) {
                        // No signed-in user: load countries and start phone setup
                        launch {
                            try {
                                // Navigation runs only if this returns normally; an exception
                                // skips both navigation and clearing fullscreen.
                                viewModel.fetchCountries()

                                controller.navigate(R.id.action_splashFragment_to_phoneSetupFragment)
                                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                            } catch (error: Exception) {
                                view.context?.let {
                                    // The dialog's callback finishes the activity, so a failed
                                    // country fetch ends the flow instead of staying on the
                                    // splash.
                                    it.showErrorDialog(error) {
                                        activity?.finish()
                                    }
                                }
                            }
                        }
                    } else {
                        if (planRepository.haveActivePlans()) {
                            controller.navigate(R.id.action_splashFragment_to_mainActivity)
                            // Finishing this activity keeps Back from returning to the splash, and
                            // fullscreen is not cleared on this path.
                            activity?.finish()
                        } else {
                            controller.navigate(R.id.action_splashFragment_to_planPickFragment)
                            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        }
                    }
                }
            }, 200)
        }
    }
}
