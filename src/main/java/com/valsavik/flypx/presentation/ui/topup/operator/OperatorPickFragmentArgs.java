/*
 * Holds the three string arguments of the operator pick screen (phone, contact name and contact
 * id) in a map. They can be read from a Bundle or from a SavedStateHandle, and both readers insist
 * that every key is present and non-null. toBundle writes the values back under the same keys, so
 * fromBundle(args.toBundle()) gives an equal instance. The nested Builder starts either from three
 * values or from an existing instance, and each build produces a new instance from a copy of its
 * map. Equality and hashing compare the three string values.
 */
package com.valsavik.flypx.presentation.ui.topup.operator;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class OperatorPickFragmentArgs implements NavArgs {
  /**
   * Keys match the Bundle keys. Every instance produced by the factories or the Builder holds all
   * three, each non-null.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by the two factories, which fill in every key before returning or else throw.
   */
  private OperatorPickFragmentArgs() {
  }

  /**
   * Copies the builder's entries, so later builder setters do not change args that were already
   * built.
   */
  private OperatorPickFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static OperatorPickFragmentArgs fromBundle(@NonNull Bundle bundle) {
    OperatorPickFragmentArgs __result = new OperatorPickFragmentArgs();
    // The class loader is set before any value is read, so the Bundle is unparcelled with this
    // app's classes.
    bundle.setClassLoader(OperatorPickFragmentArgs.class.getClassLoader());
    // Keys are checked in the order phone, contactName, contactId, and the first problem throws.
    // An absent key gives a "Required argument" message, while a key holding null gives a
    // "non-null" message. For example, a Bundle with phone and contactId but no contactName fails
    // at contactName.
    if (bundle.containsKey("phone")) {
      String phone;
      phone = bundle.getString("phone");
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("phone", phone);
    } else {
      throw new IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("contactName")) {
      String contactName;
      contactName = bundle.getString("contactName");
      if (contactName == null) {
        throw new IllegalArgumentException("Argument \"contactName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("contactName", contactName);
    } else {
      throw new IllegalArgumentException("Required argument \"contactName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("contactId")) {
      String contactId;
      contactId = bundle.getString("contactId");
      if (contactId == null) {
        throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("contactId", contactId);
    } else {
      throw new IllegalArgumentException("Required argument \"contactId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static OperatorPickFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Applies the same checks, in the same order and with the same messages, as fromBundle, but
    // reads from a SavedStateHandle and skips the class loader step.
    OperatorPickFragmentArgs __result = new OperatorPickFragmentArgs();
    if (savedStateHandle.contains("phone")) {
      String phone;
      // The generic get infers String from the assignment target.
      phone = savedStateHandle.get("phone");
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("phone", phone);
    } else {
      throw new IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("contactName")) {
      String contactName;
      contactName = savedStateHandle.get("contactName");
      if (contactName == null) {
        throw new IllegalArgumentException("Argument \"contactName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("contactName", contactName);
    } else {
      throw new IllegalArgumentException("Required argument \"contactName\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("contactId")) {
      String contactId;
      contactId = savedStateHandle.get("contactId");
      if (contactId == null) {
        throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("contactId", contactId);
    } else {
      throw new IllegalArgumentException("Required argument \"contactId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPhone() {
    // Cast from the raw map. The @NonNull holds because every path that builds an instance rejects
    // null values.
    return (String) arguments.get("phone");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getContactName() {
    return (String) arguments.get("contactName");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getContactId() {
    return (String) arguments.get("contactId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Each present key is copied across. Since all three keys are always present, the Bundle
    // always receives three strings.
    Bundle __result = new Bundle();
    if (arguments.containsKey("phone")) {
      String phone = (String) arguments.get("phone");
      __result.putString("phone", phone);
    }
    if (arguments.containsKey("contactName")) {
      String contactName = (String) arguments.get("contactName");
      __result.putString("contactName", contactName);
    }
    if (arguments.containsKey("contactId")) {
      String contactId = (String) arguments.get("contactId");
      __result.putString("contactId", contactId);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    OperatorPickFragmentArgs that = (OperatorPickFragmentArgs) object;
    // For each key, presence is compared first and then the value. No action id is involved,
    // because these are arguments rather than an action.
    if (arguments.containsKey("phone") != that.arguments.containsKey("phone")) {
      return false;
    }
    if (getPhone() != null ? !getPhone().equals(that.getPhone()) : that.getPhone() != null) {
      return false;
    }
    if (arguments.containsKey("contactName") != that.arguments.containsKey("contactName")) {
      return false;
    }
    if (getContactName() != null ? !getContactName().equals(that.getContactName()) : that.getContactName() != null) {
      return false;
    }
    if (arguments.containsKey("contactId") != that.arguments.containsKey("contactId")) {
      return false;
    }
    if (getContactId() != null ? !getContactId().equals(that.getContactId()) : that.getContactId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int __result = 1;
    // The hash is ((1*31 + h(phone))*31 + h(contactName))*31 + h(contactId), where a null value
    // counts as 0 and int overflow wraps.
    __result = 31 * __result + (getPhone() != null ? getPhone().hashCode() : 0);
    __result = 31 * __result + (getContactName() != null ? getContactName().hashCode() : 0);
    __result = 31 * __result + (getContactId() != null ? getContactId().hashCode() : 0);
    return __result;
  }

  @Override
  public String toString() {
    return "OperatorPickFragmentArgs{"
        + "phone=" + getPhone()
        + ", contactName=" + getContactName()
        + ", contactId=" + getContactId()
        + "}";
  }

  /**
   * Mutable staging area for the arguments. build can be called more than once, and each result
   * gets its own copy of the map.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so edits made through the builder never reach the original
     * instance.
     */
    public Builder(OperatorPickFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Values are checked in order, so a null phone throws before contactName is inspected.
     */
    public Builder(@NonNull String phone, @NonNull String contactName, @NonNull String contactId) {
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phone", phone);
      if (contactName == null) {
        throw new IllegalArgumentException("Argument \"contactName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactName", contactName);
      if (contactId == null) {
        throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactId", contactId);
    }

    @NonNull
    public OperatorPickFragmentArgs build() {
      // The new instance copies this map, which keeps it separate from further setter calls.
      OperatorPickFragmentArgs result = new OperatorPickFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPhone(@NonNull String phone) {
      // Every setter rejects null so that built args keep the non-null guarantee behind their
      // getters.
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phone", phone);
      return this;
    }

    @NonNull
    public Builder setContactName(@NonNull String contactName) {
      if (contactName == null) {
        throw new IllegalArgumentException("Argument \"contactName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactName", contactName);
      return this;
    }

    @NonNull
    public Builder setContactId(@NonNull String contactId) {
      if (contactId == null) {
        throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactId", contactId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPhone() {
      // Returns the staged value, which reflects the most recent setter call.
      return (String) arguments.get("phone");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getContactName() {
      return (String) arguments.get("contactName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getContactId() {
      return (String) arguments.get("contactId");
    }
  }
}
