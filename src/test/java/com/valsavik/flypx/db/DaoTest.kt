/*
 * Checks the app database's DAOs under Robolectric by writing rows through each DAO's insert and
 * reading them back through its synchronous and LiveData queries. await takes the value a LiveData
 * query yields, so both kinds of query are checked the same way. The private builders at the
 * bottom fill every other constructor argument with fixed values, so each test names only the
 * fields it checks. The database is a field, so each test gets its own, and close runs after every
 * test.
 */
package com.valsavik.flypx.db

import android.app.Application
import com.valsavik.flypx.TestEnv
import com.valsavik.flypx.await
import com.valsavik.flypx.db.models.ChatPlan
import com.valsavik.flypx.db.models.Contact
import com.valsavik.flypx.db.models.Message
import com.valsavik.flypx.db.models.PhoneNumber
import com.valsavik.flypx.db.models.Topup
import com.valsavik.flypx.db.models.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DaoTest {
    /**
     * JUnit builds a new DaoTest for each test method, so this runs once per test and no rows
     * carry over from one test to the next.
     */
    private val db = TestEnv.db()

    /**
     * Runs after every test, whether it passed or failed, so each test's database is closed.
     */
    @After
    fun close() = db.close()

    @Test
    fun activeUserIsTheStoredUserOrNone() {
        assertNull(db.userDao().activeUser())
        // The two inserts use the same id, and the assertions expect the second to replace the
        // first, so exactly one active user with token2 remains.
        db.userDao().insert(user("u1", "token1"))
        db.userDao().insert(user("u1", "token2"))
        assertEquals("token2", db.userDao().activeUser()!!.authToken)
        assertEquals("u1", db.userDao().activeUserLiveData().await().id)
    }

    @Test
    fun storedPlanIsTheActivePlanUntilCleared() {
        // Only one plan is stored, so the sync query, both LiveData queries and the count all see
        // p1; clearPlans then brings the count to zero.
        db.chatPlanDAO().insert(plan("p1", active = true))
        assertEquals("p1", db.chatPlanDAO().planSync().id)
        assertEquals("p1", db.chatPlanDAO().plan().await().id)
        assertEquals("p1", db.chatPlanDAO().planById("p1").await().id)
        assertEquals(1, db.chatPlanDAO().planCount())
        db.chatPlanDAO().clearPlans()
        assertEquals(0, db.chatPlanDAO().planCount())
    }

    @Test
    fun feedHoldsTheLatestMessagePerContact() {
        // Contact c1 gets two messages, the later one being m2, and c2 gets one, m3, whose time
        // lies between c1's two.
        db.messageDAO().insert(
            message("m1", "c1", "2026-01-01T10:00:00"),
            message("m2", "c1", "2026-01-01T12:00:00"),
            message("m3", "c2", "2026-01-01T11:00:00")
        )
        val feed = db.messageDAO().messageFeedLiveData().await().map { it.message.id }
        // The feed keeps only the newest message per contact, m2 for c1 and m3 for c2, with m2
        // first because it is newer than m3.
        assertEquals(listOf("m2", "m3"), feed)
        // A contact's own thread keeps all its messages, newest first: m2, then m1.
        assertEquals(listOf("m2", "m1"), db.messageDAO().contactMessages("c1").await().map { it.message.id })
    }

    @Test
    fun contactCarriesItsNumbersAndLooksUpByNumber() {
        db.contactDAO().insert(Contact("c1", "Ann Lee"))
        db.phoneNumberDAO().insert(PhoneNumber("c1", "+15550001", "Mobile", "US", "c1"))
        val contact = db.contactDAO().contactByIdSync("c1")
        // The contact comes back with its stored numbers attached, here the single number inserted
        // above.
        assertEquals(listOf("+15550001"), contact.numbers.map { it.phoneNumber })
        assertEquals("c1", db.phoneNumberDAO().phoneNumber("+15550001")!!.contactId)
        // A number that was never stored gives null rather than an error.
        assertNull(db.phoneNumberDAO().phoneNumber("+15559999"))
        db.phoneNumberDAO().deleteByContactId("c1")
        // Deleting by contact id removes the numbers but keeps the contact, whose number list is
        // now empty.
        assertEquals(0, db.contactDAO().contactByIdSync("c1").numbers.size)
    }

    @Test
    fun topupsNewestFirst() {
        // t2 has the later time, so it must come first even though it is the second one inserted.
        db.topupDAO().insert(topup("t1", "2026-01-01T10:00:00"), topup("t2", "2026-02-01T10:00:00"))
        assertEquals(listOf("t2", "t1"), db.topupDAO().topupLiveData().await().map { it.id })
    }

    /**
     * Only the id and the auth token vary, so the upsert test can tell the two inserts apart by
     * token.
     */
    private fun user(id: String, token: String) =
        User(id, "+15550100", token, "ANDROID", "US", "1.0.0", 0, 0, 0, "US", "en", null, null, null)

    private fun plan(id: String, active: Boolean) =
        ChatPlan(id, false, "US", active, "+15550200", "n-$id", "2027-01-01T00:00:00", "free-us")

    private fun message(id: String, contactId: String, ts: String) = Message(
        id, ts, ts, "+15550200", "n1", contactId, "+1555$contactId", "hi", "OUTBOUND", Message.SMS, "F_SENT",
        2, "US", "+15550200", "+1555$contactId", true, null
    )

    private fun topup(id: String, ts: String) =
        Topup(id, 10.0, "c1", "Ann", "+15550001", ts, "USD", "10 USD", "DONE", "tp1", "AIRTIME", "u1")
}
