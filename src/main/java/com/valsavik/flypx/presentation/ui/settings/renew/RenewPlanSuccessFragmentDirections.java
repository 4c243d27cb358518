/*
 * Lists the navigation actions available from the renewal success screen. It has no local actions,
 * only nine global ones that forward to NavMainDirections, for example back to plan settings
 * through actionGlobalPlanSettingsFragment. The class keeps no state.
 */
package com.valsavik.flypx.presentation.ui.settings.renew;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.valsavik.flypx.NavMainDirections;

public class RenewPlanSuccessFragmentDirections {
  /**
   * Private so the class serves only as a holder for static factories.
   */
  private RenewPlanSuccessFragmentDirections() {
  }

  /**
   * Arguments pass through unchanged; contactId comes before phoneNumber here, the reverse of the
   * operator pick action's phone-first order.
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

  /**
   * Takes phone, contactName and contactId in that order; three plain strings, so a swap compiles
   * but sends wrong values.
   */
  @NonNull
  public static NavMainDirections.ActionGlobalOperatorPickFragment actionGlobalOperatorPickFragment(
      @NonNull String phone, @NonNull String contactName, @NonNull String contactId) {
    return NavMainDirections.actionGlobalOperatorPickFragment(phone, contactName, contactId);
  }

  /**
   * The argument-free global actions below need nothing from this screen.
   */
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
}
