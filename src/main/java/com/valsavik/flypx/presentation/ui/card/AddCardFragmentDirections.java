/*
 * Gives the add-card screen the app-wide navigation actions: each static method forwards its
 * arguments unchanged to the matching NavMainDirections factory and returns that result, so
 * nothing here checks, stores or alters any argument, and destinations are defined in that class.
 */
package com.valsavik.flypx.presentation.ui.card;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.valsavik.flypx.NavMainDirections;
import com.valsavik.flypx.NavMainDirections.ActionGlobalAddContactFragment;
import com.valsavik.flypx.NavMainDirections.ActionGlobalMessagingFragment;
import com.valsavik.flypx.NavMainDirections.ActionGlobalOperatorPickFragment;
import com.valsavik.flypx.NavMainDirections.ActionGlobalViewContactFragment;

public class AddCardFragmentDirections {
  /**
   * Private so the class serves only as a holder of static factories.
   */
  private AddCardFragmentDirections() {
  }

  /**
   * contactId is marked non-null while phoneNumber may be null; both are handed on as they are.
   */
  @NonNull
  public static ActionGlobalAddContactFragment actionGlobalAddContactFragment(
      @NonNull String contactId, @Nullable String phoneNumber) {
    return NavMainDirections.actionGlobalAddContactFragment(contactId, phoneNumber);
  }

  @NonNull
  public static ActionGlobalViewContactFragment actionGlobalViewContactFragment(
      @NonNull String contactId, @NonNull String name, boolean isBlock) {
    return NavMainDirections.actionGlobalViewContactFragment(contactId, name, isBlock);
  }

  @NonNull
  public static ActionGlobalMessagingFragment actionGlobalMessagingFragment(
      @NonNull String contactId, @Nullable String mobileNumber) {
    return NavMainDirections.actionGlobalMessagingFragment(contactId, mobileNumber);
  }

  /**
   * The argument order differs from the contact actions: phone comes first and contactId last, and
   * because all three are Strings a swapped call still compiles.
   */
  @NonNull
  public static ActionGlobalOperatorPickFragment actionGlobalOperatorPickFragment(
      @NonNull String phone, @NonNull String contactName, @NonNull String contactId) {
    return NavMainDirections.actionGlobalOperatorPickFragment(phone, contactName, contactId);
  }

  /**
   * Actions without arguments return plain NavDirections, as there are no values to set on them.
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
