package com.valsavik.flypx

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import backend.Backend
import com.valsavik.flypx.api.LinqAPI
import com.valsavik.flypx.db.LinqDB
import okhttp3.Interceptor
import org.robolectric.RuntimeEnvironment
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

    fun api(db: LinqDB, vararg interceptors: Interceptor): LinqAPI {
        backend
        val client = LinqAPI.linqClient(db).newBuilder().apply { interceptors.forEach { addInterceptor(it) } }.build()
        return LinqAPI.client(client)
    }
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
