/*
 * Reads the details screen's arguments from a Bundle or SavedStateHandle into a map keyed by
 * argument name. It throws IllegalArgumentException when topupId is missing or null and stores
 * false for an absent showSuccess, so every instance from the factories holds both keys. toBundle
 * writes both keys back. Builder stages changes in its own map, which build() copies into a new
 * instance.
 */
package com.valsavik.flypx.presentation.ui.topup.details;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of the top-up details screen. topupId is required and non-null; showSuccess is
 * optional and false when absent.
 */
public class TopupDetailsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private TopupDetailsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private TopupDetailsFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later Builder changes don't reach a built instance.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static TopupDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TopupDetailsFragmentArgs __result = new TopupDetailsFragmentArgs();
    // Set before reading so that values in the bundle unparcel with this app's class loader.
    bundle.setClassLoader(TopupDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("topupId")) {
      String topupId;
      topupId = bundle.getString("topupId");
      if (topupId == null) {
        throw new IllegalArgumentException("Argument \"topupId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("topupId", topupId);
    } else {
      throw new IllegalArgumentException("Required argument \"topupId\" is missing and does not have an android:defaultValue");
    }
    // An absent showSuccess becomes an explicit false in the map rather than staying absent.
    // Because of this, an instance read from a bundle without the key equals one read from a
    // bundle holding showSuccess false.
    if (bundle.containsKey("showSuccess")) {
      boolean showSuccess;
      showSuccess = bundle.getBoolean("showSuccess");
      __result.arguments.put("showSuccess", showSuccess);
    } else {
      __result.arguments.put("showSuccess", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static TopupDetailsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    TopupDetailsFragmentArgs __result = new TopupDetailsFragmentArgs();
    if (savedStateHandle.contains("topupId")) {
      String topupId;
      // Assigned to a String, so a stored value of another type fails here with
      // ClassCastException.
      topupId = savedStateHandle.get("topupId");
      if (topupId == null) {
        throw new IllegalArgumentException("Argument \"topupId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("topupId", topupId);
    } else {
      throw new IllegalArgumentException("Required argument \"topupId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("showSuccess")) {
      boolean showSuccess;
      showSuccess = savedStateHandle.get("showSuccess");
      __result.arguments.put("showSuccess", showSuccess);
    } else {
      __result.arguments.put("showSuccess", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTopupId() {
    return (String) arguments.get("topupId");
  }

  @SuppressWarnings("unchecked")
  public boolean getShowSuccess() {
    return (boolean) arguments.get("showSuccess");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("topupId")) {
      String topupId = (String) arguments.get("topupId");
      __result.putString("topupId", topupId);
    }
    // Writes false when the key is absent, matching the default fromBundle applies. For instances
    // from the factories, toBundle followed by fromBundle gives an equal instance.
    if (arguments.containsKey("showSuccess")) {
      boolean showSuccess = (boolean) arguments.get("showSuccess");
      __result.putBoolean("showSuccess", showSuccess);
    } else {
      __result.putBoolean("showSuccess", false);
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
    TopupDetailsFragmentArgs that = (TopupDetailsFragmentArgs) object;
    if (arguments.containsKey("topupId") != that.arguments.containsKey("topupId")) {
      return false;
    }
    if (getTopupId() != null ? !getTopupId().equals(that.getTopupId()) : that.getTopupId() != null) {
      return false;
    }
    // An instance built without setShowSuccess has no showSuccess key, so it never equals one that
    // holds the key, even when that value is false.
    if (arguments.containsKey("showSuccess") != that.arguments.containsKey("showSuccess")) {
      return false;
    }
    if (getShowSuccess() != that.getShowSuccess()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getTopupId() != null ? getTopupId().hashCode() : 0);
    // With topupId "a" (hash 97) and showSuccess true: 31 * 1 + 97 = 128, then 31 * 128 + 1 =
    // 3969; false would give 3968.
    result = 31 * result + (getShowSuccess() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TopupDetailsFragmentArgs{"
        + "topupId=" + getTopupId()
        + ", showSuccess=" + getShowSuccess()
        + "}";
  }

  /**
   * Builder(String) stores only topupId. showSuccess enters the map only through setShowSuccess or
   * when copied from an existing instance.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull TopupDetailsFragmentArgs original) {
      // Copies the original's entries, including its showSuccess, so setters here leave the
      // original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String topupId) {
      if (topupId == null) {
        throw new IllegalArgumentException("Argument \"topupId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("topupId", topupId);
    }

    @NonNull
    public TopupDetailsFragmentArgs build() {
      // The new instance copies this map, so later setters on the builder don't alter it.
      TopupDetailsFragmentArgs result = new TopupDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTopupId(@NonNull String topupId) {
      // A null throws before the put, keeping the previous topupId.
      if (topupId == null) {
        throw new IllegalArgumentException("Argument \"topupId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("topupId", topupId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setShowSuccess(boolean showSuccess) {
      this.arguments.put("showSuccess", showSuccess);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTopupId() {
      return (String) arguments.get("topupId");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowSuccess() {
      return (boolean) arguments.get("showSuccess");
    }
  }
}
