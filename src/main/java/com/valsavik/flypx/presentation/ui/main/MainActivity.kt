package com.valsavik.flypx.presentation.ui.main

import android.os.Bundle
import android.os.LocaleList
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.valsavik.flypx.R
import com.valsavik.flypx.presentation.base.BaseActivity
import com.valsavik.flypx.repository.UserRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * Hosts the nav_main graph with a bottom navigation over its top-level screens. Deep links built
 * for nav_main (the message notifications) are followed by the NavHostFragment when it starts.
 */
class MainActivity : BaseActivity() {

    val navController: NavController by lazy {
        Navigation.findNavController(this, R.id.nav_host_fragment)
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
        // The add-contact screens prefix new numbers by the user's country, "alpha2", which the
        // signed-in user's number gives.
        lifecycleScope.launch(Dispatchers.IO) {
            get<UserRepository>().activeUser()?.numberCountryCode?.let { alpha2 ->
                getSharedPreferences("kotlinsharedpreference", MODE_PRIVATE).edit { putString("alpha2", alpha2) }
            }
        }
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
