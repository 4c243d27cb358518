/*
 * Holds the six required arguments of the operator details screen in one untyped map and converts
 * them to and from a Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle fill a
 * fresh instance key by key. They throw IllegalArgumentException on the first missing key or null
 * string, so a returned instance holds all six entries. Typed getters cast entries back, toBundle
 * writes them out under the same keys, and equals, hashCode and toString cover all six values. The
 * nested Builder seeds its own map and passes it to the private map constructor when build is
 * called.
 */
package com.valsavik.flypx.presentation.ui.onboard.validate;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class OperatorDetailsFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names; strings are stored as String and the flag as a boxed Boolean, so
   * every getter must cast its entry back to the declared type.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Leaves the map empty; only the static factories use it, and they fill every entry before
   * returning the instance.
   */
  private OperatorDetailsFragmentArgs() {
  }

  /**
   * Copies the Builder's entries rather than sharing its map, so setter calls made on the Builder
   * after build do not change an instance already built.
   */
  @SuppressWarnings("unchecked")
  private OperatorDetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OperatorDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    OperatorDetailsFragmentArgs __result = new OperatorDetailsFragmentArgs();
    // Setting the class loader before any read lets the bundle resolve classes while unparcelling;
    // the values read here are plain strings and one boolean.
    bundle.setClassLoader(OperatorDetailsFragmentArgs.class.getClassLoader());
    // Every required key goes through the same steps: an absent key throws, a present but null
    // string throws, otherwise the value is stored. Order only decides which error is reported, so
    // a bundle missing both logoUrl and vendorId fails on logoUrl.
    if (bundle.containsKey("logoUrl")) {
      String logoUrl;
      logoUrl = bundle.getString("logoUrl");
      if (logoUrl == null) {
        throw new IllegalArgumentException("Argument \"logoUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("logoUrl", logoUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"logoUrl\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("thirdPartyValidate")) {
      boolean thirdPartyValidate;
      // There is no null check here because getBoolean falls back to false when the stored value
      // is not a boolean, so the map receives a Boolean whenever the key exists.
      thirdPartyValidate = bundle.getBoolean("thirdPartyValidate");
      __result.arguments.put("thirdPartyValidate", thirdPartyValidate);
    } else {
      throw new IllegalArgumentException("Required argument \"thirdPartyValidate\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("validationToken")) {
      String validationToken;
      validationToken = bundle.getString("validationToken");
      if (validationToken == null) {
        throw new IllegalArgumentException("Argument \"validationToken\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("validationToken", validationToken);
    } else {
      throw new IllegalArgumentException("Required argument \"validationToken\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("verificationSmsNumber")) {
      String verificationSmsNumber;
      verificationSmsNumber = bundle.getString("verificationSmsNumber");
      if (verificationSmsNumber == null) {
        throw new IllegalArgumentException("Argument \"verificationSmsNumber\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("verificationSmsNumber", verificationSmsNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"verificationSmsNumber\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("verificationSmsText")) {
      String verificationSmsText;
      verificationSmsText = bundle.getString("verificationSmsText");
      if (verificationSmsText == null) {
        throw new IllegalArgumentException("Argument \"verificationSmsText\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("verificationSmsText", verificationSmsText);
    } else {
      throw new IllegalArgumentException("Required argument \"verificationSmsText\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("vendorId")) {
      String vendorId;
      vendorId = bundle.getString("vendorId");
      if (vendorId == null) {
        throw new IllegalArgumentException("Argument \"vendorId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("vendorId", vendorId);
    } else {
      throw new IllegalArgumentException("Required argument \"vendorId\" is missing and does not have an android:defaultValue");
    }
    // Reached only after all six keys passed their checks, so every getter finds a non-null entry.
    return __result;
  }

  /**
   * Mirrors fromBundle with the same keys, order and exceptions, but reads from a
   * SavedStateHandle, where values are already objects, so no class loader step is needed.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static OperatorDetailsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    OperatorDetailsFragmentArgs __result = new OperatorDetailsFragmentArgs();
    if (savedStateHandle.contains("logoUrl")) {
      String logoUrl;
      logoUrl = savedStateHandle.get("logoUrl");
      if (logoUrl == null) {
        throw new IllegalArgumentException("Argument \"logoUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("logoUrl", logoUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"logoUrl\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("thirdPartyValidate")) {
      boolean thirdPartyValidate;
      // get returns the stored object, which is unboxed here into a primitive and boxed again when
      // put into the map.
      thirdPartyValidate = savedStateHandle.get("thirdPartyValidate");
      __result.arguments.put("thirdPartyValidate", thirdPartyValidate);
    } else {
      throw new IllegalArgumentException("Required argument \"thirdPartyValidate\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("validationToken")) {
      String validationToken;
      validationToken = savedStateHandle.get("validationToken");
      if (validationToken == null) {
        throw new IllegalArgumentException("Argument \"validationToken\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("validationToken", validationToken);
    } else {
      throw new IllegalArgumentException("Required argument \"validationToken\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("verificationSmsNumber")) {
      String verificationSmsNumber;
      verificationSmsNumber = savedStateHandle.get("verificationSmsNumber");
      if (verificationSmsNumber == null) {
        throw new IllegalArgumentException("Argument \"verificationSmsNumber\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("verificationSmsNumber", verificationSmsNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"verificationSmsNumber\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("verificationSmsText")) {
      String verificationSmsText;
      verificationSmsText = savedStateHandle.get("verificationSmsText");
      if (verificationSmsText == null) {
        throw new IllegalArgumentException("Argument \"verificationSmsText\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("verificationSmsText", verificationSmsText);
    } else {
      throw new IllegalArgumentException("Required argument \"verificationSmsText\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("vendorId")) {
      String vendorId;
      vendorId = savedStateHandle.get("vendorId");
      if (vendorId == null) {
        throw new IllegalArgumentException("Argument \"vendorId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("vendorId", vendorId);
    } else {
      throw new IllegalArgumentException("Required argument \"vendorId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Each creation path sets this key to a non-null string, so the cast returns a value rather than
   * null.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public String getLogoUrl() {
    return (String) arguments.get("logoUrl");
  }

  @SuppressWarnings("unchecked")
  public boolean getThirdPartyValidate() {
    // The cast unboxes the stored Boolean; every creation path, including Builder(original), sets
    // this entry, so unboxing has a value to read.
    return (boolean) arguments.get("thirdPartyValidate");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getValidationToken() {
    return (String) arguments.get("validationToken");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getVerificationSmsNumber() {
    return (String) arguments.get("verificationSmsNumber");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getVerificationSmsText() {
    return (String) arguments.get("verificationSmsText");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getVendorId() {
    return (String) arguments.get("vendorId");
  }

  /**
   * Writes each entry back under the key fromBundle reads, so fromBundle(args.toBundle()) yields
   * an instance equal to args; a fresh Bundle is built on each call.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("logoUrl")) {
      String logoUrl = (String) arguments.get("logoUrl");
      __result.putString("logoUrl", logoUrl);
    }
    if (arguments.containsKey("thirdPartyValidate")) {
      boolean thirdPartyValidate = (boolean) arguments.get("thirdPartyValidate");
      __result.putBoolean("thirdPartyValidate", thirdPartyValidate);
    }
    if (arguments.containsKey("validationToken")) {
      String validationToken = (String) arguments.get("validationToken");
      __result.putString("validationToken", validationToken);
    }
    if (arguments.containsKey("verificationSmsNumber")) {
      String verificationSmsNumber = (String) arguments.get("verificationSmsNumber");
      __result.putString("verificationSmsNumber", verificationSmsNumber);
    }
    if (arguments.containsKey("verificationSmsText")) {
      String verificationSmsText = (String) arguments.get("verificationSmsText");
      __result.putString("verificationSmsText", verificationSmsText);
    }
    if (arguments.containsKey("vendorId")) {
      String vendorId = (String) arguments.get("vendorId");
      __result.putString("vendorId", vendorId);
    }
    return __result;
  }

  /**
   * Two instances are equal when the same keys are present and each value matches, with strings
   * compared by equals and the flag by value. Instances differing only in vendorId are unequal,
   * while Builder(original).build() equals original.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    OperatorDetailsFragmentArgs that = (OperatorDetailsFragmentArgs) object;
    if (this.arguments.containsKey("logoUrl") != that.arguments.containsKey("logoUrl")) {
      return false;
    }
    // The ternary treats two null strings as equal and avoids calling equals on a null receiver;
    // the same pattern repeats for every string below.
    if (getLogoUrl() != null ? !getLogoUrl().equals(that.getLogoUrl()) : that.getLogoUrl() != null) {
      return false;
    }
    if (this.arguments.containsKey("thirdPartyValidate") != that.arguments.containsKey("thirdPartyValidate")) {
      return false;
    }
    if (getThirdPartyValidate() != that.getThirdPartyValidate()) {
      return false;
    }
    if (this.arguments.containsKey("validationToken") != that.arguments.containsKey("validationToken")) {
      return false;
    }
    if (getValidationToken() != null ? !getValidationToken().equals(that.getValidationToken()) : that.getValidationToken() != null) {
      return false;
    }
    if (this.arguments.containsKey("verificationSmsNumber") != that.arguments.containsKey("verificationSmsNumber")) {
      return false;
    }
    if (getVerificationSmsNumber() != null ? !getVerificationSmsNumber().equals(that.getVerificationSmsNumber()) : that.getVerificationSmsNumber() != null) {
      return false;
    }
    if (this.arguments.containsKey("verificationSmsText") != that.arguments.containsKey("verificationSmsText")) {
      return false;
    }
    if (getVerificationSmsText() != null ? !getVerificationSmsText().equals(that.getVerificationSmsText()) : that.getVerificationSmsText() != null) {
      return false;
    }
    if (this.arguments.containsKey("vendorId") != that.arguments.containsKey("vendorId")) {
      return false;
    }
    if (getVendorId() != null ? !getVendorId().equals(that.getVendorId()) : that.getVendorId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the six values in declaration order, multiplying by 31 before each addition. The flag
    // adds 1 or 0 and a null string adds 0, so reordering these lines changes every hash, while
    // equal instances still hash alike.
    int result = 1;
    result = 31 * result + (getLogoUrl() != null ? getLogoUrl().hashCode() : 0);
    result = 31 * result + (getThirdPartyValidate() ? 1 : 0);
    result = 31 * result + (getValidationToken() != null ? getValidationToken().hashCode() : 0);
    result = 31 * result + (getVerificationSmsNumber() != null ? getVerificationSmsNumber().hashCode() : 0);
    result = 31 * result + (getVerificationSmsText() != null ? getVerificationSmsText().hashCode() : 0);
    result = 31 * result + (getVendorId() != null ? getVendorId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Reads through the getters, so the text lists all six values in declaration order as
    // currently held in the map.
    return "OperatorDetailsFragmentArgs{"
        + "logoUrl=" + getLogoUrl()
        + ", thirdPartyValidate=" + getThirdPartyValidate()
        + ", validationToken=" + getValidationToken()
        + ", verificationSmsNumber=" + getVerificationSmsNumber()
        + ", verificationSmsText=" + getVerificationSmsText()
        + ", vendorId=" + getVendorId()
        + "}";
  }

  /**
   * Collects arguments in its own map. Both constructors leave all six keys set, and setters only
   * overwrite them, so build never produces a partial instance.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries so that setters can change a few values without affecting the
     * original instance.
     */
    public Builder(@NonNull OperatorDetailsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String logoUrl, boolean thirdPartyValidate,
        @NonNull String validationToken, @NonNull String verificationSmsNumber,
        @NonNull String verificationSmsText, @NonNull String vendorId) {
      // Checks run in parameter order, so a null validationToken throws after logoUrl is already
      // stored; the half-filled Builder is never returned because construction fails.
      if (logoUrl == null) {
        throw new IllegalArgumentException("Argument \"logoUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("logoUrl", logoUrl);
      this.arguments.put("thirdPartyValidate", thirdPartyValidate);
      if (validationToken == null) {
        throw new IllegalArgumentException("Argument \"validationToken\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("validationToken", validationToken);
      if (verificationSmsNumber == null) {
        throw new IllegalArgumentException("Argument \"verificationSmsNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("verificationSmsNumber", verificationSmsNumber);
      if (verificationSmsText == null) {
        throw new IllegalArgumentException("Argument \"verificationSmsText\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("verificationSmsText", verificationSmsText);
      if (vendorId == null) {
        throw new IllegalArgumentException("Argument \"vendorId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendorId", vendorId);
    }

    @NonNull
    public OperatorDetailsFragmentArgs build() {
      // Each call produces a new instance holding a snapshot of the current map, so one Builder
      // can yield several variants by calling setters between builds.
      OperatorDetailsFragmentArgs result = new OperatorDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setLogoUrl(@NonNull String logoUrl) {
      // String setters reject null with IllegalArgumentException, overwrite a single entry and
      // return this for chaining.
      if (logoUrl == null) {
        throw new IllegalArgumentException("Argument \"logoUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("logoUrl", logoUrl);
      return this;
    }

    @NonNull
    public Builder setThirdPartyValidate(boolean thirdPartyValidate) {
      // Takes a primitive, so no null check is needed; the value is boxed into the map.
      this.arguments.put("thirdPartyValidate", thirdPartyValidate);
      return this;
    }

    @NonNull
    public Builder setValidationToken(@NonNull String validationToken) {
      if (validationToken == null) {
        throw new IllegalArgumentException("Argument \"validationToken\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("validationToken", validationToken);
      return this;
    }

    @NonNull
    public Builder setVerificationSmsNumber(@NonNull String verificationSmsNumber) {
      if (verificationSmsNumber == null) {
        throw new IllegalArgumentException("Argument \"verificationSmsNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("verificationSmsNumber", verificationSmsNumber);
      return this;
    }

    @NonNull
    public Builder setVerificationSmsText(@NonNull String verificationSmsText) {
      if (verificationSmsText == null) {
        throw new IllegalArgumentException("Argument \"verificationSmsText\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("verificationSmsText", verificationSmsText);
      return this;
    }

    @NonNull
    public Builder setVendorId(@NonNull String vendorId) {
      if (vendorId == null) {
        throw new IllegalArgumentException("Argument \"vendorId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendorId", vendorId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLogoUrl() {
      // Builder getters read the pending values, showing what the next build call will copy.
      return (String) arguments.get("logoUrl");
    }

    @SuppressWarnings("unchecked")
    public boolean getThirdPartyValidate() {
      return (boolean) arguments.get("thirdPartyValidate");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getValidationToken() {
      return (String) arguments.get("validationToken");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getVerificationSmsNumber() {
      return (String) arguments.get("verificationSmsNumber");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getVerificationSmsText() {
      return (String) arguments.get("verificationSmsText");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getVendorId() {
      return (String) arguments.get("vendorId");
    }
  }
}
