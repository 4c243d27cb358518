/*
 * Provides a single factory for navigating from the plan details screen to the main activity; it
 * returns directions that carry an action id and no arguments.
 */
package com.valsavik.flypx.presentation.ui.onboard.validate;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.valsavik.flypx.R;

public class PlanDetailsFragmentDirections {
  private PlanDetailsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPlanDetailsFragmentToMainActivity() {
    return new ActionOnlyNavDirections(R.id.action_planDetailsFragment_to_mainActivity);
  }
}
