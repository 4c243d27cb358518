/*
 * Binds one contact row's views (avatar text, checkbox, image and title) to a ContactDTO kept in
 * the bindable field mCont. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.contact_with_number_item. The bind overloads wrap a view that is already inflated. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). A concrete
 * subclass implements setCont, which stores the contact and schedules the views to refresh.
 */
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

public abstract class ContactWithNumberItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView avatarText;

  @NonNull
  public final CheckBox chkContact;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView title;

  /**
   * Protected so the subclass's setCont can assign it; it stays null until setCont runs, and
   * getCont only returns it.
   */
  @Bindable
  protected ContactDTO mCont;

  /**
   * The views arrive already resolved from the inflated hierarchy; _localFieldCount tells the base
   * class how many observable fields the subclass watches.
   */
  protected ContactWithNumberItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView avatarText, CheckBox chkContact, ImageView imageView2, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarText = avatarText;
    this.chkContact = chkContact;
    this.imageView2 = imageView2;
    this.title = title;
  }

  /**
   * Implementations must both store the value in mCont and mark the binding dirty, or the row text
   * will not change.
   */
  public abstract void setCont(@Nullable ContactDTO cont);

  @Nullable
  public ContactDTO getCont() {
    return mCont;
  }

  @NonNull
  public static ContactWithNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactWithNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContactWithNumberItemBinding>inflateInternal(inflater, R.layout.contact_with_number_item, root, attachToRoot, component);
  }

  @NonNull
  public static ContactWithNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactWithNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the row comes back detached, and the caller must
    // add its root view to a parent itself.
    return ViewDataBinding.<ContactWithNumberItemBinding>inflateInternal(inflater, R.layout.contact_with_number_item, null, false, component);
  }

  public static ContactWithNumberItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactWithNumberItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup is keyed by the contact_with_number_item layout id, and its result is cast
    // to this type.
    return (ContactWithNumberItemBinding)bind(component, view, R.layout.contact_with_number_item);
  }
}
