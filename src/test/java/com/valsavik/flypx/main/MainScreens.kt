package com.valsavik.flypx.main

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.valsavik.flypx.DeviceContacts
import com.valsavik.flypx.R
import com.valsavik.flypx.TestEnv
import com.valsavik.flypx.api.response.Contact
import com.valsavik.flypx.api.response.PhoneNumber
import com.valsavik.flypx.presentation.ui.main.MainActivity
import com.valsavik.flypx.screenText
import com.valsavik.flypx.showing
import com.valsavik.flypx.waitFor
import org.junit.After
import org.junit.Before
import org.koin.core.context.KoinContextHandler
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Tests of the main screens: MainActivity for a user signed in through the app's repositories, against the stand-in. */
abstract class MainScreens {
    protected val backend = TestEnv.backend
    protected val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUpMain() {
        TestEnv.emptyStore()
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS)
        DeviceContacts.install()
    }

    @After
    fun tearDownMain() = TestEnv.stopApp()

    protected fun launch(): MainActivity = TestEnv.open(MainActivity::class.java)

    protected inline fun <reified T : Any> get(): T = KoinContextHandler.get().get()

    /** A contact with two numbers; the backend gives the second number an id of its own, not the contact's. */
    protected val ravi = Contact("", "Ravi Menon", listOf(PhoneNumber("+17185550207", "Mobile", "US"), PhoneNumber("+12125550218", "Work", "US")))
}

fun MainActivity.shows(text: String) = waitFor { screenText(this).any { text in it } }

fun MainActivity.screen(): Fragment =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

/** A view of the current screen (activity_main's notification view holds ids that screens use too). */
fun <T : View> MainActivity.onScreen(id: Int): T = screen().requireView().findViewById(id)

/** The intent of the next call the app places. */
fun MainActivity.callStarted(): Intent {
    waitFor { shadowOf(this).peekNextStartedActivity() != null }
    return shadowOf(this).nextStartedActivity.also { check(it.action == Intent.ACTION_CALL) }
}

/** The list's row at [index], laid out and bound (its own coroutines started). */
fun RecyclerView.row(index: Int): View {
    waitFor { (adapter?.itemCount ?: 0) > index }
    measure(0, 0)
    layout(0, 0, 1000, 4000)
    waitFor { findViewHolderForAdapterPosition(index) != null }
    shadowOf(Looper.getMainLooper()).idle()
    return findViewHolderForAdapterPosition(index)!!.itemView
}
