/*
 * Builds the navigation actions that leave the plan settings screen. The only action carrying data
 * goes to the renew screen and packs a required planId string into a Bundle through its own
 * NavDirections class; the other methods forward to NavMainDirections. That class stores its
 * arguments in a raw HashMap keyed by argument name, and getArguments, equals, hashCode and
 * toString all read from that map. The "planId" key must match the key RenewFragmentArgs reads on
 * the receiving side, or the renew screen throws when it parses its arguments.
 */
package com.valsavik.flypx.presentation.ui.settings.renew;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.valsavik.flypx.NavMainDirections;
import com.valsavik.flypx.R;

import java.util.HashMap;

public class PlanSettingsFragmentDirections {
  private PlanSettingsFragmentDirections() {
  }

  /**
   * Returns a mutable action, so setPlanId can replace the id before the action is handed to the
   * NavController.
   */
  @NonNull
  public static ActionPlanSettingsFragmentToRenewFragment actionPlanSettingsFragmentToRenewFragment(
      @NonNull String planId) {
    return new ActionPlanSettingsFragmentToRenewFragment(planId);
  }

  /**
   * Forwards unchanged to NavMainDirections, as do the other global actions in this class.
   */
  @NonNull
  public static NavMainDirections.ActionGlobalAddContactFragment actionGlobalAddContactFragment(
      @NonNull String contactId, @NonNull String phoneNumber) {
    return NavMainDirections.actionGlobalAddContactFragment(contactId, phoneNumber);
  }

  @NonNull
  public static NavMainDirections.ActionGlobalViewContactFragment actionGlobalViewContactFragment(
      @NonNull String contactId, @NonNull String name, boolean isBlock) {
    return NavMainDirections.actionGlobalViewContactFragment(contactId, name, isBlock);
  }

  @NonNull
  public static NavMainDirections.ActionGlobalMessagingFragment actionGlobalMessagingFragment(
      @NonNull String contactId, @NonNull String mobileNumber) {
    return NavMainDirections.actionGlobalMessagingFragment(contactId, mobileNumber);
  }

  @NonNull
  public static NavMainDirections.ActionGlobalOperatorPickFragment actionGlobalOperatorPickFragment(
      @NonNull String phone, @NonNull String contactName, @NonNull String contactId) {
    return NavMainDirections.actionGlobalOperatorPickFragment(phone, contactName, contactId);
  }

  @NonNull
  public static NavDirections actionGlobalContactsFragment() {
    return NavMainDirections.actionGlobalContactsFragment();
  }

  @NonNull
  public static NavDirections actionGlobalSettingsFragment() {
    return NavMainDirections.actionGlobalSettingsFragment();
  }

  @NonNull
  public static NavDirections actionGlobalDialpadFragment() {
    return NavMainDirections.actionGlobalDialpadFragment();
  }

  @NonNull
  public static NavDirections actionGlobalPaymentSettingsFragment() {
    return NavMainDirections.actionGlobalPaymentSettingsFragment();
  }

  @NonNull
  public static NavDirections actionGlobalPlanSettingsFragment() {
    return NavMainDirections.actionGlobalPlanSettingsFragment();
  }

  /**
   * Pairs the renew action id with its planId argument; because the constructor stores the key,
   * getArguments emits "planId" even when the stored value is null.
   */
  public static class ActionPlanSettingsFragmentToRenewFragment implements NavDirections {
    /**
     * Raw map, so each read casts back to String, which is why the methods suppress unchecked
     * warnings.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPlanSettingsFragmentToRenewFragment(@NonNull String planId) {
      this.arguments.put("planId", planId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPlanSettingsFragmentToRenewFragment setPlanId(@NonNull String planId) {
      // Overwrites the earlier value and returns this for chaining, e.g.
      // actionPlanSettingsFragmentToRenewFragment("a").setPlanId("b") ends with planId "b".
      this.arguments.put("planId", planId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changes made to a returned bundle do not affect the
      // action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("planId")) {
        String planId = (String) arguments.get("planId");
        __result.putString("planId", planId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_planSettingsFragment_to_renewFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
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
      ActionPlanSettingsFragmentToRenewFragment that = (ActionPlanSettingsFragmentToRenewFragment) object;
      // Key presence is compared first, so an action whose map holds planId as null differs from
      // one with no planId key.
      if (arguments.containsKey("planId") != that.arguments.containsKey("planId")) {
        return false;
      }
      // Null-safe comparison: two null ids count as equal, a null and a non-null id do not.
      if (getPlanId() != null ? !getPlanId().equals(that.getPlanId()) : that.getPlanId() != null) {
        return false;
      }
      // Compared even though every instance of this class has the same action id.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Mixes planId and the action id with multiplier 31, so equal actions hash equally; with a
      // null planId the first step gives 31 * 1 + 0 = 31.
      result = 31 * result + (getPlanId() != null ? getPlanId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPlanSettingsFragmentToRenewFragment(actionId=" + getActionId() + "){"
          + "planId=" + getPlanId()
          + "}";
    }
  }
}
