/*
 * Opens every fragment destination of the main and onboarding navigation graphs, plus four screens
 * that no graph names. A message is collected for each screen that throws or does not show its
 * view in time. A signed-in user is created first so the main graph can start. The dummy rows are
 * stored again before each navigation, and every destination gets placeholder arguments chosen by
 * argument type. The test expects the combined list of failures to be empty, so all broken screens
 * are reported together instead of only the first.
 */
package com.valsavik.flypx

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.valsavik.flypx.presentation.ui.main.home.contacts.ContactListBottomSheetFragment
import com.valsavik.flypx.presentation.ui.onboard.validate.ThirdPlanDetailsFragment
import com.valsavik.flypx.presentation.ui.payment.ContactPaymentFragment
import com.valsavik.flypx.presentation.ui.picker.ContactPickerDialog
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.valsavik.flypx.db.LinqDB
import com.valsavik.flypx.db.models.Contact
import com.valsavik.flypx.db.models.ContactVO
import com.valsavik.flypx.db.models.PhoneNumber
import com.valsavik.flypx.db.models.Topup
import com.valsavik.flypx.db.models.TopupPlan
import com.valsavik.flypx.db.models.PhoneNumberVO
import com.valsavik.flypx.presentation.ui.main.MainActivity
import com.valsavik.flypx.presentation.ui.onboard.OnboardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.concurrent.thread

/** Every screen of both graphs opens in its host and inflates its layout. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @Before
    fun setUp() {
        TestEnv.backend
        TestEnv.emptyStore()
    }

    @After
    fun tearDown() = TestEnv.stopApp()

    @Test
    fun everyScreenInflatesItsLayout() {
        TestEnv.signIn("+12025550150")
        // MainActivity is opened first and stays open. Its navigation host's child fragment
        // manager later hosts the screens that no graph names.
        val main = TestEnv.open(MainActivity::class.java)
        val failures = openEach(main) + openEach(TestEnv.open(OnboardActivity::class.java)) +
            addEach(main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager)
        assertEquals(emptyList<String>(), failures)
    }

    /** The rows that the screens' dummy ids ("1") point at; some screens clear their table first. */
    private fun storeRows() = thread {
        // The inserts run on a separate thread, and join returns only after they finish, so the
        // screen opened next finds these rows.
        val db = LinqDB.getInstance(RuntimeEnvironment.getApplication())
        db.contactDAO().insert(Contact("1", "Ann"))
        db.phoneNumberDAO().insert(PhoneNumber("1", "+12025550199", "Mobile", "US", "1"))
        db.topupDAO().insert(Topup("1", 10.0, "1", "Ann", "+12025550199", "2026-01-01T10:00:00", "USD", "10 USD", "COMPLETED", "1", "AIRTIME", "1"))
        db.topupPlanDAO().insert(TopupPlan("1", 10f, "USD", "10 USD", "1", "airtime", "AIRTIME"))
    }.join()

    /** The screens that no graph names, added as their callers would add them. */
    private fun addEach(manager: FragmentManager) = listOf(
        ContactPaymentFragment(), ThirdPlanDetailsFragment(),
        ContactListBottomSheetFragment(), ContactPickerDialog()
    ).mapNotNull { screen ->
        runCatching {
            // The screen is added without a container and committed synchronously, as a dialog or
            // bottom sheet would be. The test then waits for its view. An exception or timeout
            // becomes this screen's failure message.
            manager.beginTransaction().add(screen, null).commitNow()
            waitFor { screen.view != null }
        }.exceptionOrNull()?.let { "${screen.javaClass.name}: $it" }
    }

    private fun openEach(activity: FragmentActivity): List<String> {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val nav: NavController = host.navController
        // Only fragment destinations at the graph's top level are opened. mapNotNull keeps just
        // the destinations that failed.
        return nav.graph.filterIsInstance<FragmentNavigator.Destination>().mapNotNull { destination ->
            runCatching {
                storeRows()
                // A Bundle is built only when the destination declares arguments. Booleans get
                // false, strings get the dummy id "1", and every other type gets a ContactVO
                // parcelable.
                nav.navigate(destination.id, if (destination.arguments.isEmpty()) null else Bundle().apply {
                    destination.arguments.forEach { (name, argument) ->
                        when (argument.type) {
                            NavType.BoolType -> putBoolean(name, false)
                            NavType.StringType -> putString(name, "1")
                            else -> putParcelable(name, ContactVO("1", listOf(PhoneNumberVO(false, "US", "1", "Ann", "+12025550199", "Mobile", true))))
                        }
                    }
                })
                // Waits until the primary navigation fragment has the destination's class and has
                // created its view.
                waitFor { host.childFragmentManager.primaryNavigationFragment.let { it?.javaClass?.name == destination.className && it.view != null } }
                // waitFor keeps idling the main looper for about 250 ms more. Work the screen
                // posts as it starts therefore runs, and throws if it fails, before the next
                // navigation begins.
                val settled = System.currentTimeMillis() + 250
                waitFor { System.currentTimeMillis() > settled }
            }.exceptionOrNull()?.let { "${destination.className}: $it" }
        }
    }
}
