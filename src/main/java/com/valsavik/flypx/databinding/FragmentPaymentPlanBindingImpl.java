/*
 * Concrete binding for the payment-plan layout that locates ten views by id and passes them to the
 * parent constructor. sViewsWithIds maps each view id to a slot in the bindings array that
 * mapBindings fills, and the constructor casts those slots to the types the parent expects. The
 * layout declares no variables, so the dirty flag only records the initial bind: invalidateAll
 * sets bit 0x1 and schedules a pass, and executeBindings just clears it because nothing is written
 * to views.
 */
package com.valsavik.flypx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valsavik.flypx.R;

public class FragmentPaymentPlanBindingImpl extends FragmentPaymentPlanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 10; slot 0 holds the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.table, 1);
        sViewsWithIds.put(R.id.country, 2);
        sViewsWithIds.put(R.id.plan_days, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.plan_price, 5);
        sViewsWithIds.put(R.id.checkBox, 6);
        sViewsWithIds.put(R.id.card, 7);
        sViewsWithIds.put(R.id.code, 8);
        sViewsWithIds.put(R.id.cards, 9);
        sViewsWithIds.put(R.id.code_text, 10);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentPaymentPlanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the root in slot 0 plus the ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentPlanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match its number in sViewsWithIds; for example the card id maps to 7, so
        // bindings[7] becomes the card TextView, and a mismatch would wire the wrong view or throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (RecyclerView) bindings[9]
            , (CheckBox) bindings[6]
            , (TextView) bindings[8]
            , (EditText) bindings[10]
            , (TextView) bindings[2]
            , (View) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TableLayout) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the view hierarchy can be associated with it
        // later.
        setRootTag(root);
        // Sets the single dirty bit and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // With no variables declared, every id is reported as set and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only work, which makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
