package com.valsavik.flypx

import android.content.Intent
import org.robolectric.shadows.ShadowDialog
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.LiveData
import androidx.room.Room
import backend.Backend
import com.valsavik.flypx.api.LinqAPI
import com.valsavik.flypx.db.LinqDB
import androidx.work.impl.WorkManagerImpl
import java.time.Duration
import kotlin.concurrent.thread
import com.valsavik.flypx.db.models.ChatPlan
import com.valsavik.flypx.repository.PlanRepository
import com.valsavik.flypx.repository.ValidateRepository
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** Test wiring: one backend stand-in per JVM (BuildConfig reads its address once), a fresh database per test. */
object TestEnv {
    val backend: Backend by lazy {
        Backend().start(0).also {
            System.setProperty("flypx.host", it.url)
            System.setProperty("flypx.cardHost", it.url)
        }
    }

    fun db(): LinqDB = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LinqDB::class.java)
        .allowMainThreadQueries().build()

    /** Before a test that starts the app: an empty store (LinqDB is a process-wide singleton). */
    fun emptyStore() {
        val db = LinqDB.getInstance(RuntimeEnvironment.getApplication())
        thread { db.clearAllTables() }.join()
    }

    /** Signs a user in through the app's own repositories and buys the free plan: tests begin behind the plan check. */
    fun signIn(phone: String, plan: String? = "US-FREE-7"): ChatPlan? = runBlocking {
        val koin = KoinContextHandler.get()
        val validate = koin.get<ValidateRepository>()
        val token = validate.requestValidate("US", phone, "EN").validationToken
        validate.completeValidate("US", "US", phone, "EN", backend.sentCode(phone), token, false)
        plan?.let { koin.get<PlanRepository>().buyPlanWithCard(false, "US", it) }
    }

    private val opened = mutableListOf<ActivityController<*>>()

    /** Starts an activity as the system would; stopApp destroys it, so nothing it started works on into the next test. */
    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()

    /** After a test that started the app: its activities are destroyed; LinqApp starts Koin and WorkManager again for the next one. */
    fun stopApp() {
        opened.forEach { it.pause().stop().destroy() }
        opened.clear()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /** Runs [block] with the backend out of reach, as when the network is down. */
    fun offline(block: () -> Unit) {
        val port = backend.port
        backend.stop()
        try { block() } finally { backend.start(port) }
    }

    fun api(db: LinqDB, vararg interceptors: Interceptor): LinqAPI {
        backend
        val client = LinqAPI.linqClient(db).newBuilder().apply { interceptors.forEach { addInterceptor(it) } }.build()
        return LinqAPI.client(client)
    }
}

/** Runs the main looper (and its clock) until [done] holds, while the app's IO threads work. */
fun waitFor(seconds: Int = 10, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

/** Whether the activity's navigation host shows [destination], its screen resumed. */
fun showing(activity: FragmentActivity, destination: Int): Boolean {
    val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    val current = host.navController.currentDestination as? FragmentNavigator.Destination ?: return false
    val screen = host.childFragmentManager.primaryNavigationFragment
    return current.id == destination && screen?.javaClass?.name == current.className && screen.isResumed
}

/** Waits until the activity's navigation host shows [destination], its screen resumed. */
fun FragmentActivity.at(destination: Int) = waitFor { showing(this, destination) }

fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)

/** The next activity the app started, left in place. */
fun Activity.started(): Intent? = shadowOf(this).peekNextStartedActivity()

/** Waits for the error dialog, dismisses it and gives its message. */
fun errorShown(): String {
    waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
    return ShadowDialog.getLatestDialog().let { it.findViewById<TextView>(android.R.id.message).text.toString().also { _ -> it.dismiss() } }
}

/** Lays the list out and taps its row at [index], as a user's tap would. */
fun RecyclerView.clickItem(index: Int) {
    waitFor { (adapter?.itemCount ?: 0) > index }
    measure(0, 0)
    layout(0, 0, 1000, 4000)
    waitFor { findViewHolderForAdapterPosition(index) != null }
    findViewHolderForAdapterPosition(index)!!.itemView.performClick()
}

/** What the screen shows: the visible texts of the activity's views, in layout order. */
fun screenText(activity: Activity): List<String> {
    val out = mutableListOf<String>()
    fun walk(v: View) {
        if (!v.isShown) return
        when (v) {
            is Toolbar -> v.title?.let { out += "[title] $it" }
            is Spinner -> return run { out += "[choice] ${(v.selectedView as? TextView)?.text} (of ${v.adapter?.count ?: 0})" }
            is EditText -> out += "[field] ${v.text.ifEmpty { v.hint ?: "" }}"
            is Button -> out += "[button] ${v.text}"
            is TextView -> if (v.text.isNotBlank()) out += v.text.toString()
        }
        if (v is ViewGroup && v !is Toolbar) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
    }
    walk(activity.window.decorView)
    return out
}

/** Observes until Room has delivered a value, idling the main looper meanwhile. */
fun <T> LiveData<T>.await(): T {
    var result: Any? = NONE
    val observer = androidx.lifecycle.Observer<T> { result = it }
    observeForever(observer)
    val end = System.currentTimeMillis() + 5000
    while (result === NONE && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    removeObserver(observer)
    check(result !== NONE) { "no value" }
    @Suppress("UNCHECKED_CAST")
    return result as T
}

private val NONE = Any()
