/*
 * Shows the user's contacts and imports the phone's address book into them. When the view is
 * created, a coroutine reads the user's plan and number, and the two values it stores pick the
 * number-rewriting branch in getContacts. An import can start from the button, from an "import"
 * argument on resume, or from a bus message. Each of these asks for READ_CONTACTS before the
 * rewritten list goes to the view model. The view model's singleContactList feeds the adapter once
 * repeats are dropped and numbers are grouped by parent contact, and the search box filters that
 * adapter.
 */
package com.valsavik.flypx.presentation.ui.main.home.contacts

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.assent.Permission
import com.afollestad.assent.runWithPermissions
import com.valsavik.flypx.R
import com.valsavik.flypx.api.response.SingleContactResponse
import com.valsavik.flypx.db.models.ContactVO
import com.valsavik.flypx.db.models.PhoneNumberVO
import com.valsavik.flypx.db.models.User
import com.valsavik.flypx.presentation.base.BaseFragment
import com.valsavik.flypx.presentation.ui.main.BusMessage
import com.valsavik.flypx.usecase.contacts.ImportAllContactsUseCase
import com.valsavik.flypx.util.digitsOnly
import com.valsavik.flypx.util.isValidPhone
import com.valsavik.flypx.util.toE164
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView
import com.tomash.androidcontacts.contactgetter.main.contactsGetter.ContactsGetterBuilder
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContactsFragment : BaseFragment(), ImportAllContactsUseCase.View {

    /**
     * Supplied by Koin. It holds the contact list that both observers watch and receives the
     * imported contacts.
     */
    internal val viewModel: ContactsViewModel by viewModel()

    val eventBus = EventBus()
    private var isUserSameCountry = false
    /**
     * Empty until isSimilarCountry runs, and set there to the calling code parsed from the active
     * user's number, as a string such as "1" or "52". getContacts compares it with countryPlan to
     * pick a branch.
     */
    private var myCountryCode = ""
    internal var strCountryCode = ""
    /**
     * Empty until isSimilarCountry copies the first plan's alpha2 into it. Until then, no
     * "US"/"MX" test in getContacts matches, so an import started that early takes the final
     * branch.
     */
    private var countryPlan = ""

    private fun importAllContacts() {
        activity?.runWithPermissions(Permission.READ_CONTACTS) {
            ContactsGetterBuilder(requireActivity())
                .onlyWithPhones().buildList()
                .map {
                    val phoneList = it.phoneList.map {
                        it.mainData = it.mainData.toE164() ?: ""
                        it
                    }.filter {
                        it.mainData.startsWith("+")
                    }
                    it.phoneList = phoneList
                    it
                }.filter { it.phoneList.isNotEmpty() }
            .also {
                    viewModel.importAllContacts(it)
                }
        }
    }

    /**
     * Removes every character except ASCII letters, digits and spaces. For example, "(555)
     * 123-4567" becomes "555 1234567".
     */
    fun replace(phoneNumber: String) = try {
        phoneNumber.replace("[^A-Za-z0-9 ]".toRegex(), "")
    } catch (e: Exception) {
        null
    }

    /**
     * Works like getContacts, choosing a rewrite by countryPlan and myCountryCode. Here, though, a
     * "MX" plan with code "1" turns 10-digit numbers into "+52" plus those digits instead of
     * handling the "011" form.
     */
    fun getContactsOld() = run {
        val phoneUtil = PhoneNumberUtil.getInstance()
        if (countryPlan == "US" && myCountryCode == "1") async {
            ContactsGetterBuilder(requireContext()).onlyWithPhones().buildList()
                .map {
                    val phoneList = it.phoneList.map {
                        "[^A-Za-z0-9 ]".toRegex()
                        if (it.mainData.digitsOnly().length == 10) {
                            it.mainData = "+1${it.mainData.digitsOnly()}"
                        }

                        if (it.mainData.digitsOnly().startsWith("1") && it.mainData.digitsOnly().length == 11) {
                            it.mainData = "+${it.mainData.digitsOnly()}"
                        }
                        it
                    }.filter {
                        it.mainData.isValidPhone("US") && it.mainData.startsWith("+1")
                    }
                    it.phoneList = phoneList
                    it
                }.filter { it.phoneList.isNotEmpty() }
        }
        else if (countryPlan == "MX" && myCountryCode == "1") async {
            ContactsGetterBuilder(requireContext()).onlyWithPhones().buildList()
                .map {
                    val phoneList = it.phoneList.map {

                        if (it.mainData.digitsOnly().length == 10) {
                            it.mainData = "+52${it.mainData.digitsOnly()}"
                        }

                        if (it.mainData.digitsOnly().startsWith("52") && it.mainData.digitsOnly().length == 12) {
                            it.mainData = "+${it.mainData.digitsOnly()}"
                        }

                        it
                    }.filter {
                        it.mainData.isValidPhone("MX") && it.mainData.startsWith("+52")
                    }
                    it.phoneList = phoneList
                    it
                }.filter { it.phoneList.isNotEmpty() }
        }

        else if (countryPlan == "MX" && myCountryCode == "52") async {
            ContactsGetterBuilder(requireContext()).onlyWithPhones().buildList()
                .map {
                    val phoneList = it.phoneList.map {

                        if (it.mainData.digitsOnly().length == 10) {
                            it.mainData = "+52${it.mainData.digitsOnly()}"
                        }

                        if (it.mainData.digitsOnly().startsWith("52") && it.mainData.digitsOnly().length == 12) {
                            it.mainData = "+${it.mainData.digitsOnly()}"
                        }

                        it
                    }.filter {
                        it.mainData.isValidPhone("MX") && it.mainData.startsWith("+52")
                    }
                    it.phoneList = phoneList
                    it
                }.filter { it.phoneList.isNotEmpty() }
        }

        else if (countryPlan == "MX" && myCountryCode == "1") async {
            ContactsGetterBuilder(requireContext()).onlyWithPhones().buildList()
                .map {
                    val phoneList = it.phoneList.map {

                        if (it.mainData.digitsOnly().length == 10) {
                            it.mainData = "+52${it.mainData.digitsOnly()}"
                        }

                        if (it.mainData.digitsOnly().startsWith("52") && it.mainData.digitsOnly().length == 12) {
                            it.mainData = "+${it.mainData.digitsOnly()}"
                        }

                        it
                    }
                    it.phoneList = phoneList
                    it
                }.filter { it.phoneList.isNotEmpty() }
        } else async {
            ContactsGetterBuilder(requireContext()).onlyWithPhones().buildList()
                .map {
                    val phoneList = it.phoneList.map {
                        it.mainData = it.mainData.toE164() ?: ""
                        it
                    }.filter {
                        it.mainData.startsWith("+1") || !it.mainData.startsWith("+")
                    }
                    it.phoneList = phoneList
                    it
                }.filter { it.phoneList.isNotEmpty() }
        }
    }

    /**
     * Returns a Deferred list of device contacts whose numbers were rewritten for the pair
     * (countryPlan, myCountryCode). Each branch changes the phone entries in place, may filter
     * them, and then drops contacts left with no numbers. Callers await it, as importContact does.
     * The result depends on isSimilarCountry having already filled both fields.
     */
    override fun getContacts() = run {
        if (countryPlan == "US" && myCountryCode == "1") async {
            ContactsGetterBuilder(requireContext()).onlyWithPhones().buildList()
                .map {
                    val phoneList = it.phoneList.map {
                        "[^A-Za-z0-9 ]".toRegex()
                        Log.d("Contacts Fromtting","Contact =${it.mainData}, Only Digits =${it.mainData.digitsOnly()}, E164 =${it.mainData.toE164()}")
                        // A 10-character digitsOnly form gets "+1" put in front. For example,
                        // "(555) 123-4567" becomes "+15551234567". The next check then matches the
                        // 11 digits starting with "1" and sets the same value again.
                        if (it.mainData.digitsOnly().length == 10) {
                            it.mainData = "+1${it.mainData.digitsOnly()}"
                        }

                        if (it.mainData.digitsOnly().startsWith("1") && it.mainData.digitsOnly().length == 11) {
                            it.mainData = "+${it.mainData.digitsOnly()}"
                        }
                        it
                    }.filter {
                        // Numbers in any other shape keep their original text, so they survive
                        // only if they already start with "+1" and pass isValidPhone("US").
                        it.mainData.isValidPhone("US") && it.mainData.startsWith("+1")
                    }
                    it.phoneList = phoneList
                    it
                }.filter { it.phoneList.isNotEmpty() }
        }
        else if (countryPlan == "MX" && myCountryCode == "1") async {
            ContactsGetterBuilder(requireContext()).onlyWithPhones().buildList()
                .map {
                    val phoneList = it.phoneList.map {

                        // 15 digits that start with "011" lose that prefix. For example, "011 52
                        // 55 1234 5678" gives digits "011525512345678", which becomes
                        // "+525512345678". Ten-digit numbers are not rewritten in this branch.
                        if (it.mainData.digitsOnly().startsWith("011") && it.mainData.digitsOnly().length == 15) {
                            it.mainData = "+${it.mainData.digitsOnly().removePrefix("011")}"
                        }

                        if (it.mainData.digitsOnly().startsWith("52") && it.mainData.digitsOnly().length == 12) {
                            it.mainData = "+${it.mainData.digitsOnly()}"
                        }
                        it
                    }.filter {
                        // Only numbers that now start with "+52" and pass isValidPhone("MX") are
                        // kept.
                        it.mainData.isValidPhone("MX") && it.mainData.startsWith("+52")
                    }
                    it.phoneList = phoneList
                    it
                }.filter { it.phoneList.isNotEmpty() }
        }
        else if (countryPlan == "MX" && myCountryCode == "52") async {
            ContactsGetterBuilder(requireContext()).onlyWithPhones().buildList()
                .map {
                    val phoneList = it.phoneList.map {

                        // With a "52" code, a bare 10-digit number gets "+52" in front. For
                        // example, "55 1234 5678" becomes "+525512345678", and the 12-digit check
                        // below then leaves it as is.
                        if (it.mainData.digitsOnly().length == 10) {
                            it.mainData = "+52${it.mainData.digitsOnly()}"
                        }

                        if (it.mainData.digitsOnly().startsWith("52") && it.mainData.digitsOnly().length == 12) {
                            it.mainData = "+${it.mainData.digitsOnly()}"
                        }

                        it
                    }.filter {
                        it.mainData.isValidPhone("MX") && it.mainData.startsWith("+52")
                    }
                    it.phoneList = phoneList
                    it
                }.filter { it.phoneList.isNotEmpty() }
        } else if (countryPlan == "US" && myCountryCode == "52") async {
            ContactsGetterBuilder(requireContext()).onlyWithPhones().buildList()
                .map {

                    val phoneList = it.phoneList.map {

                        if (it.mainData.digitsOnly().startsWith("1") && it.mainData.digitsOnly().length == 11) {
                            it.mainData = "+${it.mainData.digitsOnly()}"
                        }

                        // 13 digits beginning "001" lose the leading "00". For example, "001 555
                        // 123 4567" becomes "+15551234567".
                        if (it.mainData.digitsOnly().startsWith("001") && it.mainData.digitsOnly().length == 13) {
                            it.mainData = "+${it.mainData.digitsOnly().removePrefix("00")}"
                        }

                        it
                    }

                    // This branch applies no filter. Numbers that match neither pattern stay
                    // unchanged, so every contact read with a phone is kept.
                    it.phoneList = phoneList
                    it
                }.filter { it.phoneList.isNotEmpty() }
        } else async {
            ContactsGetterBuilder(requireContext()).onlyWithPhones().buildList()
                .map {
                    val phoneList = it.phoneList.map {
                        // A number that toE164 cannot convert becomes an empty string. Because it
                        // does not start with "+", the filter below keeps it along with the "+1"
                        // numbers. Numbers in E.164 form with any other country code are dropped.
                        it.mainData = it.mainData.toE164() ?: ""
                        it
                    }.filter {
                        it.mainData.startsWith("+1") || !it.mainData.startsWith("+")
                    }
                    it.phoneList = phoneList
                    it
                }.filter { it.phoneList.isNotEmpty() }
        }
    }

    /**
     * Created on first access, so the RecyclerView set up in onCreateView and the search listener
     * in onCreateOptionsMenu share one instance.
     */
    private val adapter by lazy {
        ContactAdapter { contact ->
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_home, menu)

        // The submitted query and every text change both go to the adapter's filter, so the list
        // narrows as the user types. Returning false leaves the SearchView's own handling in
        // place.
        val searchView =
            (menu.findItem(R.id.action_search).actionView as SearchView).apply {
                setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        adapter.filter.filter(query)
                        return false
                    }

                    override fun onQueryTextChange(newText: String?): Boolean {
                        adapter.filter.filter(newText)
                        return false
                    }
                })
            }
    }

    /**
     * Must run off the main-thread work for the user lookup, which is why getActiveUser is wrapped
     * in Dispatchers.IO. It needs at least one plan, since plans[0] is read, and a non-null active
     * user. Both numbers are parsed with PhoneNumberUtil using the device locale's country as the
     * default region. It returns true when the calling code of the plan's chatNumber equals the
     * user's. Its side effect of setting countryPlan and myCountryCode is what getContacts relies
     * on.
     */
    suspend fun isSimilarCountry(): Boolean {
        var user: User? = null
        withContext(Dispatchers.IO) {
            user = viewModel.getActiveUser()
        }
        val plans = viewModel.getUserPlan()
        countryPlan = plans[0].alpha2
        val phoneUtil = PhoneNumberUtil.getInstance()
        val phoneNumber = plans[0].chatNumber
        val cc = phoneUtil.parse(phoneNumber?.toE164(), Locale.getDefault().country).countryCode.toString()
        myCountryCode =
            phoneUtil.parse(user!!.number.toE164(), Locale.getDefault().country).countryCode.toString()
        return cc.equals(myCountryCode)
    }
    @SuppressLint("ResourceType")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.setTitle(R.string.contacts)
        setHasOptionsMenu(true)
        val view =
            inflater.inflate(R.layout.fragment_home_contacts, container, false)

        // Runs in the fragment's own coroutine scope. The fields are therefore filled some time
        // after the view is returned, not before the first click can happen.
        launch {
            isUserSameCountry = isSimilarCountry()
        }

        view.findViewById<Button>(R.id.import_contacts).setOnClickListener {
            importContact()
        }

        // The layout manager is set right after the adapter, and both are set before the observer
        // below first delivers data.
        view.findViewById<FastScrollRecyclerView>(R.id.cards).adapter = adapter
        view.findViewById<FastScrollRecyclerView>(R.id.cards).layoutManager =
            LinearLayoutManager(view.context)

        val fab = view.findViewById<FloatingActionButton>(R.id.fab)
        fab.setOnClickListener {
            navController.navigate(R.id.action_global_addContactFragment)
        }

        // Example: entries (A, 555), (A, 555), (A, 777) and (B, 555) keep three after the pair
        // filter. They then group into two ContactVOs: A with 555 and 777, and B with 555.
        viewModel.singleContactList.observe(viewLifecycleOwner) {

            // Drop entries that repeat the same number under the same parent contact
            val uniques = HashSet<Pair<String?, String?>>()
            val contactMap = it.filter { uniques.add(it.parentId to it.phoneNumber) }

            val contactList = ArrayList<ContactVO>()
            try {
                contactMap.groupBy { it.parentId }
                    .forEach { key: String, value: List<SingleContactResponse> ->

                        val phoneNumberList = ArrayList<PhoneNumberVO>()
                        value.forEach {
                            phoneNumberList.add(
                                PhoneNumberVO(
                                    blocked = it.blocked,
                                    country = it.country,
                                    id = it.id,
                                    name = it.name,
                                    phoneNumber = it.phoneNumber,
                                    phoneType = it.phoneType ?: "",
                                    visible = it.visible
                                )
                            )
                        }
                        contactList.add(
                            ContactVO(
                                parentId = key,
                                phoneNumberList = phoneNumberList,
                            )
                        )
                    }

                // The grouped list replaces the adapter's unfiltered source. Filtering with an
                // empty query rebuilds the shown list from it.
                adapter.unfiltered = contactList
                adapter.filter.filter("")

                // The empty-state view follows the incoming list before repeats are removed, so it
                // appears only when the view model delivered nothing.
                view.findViewById<LinearLayout>(R.id.empty).visibility = if (it.isEmpty())
                    View.VISIBLE
                else
                    View.GONE

                adapter.notifyDataSetChanged()
            } catch (ex: Exception) { }
        }

        view.findViewById<FastScrollRecyclerView>(R.id.cards).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val button = view.findViewById<FloatingActionButton>(R.id.fab)
                // A positive dy (scrolling toward later items) hides the button, and any other
                // scroll shows it again.
                if (dy > 0) button.hide() else button.show()
            }
        })
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_import_all -> {
                // The sheet reads the phone's contacts as it opens.
                activity?.runWithPermissions(Permission.READ_CONTACTS) { ContactListBottomSheetFragment().show(childFragmentManager, null) }
                // Returning true marks the menu item as handled, so the superclass is not called
                // for it.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The permission prompt comes first. Only after access is granted does a coroutine await
     * getContacts and pass the result to the view model's importAllContacts.
     */
    private fun importContact() {
        activity?.runWithPermissions(Permission.READ_CONTACTS) {
            launch { viewModel.importAllContacts(getContacts().await()) }
        }
    }

    /**
     * Asks the view model to reload the contact list. The new data reaches the adapter through the
     * singleContactList observer.
     */
    fun getContactsUpdate() {
        launch {
            viewModel.fetchContacts()
        }
    }

    override fun onResume() {
        super.onResume()


        // Everything below, including the observer swap, happens only when the fragment was given
        // arguments.
        if (arguments != null) {
            val key = arguments?.get("key")
            // The key is removed after use, so later resumes do not import again.
            if (key != null && key == "import") {
                importContact()
                arguments?.remove("key")
            }

            // One observer at a time: the one of the last resume replaces those before it, and it
            // drops repeated numbers as the first one does.
            viewModel.singleContactList.removeObservers(viewLifecycleOwner)
            viewModel.singleContactList.observe(viewLifecycleOwner) {
                val contactList = ArrayList<ContactVO>()
                val uniques = HashSet<Pair<String?, String?>>()
                try {
                    it.filter { uniques.add(it.parentId to it.phoneNumber) }.groupBy { it.parentId }
                        .forEach { key: String, value: List<SingleContactResponse> ->

                            val phoneNumberList = ArrayList<PhoneNumberVO>()
                            value.forEach {
                                phoneNumberList.add(
                                    PhoneNumberVO(
                                        blocked = it.blocked,
                                        country = it.country,
                                        id = it.id,
                                        name = it.name,
                                        phoneNumber = it.phoneNumber,
                                        phoneType = it.phoneType ?: "",
                                        visible = it.visible
                                    )
                                )
                            }

                            contactList.add(
                                ContactVO(
                                    parentId = key,
                                    phoneNumberList = phoneNumberList,
                                )
                            )
                        }

                    adapter.unfiltered = contactList
                    adapter.filter.filter("")

                    // Unlike the observer in onCreateView, this one reaches the view through the
                    // fragment's view property and asserts it is non-null.
                    view!!.findViewById<LinearLayout>(R.id.empty).visibility =
                        if (it.isEmpty())
                            View.VISIBLE
                        else
                            View.GONE
                    adapter.notifyDataSetChanged()

                } catch (ex:Exception) { }
            }
        }
    }

    // Sticky: AddContactVOFragment posts it as it leaves for a new contacts screen, which gets it
    // on registering and removes it, so it is taken once.
    @Subscribe(sticky = true)
    public fun onMessageEvent(event: BusMessage) {
        EventBus.getDefault().removeStickyEvent(event)
        // Any non-empty message starts the same permission-checked import as the button.
        if (event.message != "")
            importContact()
    }

    override fun onStart() {
        super.onStart()
        // Registration with the default bus lasts from onStart to onStop. A sticky BusMessage
        // posted while the fragment was not registered is delivered as soon as this call registers
        // it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregistering before super.onStop pairs with the registration in onStart, so no events
        // arrive while the fragment is stopped.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }
}
