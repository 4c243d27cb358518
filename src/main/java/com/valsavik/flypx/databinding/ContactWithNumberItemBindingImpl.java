/*
 * Fills one contact row from a ContactDTO, using a two-bit dirty mask to decide when the text must
 * be rewritten. The constructor maps the inflated views into a five-slot array and then calls
 * invalidateAll. setCont or invalidateAll sets a bit and requests a rebind. executeBindings later
 * takes and clears the bits under the object lock and writes the contact's name into both
 * avatarText and title. No observable fields are watched, so onFieldChange always returns false.
 */
package com.valsavik.flypx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsavik.flypx.R;

public class ContactWithNumberItemBindingImpl extends ContactWithNumberItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only chkContact and imageView2 are found by id, in slots 3 and 4; the views with binding
        // expressions are found by their tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chkContact, 3);
        sViewsWithIds.put(R.id.imageView2, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ContactWithNumberItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: 0 the root ConstraintLayout, 1 avatarText, 2 title, 3
        // chkContact and 4 imageView2, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContactWithNumberItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this row watches no LiveData or observable objects.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.avatarText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        // setRootTag lets the base class find this binding again from the root view.
        setRootTag(root);
        // This sets bit 0x2, so the first executeBindings writes the name even if setCont is never
        // called; in that case it writes null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits with 0x2; since executeBindings tests
                // the mask 0x3, this forces the same text refresh as a new contact would.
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
        // variable id of cont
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
            // Bit 0x1 marks a new contact; the lock keeps this update from racing executeBindings
            // while it reads and clears the flags.
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is reported to listeners of the bindable cont, and requestRebind only
        // schedules executeBindings rather than running it now.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and zeroing the flags under one lock means a setCont that
            // arrives during binding sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contName = null;
        com.valsavik.flypx.presentation.ui.main.home.contacts.ContactDTO cont = mCont;

        // The mask 0x3 covers both cont (0x1) and full invalidation (0x2); for example, after only
        // setCont the flags are 0x1, and 0x1 & 0x3 = 1, so the name is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null contact leaves contName null, and both views are given null text.
                if (cont != null) {
                    // read cont.name
                    contName = cont.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same name feeds both the avatar text and the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.avatarText, contName);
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
