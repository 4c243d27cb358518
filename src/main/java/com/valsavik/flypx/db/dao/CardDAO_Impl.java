/*
 * Reads and writes Card rows through Room. The constructor builds three statement adapters that
 * bind a Card's fields to INSERT OR REPLACE, DELETE-by-id and UPDATE-by-id statements. Every write
 * method wraps its adapter call in a database transaction. The three reads return LiveData from
 * the invalidation tracker, which re-runs a stored query whenever the Card table changes while the
 * LiveData is observed. Booleans travel as 1 and 0, and a nullable string is bound as NULL when
 * its getter returns null. The column order in each bind method must match the placeholders in its
 * SQL.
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

import com.valsavik.flypx.db.models.Card;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CardDAO_Impl implements CardDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Card> __insertionAdapterOfCard;

  private final EntityDeletionOrUpdateAdapter<Card> __deletionAdapterOfCard;

  private final EntityDeletionOrUpdateAdapter<Card> __updateAdapterOfCard;

  public CardDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // If a row clashes with an existing one on a unique or primary key, the existing row is
    // deleted and the new one inserted, instead of the insert failing.
    this.__insertionAdapterOfCard = new EntityInsertionAdapter<Card>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Card` (`brand`,`deleted`,`expMonth`,`expYear`,`id`,`last4`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Card value) {
        // Placeholder numbers follow the column list in createQuery: brand is 1 and last4 is 6.
        if (value.getBrand() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBrand());
        }
        final int _tmp;
        // deleted is stored as an integer, with true becoming 1 and false 0. This matches the
        // deleted = 0 filter used by the list queries.
        _tmp = value.getDeleted() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getExpMonth() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExpMonth());
        }
        if (value.getExpYear() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExpYear());
        }
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId());
        }
        if (value.getLast4() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLast4());
        }
      }
    };
    // Deletion matches on id alone. A Card with a null id binds NULL, which = never matches, so
    // nothing is removed.
    this.__deletionAdapterOfCard = new EntityDeletionOrUpdateAdapter<Card>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Card` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Card value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfCard = new EntityDeletionOrUpdateAdapter<Card>(__db) {
      @Override
      public String createQuery() {
        // id appears both in SET and in WHERE, and both are bound from getId. Placeholder 5
        // therefore rewrites the id with the same value while placeholder 7 selects the row, so an
        // update never changes a card's id. OR ABORT undoes this statement if it violates a
        // constraint.
        return "UPDATE OR ABORT `Card` SET `brand` = ?,`deleted` = ?,`expMonth` = ?,`expYear` = ?,`id` = ?,`last4` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Card value) {
        if (value.getBrand() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBrand());
        }
        final int _tmp;
        _tmp = value.getDeleted() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getExpMonth() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExpMonth());
        }
        if (value.getExpYear() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExpYear());
        }
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId());
        }
        if (value.getLast4() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLast4());
        }
        // Placeholder 7 is the WHERE id, bound from the same getter as placeholder 5.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
      }
    };
  }

  @Override
  public long insert(final Card obj) {
    // Refuses to run this blocking call inside a suspending Room transaction, then opens a regular
    // one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the inserted row. After a REPLACE, that rowid belongs to the
      // new row, not the removed one.
      long _result = __insertionAdapterOfCard.insertAndReturnId(obj);
      // Only a transaction marked successful before endTransaction commits. If the adapter throws,
      // finally ends the transaction unmarked and the insert is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Card... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All cards in the array share one transaction, so a failure on any of them rolls back the
      // whole batch.
      __insertionAdapterOfCard.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends Card> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same batching as the array overload. An empty list runs no statement and commits an empty
      // transaction.
      __insertionAdapterOfCard.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Card obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of removed rows is discarded, so deleting a card that is not stored is a silent
      // no-op.
      __deletionAdapterOfCard.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Card obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updating an id with no stored row changes nothing and raises no error.
      __updateAdapterOfCard.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Card> cardLiveData(final String id) {
    // Unlike the list queries, this matches deleted and non-deleted cards alike.
    final String _sql = "SELECT * FROM Card WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The query is bound once here and re-run by the callable each time the tracker sees the Card
    // table change. That is why the statement must outlive each call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Card"}, false, new Callable<Card>() {
      @Override
      public Card call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfExpMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "expMonth");
          final int _cursorIndexOfExpYear = CursorUtil.getColumnIndexOrThrow(_cursor, "expYear");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLast4 = CursorUtil.getColumnIndexOrThrow(_cursor, "last4");
          final Card _result;
          // Only the first row is read, and with no match the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final String _tmpBrand;
            _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            final boolean _tmpDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            // Any nonzero stored value reads back as true, not only 1.
            _tmpDeleted = _tmp != 0;
            final String _tmpExpMonth;
            _tmpExpMonth = _cursor.getString(_cursorIndexOfExpMonth);
            final String _tmpExpYear;
            _tmpExpYear = _cursor.getString(_cursorIndexOfExpYear);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpLast4;
            _tmpLast4 = _cursor.getString(_cursorIndexOfLast4);
            _result = new Card(_tmpBrand,_tmpDeleted,_tmpExpMonth,_tmpExpYear,_tmpId,_tmpLast4);
          } else {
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

  @Override
  public LiveData<List<Card>> cardsLiveData() {
    // Cards flagged deleted stay in the table but are left out of this list.
    final String _sql = "SELECT * FROM Card WHERE deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Card"}, false, new Callable<List<Card>>() {
      @Override
      public List<Card> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfExpMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "expMonth");
          final int _cursorIndexOfExpYear = CursorUtil.getColumnIndexOrThrow(_cursor, "expYear");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLast4 = CursorUtil.getColumnIndexOrThrow(_cursor, "last4");
          // Sized from the row count. An empty result yields an empty list, never null.
          final List<Card> _result = new ArrayList<Card>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Card _item;
            final String _tmpBrand;
            _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            final boolean _tmpDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp != 0;
            final String _tmpExpMonth;
            _tmpExpMonth = _cursor.getString(_cursorIndexOfExpMonth);
            final String _tmpExpYear;
            _tmpExpYear = _cursor.getString(_cursorIndexOfExpYear);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpLast4;
            _tmpLast4 = _cursor.getString(_cursorIndexOfLast4);
            _item = new Card(_tmpBrand,_tmpDeleted,_tmpExpMonth,_tmpExpYear,_tmpId,_tmpLast4);
            _result.add(_item);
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

  @Override
  public LiveData<List<Card>> cardsNewLiveData() {
    // LIMIT 1 means the list holds at most one card: the non-deleted card with the lowest rowid.
    // INSERT OR REPLACE removes the old row and inserts a new one, so re-inserting an existing
    // card may move it later in this order.
    final String _sql = "SELECT * FROM Card WHERE deleted = 0 ORDER BY ROWID ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Card"}, false, new Callable<List<Card>>() {
      @Override
      public List<Card> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfExpMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "expMonth");
          final int _cursorIndexOfExpYear = CursorUtil.getColumnIndexOrThrow(_cursor, "expYear");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLast4 = CursorUtil.getColumnIndexOrThrow(_cursor, "last4");
          // Empty when no card exists or every card is flagged deleted, otherwise a single
          // element.
          final List<Card> _result = new ArrayList<Card>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Card _item;
            final String _tmpBrand;
            _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            final boolean _tmpDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp != 0;
            final String _tmpExpMonth;
            _tmpExpMonth = _cursor.getString(_cursorIndexOfExpMonth);
            final String _tmpExpYear;
            _tmpExpYear = _cursor.getString(_cursorIndexOfExpYear);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpLast4;
            _tmpLast4 = _cursor.getString(_cursorIndexOfLast4);
            _item = new Card(_tmpBrand,_tmpDeleted,_tmpExpMonth,_tmpExpYear,_tmpId,_tmpLast4);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released on finalization for the same reason as the other queries: each refresh reuses
        // this statement.
        _statement.release();
      }
    });
  }
}
