/*
 * Supplies the one navigation action out of the plan screen, carrying a chosen plan id along with
 * the phone, operator id and contact id. The static factory forwards to a private constructor that
 * null-checks each string in order and stores it in an untyped map. Setters replace entries in
 * place and return the same object for chaining. getArguments copies the map into a Bundle under
 * the same key names, and getActionId links the object to its navigation resource id. equals and
 * hashCode cover the four values together with the action id.
 */
package com.valsavik.flypx.presentation.ui.topup.plan;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.valsavik.flypx.R;

import java.util.HashMap;

/**
 * Directions from the top-up plan screen.
 */
public class PlanPickFragmentDirections {
  /**
   * Private, so the class serves only as a holder for the static factory.
   */
  private PlanPickFragmentDirections() {
  }

  /**
   * Parameter order is planId, phone, operatorId, contactId. This differs from
   * PlanPickFragmentArgs, which orders its values operatorId, phone, contactId, so passing that
   * screen's values by position needs care.
   */
  @NonNull
  public static ActionTopupPlanToPickCardFragment actionTopupPlanToPickCardFragment(
      @NonNull String planId, @NonNull String phone, @NonNull String operatorId, @NonNull String contactId) {
    return new ActionTopupPlanToPickCardFragment(planId, phone, operatorId, contactId);
  }

  /**
   * Action to the top-up card screen. All four strings are required and non-null.
   */
  public static class ActionTopupPlanToPickCardFragment implements NavDirections {
    /**
     * Every entry is a String, and the getters cast back without checking.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTopupPlanToPickCardFragment(@NonNull String planId, @NonNull String phone, @NonNull String operatorId, @NonNull String contactId) {
      // Each argument is checked just before it is stored. A null throws IllegalArgumentException,
      // and the factory then returns no object.
      if (planId == null) {
        throw new IllegalArgumentException("Argument \"planId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("planId", planId);
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phone", phone);
      if (operatorId == null) {
        throw new IllegalArgumentException("Argument \"operatorId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("operatorId", operatorId);
      if (contactId == null) {
        throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactId", contactId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTopupPlanToPickCardFragment setPlanId(@NonNull String planId) {
      // Mutates this instance and returns it. A caller that reuses the same action object sees the
      // changed value in later getArguments calls.
      if (planId == null) {
        throw new IllegalArgumentException("Argument \"planId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("planId", planId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTopupPlanToPickCardFragment setPhone(@NonNull String phone) {
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phone", phone);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTopupPlanToPickCardFragment setOperatorId(@NonNull String operatorId) {
      if (operatorId == null) {
        throw new IllegalArgumentException("Argument \"operatorId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("operatorId", operatorId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTopupPlanToPickCardFragment setContactId(@NonNull String contactId) {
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
      // Builds a fresh Bundle on each call, so changing the returned Bundle does not write back to
      // the map. The guards never skip a key, because the constructor stores all four.
      Bundle __result = new Bundle();
      if (arguments.containsKey("planId")) {
        String planId = (String) arguments.get("planId");
        __result.putString("planId", planId);
      }
      if (arguments.containsKey("phone")) {
        String phone = (String) arguments.get("phone");
        __result.putString("phone", phone);
      }
      if (arguments.containsKey("operatorId")) {
        String operatorId = (String) arguments.get("operatorId");
        __result.putString("operatorId", operatorId);
      }
      if (arguments.containsKey("contactId")) {
        String contactId = (String) arguments.get("contactId");
        __result.putString("contactId", contactId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The same constant for every instance. In equals and hashCode it never tells two objects of
      // this class apart; only the four values do.
      return R.id.action_topupPlan_to_pickCardFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPlanId() {
      // The non-null result holds because the constructor and every setter reject null for this
      // key.
      return (String) arguments.get("planId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPhone() {
      return (String) arguments.get("phone");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOperatorId() {
      return (String) arguments.get("operatorId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getContactId() {
      return (String) arguments.get("contactId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTopupPlanToPickCardFragment that = (ActionTopupPlanToPickCardFragment) object;
      // Compares key presence and then value for planId, phone, operatorId and contactId in that
      // order, and finally the action id.
      if (arguments.containsKey("planId") != that.arguments.containsKey("planId")) {
        return false;
      }
      if (getPlanId() != null ? !getPlanId().equals(that.getPlanId()) : that.getPlanId() != null) {
        return false;
      }
      if (arguments.containsKey("phone") != that.arguments.containsKey("phone")) {
        return false;
      }
      if (getPhone() != null ? !getPhone().equals(that.getPhone()) : that.getPhone() != null) {
        return false;
      }
      if (arguments.containsKey("operatorId") != that.arguments.containsKey("operatorId")) {
        return false;
      }
      if (getOperatorId() != null ? !getOperatorId().equals(that.getOperatorId()) : that.getOperatorId() != null) {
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
      int result = 1;
      // Folds the four values and then the action id with multiplier 31 from a start of 1,
      // matching the fields that equals checks.
      result = 31 * result + (getPlanId() != null ? getPlanId().hashCode() : 0);
      result = 31 * result + (getPhone() != null ? getPhone().hashCode() : 0);
      result = 31 * result + (getOperatorId() != null ? getOperatorId().hashCode() : 0);
      result = 31 * result + (getContactId() != null ? getContactId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Puts the action id before the braces and the four values inside them, in constructor
      // order.
      return "ActionTopupPlanToPickCardFragment(actionId=" + getActionId() + "){"
          + "planId=" + getPlanId()
          + ", phone=" + getPhone()
          + ", operatorId=" + getOperatorId()
          + ", contactId=" + getContactId()
          + "}";
    }
  }
}
