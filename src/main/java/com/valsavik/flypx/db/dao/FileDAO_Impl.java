/*
 * Stores MessageContent rows, each holding a message id, a file path, an integer state and a
 * numeric id, through Room. The constructor prepares insert, delete and update adapters that use
 * the id column, plus a shared statement that empties the table. Each write method runs one of
 * these inside its own transaction, which is committed only if the call returns.
 * contentByMessageId is a blocking one-shot lookup that returns the first matching row, or null.
 */
package com.valsavik.flypx.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavik.flypx.db.models.MessageContent;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FileDAO_Impl implements FileDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MessageContent> __insertionAdapterOfMessageContent;

  private final EntityDeletionOrUpdateAdapter<MessageContent> __deletionAdapterOfMessageContent;

  private final EntityDeletionOrUpdateAdapter<MessageContent> __updateAdapterOfMessageContent;

  // Reusable DELETE statement from a pool; every acquire must be paired with a release so it can
  // be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FileDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageContent = new EntityInsertionAdapter<MessageContent>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL when id is 0, so a new object with id 0 gets its id from SQLite;
        // id 7, by contrast, is written as given and replaces any stored row 7.
        return "INSERT OR REPLACE INTO `MessageContent` (`messageId`,`filePath`,`state`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageContent value) {
        if (value.getMessageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMessageId());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilePath());
        }
        // state and id are primitives, so they are bound directly with no null check.
        stmt.bindLong(3, value.getState());
        stmt.bindLong(4, value.getId());
      }
    };
    this.__deletionAdapterOfMessageContent = new EntityDeletionOrUpdateAdapter<MessageContent>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MessageContent` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageContent value) {
        // Delete matches only on id; an object still holding 0 removes nothing unless a row with
        // id 0 exists.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMessageContent = new EntityDeletionOrUpdateAdapter<MessageContent>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `MessageContent` SET `messageId` = ?,`filePath` = ?,`state` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageContent value) {
        if (value.getMessageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMessageId());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilePath());
        }
        stmt.bindLong(3, value.getState());
        stmt.bindLong(4, value.getId());
        // id is bound again for the WHERE clause, so the row is found by the object's own id.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MessageContent";
        return _query;
      }
    };
  }

  @Override
  public long insert(final MessageContent obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With id 0 on input, this result is the id SQLite assigned; the passed object is not
      // updated here, so the caller must keep the returned value.
      long _result = __insertionAdapterOfMessageContent.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final MessageContent... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements share one transaction, so one failing insert rolls back the whole batch.
      __insertionAdapterOfMessageContent.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends MessageContent> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageContent.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MessageContent obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected row count is discarded, so a missing row is a silent no-op.
      __deletionAdapterOfMessageContent.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MessageContent obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMessageContent.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the
    // statement returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the deleted count it returns is dropped.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public MessageContent contentByMessageId(final String messageId) {
    final String _sql = "SELECT * FROM MessageContent WHERE messageId = ?";
    // One argument slot, for the messageId placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null messageId binds NULL, which `messageId = NULL` never matches, so the method then
    // returns null.
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread; unlike the LiveData queries, nothing here is
    // observed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final MessageContent _result;
      // Only the first row is read; if several rows share a messageId, the query has no ORDER BY,
      // so which one comes back is up to SQLite's scan order.
      if(_cursor.moveToFirst()) {
        final String _tmpMessageId;
        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result = new MessageContent(_tmpMessageId,_tmpFilePath,_tmpState,_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally after the cursor closes, so a failed mapping still frees the pooled
      // statement.
      _statement.release();
    }
  }
}
