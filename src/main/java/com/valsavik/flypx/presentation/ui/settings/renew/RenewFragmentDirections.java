/*
 * Builds the navigation actions that leave the renew screen: two argument-free local actions, to
 * the add-card destination and to the renewal success screen, plus global actions forwarded to
 * NavMainDirections. Each local action is an ActionOnlyNavDirections holding only its action id.
 * The class keeps no state and is used only through its static methods.
 */
package com.valsavik.flypx.presentation.ui.settings.renew;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.valsavik.flypx.NavMainDirections;
import com.valsavik.flypx.R;

public class RenewFragmentDirections {
  /**
   * Private so the class serves only as a holder for static factories.
   */
  private RenewFragmentDirections() {
  }

  /**
   * Sends no arguments, so the add-card screen does not receive the planId this screen was opened
   * with.
   */
  public static NavDirections actionRenewFragmentToAddCardFragment() {
    return new ActionOnlyNavDirections(R.id.action_renewFragment_to_addCardFragment);
  }

  /**
   * Also argument-free: nothing from the renewal, not even the planId, travels with this action to
   * the success screen.
   */
  public static NavDirections actionRenewFragmentToRenewPlanSuccessFragment() {
    return new ActionOnlyNavDirections(R.id.action_renewFragment_to_renewPlanSuccessFragment);
  }

  /**
   * This and the following methods forward their arguments unchanged to NavMainDirections;
   * parameter order must match the order each of them expects.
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

  /**
   * Lets the renew flow return to plan settings through the global action.
   */
  @NonNull
  public static NavDirections actionGlobalPlanSettingsFragment() {
    return NavMainDirections.actionGlobalPlanSettingsFragment();
  }
}
