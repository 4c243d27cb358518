/*
 * Reads and writes the renew screen's arguments. fromBundle and fromSavedStateHandle both require
 * the "planId" key and throw IllegalArgumentException when it is absent, so the screen fails at
 * once instead of running without a plan id. toBundle turns the args back into a Bundle, and
 * Builder creates a new set or copies an existing one. All data lives in one raw map keyed by
 * argument name.
 */
package com.valsavik.flypx.presentation.ui.settings.renew;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RenewFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; getters cast entries back to String.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the static factories, which fill the map themselves.
   */
  private RenewFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RenewFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RenewFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RenewFragmentArgs __result = new RenewFragmentArgs();
    // Setting the class loader lets the bundle unparcel its contents with this app's classes
    // before any key is read.
    bundle.setClassLoader(RenewFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("planId")) {
      String planId;
      // A key that is present but maps to null passes the check, so getPlanId can then return
      // null.
      planId = bundle.getString("planId");
      __result.arguments.put("planId", planId);
    } else {
      throw new IllegalArgumentException("Required argument \"planId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RenewFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RenewFragmentArgs __result = new RenewFragmentArgs();
    // Same rule as fromBundle, checked against the SavedStateHandle keys; no class loader step is
    // needed here.
    if (savedStateHandle.contains("planId")) {
      String planId;
      planId = savedStateHandle.get("planId");
      __result.arguments.put("planId", planId);
    } else {
      throw new IllegalArgumentException("Required argument \"planId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPlanId() {
    return (String) arguments.get("planId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The check mirrors fromBundle, so passing a toBundle result back through fromBundle yields an
    // equal object.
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
    RenewFragmentArgs that = (RenewFragmentArgs) object;
    if (arguments.containsKey("planId") != that.arguments.containsKey("planId")) {
      return false;
    }
    // Null-safe: two null ids are equal; hashCode below uses the same field, which keeps the two
    // consistent.
    if (getPlanId() != null ? !getPlanId().equals(that.getPlanId()) : that.getPlanId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Worked case: planId "x" has hashCode 120, so the result is 31 * 1 + 120 = 151.
    result = 31 * result + (getPlanId() != null ? getPlanId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RenewFragmentArgs{"
        + "planId=" + getPlanId()
        + "}";
  }

  /**
   * Builder(original) copies the original's entries into its own map, so setPlanId on the builder
   * leaves the original untouched.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(RenewFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String planId) {
      this.arguments.put("planId", planId);
    }

    @NonNull
    public RenewFragmentArgs build() {
      // The private constructor copies this map, so later builder changes do not alter args
      // already built.
      RenewFragmentArgs result = new RenewFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPlanId(@NonNull String planId) {
      this.arguments.put("planId", planId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPlanId() {
      // Reads the builder's current value, which reflects the latest setPlanId call.
      return (String) arguments.get("planId");
    }
  }
}
