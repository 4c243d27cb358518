/*
 * Stores Contact rows and loads them together with their PhoneNumber rows through Room. Writes go
 * through insert, update and delete adapters built in the constructor. There are also two shared
 * DELETE statements, each acquired, executed inside a transaction and then released for reuse.
 * Each read runs in a transaction and makes two passes over one cursor. The first pass collects
 * contact ids as keys of an ArrayMap of empty lists, a batched IN query on PhoneNumber.parentId
 * fills those lists, and the second pass rewinds the cursor to build ContactWithNumbers objects.
 * The LiveData reads watch both tables, so a change to either refreshes observers.
 */
package com.valsavik.flypx.db.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavik.flypx.db.models.Contact;
import com.valsavik.flypx.db.models.ContactWithNumbers;
import com.valsavik.flypx.db.models.PhoneNumber;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactDAO_Impl implements ContactDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Contact> __insertionAdapterOfContact;

  private final EntityDeletionOrUpdateAdapter<Contact> __deletionAdapterOfContact;

  private final EntityDeletionOrUpdateAdapter<Contact> __updateAdapterOfContact;

  private final SharedSQLiteStatement __preparedStmtOfDeleteContact;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ContactDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContact = new EntityInsertionAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        // blocked and visible are stored as 1 or 0. A row that clashes with an existing one on a
        // unique or primary key replaces it rather than failing.
        return "INSERT OR REPLACE INTO `Contact` (`id`,`name`,`blocked`,`visible`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contact value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp;
        _tmp = value.getBlocked() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getVisible() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
      }
    };
    this.__deletionAdapterOfContact = new EntityDeletionOrUpdateAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only. A null id binds NULL, which never equals anything, so no row is
        // removed.
        return "DELETE FROM `Contact` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contact value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfContact = new EntityDeletionOrUpdateAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        // id appears in SET and WHERE, both bound from getId, so the row keeps its id. OR ABORT
        // undoes only this statement on a constraint violation.
        return "UPDATE OR ABORT `Contact` SET `id` = ?,`name` = ?,`blocked` = ?,`visible` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contact value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp;
        _tmp = value.getBlocked() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getVisible() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId());
        }
      }
    };
    // A compiled statement reused across calls to deleteContact, which needs only an id string
    // instead of a whole Contact.
    this.__preparedStmtOfDeleteContact = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Contact WHERE id = ?";
        return _query;
      }
    };
    // Removes every contact row in one statement, reused across calls to deleteAll.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Contact";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Contact obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted row. After a REPLACE, that rowid belongs to the newly
      // inserted row.
      long _result = __insertionAdapterOfContact.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Contact... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array shares one transaction, so one failing contact rolls back all of them.
      __insertionAdapterOfContact.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends Contact> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContact.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Contact obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The removed-row count is discarded, so deleting an unknown contact is a silent no-op.
      __deletionAdapterOfContact.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Contact obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An id with no stored row makes this a no-op without an error.
      __updateAdapterOfContact.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteContact(final String id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. The finally block releases it after
    // endTransaction so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContact.acquire();
    int _argIndex = 1;
    // A null id binds NULL, which id = ? never matches, so nothing is deleted.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // Runs inside the transaction so the delete commits only once setTransactionSuccessful has
      // been reached.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteContact.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns how many contact rows were removed, which is 0 for an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ContactWithNumbers>> contactsLiveData() {
    // Contacts whose name is blank after trimming are placed by their id, and the others by name,
    // all in one ascending order. For a NULL name, TRIM(name) = '' is NULL, so the ELSE branch
    // yields NULL, and because SQLite sorts NULL first in ascending order, such contacts lead the
    // list.
    final String _sql = "SELECT * FROM Contact ORDER BY CASE WHEN TRIM(name) = '' THEN `id` ELSE name COLLATE NOCASE END ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing PhoneNumber as well as Contact means adding, changing or removing any number also
    // re-runs this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PhoneNumber","Contact"}, true, new Callable<List<ContactWithNumbers>>() {
      @Override
      public List<ContactWithNumbers> call() throws Exception {
        // The transaction keeps the contact rows consistent with the numbers fetched for them
        // across the two separate queries.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
            final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
            final ArrayMap<String, ArrayList<PhoneNumber>> _collectionPhoneNumber = new ArrayMap<String, ArrayList<PhoneNumber>>();
            // First pass: each contact id becomes a map key with an empty list, and a repeated id
            // reuses the existing list.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              ArrayList<PhoneNumber> _tmpNumbersCollection = _collectionPhoneNumber.get(_tmpKey);
              if (_tmpNumbersCollection == null) {
                _tmpNumbersCollection = new ArrayList<PhoneNumber>();
                _collectionPhoneNumber.put(_tmpKey, _tmpNumbersCollection);
              }
            }
            // Rewinds to before the first row so the second pass can walk the same cursor again
            // from the start.
            _cursor.moveToPosition(-1);
            // Fills the lists in place. A key with no matching phone numbers keeps its empty list.
            __fetchRelationshipPhoneNumberAscomValsavikFlypxDbModelsPhoneNumber(_collectionPhoneNumber);
            final List<ContactWithNumbers> _result = new ArrayList<ContactWithNumbers>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ContactWithNumbers _item;
              final Contact _tmpContact;
              // A Contact is built unless all four columns are NULL. In that case the wrapper
              // carries a null contact but still receives a numbers list.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfBlocked) && _cursor.isNull(_cursorIndexOfVisible))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final boolean _tmpBlocked;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfBlocked);
                _tmpBlocked = _tmp != 0;
                final boolean _tmpVisible;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
                _tmpVisible = _tmp_1 != 0;
                _tmpContact = new Contact(_tmpId,_tmpName,_tmpBlocked,_tmpVisible);
              }  else  {
                _tmpContact = null;
              }
              ArrayList<PhoneNumber> _tmpNumbers = null;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _tmpNumbers = _collectionPhoneNumber.get(_tmpKey_1);
              // Falls back to a fresh empty list, so the numbers list handed to ContactWithNumbers
              // is never null.
              if (_tmpNumbers == null) {
                _tmpNumbers = new ArrayList<PhoneNumber>();
              }
              _item = new ContactWithNumbers(_tmpContact,_tmpNumbers);
              _result.add(_item);
            }
            // Marked successful only after both passes complete, so an exception during mapping
            // ends the transaction without commit.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<ContactWithNumbers> contactById(final String id) {
    // Uses the same two-pass load as the list query, but reads only the first matching row. With
    // no match, the LiveData emits null.
    final String _sql = "SELECT * FROM Contact WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"PhoneNumber","Contact"}, true, new Callable<ContactWithNumbers>() {
      @Override
      public ContactWithNumbers call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
            final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
            final ArrayMap<String, ArrayList<PhoneNumber>> _collectionPhoneNumber = new ArrayMap<String, ArrayList<PhoneNumber>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              ArrayList<PhoneNumber> _tmpNumbersCollection = _collectionPhoneNumber.get(_tmpKey);
              if (_tmpNumbersCollection == null) {
                _tmpNumbersCollection = new ArrayList<PhoneNumber>();
                _collectionPhoneNumber.put(_tmpKey, _tmpNumbersCollection);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipPhoneNumberAscomValsavikFlypxDbModelsPhoneNumber(_collectionPhoneNumber);
            final ContactWithNumbers _result;
            // Only the first row is turned into a result, even though the first pass fetched
            // numbers for every row the cursor held.
            if(_cursor.moveToFirst()) {
              final Contact _tmpContact;
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfBlocked) && _cursor.isNull(_cursorIndexOfVisible))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final boolean _tmpBlocked;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfBlocked);
                _tmpBlocked = _tmp != 0;
                final boolean _tmpVisible;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
                _tmpVisible = _tmp_1 != 0;
                _tmpContact = new Contact(_tmpId,_tmpName,_tmpBlocked,_tmpVisible);
              }  else  {
                _tmpContact = null;
              }
              ArrayList<PhoneNumber> _tmpNumbers = null;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _tmpNumbers = _collectionPhoneNumber.get(_tmpKey_1);
              if (_tmpNumbers == null) {
                _tmpNumbers = new ArrayList<PhoneNumber>();
              }
              _result = new ContactWithNumbers(_tmpContact,_tmpNumbers);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Performs the same load as contactById once, on the calling thread, and returns the result
  // directly. The statement is therefore released in the finally block instead of on finalization.
  @Override
  public ContactWithNumbers contactByIdSync(final String id) {
    final String _sql = "SELECT * FROM Contact WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
        final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
        final ArrayMap<String, ArrayList<PhoneNumber>> _collectionPhoneNumber = new ArrayMap<String, ArrayList<PhoneNumber>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfId);
          ArrayList<PhoneNumber> _tmpNumbersCollection = _collectionPhoneNumber.get(_tmpKey);
          if (_tmpNumbersCollection == null) {
            _tmpNumbersCollection = new ArrayList<PhoneNumber>();
            _collectionPhoneNumber.put(_tmpKey, _tmpNumbersCollection);
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipPhoneNumberAscomValsavikFlypxDbModelsPhoneNumber(_collectionPhoneNumber);
        final ContactWithNumbers _result;
        // No matching row returns null rather than a wrapper with a null contact.
        if(_cursor.moveToFirst()) {
          final Contact _tmpContact;
          if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfBlocked) && _cursor.isNull(_cursorIndexOfVisible))) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpBlocked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp != 0;
            final boolean _tmpVisible;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
            _tmpVisible = _tmp_1 != 0;
            _tmpContact = new Contact(_tmpId,_tmpName,_tmpBlocked,_tmpVisible);
          }  else  {
            _tmpContact = null;
          }
          ArrayList<PhoneNumber> _tmpNumbers = null;
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
          _tmpNumbers = _collectionPhoneNumber.get(_tmpKey_1);
          if (_tmpNumbers == null) {
            _tmpNumbers = new ArrayList<PhoneNumber>();
          }
          _result = new ContactWithNumbers(_tmpContact,_tmpNumbers);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Releasing here is correct because this statement is used for one call only and never
        // re-run.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int count() {
    // Count(*) always yields exactly one row, so the 0 branch serves only as a fallback.
    final String _sql = "SELECT Count(*) FROM Contact";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        final int _result;
        if(_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Released after the single read, since no LiveData holds on to this statement.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Loads PhoneNumber rows whose parentId is one of the map's keys and appends each to that key's
  // list, changing the lists the caller already holds. SQLite limits how many placeholders one
  // statement can bind, so a larger map is split into chunks of MAX_BIND_PARAMETER_CNT keys, each
  // handled by a recursive call. With a limit of 999, 2,100 keys go out as chunks of 999, 999 and
  // 102. An empty map returns at once without running a query.
  private void __fetchRelationshipPhoneNumberAscomValsavikFlypxDbModelsPhoneNumber(final ArrayMap<String, ArrayList<PhoneNumber>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Chunk maps hold the same list objects as the caller's map, so numbers added during a
      // recursive call land in the original lists.
      ArrayMap<String, ArrayList<PhoneNumber>> _tmpInnerMap = new ArrayMap<String, ArrayList<PhoneNumber>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is sent immediately, and a new map starts the next chunk with its index
        // reset to 0.
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipPhoneNumberAscomValsavikFlypxDbModelsPhoneNumber(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<PhoneNumber>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last, partial chunk. This is skipped when the key count is an exact multiple of
      // the limit.
      if(_tmpIndex > 0) {
        __fetchRelationshipPhoneNumberAscomValsavikFlypxDbModelsPhoneNumber(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `contactId`,`phoneNumber`,`phoneType`,`country`,`parentId`,`isPrimary` FROM `PhoneNumber` WHERE `parentId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Needs one bind argument per key. With 3 keys, the SQL ends in IN (?,?,?) and takes 3
    // arguments.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key binds NULL, which IN never matches, so that contact keeps an empty list.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Runs without a transaction of its own, because every caller in this class already holds one.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentId");
      // Without a parentId column no row can be matched to a contact, so every list is left as it
      // was.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfPhoneType = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneType");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimary");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        ArrayList<PhoneNumber> _tmpRelation = _map.get(_tmpKey);
        // Rows whose parentId maps to no list are skipped instead of creating new entries.
        if (_tmpRelation != null) {
          final PhoneNumber _item_1;
          final String _tmpContactId;
          _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
          final String _tmpPhoneNumber;
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
          final String _tmpPhoneType;
          _tmpPhoneType = _cursor.getString(_cursorIndexOfPhoneType);
          final String _tmpCountry;
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
          final String _tmpParentId;
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
          final boolean _tmpIsPrimary;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsPrimary);
          // Any nonzero stored value reads back as true.
          _tmpIsPrimary = _tmp != 0;
          _item_1 = new PhoneNumber(_tmpContactId,_tmpPhoneNumber,_tmpPhoneType,_tmpCountry,_tmpParentId,_tmpIsPrimary);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
