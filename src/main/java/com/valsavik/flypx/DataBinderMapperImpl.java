/*
 * Maps an inflated layout's root view to the generated binding class for one of eight app layouts.
 * A layout resource id is first turned into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, then the root view's tag is checked against the expected string
 * before the binding is built. getLayoutId goes the other way, from tag string to resource id, and
 * convertBrIdToString turns property ids back into names. The lookup tables are filled once in
 * static initializers and are only read after that.
 */
package com.valsavik.flypx;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valsavik.flypx.databinding.ContactWithNumberItemBindingImpl;
import com.valsavik.flypx.databinding.FragmentDialpadBindingImpl;
import com.valsavik.flypx.databinding.FragmentPaymentPlanBindingImpl;
import com.valsavik.flypx.databinding.FragmentPaymentSuccessBindingImpl;
import com.valsavik.flypx.databinding.FragmentPhoneSetupBindingImpl;
import com.valsavik.flypx.databinding.FragmentSettingsPaymentBindingImpl;
import com.valsavik.flypx.databinding.FragmentThirdPlanDetailsBindingImpl;
import com.valsavik.flypx.databinding.LayoutContactItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * must stay free to mean "not one of these layouts".
   */
  private static final int LAYOUT_CONTACTWITHNUMBERITEM = 1;

  private static final int LAYOUT_FRAGMENTDIALPAD = 2;

  private static final int LAYOUT_FRAGMENTPAYMENTPLAN = 3;

  private static final int LAYOUT_FRAGMENTPAYMENTSUCCESS = 4;

  private static final int LAYOUT_FRAGMENTPHONESETUP = 5;

  private static final int LAYOUT_FRAGMENTSETTINGSPAYMENT = 6;

  private static final int LAYOUT_FRAGMENTTHIRDPLANDETAILS = 7;

  private static final int LAYOUT_LAYOUTCONTACTITEM = 8;

  /**
   * Sized for the eight layouts put into it below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_with_number_item, LAYOUT_CONTACTWITHNUMBERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialpad, LAYOUT_FRAGMENTDIALPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_plan, LAYOUT_FRAGMENTPAYMENTPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_success, LAYOUT_FRAGMENTPAYMENTSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_setup, LAYOUT_FRAGMENTPHONESETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_payment, LAYOUT_FRAGMENTSETTINGSPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_third_plan_details, LAYOUT_FRAGMENTTHIRDPLANDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_contact_item, LAYOUT_LAYOUTCONTACTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not registered here gives 0, so an unknown layout skips the switch and falls through
    // to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag can't be matched to a layout, so this fails with an exception
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CONTACTWITHNUMBERITEM: {
          // The tag must match exactly; a view of the right layout id whose tag is any other
          // string throws IllegalArgumentException below instead of getting a binding.
          if ("layout/contact_with_number_item_0".equals(tag)) {
            return new ContactWithNumberItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_with_number_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALPAD: {
          if ("layout/fragment_dialpad_0".equals(tag)) {
            return new FragmentDialpadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialpad is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTPLAN: {
          if ("layout/fragment_payment_plan_0".equals(tag)) {
            return new FragmentPaymentPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTSUCCESS: {
          if ("layout/fragment_payment_success_0".equals(tag)) {
            return new FragmentPaymentSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONESETUP: {
          if ("layout/fragment_phone_setup_0".equals(tag)) {
            return new FragmentPhoneSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSPAYMENT: {
          if ("layout/fragment_settings_payment_0".equals(tag)) {
            return new FragmentSettingsPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTHIRDPLANDETAILS: {
          if ("layout/fragment_third_plan_details_0".equals(tag)) {
            return new FragmentThirdPlanDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_third_plan_details is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONTACTITEM: {
          if ("layout/layout_contact_item_0".equals(tag)) {
            return new LayoutContactItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_contact_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id is not in the lookup table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and only when the layout id is known. Whatever the
    // tag, the method then returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag check in getDataBinder: for example "layout/fragment_dialpad_0" gives
    // R.layout.fragment_dialpad, and a string not in the map gives null, which becomes 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that was never put, so 2 gives "plan" but 4 gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Creates a new one-element list on every call, holding a new instance of the base adapters
    // mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the same id-to-name pairs as the BR constants, so a change in BR must be mirrored in
   * this table.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "cont");
      sKeys.put(2, "plan");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Keys are the exact tag strings checked in getDataBinder, so the two tables must list the same
   * tags.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/contact_with_number_item_0", R.layout.contact_with_number_item);
      sKeys.put("layout/fragment_dialpad_0", R.layout.fragment_dialpad);
      sKeys.put("layout/fragment_payment_plan_0", R.layout.fragment_payment_plan);
      sKeys.put("layout/fragment_payment_success_0", R.layout.fragment_payment_success);
      sKeys.put("layout/fragment_phone_setup_0", R.layout.fragment_phone_setup);
      sKeys.put("layout/fragment_settings_payment_0", R.layout.fragment_settings_payment);
      sKeys.put("layout/fragment_third_plan_details_0", R.layout.fragment_third_plan_details);
      sKeys.put("layout/layout_contact_item_0", R.layout.layout_contact_item);
    }
  }
}
