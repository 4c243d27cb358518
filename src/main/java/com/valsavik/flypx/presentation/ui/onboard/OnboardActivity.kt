/*
 * Hosts the onboarding navigation graph under a toolbar that serves as the action bar. The toolbar
 * follows the current destination and is hidden only on the splash screen. On every creation the
 * activity reapplies the language saved in the private "Settings" preferences, so a language
 * chosen once stays in effect across launches.
 */
package com.valsavik.flypx.presentation.ui.onboard

import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.view.View
import androidx.core.content.edit
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI
import com.valsavik.flypx.R
import com.valsavik.flypx.presentation.base.BaseActivity
import java.util.Locale
import kotlinx.android.synthetic.main.activity_onboard.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardActivity : BaseActivity() {
    val viewModel: OnboardViewModel by viewModel()

    /**
     * Lazy because the nav host exists only after setContentView has inflated the layout; reading
     * this earlier in onCreate would fail to find it.
     */
    val navController: NavController by lazy {
        Navigation.findNavController(this, R.id.nav_host_fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboard)
        setSupportActionBar(toolbar)
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            toolbar.visibility = if (destination.id == R.id.splashFragment) View.GONE else View.VISIBLE
        }
        // Lets NavigationUI set the toolbar title and up button from each destination it reaches.
        NavigationUI.setupWithNavController(toolbar, navController)
        loadLocale()
    }
    private fun setLocale(localeToSet: String) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            TODO("VERSION.SDK_INT < N")

        // Changes the process default locale list and this activity's resource configuration, so
        // strings read after this come from the chosen language.
        val locale = LocaleList(Locale(localeToSet))
        LocaleList.setDefault(locale)
        resources.configuration.setLocales(locale)
        resources.updateConfiguration(resources.configuration, resources.displayMetrics)
        // Saved under the key that loadLocale reads; when called from loadLocale this rewrites the
        // value already stored.
        getSharedPreferences("Settings",  MODE_PRIVATE).edit {
            putString("locale_to_set", localeToSet)
        }
    }

    private fun loadLocale() {
        val prefs = getSharedPreferences("Settings", MODE_PRIVATE)
        // The empty default stands for "nothing saved", which the check below tests.
        val language = prefs.getString("locale_to_set", "")!!
        // Until a language is chosen the device's own stays.
        if (language.isNotEmpty()) setLocale(language)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
