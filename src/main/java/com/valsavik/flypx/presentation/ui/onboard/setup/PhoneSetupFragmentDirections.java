/*
 * Builds the two navigation requests that lead away from the phone setup screen: one to a validate
 * screen and one to an operator details screen. Each request object keeps its named arguments in
 * its own HashMap. A static factory checks every required string argument and fills the map, and
 * chained setters can overwrite entries afterwards. getArguments copies the map into a fresh
 * Bundle under the same string keys, and getActionId names the navigation action resource. equals,
 * hashCode and toString read through the typed getters and combine the argument values with that
 * action id.
 */
package com.valsavik.flypx.presentation.ui.onboard.setup;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.valsavik.flypx.R;

import java.util.HashMap;

/**
 * Holds only static factory methods and the two nested request types; callers never need an
 * instance of this outer class.
 */
@SuppressWarnings("all")
public class PhoneSetupFragmentDirections {
  /**
   * A private constructor prevents instantiation, so every request has to come from the static
   * methods below.
   */
  private PhoneSetupFragmentDirections() {
  }

  /**
   * Delegates to the private constructor, which throws IllegalArgumentException if any of the four
   * strings is null; the boolean is stored as given.
   */
  @NonNull
  public static ActionPhoneSetupFragmentToValidateFragment actionPhoneSetupFragmentToValidateFragment(
      @NonNull String phoneNumber, @NonNull String language, @NonNull String country,
      @NonNull String validationToken, boolean isthirdParty) {
    return new ActionPhoneSetupFragmentToValidateFragment(phoneNumber, language, country, validationToken, isthirdParty);
  }

  /**
   * Same pattern for the operator details action: five required strings are null-checked by the
   * constructor and thirdPartyValidate is stored unchecked because a primitive cannot be null.
   */
  @NonNull
  public static ActionPhoneSetupFragmentToOperatorDetailsFragment actionPhoneSetupFragmentToOperatorDetailsFragment(
      @NonNull String logoUrl, boolean thirdPartyValidate, @NonNull String validationToken,
      @NonNull String verificationSmsNumber, @NonNull String verificationSmsText,
      @NonNull String vendorId) {
    return new ActionPhoneSetupFragmentToOperatorDetailsFragment(logoUrl, thirdPartyValidate, validationToken, verificationSmsNumber, verificationSmsText, vendorId);
  }

  /**
   * Navigation request to the validate screen, carrying phoneNumber, language, country,
   * validationToken and isthirdParty. The receiving side must read the Bundle with exactly these
   * key strings, including the lower-case t in isthirdParty.
   */
  public static class ActionPhoneSetupFragmentToValidateFragment implements NavDirections {
    /**
     * Maps argument names to values, with Strings stored as-is and booleans autoboxed to Boolean.
     * The constructor puts all five keys, so for any object built through the factory every
     * containsKey check below is true.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Each string is checked just before it is stored; on the first null the constructor throws
     * and the half-filled object is never returned to the caller.
     */
    private ActionPhoneSetupFragmentToValidateFragment(@NonNull String phoneNumber,
        @NonNull String language, @NonNull String country, @NonNull String validationToken,
        boolean isthirdParty) {
      if (phoneNumber == null) {
        throw new IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phoneNumber", phoneNumber);
      if (language == null) {
        throw new IllegalArgumentException("Argument \"language\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("language", language);
      if (country == null) {
        throw new IllegalArgumentException("Argument \"country\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("country", country);
      if (validationToken == null) {
        throw new IllegalArgumentException("Argument \"validationToken\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("validationToken", validationToken);
      // Autoboxed to Boolean here and unboxed again by getIsthirdParty and getArguments.
      this.arguments.put("isthirdParty", isthirdParty);
    }

    /**
     * Setters return this so calls can be chained, for example
     * actionPhoneSetupFragmentToValidateFragment(...).setCountry("x").setLanguage("y"). They apply
     * the same null rule as the constructor, and replacing a value changes the results of equals
     * and hashCode.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPhoneSetupFragmentToValidateFragment setPhoneNumber(@NonNull String phoneNumber) {
      if (phoneNumber == null) {
        throw new IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phoneNumber", phoneNumber);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPhoneSetupFragmentToValidateFragment setLanguage(@NonNull String language) {
      if (language == null) {
        throw new IllegalArgumentException("Argument \"language\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("language", language);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPhoneSetupFragmentToValidateFragment setCountry(@NonNull String country) {
      if (country == null) {
        throw new IllegalArgumentException("Argument \"country\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("country", country);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPhoneSetupFragmentToValidateFragment setValidationToken(
        @NonNull String validationToken) {
      if (validationToken == null) {
        throw new IllegalArgumentException("Argument \"validationToken\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("validationToken", validationToken);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPhoneSetupFragmentToValidateFragment setIsthirdParty(boolean isthirdParty) {
      this.arguments.put("isthirdParty", isthirdParty);
      return this;
    }

    /**
     * Builds a new Bundle on every call, so changes made to a returned Bundle do not flow back
     * into this object. Strings go in through putString and the flag through putBoolean. For
     * example, phoneNumber "123" with isthirdParty true yields a Bundle holding phoneNumber="123"
     * and isthirdParty=true, next to the other three strings.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each containsKey guard copies a key only if it is present. Since the constructor stores
      // every key, all five entries end up in the Bundle.
      if (arguments.containsKey("phoneNumber")) {
        String phoneNumber = (String) arguments.get("phoneNumber");
        __result.putString("phoneNumber", phoneNumber);
      }
      if (arguments.containsKey("language")) {
        String language = (String) arguments.get("language");
        __result.putString("language", language);
      }
      if (arguments.containsKey("country")) {
        String country = (String) arguments.get("country");
        __result.putString("country", country);
      }
      if (arguments.containsKey("validationToken")) {
        String validationToken = (String) arguments.get("validationToken");
        __result.putString("validationToken", validationToken);
      }
      if (arguments.containsKey("isthirdParty")) {
        // The cast to the primitive boolean unboxes the stored Boolean.
        boolean isthirdParty = (boolean) arguments.get("isthirdParty");
        __result.putBoolean("isthirdParty", isthirdParty);
      }
      return __result;
    }

    /**
     * Getters cast the stored Object back to its type without checks and return whatever the
     * constructor or the last setter put in.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getPhoneNumber() {
      return (String) arguments.get("phoneNumber");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLanguage() {
      return (String) arguments.get("language");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCountry() {
      return (String) arguments.get("country");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getValidationToken() {
      return (String) arguments.get("validationToken");
    }

    /**
     * Unboxes the stored Boolean. This relies on the constructor having put the key, which every
     * factory-built object has.
     */
    @SuppressWarnings("unchecked")
    public boolean getIsthirdParty() {
      return (boolean) arguments.get("isthirdParty");
    }

    /**
     * Two requests are equal only when they have the same concrete class and the same set of keys,
     * their string values match by String.equals (or both are null), their flags match, and their
     * action ids match.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPhoneSetupFragmentToValidateFragment that = (ActionPhoneSetupFragmentToValidateFragment) object;
      if (arguments.containsKey("phoneNumber") != that.arguments.containsKey("phoneNumber")) {
        return false;
      }
      // The ternary makes the comparison null-tolerant: two nulls count as equal, and one null
      // against a non-null value counts as unequal.
      if (getPhoneNumber() != null ? !getPhoneNumber().equals(that.getPhoneNumber()) : that.getPhoneNumber() != null) {
        return false;
      }
      if (arguments.containsKey("language") != that.arguments.containsKey("language")) {
        return false;
      }
      if (getLanguage() != null ? !getLanguage().equals(that.getLanguage()) : that.getLanguage() != null) {
        return false;
      }
      if (arguments.containsKey("country") != that.arguments.containsKey("country")) {
        return false;
      }
      if (getCountry() != null ? !getCountry().equals(that.getCountry()) : that.getCountry() != null) {
        return false;
      }
      if (arguments.containsKey("validationToken") != that.arguments.containsKey("validationToken")) {
        return false;
      }
      if (getValidationToken() != null ? !getValidationToken().equals(that.getValidationToken()) : that.getValidationToken() != null) {
        return false;
      }
      if (arguments.containsKey("isthirdParty") != that.arguments.containsKey("isthirdParty")) {
        return false;
      }
      if (getIsthirdParty() != that.getIsthirdParty()) {
        return false;
      }
      // The action id is a constant of this class, so once the class check has passed this test
      // always holds. It keeps the action part of the equality rule.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Folds the values in a fixed order with the multiplier 31, starting from 1. A null string
     * contributes 0 and the flag contributes 1 or 0. With hashes h1 and h2 for the first two
     * strings, result becomes 31 + h1 and then 31 * (31 + h1) + h2. Overflow wraps silently in int
     * arithmetic. Because it uses the same values as equals, equal objects get equal hashes;
     * reordering the steps changes every hash.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getPhoneNumber() != null ? getPhoneNumber().hashCode() : 0);
      result = 31 * result + (getLanguage() != null ? getLanguage().hashCode() : 0);
      result = 31 * result + (getCountry() != null ? getCountry().hashCode() : 0);
      result = 31 * result + (getValidationToken() != null ? getValidationToken().hashCode() : 0);
      result = 31 * result + (getIsthirdParty() ? 1 : 0);
      // Adding the action id last separates requests whose argument values match but whose action
      // differs.
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints the action id and every argument value, validationToken included, in the order the
     * getters are listed.
     */
    @Override
    public String toString() {
      return "ActionPhoneSetupFragmentToValidateFragment(actionId=" + getActionId() + "){"
          + "phoneNumber=" + getPhoneNumber()
          + ", language=" + getLanguage()
          + ", country=" + getCountry()
          + ", validationToken=" + getValidationToken()
          + ", isthirdParty=" + getIsthirdParty()
          + "}";
    }

    /**
     * Returns the R.id constant of the navigation action; the navigation library uses it to
     * resolve the destination in the navigation graph.
     */
    @Override
    public int getActionId() {
      return R.id.action_phoneSetupFragment_to_validateFragment;
    }
  }

  /**
   * Navigation request to the operator details screen, carrying logoUrl, thirdPartyValidate,
   * validationToken, verificationSmsNumber, verificationSmsText and vendorId under these exact key
   * strings.
   */
  public static class ActionPhoneSetupFragmentToOperatorDetailsFragment implements NavDirections {
    /**
     * Holds String values and one autoboxed Boolean. The constructor puts all six keys, so the
     * presence checks in getArguments and equals find every key.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Validates and stores in argument order; logoUrl is checked first, so a null there throws
     * before anything else is stored. HashMap does not keep insertion order, so the order only
     * decides which null is reported first.
     */
    private ActionPhoneSetupFragmentToOperatorDetailsFragment(@NonNull String logoUrl,
        boolean thirdPartyValidate, @NonNull String validationToken,
        @NonNull String verificationSmsNumber, @NonNull String verificationSmsText,
        @NonNull String vendorId) {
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

    /**
     * Chainable setter with the same null rule as the constructor; the new value replaces the old
     * one under the same key.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPhoneSetupFragmentToOperatorDetailsFragment setLogoUrl(@NonNull String logoUrl) {
      if (logoUrl == null) {
        throw new IllegalArgumentException("Argument \"logoUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("logoUrl", logoUrl);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPhoneSetupFragmentToOperatorDetailsFragment setThirdPartyValidate(
        boolean thirdPartyValidate) {
      this.arguments.put("thirdPartyValidate", thirdPartyValidate);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPhoneSetupFragmentToOperatorDetailsFragment setValidationToken(
        @NonNull String validationToken) {
      if (validationToken == null) {
        throw new IllegalArgumentException("Argument \"validationToken\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("validationToken", validationToken);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPhoneSetupFragmentToOperatorDetailsFragment setVerificationSmsNumber(
        @NonNull String verificationSmsNumber) {
      if (verificationSmsNumber == null) {
        throw new IllegalArgumentException("Argument \"verificationSmsNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("verificationSmsNumber", verificationSmsNumber);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPhoneSetupFragmentToOperatorDetailsFragment setVerificationSmsText(
        @NonNull String verificationSmsText) {
      if (verificationSmsText == null) {
        throw new IllegalArgumentException("Argument \"verificationSmsText\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("verificationSmsText", verificationSmsText);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPhoneSetupFragmentToOperatorDetailsFragment setVendorId(@NonNull String vendorId) {
      if (vendorId == null) {
        throw new IllegalArgumentException("Argument \"vendorId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendorId", vendorId);
      return this;
    }

    /**
     * Creates a fresh Bundle and copies the six entries, using putString for the five strings and
     * putBoolean for thirdPartyValidate. A destination reading with any other key or type gets
     * nothing for that entry.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("logoUrl")) {
        String logoUrl = (String) arguments.get("logoUrl");
        __result.putString("logoUrl", logoUrl);
      }
      if (arguments.containsKey("thirdPartyValidate")) {
        // Unboxing cast; the key is always present for factory-built objects.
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

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLogoUrl() {
      return (String) arguments.get("logoUrl");
    }

    /**
     * Returns the unboxed flag stored by the constructor or by setThirdPartyValidate.
     */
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

    /**
     * Same rule as the other request type: same class, same keys, equal string values, equal flag
     * and equal action id. Objects of the two request classes never compare equal because getClass
     * differs.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPhoneSetupFragmentToOperatorDetailsFragment that = (ActionPhoneSetupFragmentToOperatorDetailsFragment) object;
      if (arguments.containsKey("logoUrl") != that.arguments.containsKey("logoUrl")) {
        return false;
      }
      if (getLogoUrl() != null ? !getLogoUrl().equals(that.getLogoUrl()) : that.getLogoUrl() != null) {
        return false;
      }
      if (arguments.containsKey("thirdPartyValidate") != that.arguments.containsKey("thirdPartyValidate")) {
        return false;
      }
      // Primitive booleans are compared with !=, so no null handling is needed for the flag.
      if (getThirdPartyValidate() != that.getThirdPartyValidate()) {
        return false;
      }
      if (arguments.containsKey("validationToken") != that.arguments.containsKey("validationToken")) {
        return false;
      }
      if (getValidationToken() != null ? !getValidationToken().equals(that.getValidationToken()) : that.getValidationToken() != null) {
        return false;
      }
      if (arguments.containsKey("verificationSmsNumber") != that.arguments.containsKey("verificationSmsNumber")) {
        return false;
      }
      if (getVerificationSmsNumber() != null ? !getVerificationSmsNumber().equals(that.getVerificationSmsNumber()) : that.getVerificationSmsNumber() != null) {
        return false;
      }
      if (arguments.containsKey("verificationSmsText") != that.arguments.containsKey("verificationSmsText")) {
        return false;
      }
      if (getVerificationSmsText() != null ? !getVerificationSmsText().equals(that.getVerificationSmsText()) : that.getVerificationSmsText() != null) {
        return false;
      }
      if (arguments.containsKey("vendorId") != that.arguments.containsKey("vendorId")) {
        return false;
      }
      if (getVendorId() != null ? !getVendorId().equals(that.getVendorId()) : that.getVendorId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Same 31-multiplier fold over the six values in constructor order, then the action id. Null
     * strings add 0 and the flag adds 1 or 0. Overflow wraps, and the result stays consistent with
     * equals.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getLogoUrl() != null ? getLogoUrl().hashCode() : 0);
      result = 31 * result + (getThirdPartyValidate() ? 1 : 0);
      result = 31 * result + (getValidationToken() != null ? getValidationToken().hashCode() : 0);
      result = 31 * result + (getVerificationSmsNumber() != null ? getVerificationSmsNumber().hashCode() : 0);
      result = 31 * result + (getVerificationSmsText() != null ? getVerificationSmsText().hashCode() : 0);
      result = 31 * result + (getVendorId() != null ? getVendorId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Lists the action id and all six values, including the token and the verification text, in
     * getter order.
     */
    @Override
    public String toString() {
      return "ActionPhoneSetupFragmentToOperatorDetailsFragment(actionId=" + getActionId() + "){"
          + "logoUrl=" + getLogoUrl()
          + ", thirdPartyValidate=" + getThirdPartyValidate()
          + ", validationToken=" + getValidationToken()
          + ", verificationSmsNumber=" + getVerificationSmsNumber()
          + ", verificationSmsText=" + getVerificationSmsText()
          + ", vendorId=" + getVendorId()
          + "}";
    }

    /**
     * Constant action resource id used to route this request in the navigation graph; it never
     * depends on the stored arguments.
     */
    @Override
    public int getActionId() {
      return R.id.action_phoneSetupFragment_to_operatorDetailsFragment;
    }
  }
}
