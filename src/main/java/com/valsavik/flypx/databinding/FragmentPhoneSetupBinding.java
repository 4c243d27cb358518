/*
 * Describes the phone-setup screen binding: twenty view references from fragment_phone_setup,
 * among them spinners for country, language and country code, an input field with its
 * TextInputLayout, a button and several image and text views, plus a bindable PhoneSetupViewModel
 * held in mViewModel. Instances come from the inflate and bind factories, which delegate through
 * the default component to ViewDataBinding for this layout. Callers then pass a view model to
 * setViewModel, which a subclass implements; getViewModel returns whatever was last stored, or
 * null before that.
 */
package com.valsavik.flypx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsavik.flypx.R;
import com.valsavik.flypx.presentation.ui.onboard.setup.PhoneSetupViewModel;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentPhoneSetupBinding extends ViewDataBinding {
  @NonNull
  public final Spinner country;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final Spinner language;

  @NonNull
  public final LinearLayout layLangs;

  @NonNull
  public final LinearLayout laySponserImages;

  @NonNull
  public final RelativeLayout laylang;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Button pick;

  @NonNull
  public final Spinner spnCountryCode;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView tvEnglish;

  @NonNull
  public final TextView tvSpanish;

  @NonNull
  public final TextView tvlang;

  @NonNull
  public final TextView tvlangLable;

  @NonNull
  public final TextView tvlanguage;

  @Bindable
  protected PhoneSetupViewModel mViewModel;

  /**
   * The subclass passes views in exactly this order; since many share a type, such as the five
   * ImageViews, swapping two would compile yet wire the wrong view to a field.
   */
  protected FragmentPhoneSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner country, EditText editText, ImageView image, ImageView imageView, ImageView imageView10,
      ImageView imageView8, ImageView imageView9, Spinner language, LinearLayout layLangs,
      LinearLayout laySponserImages, RelativeLayout laylang, ImageView logo, Button pick,
      Spinner spnCountryCode, TextInputLayout textInputLayout, TextView tvEnglish,
      TextView tvSpanish, TextView tvlang, TextView tvlangLable, TextView tvlanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.country = country;
    this.editText = editText;
    this.image = image;
    this.imageView = imageView;
    this.imageView10 = imageView10;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.language = language;
    this.layLangs = layLangs;
    this.laySponserImages = laySponserImages;
    this.laylang = laylang;
    this.logo = logo;
    this.pick = pick;
    this.spnCountryCode = spnCountryCode;
    this.textInputLayout = textInputLayout;
    this.tvEnglish = tvEnglish;
    this.tvSpanish = tvSpanish;
    this.tvlang = tvlang;
    this.tvlangLable = tvlangLable;
    this.tvlanguage = tvlanguage;
  }

  /**
   * Implementations must store the value in mViewModel for getViewModel to return it.
   */
  public abstract void setViewModel(@Nullable PhoneSetupViewModel viewModel);

  @Nullable
  public PhoneSetupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPhoneSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhoneSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_phone_setup and builds the concrete binding through ViewDataBinding with
    // the given component.
    return ViewDataBinding.<FragmentPhoneSetupBinding>inflateInternal(inflater, R.layout.fragment_phone_setup, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhoneSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhoneSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view has no parent layout parameters and is left
    // unattached.
    return ViewDataBinding.<FragmentPhoneSetupBinding>inflateInternal(inflater, R.layout.fragment_phone_setup, null, false, component);
  }

  public static FragmentPhoneSetupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhoneSetupBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an already inflated view tree; the layout id decides the binding class, which the
    // cast depends on.
    return (FragmentPhoneSetupBinding)bind(component, view, R.layout.fragment_phone_setup);
  }
}
