package com.valsavik.flypx.presentation.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.LocaleList
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.valsavik.flypx.NavMainDirections
import com.valsavik.flypx.R
import com.valsavik.flypx.presentation.base.BaseActivity
import com.valsavik.flypx.presentation.view.NotificationView
import com.valsavik.flypx.repository.SyncRepository
import com.valsavik.flypx.repository.UserRepository
import com.valsavik.flypx.service.LinqMessagingService
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * Hosts the nav_main graph with a bottom navigation over its top-level screens. Deep links built
 * for nav_main (the message notifications) are followed by the NavHostFragment when it starts;
 * while it is resumed, the push service's in-app message broadcast shows the notification view.
 * The signed-in session starts here, so it runs the sync.
 */
class MainActivity : BaseActivity() {

    val navController: NavController by lazy {
        Navigation.findNavController(this, R.id.nav_host_fragment)
    }

    val syncRepository: SyncRepository by inject()

    private val messageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val notification = intent.getParcelableExtra<LinqMessagingService.Notification>(Intent.EXTRA_SUBJECT)!!
            findViewById<NotificationView>(R.id.notification).showNotification(notification) {
                navController.navigate(
                    NavMainDirections.actionGlobalMessagingFragment(notification.contactId, notification.phoneNumber)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before the layout is inflated, so every screen is built in the stored language.
        loadLocale()
        setContentView(R.layout.activity_main)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val bottomNav = findViewById<BottomNavigationView>(R.id.bottom_nav)
        setSupportActionBar(toolbar)
        // The bottom navigation items are the top-level screens, so they show no Up button.
        NavigationUI.setupWithNavController(
            toolbar, navController, AppBarConfiguration.Builder(bottomNav.menu).build()
        )
        NavigationUI.setupWithNavController(bottomNav, navController)
        lifecycleScope.launch { syncRepository.runSync() }
        // The add-contact screens prefix new numbers by the user's country, "alpha2", which the
        // signed-in user's number gives.
        lifecycleScope.launch(Dispatchers.IO) {
            get<UserRepository>().activeUser()?.numberCountryCode?.let { alpha2 ->
                getSharedPreferences("kotlinsharedpreference", MODE_PRIVATE).edit { putString("alpha2", alpha2) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(messageReceiver, IntentFilter(LinqMessagingService.MESSAGE_NOTIFICATION_ACTION))
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    // An item that names no destination (a screen's own item) is left to the screen.
    override fun onOptionsItemSelected(item: MenuItem) =
        NavigationUI.onNavDestinationSelected(item, navController) || super.onOptionsItemSelected(item)

    private fun loadLocale() {
        val language = getSharedPreferences("Settings", MODE_PRIVATE).getString("locale_to_set", "")!!
        if (language.isEmpty()) return
        val locale = LocaleList(Locale(language))
        LocaleList.setDefault(locale)
        resources.configuration.setLocales(locale)
        resources.updateConfiguration(resources.configuration, resources.displayMetrics)
    }
}
