/*
 * Describes the payment-success screen binding: ten view references from fragment_payment_success
 * plus one bindable ChatPlan held in mPlan. Callers obtain an instance through inflate or bind,
 * which delegate through the default component to ViewDataBinding, and then pass a plan to
 * setPlan. The subclass implements setPlan by storing the plan in mPlan and scheduling a rebind,
 * so the displayed texts follow the plan on the next bind pass. getPlan reads mPlan back,
 * returning null until a plan has been set.
 */
package com.valsavik.flypx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsavik.flypx.R;
import com.valsavik.flypx.db.models.ChatPlan;

public abstract class FragmentPaymentSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView accessInfo;

  @NonNull
  public final TextView date;

  @NonNull
  public final Button grantAccess;

  @NonNull
  public final TextView importText;

  @NonNull
  public final TextView importingContacts;

  @NonNull
  public final TextView phone;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView successText;

  @NonNull
  public final TextView textView6;

  @Bindable
  protected ChatPlan mPlan;

  protected FragmentPaymentSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView accessInfo, TextView date, Button grantAccess,
      TextView importText, TextView importingContacts, TextView phone, ProgressBar progressBar,
      TextView skip, TextView successText, TextView textView6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessInfo = accessInfo;
    this.date = date;
    this.grantAccess = grantAccess;
    this.importText = importText;
    this.importingContacts = importingContacts;
    this.phone = phone;
    this.progressBar = progressBar;
    this.skip = skip;
    this.successText = successText;
    this.textView6 = textView6;
  }

  /**
   * Implementations must store the value in mPlan, or getPlan will not see it, and request a
   * rebind so the views reflect it.
   */
  public abstract void setPlan(@Nullable ChatPlan Plan);

  @Nullable
  public ChatPlan getPlan() {
    return mPlan;
  }

  @NonNull
  public static FragmentPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false the root only provides layout parameters; the view is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentSuccessBinding>inflateInternal(inflater, R.layout.fragment_payment_success, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller decides where the returned root goes.
    return ViewDataBinding.<FragmentPaymentSuccessBinding>inflateInternal(inflater, R.layout.fragment_payment_success, null, false, component);
  }

  public static FragmentPaymentSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing view tree; the layout id decides which binding class is created, which
    // the cast depends on.
    return (FragmentPaymentSuccessBinding)bind(component, view, R.layout.fragment_payment_success);
  }
}
