/*
 * Holds the two navigation arguments of the add-contact screen in a raw HashMap keyed by argument
 * name. Instances come from fromBundle, fromSavedStateHandle or Builder.build, and toBundle turns
 * them back into a Bundle under the same keys. Both keys must be present when reading, but their
 * values may be null, since neither factory nor the Builder checks for null. equals, hashCode and
 * toString go through the getters, so they see exactly what the map holds.
 */
package com.valsavik.flypx.presentation.ui.contact;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AddContactFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; every accessor casts on read.
   */
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  private AddContactFragmentArgs() {
  }

  /**
   * Copies the entries so the new instance does not share the Builder's map; later Builder setters
   * leave it unchanged.
   */
  @SuppressWarnings("unchecked")
  private AddContactFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AddContactFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AddContactFragmentArgs __result = new AddContactFragmentArgs();
    // Sets the class loader the Bundle uses when unparcelling its contents.
    bundle.setClassLoader(AddContactFragmentArgs.class.getClassLoader());
    // Presence is required, but a key mapped to null passes: getString returns null and that null
    // is stored.
    if (bundle.containsKey("contactId")) {
      String contactId;
      contactId = bundle.getString("contactId");
      __result.arguments.put("contactId", contactId);
    }
    else {
      throw new IllegalArgumentException("Required argument \"contactId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("phoneNumber")) {
      String phoneNumber;
      phoneNumber = bundle.getString("phoneNumber");
      __result.arguments.put("phoneNumber", phoneNumber);
    }
    else {
      throw new IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AddContactFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AddContactFragmentArgs __result = new AddContactFragmentArgs();
    // Same rules as fromBundle: a missing key throws IllegalArgumentException, while a stored null
    // is kept.
    if (savedStateHandle.contains("contactId")) {
      String contactId;
      contactId = savedStateHandle.get("contactId");
      __result.arguments.put("contactId", contactId);
    }
    else {
      throw new IllegalArgumentException("Required argument \"contactId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("phoneNumber")) {
      String phoneNumber;
      phoneNumber = savedStateHandle.get("phoneNumber");
      __result.arguments.put("phoneNumber", phoneNumber);
    }
    else {
      throw new IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getContactId() {
    // Can return null, as no creation path rejects a null contactId.
    return (String) arguments.get("contactId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPhoneNumber() {
    return (String) arguments.get("phoneNumber");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only keys present in the map are written; a null value is written as a null string entry.
    if (arguments.containsKey("contactId")) {
      String contactId = (String) arguments.get("contactId");
      __result.putString("contactId", contactId);
    }
    if (arguments.containsKey("phoneNumber")) {
      String phoneNumber = (String) arguments.get("phoneNumber");
      __result.putString("phoneNumber", phoneNumber);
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
    AddContactFragmentArgs that = (AddContactFragmentArgs) object;
    // Checks key presence first, then value, so an absent key and a key holding null are told
    // apart.
    if (arguments.containsKey("contactId") != that.arguments.containsKey("contactId")) {
      return false;
    }
    if (getContactId() != null ? !getContactId().equals(that.getContactId()) : that.getContactId() != null) {
      return false;
    }
    if (arguments.containsKey("phoneNumber") != that.arguments.containsKey("phoneNumber")) {
      return false;
    }
    if (getPhoneNumber() != null ? !getPhoneNumber().equals(that.getPhoneNumber()) : that.getPhoneNumber() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A 31-based hash with null counted as 0; with both values null the result is 31 * (31 * 1 +
    // 0) + 0 = 961.
    result = 31 * result + (getContactId() != null ? getContactId().hashCode() : 0);
    result = 31 * result + (getPhoneNumber() != null ? getPhoneNumber().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AddContactFragmentArgs{"
        + "contactId=" + getContactId()
        + ", phoneNumber=" + getPhoneNumber()
        + "}";
  }

  /**
   * Mutable staging map; build copies it into a new instance, so one Builder can produce several
   * independent args objects.
   */
  public static class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull AddContactFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@Nullable String contactId, @Nullable String phoneNumber) {
      this.arguments.put("contactId", contactId);
      this.arguments.put("phoneNumber", phoneNumber);
    }

    @NonNull
    public AddContactFragmentArgs build() {
      AddContactFragmentArgs result = new AddContactFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings({"unchecked","UnusedReturnValue"})
    public Builder setContactId(@NonNull String contactId) {
      this.arguments.put("contactId", contactId);
      return this;
    }

    @NonNull
    @SuppressWarnings({"unchecked","UnusedReturnValue"})
    public Builder setPhoneNumber(@NonNull String phoneNumber) {
      this.arguments.put("phoneNumber", phoneNumber);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getContactId() {
      return (String) arguments.get("contactId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPhoneNumber() {
      return (String) arguments.get("phoneNumber");
    }
  }
}
