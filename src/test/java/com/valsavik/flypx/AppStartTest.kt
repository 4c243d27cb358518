package com.valsavik.flypx

import android.widget.Spinner
import com.valsavik.flypx.db.models.Country
import com.valsavik.flypx.presentation.ui.onboard.OnboardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Before
    fun setUp() {
        TestEnv.backend
        TestEnv.emptyStore()
    }

    @After
    fun tearDown() = TestEnv.stopApp()

    @Test
    fun launcherGoesFromSplashToPhoneSetupWithTheServedCountries() {
        val activity = TestEnv.open(OnboardActivity::class.java)
        waitFor { activity.navController.currentDestination?.id == R.id.phoneSetupFragment }
        val countries = activity.findViewById<Spinner>(R.id.country)
        // The spinner is filled asynchronously from the backend, so the test waits until both
        // entries are present before reading them.
        waitFor { countries.adapter?.count == 2 }
        // The codes are sorted before comparing, so only which countries are served is checked,
        // not their order in the spinner.
        assertEquals(listOf("MX", "US"), (0 until 2).map { (countries.adapter.getItem(it) as Country).iso2 }.sorted())
    }

    @Test
    fun everyClassTheScreensAskForResolves() {
        // This Koin context was started by the app that Robolectric created for this test.
        val koin = KoinContextHandler.get()
        // Each class is resolved with no qualifier and no parameters. Any definition, or any
        // dependency of one, that Koin cannot build throws and fails the test.
        listOf(
            com.valsavik.flypx.presentation.ui.topup.card.CardViewModel::class,
            com.valsavik.flypx.presentation.ui.contact.ContactViewModel::class,
            com.valsavik.flypx.presentation.ui.main.home.contacts.ContactsViewModel::class,
            com.valsavik.flypx.presentation.ui.dialpad.DialpadViewModel::class,
            com.valsavik.flypx.presentation.ui.contact.EditContactViewModel::class,
            com.valsavik.flypx.presentation.ui.main.home.messaging.MessagingFeedViewModel::class,
            com.valsavik.flypx.presentation.ui.messaging.MessagingViewModel::class,
            com.valsavik.flypx.presentation.ui.onboard.OnboardViewModel::class,
            com.valsavik.flypx.presentation.ui.onboard.setup.PhoneSetupViewModel::class,
            com.valsavik.flypx.presentation.ui.onboard.plan.PlanViewModel::class,
            com.valsavik.flypx.presentation.ui.settings.renew.RenewViewModel::class,
            com.valsavik.flypx.presentation.ui.settings.SettingsViewModel::class,
            com.valsavik.flypx.presentation.ui.onboard.setup.SetupViewModel::class,
            com.valsavik.flypx.presentation.ui.onboard.plan.success.SuccessPaymentViewModel::class,
            com.valsavik.flypx.presentation.ui.topup.TopupViewModel::class,
            com.valsavik.flypx.presentation.ui.onboard.validate.ValidateViewModel::class,
            com.valsavik.flypx.api.LinqAPI::class,
            com.valsavik.flypx.repository.ContactRepository::class,
            com.valsavik.flypx.repository.MessageRepository::class,
            com.valsavik.flypx.repository.PlanRepository::class,
            com.valsavik.flypx.repository.UserRepository::class,
            com.valsavik.flypx.repository.SyncRepository::class
        ).forEach { koin.get<Any>(it, null, null) }
    }
}
