/*
 * Concrete payment-success binding that fills two text views from the current ChatPlan and locates
 * the remaining views by id. mDirtyFlags keeps two bits: 0x1, set by setPlan, and 0x2, set by
 * invalidateAll. executeBindings snapshots and clears the flags under the lock, reads the plan's
 * chat number and alpha2 code, formats them into two string resources and sets the results on
 * phone and successText. setPlan only requests a rebind, so the texts change on the next bind pass
 * rather than inside the call.
 */
package com.valsavik.flypx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valsavik.flypx.R;
import com.valsavik.flypx.db.models.ChatPlan;

public class FragmentPaymentSuccessBindingImpl extends FragmentPaymentSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2, used for successText and phone, are not listed; those two views are
        // filled by executeBindings rather than looked up by id.
        sViewsWithIds.put(R.id.textView6, 3);
        sViewsWithIds.put(R.id.date, 4);
        sViewsWithIds.put(R.id.import_text, 5);
        sViewsWithIds.put(R.id.accessInfo, 6);
        sViewsWithIds.put(R.id.importing_contacts, 7);
        sViewsWithIds.put(R.id.grant_access, 8);
        sViewsWithIds.put(R.id.skip, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentPaymentSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (Button) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (ProgressBar) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The two bound views have their tags cleared once they have been mapped.
        this.phone.setTag(null);
        this.successText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, which is still inside the 0x3 mask, so the first pass
                // formats the texts even before any plan is given.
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
        // 2 is the id this binding uses for the plan variable; any other id returns false and
        // changes nothing.
        if (2 == variableId) {
            setPlan((ChatPlan) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlan(@Nullable ChatPlan Plan) {
        this.mPlan = Plan;
        synchronized(this) {
            // OR keeps a pending invalidation bit: 0x2 | 0x1 gives 0x3, and one pass handles both.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 2 are told of the change before the views are rebound.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String phoneNumberPlusCountry = null;
        java.lang.String phoneNumber = null;
        java.lang.String converToCountry = null;
        java.lang.String phoneNumberAndCountry = null;

        synchronized(this) {
            // Copying and clearing under the lock means a setPlan arriving mid-pass sets a fresh
            // bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatPlan plan = mPlan;
        // 0x3 covers both a plan change and a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null plan both values stay null and null is still passed as the format
                // argument to the two string resources.
                if (plan != null) {
                    // read plan.chatNumber
                    phoneNumber = plan.getChatNumber();
                    // read plan.alpha2
                    converToCountry = plan.getAlpha2();
                }

                // read @string/your_new_number
                phoneNumberPlusCountry = phone.getResources().getString(R.string.your_new_number, phoneNumber);
                // read @string/payment_success_plan
                phoneNumberAndCountry = successText.getResources().getString(R.string.payment_success_plan, converToCountry);
        }
        // Both texts depend on the same plan, so they are updated together under the same mask.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.phone, phoneNumberPlusCountry);
            TextViewBindingAdapter.setText(this.successText, phoneNumberAndCountry);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Plan
        flag 1 (0x2L): null
    flag mapping end*/
}
