/*
 * Supplies the navigation actions that can be taken from the top-up history screen, each as a
 * NavDirections value a NavController can follow. The contact action carries no arguments. The
 * details action holds a required top-up id and an optional success flag in a map, which becomes a
 * Bundle when navigation asks for its arguments. The other factories hand back the shared global
 * actions from NavMainDirections, so callers can reach them through this class. Only static
 * members are exposed, and the private constructor keeps the class from being instantiated.
 */
package com.valsavik.flypx.presentation.ui.topup.history;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.valsavik.flypx.NavMainDirections;
import com.valsavik.flypx.R;

import java.util.HashMap;

public class TopupHistoryFragmentDirections {
  private TopupHistoryFragmentDirections() {
  }

  /**
   * With no arguments to carry, an ActionOnlyNavDirections holding just the action id is enough.
   */
  public static NavDirections actionActionTopupToContactFragment() {
    return new ActionOnlyNavDirections(R.id.action_action_topup_to_contactFragment);
  }

  /**
   * A null topupId throws IllegalArgumentException from the constructor. showSuccess is left unset
   * here and can be chained on afterwards with setShowSuccess.
   */
  public static ActionActionTopupToTopupDetailsFragment actionActionTopupToTopupDetailsFragment(
      String topupId) {
    return new ActionActionTopupToTopupDetailsFragment(topupId);
  }

  /**
   * Passes the call straight through to NavMainDirections, so the argument checks and the result
   * are exactly those of the global action.
   */
  public static NavMainDirections.ActionGlobalAddContactFragment actionGlobalAddContactFragment(
      String contactId, String phoneNumber) {
    return NavMainDirections.actionGlobalAddContactFragment(contactId, phoneNumber);
  }

  public static NavMainDirections.ActionGlobalViewContactFragment actionGlobalViewContactFragment(
      String contactId, String name, boolean isBlock) {
    return NavMainDirections.actionGlobalViewContactFragment(contactId, name, isBlock);
  }

  public static NavMainDirections.ActionGlobalMessagingFragment actionGlobalMessagingFragment(
      String contactId, String mobileNumber) {
    return NavMainDirections.actionGlobalMessagingFragment(contactId, mobileNumber);
  }

  public static NavMainDirections.ActionGlobalOperatorPickFragment actionGlobalOperatorPickFragment(
      String phone, String contactName, String contactId) {
    return NavMainDirections.actionGlobalOperatorPickFragment(phone, contactName, contactId);
  }

  /**
   * The global actions without arguments are delegated in the same way.
   */
  public static NavDirections actionGlobalContactsFragment() {
    return NavMainDirections.actionGlobalContactsFragment();
  }

  public static NavDirections actionGlobalSettingsFragment() {
    return NavMainDirections.actionGlobalSettingsFragment();
  }

  public static NavDirections actionGlobalDialpadFragment() {
    return NavMainDirections.actionGlobalDialpadFragment();
  }

  public static NavDirections actionGlobalPaymentSettingsFragment() {
    return NavMainDirections.actionGlobalPaymentSettingsFragment();
  }

  public static NavDirections actionGlobalPlanSettingsFragment() {
    return NavMainDirections.actionGlobalPlanSettingsFragment();
  }

  /**
   * Mutable action object: each setter changes the shared map and returns this, so calls can be
   * chained before the object is passed to navigate.
   */
  public static class ActionActionTopupToTopupDetailsFragment implements NavDirections {
    /**
     * Raw map keyed by the same names the Bundle uses. A key exists only once it has been set, and
     * topupId is put in by the constructor.
     */
    private final HashMap arguments = new HashMap();

    private ActionActionTopupToTopupDetailsFragment(String topupId) {
      // Rejecting null here means getArguments never writes a null topupId into the Bundle.
      if (topupId == null) {
        throw new IllegalArgumentException("Argument \"topupId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("topupId", topupId);
    }

    @NonNull
    public ActionActionTopupToTopupDetailsFragment setShowSuccess(boolean showSuccess) {
      // The flag is stored autoboxed. Its presence in the map is what separates an explicit value
      // from the default.
      this.arguments.put("showSuccess", showSuccess);
      return this;
    }

    @NonNull
    public ActionActionTopupToTopupDetailsFragment setTopupId(@NonNull String topupId) {
      if (topupId == null) {
        throw new IllegalArgumentException("Argument \"topupId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("topupId", topupId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changing it does not affect this object's map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("showSuccess")) {
        boolean showSuccess = (boolean) arguments.get("showSuccess");
        __result.putBoolean("showSuccess", showSuccess);
      } else {
        __result.putBoolean("showSuccess", false);
      }
      // The constructor stores topupId, so this key is always present and the string is always
      // written.
      if (arguments.containsKey("topupId")) {
        String topupId = (String) arguments.get("topupId");
        __result.putString("topupId", topupId);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowSuccess() {
      return (boolean) arguments.get("showSuccess");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTopupId() {
      return (String) arguments.get("topupId");
    }

    @Override
    public int getActionId() {
      // Resource id that the NavController looks up in the navigation graph to find the
      // destination.
      return R.id.action_action_topup_to_topupDetailsFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionActionTopupToTopupDetailsFragment that = (ActionActionTopupToTopupDetailsFragment) object;
      // Key presence is compared before values. An action whose flag was explicitly set to false
      // is therefore not equal to one that never set it, even though both produce the same Bundle.
      if (arguments.containsKey("showSuccess") != that.arguments.containsKey("showSuccess")) {
        return false;
      }
      if (getShowSuccess() != that.getShowSuccess()) {
        return false;
      }
      if (arguments.containsKey("topupId") != that.arguments.containsKey("topupId")) {
        return false;
      }
      if (getTopupId() != null ? !getTopupId().equals(that.getTopupId()) : that.getTopupId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int __result = 1;
      // Hash folds in three parts with a multiplier of 31. With showSuccess true the first step
      // gives 31*1+1 = 32. That value is multiplied by 31 and the id's hash is added, then the
      // result is multiplied by 31 again and the action id is added, with int overflow wrapping.
      __result = 31 * __result + (getShowSuccess() ? 1 : 0);
      __result = 31 * __result + (getTopupId() != null ? getTopupId().hashCode() : 0);
      __result = 31 * __result + getActionId();
      return __result;
    }

    @Override
    public String toString() {
      // Output includes the action id and both arguments, which makes it easy to read in logs.
      return "ActionActionTopupToTopupDetailsFragment(actionId=" + getActionId() + "){"
          + "showSuccess=" + getShowSuccess()
          + ", topupId=" + getTopupId()
          + "}";
    }
  }
}
