/*
 * Builds the navigation requests for the graph's global actions. Each factory returns either an
 * ActionOnlyNavDirections that carries only an action id, or one of four nested action classes
 * that keep their arguments in a private map. NavController reads getActionId and getArguments,
 * and getArguments copies the map into a fresh Bundle. The nested classes check non-null arguments
 * in the constructor and setters, and their setters return this so calls chain. Their equals and
 * hashCode cover the same argument values plus the action id, so equal actions hash alike.
 */
package com.valsavik.flypx;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

/**
 * The global actions of the nav_main graph. Every screen's *Directions class forwards to these.
 */
public class NavMainDirections {
  /**
   * Private, so the class is used only through its static factories and is never instantiated.
   */
  private NavMainDirections() {
  }

  /**
   * Returns the add-contact action with both arguments stored as given; null values are kept, not
   * rejected, and reach the target as null strings.
   */
  @NonNull
  public static ActionGlobalAddContactFragment actionGlobalAddContactFragment(
      @Nullable String contactId, @Nullable String phoneNumber) {
    return new ActionGlobalAddContactFragment(contactId, phoneNumber);
  }

  /**
   * Passing null for contactId or name throws IllegalArgumentException from the constructor before
   * any action is returned; isBlock is a primitive, so it is always present.
   */
  @NonNull
  public static ActionGlobalViewContactFragment actionGlobalViewContactFragment(
      @NonNull String contactId, @NonNull String name, boolean isBlock) {
    return new ActionGlobalViewContactFragment(contactId, name, isBlock);
  }

  /**
   * Both strings are checked in the constructor, contactId first, so when both are null the
   * exception names contactId.
   */
  @NonNull
  public static ActionGlobalMessagingFragment actionGlobalMessagingFragment(
      @NonNull String contactId, @NonNull String mobileNumber) {
    return new ActionGlobalMessagingFragment(contactId, mobileNumber);
  }

  /**
   * Takes phone first and contactId last, the reverse of the messaging factory's order; all three
   * are String, so swapped arguments compile without error and land under the wrong keys.
   */
  @NonNull
  public static ActionGlobalOperatorPickFragment actionGlobalOperatorPickFragment(
      @NonNull String phone, @NonNull String contactName, @NonNull String contactId) {
    return new ActionGlobalOperatorPickFragment(phone, contactName, contactId);
  }

  /**
   * Argument-free action: ActionOnlyNavDirections pairs this id with an empty Bundle, and each
   * call builds a new object.
   */
  @NonNull
  public static NavDirections actionGlobalContactsFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_contactsFragment);
  }

  /**
   * Same shape as the contacts action; only the resource id differs.
   */
  @NonNull
  public static NavDirections actionGlobalSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_settingsFragment);
  }

  @NonNull
  public static NavDirections actionGlobalDialpadFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_dialpadFragment);
  }

  @NonNull
  public static NavDirections actionGlobalPaymentSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_paymentSettingsFragment);
  }

  @NonNull
  public static NavDirections actionGlobalPlanSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_planSettingsFragment);
  }

  /**
   * Action to the add-contact screen. Both arguments are nullable and have no default.
   */
  public static class ActionGlobalAddContactFragment implements NavDirections {
    /**
     * Raw map from argument name to value. A key mapped to null differs from a missing key,
     * because equals and getArguments test containsKey rather than the value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalAddContactFragment(@Nullable String contactId,
        @Nullable String phoneNumber) {
      // Both keys are stored even when the values are null, so every instance holds both keys and
      // getArguments always writes them.
      this.arguments.put("contactId", contactId);
      this.arguments.put("phoneNumber", phoneNumber);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalAddContactFragment setContactId(@Nullable String contactId) {
      this.arguments.put("contactId", contactId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalAddContactFragment setPhoneNumber(@Nullable String phoneNumber) {
      this.arguments.put("phoneNumber", phoneNumber);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call and filled from the map, so edits to the returned
      // Bundle do not change this action.
      Bundle __result = new Bundle();
      // The containsKey guards skip absent keys; this class's constructor always stores both keys,
      // so the Bundle holds two entries, possibly null strings.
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
    public int getActionId() {
      // Global action id from the graph's resources, used together with getArguments when
      // navigating.
      return R.id.action_global_addContactFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getContactId() {
      // Cast from the raw map; returns null when null was stored.
      return (String) arguments.get("contactId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getPhoneNumber() {
      return (String) arguments.get("phoneNumber");
    }

    @Override
    public boolean equals(Object object) {
      // The same reference is equal at once; any other class, including a subclass, is never
      // equal, because getClass is compared.
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalAddContactFragment that = (ActionGlobalAddContactFragment) object;
      // Key presence is compared first, then the value. Both keys are set by the constructor and
      // never removed, so these presence checks always agree.
      if (arguments.containsKey("contactId") != that.arguments.containsKey("contactId")) {
        return false;
      }
      // Null-safe value check: two nulls match, a null against a non-null does not, and otherwise
      // String.equals decides.
      if (getContactId() != null ? !getContactId().equals(that.getContactId()) : that.getContactId() != null) {
        return false;
      }
      if (arguments.containsKey("phoneNumber") != that.arguments.containsKey("phoneNumber")) {
        return false;
      }
      if (getPhoneNumber() != null ? !getPhoneNumber().equals(that.getPhoneNumber()) : that.getPhoneNumber() != null) {
        return false;
      }
      // The action id is constant per class, so once the classes match this test passes; it keeps
      // equals in line with hashCode.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines the fields that equals compares with a multiplier of 31, counting null as 0. With
      // both arguments null the result goes from 1 to 31, then to 961, then to 29791 plus the
      // action id.
      int result = 1;
      result = 31 * result + (getContactId() != null ? getContactId().hashCode() : 0);
      result = 31 * result + (getPhoneNumber() != null ? getPhoneNumber().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Null arguments print as the text null through string concatenation.
      return "ActionGlobalAddContactFragment(actionId=" + getActionId() + "){"
          + "contactId=" + getContactId()
          + ", phoneNumber=" + getPhoneNumber()
          + "}";
    }
  }

  /**
   * Action to the view-contact screen. contactId and name are required and non-null; isBlock is a
   * required primitive.
   */
  public static class ActionGlobalViewContactFragment implements NavDirections {
    /**
     * Same name-to-value map as the add-contact action; here contactId and name are never null and
     * isBlock is stored boxed.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalViewContactFragment(@NonNull String contactId, @NonNull String name,
        boolean isBlock) {
      // Each check runs before its put, so a null makes the constructor throw and no object is
      // returned; contactId is checked before name.
      if (contactId == null) {
        throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactId", contactId);
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("name", name);
      // Autoboxed to Boolean in the raw map; getIsBlock and getArguments unbox it.
      this.arguments.put("isBlock", isBlock);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalViewContactFragment setContactId(@NonNull String contactId) {
      // The check runs before the put, so a rejected null leaves the previous contactId in place.
      if (contactId == null) {
        throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactId", contactId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalViewContactFragment setName(@NonNull String name) {
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("name", name);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalViewContactFragment setIsBlock(boolean isBlock) {
      // No check is needed because a primitive cannot be null.
      this.arguments.put("isBlock", isBlock);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("contactId")) {
        String contactId = (String) arguments.get("contactId");
        __result.putString("contactId", contactId);
      }
      if (arguments.containsKey("name")) {
        String name = (String) arguments.get("name");
        __result.putString("name", name);
      }
      if (arguments.containsKey("isBlock")) {
        // Casting the map value to boolean unboxes it; the constructor always stores isBlock, so a
        // value is always found.
        boolean isBlock = (boolean) arguments.get("isBlock");
        __result.putBoolean("isBlock", isBlock);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_viewContactFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getContactId() {
      return (String) arguments.get("contactId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getName() {
      return (String) arguments.get("name");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsBlock() {
      // The key is set in the constructor and only replaced by setIsBlock, so unboxing always
      // finds a Boolean.
      return (boolean) arguments.get("isBlock");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalViewContactFragment that = (ActionGlobalViewContactFragment) object;
      if (arguments.containsKey("contactId") != that.arguments.containsKey("contactId")) {
        return false;
      }
      if (getContactId() != null ? !getContactId().equals(that.getContactId()) : that.getContactId() != null) {
        return false;
      }
      if (arguments.containsKey("name") != that.arguments.containsKey("name")) {
        return false;
      }
      if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) {
        return false;
      }
      if (arguments.containsKey("isBlock") != that.arguments.containsKey("isBlock")) {
        return false;
      }
      // Compared as primitives after unboxing, not with equals.
      if (getIsBlock() != that.getIsBlock()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getContactId() != null ? getContactId().hashCode() : 0);
      result = 31 * result + (getName() != null ? getName().hashCode() : 0);
      // true adds 1 and false adds 0 at this step. For a blocked contact whose contactId and name
      // hash to h1 and h2, the result is 31*(31*(31*(31+h1)+h2)+1)+actionId, in int arithmetic
      // that wraps on overflow.
      result = 31 * result + (getIsBlock() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalViewContactFragment(actionId=" + getActionId() + "){"
          + "contactId=" + getContactId()
          + ", name=" + getName()
          + ", isBlock=" + getIsBlock()
          + "}";
    }
  }

  /**
   * Action to the messaging screen. Both contactId and mobileNumber are required and non-null.
   */
  public static class ActionGlobalMessagingFragment implements NavDirections {
    /**
     * Holds contactId and mobileNumber, both non-null strings once construction succeeds.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalMessagingFragment(@NonNull String contactId,
        @NonNull String mobileNumber) {
      if (contactId == null) {
        throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactId", contactId);
      // mobileNumber is checked only after contactId is stored; when this check fails, the partly
      // filled object is discarded along with the exception.
      if (mobileNumber == null) {
        throw new IllegalArgumentException("Argument \"mobileNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mobileNumber", mobileNumber);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalMessagingFragment setContactId(@NonNull String contactId) {
      if (contactId == null) {
        throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactId", contactId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalMessagingFragment setMobileNumber(@NonNull String mobileNumber) {
      // A null throws before the put, so the current number stays.
      if (mobileNumber == null) {
        throw new IllegalArgumentException("Argument \"mobileNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mobileNumber", mobileNumber);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("contactId")) {
        String contactId = (String) arguments.get("contactId");
        __result.putString("contactId", contactId);
      }
      if (arguments.containsKey("mobileNumber")) {
        String mobileNumber = (String) arguments.get("mobileNumber");
        __result.putString("mobileNumber", mobileNumber);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Constant id for the messaging action; both equals and hashCode include it.
      return R.id.action_global_messagingFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getContactId() {
      return (String) arguments.get("contactId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getMobileNumber() {
      return (String) arguments.get("mobileNumber");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalMessagingFragment that = (ActionGlobalMessagingFragment) object;
      if (arguments.containsKey("contactId") != that.arguments.containsKey("contactId")) {
        return false;
      }
      if (getContactId() != null ? !getContactId().equals(that.getContactId()) : that.getContactId() != null) {
        return false;
      }
      if (arguments.containsKey("mobileNumber") != that.arguments.containsKey("mobileNumber")) {
        return false;
      }
      if (getMobileNumber() != null ? !getMobileNumber().equals(that.getMobileNumber()) : that.getMobileNumber() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Same combine as the other actions: 31 times the previous result plus each field's hash,
      // then the action id.
      int result = 1;
      result = 31 * result + (getContactId() != null ? getContactId().hashCode() : 0);
      result = 31 * result + (getMobileNumber() != null ? getMobileNumber().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalMessagingFragment(actionId=" + getActionId() + "){"
          + "contactId=" + getContactId()
          + ", mobileNumber=" + getMobileNumber()
          + "}";
    }
  }

  /**
   * Action to the operator pick screen. phone, contactName and contactId are required and
   * non-null.
   */
  public static class ActionGlobalOperatorPickFragment implements NavDirections {
    /**
     * Holds phone, contactName and contactId, and all three are validated before they are stored.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalOperatorPickFragment(@NonNull String phone, @NonNull String contactName,
        @NonNull String contactId) {
      // Checked in parameter order phone, contactName, contactId; the first null found is the one
      // named in the exception.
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
    @SuppressWarnings("unchecked")
    public ActionGlobalOperatorPickFragment setPhone(@NonNull String phone) {
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phone", phone);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalOperatorPickFragment setContactName(@NonNull String contactName) {
      if (contactName == null) {
        throw new IllegalArgumentException("Argument \"contactName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactName", contactName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalOperatorPickFragment setContactId(@NonNull String contactId) {
      if (contactId == null) {
        throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactId", contactId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Entries are written as phone, contactName, contactId, and the receiver reads each one back
      // from the Bundle by the same key.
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
    public int getActionId() {
      return R.id.action_global_operatorPickFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPhone() {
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalOperatorPickFragment that = (ActionGlobalOperatorPickFragment) object;
      // Each argument is compared by key presence and then by value, in the order the constructor
      // stores them.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Hashes phone, contactName and contactId in that order. Because the order changes the
      // result, swapping two values usually changes the hash even when the same strings are
      // present.
      result = 31 * result + (getPhone() != null ? getPhone().hashCode() : 0);
      result = 31 * result + (getContactName() != null ? getContactName().hashCode() : 0);
      result = 31 * result + (getContactId() != null ? getContactId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalOperatorPickFragment(actionId=" + getActionId() + "){"
          + "phone=" + getPhone()
          + ", contactName=" + getContactName()
          + ", contactId=" + getContactId()
          + "}";
    }
  }
}
