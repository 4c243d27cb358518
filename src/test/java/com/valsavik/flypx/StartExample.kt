package com.valsavik.flypx

import androidx.navigation.fragment.FragmentNavigator
import com.valsavik.flypx.presentation.ui.onboard.OnboardActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The README's start example: starts the backend stand-in, points the app at it, launches the launcher activity
 * under Robolectric and prints what the screen shows once the splash has moved on.
 * Run: mvn -B -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun start() {
        println("backend stand-in at ${TestEnv.backend.url}")
        val activity = Robolectric.buildActivity(OnboardActivity::class.java).setup().get()
        waitFor { activity.navController.currentDestination?.id != R.id.splashFragment }
        waitFor { screenText(activity).any { it.startsWith("[choice]") } }
        println("screen: ${(activity.navController.currentDestination as FragmentNavigator.Destination).className.substringAfterLast('.')}")
        screenText(activity).forEach { println("  $it") }
        TestEnv.stopApp()
    }
}
