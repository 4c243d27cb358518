/*
 * Reads and writes Message rows in a Room database. Writes go through three prepared adapters and
 * one shared delete statement, and each write runs in its own transaction. Reads that return
 * MessageWithContent or Conversation walk the same cursor twice. The first pass collects message
 * ids or contact ids into an ArrayMap of empty lists; a private fetch method then fills those
 * lists in place with batched IN queries, and the second pass pairs each row with its list.
 * LiveData reads bind their query once and rerun it whenever the listed tables change. Every
 * public query except count hides statuses matching LIKE 'P_%' and sorts newest first by
 * datetime(updatedTs).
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
import com.valsavik.flypx.db.models.Conversation;
import com.valsavik.flypx.db.models.Message;
import com.valsavik.flypx.db.models.MessageContent;
import com.valsavik.flypx.db.models.MessageWithContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The adapter fields below are declared with raw types but built as generic Message adapters, so
 * their calls are unchecked; this suppression covers them.
 */
@SuppressWarnings("unchecked")
public final class MessageDAO_Impl implements MessageDAO {
  /**
   * Every statement, transaction, cursor and invalidation tracker in this class goes through this
   * one database, which is set in the constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Shared by all three insert overloads. Its INSERT OR REPLACE statement means a Message whose id
   * already exists replaces the stored row instead of failing with a constraint error.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMessage;

  /**
   * Used by delete; it matches on the primary key alone, so every field of the passed Message
   * other than id is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMessage;

  /**
   * Used by update; it rewrites all seventeen columns of the row whose id matches the passed
   * Message.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMessage;

  /**
   * A single compiled DELETE that is reused across calls. deleteByContact must acquire it, bind
   * it, execute it and release it in that order, so the next caller gets a statement that is not
   * still in use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByContact;

  /**
   * Builds the four write statements up front against the given database. None of them touches the
   * database until a public method runs it inside a transaction.
   */
  public MessageDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // The seventeen column names fix the bind positions in bind below: position n receives the
        // value for the nth listed column. Adding or reordering a column means changing this
        // string and every index in bind together, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `Message`(`id`,`createdTs`,`updatedTs`,`chatNumber`,`chatNumberId`,`contactId`,`contactNumber`,`content`,`direction`,`type`,`status`,`length`,`contactNumberCountry`,`fromNumber`,`toNumber`,`ack`,`bridgeNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        // Each nullable String field picks bindNull or bindString, so an absent value is stored as
        // SQL NULL. The same check repeats for positions 1 to 15 and 17.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCreatedTs() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreatedTs());
        }
        if (value.getUpdatedTs() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUpdatedTs());
        }
        if (value.getChatNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChatNumber());
        }
        if (value.getChatNumberId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChatNumberId());
        }
        if (value.getContactId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContactId());
        }
        if (value.getContactNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContactNumber());
        }
        if (value.getContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContent());
        }
        if (value.getDirection() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDirection());
        }
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStatus());
        }
        // length is a primitive int, so it always has a value and is bound as a long with no null
        // check.
        stmt.bindLong(12, value.getLength());
        if (value.getContactNumberCountry() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getContactNumberCountry());
        }
        if (value.getFromNumber() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFromNumber());
        }
        if (value.getToNumber() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getToNumber());
        }
        // ack is stored as the integer 1 for true and 0 for false. The read paths map any nonzero
        // value back to true, so a saved flag reads back unchanged.
        final int _tmp;
        _tmp = value.getAck() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        if (value.getBridgeNumber() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getBridgeNumber());
        }
      }
    };
    this.__deletionAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // With a null id the WHERE clause compares id = NULL, which SQL never treats as true, so
        // such a delete removes nothing.
        return "DELETE FROM `Message` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        // Only the key is bound here, and it must stay at position 1 to match the single
        // placeholder above.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // Eighteen placeholders: 1 to 17 set the columns in the same order as the insert, and the
        // 18th is the WHERE key. Because both the new id and the key come from getId, an update
        // never changes a row's key. OR ABORT makes a constraint violation throw and undo this
        // statement.
        return "UPDATE OR ABORT `Message` SET `id` = ?,`createdTs` = ?,`updatedTs` = ?,`chatNumber` = ?,`chatNumberId` = ?,`contactId` = ?,`contactNumber` = ?,`content` = ?,`direction` = ?,`type` = ?,`status` = ?,`length` = ?,`contactNumberCountry` = ?,`fromNumber` = ?,`toNumber` = ?,`ack` = ?,`bridgeNumber` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        // Positions 1 to 17 repeat the insert binding exactly; keep the two in step when the
        // column list changes.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCreatedTs() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreatedTs());
        }
        if (value.getUpdatedTs() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUpdatedTs());
        }
        if (value.getChatNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChatNumber());
        }
        if (value.getChatNumberId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChatNumberId());
        }
        if (value.getContactId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContactId());
        }
        if (value.getContactNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContactNumber());
        }
        if (value.getContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContent());
        }
        if (value.getDirection() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDirection());
        }
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStatus());
        }
        stmt.bindLong(12, value.getLength());
        if (value.getContactNumberCountry() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getContactNumberCountry());
        }
        if (value.getFromNumber() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFromNumber());
        }
        if (value.getToNumber() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getToNumber());
        }
        final int _tmp;
        _tmp = value.getAck() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        if (value.getBridgeNumber() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getBridgeNumber());
        }
        // The 18th binding feeds the WHERE clause. A Message whose id matches no stored row
        // updates nothing and raises no error; a null id matches nothing either.
        if (value.getId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteByContact = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every message whose contactId equals the bound value, however many there are.
        final String _query = "DELETE FROM Message WHERE contactId=?";
        return _query;
      }
    };
  }

  /**
   * Inserts one Message in its own transaction and returns the row id that the insertion adapter
   * reports for it.
   */
  @Override
  public long insert(final Message obj) {
    // Room's check that this blocking call is not made inside a suspending transaction. Each
    // blocking public method in this class runs it before doing any work.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMessage.insertAndReturnId(obj);
      // Marked successful only after the insert returns. If insertAndReturnId throws, this line is
      // skipped and endTransaction in the finally block rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts all elements in one transaction, so a failure on any element also undoes the ones
   * before it. An empty array commits with no rows written.
   */
  @Override
  public void insert(final Message... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessage.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing behaviour as the varargs overload, applied to a list; an element whose id
   * is already stored replaces that row.
   */
  @Override
  public void insert(final List<? extends Message> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessage.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose id equals obj's id, inside a transaction, and commits even when no row
   * matched.
   */
  @Override
  public void delete(final Message obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessage.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row that has obj's id with all of obj's fields. A constraint failure
   * throws, and the transaction is then rolled back by the finally block.
   */
  @Override
  public void update(final Message obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMessage.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes all messages of one contact. The statement is bound before the transaction opens. The
   * finally block ends the transaction first and only then releases the shared statement, so the
   * statement is handed back even when the delete throws.
   */
  @Override
  public void deleteByContact(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByContact.acquire();
    int _argIndex = 1;
    // A null id is bound as NULL, and since contactId = NULL is never true in SQL, no rows are
    // deleted in that case.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // The number of deleted rows is returned by this call but not passed back to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByContact.release(_stmt);
    }
  }

  /**
   * Counts every Message row, including those with statuses the other queries hide.
   */
  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM Message";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // COUNT(*) yields one row even for an empty table, so the result normally comes from column
      // 0. The fallback to 0 only covers a cursor that has no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closes the cursor before releasing the statement, so the pooled query object is reused
      // only after its cursor is gone.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns live message lists for one contact, each message paired with its content rows. The
   * list is rebuilt from scratch each time Message or MessageContent changes.
   */
  @Override
  public LiveData<List<MessageWithContent>> contactMessages(final String contactId) {
    // In LIKE the underscore matches any single character, so 'P_%' matches statuses such as "PQ"
    // or "PXYZ" but not "P" alone or "XP". SQLite's LIKE ignores ASCII case by default, so a
    // lowercase "p" prefix is hidden too. A NULL status makes NOT LIKE yield NULL, which drops the
    // row as well.
    final String _sql = "SELECT * FROM Message WHERE contactId=? AND status NOT LIKE 'P_%' ORDER BY datetime(updatedTs) DESC";
    // The statement is bound once here and reused on every rerun of call. Its arguments therefore
    // stay fixed for the life of this LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactId);
    }
    // Both table names are listed because the result depends on both: a change to a message's
    // content rows must refresh the list just as a change to the message does. The true flag asks
    // Room to run the Callable inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MessageContent","Message"}, true, new Callable<List<MessageWithContent>>() {
      @Override
      public List<MessageWithContent> call() throws Exception {
        // Holding a transaction across the main query and the content fetch keeps both reads
        // consistent, so a message cannot be paired with content rows from a later write.
        __db.beginTransaction();
        try {
          // The third argument is true here, unlike in count and the fetch helpers. This lets Room
          // copy the result into memory when it judges that necessary, which matters because this
          // cursor is read twice with another query run in between.
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            // Each lookup throws if the column is missing, so a schema mismatch fails loudly
            // instead of reading the wrong column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
            final int _cursorIndexOfUpdatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTs");
            final int _cursorIndexOfChatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "chatNumber");
            final int _cursorIndexOfChatNumberId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatNumberId");
            final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
            final int _cursorIndexOfContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNumber");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
            final int _cursorIndexOfContactNumberCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNumberCountry");
            final int _cursorIndexOfFromNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "fromNumber");
            final int _cursorIndexOfToNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "toNumber");
            final int _cursorIndexOfAck = CursorUtil.getColumnIndexOrThrow(_cursor, "ack");
            final int _cursorIndexOfBridgeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeNumber");
            // Keyed by message id. After the fetch, each value holds the MessageContent rows whose
            // messageId equals that key.
            final ArrayMap<String, ArrayList<MessageContent>> _collectionMessageContent = new ArrayMap<String, ArrayList<MessageContent>>();
            // First pass: only ids are read. A key seen twice reuses its existing list, so rows
            // with the same id share one list.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              ArrayList<MessageContent> _tmpMessageContentsCollection = _collectionMessageContent.get(_tmpKey);
              if (_tmpMessageContentsCollection == null) {
                _tmpMessageContentsCollection = new ArrayList<MessageContent>();
                _collectionMessageContent.put(_tmpKey, _tmpMessageContentsCollection);
              }
            }
            // Rewinds to before the first row so that moveToNext in the second loop starts again
            // at row 0.
            _cursor.moveToPosition(-1);
            // Fills the empty lists in place. The map keeps its keys and list objects, so lookups
            // in the second pass see the fetched content.
            __fetchRelationshipMessageContentAscomFlypFlypxDbModelsMessageContent(_collectionMessageContent);
            // Sized to the row count because each cursor row adds exactly one MessageWithContent.
            final List<MessageWithContent> _result = new ArrayList<MessageWithContent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final MessageWithContent _item;
              final Message _tmpMessage;
              // A Message is built unless every one of the seventeen columns is NULL; a single
              // non-NULL column is enough to build it. An all-NULL row yields a MessageWithContent
              // whose message is null.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCreatedTs) && _cursor.isNull(_cursorIndexOfUpdatedTs) && _cursor.isNull(_cursorIndexOfChatNumber) && _cursor.isNull(_cursorIndexOfChatNumberId) && _cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfContactNumber) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfDirection) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfLength) && _cursor.isNull(_cursorIndexOfContactNumberCountry) && _cursor.isNull(_cursorIndexOfFromNumber) && _cursor.isNull(_cursorIndexOfToNumber) && _cursor.isNull(_cursorIndexOfAck) && _cursor.isNull(_cursorIndexOfBridgeNumber))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpCreatedTs;
                _tmpCreatedTs = _cursor.getString(_cursorIndexOfCreatedTs);
                final String _tmpUpdatedTs;
                _tmpUpdatedTs = _cursor.getString(_cursorIndexOfUpdatedTs);
                final String _tmpChatNumber;
                _tmpChatNumber = _cursor.getString(_cursorIndexOfChatNumber);
                final String _tmpChatNumberId;
                _tmpChatNumberId = _cursor.getString(_cursorIndexOfChatNumberId);
                final String _tmpContactId;
                _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
                final String _tmpContactNumber;
                _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                final String _tmpDirection;
                _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpStatus;
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                final int _tmpLength;
                _tmpLength = _cursor.getInt(_cursorIndexOfLength);
                final String _tmpContactNumberCountry;
                _tmpContactNumberCountry = _cursor.getString(_cursorIndexOfContactNumberCountry);
                final String _tmpFromNumber;
                _tmpFromNumber = _cursor.getString(_cursorIndexOfFromNumber);
                final String _tmpToNumber;
                _tmpToNumber = _cursor.getString(_cursorIndexOfToNumber);
                final boolean _tmpAck;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAck);
                // Any nonzero stored value reads as true, matching the 1/0 encoding used when
                // binding ack.
                _tmpAck = _tmp != 0;
                final String _tmpBridgeNumber;
                _tmpBridgeNumber = _cursor.getString(_cursorIndexOfBridgeNumber);
                // Arguments follow the Message constructor's parameter order, which matches the
                // insert column order.
                _tmpMessage = new Message(_tmpId,_tmpCreatedTs,_tmpUpdatedTs,_tmpChatNumber,_tmpChatNumberId,_tmpContactId,_tmpContactNumber,_tmpContent,_tmpDirection,_tmpType,_tmpStatus,_tmpLength,_tmpContactNumberCountry,_tmpFromNumber,_tmpToNumber,_tmpAck,_tmpBridgeNumber);
              }  else  {
                _tmpMessage = null;
              }
              ArrayList<MessageContent> _tmpContents = null;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              // Looks up this row's content list by id. If the id somehow has no entry, a fresh
              // empty list is used, so contents is never null.
              _tmpContents = _collectionMessageContent.get(_tmpKey_1);
              if (_tmpContents == null) {
                _tmpContents = new ArrayList<MessageContent>();
              }
              _item = new MessageWithContent(_tmpMessage,_tmpContents);
              _result.add(_item);
            }
            // No writes happen here; marking the transaction successful lets endTransaction finish
            // it normally instead of rolling back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The bound statement is released only when this Callable is finalized, because every rerun
      // of call needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Live version of phoneNumberMessagesList. It matches on contactNumber instead of contactId but
   * otherwise builds results the same way as contactMessages.
   */
  @Override
  public LiveData<List<MessageWithContent>> phoneNumberMessages(final String phoneNumber) {
    // contactNumber must equal the bound number exactly; no normalisation is applied, so
    // differently formatted forms of one number do not match.
    final String _sql = "SELECT * FROM Message WHERE contactNumber=? AND status NOT LIKE 'P_%' ORDER BY datetime(updatedTs) DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (phoneNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumber);
    }
    // Refreshes when Message or MessageContent changes. The Callable runs the same two-pass build
    // as contactMessages.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MessageContent","Message"}, true, new Callable<List<MessageWithContent>>() {
      @Override
      public List<MessageWithContent> call() throws Exception {
        // The transaction spans the main query and the content fetch so the two reads are
        // consistent.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
            final int _cursorIndexOfUpdatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTs");
            final int _cursorIndexOfChatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "chatNumber");
            final int _cursorIndexOfChatNumberId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatNumberId");
            final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
            final int _cursorIndexOfContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNumber");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
            final int _cursorIndexOfContactNumberCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNumberCountry");
            final int _cursorIndexOfFromNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "fromNumber");
            final int _cursorIndexOfToNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "toNumber");
            final int _cursorIndexOfAck = CursorUtil.getColumnIndexOrThrow(_cursor, "ack");
            final int _cursorIndexOfBridgeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeNumber");
            // Message ids found by the first pass, each mapped to the content list that the fetch
            // fills.
            final ArrayMap<String, ArrayList<MessageContent>> _collectionMessageContent = new ArrayMap<String, ArrayList<MessageContent>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              ArrayList<MessageContent> _tmpMessageContentsCollection = _collectionMessageContent.get(_tmpKey);
              if (_tmpMessageContentsCollection == null) {
                _tmpMessageContentsCollection = new ArrayList<MessageContent>();
                _collectionMessageContent.put(_tmpKey, _tmpMessageContentsCollection);
              }
            }
            // Second pass from row 0 after the relation fetch.
            _cursor.moveToPosition(-1);
            __fetchRelationshipMessageContentAscomFlypFlypxDbModelsMessageContent(_collectionMessageContent);
            final List<MessageWithContent> _result = new ArrayList<MessageWithContent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final MessageWithContent _item;
              final Message _tmpMessage;
              // Null only when all columns are NULL; otherwise a full Message is built from the
              // row.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCreatedTs) && _cursor.isNull(_cursorIndexOfUpdatedTs) && _cursor.isNull(_cursorIndexOfChatNumber) && _cursor.isNull(_cursorIndexOfChatNumberId) && _cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfContactNumber) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfDirection) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfLength) && _cursor.isNull(_cursorIndexOfContactNumberCountry) && _cursor.isNull(_cursorIndexOfFromNumber) && _cursor.isNull(_cursorIndexOfToNumber) && _cursor.isNull(_cursorIndexOfAck) && _cursor.isNull(_cursorIndexOfBridgeNumber))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpCreatedTs;
                _tmpCreatedTs = _cursor.getString(_cursorIndexOfCreatedTs);
                final String _tmpUpdatedTs;
                _tmpUpdatedTs = _cursor.getString(_cursorIndexOfUpdatedTs);
                final String _tmpChatNumber;
                _tmpChatNumber = _cursor.getString(_cursorIndexOfChatNumber);
                final String _tmpChatNumberId;
                _tmpChatNumberId = _cursor.getString(_cursorIndexOfChatNumberId);
                final String _tmpContactId;
                _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
                final String _tmpContactNumber;
                _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                final String _tmpDirection;
                _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpStatus;
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                final int _tmpLength;
                _tmpLength = _cursor.getInt(_cursorIndexOfLength);
                final String _tmpContactNumberCountry;
                _tmpContactNumberCountry = _cursor.getString(_cursorIndexOfContactNumberCountry);
                final String _tmpFromNumber;
                _tmpFromNumber = _cursor.getString(_cursorIndexOfFromNumber);
                final String _tmpToNumber;
                _tmpToNumber = _cursor.getString(_cursorIndexOfToNumber);
                final boolean _tmpAck;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAck);
                _tmpAck = _tmp != 0;
                final String _tmpBridgeNumber;
                _tmpBridgeNumber = _cursor.getString(_cursorIndexOfBridgeNumber);
                _tmpMessage = new Message(_tmpId,_tmpCreatedTs,_tmpUpdatedTs,_tmpChatNumber,_tmpChatNumberId,_tmpContactId,_tmpContactNumber,_tmpContent,_tmpDirection,_tmpType,_tmpStatus,_tmpLength,_tmpContactNumberCountry,_tmpFromNumber,_tmpToNumber,_tmpAck,_tmpBridgeNumber);
              }  else  {
                _tmpMessage = null;
              }
              ArrayList<MessageContent> _tmpContents = null;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              // An id with no content rows keeps the empty list created in the first pass.
              _tmpContents = _collectionMessageContent.get(_tmpKey_1);
              if (_tmpContents == null) {
                _tmpContents = new ArrayList<MessageContent>();
              }
              _item = new MessageWithContent(_tmpMessage,_tmpContents);
              _result.add(_item);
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
        // Same finalizer-based release as in contactMessages.
        _statement.release();
      }
    });
  }

  /**
   * One-shot, blocking form of phoneNumberMessages. It runs the query once on the calling thread
   * and returns a plain list that does not update.
   */
  @Override
  public List<MessageWithContent> phoneNumberMessagesList(final String phoneNumber) {
    final String _sql = "SELECT * FROM Message WHERE contactNumber=? AND status NOT LIKE 'P_%' ORDER BY datetime(updatedTs) DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (phoneNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumber);
    }
    // Runs after binding but before any database work, so a misuse fails before a transaction is
    // opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Opened with the in-memory copy allowed, because the relation fetch runs between the two
      // passes over this cursor.
      final Cursor _cursor = DBUtil.query(__db, _statement, true);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
        final int _cursorIndexOfUpdatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTs");
        final int _cursorIndexOfChatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "chatNumber");
        final int _cursorIndexOfChatNumberId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatNumberId");
        final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
        final int _cursorIndexOfContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNumber");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
        final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
        final int _cursorIndexOfContactNumberCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNumberCountry");
        final int _cursorIndexOfFromNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "fromNumber");
        final int _cursorIndexOfToNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "toNumber");
        final int _cursorIndexOfAck = CursorUtil.getColumnIndexOrThrow(_cursor, "ack");
        final int _cursorIndexOfBridgeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeNumber");
        // Collects the distinct message ids that the content fetch will query.
        final ArrayMap<String, ArrayList<MessageContent>> _collectionMessageContent = new ArrayMap<String, ArrayList<MessageContent>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfId);
          ArrayList<MessageContent> _tmpMessageContentsCollection = _collectionMessageContent.get(_tmpKey);
          if (_tmpMessageContentsCollection == null) {
            _tmpMessageContentsCollection = new ArrayList<MessageContent>();
            _collectionMessageContent.put(_tmpKey, _tmpMessageContentsCollection);
          }
        }
        // Rewind so that the second loop rereads every row.
        _cursor.moveToPosition(-1);
        // Runs inside the open transaction, so content rows match the messages just read.
        __fetchRelationshipMessageContentAscomFlypFlypxDbModelsMessageContent(_collectionMessageContent);
        final List<MessageWithContent> _result = new ArrayList<MessageWithContent>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final MessageWithContent _item;
          final Message _tmpMessage;
          if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCreatedTs) && _cursor.isNull(_cursorIndexOfUpdatedTs) && _cursor.isNull(_cursorIndexOfChatNumber) && _cursor.isNull(_cursorIndexOfChatNumberId) && _cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfContactNumber) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfDirection) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfLength) && _cursor.isNull(_cursorIndexOfContactNumberCountry) && _cursor.isNull(_cursorIndexOfFromNumber) && _cursor.isNull(_cursorIndexOfToNumber) && _cursor.isNull(_cursorIndexOfAck) && _cursor.isNull(_cursorIndexOfBridgeNumber))) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCreatedTs;
            _tmpCreatedTs = _cursor.getString(_cursorIndexOfCreatedTs);
            final String _tmpUpdatedTs;
            _tmpUpdatedTs = _cursor.getString(_cursorIndexOfUpdatedTs);
            final String _tmpChatNumber;
            _tmpChatNumber = _cursor.getString(_cursorIndexOfChatNumber);
            final String _tmpChatNumberId;
            _tmpChatNumberId = _cursor.getString(_cursorIndexOfChatNumberId);
            final String _tmpContactId;
            _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
            final String _tmpContactNumber;
            _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpDirection;
            _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final int _tmpLength;
            _tmpLength = _cursor.getInt(_cursorIndexOfLength);
            final String _tmpContactNumberCountry;
            _tmpContactNumberCountry = _cursor.getString(_cursorIndexOfContactNumberCountry);
            final String _tmpFromNumber;
            _tmpFromNumber = _cursor.getString(_cursorIndexOfFromNumber);
            final String _tmpToNumber;
            _tmpToNumber = _cursor.getString(_cursorIndexOfToNumber);
            final boolean _tmpAck;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAck);
            _tmpAck = _tmp != 0;
            final String _tmpBridgeNumber;
            _tmpBridgeNumber = _cursor.getString(_cursorIndexOfBridgeNumber);
            _tmpMessage = new Message(_tmpId,_tmpCreatedTs,_tmpUpdatedTs,_tmpChatNumber,_tmpChatNumberId,_tmpContactId,_tmpContactNumber,_tmpContent,_tmpDirection,_tmpType,_tmpStatus,_tmpLength,_tmpContactNumberCountry,_tmpFromNumber,_tmpToNumber,_tmpAck,_tmpBridgeNumber);
          }  else  {
            _tmpMessage = null;
          }
          ArrayList<MessageContent> _tmpContents = null;
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
          _tmpContents = _collectionMessageContent.get(_tmpKey_1);
          if (_tmpContents == null) {
            _tmpContents = new ArrayList<MessageContent>();
          }
          _item = new MessageWithContent(_tmpMessage,_tmpContents);
          _result.add(_item);
        }
        // Ends the read-only transaction without a rollback before the list is returned.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Unlike the LiveData variants, the statement is used once, so it is released here right
        // after its cursor closes.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns one live Conversation per distinct contactId, each holding that contact's latest
   * visible message and its Contact rows. It refreshes on changes to Contact or Message.
   */
  @Override
  public LiveData<List<Conversation>> messageFeedLiveData() {
    // GROUP BY contactId gives one row per contact, and all messages with a NULL contactId fall
    // into a single group. With MAX in the select list, SQLite takes the bare columns from the row
    // holding the maximum. For example, messages at 10:00 and 11:00 for one contact produce a row
    // built from the 11:00 message. The MAX column itself is not read into Message.
    final String _sql = "SELECT *,MAX(datetime(updatedTs)) FROM Message WHERE status NOT LIKE 'P_%' GROUP BY contactId ORDER BY datetime(updatedTs) DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // MessageContent is not listed because Conversation carries no content; content changes do not
    // refresh this LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Contact","Message"}, true, new Callable<List<Conversation>>() {
      @Override
      public List<Conversation> call() throws Exception {
        // The transaction covers the grouped query and the Contact fetch so both come from the
        // same database state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
            final int _cursorIndexOfUpdatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTs");
            final int _cursorIndexOfChatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "chatNumber");
            final int _cursorIndexOfChatNumberId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatNumberId");
            final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
            final int _cursorIndexOfContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNumber");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
            final int _cursorIndexOfContactNumberCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNumberCountry");
            final int _cursorIndexOfFromNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "fromNumber");
            final int _cursorIndexOfToNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "toNumber");
            final int _cursorIndexOfAck = CursorUtil.getColumnIndexOrThrow(_cursor, "ack");
            final int _cursorIndexOfBridgeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeNumber");
            // Keyed by contactId, not message id. Here each contact appears once because of the
            // grouping, so each list serves one row.
            final ArrayMap<String, ArrayList<Contact>> _collectionContact = new ArrayMap<String, ArrayList<Contact>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfContactId);
              ArrayList<Contact> _tmpContactsCollection = _collectionContact.get(_tmpKey);
              if (_tmpContactsCollection == null) {
                _tmpContactsCollection = new ArrayList<Contact>();
                _collectionContact.put(_tmpKey, _tmpContactsCollection);
              }
            }
            // Back to before the first row, ready for the building pass.
            _cursor.moveToPosition(-1);
            // Adds the Contact rows whose id matches each collected contactId.
            __fetchRelationshipContactAscomFlypFlypxDbModelsContact(_collectionContact);
            final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Conversation _item;
              final Message _tmpMessage;
              // Builds the message from the grouped row unless every column in it is NULL.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCreatedTs) && _cursor.isNull(_cursorIndexOfUpdatedTs) && _cursor.isNull(_cursorIndexOfChatNumber) && _cursor.isNull(_cursorIndexOfChatNumberId) && _cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfContactNumber) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfDirection) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfLength) && _cursor.isNull(_cursorIndexOfContactNumberCountry) && _cursor.isNull(_cursorIndexOfFromNumber) && _cursor.isNull(_cursorIndexOfToNumber) && _cursor.isNull(_cursorIndexOfAck) && _cursor.isNull(_cursorIndexOfBridgeNumber))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpCreatedTs;
                _tmpCreatedTs = _cursor.getString(_cursorIndexOfCreatedTs);
                final String _tmpUpdatedTs;
                _tmpUpdatedTs = _cursor.getString(_cursorIndexOfUpdatedTs);
                final String _tmpChatNumber;
                _tmpChatNumber = _cursor.getString(_cursorIndexOfChatNumber);
                final String _tmpChatNumberId;
                _tmpChatNumberId = _cursor.getString(_cursorIndexOfChatNumberId);
                final String _tmpContactId;
                _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
                final String _tmpContactNumber;
                _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                final String _tmpDirection;
                _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpStatus;
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                final int _tmpLength;
                _tmpLength = _cursor.getInt(_cursorIndexOfLength);
                final String _tmpContactNumberCountry;
                _tmpContactNumberCountry = _cursor.getString(_cursorIndexOfContactNumberCountry);
                final String _tmpFromNumber;
                _tmpFromNumber = _cursor.getString(_cursorIndexOfFromNumber);
                final String _tmpToNumber;
                _tmpToNumber = _cursor.getString(_cursorIndexOfToNumber);
                final boolean _tmpAck;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAck);
                _tmpAck = _tmp != 0;
                final String _tmpBridgeNumber;
                _tmpBridgeNumber = _cursor.getString(_cursorIndexOfBridgeNumber);
                _tmpMessage = new Message(_tmpId,_tmpCreatedTs,_tmpUpdatedTs,_tmpChatNumber,_tmpChatNumberId,_tmpContactId,_tmpContactNumber,_tmpContent,_tmpDirection,_tmpType,_tmpStatus,_tmpLength,_tmpContactNumberCountry,_tmpFromNumber,_tmpToNumber,_tmpAck,_tmpBridgeNumber);
              }  else  {
                _tmpMessage = null;
              }
              ArrayList<Contact> _tmpContacts = null;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfContactId);
              // A contactId with no Contact row, including a NULL contactId, gets an empty list,
              // so Conversation always receives a non-null list.
              _tmpContacts = _collectionContact.get(_tmpKey_1);
              if (_tmpContacts == null) {
                _tmpContacts = new ArrayList<Contact>();
              }
              _item = new Conversation(_tmpMessage,_tmpContacts);
              _result.add(_item);
            }
            // Successful marking only closes the read transaction; nothing was written.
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
        // Releases the bound statement once the Callable is finalized.
        _statement.release();
      }
    });
  }

  /**
   * Returns live conversations for every message of one type. There is no grouping, so each
   * matching message becomes its own Conversation.
   */
  @Override
  public LiveData<List<Conversation>> messageByType(final String type) {
    // status!='F_VOICEMAIL' drops that exact status; the = and != comparison is case-sensitive
    // under SQLite's default collation. Rows with a NULL status fail both status tests and are
    // excluded.
    final String _sql = "SELECT* FROM Message WHERE type=? AND status!='F_VOICEMAIL' and status NOT LIKE 'P_%' ORDER BY datetime(updatedTs) DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds NULL, and since type = NULL is never true, the list is then empty.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // The list is refreshed when either Contact or Message changes, so contact edits show up in
    // the conversation list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Contact","Message"}, true, new Callable<List<Conversation>>() {
      @Override
      public List<Conversation> call() throws Exception {
        // Keeps the message query and the contact fetch in one consistent read.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
            final int _cursorIndexOfUpdatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTs");
            final int _cursorIndexOfChatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "chatNumber");
            final int _cursorIndexOfChatNumberId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatNumberId");
            final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
            final int _cursorIndexOfContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNumber");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
            final int _cursorIndexOfContactNumberCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNumberCountry");
            final int _cursorIndexOfFromNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "fromNumber");
            final int _cursorIndexOfToNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "toNumber");
            final int _cursorIndexOfAck = CursorUtil.getColumnIndexOrThrow(_cursor, "ack");
            final int _cursorIndexOfBridgeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeNumber");
            // Several messages of one contact map to the same key and share one list, so one fetch
            // serves all of them.
            final ArrayMap<String, ArrayList<Contact>> _collectionContact = new ArrayMap<String, ArrayList<Contact>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfContactId);
              ArrayList<Contact> _tmpContactsCollection = _collectionContact.get(_tmpKey);
              if (_tmpContactsCollection == null) {
                _tmpContactsCollection = new ArrayList<Contact>();
                _collectionContact.put(_tmpKey, _tmpContactsCollection);
              }
            }
            // Rewind so the building loop sees every row again.
            _cursor.moveToPosition(-1);
            // Fills each contact list once, however many messages point at that contact.
            __fetchRelationshipContactAscomFlypFlypxDbModelsContact(_collectionContact);
            final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Conversation _item;
              final Message _tmpMessage;
              // A row is turned into a Message unless all its columns are NULL.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCreatedTs) && _cursor.isNull(_cursorIndexOfUpdatedTs) && _cursor.isNull(_cursorIndexOfChatNumber) && _cursor.isNull(_cursorIndexOfChatNumberId) && _cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfContactNumber) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfDirection) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfLength) && _cursor.isNull(_cursorIndexOfContactNumberCountry) && _cursor.isNull(_cursorIndexOfFromNumber) && _cursor.isNull(_cursorIndexOfToNumber) && _cursor.isNull(_cursorIndexOfAck) && _cursor.isNull(_cursorIndexOfBridgeNumber))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpCreatedTs;
                _tmpCreatedTs = _cursor.getString(_cursorIndexOfCreatedTs);
                final String _tmpUpdatedTs;
                _tmpUpdatedTs = _cursor.getString(_cursorIndexOfUpdatedTs);
                final String _tmpChatNumber;
                _tmpChatNumber = _cursor.getString(_cursorIndexOfChatNumber);
                final String _tmpChatNumberId;
                _tmpChatNumberId = _cursor.getString(_cursorIndexOfChatNumberId);
                final String _tmpContactId;
                _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
                final String _tmpContactNumber;
                _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                final String _tmpDirection;
                _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpStatus;
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                final int _tmpLength;
                _tmpLength = _cursor.getInt(_cursorIndexOfLength);
                final String _tmpContactNumberCountry;
                _tmpContactNumberCountry = _cursor.getString(_cursorIndexOfContactNumberCountry);
                final String _tmpFromNumber;
                _tmpFromNumber = _cursor.getString(_cursorIndexOfFromNumber);
                final String _tmpToNumber;
                _tmpToNumber = _cursor.getString(_cursorIndexOfToNumber);
                final boolean _tmpAck;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAck);
                _tmpAck = _tmp != 0;
                final String _tmpBridgeNumber;
                _tmpBridgeNumber = _cursor.getString(_cursorIndexOfBridgeNumber);
                _tmpMessage = new Message(_tmpId,_tmpCreatedTs,_tmpUpdatedTs,_tmpChatNumber,_tmpChatNumberId,_tmpContactId,_tmpContactNumber,_tmpContent,_tmpDirection,_tmpType,_tmpStatus,_tmpLength,_tmpContactNumberCountry,_tmpFromNumber,_tmpToNumber,_tmpAck,_tmpBridgeNumber);
              }  else  {
                _tmpMessage = null;
              }
              ArrayList<Contact> _tmpContacts = null;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfContactId);
              // Rows of the same contact receive the same list object, so a change to one
              // Conversation's list shows in the others.
              _tmpContacts = _collectionContact.get(_tmpKey_1);
              if (_tmpContacts == null) {
                _tmpContacts = new ArrayList<Contact>();
              }
              _item = new Conversation(_tmpMessage,_tmpContacts);
              _result.add(_item);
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
        // The bound type argument stays with the statement until it is released here.
        _statement.release();
      }
    });
  }

  /**
   * Returns every visible message as its own Conversation, newest first, each paired with the
   * Contact rows of its contactId.
   */
  @Override
  public LiveData<List<Conversation>> allMessages() {
    // Same status filter and ordering as the other queries, with no other condition; updatedTs
    // values that datetime cannot parse become NULL and sort after all others in DESC order.
    final String _sql = "SELECT* FROM Message WHERE status NOT LIKE 'P_%' ORDER BY datetime(updatedTs) DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Refreshes on any change to Contact or Message, rerunning the full query each time.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Contact","Message"}, true, new Callable<List<Conversation>>() {
      @Override
      public List<Conversation> call() throws Exception {
        // The transaction spans the message query and the contact fetch.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
            final int _cursorIndexOfUpdatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTs");
            final int _cursorIndexOfChatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "chatNumber");
            final int _cursorIndexOfChatNumberId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatNumberId");
            final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
            final int _cursorIndexOfContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNumber");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
            final int _cursorIndexOfContactNumberCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNumberCountry");
            final int _cursorIndexOfFromNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "fromNumber");
            final int _cursorIndexOfToNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "toNumber");
            final int _cursorIndexOfAck = CursorUtil.getColumnIndexOrThrow(_cursor, "ack");
            final int _cursorIndexOfBridgeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeNumber");
            // Distinct contact ids from the result, each mapped to the list the fetch will fill.
            final ArrayMap<String, ArrayList<Contact>> _collectionContact = new ArrayMap<String, ArrayList<Contact>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfContactId);
              ArrayList<Contact> _tmpContactsCollection = _collectionContact.get(_tmpKey);
              if (_tmpContactsCollection == null) {
                _tmpContactsCollection = new ArrayList<Contact>();
                _collectionContact.put(_tmpKey, _tmpContactsCollection);
              }
            }
            // Restart the cursor for the building pass.
            _cursor.moveToPosition(-1);
            // Loads contacts for all collected ids in as few IN queries as the bind limit allows.
            __fetchRelationshipContactAscomFlypFlypxDbModelsContact(_collectionContact);
            final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Conversation _item;
              final Message _tmpMessage;
              // As in the other readers, only an all-NULL row gives a null Message.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCreatedTs) && _cursor.isNull(_cursorIndexOfUpdatedTs) && _cursor.isNull(_cursorIndexOfChatNumber) && _cursor.isNull(_cursorIndexOfChatNumberId) && _cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfContactNumber) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfDirection) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfLength) && _cursor.isNull(_cursorIndexOfContactNumberCountry) && _cursor.isNull(_cursorIndexOfFromNumber) && _cursor.isNull(_cursorIndexOfToNumber) && _cursor.isNull(_cursorIndexOfAck) && _cursor.isNull(_cursorIndexOfBridgeNumber))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpCreatedTs;
                _tmpCreatedTs = _cursor.getString(_cursorIndexOfCreatedTs);
                final String _tmpUpdatedTs;
                _tmpUpdatedTs = _cursor.getString(_cursorIndexOfUpdatedTs);
                final String _tmpChatNumber;
                _tmpChatNumber = _cursor.getString(_cursorIndexOfChatNumber);
                final String _tmpChatNumberId;
                _tmpChatNumberId = _cursor.getString(_cursorIndexOfChatNumberId);
                final String _tmpContactId;
                _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
                final String _tmpContactNumber;
                _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                final String _tmpDirection;
                _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpStatus;
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                final int _tmpLength;
                _tmpLength = _cursor.getInt(_cursorIndexOfLength);
                final String _tmpContactNumberCountry;
                _tmpContactNumberCountry = _cursor.getString(_cursorIndexOfContactNumberCountry);
                final String _tmpFromNumber;
                _tmpFromNumber = _cursor.getString(_cursorIndexOfFromNumber);
                final String _tmpToNumber;
                _tmpToNumber = _cursor.getString(_cursorIndexOfToNumber);
                final boolean _tmpAck;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAck);
                _tmpAck = _tmp != 0;
                final String _tmpBridgeNumber;
                _tmpBridgeNumber = _cursor.getString(_cursorIndexOfBridgeNumber);
                _tmpMessage = new Message(_tmpId,_tmpCreatedTs,_tmpUpdatedTs,_tmpChatNumber,_tmpChatNumberId,_tmpContactId,_tmpContactNumber,_tmpContent,_tmpDirection,_tmpType,_tmpStatus,_tmpLength,_tmpContactNumberCountry,_tmpFromNumber,_tmpToNumber,_tmpAck,_tmpBridgeNumber);
              }  else  {
                _tmpMessage = null;
              }
              ArrayList<Contact> _tmpContacts = null;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfContactId);
              // A contact id not found in Contact leaves its list empty rather than null.
              _tmpContacts = _collectionContact.get(_tmpKey_1);
              if (_tmpContacts == null) {
                _tmpContacts = new ArrayList<Contact>();
              }
              _item = new Conversation(_tmpMessage,_tmpContacts);
              _result.add(_item);
            }
            // Ends the read transaction normally before returning the list.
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
        // Releases the statement once this LiveData's Callable is finalized.
        _statement.release();
      }
    });
  }

  /**
   * Fills each list in _map with the MessageContent rows whose messageId equals its key. Lists are
   * filled in place and nothing is returned, so callers must pass the same list objects they will
   * read back.
   */
  private void __fetchRelationshipMessageContentAscomFlypFlypxDbModelsMessageContent(
      final ArrayMap<String, ArrayList<MessageContent>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to query; the lists stay as they are.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Splits a key set larger than the bind limit into batches. With N = MAX_BIND_PARAMETER_CNT,
    // 2N + 5 keys give recursive calls with N, N and then 5 keys; each batch is at or under the
    // limit and so takes the query path below. The batch maps hold the caller's list objects, so
    // filling a batch fills _map's lists.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<MessageContent>> _tmpInnerMap = new ArrayMap<String, ArrayList<MessageContent>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipMessageContentAscomFlypFlypxDbModelsMessageContent(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<MessageContent>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial batch; when the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and no empty query runs.
      if(_tmpIndex > 0) {
        __fetchRelationshipMessageContentAscomFlypFlypxDbModelsMessageContent(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list receives one placeholder per key, so the query size grows with the batch.
    _stringBuilder.append("SELECT `messageId`,`filePath`,`state`,`id` FROM `MessageContent` WHERE `messageId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per key; no other parameters appear in the query.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order; IN does not depend on order. A null key binds NULL, which
    // matches no messageId.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Read with the copy flag false, because this cursor is walked only once.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "messageId");
      // If the messageId column is missing, the method returns with the lists unchanged.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Each row is added to the list of its messageId. A key absent from _map is skipped, so
        // rows the caller did not ask for are ignored.
        final ArrayList<MessageContent> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final MessageContent _item_1;
          final String _tmpMessageId;
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
          final String _tmpFilePath;
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
          final int _tmpState;
          _tmpState = _cursor.getInt(_cursorIndexOfState);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          // Arguments follow the MessageContent constructor order: messageId, filePath, state, id.
          _item_1 = new MessageContent(_tmpMessageId,_tmpFilePath,_tmpState,_tmpId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each list in _map with the Contact rows whose id equals its key, in place. It uses the
   * same batching and the same empty-set shortcut as the MessageContent fetch.
   */
  private void __fetchRelationshipContactAscomFlypFlypxDbModelsContact(
      final ArrayMap<String, ArrayList<Contact>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Oversized key sets are cut into batches of at most MAX_BIND_PARAMETER_CNT keys, each handled
    // by a recursive call that shares the caller's lists.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<Contact>> _tmpInnerMap = new ArrayMap<String, ArrayList<Contact>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipContactAscomFlypFlypxDbModelsContact(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Contact>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the leftover keys that did not fill a whole batch.
      if(_tmpIndex > 0) {
        __fetchRelationshipContactAscomFlypFlypxDbModelsContact(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Contact's id is both the match key and a constructor field, so the same column is read twice
    // below.
    _stringBuilder.append("SELECT `id`,`name`,`blocked`,`visible` FROM `Contact` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each contact id becomes one bound argument; a null id binds NULL and matches nothing.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // Without an id column there is no way to route rows to lists, so the method returns early.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // The key is looked up exactly as read; a row whose id is not in _map is skipped.
        final ArrayList<Contact> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Contact _item_1;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final boolean _tmpBlocked;
          final int _tmp;
          // blocked and visible are stored as integers, and any nonzero value reads as true.
          _tmp = _cursor.getInt(_cursorIndexOfBlocked);
          _tmpBlocked = _tmp != 0;
          final boolean _tmpVisible;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
          _tmpVisible = _tmp_1 != 0;
          // Arguments follow the Contact constructor order: id, name, blocked, visible.
          _item_1 = new Contact(_tmpId,_tmpName,_tmpBlocked,_tmpVisible);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
