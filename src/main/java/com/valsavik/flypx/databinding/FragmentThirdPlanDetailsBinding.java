/*
 * Supplies instances of the binding for R.layout.fragment_third_plan_details. It either inflates
 * that layout or binds to a view tree already inflated from it. Overloads without a component look
 * up DataBindingUtil's default component and delegate to the deprecated overloads that accept one
 * explicitly. Those call inflateInternal or ViewDataBinding.bind with the same layout id.
 */
package com.valsavik.flypx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsavik.flypx.R;

/**
 * Binding for fragment_third_plan_details. The layout has no views with ids and no variables, so
 * only the root is held.
 */
public abstract class FragmentThirdPlanDetailsBinding extends ViewDataBinding {
  /**
   * Passes the local field count through unchanged. The concrete class supplies 0 because it
   * observes no fields.
   */
  protected FragmentThirdPlanDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentThirdPlanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThirdPlanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentThirdPlanDetailsBinding>inflateInternal(inflater, R.layout.fragment_third_plan_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentThirdPlanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThirdPlanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the tree comes back detached, and its root's
    // layout params are not resolved against any parent.
    return ViewDataBinding.<FragmentThirdPlanDetailsBinding>inflateInternal(inflater, R.layout.fragment_third_plan_details, null, false, component);
  }

  public static FragmentThirdPlanDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThirdPlanDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentThirdPlanDetailsBinding)bind(component, view, R.layout.fragment_third_plan_details);
  }
}
