/*
 * Builds the navigation request that leaves the card screen for the details screen. A static
 * factory creates the action with topupId and setters adjust it. getArguments turns the stored map
 * into the Bundle that navigation receives alongside getActionId. The Bundle keys are the ones
 * TopupDetailsFragmentArgs.fromBundle reads.
 */
package com.valsavik.flypx.presentation.ui.topup.card;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.valsavik.flypx.R;

import java.util.HashMap;

/**
 * Directions from the top-up card screen.
 */
public class PickCardFragmentDirections {
  /**
   * Not instantiable; the class only groups the static factory.
   */
  private PickCardFragmentDirections() {
  }

  @NonNull
  public static ActionPickCardFragmentToTopupDetailsFragment actionPickCardFragmentToTopupDetailsFragment(
      @NonNull String topupId) {
    return new ActionPickCardFragmentToTopupDetailsFragment(topupId);
  }

  /**
   * Action to the top-up details screen. topupId is required; showSuccess is optional and is
   * written as false when never set.
   */
  public static class ActionPickCardFragmentToTopupDetailsFragment implements NavDirections {
    /**
     * topupId is present from construction on; showSuccess is present only once setShowSuccess has
     * run.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPickCardFragmentToTopupDetailsFragment(@NonNull String topupId) {
      // Rejects null at runtime as well, since a Java caller can pass null despite @NonNull.
      if (topupId == null) {
        throw new IllegalArgumentException("Argument \"topupId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("topupId", topupId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPickCardFragmentToTopupDetailsFragment setTopupId(@NonNull String topupId) {
      if (topupId == null) {
        throw new IllegalArgumentException("Argument \"topupId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("topupId", topupId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPickCardFragmentToTopupDetailsFragment setShowSuccess(boolean showSuccess) {
      // Stores a boxed Boolean, which getArguments unboxes when it writes the bundle.
      this.arguments.put("showSuccess", showSuccess);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("topupId")) {
        String topupId = (String) arguments.get("topupId");
        __result.putString("topupId", topupId);
      }
      // Example: an action made with topupId "t1" and no setShowSuccess yields the bundle
      // {topupId="t1", showSuccess=false}, which TopupDetailsFragmentArgs.fromBundle reads back
      // with showSuccess false.
      if (arguments.containsKey("showSuccess")) {
        boolean showSuccess = (boolean) arguments.get("showSuccess");
        __result.putBoolean("showSuccess", showSuccess);
      } else {
        __result.putBoolean("showSuccess", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This id is also compared in equals and folded last into hashCode.
      return R.id.action_pickCardFragment_to_topupDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTopupId() {
      return (String) arguments.get("topupId");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowSuccess() {
      return (boolean) arguments.get("showSuccess");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPickCardFragmentToTopupDetailsFragment that = (ActionPickCardFragmentToTopupDetailsFragment) object;
      if (arguments.containsKey("topupId") != that.arguments.containsKey("topupId")) {
        return false;
      }
      if (getTopupId() != null ? !getTopupId().equals(that.getTopupId()) : that.getTopupId() != null) {
        return false;
      }
      // An action with showSuccess set to false and one where it was never set differ here, even
      // though getArguments writes false for both.
      if (arguments.containsKey("showSuccess") != that.arguments.containsKey("showSuccess")) {
        return false;
      }
      if (getShowSuccess() != that.getShowSuccess()) {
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
      result = 31 * result + (getTopupId() != null ? getTopupId().hashCode() : 0);
      // Booleans fold in as 1 or 0. With topupId "a" (hash 97) and showSuccess true the value
      // before the action id is 31 * 128 + 1 = 3969, and the result is 31 * 3969 plus the id.
      result = 31 * result + (getShowSuccess() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPickCardFragmentToTopupDetailsFragment(actionId=" + getActionId() + "){"
          + "topupId=" + getTopupId()
          + ", showSuccess=" + getShowSuccess()
          + "}";
    }
  }
}
