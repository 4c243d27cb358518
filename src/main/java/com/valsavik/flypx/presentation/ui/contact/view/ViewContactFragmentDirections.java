/*
 * Offers the view-contact screen the same global navigation actions as the other screens; each
 * factory passes its parameters straight to NavMainDirections and returns the object built there,
 * so this class holds no state and adds no logic of its own.
 */
package com.valsavik.flypx.presentation.ui.contact.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.valsavik.flypx.NavMainDirections;
import com.valsavik.flypx.NavMainDirections.ActionGlobalAddContactFragment;
import com.valsavik.flypx.NavMainDirections.ActionGlobalMessagingFragment;
import com.valsavik.flypx.NavMainDirections.ActionGlobalOperatorPickFragment;
import com.valsavik.flypx.NavMainDirections.ActionGlobalViewContactFragment;

public class ViewContactFragmentDirections {
  /**
   * Private constructor; callers use the static factories only.
   */
  private ViewContactFragmentDirections() {
  }

  /**
   * Only phoneNumber is nullable; contactId is declared non-null and forwarded without a check.
   */
  @NonNull
  public static ActionGlobalAddContactFragment actionGlobalAddContactFragment(
      @NonNull String contactId, @Nullable String phoneNumber) {
    return NavMainDirections.actionGlobalAddContactFragment(contactId, phoneNumber);
  }

  /**
   * ViewContactFragmentArgs.fromBundle throws if contactId or name arrive as null, so both must be
   * real strings.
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
   * phone comes first and contactId last; the three Strings can be swapped without a compile
   * error.
   */
  @NonNull
  public static ActionGlobalOperatorPickFragment actionGlobalOperatorPickFragment(
      @NonNull String phone, @NonNull String contactName, @NonNull String contactId) {
    return NavMainDirections.actionGlobalOperatorPickFragment(phone, contactName, contactId);
  }

  /**
   * Argument-free actions return plain NavDirections, since there is nothing to set on them.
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
