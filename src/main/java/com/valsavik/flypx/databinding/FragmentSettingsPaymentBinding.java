/*
 * Gives typed access to the views of R.layout.fragment_settings_payment and offers two ways to get
 * one. inflate builds a new view tree from that layout, and bind attaches to a view tree that was
 * already inflated from it. The overloads without a component argument fetch DataBindingUtil's
 * default component and forward to the deprecated overloads that take one. As a result every path
 * ends in inflateInternal or ViewDataBinding.bind with the same layout id.
 */
package com.valsavik.flypx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valsavik.flypx.R;

/**
 * Typed holder for the views of R.layout.fragment_settings_payment: the list of saved cards.
 */
public abstract class FragmentSettingsPaymentBinding extends ViewDataBinding {
  /**
   * Non-null because the concrete class casts it from the mapped view slot for R.id.cards. Apart
   * from the root, it is the one view this binding exposes.
   */
  @NonNull
  public final RecyclerView cards;

  protected FragmentSettingsPaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView cards) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cards = cards;
  }

  @NonNull
  public static FragmentSettingsPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsPaymentBinding>inflateInternal(inflater, R.layout.fragment_settings_payment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated tree is returned detached, and its
    // root's layout params are not resolved against any parent.
    return ViewDataBinding.<FragmentSettingsPaymentBinding>inflateInternal(inflater, R.layout.fragment_settings_payment, null, false, component);
  }

  public static FragmentSettingsPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSettingsPaymentBinding)bind(component, view, R.layout.fragment_settings_payment);
  }
}
