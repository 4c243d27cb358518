/*
 * Drives the phone-number step of onboarding. setPhoneNumber splits a raw number into a calling
 * code and the remaining digits. requestValidate joins a chosen prefix with those digits, asks the
 * validation repository about the number and saves the answer in shared preferences. That answer
 * picks the next screen, posted through one of two single-shot direction events, while progress
 * and error report how the request went.
 */
package com.valsavik.flypx.presentation.ui.onboard.setup

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsavik.flypx.db.models.Country
import com.valsavik.flypx.presentation.ui.main.home.SharedPreferenceHelper
import com.valsavik.flypx.repository.CountryRepository
import com.valsavik.flypx.repository.ValidateRepository
import com.valsavik.flypx.util.SingleLiveEvent
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlinx.coroutines.launch
import timber.log.Timber

class PhoneSetupViewModel(
    val countryRepository: CountryRepository,
    val validateRepository: ValidateRepository,
    application: Application
) : AndroidViewModel(application) {


    val countries = countryRepository.homeCountryLiveData()
    val languages = countryRepository.languagesLiveData()
    private var prefHelper: SharedPreferenceHelper

    init {
        prefHelper = SharedPreferenceHelper(getApplication())
    }

    val progress = MutableLiveData(false)
    val error = MutableLiveData<Exception>()
    val code = MutableLiveData<String>()


    val validateDirections =
        SingleLiveEvent<PhoneSetupFragmentDirections.ActionPhoneSetupFragmentToValidateFragment>()
    val operatorDetailsDirections =
        SingleLiveEvent<PhoneSetupFragmentDirections.ActionPhoneSetupFragmentToOperatorDetailsFragment>()

    val thirdPartyValidate = MutableLiveData(false)

    val phoneNumber = MutableLiveData("")
    val countryCode = MutableLiveData<String>()

    /**
     * Re-emits the first entry each time the home country list changes, so a new list replaces any
     * earlier selection. An empty list gives null.
     */
    val selectedCountry = MediatorLiveData<Country?>().apply {
        addSource(countryRepository.homeCountryLiveData()) { countryList ->
            value = countryList.firstOrNull()
        }
    }

    fun onCountrySelected(selected: Any) {
        val country = selected as Country
        // Posts only when the choice differs by equality, so picking the same country again does
        // not notify observers a second time. An argument that is not a Country throws on the
        // cast.
        if(selectedCountry.value != country) {
            selectedCountry.postValue(country)
        }
    }

    fun setPhoneNumber(number: String) {
        countryCode.postValue(getCountryCode(number))
        phoneNumber.postValue(getPhoneNumber(number))
    }

    private fun getCountryCode(string: String): String? {
        val instance = PhoneNumberUtil.getInstance()
        try {
            // With no default region, only a number in international form parses, so
            // "+442071234567" gives "+44". Any other input prints the exception and returns null.
            val numberProto = instance.parse(string, "")
            return "+" + numberProto.countryCode
        } catch (e: NumberParseException) {
            System.err.println("NumberParseException was thrown: $e")
        }
        return null
    }

    fun requestValidate(selectedItem: String) {
        viewModelScope.launch {
            progress.postValue(true)
            try {
                // The selected prefix is joined directly to the stored digits, so "+44" and
                // "2071234567" give "+442071234567".
                val number = "$selectedItem${phoneNumber.value!!}"
                val validateResponse =
                    validateRepository.requestValidate("EN", number, "EN")

                // The number, third-party flag and vendor id are saved before branching, so they
                // persist whichever screen follows.
                prefHelper.saveUpdateNumber(number)
                prefHelper.saveThirdParty(validateResponse.thirdPartyValidated)
                prefHelper.saveVendorId(validateResponse.vendorId)

                // Without an operator (vendor) for the number, the code comes by SMS to the validate screen.
                if (validateResponse.vendorId.isEmpty()) {
                    val country = PhoneNumberUtil.getInstance().let { it.getRegionCodeForNumber(it.parse(number, "")) }
                    validateDirections.postValue(PhoneSetupFragmentDirections.actionPhoneSetupFragmentToValidateFragment(
                        number, "EN", country, validateResponse.validationToken, validateResponse.thirdPartyValidated))
                    // Returning here skips the progress reset at the end, so the reset is done
                    // inline.
                    return@launch progress.postValue(false)
                }
                val login = validateRepository.requestLoginValidate("EN", number, "EN")
                operatorDetailsDirections.postValue(
                    PhoneSetupFragmentDirections.actionPhoneSetupFragmentToOperatorDetailsFragment(
                        validateResponse.validationToken,
                        validateResponse.thirdPartyValidated, number, login.smsNumber, login.smsText, validateResponse.vendorId
                    )
                )
            } catch (e: Exception) {
                // A failure in either request or in parsing the region is logged and posted to
                // error. Progress is still cleared afterwards.
                Timber.e(e, "Validate")
                error.postValue(e)
            }
            progress.postValue(false)
        }
    }


    /**
     * Strips the parsed calling code off the front, so "+441234" becomes "1234". Input that does
     * not parse is returned unchanged.
     */
    private fun getPhoneNumber(string: String): String {
        val countryCode = getCountryCode(string)
        return if (countryCode != null) {
            string.substringAfter(countryCode)
        } else string
    }
}
