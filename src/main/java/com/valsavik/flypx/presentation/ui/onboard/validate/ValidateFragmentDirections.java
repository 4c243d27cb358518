/*
 * Supplies the two navigation actions that leave the validate screen, toward plan picking or the
 * main activity; neither carries arguments.
 */
package com.valsavik.flypx.presentation.ui.onboard.validate;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.valsavik.flypx.R;

public class ValidateFragmentDirections {
    private ValidateFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionValidateFragmentToPlanPickFragment() {
        // ActionOnlyNavDirections wraps only the action resource id, so no argument bundle is
        // attached.
        return new ActionOnlyNavDirections(R.id.action_validateFragment_to_planPickFragment);
    }

    @NonNull
    public static NavDirections actionValidateFragmentToMainActivity() {
        return new ActionOnlyNavDirections(R.id.action_validateFragment_to_mainActivity);
    }
}
