/*
 * Offers static factories for the navigation actions leaving the operator details screen. Three of
 * them return ActionOnlyNavDirections carrying only an action id. The success payment action
 * returns a nested NavDirections that also carries a required planId string in its argument
 * bundle. A caller creates the directions, may replace planId with setPlanId, and passes the
 * result to a NavController's navigate.
 */
package com.valsavik.flypx.presentation.ui.onboard.validate;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.valsavik.flypx.R;

import java.util.HashMap;

public class OperatorDetailsFragmentDirections {
  private OperatorDetailsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionOperatorDetailsFragmentToPlanDetailsFragment() {
    return new ActionOnlyNavDirections(R.id.action_operatorDetailsFragment_to_planDetailsFragment);
  }

  @NonNull
  public static NavDirections actionOperatorDetailsFragmentToPlanPickFragment() {
    return new ActionOnlyNavDirections(R.id.action_operatorDetailsFragment_to_planPickFragment);
  }

  @NonNull
  public static NavDirections actionOperatorDetailsFragmentToMainActivity() {
    return new ActionOnlyNavDirections(R.id.action_operatorDetailsFragment_to_mainActivity);
  }

  @NonNull
  public static ActionOperatorDetailsFragmentToSuccessPaymentFragment actionOperatorDetailsFragmentToSuccessPaymentFragment(
      @NonNull String planId) {
    return new ActionOperatorDetailsFragmentToSuccessPaymentFragment(planId);
  }

  /**
   * Stores planId in a map and exposes it through getArguments, so the destination receives it
   * under the key planId.
   */
  public static class ActionOperatorDetailsFragmentToSuccessPaymentFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionOperatorDetailsFragmentToSuccessPaymentFragment(@NonNull String planId) {
      if (planId == null) {
        throw new IllegalArgumentException("Argument \"planId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("planId", planId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionOperatorDetailsFragmentToSuccessPaymentFragment setPlanId(@NonNull String planId) {
      if (planId == null) {
        throw new IllegalArgumentException("Argument \"planId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("planId", planId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a fresh Bundle on each call; the guard only skips when planId is absent, which the
      // constructor prevents.
      Bundle __result = new Bundle();
      if (arguments.containsKey("planId")) {
        String planId = (String) arguments.get("planId");
        __result.putString("planId", planId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_operatorDetailsFragment_to_successPaymentFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPlanId() {
      return (String) arguments.get("planId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionOperatorDetailsFragmentToSuccessPaymentFragment that = (ActionOperatorDetailsFragmentToSuccessPaymentFragment) object;
      if (this.arguments.containsKey("planId") != that.arguments.containsKey("planId")) {
        return false;
      }
      if (getPlanId() != null ? !getPlanId().equals(that.getPlanId()) : that.getPlanId() != null) {
        return false;
      }
      // Every instance of this class returns the same action id, so in practice planId alone
      // decides equality.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines the planId hash and the action id, multiplying by 31 before each addition, which
      // matches the values equals compares.
      int result = 1;
      result = 31 * result + (getPlanId() != null ? getPlanId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOperatorDetailsFragmentToSuccessPaymentFragment(actionId=" + getActionId() + "){"
          + "planId=" + getPlanId()
          + "}";
    }
  }
}
