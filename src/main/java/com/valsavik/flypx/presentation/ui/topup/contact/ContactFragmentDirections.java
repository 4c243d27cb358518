package com.valsavik.flypx.presentation.ui.topup.contact;

import androidx.annotation.NonNull;

import com.valsavik.flypx.NavMainDirections;

/**
 * Directions from the top-up contact screen; the global action delegates to NavMainDirections.
 */
public class ContactFragmentDirections {
  private ContactFragmentDirections() {
  }

  @NonNull
  public static NavMainDirections.ActionGlobalViewContactFragment actionGlobalViewContactFragment(
      @NonNull String contactId, @NonNull String name, boolean isBlock) {
    return NavMainDirections.actionGlobalViewContactFragment(contactId, name, isBlock);
  }
}
