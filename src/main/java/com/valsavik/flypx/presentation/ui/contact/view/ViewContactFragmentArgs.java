/*
 * Holds the view-contact screen's three navigation arguments, contactId, name and isBlock, in a
 * raw HashMap keyed by argument name. fromBundle and fromSavedStateHandle read them in that order
 * and throw IllegalArgumentException on the first key that is missing or, for the two strings,
 * null. The Builder applies the same null checks, so every instance made through these paths has
 * all three keys with non-null strings. toBundle writes the map back out under the same keys, and
 * equals, hashCode and toString read through the getters.
 */
package com.valsavik.flypx.presentation.ui.contact.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ViewContactFragmentArgs implements NavArgs {
  /**
   * isBlock is stored boxed as a Boolean, so getIsBlock unboxes it on each read.
   */
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  private ViewContactFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ViewContactFragmentArgs(@NonNull HashMap argumentsMap) {
    // Copies the entries so the args object is detached from the Builder that built it.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ViewContactFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ViewContactFragmentArgs __result = new ViewContactFragmentArgs();
    // Sets the class loader used when the Bundle unparcels its values.
    bundle.setClassLoader(ViewContactFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("contactId")) {
      String contactId;
      contactId = bundle.getString("contactId");
      // A key that exists but maps to null is rejected, not stored.
      if (contactId == null) {
        throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("contactId", contactId);
    }
    else {
      throw new IllegalArgumentException("Required argument \"contactId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("name")) {
      String name;
      name = bundle.getString("name");
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("name", name);
    }
    else {
      throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isBlock")) {
      boolean isBlock;
      // getBoolean runs only after containsKey succeeds, so its false default for absent keys
      // never applies here.
      isBlock = bundle.getBoolean("isBlock");
      __result.arguments.put("isBlock", isBlock);
    }
    else {
      throw new IllegalArgumentException("Required argument \"isBlock\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ViewContactFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Reads in the same order as fromBundle, so the first missing or null argument decides which
    // error is thrown.
    ViewContactFragmentArgs __result = new ViewContactFragmentArgs();
    if (savedStateHandle.contains("contactId")) {
      String contactId;
      contactId = savedStateHandle.get("contactId");
      if (contactId == null) {
        throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("contactId", contactId);
    }
    else {
      throw new IllegalArgumentException("Required argument \"contactId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("name")) {
      String name;
      name = savedStateHandle.get("name");
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("name", name);
    }
    else {
      throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("isBlock")) {
      boolean isBlock;
      // The handle's value is unboxed into a boolean; a stored null would throw
      // NullPointerException here instead of IllegalArgumentException.
      isBlock = savedStateHandle.get("isBlock");
      __result.arguments.put("isBlock", isBlock);
    }
    else {
      throw new IllegalArgumentException("Required argument \"isBlock\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getContactId() {
    return (String) arguments.get("contactId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getName() {
    return (String) arguments.get("name");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsBlock() {
    // The cast unboxes the stored Boolean and relies on isBlock being present, which every
    // creation path ensures.
    return (boolean) arguments.get("isBlock");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("contactId")) {
      String contactId = (String) arguments.get("contactId");
      __result.putString("contactId", contactId);
    }
    if (arguments.containsKey("name")) {
      String name = (String) arguments.get("name");
      __result.putString("name", name);
    }
    // The boolean goes out with putBoolean, so fromBundle reads it back with getBoolean under the
    // same key.
    if (arguments.containsKey("isBlock")) {
      boolean isBlock = (boolean) arguments.get("isBlock");
      __result.putBoolean("isBlock", isBlock);
    }
    return __result;
  }

  @Override
  public boolean equals(@Nullable Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    @SuppressWarnings("unchecked")
    ViewContactFragmentArgs that = (ViewContactFragmentArgs) object;
    if (arguments.containsKey("contactId") != that.arguments.containsKey("contactId")) {
      return false;
    }
    // Strings are compared with equals; the null branch covers the case where both sides hold
    // null.
    if (getContactId() != null ? !getContactId().equals(that.getContactId()) : that.getContactId() != null) {
      return false;
    }
    if (arguments.containsKey("name") != that.arguments.containsKey("name")) {
      return false;
    }
    if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) {
      return false;
    }
    // Presence of isBlock is compared before its value, matching the order used for the string
    // keys.
    if (arguments.containsKey("isBlock") != that.arguments.containsKey("isBlock")) {
      return false;
    }
    if (getIsBlock() != that.getIsBlock()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getContactId() != null ? getContactId().hashCode() : 0);
    result = 31 * result + (getName() != null ? getName().hashCode() : 0);
    // isBlock adds 1 or 0. With contactId and name hashing to a and b, the result is 31 * (31 *
    // (31 + a) + b) + (isBlock ? 1 : 0).
    result = 31 * result + (getIsBlock() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints all three values through the getters, e.g. ViewContactFragmentArgs{contactId=7,
    // name=Ann, isBlock=false}.
    return "ViewContactFragmentArgs{"
        + "contactId=" + getContactId()
        + ", name=" + getName()
        + ", isBlock=" + getIsBlock()
        + "}";
  }

  public static class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so setters on this Builder do not change the original args.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull ViewContactFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String contactId, @NonNull String name, boolean isBlock) {
      // Each string is checked before it is stored, so a null throws before any later argument is
      // stored.
      if (contactId == null) {
        throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactId", contactId);
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("name", name);
      this.arguments.put("isBlock", isBlock);
    }

    @NonNull
    public ViewContactFragmentArgs build() {
      // Passes the staging map to the private constructor, which copies it.
      ViewContactFragmentArgs result = new ViewContactFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings({"unchecked","UnusedReturnValue"})
    public Builder setContactId(@NonNull String contactId) {
      if (contactId == null) {
        throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactId", contactId);
      return this;
    }

    @NonNull
    @SuppressWarnings({"unchecked","UnusedReturnValue"})
    public Builder setName(@NonNull String name) {
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("name", name);
      return this;
    }

    @NonNull
    @SuppressWarnings({"unchecked","UnusedReturnValue"})
    public Builder setIsBlock(boolean isBlock) {
      // No check is needed: a primitive boolean cannot be null.
      this.arguments.put("isBlock", isBlock);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getContactId() {
      return (String) arguments.get("contactId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getName() {
      return (String) arguments.get("name");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsBlock() {
      // Unboxes the stored value; every constructor puts isBlock, so the key is there.
      return (boolean) arguments.get("isBlock");
    }
  }
}
