/*
 * Exercises the repositories directly, without an activity. UserRepository, ValidateRepository,
 * ContactRepository and PlanRepository are built by hand over TestEnv's database and an API whose
 * interceptor records every outgoing request. signIn requests validation and then completes it
 * with the code the backend sent. expectStatus runs a suspend block that must fail with an
 * HttpException of a given code. The tests check stored rows and the recorded requests.
 */
package com.valsavik.flypx.repository

import android.app.Application
import com.tomash.androidcontacts.contactgetter.entity.ContactData
import com.tomash.androidcontacts.contactgetter.entity.PhoneNumber
import com.valsavik.flypx.TestEnv
import com.valsavik.flypx.api.LinqAPI
import com.valsavik.flypx.db.LinqDB
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException

/**
 * The plain Application class is configured, so the repositories below depend only on what is
 * built here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoryTest {
    private val backend = TestEnv.backend
    private val db: LinqDB = TestEnv.db()
    private val requests = mutableListOf<okhttp3.Request>()
    /**
     * Each request is recorded before it proceeds, so requests shows exactly what the repositories
     * sent, headers included.
     */
    private val api: LinqAPI = TestEnv.api(db, okhttp3.Interceptor { chain ->
        requests += chain.request()
        chain.proceed(chain.request())
    })
    /**
     * Built in dependency order: validation needs users, and plans need contacts.
     */
    private val users = UserRepository(api, db)
    private val validate = ValidateRepository(api, users)
    private val contacts = ContactRepository(db, api)
    private val plans = PlanRepository(db, api, contacts)

    @After
    fun tearDown() {
        backend.setPaid(false)
        // Closes the database this instance opened in its field initialiser.
        db.close()
    }

    private fun signIn(phone: String) = runBlocking {
        val token = validate.requestValidate("US", phone, "EN").validationToken
        validate.completeValidate("US", "US", phone, "EN", backend.sentCode(phone), token, false)
    }

    private fun expectStatus(status: Int, block: suspend () -> Unit) = runBlocking {
        try {
            block()
            // fail throws an AssertionError, which the HttpException catch does not take, so a
            // block that succeeds fails the test.
            fail("expected HTTP $status")
        } catch (e: HttpException) {
            assertEquals(status, e.code())
        }
    }

    @Test
    fun validationRefusesAWrongCodeAndStoresTheUserForTheRightOne() {
        val phone = "+12025550111"
        val token = runBlocking { validate.requestValidate("US", phone, "EN").validationToken }
        val code = backend.sentCode(phone)
        // The wrong code always differs from the sent one: 1111 when it is 0000, otherwise 0000.
        val wrong = if (code == "0000") "1111" else "0000"
        expectStatus(400) { validate.completeValidate("US", "US", phone, "EN", wrong, token, false) }
        assertNull(db.userDao().activeUser())

        val user = runBlocking { validate.completeValidate("US", "US", phone, "EN", code, token, false) }
        assertEquals(phone, db.userDao().activeUser()!!.number)

        runBlocking { plans.fetchChatPlans() }
        val last = requests.last()
        // After validation, requests carry the stored user's auth token and id in these two
        // headers.
        assertEquals(user.authToken, last.header("x-solo-auth-token"))
        assertEquals(user.id, last.header("x-solo-user-id"))
    }

    @Test
    fun freePlanIsBoughtAtOnceAndAPaidOneOnlyOncePaid() {
        signIn("+12025550112")
        val plan = runBlocking { plans.buyPlanWithCard(false, "US", "US-FREE-7") }
        // The free plan is bought without a card and becomes the locally stored plan.
        assertEquals(plan.id, db.chatPlanDAO().planSync().id)

        // The paid plan is refused with 402 while billing is unpaid.
        expectStatus(402) { plans.buyPlanWithCard(false, "US", "US-30", "card-1") }
        backend.setPaid(true)
        val paid = runBlocking { plans.buyWithCode("9.99", false, "RETAIL-1", "Plan", "US-30") }
        assertNotNull(paid.chatNumber)
    }

    @Test
    fun contactsAreImportedInBatchesOfFiftyThenFetched() {
        signIn("+12025550113")
        val device = (1..120).map { i ->
            ContactData(i, "Friend $i").apply { phoneList = listOf(PhoneNumber("+1202555%04d".format(1000 + i), "Mobile")) }
        }
        runBlocking { contacts.importContacts(device, "US") }
        val batches = requests.filter { it.method == "POST" && it.url.encodedPath.endsWith("contact/import") }
        // 120 contacts in batches of fifty give 50, 50 and 20, so three import POSTs are made.
        assertEquals(3, batches.size)
        assertEquals(120, db.contactVODAO().getSavedContacts().size)
    }

    @Test
    fun bridgeIsCreatedOnceThenReadFromTheStore() = runBlocking {
        signIn("+12025550114")
        val plan = plans.buyPlanWithCard(false, "US", "US-FREE-7")
        val bridges = BridgeRepository(db, api)
        val first = bridges.bridgeByContactNumber(plan.chatNumberId, "c1", "+12025559999")!!
        val count = requests.size
        val again = bridges.bridgeByContactNumber(plan.chatNumberId, "c1", "+12025559999")!!
        assertEquals(first.bridgeNumber, again.bridgeNumber)
        // The second lookup sends no request; the count stays the same.
        assertEquals(count, requests.size)
        assertTrue(bridges.isEmpty().not())
    }
}
