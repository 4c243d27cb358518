/*
 * Holds direct references to the views of the payment-plan layout and offers static factories that
 * either inflate R.layout.fragment_payment_plan or attach to a view already inflated from it. Each
 * inflate or bind overload without a component argument forwards to the matching overload with
 * DataBindingUtil's default component, which hands the work to ViewDataBinding to build the
 * concrete binding. The view fields are assigned once in the constructor and are final, so a
 * caller can read them as soon as inflate or bind returns.
 */
package com.valsavik.flypx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valsavik.flypx.R;

public abstract class FragmentPaymentPlanBinding extends ViewDataBinding {
  @NonNull
  public final TextView card;

  @NonNull
  public final RecyclerView cards;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView code;

  @NonNull
  public final EditText codeText;

  @NonNull
  public final TextView country;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView planDays;

  @NonNull
  public final TextView planPrice;

  @NonNull
  public final TableLayout table;

  /**
   * Receives each view already located and cast by the subclass; _localFieldCount is passed to
   * ViewDataBinding unchanged.
   */
  protected FragmentPaymentPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView card, RecyclerView cards, CheckBox checkBox, TextView code, EditText codeText,
      TextView country, View divider, TextView planDays, TextView planPrice, TableLayout table) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.cards = cards;
    this.checkBox = checkBox;
    this.code = code;
    this.codeText = codeText;
    this.country = country;
    this.divider = divider;
    this.planDays = planDays;
    this.planPrice = planPrice;
    this.table = table;
  }

  @NonNull
  public static FragmentPaymentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, when attachToRoot is false the root only supplies layout parameters
    // and the new view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPaymentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentPlanBinding>inflateInternal(inflater, R.layout.fragment_payment_plan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPaymentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated tree unattached and without parent
    // layout parameters.
    return ViewDataBinding.<FragmentPaymentPlanBinding>inflateInternal(inflater, R.layout.fragment_payment_plan, null, false, component);
  }

  public static FragmentPaymentPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an existing view hierarchy instead of inflating; the layout id selects which binding
    // class is built, which the cast relies on.
    return (FragmentPaymentPlanBinding)bind(component, view, R.layout.fragment_payment_plan);
  }
}
