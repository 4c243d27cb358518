/*
 * Lets the add-contact screen reach the shared global navigation actions; every method here is a
 * one-line pass-through to NavMainDirections with the same parameters, so changes to destinations
 * or argument rules belong in that class.
 */
package com.valsavik.flypx.presentation.ui.contact;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.valsavik.flypx.NavMainDirections;
import com.valsavik.flypx.NavMainDirections.ActionGlobalAddContactFragment;
import com.valsavik.flypx.NavMainDirections.ActionGlobalMessagingFragment;
import com.valsavik.flypx.NavMainDirections.ActionGlobalOperatorPickFragment;
import com.valsavik.flypx.NavMainDirections.ActionGlobalViewContactFragment;

public class AddContactFragmentDirections {
  /**
   * Private constructor: only the static methods are usable.
   */
  private AddContactFragmentDirections() {
  }

  /**
   * phoneNumber may be null; contactId is annotated non-null but is not checked here.
   */
  @NonNull
  public static ActionGlobalAddContactFragment actionGlobalAddContactFragment(
      @NonNull String contactId, @Nullable String phoneNumber) {
    return NavMainDirections.actionGlobalAddContactFragment(contactId, phoneNumber);
  }

  /**
   * isBlock is a primitive boolean, so callers always supply an explicit value.
   */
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
   * Parameter order is phone, contactName, contactId; all are Strings, so the compiler will not
   * catch them passed in the wrong order.
   */
  @NonNull
  public static ActionGlobalOperatorPickFragment actionGlobalOperatorPickFragment(
      @NonNull String phone, @NonNull String contactName, @NonNull String contactId) {
    return NavMainDirections.actionGlobalOperatorPickFragment(phone, contactName, contactId);
  }

  /**
   * The argument-free actions below return the bare NavDirections type.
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
