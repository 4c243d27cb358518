/*
 * Carries the single String argument plan and converts it to and from a Bundle or a
 * SavedStateHandle. Both factory methods throw IllegalArgumentException when the key is missing or
 * its value is null, so every instance holds a plan. Builder copies an instance or starts from a
 * plan, and build copies its map. equals, hashCode and toString depend only on plan.
 */
package com.valsavik.flypx.presentation.ui.onboard.plan.contacts;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of the plan contacts screen. plan is required, non-null and has no default.
 */
public class PlanContactFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private PlanContactFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PlanContactFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PlanContactFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PlanContactFragmentArgs __result = new PlanContactFragmentArgs();
    // Set before any read, so values of app classes in the Bundle can be unparcelled.
    bundle.setClassLoader(PlanContactFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("plan")) {
      String plan;
      // getString returns null both for a stored null and for a value that is not a String, and
      // the check below rejects either one.
      plan = bundle.getString("plan");
      if (plan == null) {
        throw new IllegalArgumentException("Argument \"plan\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("plan", plan);
    } else {
      throw new IllegalArgumentException("Required argument \"plan\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PlanContactFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PlanContactFragmentArgs __result = new PlanContactFragmentArgs();
    if (savedStateHandle.contains("plan")) {
      String plan;
      // The assignment casts to String, so a non-String value under plan throws ClassCastException
      // here and never reaches the null check.
      plan = savedStateHandle.get("plan");
      if (plan == null) {
        throw new IllegalArgumentException("Argument \"plan\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("plan", plan);
    } else {
      throw new IllegalArgumentException("Required argument \"plan\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPlan() {
    // Not null for any instance, since every factory and Builder path checks plan before storing
    // it.
    return (String) arguments.get("plan");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("plan")) {
      String plan = (String) arguments.get("plan");
      __result.putString("plan", plan);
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
    PlanContactFragmentArgs that = (PlanContactFragmentArgs) object;
    if (arguments.containsKey("plan") != that.arguments.containsKey("plan")) {
      return false;
    }
    // Compares with String.equals, so two instances built from equal plan strings are equal even
    // when they are distinct objects.
    if (getPlan() != null ? !getPlan().equals(that.getPlan()) : that.getPlan() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Consistent with equals; for plan "a" the result is 31 * 1 + 97 = 128.
    result = 31 * result + (getPlan() != null ? getPlan().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PlanContactFragmentArgs{"
        + "plan=" + getPlan()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PlanContactFragmentArgs original) {
      // Copies the entries, so calling setPlan on this builder leaves the original instance
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String plan) {
      // @NonNull is only an annotation, so a null passed from Java reaches this check and throws.
      if (plan == null) {
        throw new IllegalArgumentException("Argument \"plan\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("plan", plan);
    }

    @NonNull
    public PlanContactFragmentArgs build() {
      // The private constructor copies the map, so later setPlan calls do not change instances
      // already built.
      PlanContactFragmentArgs result = new PlanContactFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPlan(@NonNull String plan) {
      if (plan == null) {
        throw new IllegalArgumentException("Argument \"plan\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("plan", plan);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPlan() {
      return (String) arguments.get("plan");
    }
  }
}
