/*
 * Holds the plan screen's three string arguments in one untyped map and rebuilds them from a
 * Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle read operatorId, phone and
 * contactId in that order. They throw IllegalArgumentException at the first key that is absent or
 * null, so every instance they return carries all three. Builder either copies an instance's map
 * or takes all three values, and build() passes its map to the private constructor, which copies
 * it. toBundle writes the keys back under the same names, and equals, hashCode and toString all
 * read through the getters.
 */
package com.valsavik.flypx.presentation.ui.topup.plan;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of the top-up plan screen. operatorId, phone and contactId are required and
 * non-null.
 */
public class PlanPickFragmentArgs implements NavArgs {
  /**
   * Values are stored as Object and cast back in each getter. Every put in this file stores a
   * String, which is what those unchecked casts rely on.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two static factories, which fill the map themselves after creating the empty
   * instance.
   */
  private PlanPickFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PlanPickFragmentArgs(HashMap argumentsMap) {
    // Copies the entries instead of keeping the Builder's map, so setter calls on that Builder
    // after build() do not change an instance already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PlanPickFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PlanPickFragmentArgs __result = new PlanPickFragmentArgs();
    bundle.setClassLoader(PlanPickFragmentArgs.class.getClassLoader());
    // An absent key and a key mapped to null both throw, but with different messages. Example: a
    // bundle with operatorId and phone but no contactId passes the first two checks and fails at
    // the third, so no partly filled instance escapes.
    if (bundle.containsKey("operatorId")) {
      String operatorId;
      operatorId = bundle.getString("operatorId");
      if (operatorId == null) {
        throw new IllegalArgumentException("Argument \"operatorId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("operatorId", operatorId);
    } else {
      throw new IllegalArgumentException("Required argument \"operatorId\" is missing and does not have an android:defaultValue");
    }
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
  public static PlanPickFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PlanPickFragmentArgs __result = new PlanPickFragmentArgs();
    // Same order and checks as fromBundle. The handle's generic get is assigned to String, so a
    // non-String stored under a key fails with ClassCastException at that assignment rather than
    // at the null check.
    if (savedStateHandle.contains("operatorId")) {
      String operatorId;
      operatorId = savedStateHandle.get("operatorId");
      if (operatorId == null) {
        throw new IllegalArgumentException("Argument \"operatorId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("operatorId", operatorId);
    } else {
      throw new IllegalArgumentException("Required argument \"operatorId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("phone")) {
      String phone;
      phone = savedStateHandle.get("phone");
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("phone", phone);
    } else {
      throw new IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue");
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
  public String getOperatorId() {
    // The non-null result holds because every path that creates an instance puts all three keys
    // with non-null values.
    return (String) arguments.get("operatorId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPhone() {
    return (String) arguments.get("phone");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getContactId() {
    return (String) arguments.get("contactId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The containsKey guards never skip a key for instances made here, since all three are always
    // present. The bundle uses the same key names fromBundle reads, so fromBundle(args.toBundle())
    // gives an equal instance.
    if (arguments.containsKey("operatorId")) {
      String operatorId = (String) arguments.get("operatorId");
      __result.putString("operatorId", operatorId);
    }
    if (arguments.containsKey("phone")) {
      String phone = (String) arguments.get("phone");
      __result.putString("phone", phone);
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
    PlanPickFragmentArgs that = (PlanPickFragmentArgs) object;
    // For each argument, key presence is compared first and then the value. Two instances holding
    // the same three strings are equal whether they came from a Bundle, a handle or a Builder.
    if (arguments.containsKey("operatorId") != that.arguments.containsKey("operatorId")) {
      return false;
    }
    if (getOperatorId() != null ? !getOperatorId().equals(that.getOperatorId()) : that.getOperatorId() != null) {
      return false;
    }
    if (arguments.containsKey("phone") != that.arguments.containsKey("phone")) {
      return false;
    }
    if (getPhone() != null ? !getPhone().equals(that.getPhone()) : that.getPhone() != null) {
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
    int result = 1;
    // Folds the three values with multiplier 31 from a start of 1, in the same order equals
    // compares them. Because both methods read the same getters, equal instances always get equal
    // hashes.
    result = 31 * result + (getOperatorId() != null ? getOperatorId().hashCode() : 0);
    result = 31 * result + (getPhone() != null ? getPhone().hashCode() : 0);
    result = 31 * result + (getContactId() != null ? getContactId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PlanPickFragmentArgs{"
        + "operatorId=" + getOperatorId()
        + ", phone=" + getPhone()
        + ", contactId=" + getContactId()
        + "}";
  }

  /**
   * Mutable way to make or alter the arguments before building. It keeps its own map, separate
   * from any instance it was copied from or has built.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PlanPickFragmentArgs original) {
      // Copies the original's entries, so setters on this Builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Checks and stores the values in parameter order. A null phone throws after operatorId has
     * been put, but the constructor never returns, so the half-filled Builder is unreachable.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull String operatorId, @NonNull String phone, @NonNull String contactId) {
      if (operatorId == null) {
        throw new IllegalArgumentException("Argument \"operatorId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("operatorId", operatorId);
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phone", phone);
      if (contactId == null) {
        throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactId", contactId);
    }

    @NonNull
    public PlanPickFragmentArgs build() {
      PlanPickFragmentArgs result = new PlanPickFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setOperatorId(@NonNull String operatorId) {
      // Rejects null at run time as well, since the @NonNull annotation does not stop a Java
      // caller from passing null.
      if (operatorId == null) {
        throw new IllegalArgumentException("Argument \"operatorId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("operatorId", operatorId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPhone(@NonNull String phone) {
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phone", phone);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setContactId(@NonNull String contactId) {
      if (contactId == null) {
        throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactId", contactId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOperatorId() {
      // Reads the Builder's current map, so it reflects the most recent setter call or the copied
      // original.
      return (String) arguments.get("operatorId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPhone() {
      return (String) arguments.get("phone");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getContactId() {
      return (String) arguments.get("contactId");
    }
  }
}
