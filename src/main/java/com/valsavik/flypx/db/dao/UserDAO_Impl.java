/*
 * Maps User objects to and from rows of the SQLite User table through Room. The constructor builds
 * three statement adapters: insert-or-replace, delete by id, and update by id. Each adapter binds
 * User's fields to positional placeholders. Every write method runs one adapter inside its own
 * transaction, which commits only if the adapter returns without throwing. Both reads run the same
 * single-row query and build a User from the first row, or return null. activeUser queries once on
 * the calling thread, while activeUserLiveData re-runs the query whenever Room's invalidation
 * tracker reports a change to User.
 */
package com.valsavik.flypx.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavik.flypx.db.models.User;

import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDAO_Impl implements UserDAO {
  // The one database behind all three adapters, every transaction and both queries; it is fixed at
  // construction.
  private final RoomDatabase __db;

  // Shared by all three insert overloads. Because the SQL is INSERT OR REPLACE, a row that
  // conflicts with a stored one is replaced instead of making the insert fail.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // Matches rows by id alone, so the other fields of the User passed in play no part in which row
  // is removed.
  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  // Uses UPDATE OR ABORT, so a constraint conflict stops the statement and throws instead of
  // replacing another row.
  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  public UserDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes below: id is 1, cellular through mobile are
        // 7 to 9, and deviceToken is 14. A column added here needs a matching bind at the same
        // position.
        return "INSERT OR REPLACE INTO `User` (`id`,`number`,`authToken`,`platform`,`numberCountryCode`,`appVersion`,`cellular`,`wifi`,`mobile`,`homeCountryCode`,`userLang`,`createdTs`,`updatedTs`,`deviceToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Each nullable String is checked first, so a missing value is stored as SQL NULL rather
        // than passed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNumber());
        }
        if (value.getAuthToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAuthToken());
        }
        if (value.getPlatform() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPlatform());
        }
        if (value.getNumberCountryCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNumberCountryCode());
        }
        if (value.getAppVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppVersion());
        }
        // These three values are read back with getInt, so they are bound as whole numbers with no
        // null check; a cellular value of 1 is stored as integer 1.
        stmt.bindLong(7, value.getCellular());
        stmt.bindLong(8, value.getWifi());
        stmt.bindLong(9, value.getMobile());
        if (value.getHomeCountryCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHomeCountryCode());
        }
        if (value.getUserLang() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserLang());
        }
        if (value.getCreatedTs() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreatedTs());
        }
        if (value.getUpdatedTs() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUpdatedTs());
        }
        if (value.getDeviceToken() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDeviceToken());
        }
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so deleting a User with no
        // id removes nothing.
        return "DELETE FROM `User` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // All 14 columns are rewritten, id included, and a 15th placeholder selects the row by its
        // current id.
        return "UPDATE OR ABORT `User` SET `id` = ?,`number` = ?,`authToken` = ?,`platform` = ?,`numberCountryCode` = ?,`appVersion` = ?,`cellular` = ?,`wifi` = ?,`mobile` = ?,`homeCountryCode` = ?,`userLang` = ?,`createdTs` = ?,`updatedTs` = ?,`deviceToken` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNumber());
        }
        if (value.getAuthToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAuthToken());
        }
        if (value.getPlatform() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPlatform());
        }
        if (value.getNumberCountryCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNumberCountryCode());
        }
        if (value.getAppVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppVersion());
        }
        stmt.bindLong(7, value.getCellular());
        stmt.bindLong(8, value.getWifi());
        stmt.bindLong(9, value.getMobile());
        if (value.getHomeCountryCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHomeCountryCode());
        }
        if (value.getUserLang() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserLang());
        }
        if (value.getCreatedTs() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreatedTs());
        }
        if (value.getUpdatedTs() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUpdatedTs());
        }
        if (value.getDeviceToken() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDeviceToken());
        }
        // Placeholders 1 and 15 both take getId, so an update never changes a row's id. An id with
        // no stored row, or a null id, matches nothing and changes nothing without raising an
        // error.
        if (value.getId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getId());
        }
      }
    };
  }

  @Override
  public long insert(final User obj) {
    // Room throws here if this blocking call is made from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfUser.insertAndReturnId(obj);
      // Marks the transaction for commit only after the insert returned. If the insert throws,
      // this line is skipped, and endTransaction in the finally block rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final User... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends User> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final User obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows it deleted, but that count is dropped here, so callers
      // cannot tell whether any row matched.
      __deletionAdapterOfUser.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final User obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the count of updated rows is not returned to the caller.
      __updateAdapterOfUser.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<User> activeUserLiveData() {
    // User has no active column; the one stored user is the active one, as with ChatPlan.
    final String _sql = "SELECT * FROM User LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells the invalidation tracker to re-run call() after writes to User. The
    // false argument keeps each query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"User"}, false, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indexes are looked up by name on each run, and getColumnIndexOrThrow throws if
          // the table lacks a column. A renamed column therefore fails here rather than yielding
          // wrong fields.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "authToken");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          final int _cursorIndexOfNumberCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "numberCountryCode");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
          final int _cursorIndexOfCellular = CursorUtil.getColumnIndexOrThrow(_cursor, "cellular");
          final int _cursorIndexOfWifi = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfHomeCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "homeCountryCode");
          final int _cursorIndexOfUserLang = CursorUtil.getColumnIndexOrThrow(_cursor, "userLang");
          final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
          final int _cursorIndexOfUpdatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTs");
          final int _cursorIndexOfDeviceToken = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceToken");
          final User _result;
          // An empty table makes moveToFirst return false, so the LiveData emits null. LIMIT 1
          // means at most one row is ever read.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            // A NULL column comes back from getString as a null field on the User.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            final String _tmpAuthToken;
            _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
            final String _tmpPlatform;
            _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
            final String _tmpNumberCountryCode;
            _tmpNumberCountryCode = _cursor.getString(_cursorIndexOfNumberCountryCode);
            final String _tmpAppVersion;
            _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
            final int _tmpCellular;
            _tmpCellular = _cursor.getInt(_cursorIndexOfCellular);
            final int _tmpWifi;
            _tmpWifi = _cursor.getInt(_cursorIndexOfWifi);
            final int _tmpMobile;
            _tmpMobile = _cursor.getInt(_cursorIndexOfMobile);
            final String _tmpHomeCountryCode;
            _tmpHomeCountryCode = _cursor.getString(_cursorIndexOfHomeCountryCode);
            final String _tmpUserLang;
            _tmpUserLang = _cursor.getString(_cursorIndexOfUserLang);
            final String _tmpCreatedTs;
            _tmpCreatedTs = _cursor.getString(_cursorIndexOfCreatedTs);
            final String _tmpUpdatedTs;
            _tmpUpdatedTs = _cursor.getString(_cursorIndexOfUpdatedTs);
            final String _tmpDeviceToken;
            _tmpDeviceToken = _cursor.getString(_cursorIndexOfDeviceToken);
            // The values are passed in column order, which must match the User constructor's
            // parameter order.
            _result = new User(_tmpId,_tmpNumber,_tmpAuthToken,_tmpPlatform,_tmpNumberCountryCode,_tmpAppVersion,_tmpCellular,_tmpWifi,_tmpMobile,_tmpHomeCountryCode,_tmpUserLang,_tmpCreatedTs,_tmpUpdatedTs,_tmpDeviceToken);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including a thrown read, but the statement stays
          // open for the next re-query.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to Room's pool only when the garbage collector finalizes this
        // Callable, not when observers stop.
        _statement.release();
      }
    });
  }

  @Override
  public User activeUser() {
    // User has no active column; the one stored user is the active one, as with ChatPlan.
    final String _sql = "SELECT * FROM User LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "authToken");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfNumberCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "numberCountryCode");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final int _cursorIndexOfCellular = CursorUtil.getColumnIndexOrThrow(_cursor, "cellular");
      final int _cursorIndexOfWifi = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfHomeCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "homeCountryCode");
      final int _cursorIndexOfUserLang = CursorUtil.getColumnIndexOrThrow(_cursor, "userLang");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
      final int _cursorIndexOfUpdatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTs");
      final int _cursorIndexOfDeviceToken = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceToken");
      final User _result;
      // An empty table gives null, as in the LiveData variant. With more than one stored row, only
      // the first returned by SQLite is used.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        final String _tmpAuthToken;
        _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
        final String _tmpPlatform;
        _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        final String _tmpNumberCountryCode;
        _tmpNumberCountryCode = _cursor.getString(_cursorIndexOfNumberCountryCode);
        final String _tmpAppVersion;
        _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        final int _tmpCellular;
        _tmpCellular = _cursor.getInt(_cursorIndexOfCellular);
        final int _tmpWifi;
        _tmpWifi = _cursor.getInt(_cursorIndexOfWifi);
        final int _tmpMobile;
        _tmpMobile = _cursor.getInt(_cursorIndexOfMobile);
        final String _tmpHomeCountryCode;
        _tmpHomeCountryCode = _cursor.getString(_cursorIndexOfHomeCountryCode);
        final String _tmpUserLang;
        _tmpUserLang = _cursor.getString(_cursorIndexOfUserLang);
        final String _tmpCreatedTs;
        _tmpCreatedTs = _cursor.getString(_cursorIndexOfCreatedTs);
        final String _tmpUpdatedTs;
        _tmpUpdatedTs = _cursor.getString(_cursorIndexOfUpdatedTs);
        final String _tmpDeviceToken;
        _tmpDeviceToken = _cursor.getString(_cursorIndexOfDeviceToken);
        _result = new User(_tmpId,_tmpNumber,_tmpAuthToken,_tmpPlatform,_tmpNumberCountryCode,_tmpAppVersion,_tmpCellular,_tmpWifi,_tmpMobile,_tmpHomeCountryCode,_tmpUserLang,_tmpCreatedTs,_tmpUpdatedTs,_tmpDeviceToken);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the statement are released after every call, because this statement is
      // never reused.
      _cursor.close();
      _statement.release();
    }
  }
}
