/*
 * Maps SingleContactResponse objects to and from the SingleContactResponse table and implements
 * ContactVODAO on top of a RoomDatabase. Writes go through adapters that bind each object's twelve
 * fields to numbered SQL parameters, and keyed deletes go through shared statements that are
 * acquired, bound, run and released. Every write runs inside its own transaction, which is rolled
 * back unless it reaches setTransactionSuccessful. Reads either return a list at once on the
 * caller's thread or return LiveData that re-runs its query whenever the SingleContactResponse
 * table is reported as changed.
 */
package com.valsavik.flypx.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavik.flypx.api.response.SingleContactResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Suppresses unchecked-cast and deprecation warnings for the whole class, so new code added here
 * will not show those warnings either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactVODAO_Impl implements ContactVODAO {
  // The database that owns every statement, transaction and invalidation tracker used below. It is
  // set once in the constructor and shared by all methods.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement used by all three insert overloads.
  private final EntityInsertionAdapter<SingleContactResponse> __insertionAdapterOfSingleContactResponse;

  // Deletes one row matched on the object's id. Only the id is bound, so the other fields of the
  // passed object are ignored.
  private final EntityDeletionOrUpdateAdapter<SingleContactResponse> __deletionAdapterOfSingleContactResponse;

  // Rewrites all twelve columns of the row whose id matches the object's id.
  private final EntityDeletionOrUpdateAdapter<SingleContactResponse> __updateAdapterOfSingleContactResponse;

  // Shared statement for deleteContact. Its SQL text is the same as the one behind
  // deleteParentContact.
  private final SharedSQLiteStatement __preparedStmtOfDeleteContact;

  // Shared statement that empties the table. It has no parameters.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared statement for deleteByContactId. It matches on parentId rather than on id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByContactId;

  // Shared statement for deleteParentContact. It matches on id, exactly like the one for
  // deleteContact.
  private final SharedSQLiteStatement __preparedStmtOfDeleteParentContact;

  // Only builds the adapters and statements. Nothing is compiled or run against the database until
  // a method first uses one of them.
  public ContactVODAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column list and the bind indexes 1 to 12 below must stay in the same order. Adding a
    // column means changing both the SQL and every bind call.
    this.__insertionAdapterOfSingleContactResponse = new EntityInsertionAdapter<SingleContactResponse>(__db) {
      @Override
      public String createQuery() {
        // If the new row conflicts with an existing row on a unique constraint, SQLite deletes the
        // old row and inserts this one instead of failing.
        return "INSERT OR REPLACE INTO `SingleContactResponse` (`id`,`blocked`,`bridgeNumber`,`country`,`createdTs`,`lastUsedTs`,`name`,`parentId`,`phoneNumber`,`phoneType`,`updatedTs`,`visible`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SingleContactResponse value) {
        // A null String field is stored as SQL NULL. Later reads return it as null through
        // Cursor.getString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final int _tmp;
        // The boolean is stored as the integer 1 or 0. Readers below treat any non-zero value as
        // true, so a stored 2 would also read as true.
        _tmp = value.getBlocked() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getBridgeNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBridgeNumber());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCountry());
        }
        if (value.getCreatedTs() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedTs());
        }
        if (value.getLastUsedTs() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastUsedTs());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getParentId());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPhoneNumber());
        }
        if (value.getPhoneType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPhoneType());
        }
        if (value.getUpdatedTs() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUpdatedTs());
        }
        // The visible flag uses the same 1/0 encoding as blocked, at the last slot, 12.
        final int _tmp_1;
        _tmp_1 = value.getVisible() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
      }
    };
    // The object's id alone decides which row is deleted. A null id binds NULL, and because id =
    // NULL is never true, nothing is deleted.
    this.__deletionAdapterOfSingleContactResponse = new EntityDeletionOrUpdateAdapter<SingleContactResponse>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SingleContactResponse` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SingleContactResponse value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // A null id binds NULL in the WHERE slot as well, so such an update matches no row.
    this.__updateAdapterOfSingleContactResponse = new EntityDeletionOrUpdateAdapter<SingleContactResponse>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation cancel this statement and throw, and the enclosing
        // transaction then rolls back. Slot 1 sets id and slot 13 selects the row by id; both come
        // from getId, so the row keeps its id.
        return "UPDATE OR ABORT `SingleContactResponse` SET `id` = ?,`blocked` = ?,`bridgeNumber` = ?,`country` = ?,`createdTs` = ?,`lastUsedTs` = ?,`name` = ?,`parentId` = ?,`phoneNumber` = ?,`phoneType` = ?,`updatedTs` = ?,`visible` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SingleContactResponse value) {
        // Slots 1 to 12 repeat the insert binding exactly. Slot 13 is bound separately at the end.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final int _tmp;
        _tmp = value.getBlocked() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getBridgeNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBridgeNumber());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCountry());
        }
        if (value.getCreatedTs() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedTs());
        }
        if (value.getLastUsedTs() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastUsedTs());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getParentId());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPhoneNumber());
        }
        if (value.getPhoneType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPhoneType());
        }
        if (value.getUpdatedTs() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUpdatedTs());
        }
        final int _tmp_1;
        _tmp_1 = value.getVisible() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        // Binds the WHERE id = ? slot. An object with id "a1" rewrites only the row whose id is
        // "a1", and if no such row exists nothing changes and no error is raised.
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getId());
        }
      }
    };
    // A SharedSQLiteStatement compiles its SQL once and lends it out through acquire and release,
    // so each caller must release it when done.
    this.__preparedStmtOfDeleteContact = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // ContactVODAO works on the SingleContactResponse table, which holds these rows.
        final String _query = "DELETE FROM SingleContactResponse WHERE id = ?";
        return _query;
      }
    };
    // Unlike the other shared statements this one binds no arguments, so deleteAll can run it
    // directly after acquiring it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // ContactVODAO works on the SingleContactResponse table, which holds these rows.
        final String _query = "DELETE FROM SingleContactResponse";
        return _query;
      }
    };
    // Used by deleteByContactId to remove every row whose parentId equals the given value, which
    // can be zero, one or many rows.
    this.__preparedStmtOfDeleteByContactId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SingleContactResponse has no contactId column; parentId is the contact that a row belongs to.
        final String _query = "DELETE FROM SingleContactResponse WHERE parentId = ?";
        return _query;
      }
    };
    // Compiled and pooled separately from the deleteContact statement even though the SQL text is
    // identical.
    this.__preparedStmtOfDeleteParentContact = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // ContactVODAO works on the SingleContactResponse table, which holds these rows.
        final String _query = "DELETE FROM SingleContactResponse WHERE id = ?";
        return _query;
      }
    };
  }

  // Returns the row ID SQLite reports for the written row, or -1 if the insert did not happen. A
  // replaced row counts as a new insert.
  @Override
  public long insert(final SingleContactResponse obj) {
    // Throws if called from inside a coroutine-style suspending transaction, where this blocking
    // transaction could not take part.
    __db.assertNotSuspendingTransaction();
    // Begin, mark successful, end: if the insert throws, setTransactionSuccessful is skipped and
    // endTransaction rolls the work back.
    __db.beginTransaction();
    try {
      // The adapter compiles the statement, binds obj through the bind method above and runs it.
      long _result = __insertionAdapterOfSingleContactResponse.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always runs, so the transaction is closed even when the insert throws and the exception
      // propagates.
      __db.endTransaction();
    }
  }

  // All objects go into one transaction, so a failure partway through rolls back the rows already
  // written in this call. An empty array writes nothing.
  @Override
  public void insert(final SingleContactResponse... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is bound and run in turn, and later elements with the same id replace earlier
      // ones.
      __insertionAdapterOfSingleContactResponse.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same as the varargs overload, but it takes any List of SingleContactResponse or a subtype.
  @Override
  public void insert(final List<? extends SingleContactResponse> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // For a list holding ids "a" and "b", two rows are written in one commit. If "b" fails, "a"
      // is rolled back as well.
      __insertionAdapterOfSingleContactResponse.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by id only. The row count that handle returns is not passed back to the caller.
  @Override
  public void delete(final SingleContactResponse obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object's id and runs the DELETE once.
      __deletionAdapterOfSingleContactResponse.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Does not insert a missing row. Updating an object whose id is not in the table leaves the
  // table as it was.
  @Override
  public void update(final SingleContactResponse obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A UNIQUE or NOT NULL violation from the new values throws here, before
      // setTransactionSuccessful, so nothing is kept.
      __updateAdapterOfSingleContactResponse.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose id equals id. A null id binds NULL and therefore removes nothing.
  @Override
  public void deleteContact(final String id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only in the finally block, so
    // every exit path returns it to the shared pool.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContact.acquire();
    int _argIndex = 1;
    // Parameters are bound before the transaction starts. The statement's SQL has a single
    // placeholder, at index 1.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // The DELETE is wrapped in a transaction, so the table's observers are notified only after the
    // change is committed.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction. Releasing first would let another caller rebind
      // the same statement while it may still be in use.
      __preparedStmtOfDeleteContact.release(_stmt);
    }
  }

  // Returns how many rows were removed, for example 0 on an empty table or 5 if it held five rows.
  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports the number of rows the DELETE affected, and that count is
      // returned after commit.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Removes every row whose parentId equals contactId. A null contactId binds NULL, and since
  // parentId = NULL never matches, no rows are removed, including rows whose parentId is NULL.
  @Override
  public void deleteByContactId(final String contactId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByContactId.acquire();
    int _argIndex = 1;
    if (contactId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contactId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByContactId.release(_stmt);
    }
  }

  // Deletes by the row's own id, not by parentId. Calling it with "x" has the same effect as
  // deleteContact("x").
  @Override
  public void deleteParentContact(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteParentContact.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteParentContact.release(_stmt);
    }
  }

  // The returned LiveData holds the whole table, sorted. Rows whose trimmed name is empty sort by
  // their id instead. A NULL name makes TRIM(name) = '' NULL rather than true, so the ELSE branch
  // is used, and the NULL key sorts before all other keys in ascending order.
  @Override
  public LiveData<List<SingleContactResponse>> contactsSingleLiveData() {
    // ContactVODAO works on the SingleContactResponse table, which holds these rows.
    final String _sql = "SELECT * FROM SingleContactResponse ORDER BY CASE WHEN TRIM(name) = '' THEN `id` ELSE name COLLATE NOCASE END ASC";
    // The statement is acquired here and kept for the whole life of the LiveData. It is released
    // only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means the query is not run inside a transaction. The Callable re-runs off
    // the main thread each time the tracked table is invalidated, for example after any insert or
    // delete in this class.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SingleContactResponse"}, false, new Callable<List<SingleContactResponse>>() {
      @Override
      public List<SingleContactResponse> call() throws Exception {
        // Each run opens a fresh cursor on the same bound statement. The cursor is closed in the
        // finally block, but the statement is not released there.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name once per run, before the row loop. A missing
          // column throws IllegalArgumentException instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfBridgeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeNumber");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
          final int _cursorIndexOfLastUsedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUsedTs");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfPhoneType = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneType");
          final int _cursorIndexOfUpdatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTs");
          final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
          // The list is sized to the row count, and an empty table yields an empty list rather
          // than null.
          final List<SingleContactResponse> _result = new ArrayList<SingleContactResponse>(_cursor.getCount());
          // moveToNext starts before the first row, so every row, including the first, is read
          // once.
          while(_cursor.moveToNext()) {
            final SingleContactResponse _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final boolean _tmpBlocked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBlocked);
            // Decodes the 1/0 encoding used by the insert and update adapters. Any non-zero value
            // maps to true.
            _tmpBlocked = _tmp != 0;
            final String _tmpBridgeNumber;
            _tmpBridgeNumber = _cursor.getString(_cursorIndexOfBridgeNumber);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCreatedTs;
            _tmpCreatedTs = _cursor.getString(_cursorIndexOfCreatedTs);
            final String _tmpLastUsedTs;
            _tmpLastUsedTs = _cursor.getString(_cursorIndexOfLastUsedTs);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            final String _tmpPhoneType;
            _tmpPhoneType = _cursor.getString(_cursorIndexOfPhoneType);
            final String _tmpUpdatedTs;
            _tmpUpdatedTs = _cursor.getString(_cursorIndexOfUpdatedTs);
            final boolean _tmpVisible;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
            _tmpVisible = _tmp_1 != 0;
            // The constructor arguments follow the same column order as the insert statement.
            _item = new SingleContactResponse(_tmpId,_tmpBlocked,_tmpBridgeNumber,_tmpCountry,_tmpCreatedTs,_tmpLastUsedTs,_tmpName,_tmpParentId,_tmpPhoneNumber,_tmpPhoneType,_tmpUpdatedTs,_tmpVisible);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor after every run frees its window. The statement stays alive for the
          // next invalidation.
          _cursor.close();
        }
      }

      // Runs when the Callable is garbage-collected, which happens after the LiveData and its
      // observers are gone. Only then is the query statement returned.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes a single row by id and emits null while no row with that id exists. Its query is the
  // same as the one getContactById uses.
  @Override
  public LiveData<SingleContactResponse> contactById(final String id) {
    // ContactVODAO works on the SingleContactResponse table, which holds these rows.
    final String _sql = "SELECT * FROM SingleContactResponse WHERE id = ?";
    // The 1 is the number of bind parameters, one for the id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, before the LiveData exists. Every re-run of the query reuses this
    // same binding.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The LiveData watches the whole table, not just this row, so a change to any contact re-runs
    // this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SingleContactResponse"}, false, new Callable<SingleContactResponse>() {
      @Override
      public SingleContactResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfBridgeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeNumber");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
          final int _cursorIndexOfLastUsedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUsedTs");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfPhoneType = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneType");
          final int _cursorIndexOfUpdatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTs");
          final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
          final SingleContactResponse _result;
          // Only the first row is read, so if several rows had this id the others would be
          // ignored. Zero rows leads to the null branch.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final boolean _tmpBlocked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp != 0;
            final String _tmpBridgeNumber;
            _tmpBridgeNumber = _cursor.getString(_cursorIndexOfBridgeNumber);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCreatedTs;
            _tmpCreatedTs = _cursor.getString(_cursorIndexOfCreatedTs);
            final String _tmpLastUsedTs;
            _tmpLastUsedTs = _cursor.getString(_cursorIndexOfLastUsedTs);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            final String _tmpPhoneType;
            _tmpPhoneType = _cursor.getString(_cursorIndexOfPhoneType);
            final String _tmpUpdatedTs;
            _tmpUpdatedTs = _cursor.getString(_cursorIndexOfUpdatedTs);
            final boolean _tmpVisible;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
            _tmpVisible = _tmp_1 != 0;
            _result = new SingleContactResponse(_tmpId,_tmpBlocked,_tmpBridgeNumber,_tmpCountry,_tmpCreatedTs,_tmpLastUsedTs,_tmpName,_tmpParentId,_tmpPhoneNumber,_tmpPhoneType,_tmpUpdatedTs,_tmpVisible);
          } else {
            // A missing row yields null. Observers therefore receive null, for example after
            // deleteContact removes this id.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a snapshot on the calling thread, using the same ordering as contactsSingleLiveData.
  // Room rejects the call on the main thread unless the database allows main-thread queries.
  @Override
  public List<SingleContactResponse> getSavedContacts() {
    // ContactVODAO works on the SingleContactResponse table, which holds these rows.
    final String _sql = "SELECT * FROM SingleContactResponse ORDER BY CASE WHEN TRIM(name) = '' THEN `id` ELSE name COLLATE NOCASE END ASC";
    // There are no parameters, so the statement is used as acquired. It is released in the finally
    // block together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked after the statement is acquired. If it throws, the statement is not released by this
    // method.
    __db.assertNotSuspendingTransaction();
    // The false argument means no cancellation signal is passed, so the query runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfBridgeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeNumber");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
      final int _cursorIndexOfLastUsedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUsedTs");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfPhoneType = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneType");
      final int _cursorIndexOfUpdatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTs");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      // The count comes from the cursor, so the list holds exactly one entry per row read, or none
      // for an empty table.
      final List<SingleContactResponse> _result = new ArrayList<SingleContactResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SingleContactResponse _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final boolean _tmpBlocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp != 0;
        final String _tmpBridgeNumber;
        _tmpBridgeNumber = _cursor.getString(_cursorIndexOfBridgeNumber);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final String _tmpCreatedTs;
        _tmpCreatedTs = _cursor.getString(_cursorIndexOfCreatedTs);
        final String _tmpLastUsedTs;
        _tmpLastUsedTs = _cursor.getString(_cursorIndexOfLastUsedTs);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        final String _tmpPhoneType;
        _tmpPhoneType = _cursor.getString(_cursorIndexOfPhoneType);
        final String _tmpUpdatedTs;
        _tmpUpdatedTs = _cursor.getString(_cursorIndexOfUpdatedTs);
        final boolean _tmpVisible;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
        _tmpVisible = _tmp_1 != 0;
        _item = new SingleContactResponse(_tmpId,_tmpBlocked,_tmpBridgeNumber,_tmpCountry,_tmpCreatedTs,_tmpLastUsedTs,_tmpName,_tmpParentId,_tmpPhoneNumber,_tmpPhoneType,_tmpUpdatedTs,_tmpVisible);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, so the statement is not returned
      // while the cursor may still read from it.
      _cursor.close();
      // Unlike the LiveData methods, this statement is returned right after one use, because the
      // result is never re-queried.
      _statement.release();
    }
  }

  // Behaves the same as contactById, with its own statement and its own LiveData. The two methods
  // do not share a cached result.
  @Override
  public LiveData<SingleContactResponse> getContactById(final String id) {
    // ContactVODAO works on the SingleContactResponse table, which holds these rows.
    final String _sql = "SELECT * FROM SingleContactResponse WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The first observer triggers the first run. Later table invalidations trigger re-runs while
    // the LiveData is active.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SingleContactResponse"}, false, new Callable<SingleContactResponse>() {
      @Override
      public SingleContactResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfBridgeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeNumber");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
          final int _cursorIndexOfLastUsedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUsedTs");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfPhoneType = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneType");
          final int _cursorIndexOfUpdatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTs");
          final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
          final SingleContactResponse _result;
          // For a table holding ids "a" and "b", querying "b" reads that single row. Querying "c"
          // takes the else branch.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final boolean _tmpBlocked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp != 0;
            final String _tmpBridgeNumber;
            _tmpBridgeNumber = _cursor.getString(_cursorIndexOfBridgeNumber);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCreatedTs;
            _tmpCreatedTs = _cursor.getString(_cursorIndexOfCreatedTs);
            final String _tmpLastUsedTs;
            _tmpLastUsedTs = _cursor.getString(_cursorIndexOfLastUsedTs);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            final String _tmpPhoneType;
            _tmpPhoneType = _cursor.getString(_cursorIndexOfPhoneType);
            final String _tmpUpdatedTs;
            _tmpUpdatedTs = _cursor.getString(_cursorIndexOfUpdatedTs);
            final boolean _tmpVisible;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
            _tmpVisible = _tmp_1 != 0;
            _result = new SingleContactResponse(_tmpId,_tmpBlocked,_tmpBridgeNumber,_tmpCountry,_tmpCreatedTs,_tmpLastUsedTs,_tmpName,_tmpParentId,_tmpPhoneNumber,_tmpPhoneType,_tmpUpdatedTs,_tmpVisible);
          } else {
            // No matching row gives a null result, not an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the bound statement when the Callable is collected. Until then the single id
      // binding stays in use.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
