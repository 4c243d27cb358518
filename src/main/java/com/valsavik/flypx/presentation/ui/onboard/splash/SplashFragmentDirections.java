/*
 * Supplies static factories for the three navigation actions that leave the splash screen. Each
 * factory returns an ActionOnlyNavDirections, which carries an action id and an empty argument
 * bundle, for passing to a NavController's navigate call.
 */
package com.valsavik.flypx.presentation.ui.onboard.splash;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.valsavik.flypx.R;

public class SplashFragmentDirections {
  private SplashFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSplashFragmentToPhoneSetupFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_phoneSetupFragment);
  }

  @NonNull
  public static NavDirections actionSplashFragmentToPlanPickFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_planPickFragment);
  }

  @NonNull
  public static NavDirections actionSplashFragmentToMainActivity() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_mainActivity);
  }
}
