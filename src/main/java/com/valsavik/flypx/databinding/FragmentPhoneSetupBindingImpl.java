/*
 * Connects a PhoneSetupViewModel to the phone setup layout. Its countries, selectedCountry,
 * languages, countryCode and phoneNumber LiveData feed three spinners and an edit text, typed text
 * flows back into phoneNumber, and a selection on the country spinner calls onCountrySelected.
 * State lives in mDirtyFlags: one bit per LiveData, one for the model and one for a full pass.
 * Setting the model, invalidating, or a LiveData change sets bits and schedules a rebind.
 * executeBindings then takes and clears the bits under the lock, re-reads and re-observes only the
 * sources whose mask matches, and pushes the values into the views.
 */
package com.valsavik.flypx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsavik.flypx.R;

public class FragmentPhoneSetupBindingImpl extends FragmentPhoneSetupBinding implements com.valsavik.flypx.generated.callback.ItemSelectedListener.Listener {

    /**
     * No included layouts, so only sViewsWithIds guides the view lookup.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without expressions take slots 5 to 20, after the root (0) and the four bound
        // views: country (1), language (2), spnCountryCode (3) and editText (4).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logo, 5);
        sViewsWithIds.put(R.id.laylang, 6);
        sViewsWithIds.put(R.id.tvlangLable, 7);
        sViewsWithIds.put(R.id.tvlang, 8);
        sViewsWithIds.put(R.id.layLangs, 9);
        sViewsWithIds.put(R.id.tvEnglish, 10);
        sViewsWithIds.put(R.id.tvSpanish, 11);
        sViewsWithIds.put(R.id.tvlanguage, 12);
        sViewsWithIds.put(R.id.textInputLayout, 13);
        sViewsWithIds.put(R.id.pick, 14);
        sViewsWithIds.put(R.id.image, 15);
        sViewsWithIds.put(R.id.imageView, 16);
        sViewsWithIds.put(R.id.laySponserImages, 17);
        sViewsWithIds.put(R.id.imageView8, 18);
        sViewsWithIds.put(R.id.imageView9, 19);
        sViewsWithIds.put(R.id.imageView10, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final com.valsavik.flypx.util.databinding.SpinnerExtensions.ItemSelectedListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires on each text change once a full pass has installed the watcher. It reads the
        // current text and writes it to phoneNumber, and does nothing when the model or
        // phoneNumber is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber.getValue()
            //         is viewModel.phoneNumber.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // viewModel.phoneNumber
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
            // viewModel
            com.valsavik.flypx.presentation.ui.onboard.setup.PhoneSetupViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phoneNumber != null
            boolean viewModelPhoneNumberJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // This setValue sets bit 0x10 through the phoneNumber observer and so schedules
                // setText with the same string. TextViewBindingAdapter.setText leaves the view
                // alone when the contents already match, which keeps the cursor in place and ends
                // the cycle.
                viewModelPhoneNumber = viewModel.getPhoneNumber();

                viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {




                    // Typed text goes back into the model, so requestValidate reads what the user
                    // entered as well as what the hint picker set.
                    viewModelPhoneNumber.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Entry point used when the layout is inflated: mapBindings walks the root view and fills the
     * slot array that the private constructor reads.
     */
    public FragmentPhoneSetupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root, four bound views and sixteen views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentPhoneSetupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields: the LiveData countries (0), selectedCountry (1), languages (2),
        // countryCode (3) and phoneNumber (4), matching onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.Spinner) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[14]
            , (android.widget.Spinner) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            );
        // Bound views carry layout tags that are used only to find them; clearing the tags frees
        // View.getTag for other uses.
        this.country.setTag(null);
        this.editText.setTag(null);
        this.language.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.spnCountryCode.setTag(null);
        // Stores this binding on the root view, which is how DataBindingUtil.getBinding finds it
        // later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.valsavik.flypx.generated.callback.ItemSelectedListener(this, 1);
        // Schedules the first full pass; until it runs, hasPendingBindings reports true and no
        // view shows model data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 marks the full pass. Only this bit installs the item-selected listener and
                // the text watcher; every read mask includes it.
                mDirtyFlags = 0x40L;
        }
        // requestRebind schedules executeBindings instead of running it, so several changes made
        // before it runs merge into one pass with their bits ORed.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is due; bits are cleared only at the start of
            // executeBindings.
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
            setViewModel((com.valsavik.flypx.presentation.ui.onboard.setup.PhoneSetupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valsavik.flypx.presentation.ui.onboard.setup.PhoneSetupViewModel ViewModel) {
        // The field is written outside the lock and the bit inside it; executeBindings reads
        // mViewModel after taking the bits, so it sees this model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every read mask, so a new model re-reads all five LiveData and moves
            // their observers onto it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        // Runs even when the same model is set again, so setting it again forces a full re-read.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration. A true result makes the
        // base class request a rebind, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCountries((androidx.lifecycle.LiveData<java.util.List<com.valsavik.flypx.db.models.Country>>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedCountry((androidx.lifecycle.MediatorLiveData<com.valsavik.flypx.db.models.Country>) object, fieldId);
            case 2 :
                return onChangeViewModelLanguages((androidx.lifecycle.LiveData<java.util.List<com.valsavik.flypx.db.models.Language>>) object, fieldId);
            case 3 :
                return onChangeViewModelCountryCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPhoneNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCountries(androidx.lifecycle.LiveData<java.util.List<com.valsavik.flypx.db.models.Country>> ViewModelCountries, int fieldId) {
        // LiveData observers report changes with fieldId 0, so only that id marks countries dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedCountry(androidx.lifecycle.MediatorLiveData<com.valsavik.flypx.db.models.Country> ViewModelSelectedCountry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLanguages(androidx.lifecycle.LiveData<java.util.List<com.valsavik.flypx.db.models.Language>> ViewModelLanguages, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountryCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCountryCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared in one locked step, so a change that arrives during the pass
        // sets them again and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<com.valsavik.flypx.db.models.Country>> viewModelCountries = null;
        java.util.List<com.valsavik.flypx.db.models.Country> viewModelCountriesGetValue = null;
        androidx.lifecycle.MediatorLiveData<com.valsavik.flypx.db.models.Country> viewModelSelectedCountry = null;
        com.valsavik.flypx.db.models.Country viewModelSelectedCountryGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.valsavik.flypx.db.models.Language>> viewModelLanguages = null;
        java.util.List<com.valsavik.flypx.db.models.Language> viewModelLanguagesGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCountryCode = null;
        java.lang.String viewModelCountryCodeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
        java.lang.String viewModelPhoneNumberGetValue = null;
        // Read once into a local, so a model swapped mid-pass cannot mix two models in one pass;
        // the 0x20 bit set by the swap brings on the next pass.
        com.valsavik.flypx.presentation.ui.onboard.setup.PhoneSetupViewModel viewModel = mViewModel;

        // 0x7f covers the five LiveData bits, viewModel and the full pass.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is countries (0x1) plus model (0x20) plus full pass (0x40). If only phoneNumber
            // changed, the flags are 0x10, 0x10 & 0x61 is 0, and countries is neither re-read nor
            // re-observed.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countries
                        viewModelCountries = viewModel.getCountries();
                    }
                    // Moves the observer in slot 0 to the current LiveData and drops the old one;
                    // with a null model it passes null and so stops observing.
                    updateLiveDataRegistration(0, viewModelCountries);


                    // getValue is null until the LiveData holds a value, and that null is passed
                    // on to setCountries.
                    if (viewModelCountries != null) {
                        // read viewModel.countries.getValue()
                        viewModelCountriesGetValue = viewModelCountries.getValue();
                    }
            }
            // 0x62 adds selectedCountry (0x2) to the model and full-pass bits; the same pattern
            // holds for 0x64, 0x68 and 0x70 below.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedCountry
                        viewModelSelectedCountry = viewModel.getSelectedCountry();
                    }
                    updateLiveDataRegistration(1, viewModelSelectedCountry);


                    if (viewModelSelectedCountry != null) {
                        // read viewModel.selectedCountry.getValue()
                        viewModelSelectedCountryGetValue = viewModelSelectedCountry.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.languages
                        viewModelLanguages = viewModel.getLanguages();
                    }
                    updateLiveDataRegistration(2, viewModelLanguages);


                    if (viewModelLanguages != null) {
                        // read viewModel.languages.getValue()
                        viewModelLanguagesGetValue = viewModelLanguages.getValue();
                    }
            }
            // 0x68 is countryCode (0x8) together with the model and full-pass bits.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countryCode
                        viewModelCountryCode = viewModel.getCountryCode();
                    }
                    updateLiveDataRegistration(3, viewModelCountryCode);


                    if (viewModelCountryCode != null) {
                        // read viewModel.countryCode.getValue()
                        viewModelCountryCodeGetValue = viewModelCountryCode.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNumber
                        viewModelPhoneNumber = viewModel.getPhoneNumber();
                    }
                    updateLiveDataRegistration(4, viewModelPhoneNumber);


                    if (viewModelPhoneNumber != null) {
                        // read viewModel.phoneNumber.getValue()
                        viewModelPhoneNumberGetValue = viewModelPhoneNumber.getValue();
                    }
            }
        }
        // batch finished
        // The entries are set before the values, because newValue selects nothing while a
        // spinner has no adapter.
        if ((dirtyFlags & 0x61L) != 0) {
            // api target 1

            com.valsavik.flypx.util.databinding.SpinnerBindingsKt.setCountries(this.country, viewModelCountriesGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // api target 1

            com.valsavik.flypx.util.databinding.SpinnerBindingsKt.setLanguages(this.language, viewModelLanguagesGetValue);
        }
        // With flags 0x20 all three spinner blocks run, countries first, then languages, then this
        // selection.
        if ((dirtyFlags & 0x62L) != 0) {
            // api target 1

            com.valsavik.flypx.util.databinding.SpinnerBindingsKt.setNewValue(this.country, viewModelSelectedCountryGetValue);
        }
        // Only a full pass installs these listeners, so a new model keeps the old listener
        // objects. They read mViewModel at call time and so reach the new model.
        if ((dirtyFlags & 0x40L) != 0) {
            // api target 1

            com.valsavik.flypx.util.databinding.SpinnerBindingsKt.setItemSelectedListener(this.country, mCallback1);
            // Installs only the inverse listener; the three null callbacks mean no other text
            // hooks are attached.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
        }
        // spnCountryCode gets only a selected value, taken from countryCode; this class sets no
        // entries for it.
        if ((dirtyFlags & 0x68L) != 0) {
            // api target 1

            com.valsavik.flypx.util.databinding.SpinnerBindingsKt.setNewValue(this.spnCountryCode, viewModelCountryCodeGetValue);
        }
        // Runs on the first full pass, on a new model, and on each phoneNumber change, including
        // changes caused by the user's own typing.
        if ((dirtyFlags & 0x70L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelPhoneNumberGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId , java.lang.Object callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.valsavik.flypx.presentation.ui.onboard.setup.PhoneSetupViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked; mCallback1 is the only listener built with this object as its
        // target.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // The selected item is passed to onCountrySelected untyped, and the selection is
            // dropped when no model is set.
            viewModel.onCountrySelected(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.countries
        flag 1 (0x2L): viewModel.selectedCountry
        flag 2 (0x4L): viewModel.languages
        flag 3 (0x8L): viewModel.countryCode
        flag 4 (0x10L): viewModel.phoneNumber
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
