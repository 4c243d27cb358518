package com.valsavik.flypx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsavik.flypx.R;
import com.valsavik.flypx.presentation.ui.main.home.contacts.ContactDTO;

/**
 * Binding for layout_contact_item. The five view fields are fixed at construction, and mCont holds
 * the contact whose text the subclass writes into the views.
 */
public abstract class LayoutContactItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView avatarText;

  @NonNull
  public final CheckBox chkContact;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView title;

  @Bindable
  protected ContactDTO mCont;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * are kept in the order they are passed.
   */
  protected LayoutContactItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView avatarText, CheckBox chkContact, ImageView imageView2, TextView phone,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarText = avatarText;
    this.chkContact = chkContact;
    this.imageView2 = imageView2;
    this.phone = phone;
    this.title = title;
  }

  /**
   * Implementations must store the contact, mark bindings dirty and schedule a rebind. Passing
   * null clears the text views on the next pass.
   */
  public abstract void setCont(@Nullable ContactDTO cont);

  @Nullable
  public ContactDTO getCont() {
    return mCont;
  }

  @NonNull
  public static LayoutContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The deprecated overload below does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid compilation errors.
   * @deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static LayoutContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutContactItemBinding>inflateInternal(inflater, R.layout.layout_contact_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid compilation errors.
   * @deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static LayoutContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<LayoutContactItemBinding>inflateInternal(inflater, R.layout.layout_contact_item, null, false, component);
  }

  public static LayoutContactItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid compilation errors.
   * @deprecated Use {@link DataBindingUtil#bind(Object, View, int)}
   */
  @Deprecated
  public static LayoutContactItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a layout_contact_item layout.
    return (LayoutContactItemBinding)bind(component, view, R.layout.layout_contact_item);
  }
}
