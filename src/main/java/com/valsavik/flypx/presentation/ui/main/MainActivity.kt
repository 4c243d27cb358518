package com.valsavik.flypx.presentation.ui.main

import android.os.Bundle
import android.os.LocaleList
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.valsavik.flypx.R
import com.valsavik.flypx.presentation.base.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.Locale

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
    }

    private fun loadLocale() {
        val language = getSharedPreferences("Settings", MODE_PRIVATE).getString("locale_to_set", "")!!
        if (language.isEmpty()) return
        val locale = LocaleList(Locale(language))
        LocaleList.setDefault(locale)
        resources.configuration.setLocales(locale)
        resources.updateConfiguration(resources.configuration, resources.displayMetrics)
    }
}
