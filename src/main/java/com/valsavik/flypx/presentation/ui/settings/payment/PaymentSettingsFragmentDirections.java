/*
 * Supplies the navigation actions used from the payment settings screen: one local action to the
 * add-card destination and a set of global actions that forward to NavMainDirections. The local
 * action is an ActionOnlyNavDirections holding just an action id. Callers pass the returned
 * NavDirections to a NavController. The class keeps no state and cannot be instantiated.
 */
package com.valsavik.flypx.presentation.ui.settings.payment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.valsavik.flypx.NavMainDirections;
import com.valsavik.flypx.R;

public class PaymentSettingsFragmentDirections {
  /**
   * Private so the class serves only as a holder for static factory methods.
   */
  private PaymentSettingsFragmentDirections() {
  }

  public static NavDirections actionPaymentSettingsFragmentToAddCardFragment() {
    return new ActionOnlyNavDirections(R.id.action_paymentSettingsFragment_to_addCardFragment);
  }

  /**
   * This and the methods below pass their arguments unchanged and in the same order to
   * NavMainDirections; the order differs between actions (contactId first here, phone first for
   * operator pick), so swapped strings still compile but deliver the wrong values.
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

  /**
   * The no-argument global actions need nothing from this screen and simply return what
   * NavMainDirections builds.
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
