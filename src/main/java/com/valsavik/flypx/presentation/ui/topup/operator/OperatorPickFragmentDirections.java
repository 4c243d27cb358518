/*
 * Supplies the navigation actions that can be taken from the operator pick screen. The one local
 * action carries the chosen operator id, together with the phone and contact id, to the top-up
 * plan destination. It keeps the three strings in a map and exports them as a Bundle when the
 * NavController asks for its arguments. The other static factories return the global actions from
 * NavMainDirections unchanged. A private constructor leaves only the static factories usable.
 */
package com.valsavik.flypx.presentation.ui.topup.operator;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.valsavik.flypx.NavMainDirections;
import com.valsavik.flypx.R;

import java.util.HashMap;

public class OperatorPickFragmentDirections {
  private OperatorPickFragmentDirections() {
  }

  /**
   * All three values are required. A null value throws IllegalArgumentException, checked in the
   * order operatorId, phone, contactId.
   */
  public static ActionOperatorPickFragmentToTopupPlan actionOperatorPickFragmentToTopupPlan(
      String operatorId, String phone, String contactId) {
    return new ActionOperatorPickFragmentToTopupPlan(operatorId, phone, contactId);
  }

  /**
   * Passes the call straight through, so the result and its checks are those of the
   * NavMainDirections global action.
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
   * Action that carries three required strings. Each setter replaces one value and returns this,
   * so changes can be chained before navigating.
   */
  public static class ActionOperatorPickFragmentToTopupPlan implements NavDirections {
    /**
     * Raw map keyed by the Bundle names. All three keys are stored at construction, and the
     * setters only replace them.
     */
    private final HashMap arguments = new HashMap();

    private ActionOperatorPickFragmentToTopupPlan(String operatorId, String phone,
        String contactId) {
      // Each value is checked just before it is stored. If phone is null, for instance, the
      // constructor throws after operatorId has already been stored, but the partly filled object
      // is never returned.
      if (operatorId == null) {
        throw new IllegalArgumentException("Argument \"operatorId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("operatorId", operatorId);
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phone", phone);
      if (contactId == null) {
        throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactId", contactId);
    }

    @NonNull
    public ActionOperatorPickFragmentToTopupPlan setOperatorId(@NonNull String operatorId) {
      // Setters reject null so that the @NonNull getters and the Bundle never see a null value.
      if (operatorId == null) {
        throw new IllegalArgumentException("Argument \"operatorId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("operatorId", operatorId);
      return this;
    }

    @NonNull
    public ActionOperatorPickFragmentToTopupPlan setPhone(@NonNull String phone) {
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phone", phone);
      return this;
    }

    @NonNull
    public ActionOperatorPickFragmentToTopupPlan setContactId(@NonNull String contactId) {
      if (contactId == null) {
        throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactId", contactId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call. Because every key is present, all three strings are
      // always written.
      Bundle __result = new Bundle();
      if (arguments.containsKey("operatorId")) {
        String operatorId = (String) arguments.get("operatorId");
        __result.putString("operatorId", operatorId);
      }
      if (arguments.containsKey("phone")) {
        String phone = (String) arguments.get("phone");
        __result.putString("phone", phone);
      }
      if (arguments.containsKey("contactId")) {
        String contactId = (String) arguments.get("contactId");
        __result.putString("contactId", contactId);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOperatorId() {
      // Cast from the raw map. The value is non-null because construction and every setter reject
      // null.
      return (String) arguments.get("operatorId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPhone() {
      return (String) arguments.get("phone");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getContactId() {
      return (String) arguments.get("contactId");
    }

    @Override
    public int getActionId() {
      // Resource id of the action in the navigation graph. It is also compared in equals and mixed
      // into hashCode.
      return R.id.action_operatorPickFragment_to_topupPlan;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionOperatorPickFragmentToTopupPlan that = (ActionOperatorPickFragmentToTopupPlan) object;
      // Presence and value are compared for each key in turn, and the action id is compared last.
      if (arguments.containsKey("operatorId") != that.arguments.containsKey("operatorId")) {
        return false;
      }
      if (getOperatorId() != null ? !getOperatorId().equals(that.getOperatorId()) : that.getOperatorId() != null) {
        return false;
      }
      if (arguments.containsKey("phone") != that.arguments.containsKey("phone")) {
        return false;
      }
      if (getPhone() != null ? !getPhone().equals(that.getPhone()) : that.getPhone() != null) {
        return false;
      }
      if (arguments.containsKey("contactId") != that.arguments.containsKey("contactId")) {
        return false;
      }
      if (getContactId() != null ? !getContactId().equals(that.getContactId()) : that.getContactId() != null) {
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
      // With string hashes a, b, c and action id d, the result is (((31 + a)*31 + b)*31 + c)*31 +
      // d, with int overflow wrapping.
      __result = 31 * __result + (getOperatorId() != null ? getOperatorId().hashCode() : 0);
      __result = 31 * __result + (getPhone() != null ? getPhone().hashCode() : 0);
      __result = 31 * __result + (getContactId() != null ? getContactId().hashCode() : 0);
      __result = 31 * __result + getActionId();
      return __result;
    }

    @Override
    public String toString() {
      // Output includes the action id and all three arguments, which makes it useful for logging.
      return "ActionOperatorPickFragmentToTopupPlan(actionId=" + getActionId() + "){"
          + "operatorId=" + getOperatorId()
          + ", phone=" + getPhone()
          + ", contactId=" + getContactId()
          + "}";
    }
  }
}
