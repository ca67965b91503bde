/*
 * Implements the Room database for a local cache of four tables (preferences, story, answers and
 * category) and hands out one lazily created DAO per table. Room calls createOpenHelper to build
 * the SQLite helper around a RoomOpenHelper delegate. That delegate creates or drops the tables,
 * removes FTS sync triggers before migrations, and checks the on-disk schema against the expected
 * columns. On open it stores the database and starts the invalidation tracker. The same four table
 * names appear in the tracker, in clearAllTables, and in the create, drop and validation code, so
 * a table change has to be made in each of those places.
 */
package com.privora.cache;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import h.a.data.dao.AnswerDao;
import h.a.data.dao.AnswerDaoImpl;
import h.a.data.dao.CategoryDao;
import h.a.data.dao.CategoryDaoImpl;
import h.a.data.dao.StoryDao;
import h.a.data.dao.StoryDaoImpl;
import app.text.util.TextUtils;
import app.cache.model.PreferencesDao;
import app.cache.model.PreferencesDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CacheDatabase_Impl extends CacheDatabase {
    /**
     * Each DAO field stays null until its accessor first runs; volatile lets the unlocked null
     * check in that accessor see a fully built instance published by another thread.
     */
    public volatile PreferencesDao _preferencesDao;
    public volatile StoryDao _storyDao;
    public volatile AnswerDao _answerDao;
    public volatile CategoryDao _categoryDao;

    /**
     * Static accessors for the inherited callback list, read by the delegate inside
     * createOpenHelper; both return the same list, and their callers check it for null before use.
     */
    public static List<RoomDatabase.Callback> getCallbacks(CacheDatabase_Impl impl){
        return impl.mCallbacks;
    }
    public static List<RoomDatabase.Callback> getCallbackList(CacheDatabase_Impl impl){
        return impl.mCallbacks;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so both maps are empty; the tracker watches
        // exactly the four table names passed here, and writes to any other table raise no
        // invalidation.
        HashMap<String, String> shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, new String[]{"preferences", "story", "answers", "category"});
    }

    // Empties every cache table in one transaction.
    @Override
    public void clearAllTables() {
        // Room's assertNotMainThread throws when this is called on the main thread, so callers
        // must run it on a background thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls back all the deletes, so the tables are not left partly cleared.
        try {
            super.beginTransaction();
            // DELETE removes rows but keeps the tables, and for the AUTOINCREMENT id in
            // preferences SQLite keeps its sequence counter, so new ids continue upward after a
            // clear.
            db.execSQL("DELETE FROM `preferences`");
            db.execSQL("DELETE FROM `story`");
            db.execSQL("DELETE FROM `answers`");
            db.execSQL("DELETE FROM `category`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public AnswerDao answerDao() {
        // Double-checked lazy creation: once the DAO exists, the fast path skips the lock; the
        // second null check under the lock stops two threads that both saw null from each building
        // an instance. The other three accessors follow the same pattern with their own fields.
        if (_answerDao != null) {
            return _answerDao;
        }
        synchronized(this) {
            if(_answerDao == null) {
                // The DAO is built with this database instance and is then returned on every later
                // call.
                _answerDao = new AnswerDaoImpl(this);
            }
            return _answerDao;
        }
    }

    @Override
    public CategoryDao categoryDao() {
        if (_categoryDao != null) {
            return _categoryDao;
        }
        synchronized(this) {
            if(_categoryDao == null) {
                _categoryDao = new CategoryDaoImpl(this);
            }
            return _categoryDao;
        }
    }


    @Override
    public PreferencesDao preferencesDao() {
        if (_preferencesDao != null) {
            return _preferencesDao;
        }
        synchronized(this) {
            if(_preferencesDao == null) {
                _preferencesDao = new PreferencesDaoImpl(this);
            }
            return _preferencesDao;
        }
    }

    @Override
    public StoryDao storyDao() {
        if (_storyDao != null) {
            return _storyDao;
        }
        synchronized(this) {
            if(_storyDao == null) {
                _storyDao = new StoryDaoImpl(this);
            }
            return _storyDao;
        }
    }

    // Stores the opened database on the instance.
    public static SupportSQLiteDatabase setDatabase(CacheDatabase_Impl impl, SupportSQLiteDatabase database) {
        // Called from the delegate's onOpen before the invalidation tracker is set up, so
        // mDatabase is already assigned when the tracker and open callbacks run; returns its
        // argument unchanged.
        impl.mDatabase = database;
        return database;
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is built with version 19. The two strings after it are the identity hash,
        // which has to equal the value createAllTables writes into room_master_table, and the
        // legacy hash that RoomOpenHelper also accepts when checking an existing file.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(19) {
            // Creates all tables and stamps the schema identity hash.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS makes a repeat call harmless for tables already present; each
                // column list and its NOT NULL markers must agree with the matching TableInfo in
                // onValidateSchema, or validation fails on the next open.
                db.execSQL("CREATE TABLE IF NOT EXISTS `preferences` (`codes` TEXT NOT NULL, `device_uid` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // `order` is back-quoted because ORDER is an SQL keyword; the twelve columns from
                // purchase_id to buy_button_prefix are the only nullable ones, and uid alone is
                // the primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `story` (`uid` TEXT NOT NULL, `category_uid` TEXT NOT NULL, `type` TEXT NOT NULL, `order` INTEGER NOT NULL, `updated_at` TEXT NOT NULL, `is_need_update_audios` INTEGER NOT NULL, `status` TEXT NOT NULL, `last_listened_story_item` INTEGER NOT NULL, `title` TEXT NOT NULL, `short_description` TEXT NOT NULL, `full_description` TEXT NOT NULL, `congrats` TEXT NOT NULL, `epilog` TEXT NOT NULL, `tracks_count` INTEGER NOT NULL, `tracks_duration` INTEGER NOT NULL, `tracks_info` TEXT NOT NULL, `background_color` TEXT NOT NULL, `cover_image_url` TEXT NOT NULL, `purchase_id` TEXT, `start_button` TEXT, `done_button` TEXT, `next_button` TEXT, `restart_button` TEXT, `new_status_label` TEXT, `minutes_label` TEXT, `tasks_label` TEXT, `answer_placeholder` TEXT, `no_answer_label` TEXT, `details_button` TEXT, `buy_button_prefix` TEXT, PRIMARY KEY(`uid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `answers` (`story_uid` TEXT NOT NULL, `answers` TEXT NOT NULL, PRIMARY KEY(`story_uid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`uid` TEXT NOT NULL, `name` TEXT NOT NULL, `organization` TEXT NOT NULL, `organization_item` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
                // room_master_table holds the identity hash that RoomOpenHelper checks on open;
                // INSERT OR REPLACE on a fixed id keeps a single row, so recreating the tables
                // overwrites the stored hash instead of adding a second row.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e3fbfe49365ecf2b49325ebdeef191e3')");
            }

            // Drops all tables and notifies the registered callbacks.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the four cache tables are dropped; room_master_table stays, and its hash
                // row is overwritten by the INSERT OR REPLACE in createAllTables when the tables
                // are recreated.
                db.execSQL("DROP TABLE IF EXISTS `preferences`");
                db.execSQL("DROP TABLE IF EXISTS `story`");
                db.execSQL("DROP TABLE IF EXISTS `answers`");
                db.execSQL("DROP TABLE IF EXISTS `category`");
                if (CacheDatabase_Impl.getCallbacks(CacheDatabase_Impl.this) != null) {
                    // The size is read once before the loop, and each registered callback receives
                    // onDestructiveMigration with the same database, in list order.
                    int size = CacheDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        CacheDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            // Keeps the opened database and starts tracking its tables.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored first and the tracker is then set up on it. Only after
                // that do the registered callbacks' onOpen run, so they find both already in
                // place.
                setDatabase(CacheDatabase_Impl.this, db);
                internalInitInvalidationTracker(db);
                List<RoomDatabase.Callback> callbacks = getCallbackList(CacheDatabase_Impl.this);
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            // Removes leftover FTS content sync triggers.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Trigger names are collected into a list and the cursor is closed before any DROP
                // runs, so the schema is not altered while sqlite_master is still being read.
                List<String> _trigger = new ArrayList<>();
                Cursor _cur = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (_cur.moveToNext()) {
                        _trigger.add(_cur.getString(0));
                    }
                } finally {
                    _cur.close();
                }
                for (String _item : _trigger) {
                    // Only triggers whose names start with room_fts_content_sync_ are dropped. For
                    // example, a trigger named room_fts_content_sync_story_BEFORE_UPDATE is
                    // removed, while any other trigger is kept; IF EXISTS keeps a repeated drop
                    // from failing.
                    if (_item.startsWith("room_fts_content_sync_")) {
                        String _deleteTrigger = TextUtils.INSTANCE.concat("DROP TRIGGER IF EXISTS ", _item);
                        db.execSQL(_deleteTrigger);
                    }
                }
            }

            // Compares each table on disk with the expected schema.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each TableInfo.Column takes the name, type affinity, notNull flag, primary key
                // position (0 when the column is not part of the key) and a default value, which
                // is none here; id is key position 1.
                HashMap<String, TableInfo.Column> _columnsPreferences = new HashMap(3);
                _columnsPreferences.put("codes", new TableInfo.Column("codes", "TEXT", true, 0, null, 1));
                _columnsPreferences.put("device_uid", new TableInfo.Column("device_uid", "TEXT", true, 0, null, 1));
                _columnsPreferences.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysPreferences = new HashSet(0);
                HashSet<TableInfo.Index> _indicesPreferences = new HashSet(0);
                TableInfo _infoPreferences = new TableInfo("preferences", _columnsPreferences, _foreignKeysPreferences, _indicesPreferences);
                // TableInfo.read loads the table's actual columns, foreign keys and indices from
                // the open database, and equals compares them with the expected description built
                // above.
                TableInfo _existingPreferences = TableInfo.read(db, "preferences");
                if (!_infoPreferences.equals(_existingPreferences)) {
                    // Validation stops at the first mismatched table and returns false with both
                    // descriptions in the message; tables after it are not checked.
                    return new RoomOpenHelper.ValidationResult(false, "preferences(sys.cache.PreferencesModel).\n"
                            + " Expected:\n" + _infoPreferences + "\n"
                            + " Found:\n" + _existingPreferences);
                }
                // There are thirty entries for the thirty story columns; the nullable columns from
                // purchase_id onward carry notNull false, matching the CREATE statement.
                HashMap<String, TableInfo.Column> _columnsStory = new HashMap(30);
                _columnsStory.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
                _columnsStory.put("category_uid", new TableInfo.Column("category_uid", "TEXT", true, 0, null, 1));
                _columnsStory.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsStory.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
                _columnsStory.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, 1));
                _columnsStory.put("is_need_update_audios", new TableInfo.Column("is_need_update_audios", "INTEGER", true, 0, null, 1));
                _columnsStory.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                _columnsStory.put("last_listened_story_item", new TableInfo.Column("last_listened_story_item", "INTEGER", true, 0, null, 1));
                _columnsStory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsStory.put("short_description", new TableInfo.Column("short_description", "TEXT", true, 0, null, 1));
                _columnsStory.put("full_description", new TableInfo.Column("full_description", "TEXT", true, 0, null, 1));
                _columnsStory.put("congrats", new TableInfo.Column("congrats", "TEXT", true, 0, null, 1));
                _columnsStory.put("epilog", new TableInfo.Column("epilog", "TEXT", true, 0, null, 1));
                _columnsStory.put("tracks_count", new TableInfo.Column("tracks_count", "INTEGER", true, 0, null, 1));
                _columnsStory.put("tracks_duration", new TableInfo.Column("tracks_duration", "INTEGER", true, 0, null, 1));
                _columnsStory.put("tracks_info", new TableInfo.Column("tracks_info", "TEXT", true, 0, null, 1));
                _columnsStory.put("background_color", new TableInfo.Column("background_color", "TEXT", true, 0, null, 1));
                _columnsStory.put("cover_image_url", new TableInfo.Column("cover_image_url", "TEXT", true, 0, null, 1));
                _columnsStory.put("purchase_id", new TableInfo.Column("purchase_id", "TEXT", false, 0, null, 1));
                _columnsStory.put("start_button", new TableInfo.Column("start_button", "TEXT", false, 0, null, 1));
                _columnsStory.put("done_button", new TableInfo.Column("done_button", "TEXT", false, 0, null, 1));
                _columnsStory.put("next_button", new TableInfo.Column("next_button", "TEXT", false, 0, null, 1));
                _columnsStory.put("restart_button", new TableInfo.Column("restart_button", "TEXT", false, 0, null, 1));
                _columnsStory.put("new_status_label", new TableInfo.Column("new_status_label", "TEXT", false, 0, null, 1));
                _columnsStory.put("minutes_label", new TableInfo.Column("minutes_label", "TEXT", false, 0, null, 1));
                _columnsStory.put("tasks_label", new TableInfo.Column("tasks_label", "TEXT", false, 0, null, 1));
                _columnsStory.put("answer_placeholder", new TableInfo.Column("answer_placeholder", "TEXT", false, 0, null, 1));
                _columnsStory.put("no_answer_label", new TableInfo.Column("no_answer_label", "TEXT", false, 0, null, 1));
                _columnsStory.put("details_button", new TableInfo.Column("details_button", "TEXT", false, 0, null, 1));
                _columnsStory.put("buy_button_prefix", new TableInfo.Column("buy_button_prefix", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysStory = new HashSet(0);
                HashSet<TableInfo.Index> _indicesStory = new HashSet(0);
                TableInfo _infoStory = new TableInfo("story", _columnsStory, _foreignKeysStory, _indicesStory);
                TableInfo _existingStory = TableInfo.read(db, "story");
                if (!_infoStory.equals(_existingStory)) {
                    return new RoomOpenHelper.ValidationResult(false, "story(com.privora.cache.model.StoryCached).\n"
                            + " Expected:\n" + _infoStory + "\n"
                            + " Found:\n" + _existingStory);
                }
                HashMap<String, TableInfo.Column> _columnsAnswers = new HashMap(2);
                // story_uid is the sole key, so the answers table holds at most one row per story
                // uid.
                _columnsAnswers.put("story_uid", new TableInfo.Column("story_uid", "TEXT", true, 1, null, 1));
                _columnsAnswers.put("answers", new TableInfo.Column("answers", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysAnswers = new HashSet(0);
                HashSet<TableInfo.Index> _indicesAnswers = new HashSet(0);
                TableInfo _infoAnswers = new TableInfo("answers", _columnsAnswers, _foreignKeysAnswers, _indicesAnswers);
                TableInfo _existingAnswers = TableInfo.read(db, "answers");
                if (!_infoAnswers.equals(_existingAnswers)) {
                    return new RoomOpenHelper.ValidationResult(false, "answers(com.privora.cache.model.AnswersCached).\n"
                            + " Expected:\n" + _infoAnswers + "\n"
                            + " Found:\n" + _existingAnswers);
                }
                HashMap<String, TableInfo.Column> _columnsCategory = new HashMap(4);
                // Example: if the category table on disk lacked organization_item, the read
                // TableInfo would have three columns, equals would fail, and the result would name
                // category with its Expected and Found listings.
                _columnsCategory.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
                _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsCategory.put("organization", new TableInfo.Column("organization", "TEXT", true, 0, null, 1));
                _columnsCategory.put("organization_item", new TableInfo.Column("organization_item", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet(0);
                HashSet<TableInfo.Index> _indicesCategory = new HashSet(0);
                TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
                TableInfo _existingCategory = TableInfo.read(db, "category");
                if (!_infoCategory.equals(_existingCategory)) {
                    return new RoomOpenHelper.ValidationResult(false, "category(com.privora.cache.model.CategoryCached).\n"
                            + " Expected:\n" + _infoCategory + "\n"
                            + " Found:\n" + _existingCategory);
                }
                // Reached only when all four tables matched their expected descriptions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "e3fbfe49365ecf2b49325ebdeef191e3", "58aba7cccb6b5e37e38ecfab3c0968a5");
        // The database name is taken from the configuration as given; under
        // SupportSQLiteOpenHelper a null name gives an in-memory database.
        Context context = configuration.context;
        String name = configuration.name;
        // Without a context no helper can be built, so a null context ends here with
        // IllegalArgumentException.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        } else {
            // The RoomOpenHelper is registered as the helper's callback, so SQLite's create,
            // upgrade and open events pass through the delegate above before the factory from the
            // configuration builds the helper.
            SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(context)
                    .name(name).callback(openHelper).build();
            return configuration.sqliteOpenHelperFactory.create(config);
        }

    }
}
