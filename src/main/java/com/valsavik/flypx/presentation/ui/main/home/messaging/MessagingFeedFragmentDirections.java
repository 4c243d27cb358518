/*
 * Builds the navigation requests the messaging feed screen can issue. Two actions are defined
 * here: one to a messaging screen and one to a top-up details screen. Each keeps its arguments in
 * a private map keyed by argument name, and `getArguments` copies that map into a `Bundle` that
 * travels with the `R.id` action id. Every other factory passes its arguments straight to
 * `NavMainDirections` and returns that result. The local actions can only be created through the
 * static factories, and their setters return the same object so calls can be chained.
 */
package com.valsavik.flypx.presentation.ui.main.home.messaging;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.valsavik.flypx.NavMainDirections;
import com.valsavik.flypx.R;

import java.util.HashMap;

/**
 * Only static members are used, and the private constructor stops anyone from creating an
 * instance.
 */
public class MessagingFeedFragmentDirections {
  private MessagingFeedFragmentDirections() {
  }

  /**
   * Both strings are checked by the action's constructor, so a null value throws
   * IllegalArgumentException here rather than at navigation time.
   */
  public static ActionActionHomeToMessagingFragment actionActionHomeToMessagingFragment(
      @NonNull String contactId, @NonNull String mobileNumber) {
    return new ActionActionHomeToMessagingFragment(contactId, mobileNumber);
  }

  /**
   * Only `topupId` is required; `showSuccess` stays unset and is reported as false until
   * `setShowSuccess` is called.
   */
  public static ActionActionHomeToTopupDetailsFragment actionActionHomeToTopupDetailsFragment(
      @NonNull String topupId) {
    return new ActionActionHomeToTopupDetailsFragment(topupId);
  }

  /**
   * Passes the same arguments to `NavMainDirections` and returns its object unchanged, so this
   * screen reaches that destination exactly as that class defines it; the factories below do the
   * same.
   */
  public static NavMainDirections.ActionGlobalAddContactFragment actionGlobalAddContactFragment(
      @NonNull String contactId, @NonNull String phoneNumber) {
    return NavMainDirections.actionGlobalAddContactFragment(contactId, phoneNumber);
  }

  public static NavMainDirections.ActionGlobalViewContactFragment actionGlobalViewContactFragment(
      @NonNull String contactId, @NonNull String name, boolean isBlock) {
    return NavMainDirections.actionGlobalViewContactFragment(contactId, name, isBlock);
  }

  public static NavMainDirections.ActionGlobalMessagingFragment actionGlobalMessagingFragment(
      @NonNull String contactId, @NonNull String mobileNumber) {
    return NavMainDirections.actionGlobalMessagingFragment(contactId, mobileNumber);
  }

  public static NavMainDirections.ActionGlobalOperatorPickFragment actionGlobalOperatorPickFragment(
      @NonNull String phone, @Nullable String contactName, @Nullable String contactId) {
    return NavMainDirections.actionGlobalOperatorPickFragment(phone, contactName, contactId);
  }

  /**
   * The argument-free destinations return the plain `NavDirections` interface because there is
   * nothing to set on them.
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

  public static class ActionActionHomeToTopupDetailsFragment implements NavDirections {
    /**
     * The map is raw and untyped, and getters cast on read; a key that is absent means "never
     * set", which matters for `showSuccess`.
     */
    private final HashMap arguments = new HashMap();

    private ActionActionHomeToTopupDetailsFragment(@NonNull String topupId) {
      // The `@NonNull` annotation is not enforced at runtime, so this explicit check is what
      // rejects a null `topupId`.
      if (topupId == null) {
        throw new IllegalArgumentException("Argument \"topupId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("topupId", topupId);
    }

    @NonNull
    public ActionActionHomeToTopupDetailsFragment setShowSuccess(boolean showSuccess) {
      // The boolean is boxed into the map; putting it again overwrites the earlier value.
      this.arguments.put("showSuccess", showSuccess);
      return this;
    }

    @NonNull
    public ActionActionHomeToTopupDetailsFragment setTopupId(@NonNull String topupId) {
      if (topupId == null) {
        throw new IllegalArgumentException("Argument \"topupId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("topupId", topupId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // `showSuccess` is always written, as false when it was never set, so the receiving side
      // always finds the key; `topupId` is always present because both the constructor and the
      // setter store it.
      if (arguments.containsKey("showSuccess")) {
        boolean showSuccess = (boolean) arguments.get("showSuccess");
        __result.putBoolean("showSuccess", showSuccess);
      } else {
        __result.putBoolean("showSuccess", false);
      }
      if (arguments.containsKey("topupId")) {
        String topupId = (String) arguments.get("topupId");
        __result.putString("topupId", topupId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_action_home_to_topupDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowSuccess() {
      // Unset, it is the default, false.
      return arguments.containsKey("showSuccess") && (boolean) arguments.get("showSuccess");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTopupId() {
      // No null check is needed: every way to build this object stores a non-null `topupId`.
      return (String) arguments.get("topupId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionActionHomeToTopupDetailsFragment that = (ActionActionHomeToTopupDetailsFragment) object;
      // Presence is compared before value. An action with `setShowSuccess(false)` therefore
      // differs from one never given a value, even though both `getShowSuccess()` calls return
      // false and both hash codes match.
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
      int result = 1;
      // Example: with `showSuccess` true, result becomes 31*1+1 = 32, then 992 plus the hash of
      // `topupId`, and that sum is multiplied by 31 before the action id is added.
      result = 31 * result + (getShowSuccess() ? 1 : 0);
      result = 31 * result + (getTopupId() != null ? getTopupId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionActionHomeToTopupDetailsFragment(actionId=" + getActionId() + "){"
          + "showSuccess=" + getShowSuccess()
          + ", topupId=" + getTopupId()
          + "}";
    }
  }

  /**
   * Both arguments are required at construction, and neither has a default.
   */
  public static class ActionActionHomeToMessagingFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionActionHomeToMessagingFragment(@NonNull String contactId,
        @NonNull String mobileNumber) {
      if (contactId == null) {
        throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactId", contactId);
      // If `mobileNumber` is null the constructor throws after `contactId` is already stored, but
      // the half-filled object is never returned.
      if (mobileNumber == null) {
        throw new IllegalArgumentException("Argument \"mobileNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mobileNumber", mobileNumber);
    }

    @NonNull
    public ActionActionHomeToMessagingFragment setContactId(@NonNull String contactId) {
      if (contactId == null) {
        throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactId", contactId);
      return this;
    }

    @NonNull
    public ActionActionHomeToMessagingFragment setMobileNumber(@NonNull String mobileNumber) {
      if (mobileNumber == null) {
        throw new IllegalArgumentException("Argument \"mobileNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mobileNumber", mobileNumber);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // After construction both keys always exist, so both strings are always written into the
      // bundle.
      if (arguments.containsKey("contactId")) {
        String contactId = (String) arguments.get("contactId");
        __result.putString("contactId", contactId);
      }
      if (arguments.containsKey("mobileNumber")) {
        String mobileNumber = (String) arguments.get("mobileNumber");
        __result.putString("mobileNumber", mobileNumber);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_action_home_to_messagingFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getContactId() {
      return (String) arguments.get("contactId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getMobileNumber() {
      return (String) arguments.get("mobileNumber");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionActionHomeToMessagingFragment that = (ActionActionHomeToMessagingFragment) object;
      // For each argument, presence and then value must match; the action id is compared last.
      if (arguments.containsKey("contactId") != that.arguments.containsKey("contactId")) {
        return false;
      }
      if (getContactId() != null ? !getContactId().equals(that.getContactId()) : that.getContactId() != null) {
        return false;
      }
      if (arguments.containsKey("mobileNumber") != that.arguments.containsKey("mobileNumber")) {
        return false;
      }
      if (getMobileNumber() != null ? !getMobileNumber().equals(that.getMobileNumber()) : that.getMobileNumber() != null) {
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
      // A null-safe hash is combined per argument with the same 31-multiplier scheme as the top-up
      // action, so equal objects hash equally.
      result = 31 * result + (getContactId() != null ? getContactId().hashCode() : 0);
      result = 31 * result + (getMobileNumber() != null ? getMobileNumber().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionActionHomeToMessagingFragment(actionId=" + getActionId() + "){"
          + "contactId=" + getContactId()
          + ", mobileNumber=" + getMobileNumber()
          + "}";
    }
  }
}
