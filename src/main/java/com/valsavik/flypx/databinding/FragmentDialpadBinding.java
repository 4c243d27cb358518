/*
 * Binds the dial pad screen to a DialpadViewModel kept in the bindable field mViewModel. It holds
 * typed references to the container layout, the number display, the ten digit keys dialpad0 to
 * dialpad9, the dialpadLeft and dialpadRight keys, the call, message and add-contact images, and a
 * progress bar. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_dialpad, and the bind overloads wrap a view that is already inflated.
 * Overloads without a component argument use DataBindingUtil.getDefaultComponent(). A concrete
 * subclass implements setViewModel and wires the click handling.
 */
package com.valsavik.flypx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsavik.flypx.R;
import com.valsavik.flypx.presentation.ui.dialpad.DialpadViewModel;

public abstract class FragmentDialpadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addContact;

  @NonNull
  public final ImageView call;

  @NonNull
  public final ConstraintLayout dialpad;

  @NonNull
  public final TextView dialpad0;

  @NonNull
  public final TextView dialpad1;

  @NonNull
  public final TextView dialpad2;

  @NonNull
  public final TextView dialpad3;

  @NonNull
  public final TextView dialpad4;

  @NonNull
  public final TextView dialpad5;

  @NonNull
  public final TextView dialpad6;

  @NonNull
  public final TextView dialpad7;

  @NonNull
  public final TextView dialpad8;

  @NonNull
  public final TextView dialpad9;

  @NonNull
  public final TextView dialpadLeft;

  @NonNull
  public final ImageView dialpadRight;

  @NonNull
  public final ImageView message;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final ProgressBar progress;

  /**
   * This stays null until setViewModel runs; the subclass's click handlers read it when a click
   * happens and do nothing while it is null.
   */
  @Bindable
  protected DialpadViewModel mViewModel;

  /**
   * The parameter order must match the subclass's super call, which passes views by slot from its
   * mapped array; swapping two parameters of the same type still compiles but binds the wrong
   * views.
   */
  protected FragmentDialpadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addContact, ImageView call, ConstraintLayout dialpad, TextView dialpad0,
      TextView dialpad1, TextView dialpad2, TextView dialpad3, TextView dialpad4,
      TextView dialpad5, TextView dialpad6, TextView dialpad7, TextView dialpad8,
      TextView dialpad9, TextView dialpadLeft, ImageView dialpadRight, ImageView message,
      TextView phoneNumber, ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addContact = addContact;
    this.call = call;
    this.dialpad = dialpad;
    this.dialpad0 = dialpad0;
    this.dialpad1 = dialpad1;
    this.dialpad2 = dialpad2;
    this.dialpad3 = dialpad3;
    this.dialpad4 = dialpad4;
    this.dialpad5 = dialpad5;
    this.dialpad6 = dialpad6;
    this.dialpad7 = dialpad7;
    this.dialpad8 = dialpad8;
    this.dialpad9 = dialpad9;
    this.dialpadLeft = dialpadLeft;
    this.dialpadRight = dialpadRight;
    this.message = message;
    this.phoneNumber = phoneNumber;
    this.progress = progress;
  }

  /**
   * Implementations must store the model in mViewModel and mark the binding dirty so the number
   * and progress views follow the new model.
   */
  public abstract void setViewModel(@Nullable DialpadViewModel viewModel);

  @Nullable
  public DialpadViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDialpadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null component is allowed here; the default one is supplied instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialpadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialpadBinding>inflateInternal(inflater, R.layout.fragment_dialpad, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialpadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialpadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the screen is inflated detached, and the caller
    // must attach the returned root itself.
    return ViewDataBinding.<FragmentDialpadBinding>inflateInternal(inflater, R.layout.fragment_dialpad, null, false, component);
  }

  public static FragmentDialpadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialpadBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup is keyed by the fragment_dialpad layout id, and its result is cast to this
    // type.
    return (FragmentDialpadBinding)bind(component, view, R.layout.fragment_dialpad);
  }
}
