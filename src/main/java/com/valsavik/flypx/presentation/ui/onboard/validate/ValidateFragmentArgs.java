/*
 * Holds the five arguments handed to the validate screen (phone number, language, country,
 * validation token and a third-party flag) in one map keyed by argument name. Instances come from
 * a Bundle or a SavedStateHandle, which check each key in a fixed order and throw
 * IllegalArgumentException on the first missing key or null string. They can also come from the
 * nested Builder, which applies the same non-null rule in its constructor and setters. toBundle
 * writes the map back under the same keys, and equals, hashCode and toString all read through the
 * getters, which cast the map's raw values.
 */
package com.valsavik.flypx.presentation.ui.onboard.validate;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ValidateFragmentArgs implements NavArgs {

    /**
     * Raw map whose values are String for the four text arguments and an autoboxed Boolean for
     * isthirdParty, which is why every getter casts. Every instance holds all five keys, because
     * each path that fills the map either puts every key or throws before returning.
     */
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    /**
     * Used only by the two factory methods, which fill the map themselves after construction.
     */
    private ValidateFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private ValidateFragmentArgs(HashMap argumentsMap) {
        // Copies the Builder's entries into this instance's own map, so setter calls made on that
        // Builder afterwards do not change an object already built.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static ValidateFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // Keys are checked in the order phoneNumber, language, country, validationToken,
        // isthirdParty. The first absent key or null string throws, and the partly filled result
        // is dropped. For example, a bundle missing both country and isthirdParty fails with the
        // message about country.
        ValidateFragmentArgs __result = new ValidateFragmentArgs();
        // Sets the class loader the bundle uses when it unpacks its contents, before the first
        // containsKey call reads it.
        bundle.setClassLoader(ValidateFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("phoneNumber")) {
            String phoneNumber;
            phoneNumber = bundle.getString("phoneNumber");
            if (phoneNumber == null) {
                throw new IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("phoneNumber", phoneNumber);
        } else {
            throw new IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("language")) {
            String language;
            language = bundle.getString("language");
            if (language == null) {
                throw new IllegalArgumentException("Argument \"language\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("language", language);
        } else {
            throw new IllegalArgumentException("Required argument \"language\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("country")) {
            String country;
            country = bundle.getString("country");
            if (country == null) {
                throw new IllegalArgumentException("Argument \"country\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("country", country);
        } else {
            throw new IllegalArgumentException("Required argument \"country\" is missing and does not have an android:defaultValue");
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
        if (bundle.containsKey("isthirdParty")) {
            boolean isthirdParty;
            // No null check is needed because getBoolean returns a primitive; Bundle.getBoolean
            // yields false when the stored value is not a boolean, so only a missing key is
            // rejected.
            isthirdParty = bundle.getBoolean("isthirdParty");
            __result.arguments.put("isthirdParty", isthirdParty);
        } else {
            throw new IllegalArgumentException("Required argument \"isthirdParty\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public static ValidateFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        // Same checks, order and messages as fromBundle, but reads the values held in a
        // SavedStateHandle.
        ValidateFragmentArgs __result = new ValidateFragmentArgs();
        if (savedStateHandle.contains("phoneNumber")) {
            String phoneNumber;
            phoneNumber = savedStateHandle.get("phoneNumber");
            if (phoneNumber == null) {
                throw new IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("phoneNumber", phoneNumber);
        } else {
            throw new IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("language")) {
            String language;
            language = savedStateHandle.get("language");
            if (language == null) {
                throw new IllegalArgumentException("Argument \"language\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("language", language);
        } else {
            throw new IllegalArgumentException("Required argument \"language\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("country")) {
            String country;
            country = savedStateHandle.get("country");
            if (country == null) {
                throw new IllegalArgumentException("Argument \"country\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("country", country);
        } else {
            throw new IllegalArgumentException("Required argument \"country\" is missing and does not have an android:defaultValue");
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
        if (savedStateHandle.contains("isthirdParty")) {
            boolean isthirdParty;
            // The stored Boolean is cast and then unboxed into a primitive, so a key present with
            // a null value ends in a NullPointerException rather than the IllegalArgumentException
            // that the string arguments give.
            isthirdParty = (Boolean) savedStateHandle.get("isthirdParty");
            __result.arguments.put("isthirdParty", isthirdParty);
        } else {
            throw new IllegalArgumentException("Required argument \"isthirdParty\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPhoneNumber() {
        // Every instance holds all five keys with non-null strings, so the cast value here matches
        // the non-null annotation.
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

    @SuppressWarnings("unchecked")
    public boolean getIsthirdParty() {
        // Unboxes the Boolean that every filling path stored from a primitive boolean.
        return (boolean) arguments.get("isthirdParty");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        // Writes each key back under the same name and type it was read with, so
        // fromBundle(toBundle()) yields an equal instance. Since every instance has all five keys,
        // each branch runs.
        Bundle __result = new Bundle();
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
            boolean isthirdParty = (boolean) arguments.get("isthirdParty");
            __result.putBoolean("isthirdParty", isthirdParty);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ValidateFragmentArgs that = (ValidateFragmentArgs) object;
        // For each argument in turn, compares first whether both maps hold the key and then the
        // values, returning false at the first difference; only agreement on all five returns
        // true.
        if (arguments.containsKey("phoneNumber") != that.arguments.containsKey("phoneNumber")) {
            return false;
        }
        // Null-aware comparison: passes when both values are null or when String.equals holds.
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
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the arguments in declaration order with a multiplier of 31, using 0 for a null
        // string and 1 or 0 for the flag. The flag is added last without a multiplier, so two
        // instances that differ only in isthirdParty have hash codes exactly 1 apart, for example
        // h and h+1.
        int result = 1;
        result = 31 * result + (getPhoneNumber() != null ? getPhoneNumber().hashCode() : 0);
        result = 31 * result + (getLanguage() != null ? getLanguage().hashCode() : 0);
        result = 31 * result + (getCountry() != null ? getCountry().hashCode() : 0);
        result = 31 * result + (getValidationToken() != null ? getValidationToken().hashCode() : 0);
        result = 31 * result + (getIsthirdParty() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists all five arguments in declaration order, read through the getters.
        return "ValidateFragmentArgs{"
                + "phoneNumber=" + getPhoneNumber()
                + ", language=" + getLanguage()
                + ", country=" + getCountry()
                + ", validationToken=" + getValidationToken()
                + ", isthirdParty=" + getIsthirdParty()
                + "}";
    }

    /**
     * Mutable collector for the five arguments: start it from one of its constructors, adjust it
     * with the setters, then call build. build can be called again to get further independent
     * instances.
     */
    public static class Builder {

        @SuppressWarnings("unchecked")
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(ValidateFragmentArgs original) {
            // Starts from a copy of an existing instance's entries, so setters on this Builder
            // never alter original.
            this.arguments.putAll(original.arguments);
        }

        public Builder(@NonNull String phoneNumber, @NonNull String language,
                @NonNull String country, @NonNull String validationToken, boolean isthirdParty) {
            // Checks and stores each argument in order, throwing on the first null string; the
            // flag is stored as an autoboxed Boolean.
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
            this.arguments.put("isthirdParty", isthirdParty);
        }

        @NonNull
        public ValidateFragmentArgs build() {
            ValidateFragmentArgs result = new ValidateFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setPhoneNumber(@NonNull String phoneNumber) {
            // Each string setter rejects null, replaces the previous value under the same key, and
            // returns this so calls can be chained before build.
            if (phoneNumber == null) {
                throw new IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("phoneNumber", phoneNumber);
            return this;
        }

        @NonNull
        public Builder setLanguage(@NonNull String language) {
            if (language == null) {
                throw new IllegalArgumentException("Argument \"language\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("language", language);
            return this;
        }

        @NonNull
        public Builder setCountry(@NonNull String country) {
            if (country == null) {
                throw new IllegalArgumentException("Argument \"country\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("country", country);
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
        public Builder setIsthirdParty(boolean isthirdParty) {
            this.arguments.put("isthirdParty", isthirdParty);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getPhoneNumber() {
            // Builder getters read the current map, reflecting every setter call made so far.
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

        @SuppressWarnings("unchecked")
        public boolean getIsthirdParty() {
            return (boolean) arguments.get("isthirdParty");
        }
    }
}
