/*
 * Defines the on-disk schema of the LinqDB Room database and hands out its data access objects.
 * createOpenHelper wraps a RoomOpenHelper delegate at schema version 1 inside the
 * SupportSQLiteOpenHelper produced by the builder's factory. That delegate creates or drops the
 * fourteen tables and, after a migration, checks each one column by column. On open it stores the
 * database and starts invalidation tracking before any user callback runs.
 * createInvalidationTracker registers the same fourteen table names so observed queries learn of
 * writes, clearAllTables empties every table in one transaction off the main thread, and each DAO
 * getter builds its implementation once under a lock on this object and caches it in a volatile
 * field.
 */
package com.valsavik.flypx.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.valsavik.flypx.db.dao.BridgeDAO;
import com.valsavik.flypx.db.dao.BridgeDAO_Impl;
import com.valsavik.flypx.db.dao.CardDAO;
import com.valsavik.flypx.db.dao.CardDAO_Impl;
import com.valsavik.flypx.db.dao.ChatPlanDAO;
import com.valsavik.flypx.db.dao.ChatPlanDAO_Impl;
import com.valsavik.flypx.db.dao.ContactDAO;
import com.valsavik.flypx.db.dao.ContactDAO_Impl;
import com.valsavik.flypx.db.dao.ContactVODAO;
import com.valsavik.flypx.db.dao.ContactVODAO_Impl;
import com.valsavik.flypx.db.dao.CountryDAO;
import com.valsavik.flypx.db.dao.CountryDAO_Impl;
import com.valsavik.flypx.db.dao.FileDAO;
import com.valsavik.flypx.db.dao.FileDAO_Impl;
import com.valsavik.flypx.db.dao.LanguageDAO;
import com.valsavik.flypx.db.dao.LanguageDAO_Impl;
import com.valsavik.flypx.db.dao.MessageDAO;
import com.valsavik.flypx.db.dao.MessageDAO_Impl;
import com.valsavik.flypx.db.dao.PhoneNumberDAO;
import com.valsavik.flypx.db.dao.PhoneNumberDAO_Impl;
import com.valsavik.flypx.db.dao.SystemPlanDAO;
import com.valsavik.flypx.db.dao.SystemPlanDAO_Impl;
import com.valsavik.flypx.db.dao.TopupDAO;
import com.valsavik.flypx.db.dao.TopupDAO_Impl;
import com.valsavik.flypx.db.dao.TopupPlanDAO;
import com.valsavik.flypx.db.dao.TopupPlanDAO_Impl;
import com.valsavik.flypx.db.dao.UserDAO;
import com.valsavik.flypx.db.dao.UserDAO_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database for LinqDB: the parent's abstract DAO getters and schema hooks are all filled
 * in here, so the CREATE statements, the validation maps and the tracked table list in this class
 * must be edited together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LinqDB_Impl extends LinqDB {
  // Cache for countryDao(); stays null until the first call. Every DAO field here follows the same
  // rule, and volatile lets the unlocked null check in each getter see an instance fully
  // constructed by another thread.
  private volatile CountryDAO _countryDAO;

  // Cache for languageDao(); null until its first call.
  private volatile LanguageDAO _languageDAO;

  // Cache for userDao(); null until its first call.
  private volatile UserDAO _userDAO;

  // Filled by planDao(), not by a getter named after the type, so search for planDao when tracing
  // its use.
  private volatile SystemPlanDAO _systemPlanDAO;

  // Cache for cardDao(); null until its first call.
  private volatile CardDAO _cardDAO;

  // Cache for chatPlanDAO(); null until its first call.
  private volatile ChatPlanDAO _chatPlanDAO;

  // Cache for contactDAO(); null until its first call.
  private volatile ContactDAO _contactDAO;

  // Cache for contactVODAO(); null until its first call.
  private volatile ContactVODAO _contactVODAO;

  // Cache for messageDAO(); null until its first call.
  private volatile MessageDAO _messageDAO;

  // Cache for phoneNumberDAO(); null until its first call.
  private volatile PhoneNumberDAO _phoneNumberDAO;

  // Cache for bridgeDAO(); null until its first call.
  private volatile BridgeDAO _bridgeDAO;

  // Cache for fileDAO(); null until its first call.
  private volatile FileDAO _fileDAO;

  // Cache for topupPlanDAO(); null until its first call.
  private volatile TopupPlanDAO _topupPlanDAO;

  // Cache for topupDAO(); null until its first call.
  private volatile TopupDAO _topupDAO;

  // Called by the database base class while it is being built; returns the open helper that every
  // DAO query and transaction in this class later goes through.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the schema version the helper compares with the version stored in the database
    // file. The first of the two strings passed after this delegate must equal the value
    // createAllTables writes into room_master_table, because the helper compares them when it
    // opens an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs when the helper creates a brand-new file, and after dropAllTables during a
      // destructive migration. IF NOT EXISTS keeps each statement from failing when a table is
      // already present. NOT NULL columns must hold values; columns without it may store null.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Country is keyed by its iso2 text, so a second row with the same iso2 conflicts. isHome
        // is stored as TEXT rather than INTEGER, and validateMigration expects that same type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Country` (`dialCode` TEXT NOT NULL, `flagUrl` TEXT NOT NULL, `isHome` TEXT NOT NULL, `iso2` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`iso2`))");
        // Language has just two columns, keyed by iso2 text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Language` (`iso2` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`iso2`))");
        // User is keyed by id. numberCountryCode, homeCountryCode, userLang, the two timestamps
        // and deviceToken are its only nullable columns; cellular, wifi and mobile are stored as
        // INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` TEXT NOT NULL, `number` TEXT NOT NULL, `authToken` TEXT NOT NULL, `platform` TEXT NOT NULL, `numberCountryCode` TEXT, `appVersion` TEXT NOT NULL, `cellular` INTEGER NOT NULL, `wifi` INTEGER NOT NULL, `mobile` INTEGER NOT NULL, `homeCountryCode` TEXT, `userLang` TEXT, `createdTs` TEXT, `updatedTs` TEXT, `deviceToken` TEXT, PRIMARY KEY(`id`))");
        // amount is REAL, so it holds a floating-point value. duration, the minute and SMS counts,
        // priority and isAvailable are INTEGER, and none of the columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SystemPlan` (`id` TEXT NOT NULL, `alpha2` TEXT NOT NULL, `amount` REAL NOT NULL, `currencyCode` TEXT NOT NULL, `duration` INTEGER NOT NULL, `durationUnit` TEXT NOT NULL, `planMinutes` INTEGER NOT NULL, `offPlanMinutes` INTEGER NOT NULL, `planSms` INTEGER NOT NULL, `offPlanSms` INTEGER NOT NULL, `tosUrl` TEXT NOT NULL, `priority` INTEGER NOT NULL, `isAvailable` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Card stores brand, expiry month and year as text, a deleted flag and last4, keyed by id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Card` (`brand` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `expMonth` TEXT NOT NULL, `expYear` TEXT NOT NULL, `id` TEXT NOT NULL, `last4` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // active is the only nullable INTEGER column in the whole schema. chatNumber may also be
        // null, while chatNumberId may not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatPlan` (`id` TEXT NOT NULL, `autoRenew` INTEGER NOT NULL, `alpha2` TEXT NOT NULL, `active` INTEGER, `chatNumber` TEXT, `chatNumberId` TEXT NOT NULL, `end` TEXT NOT NULL, `planId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Contact keeps a name and two INTEGER flags, blocked and visible, keyed by id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Contact` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `blocked` INTEGER NOT NULL, `visible` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Message carries 17 columns, and only content and bridgeNumber may be null. Its id is
        // text, so SQLite never assigns it and each insert must supply one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Message` (`id` TEXT NOT NULL, `createdTs` TEXT NOT NULL, `updatedTs` TEXT NOT NULL, `chatNumber` TEXT NOT NULL, `chatNumberId` TEXT NOT NULL, `contactId` TEXT NOT NULL, `contactNumber` TEXT NOT NULL, `content` TEXT, `direction` TEXT NOT NULL, `type` TEXT NOT NULL, `status` TEXT NOT NULL, `length` INTEGER NOT NULL, `contactNumberCountry` TEXT NOT NULL, `fromNumber` TEXT NOT NULL, `toNumber` TEXT NOT NULL, `ack` INTEGER NOT NULL, `bridgeNumber` TEXT, PRIMARY KEY(`id`))");
        // The key spans three columns in this order. One phoneNumber may therefore appear under
        // different contactId or parentId values, and only a row repeating all three conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PhoneNumber` (`contactId` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `phoneType` TEXT NOT NULL, `country` TEXT NOT NULL, `parentId` TEXT NOT NULL, `isPrimary` INTEGER NOT NULL, PRIMARY KEY(`contactId`, `phoneNumber`, `parentId`))");
        // Bridge likewise uses a three-column key. chatNumber is outside that key, so two rows
        // with the same chatNumber but different keys can coexist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Bridge` (`contactNumber` TEXT NOT NULL, `contactId` TEXT NOT NULL, `bridgeNumber` TEXT NOT NULL, `chatNumber` TEXT NOT NULL, PRIMARY KEY(`contactNumber`, `contactId`, `bridgeNumber`))");
        // TopupPlan keys on id; amount is REAL and every column is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TopupPlan` (`id` TEXT NOT NULL, `amount` REAL NOT NULL, `currency` TEXT NOT NULL, `description` TEXT NOT NULL, `operatorId` TEXT NOT NULL, `providerId` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Topup copies contactId, contactName and contactNumber into each row and keys on its own
        // text id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Topup` (`id` TEXT NOT NULL, `amount` REAL NOT NULL, `contactId` TEXT NOT NULL, `contactName` TEXT NOT NULL, `contactNumber` TEXT NOT NULL, `createdTs` TEXT NOT NULL, `currency` TEXT NOT NULL, `description` TEXT NOT NULL, `status` TEXT NOT NULL, `topupPlanId` TEXT NOT NULL, `type` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // MessageContent is the only table whose key SQLite generates. AUTOINCREMENT keeps SQLite
        // from handing out the ids of deleted rows again, and the DELETE in clearAllTables does
        // not reset that counter.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MessageContent` (`messageId` TEXT NOT NULL, `filePath` TEXT NOT NULL, `state` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // SingleContactResponse holds id, name, flags and phone fields flat in one row keyed by
        // id. bridgeNumber, country, createdTs, lastUsedTs and phoneType may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SingleContactResponse` (`id` TEXT NOT NULL, `blocked` INTEGER NOT NULL, `bridgeNumber` TEXT, `country` TEXT, `createdTs` TEXT, `lastUsedTs` TEXT, `name` TEXT NOT NULL, `parentId` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `phoneType` TEXT, `updatedTs` TEXT NOT NULL, `visible` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds the identity hash. The helper reads it when opening an existing
        // file and throws if it differs from the hash passed to RoomOpenHelper, so editing the
        // schema without changing the version fails at open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row, so rerunning table creation
        // overwrites the stored hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '36c8caa5df9e6bee4399106e6006a9ab')");
      }

      // Drops the same fourteen tables that createAllTables makes, but not room_master_table,
      // whose row createAllTables replaces afterwards. IF EXISTS lets it run on a partly built
      // file.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Country`");
        _db.execSQL("DROP TABLE IF EXISTS `Language`");
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `SystemPlan`");
        _db.execSQL("DROP TABLE IF EXISTS `Card`");
        _db.execSQL("DROP TABLE IF EXISTS `ChatPlan`");
        _db.execSQL("DROP TABLE IF EXISTS `Contact`");
        _db.execSQL("DROP TABLE IF EXISTS `Message`");
        _db.execSQL("DROP TABLE IF EXISTS `PhoneNumber`");
        _db.execSQL("DROP TABLE IF EXISTS `Bridge`");
        _db.execSQL("DROP TABLE IF EXISTS `TopupPlan`");
        _db.execSQL("DROP TABLE IF EXISTS `Topup`");
        _db.execSQL("DROP TABLE IF EXISTS `MessageContent`");
        _db.execSQL("DROP TABLE IF EXISTS `SingleContactResponse`");
      }

      // Runs after createAllTables on a new file and passes the raw database to each callback
      // added through the builder, in list order. The null check skips the loop when no callback
      // list was set.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          // Index loop over a size read once at the start.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Order matters here. mDatabase must be set and the invalidation tracker attached to this
      // connection before user callbacks run, so the database is ready for DAO use and change
      // tracking by the time a callback sees it.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes any full-text-search sync triggers before migration steps run; this schema
      // declares no FTS table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs restoring after a migration, since this schema defines no triggers or views.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after migration steps finish. For each table, in the order createAllTables uses, it
      // builds the expected TableInfo and reads the actual one from the file with TableInfo.read.
      // It throws IllegalStateException at the first mismatch, naming the model class and printing
      // both shapes. Any edit to a CREATE statement needs the matching edit here, or a migrated
      // database is rejected while a freshly created one still works.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column gives the name, the SQLite type, whether it is NOT NULL, and its position in
        // the primary key, where 0 means it is not part of the key. The map's size hint equals the
        // table's column count, five here.
        final HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(5);
        _columnsCountry.put("dialCode", new TableInfo.Column("dialCode", "TEXT", true, 0));
        _columnsCountry.put("flagUrl", new TableInfo.Column("flagUrl", "TEXT", true, 0));
        _columnsCountry.put("isHome", new TableInfo.Column("isHome", "TEXT", true, 0));
        _columnsCountry.put("iso2", new TableInfo.Column("iso2", "TEXT", true, 1));
        _columnsCountry.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        // The expected table carries no foreign keys and no indices, matching its CREATE
        // statement.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountry = new TableInfo("Country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        final TableInfo _existingCountry = TableInfo.read(_db, "Country");
        // equals compares table name, columns, foreign keys and indices. For example, a Country
        // migrated with isHome as INTEGER would differ from the TEXT expected here and throw.
        if (! _infoCountry.equals(_existingCountry)) {
          // The message names the model class, so a failed migration points to the entity whose
          // shape drifted.
          throw new IllegalStateException("Migration didn't properly handle Country(com.valsavik.flypx.db.models.Country).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry);
        }
        // Language expects two NOT NULL TEXT columns, with iso2 as the sole key.
        final HashMap<String, TableInfo.Column> _columnsLanguage = new HashMap<String, TableInfo.Column>(2);
        _columnsLanguage.put("iso2", new TableInfo.Column("iso2", "TEXT", true, 1));
        _columnsLanguage.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanguage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanguage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLanguage = new TableInfo("Language", _columnsLanguage, _foreignKeysLanguage, _indicesLanguage);
        final TableInfo _existingLanguage = TableInfo.read(_db, "Language");
        if (! _infoLanguage.equals(_existingLanguage)) {
          throw new IllegalStateException("Migration didn't properly handle Language(com.valsavik.flypx.db.models.Language).\n"
                  + " Expected:\n" + _infoLanguage + "\n"
                  + " Found:\n" + _existingLanguage);
        }
        // Fourteen User columns. The false flags mark exactly the six nullable columns of the
        // CREATE statement, so a migration that made one of them NOT NULL would fail this check.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(14);
        _columnsUser.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsUser.put("number", new TableInfo.Column("number", "TEXT", true, 0));
        _columnsUser.put("authToken", new TableInfo.Column("authToken", "TEXT", true, 0));
        _columnsUser.put("platform", new TableInfo.Column("platform", "TEXT", true, 0));
        _columnsUser.put("numberCountryCode", new TableInfo.Column("numberCountryCode", "TEXT", false, 0));
        _columnsUser.put("appVersion", new TableInfo.Column("appVersion", "TEXT", true, 0));
        _columnsUser.put("cellular", new TableInfo.Column("cellular", "INTEGER", true, 0));
        _columnsUser.put("wifi", new TableInfo.Column("wifi", "INTEGER", true, 0));
        _columnsUser.put("mobile", new TableInfo.Column("mobile", "INTEGER", true, 0));
        _columnsUser.put("homeCountryCode", new TableInfo.Column("homeCountryCode", "TEXT", false, 0));
        _columnsUser.put("userLang", new TableInfo.Column("userLang", "TEXT", false, 0));
        _columnsUser.put("createdTs", new TableInfo.Column("createdTs", "TEXT", false, 0));
        _columnsUser.put("updatedTs", new TableInfo.Column("updatedTs", "TEXT", false, 0));
        _columnsUser.put("deviceToken", new TableInfo.Column("deviceToken", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle User(com.valsavik.flypx.db.models.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // SystemPlan expects amount as REAL and every column NOT NULL, matching its CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsSystemPlan = new HashMap<String, TableInfo.Column>(13);
        _columnsSystemPlan.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsSystemPlan.put("alpha2", new TableInfo.Column("alpha2", "TEXT", true, 0));
        _columnsSystemPlan.put("amount", new TableInfo.Column("amount", "REAL", true, 0));
        _columnsSystemPlan.put("currencyCode", new TableInfo.Column("currencyCode", "TEXT", true, 0));
        _columnsSystemPlan.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsSystemPlan.put("durationUnit", new TableInfo.Column("durationUnit", "TEXT", true, 0));
        _columnsSystemPlan.put("planMinutes", new TableInfo.Column("planMinutes", "INTEGER", true, 0));
        _columnsSystemPlan.put("offPlanMinutes", new TableInfo.Column("offPlanMinutes", "INTEGER", true, 0));
        _columnsSystemPlan.put("planSms", new TableInfo.Column("planSms", "INTEGER", true, 0));
        _columnsSystemPlan.put("offPlanSms", new TableInfo.Column("offPlanSms", "INTEGER", true, 0));
        _columnsSystemPlan.put("tosUrl", new TableInfo.Column("tosUrl", "TEXT", true, 0));
        _columnsSystemPlan.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0));
        _columnsSystemPlan.put("isAvailable", new TableInfo.Column("isAvailable", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSystemPlan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSystemPlan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSystemPlan = new TableInfo("SystemPlan", _columnsSystemPlan, _foreignKeysSystemPlan, _indicesSystemPlan);
        final TableInfo _existingSystemPlan = TableInfo.read(_db, "SystemPlan");
        if (! _infoSystemPlan.equals(_existingSystemPlan)) {
          throw new IllegalStateException("Migration didn't properly handle SystemPlan(com.valsavik.flypx.db.models.SystemPlan).\n"
                  + " Expected:\n" + _infoSystemPlan + "\n"
                  + " Found:\n" + _existingSystemPlan);
        }
        // Card's id is declared last in the CREATE statement but still has primary-key position 1,
        // because the position counts key order, not column order.
        final HashMap<String, TableInfo.Column> _columnsCard = new HashMap<String, TableInfo.Column>(6);
        _columnsCard.put("brand", new TableInfo.Column("brand", "TEXT", true, 0));
        _columnsCard.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
        _columnsCard.put("expMonth", new TableInfo.Column("expMonth", "TEXT", true, 0));
        _columnsCard.put("expYear", new TableInfo.Column("expYear", "TEXT", true, 0));
        _columnsCard.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsCard.put("last4", new TableInfo.Column("last4", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCard = new TableInfo("Card", _columnsCard, _foreignKeysCard, _indicesCard);
        final TableInfo _existingCard = TableInfo.read(_db, "Card");
        if (! _infoCard.equals(_existingCard)) {
          throw new IllegalStateException("Migration didn't properly handle Card(com.valsavik.flypx.db.models.Card).\n"
                  + " Expected:\n" + _infoCard + "\n"
                  + " Found:\n" + _existingCard);
        }
        final HashMap<String, TableInfo.Column> _columnsChatPlan = new HashMap<String, TableInfo.Column>(8);
        _columnsChatPlan.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsChatPlan.put("autoRenew", new TableInfo.Column("autoRenew", "INTEGER", true, 0));
        _columnsChatPlan.put("alpha2", new TableInfo.Column("alpha2", "TEXT", true, 0));
        // false here matches the nullable active column; ChatPlan has no other nullable INTEGER.
        _columnsChatPlan.put("active", new TableInfo.Column("active", "INTEGER", false, 0));
        _columnsChatPlan.put("chatNumber", new TableInfo.Column("chatNumber", "TEXT", false, 0));
        _columnsChatPlan.put("chatNumberId", new TableInfo.Column("chatNumberId", "TEXT", true, 0));
        _columnsChatPlan.put("end", new TableInfo.Column("end", "TEXT", true, 0));
        _columnsChatPlan.put("planId", new TableInfo.Column("planId", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatPlan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatPlan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatPlan = new TableInfo("ChatPlan", _columnsChatPlan, _foreignKeysChatPlan, _indicesChatPlan);
        final TableInfo _existingChatPlan = TableInfo.read(_db, "ChatPlan");
        if (! _infoChatPlan.equals(_existingChatPlan)) {
          throw new IllegalStateException("Migration didn't properly handle ChatPlan(com.valsavik.flypx.db.models.ChatPlan).\n"
                  + " Expected:\n" + _infoChatPlan + "\n"
                  + " Found:\n" + _existingChatPlan);
        }
        // Contact expects four NOT NULL columns, with id at key position 1.
        final HashMap<String, TableInfo.Column> _columnsContact = new HashMap<String, TableInfo.Column>(4);
        _columnsContact.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsContact.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsContact.put("blocked", new TableInfo.Column("blocked", "INTEGER", true, 0));
        _columnsContact.put("visible", new TableInfo.Column("visible", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContact = new TableInfo("Contact", _columnsContact, _foreignKeysContact, _indicesContact);
        final TableInfo _existingContact = TableInfo.read(_db, "Contact");
        if (! _infoContact.equals(_existingContact)) {
          throw new IllegalStateException("Migration didn't properly handle Contact(com.valsavik.flypx.db.models.Contact).\n"
                  + " Expected:\n" + _infoContact + "\n"
                  + " Found:\n" + _existingContact);
        }
        // In Message, only content and bridgeNumber carry false, the same two columns left
        // nullable in its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(17);
        _columnsMessage.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsMessage.put("createdTs", new TableInfo.Column("createdTs", "TEXT", true, 0));
        _columnsMessage.put("updatedTs", new TableInfo.Column("updatedTs", "TEXT", true, 0));
        _columnsMessage.put("chatNumber", new TableInfo.Column("chatNumber", "TEXT", true, 0));
        _columnsMessage.put("chatNumberId", new TableInfo.Column("chatNumberId", "TEXT", true, 0));
        _columnsMessage.put("contactId", new TableInfo.Column("contactId", "TEXT", true, 0));
        _columnsMessage.put("contactNumber", new TableInfo.Column("contactNumber", "TEXT", true, 0));
        _columnsMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsMessage.put("direction", new TableInfo.Column("direction", "TEXT", true, 0));
        _columnsMessage.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsMessage.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsMessage.put("length", new TableInfo.Column("length", "INTEGER", true, 0));
        _columnsMessage.put("contactNumberCountry", new TableInfo.Column("contactNumberCountry", "TEXT", true, 0));
        _columnsMessage.put("fromNumber", new TableInfo.Column("fromNumber", "TEXT", true, 0));
        _columnsMessage.put("toNumber", new TableInfo.Column("toNumber", "TEXT", true, 0));
        _columnsMessage.put("ack", new TableInfo.Column("ack", "INTEGER", true, 0));
        _columnsMessage.put("bridgeNumber", new TableInfo.Column("bridgeNumber", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessage = new TableInfo("Message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final TableInfo _existingMessage = TableInfo.read(_db, "Message");
        if (! _infoMessage.equals(_existingMessage)) {
          throw new IllegalStateException("Migration didn't properly handle Message(com.valsavik.flypx.db.models.Message).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsPhoneNumber = new HashMap<String, TableInfo.Column>(6);
        // Key positions 1, 2 and 3 record the order in PRIMARY KEY(contactId, phoneNumber,
        // parentId).
        _columnsPhoneNumber.put("contactId", new TableInfo.Column("contactId", "TEXT", true, 1));
        _columnsPhoneNumber.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 2));
        _columnsPhoneNumber.put("phoneType", new TableInfo.Column("phoneType", "TEXT", true, 0));
        _columnsPhoneNumber.put("country", new TableInfo.Column("country", "TEXT", true, 0));
        _columnsPhoneNumber.put("parentId", new TableInfo.Column("parentId", "TEXT", true, 3));
        _columnsPhoneNumber.put("isPrimary", new TableInfo.Column("isPrimary", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhoneNumber = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhoneNumber = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhoneNumber = new TableInfo("PhoneNumber", _columnsPhoneNumber, _foreignKeysPhoneNumber, _indicesPhoneNumber);
        final TableInfo _existingPhoneNumber = TableInfo.read(_db, "PhoneNumber");
        if (! _infoPhoneNumber.equals(_existingPhoneNumber)) {
          throw new IllegalStateException("Migration didn't properly handle PhoneNumber(com.valsavik.flypx.db.models.PhoneNumber).\n"
                  + " Expected:\n" + _infoPhoneNumber + "\n"
                  + " Found:\n" + _existingPhoneNumber);
        }
        final HashMap<String, TableInfo.Column> _columnsBridge = new HashMap<String, TableInfo.Column>(4);
        // Bridge's key positions follow PRIMARY KEY(contactNumber, contactId, bridgeNumber);
        // chatNumber carries 0 because it is outside the key.
        _columnsBridge.put("contactNumber", new TableInfo.Column("contactNumber", "TEXT", true, 1));
        _columnsBridge.put("contactId", new TableInfo.Column("contactId", "TEXT", true, 2));
        _columnsBridge.put("bridgeNumber", new TableInfo.Column("bridgeNumber", "TEXT", true, 3));
        _columnsBridge.put("chatNumber", new TableInfo.Column("chatNumber", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBridge = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBridge = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBridge = new TableInfo("Bridge", _columnsBridge, _foreignKeysBridge, _indicesBridge);
        final TableInfo _existingBridge = TableInfo.read(_db, "Bridge");
        if (! _infoBridge.equals(_existingBridge)) {
          throw new IllegalStateException("Migration didn't properly handle Bridge(com.valsavik.flypx.db.models.Bridge).\n"
                  + " Expected:\n" + _infoBridge + "\n"
                  + " Found:\n" + _existingBridge);
        }
        // TopupPlan expects seven NOT NULL columns, with id at key position 1.
        final HashMap<String, TableInfo.Column> _columnsTopupPlan = new HashMap<String, TableInfo.Column>(7);
        _columnsTopupPlan.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsTopupPlan.put("amount", new TableInfo.Column("amount", "REAL", true, 0));
        _columnsTopupPlan.put("currency", new TableInfo.Column("currency", "TEXT", true, 0));
        _columnsTopupPlan.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        _columnsTopupPlan.put("operatorId", new TableInfo.Column("operatorId", "TEXT", true, 0));
        _columnsTopupPlan.put("providerId", new TableInfo.Column("providerId", "TEXT", true, 0));
        _columnsTopupPlan.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopupPlan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTopupPlan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTopupPlan = new TableInfo("TopupPlan", _columnsTopupPlan, _foreignKeysTopupPlan, _indicesTopupPlan);
        final TableInfo _existingTopupPlan = TableInfo.read(_db, "TopupPlan");
        if (! _infoTopupPlan.equals(_existingTopupPlan)) {
          throw new IllegalStateException("Migration didn't properly handle TopupPlan(com.valsavik.flypx.db.models.TopupPlan).\n"
                  + " Expected:\n" + _infoTopupPlan + "\n"
                  + " Found:\n" + _existingTopupPlan);
        }
        // Twelve Topup columns, all NOT NULL, with amount as the only REAL.
        final HashMap<String, TableInfo.Column> _columnsTopup = new HashMap<String, TableInfo.Column>(12);
        _columnsTopup.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsTopup.put("amount", new TableInfo.Column("amount", "REAL", true, 0));
        _columnsTopup.put("contactId", new TableInfo.Column("contactId", "TEXT", true, 0));
        _columnsTopup.put("contactName", new TableInfo.Column("contactName", "TEXT", true, 0));
        _columnsTopup.put("contactNumber", new TableInfo.Column("contactNumber", "TEXT", true, 0));
        _columnsTopup.put("createdTs", new TableInfo.Column("createdTs", "TEXT", true, 0));
        _columnsTopup.put("currency", new TableInfo.Column("currency", "TEXT", true, 0));
        _columnsTopup.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        _columnsTopup.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsTopup.put("topupPlanId", new TableInfo.Column("topupPlanId", "TEXT", true, 0));
        _columnsTopup.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsTopup.put("userId", new TableInfo.Column("userId", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTopup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTopup = new TableInfo("Topup", _columnsTopup, _foreignKeysTopup, _indicesTopup);
        final TableInfo _existingTopup = TableInfo.read(_db, "Topup");
        if (! _infoTopup.equals(_existingTopup)) {
          throw new IllegalStateException("Migration didn't properly handle Topup(com.valsavik.flypx.db.models.Topup).\n"
                  + " Expected:\n" + _infoTopup + "\n"
                  + " Found:\n" + _existingTopup);
        }
        // The AUTOINCREMENT id is described only as an INTEGER NOT NULL key at position 1, since
        // TableInfo.Column has no field for AUTOINCREMENT.
        final HashMap<String, TableInfo.Column> _columnsMessageContent = new HashMap<String, TableInfo.Column>(4);
        _columnsMessageContent.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 0));
        _columnsMessageContent.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0));
        _columnsMessageContent.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
        _columnsMessageContent.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageContent = new TableInfo("MessageContent", _columnsMessageContent, _foreignKeysMessageContent, _indicesMessageContent);
        final TableInfo _existingMessageContent = TableInfo.read(_db, "MessageContent");
        if (! _infoMessageContent.equals(_existingMessageContent)) {
          throw new IllegalStateException("Migration didn't properly handle MessageContent(com.valsavik.flypx.db.models.MessageContent).\n"
                  + " Expected:\n" + _infoMessageContent + "\n"
                  + " Found:\n" + _existingMessageContent);
        }
        // The expected shape is the one for the SingleContactResponse class in the API response
        // package, as named in the error text, not a class under db.models.
        final HashMap<String, TableInfo.Column> _columnsSingleContactResponse = new HashMap<String, TableInfo.Column>(12);
        _columnsSingleContactResponse.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsSingleContactResponse.put("blocked", new TableInfo.Column("blocked", "INTEGER", true, 0));
        _columnsSingleContactResponse.put("bridgeNumber", new TableInfo.Column("bridgeNumber", "TEXT", false, 0));
        _columnsSingleContactResponse.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsSingleContactResponse.put("createdTs", new TableInfo.Column("createdTs", "TEXT", false, 0));
        _columnsSingleContactResponse.put("lastUsedTs", new TableInfo.Column("lastUsedTs", "TEXT", false, 0));
        _columnsSingleContactResponse.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsSingleContactResponse.put("parentId", new TableInfo.Column("parentId", "TEXT", true, 0));
        _columnsSingleContactResponse.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0));
        _columnsSingleContactResponse.put("phoneType", new TableInfo.Column("phoneType", "TEXT", false, 0));
        _columnsSingleContactResponse.put("updatedTs", new TableInfo.Column("updatedTs", "TEXT", true, 0));
        _columnsSingleContactResponse.put("visible", new TableInfo.Column("visible", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSingleContactResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSingleContactResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSingleContactResponse = new TableInfo("SingleContactResponse", _columnsSingleContactResponse, _foreignKeysSingleContactResponse, _indicesSingleContactResponse);
        final TableInfo _existingSingleContactResponse = TableInfo.read(_db, "SingleContactResponse");
        if (! _infoSingleContactResponse.equals(_existingSingleContactResponse)) {
          throw new IllegalStateException("Migration didn't properly handle SingleContactResponse(com.valsavik.flypx.api.response.SingleContactResponse).\n"
                  + " Expected:\n" + _infoSingleContactResponse + "\n"
                  + " Found:\n" + _existingSingleContactResponse);
        }
      }
    }, "36c8caa5df9e6bee4399106e6006a9ab", "4c78d16d9e93f6762bda2c714bd933bc");
    // Passes on the database name from the builder together with the RoomOpenHelper callback. The
    // helper invokes that callback for create, upgrade, downgrade and open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the SQLite implementation can be
    // swapped without touching this schema code.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The names listed must match the created tables exactly, because the tracker sets up change
  // tracking for each named table.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS tables exist, so there are no shadow tables to map to content tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No database views are defined, so no view-to-table mapping is needed.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Country","Language","User","SystemPlan","Card","ChatPlan","Contact","Message","PhoneNumber","Bridge","TopupPlan","Topup","MessageContent","SingleContactResponse");
  }

  // Empties every table but keeps the schema and room_master_table. assertNotMainThread throws
  // when called on the main thread unless the builder allowed main-thread queries. The deletes
  // share one transaction: if any of them throws, setTransactionSuccessful is skipped and
  // endTransaction rolls all of them back.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Getting the writable database opens the file if it is not open yet, which can run
    // createAllTables or a migration before the deletes.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Begins the transaction through the database class rather than on _db, so the invalidation
      // tracker can note the writes and notify observers when the transaction ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Country`");
      _db.execSQL("DELETE FROM `Language`");
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `SystemPlan`");
      _db.execSQL("DELETE FROM `Card`");
      _db.execSQL("DELETE FROM `ChatPlan`");
      _db.execSQL("DELETE FROM `Contact`");
      _db.execSQL("DELETE FROM `Message`");
      _db.execSQL("DELETE FROM `PhoneNumber`");
      _db.execSQL("DELETE FROM `Bridge`");
      _db.execSQL("DELETE FROM `TopupPlan`");
      _db.execSQL("DELETE FROM `Topup`");
      _db.execSQL("DELETE FROM `MessageContent`");
      _db.execSQL("DELETE FROM `SingleContactResponse`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failed delete, so the transaction is closed before the cleanup steps
      // below.
      super.endTransaction();
      // A FULL WAL checkpoint copies logged pages back into the main file. The cursor is closed at
      // once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still holds an
      // outer one. Otherwise it rebuilds the file to release the freed space.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation: the unlocked read returns the cached DAO on most calls. Only a
  // caller that finds null takes the lock on this, checks again and builds the DAO, so concurrent
  // first callers all receive one instance. Every getter below repeats this pattern with its own
  // field and shares the same lock.
  @Override
  public CountryDAO countryDao() {
    if (_countryDAO != null) {
      return _countryDAO;
    } else {
      synchronized(this) {
        if(_countryDAO == null) {
          // The implementation receives this database, so its queries run on this database's
          // connection and transactions.
          _countryDAO = new CountryDAO_Impl(this);
        }
        return _countryDAO;
      }
    }
  }

  // Returns the LanguageDAO cached in _languageDAO, creating LanguageDAO_Impl over this database
  // on first use.
  @Override
  public LanguageDAO languageDao() {
    if (_languageDAO != null) {
      return _languageDAO;
    } else {
      synchronized(this) {
        if(_languageDAO == null) {
          _languageDAO = new LanguageDAO_Impl(this);
        }
        return _languageDAO;
      }
    }
  }

  // Returns the single UserDAO for this database; any later call, from any thread, yields the
  // object built by the first.
  @Override
  public UserDAO userDao() {
    if (_userDAO != null) {
      return _userDAO;
    } else {
      synchronized(this) {
        if(_userDAO == null) {
          _userDAO = new UserDAO_Impl(this);
        }
        return _userDAO;
      }
    }
  }

  // Despite its name, returns the SystemPlanDAO held in _systemPlanDAO, built lazily like the
  // other DAOs.
  @Override
  public SystemPlanDAO planDao() {
    if (_systemPlanDAO != null) {
      return _systemPlanDAO;
    } else {
      synchronized(this) {
        if(_systemPlanDAO == null) {
          _systemPlanDAO = new SystemPlanDAO_Impl(this);
        }
        return _systemPlanDAO;
      }
    }
  }

  // Builds CardDAO_Impl on the first call and returns the cached instance afterwards.
  @Override
  public CardDAO cardDao() {
    if (_cardDAO != null) {
      return _cardDAO;
    } else {
      synchronized(this) {
        if(_cardDAO == null) {
          _cardDAO = new CardDAO_Impl(this);
        }
        return _cardDAO;
      }
    }
  }

  // Returns the cached ChatPlanDAO. The inner null check stops a second instance from being built
  // when two threads pass the outer check together.
  @Override
  public ChatPlanDAO chatPlanDAO() {
    if (_chatPlanDAO != null) {
      return _chatPlanDAO;
    } else {
      synchronized(this) {
        if(_chatPlanDAO == null) {
          _chatPlanDAO = new ChatPlanDAO_Impl(this);
        }
        return _chatPlanDAO;
      }
    }
  }

  // Returns the cached ContactDAO, created on first call under the shared lock.
  @Override
  public ContactDAO contactDAO() {
    if (_contactDAO != null) {
      return _contactDAO;
    } else {
      synchronized(this) {
        if(_contactDAO == null) {
          _contactDAO = new ContactDAO_Impl(this);
        }
        return _contactDAO;
      }
    }
  }

  // Returns the cached ContactVODAO, created on first call under the shared lock.
  @Override
  public ContactVODAO contactVODAO() {
    if (_contactVODAO != null) {
      return _contactVODAO;
    } else {
      synchronized(this) {
        if(_contactVODAO == null) {
          _contactVODAO = new ContactVODAO_Impl(this);
        }
        return _contactVODAO;
      }
    }
  }

  // Returns the cached MessageDAO, building MessageDAO_Impl over this database the first time.
  @Override
  public MessageDAO messageDAO() {
    if (_messageDAO != null) {
      return _messageDAO;
    } else {
      synchronized(this) {
        if(_messageDAO == null) {
          _messageDAO = new MessageDAO_Impl(this);
        }
        return _messageDAO;
      }
    }
  }

  // Returns the cached PhoneNumberDAO, building it over this database the first time.
  @Override
  public PhoneNumberDAO phoneNumberDAO() {
    if (_phoneNumberDAO != null) {
      return _phoneNumberDAO;
    } else {
      synchronized(this) {
        if(_phoneNumberDAO == null) {
          _phoneNumberDAO = new PhoneNumberDAO_Impl(this);
        }
        return _phoneNumberDAO;
      }
    }
  }

  // Returns the cached BridgeDAO, building it over this database the first time.
  @Override
  public BridgeDAO bridgeDAO() {
    if (_bridgeDAO != null) {
      return _bridgeDAO;
    } else {
      synchronized(this) {
        if(_bridgeDAO == null) {
          _bridgeDAO = new BridgeDAO_Impl(this);
        }
        return _bridgeDAO;
      }
    }
  }

  // Returns the cached FileDAO, building FileDAO_Impl over this database the first time.
  @Override
  public FileDAO fileDAO() {
    if (_fileDAO != null) {
      return _fileDAO;
    } else {
      synchronized(this) {
        if(_fileDAO == null) {
          _fileDAO = new FileDAO_Impl(this);
        }
        return _fileDAO;
      }
    }
  }

  // Returns the cached TopupPlanDAO, built on first call under the shared lock.
  @Override
  public TopupPlanDAO topupPlanDAO() {
    if (_topupPlanDAO != null) {
      return _topupPlanDAO;
    } else {
      synchronized(this) {
        if(_topupPlanDAO == null) {
          _topupPlanDAO = new TopupPlanDAO_Impl(this);
        }
        return _topupPlanDAO;
      }
    }
  }

  // Returns the cached TopupDAO, built on first call under the shared lock.
  @Override
  public TopupDAO topupDAO() {
    if (_topupDAO != null) {
      return _topupDAO;
    } else {
      synchronized(this) {
        if(_topupDAO == null) {
          _topupDAO = new TopupDAO_Impl(this);
        }
        return _topupDAO;
      }
    }
  }
}
