/*
 * ViewModel for a dial pad that keeps the typed number in LiveData, reformats it for the device's
 * country, and turns it into a "+digits" string for calling, messaging or adding a contact. call
 * and message both resolve a contact through createContact inside a coroutine, set progress to
 * true before and false after, and report failures through errorEvent. Screen changes are
 * signalled through navigationEvent. getCountryCode seeds cc and number with the active plan's
 * country prefix; until it succeeds, cc stays empty.
 */
package com.valsavik.flypx.presentation.ui.dialpad

import android.telephony.PhoneNumberUtils
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavik.flypx.R
import com.valsavik.flypx.db.models.ChatPlan
import com.valsavik.flypx.db.models.Contact
import com.valsavik.flypx.db.models.User
import com.valsavik.flypx.event.ErrorEvent
import com.valsavik.flypx.event.ErrorMessage
import com.valsavik.flypx.event.NavigationAction
import com.valsavik.flypx.event.NavigationEvent
import com.valsavik.flypx.presentation.ui.contact.AddContactFragmentArgs
import com.valsavik.flypx.presentation.ui.messaging.MessagingFragmentArgs
import com.valsavik.flypx.repository.BridgeRepository
import com.valsavik.flypx.repository.ContactRepository
import com.valsavik.flypx.repository.PlanRepository
import com.valsavik.flypx.util.toE164
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import io.sentry.Sentry
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.launch
import timber.log.Timber

class DialpadViewModel(
    val contactRepository: ContactRepository,
    val bridgeRepository: BridgeRepository,
    val planRepository: PlanRepository
) : ViewModel() {
    /**
     * Country prefix such as "+44"; onTextRemove compares lengths against it so the prefix cannot
     * be backspaced away.
     */
    var cc = ""
    val number = MutableLiveData(cc)
    val navigationEvent: MutableLiveData<NavigationEvent> = MutableLiveData()
    val errorEvent: MutableLiveData<ErrorEvent> = MutableLiveData()
    val progress: MutableLiveData<Boolean> = MutableLiveData()

    fun onTextEntered(text: String) {
        // Reformats the whole string with the new text appended, not just the new text; e.g. "+1"
        // plus "2" is formatted as "+12". When formatNumber returns null, the raw concatenation is
        // kept.
        number.value = PhoneNumberUtils.formatNumber(
            "${number.value}$text",
            Locale.getDefault().country
        )
            ?: "${number.value}$text"
    }

    /**
     * The guard compares lengths only, so with cc empty and an empty number nothing is dropped.
     */
    fun onTextRemove() {
        // The country code prefix, when it was loaded, is never removed
        if (cc.length != number.value?.length!!) {
            number.value = number.value?.dropLast(1)
        }
    }

    fun onTextClear() {
        // Resets to a bare "+" rather than to the loaded cc.
        number.value = "+"
    }

    suspend fun getActiveUser(): User? {
        return planRepository.getActiveUser()
    }

    /**
     * The call goes to the bridge number returned for the plan's chatNumberId, contact and parsed
     * phone, not to the number typed.
     */
    fun call() {
        progress.postValue(true)
        viewModelScope.launch {
            try {
                val contact = createContact()
                val bridge =
                    bridgeRepository.bridgeByContactNumber(
                        planRepository.planSync().chatNumberId,
                        contact.id,
                        getParsedPhone()
                    )
                navigationEvent.postValue(
                    NavigationEvent(
                        NavigationAction.Call(
                            phoneNumber = bridge.bridgeNumber,
                            name = contact.name
                        )
                    )
                )
            } catch (e: Exception) {
                Sentry.captureException(e)
                Timber.e(e)
                errorEvent.postValue(ErrorEvent(ErrorMessage(e.localizedMessage, e)))
            }
            // Reached after both success and failure, because the catch does not rethrow.
            progress.postValue(false)
        }
    }

    suspend fun getPlan(): List<ChatPlan> {
        // Starts as an empty list and is replaced by the result of userPlans from planRepository's
        // linqAPI.
        var plan: List<ChatPlan> = ArrayList()
        planRepository.run {
            plan = linqAPI.userPlans()
        }

        return plan
    }

    /**
     * Navigates to messaging with the resolved contact id and the parsed phone.
     */
    fun message() {
        progress.postValue(true)
        viewModelScope.launch {
            try {
                val contact = createContact()
                navigationEvent.postValue(
                    NavigationEvent(
                        NavigationAction.To(
                            action = R.id.action_global_messagingFragment,
                            arguments = MessagingFragmentArgs.Builder(
                                contact.id,
                                getParsedPhone()
                            )
                                .build()
                                .toBundle()
                        )
                    )
                )
            } catch (e: Exception) {
                Sentry.captureException(e)
                Timber.e(e)
                errorEvent.postValue(ErrorEvent(ErrorMessage(e.localizedMessage, e)))
            }
            progress.postValue(false)
        }
    }

    /**
     * Unlike call and message, this skips the Patterns.PHONE check and passes null as the first
     * builder argument.
     */
    fun addContact() {
        navigationEvent.postValue(
            NavigationEvent(
                NavigationAction.To(
                    action = R.id.action_global_addContactFragment,
                    arguments = AddContactFragmentArgs.Builder(
                        null,
                        getParsedPhone()
                    ).build().toBundle()
                )
            )
        )
    }

    /**
     * Strips every non-digit and prefixes "+"; e.g. "+1 (555) 010-2000" becomes "+15550102000".
     */
    private fun getParsedPhone(): String {
        val sb = StringBuilder()
        sb.append("+")
        sb.append(number.value?.replace(Regex("[\\D]"), ""))
        return sb.toString()
    }

    private suspend fun createContact(): Contact {
        // An IllegalStateException here is caught by call and message, which post it to
        // errorEvent.
        if (!Patterns.PHONE.matcher(getParsedPhone()).matches()) {
            throw IllegalStateException("Invalid phone number")
        }
        return contactRepository.contactByPhoneNumber(getParsedPhone()).contact
    }

    /**
     * Parses the first plan's chatNumber in E.164 form, using the device region, and takes its
     * country code; e.g. code 44 gives cc "+44".
     */
    fun getCountryCode() {
        viewModelScope.launch {
            try {
                val planResult = getPlan()
                // first() throws on an empty plan list; that exception, like any parse failure, is
                // swallowed and leaves cc and number unchanged.
                val chatNumber = planResult.first().chatNumber

                val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
                val phoneNumber: Phonenumber.PhoneNumber =
                    phoneUtil.parse(chatNumber?.toE164(), Locale.getDefault().country)

                cc = "+${phoneNumber.countryCode}"
                // Uses setValue rather than postValue, since viewModelScope runs on the main
                // dispatcher.
                number.value = cc
            } catch (e: Exception) {
                //NO-OP
            }
        }
    }
}
