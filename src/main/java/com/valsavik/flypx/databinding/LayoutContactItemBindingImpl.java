/*
 * Binds one contact row layout to a ContactDTO. setCont stores the contact, sets a dirty bit and
 * asks for a rebind, and executeBindings later copies the contact's name and number into the text
 * views. The constructor maps the inflated view tree into a six-slot array, passes the views to
 * the base binding, then calls invalidateAll so the first pass runs even if no contact is ever
 * set. mDirtyFlags is shared between the setters and the binding pass and is only touched under
 * the instance lock.
 */
package com.valsavik.flypx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valsavik.flypx.R;

public class LayoutContactItemBindingImpl extends LayoutContactItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views with no binding expression are listed here, at slots 4 and 5; the bound views
        // fill slots 0 to 3 through mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chkContact, 4);
        sViewsWithIds.put(R.id.imageView2, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutContactItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the slot array, one entry per mapped view, indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutContactItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.avatarText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phone.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets the 0x2 bit so the first executeBindings writes the views, with null text when no
        // contact was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending cont bit, which changes nothing because
                // executeBindings tests both bits with the same 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable accepted; any other id returns false and leaves the binding
        // untouched.
        if (1 == variableId) {
            setCont((com.valsavik.flypx.presentation.ui.main.home.contacts.ContactDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCont(@Nullable com.valsavik.flypx.presentation.ui.main.home.contacts.ContactDTO Cont) {
        this.mCont = Cont;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable accepts for the contact.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base is 0, so no observable field is ever tracked
        // and this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock means a setCont that runs during this
            // pass sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valsavik.flypx.presentation.ui.main.home.contacts.ContactDTO cont = mCont;
        java.lang.String phone = null;
        java.lang.String contName = null;

        // 0x3 covers the cont bit (0x1) and the invalidate-all bit (0x2); either one forces the
        // text to be recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null contact leaves both strings null, which blanks all three text views.
                if (cont != null) {
                    // read cont.number
                    phone = cont.getNumber();
                    // read cont.name
                    contName = cont.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The name goes to both the avatar text and the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.avatarText, contName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, phone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, contName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cont
        flag 1 (0x2L): null
    flag mapping end*/
}
