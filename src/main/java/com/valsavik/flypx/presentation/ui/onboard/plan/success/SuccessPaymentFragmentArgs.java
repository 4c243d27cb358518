/*
 * Carries the single String argument planId between a Bundle or a SavedStateHandle and typed
 * access. fromBundle and fromSavedStateHandle throw IllegalArgumentException if planId is absent
 * or null, so every instance they return holds one. toBundle writes it back under the same key.
 * Builder copies an instance or starts from a planId, and setPlanId replaces it. equals, hashCode
 * and toString all go by planId alone.
 */
package com.valsavik.flypx.presentation.ui.onboard.plan.success;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of the payment success screen. planId is required, non-null and has no default.
 */
public class SuccessPaymentFragmentArgs implements NavArgs {
  /**
   * Maps argument names to values; every path that fills it stores only planId.
   */
  private final HashMap arguments = new HashMap();

  private SuccessPaymentFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SuccessPaymentFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SuccessPaymentFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SuccessPaymentFragmentArgs __result = new SuccessPaymentFragmentArgs();
    // Set before reading, so app classes inside the Bundle can be unparcelled.
    bundle.setClassLoader(SuccessPaymentFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("planId")) {
      String planId;
      // Returns null for a stored null and also for a non-String value, and the check below throws
      // for both.
      planId = bundle.getString("planId");
      if (planId == null) {
        throw new IllegalArgumentException("Argument \"planId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("planId", planId);
    } else {
      throw new IllegalArgumentException("Required argument \"planId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SuccessPaymentFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SuccessPaymentFragmentArgs __result = new SuccessPaymentFragmentArgs();
    if (savedStateHandle.contains("planId")) {
      String planId;
      // The value is cast to String on assignment, so any other type fails here with
      // ClassCastException.
      planId = savedStateHandle.get("planId");
      if (planId == null) {
        throw new IllegalArgumentException("Argument \"planId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("planId", planId);
    } else {
      throw new IllegalArgumentException("Required argument \"planId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPlanId() {
    // Never null for instances built through this class, because each path checks planId before
    // putting it.
    return (String) arguments.get("planId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // True for every instance built through this class; if the key were absent, the Bundle would
    // stay empty.
    if (arguments.containsKey("planId")) {
      String planId = (String) arguments.get("planId");
      __result.putString("planId", planId);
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
    SuccessPaymentFragmentArgs that = (SuccessPaymentFragmentArgs) object;
    if (arguments.containsKey("planId") != that.arguments.containsKey("planId")) {
      return false;
    }
    // Uses String.equals, so instances holding equal planId text compare equal.
    if (getPlanId() != null ? !getPlanId().equals(that.getPlanId()) : that.getPlanId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Matches equals; for planId "1" the result is 31 * 1 + 49 = 80.
    result = 31 * result + (getPlanId() != null ? getPlanId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SuccessPaymentFragmentArgs{"
        + "planId=" + getPlanId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull SuccessPaymentFragmentArgs original) {
      // Copies the entries, so the original instance is unaffected by later setPlanId calls.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String planId) {
      // The annotation does not stop a null from Java, so the value is checked here.
      if (planId == null) {
        throw new IllegalArgumentException("Argument \"planId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("planId", planId);
    }

    @NonNull
    public SuccessPaymentFragmentArgs build() {
      // The constructor copies the builder's map, so each build gives an independent instance.
      SuccessPaymentFragmentArgs result = new SuccessPaymentFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPlanId(@NonNull String planId) {
      // Rejects null as the constructor does, then replaces any previous value and returns this
      // builder for chaining.
      if (planId == null) {
        throw new IllegalArgumentException("Argument \"planId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("planId", planId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPlanId() {
      return (String) arguments.get("planId");
    }
  }
}
