/*
 * Drives the dial pad screen from a DialpadViewModel. The constructor maps 19 views, creates
 * fifteen click listeners with ids 1 to 15 that all call back into _internalCallbackOnClick, and
 * then invalidates everything. A new view model, or a change in its number or progress LiveData,
 * sets bits in mDirtyFlags and requests a rebind. executeBindings then reads the view model,
 * re-registers both LiveData observers, shows the number text, and swaps visibility between the
 * progress bar and the call, message and add-contact buttons. Listeners are attached only on full
 * invalidation, and each click forwards a key string or an action to whatever view model is
 * current, skipping it when that is null.
 */
package com.valsavik.flypx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsavik.flypx.R;

/**
 * Implementing the Listener interface lets each OnClickListener built below call back
 * _internalCallbackOnClick with its own id.
 */
public class FragmentDialpadBindingImpl extends FragmentDialpadBinding implements com.valsavik.flypx.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the dialpad container is found by id, in slot 18; every other view is found by its
        // binding tag.
        sViewsWithIds.put(R.id.dialpad, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentDialpadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 19 slots: 0 the root layout, 1 phoneNumber, 2 to 10 dialpad1 to
        // dialpad9, 11 dialpadLeft, 12 dialpad0, 13 dialpadRight, 14 call, 15 message, 16
        // addContact, 17 progress and 18 the dialpad container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentDialpadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives slot 0 to viewModel.number and slot 1 to
        // viewModel.progress, matching both the cases of onFieldChange and the
        // updateLiveDataRegistration calls.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[17]
            );
        this.addContact.setTag(null);
        this.call.setTag(null);
        this.dialpad0.setTag(null);
        this.dialpad1.setTag(null);
        this.dialpad2.setTag(null);
        this.dialpad3.setTag(null);
        this.dialpad4.setTag(null);
        this.dialpad5.setTag(null);
        this.dialpad6.setTag(null);
        this.dialpad7.setTag(null);
        this.dialpad8.setTag(null);
        this.dialpad9.setTag(null);
        this.dialpadLeft.setTag(null);
        this.dialpadRight.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        this.phoneNumber.setTag(null);
        this.progress.setTag(null);
        // setRootTag lets the base class find this binding from the root view; the listeners
        // created next are built once and reused on every full rebind.
        setRootTag(root);
        // listeners
        mCallback15 = new com.valsavik.flypx.generated.callback.OnClickListener(this, 15);
        mCallback13 = new com.valsavik.flypx.generated.callback.OnClickListener(this, 13);
        mCallback11 = new com.valsavik.flypx.generated.callback.OnClickListener(this, 11);
        mCallback8 = new com.valsavik.flypx.generated.callback.OnClickListener(this, 8);
        mCallback6 = new com.valsavik.flypx.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.valsavik.flypx.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.valsavik.flypx.generated.callback.OnClickListener(this, 2);
        mCallback14 = new com.valsavik.flypx.generated.callback.OnClickListener(this, 14);
        mCallback12 = new com.valsavik.flypx.generated.callback.OnClickListener(this, 12);
        mCallback10 = new com.valsavik.flypx.generated.callback.OnClickListener(this, 10);
        mCallback9 = new com.valsavik.flypx.generated.callback.OnClickListener(this, 9);
        mCallback7 = new com.valsavik.flypx.generated.callback.OnClickListener(this, 7);
        mCallback5 = new com.valsavik.flypx.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.valsavik.flypx.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.valsavik.flypx.generated.callback.OnClickListener(this, 1);
        // This sets bit 0x8, so the first executeBindings attaches all fifteen listeners and
        // evaluates every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 on its own is enough, because the masks 0xd, 0xe and 0xf all contain it;
                // for example, 0x8 & 0xd = 0x8, which is not zero, so the number text is refreshed
                // too.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of viewModel
        if (3 == variableId) {
            setViewModel((com.valsavik.flypx.presentation.ui.dialpad.DialpadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valsavik.flypx.presentation.ui.dialpad.DialpadViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xe, so both LiveData fields are read again and
            // re-registered against the new model; the listeners are not attached again, because
            // that needs 0x8.
            mDirtyFlags |= 0x4L;
        }
        // Property id 3 is reported to listeners of the bindable viewModel before the rebind is
        // scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot; returning true asks the base class for a rebind,
        // while false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelProgress((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the LiveData value itself changed; the bit it sets, 0x1, is in 0xd but not
     * in 0xe, so only the number text is refreshed.
     */
    private boolean onChangeViewModelNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNumber, int fieldId) {
        // 0: change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is in 0xe but not in 0xd, so a progress change refreshes only visibility and leaves
     * the number text alone.
     */
    private boolean onChangeViewModelProgress(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing the flags under one lock means a change that
            // arrives during binding sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int progressViewModelIsTrueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNumber = null;
        com.valsavik.flypx.presentation.ui.dialpad.DialpadViewModel viewModel = mViewModel;
        java.lang.String viewModelNumberGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelProgress = null;
        java.lang.Boolean viewModelProgressGetValue = null;
        int viewModelProgressIsTrueViewGONEViewVISIBLE = 0;
        boolean viewModelProgressIsTrue = false;

        // 0xf covers the four source bits: number, progress, viewModel and full invalidation.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers number (0x1), viewModel (0x4) and full invalidation (0x8).
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.number
                        viewModelNumber = viewModel.getNumber();
                    }
                    // Registration runs even when viewModelNumber is null, so slot 0 always
                    // follows what the current view model returns.
                    updateLiveDataRegistration(0, viewModelNumber);

                // A null LiveData or a null value leaves the displayed text null.
                if (viewModelNumber != null) {
                    // read viewModel.number.getValue()
                    viewModelNumberGetValue = viewModelNumber.getValue();
                }
            }
            // 0xe covers progress (0x2), viewModel (0x4) and full invalidation (0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgress = viewModel.getProgress();
                    }
                    // Slot 1 is re-registered on every pass through this branch, so a new view
                    // model's progress LiveData replaces the old one.
                    updateLiveDataRegistration(1, viewModelProgress);

                // A null LiveData or a null value leaves viewModelProgressGetValue null, and
                // safeUnbox turns that into false, so the buttons stay visible and the progress
                // bar stays gone.
                if (viewModelProgress != null) {
                    // read viewModel.progress.getValue()
                    viewModelProgressGetValue = viewModelProgress.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progress.getValue())
                viewModelProgressIsTrue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelProgressIsTrue) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progress.getValue()) ? View.GONE : View.VISIBLE
                viewModelProgressIsTrueViewGONEViewVISIBLE = (viewModelProgressIsTrue) ? android.view.View.GONE : android.view.View.VISIBLE;
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progress.getValue()) ? View.VISIBLE : View.GONE
                progressViewModelIsTrueViewVISIBLEViewGONE = (viewModelProgressIsTrue) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Only full invalidation sets 0x8, so the listeners are attached once; the handlers read
        // mViewModel when a click happens, so they still reach a model set later.
        if ((dirtyFlags & 0x8L) != 0) {

            this.addContact.setOnClickListener(mCallback15);
            this.call.setOnClickListener(mCallback13);
            this.dialpad0.setOnClickListener(mCallback11);
            // The ids do not follow key order: dialpad1 to dialpad9 use ids 1 to 9, dialpadLeft
            // uses 10, dialpad0 uses 11, dialpadRight 12, call 13, message 14 and addContact 15.
            this.dialpad1.setOnClickListener(mCallback1);
            this.dialpad2.setOnClickListener(mCallback2);
            this.dialpad3.setOnClickListener(mCallback3);
            this.dialpad4.setOnClickListener(mCallback4);
            this.dialpad5.setOnClickListener(mCallback5);
            this.dialpad6.setOnClickListener(mCallback6);
            this.dialpad7.setOnClickListener(mCallback7);
            this.dialpad8.setOnClickListener(mCallback8);
            this.dialpad9.setOnClickListener(mCallback9);
            this.dialpadLeft.setOnClickListener(mCallback10);
            this.dialpadRight.setOnClickListener(mCallback12);
            this.message.setOnClickListener(mCallback14);
        }
        // For example, progress true makes addContact, call and message GONE and progress VISIBLE,
        // while false or null does the reverse.
        if ((dirtyFlags & 0xeL) != 0) {

            this.addContact.setVisibility(viewModelProgressIsTrueViewGONEViewVISIBLE);
            this.call.setVisibility(viewModelProgressIsTrueViewGONEViewVISIBLE);
            this.message.setVisibility(viewModelProgressIsTrueViewGONEViewVISIBLE);
            this.progress.setVisibility(progressViewModelIsTrueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The value shown is the one read under 0xd in this pass, or null if there was no view
            // model or value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumber, viewModelNumberGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id the listener was built with; any unknown id falls to the default case
        // and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.valsavik.flypx.presentation.ui.dialpad.DialpadViewModel viewModel = mViewModel;
                // The model is read into a local once, so a concurrent setViewModel cannot turn it
                // null between the check and the call.
                boolean viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    // The key text comes from a string resource found through the pressed view's
                    // Resources, not from the text the view shows.
                    viewModel.onTextEntered(dialpad1.getResources().getString(R.string.dialpad_1));
                }
                break;
            }
            case 2: {
                com.valsavik.flypx.presentation.ui.dialpad.DialpadViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTextEntered(dialpad2.getResources().getString(R.string.dialpad_2));
                }
                break;
            }
            case 3: {
                com.valsavik.flypx.presentation.ui.dialpad.DialpadViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTextEntered(dialpad3.getResources().getString(R.string.dialpad_3));
                }
                break;
            }
            case 4: {
                com.valsavik.flypx.presentation.ui.dialpad.DialpadViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTextEntered(dialpad4.getResources().getString(R.string.dialpad_4));
                }
                break;
            }
            case 5: {
                com.valsavik.flypx.presentation.ui.dialpad.DialpadViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTextEntered(dialpad5.getResources().getString(R.string.dialpad_5));
                }
                break;
            }
            case 6: {
                com.valsavik.flypx.presentation.ui.dialpad.DialpadViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTextEntered(dialpad6.getResources().getString(R.string.dialpad_6));
                }
                break;
            }
            case 7: {
                com.valsavik.flypx.presentation.ui.dialpad.DialpadViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTextEntered(dialpad7.getResources().getString(R.string.dialpad_7));
                }
                break;
            }
            case 8: {
                com.valsavik.flypx.presentation.ui.dialpad.DialpadViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTextEntered(dialpad8.getResources().getString(R.string.dialpad_8));
                }
                break;
            }
            case 9: {
                com.valsavik.flypx.presentation.ui.dialpad.DialpadViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTextEntered(dialpad9.getResources().getString(R.string.dialpad_9));
                }
                break;
            }
            case 10: {
                com.valsavik.flypx.presentation.ui.dialpad.DialpadViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    // The dialpadLeft key (id 10) enters the dialpad_plus string rather than a
                    // digit.
                    viewModel.onTextEntered(dialpadLeft.getResources().getString(R.string.dialpad_plus));
                }
                break;
            }
            case 11: {
                com.valsavik.flypx.presentation.ui.dialpad.DialpadViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    // The dialpad0 key uses id 11, not 0, and enters the dialpad_zero string.
                    viewModel.onTextEntered(dialpad0.getResources().getString(R.string.dialpad_zero));
                }
                break;
            }
            case 12: {
                com.valsavik.flypx.presentation.ui.dialpad.DialpadViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    // The dialpadRight key (id 12) removes text instead of entering it.
                    viewModel.onTextRemove();
                }
                break;
            }
            case 13: {
                com.valsavik.flypx.presentation.ui.dialpad.DialpadViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    // The call image (id 13) hands the action to the view model without passing
                    // the number; the model keeps the number itself.
                    viewModel.call();
                }
                break;
            }
            case 14: {
                com.valsavik.flypx.presentation.ui.dialpad.DialpadViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    // The message image (id 14) forwards straight to the view model.
                    viewModel.message();
                }
                break;
            }
            case 15: {
                com.valsavik.flypx.presentation.ui.dialpad.DialpadViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    // The add-contact image (id 15) forwards straight to the view model.
                    viewModel.addContact();
                }
                break;
            }
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.number
        flag 1 (0x2L): viewModel.progress
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.progress ? View.GONE : View.VISIBLE
        flag 5 (0x20L): viewModel.progress ? View.GONE : View.VISIBLE
        flag 6 (0x40L): viewModel.progress ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.progress ? View.VISIBLE : View.GONE
    flag mapping end*/
}
