package com.privora.cache;

import android.content.Context;
import android.database.Cursor;

import h.a.data.dao.AnswerDao;
import h.a.data.dao.AnswerDaoImpl;
import h.a.data.dao.CategoryDao;
import h.a.data.dao.CategoryDaoImpl;
import h.a.data.dao.StoryDao;
import h.a.data.dao.StoryDaoImpl;
import app.util.text.format.StringConcat;
import app.cache.model.PreferencesDao;
import app.cache.model.PreferencesDaoImpl;

import j.u.g;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds the cache tables preferences, story, answers and category, schema version 19. Each DAO is
 * created lazily, once per database instance.
 */
public final class CacheDatabase_Impl extends CacheDatabase {
    /**
     * Volatile so the unsynchronized first read in each DAO getter sees a fully built DAO
     * published by another thread.
     */
    public volatile PreferencesDao _preferencesDao;
    public volatile StoryDao _storyDao;
    public volatile AnswerDao _answerDao;
    public volatile CategoryDao _categoryDao;

    /**
     * Both accessors expose the same callback list field g; the destructive migration path reads
     * it to notify callbacks.
     */
    public static List getCallbacks(CacheDatabase_Impl impl){
        return impl.g;
    }
    public static List getCallbackList(CacheDatabase_Impl impl){
        return impl.g;
    }

    @Override
    public j.u.e d() {
        // No shadow tables or views are declared, so both maps stay empty.
        HashMap<String, String> shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> viewTables = new HashMap(0);
        // The tracked table names must match the tables created in the open helper, or
        // invalidation will not cover every table.
        return new j.u.e(this, shadowTablesMap, viewTables, new String[]{"preferences", "story", "answers", "category"});
    }

    @Override
    public AnswerDao answerDao() {
        // Fast path without locking; the second null check inside the lock keeps two threads from
        // each building a DAO.
        if (_answerDao != null) {
            return _answerDao;
        }
        synchronized(this) {
            if(_answerDao == null) {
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
    public static j.w.a.b setDatabase(CacheDatabase_Impl impl, j.w.a.b database) {
        // The instance keeps this handle, so later calls reuse the opened database rather than
        // reopening it.
        impl.a_4 = database;
        return database;
    }

    @Override
    public j.w.a.c a(j.u.a configuration) {
        // 19 is the schema version. Opening a database stamped with a different version goes
        // through the version check below.
        g openHelper = new g(configuration, new g.a(19) {
            // Creates all tables and stamps the schema identity hash.
            @Override
            public void a(j.w.a.b db) {
                j.w.a.g.a framework = (j.w.a.g.a) db;
                // Backticks are needed because column and table names such as `order` are SQL
                // keywords.
                framework.a.execSQL("CREATE TABLE IF NOT EXISTS `preferences` (`codes` TEXT NOT NULL, `device_uid` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Only the trailing label and button columns and purchase_id are nullable; every
                // other story column is NOT NULL, and the validation below expects exactly this.
                framework.a.execSQL("CREATE TABLE IF NOT EXISTS `story` (`uid` TEXT NOT NULL, `category_uid` TEXT NOT NULL, `type` TEXT NOT NULL, `order` INTEGER NOT NULL, `updated_at` TEXT NOT NULL, `is_need_update_audios` INTEGER NOT NULL, `status` TEXT NOT NULL, `last_listened_story_item` INTEGER NOT NULL, `title` TEXT NOT NULL, `short_description` TEXT NOT NULL, `full_description` TEXT NOT NULL, `congrats` TEXT NOT NULL, `epilog` TEXT NOT NULL, `tracks_count` INTEGER NOT NULL, `tracks_duration` INTEGER NOT NULL, `tracks_info` TEXT NOT NULL, `background_color` TEXT NOT NULL, `cover_image_url` TEXT NOT NULL, `purchase_id` TEXT, `start_button` TEXT, `done_button` TEXT, `next_button` TEXT, `restart_button` TEXT, `new_status_label` TEXT, `minutes_label` TEXT, `tasks_label` TEXT, `answer_placeholder` TEXT, `no_answer_label` TEXT, `details_button` TEXT, `buy_button_prefix` TEXT, PRIMARY KEY(`uid`))");
                framework.a.execSQL("CREATE TABLE IF NOT EXISTS `answers` (`story_uid` TEXT NOT NULL, `answers` TEXT NOT NULL, PRIMARY KEY(`story_uid`))");
                framework.a.execSQL("CREATE TABLE IF NOT EXISTS `category` (`uid` TEXT NOT NULL, `name` TEXT NOT NULL, `organization` TEXT NOT NULL, `organization_item` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
                // The identity hash row is stored under id 42, and INSERT OR REPLACE keeps only
                // that one row. The hash must equal the first hash passed to the helper below, or
                // an existing file is treated as a different schema.
                framework.a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                framework.a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e3fbfe49365ecf2b49325ebdeef191e3')");
            }

            // Drops all tables and notifies the registered callbacks.
            @Override
            public void b(j.w.a.b db) {
                j.w.a.g.a framework = (j.w.a.g.a) db;
                // Drop order does not matter because none of these tables declares a foreign key.
                framework.a.execSQL("DROP TABLE IF EXISTS `preferences`");
                framework.a.execSQL("DROP TABLE IF EXISTS `story`");
                framework.a.execSQL("DROP TABLE IF EXISTS `answers`");
                framework.a.execSQL("DROP TABLE IF EXISTS `category`");
                // Callbacks are notified only after every table has been dropped. An empty list
                // loops zero times.
                if (CacheDatabase_Impl.getCallbacks(CacheDatabase_Impl.this) != null) {
                    int size = CacheDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        CacheDatabase_Impl.this.g.get(i).b();
                    }
                }
            }

            @Override
            public void c(j.w.a.b db) {
            }

            // Removes leftover FTS content sync triggers.
            @Override
            public void d(j.w.a.b db) {
                // Trigger names are collected first and the cursor is closed before any DROP runs,
                // so the database is not changed while the cursor is still reading from
                // sqlite_master.
                List<String> _trigger = new ArrayList<>();
                j.w.a.g.a framework = (j.w.a.g.a) db;
                Cursor _cur = framework.a("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (_cur.moveToNext()) {
                        _trigger.add(_cur.getString(0));
                    }
                } finally {
                    _cur.close();
                }
                for (String _item : _trigger) {
                    // Only triggers with this prefix are dropped; other triggers stay in place.
                    if (_item.startsWith("room_fts_content_sync_")) {
                        String _deleteTrigger = StringConcat.concat("DROP TRIGGER IF EXISTS ", _item);
                        framework.a.execSQL(_deleteTrigger);
                    }
                }
            }

            // Compares each table on disk with the expected schema.
            @Override
            public g.b e(j.w.a.b db) {
                // Each column entry gives the name, type, NOT NULL flag, primary key position (0
                // if the column is not in the key), default value and a final flag. The map must
                // match the on-disk table exactly, or validation fails.
                HashMap<String, j.u.m.c.a> _columnsPreferences = new HashMap(3);
                _columnsPreferences.put("codes", new j.u.m.c.a("codes", "TEXT", true, 0, null, 1));
                _columnsPreferences.put("device_uid", new j.u.m.c.a("device_uid", "TEXT", true, 0, null, 1));
                // id is the only primary key column, at position 1, matching INTEGER PRIMARY KEY
                // AUTOINCREMENT in the CREATE statement.
                _columnsPreferences.put("id", new j.u.m.c.a("id", "INTEGER", true, 1, null, 1));
                HashSet<j.u.m.c.b> _foreignKeysPreferences = new HashSet(0);
                HashSet<j.u.m.c.d_2> _indicesPreferences = new HashSet(0);
                j.u.m.c _infoPreferences = new j.u.m.c("preferences", _columnsPreferences, _foreignKeysPreferences, _indicesPreferences);
                j.u.m.c _existingPreferences = j.u.m.c.a(db, "preferences");
                // Validation stops at the first mismatch. The returned message holds both the
                // expected and the found table description so the difference can be read from it.
                if (!_infoPreferences.equals(_existingPreferences)) {
                    return new g.b(false, "preferences(sys.cache.PreferencesModel).\n"
                            + " Expected:\n" + _infoPreferences + "\n"
                            + " Found:\n" + _existingPreferences);
                }
                // There are 30 story columns: 18 are NOT NULL and 12 are nullable, and uid is the
                // only key column.
                HashMap<String, j.u.m.c.a> _columnsStory = new HashMap(30);
                _columnsStory.put("uid", new j.u.m.c.a("uid", "TEXT", true, 1, null, 1));
                _columnsStory.put("category_uid", new j.u.m.c.a("category_uid", "TEXT", true, 0, null, 1));
                _columnsStory.put("type", new j.u.m.c.a("type", "TEXT", true, 0, null, 1));
                _columnsStory.put("order", new j.u.m.c.a("order", "INTEGER", true, 0, null, 1));
                _columnsStory.put("updated_at", new j.u.m.c.a("updated_at", "TEXT", true, 0, null, 1));
                _columnsStory.put("is_need_update_audios", new j.u.m.c.a("is_need_update_audios", "INTEGER", true, 0, null, 1));
                _columnsStory.put("status", new j.u.m.c.a("status", "TEXT", true, 0, null, 1));
                _columnsStory.put("last_listened_story_item", new j.u.m.c.a("last_listened_story_item", "INTEGER", true, 0, null, 1));
                _columnsStory.put("title", new j.u.m.c.a("title", "TEXT", true, 0, null, 1));
                _columnsStory.put("short_description", new j.u.m.c.a("short_description", "TEXT", true, 0, null, 1));
                _columnsStory.put("full_description", new j.u.m.c.a("full_description", "TEXT", true, 0, null, 1));
                _columnsStory.put("congrats", new j.u.m.c.a("congrats", "TEXT", true, 0, null, 1));
                _columnsStory.put("epilog", new j.u.m.c.a("epilog", "TEXT", true, 0, null, 1));
                _columnsStory.put("tracks_count", new j.u.m.c.a("tracks_count", "INTEGER", true, 0, null, 1));
                _columnsStory.put("tracks_duration", new j.u.m.c.a("tracks_duration", "INTEGER", true, 0, null, 1));
                _columnsStory.put("tracks_info", new j.u.m.c.a("tracks_info", "TEXT", true, 0, null, 1));
                _columnsStory.put("background_color", new j.u.m.c.a("background_color", "TEXT", true, 0, null, 1));
                _columnsStory.put("cover_image_url", new j.u.m.c.a("cover_image_url", "TEXT", true, 0, null, 1));
                _columnsStory.put("purchase_id", new j.u.m.c.a("purchase_id", "TEXT", false, 0, null, 1));
                _columnsStory.put("start_button", new j.u.m.c.a("start_button", "TEXT", false, 0, null, 1));
                _columnsStory.put("done_button", new j.u.m.c.a("done_button", "TEXT", false, 0, null, 1));
                _columnsStory.put("next_button", new j.u.m.c.a("next_button", "TEXT", false, 0, null, 1));
                _columnsStory.put("restart_button", new j.u.m.c.a("restart_button", "TEXT", false, 0, null, 1));
                _columnsStory.put("new_status_label", new j.u.m.c.a("new_status_label", "TEXT", false, 0, null, 1));
                _columnsStory.put("minutes_label", new j.u.m.c.a("minutes_label", "TEXT", false, 0, null, 1));
                _columnsStory.put("tasks_label", new j.u.m.c.a("tasks_label", "TEXT", false, 0, null, 1));
                _columnsStory.put("answer_placeholder", new j.u.m.c.a("answer_placeholder", "TEXT", false, 0, null, 1));
                _columnsStory.put("no_answer_label", new j.u.m.c.a("no_answer_label", "TEXT", false, 0, null, 1));
                _columnsStory.put("details_button", new j.u.m.c.a("details_button", "TEXT", false, 0, null, 1));
                _columnsStory.put("buy_button_prefix", new j.u.m.c.a("buy_button_prefix", "TEXT", false, 0, null, 1));
                HashSet<j.u.m.c.b> _foreignKeysStory = new HashSet(0);
                HashSet<j.u.m.c.d_2> _indicesStory = new HashSet(0);
                j.u.m.c _infoStory = new j.u.m.c("story", _columnsStory, _foreignKeysStory, _indicesStory);
                j.u.m.c _existingStory = j.u.m.c.a(db, "story");
                if (!_infoStory.equals(_existingStory)) {
                    return new g.b(false, "story(com.privora.cache.model.StoryCached).\n"
                            + " Expected:\n" + _infoStory + "\n"
                            + " Found:\n" + _existingStory);
                }
                HashMap<String, j.u.m.c.a> _columnsAnswers = new HashMap(2);
                // story_uid is the primary key, so there is at most one answers row per story.
                _columnsAnswers.put("story_uid", new j.u.m.c.a("story_uid", "TEXT", true, 1, null, 1));
                _columnsAnswers.put("answers", new j.u.m.c.a("answers", "TEXT", true, 0, null, 1));
                HashSet<j.u.m.c.b> _foreignKeysAnswers = new HashSet(0);
                HashSet<j.u.m.c.d_2> _indicesAnswers = new HashSet(0);
                j.u.m.c _infoAnswers = new j.u.m.c("answers", _columnsAnswers, _foreignKeysAnswers, _indicesAnswers);
                j.u.m.c _existingAnswers = j.u.m.c.a(db, "answers");
                if (!_infoAnswers.equals(_existingAnswers)) {
                    return new g.b(false, "answers(com.privora.cache.model.AnswersCached).\n"
                            + " Expected:\n" + _infoAnswers + "\n"
                            + " Found:\n" + _existingAnswers);
                }
                HashMap<String, j.u.m.c.a> _columnsCategory = new HashMap(4);
                _columnsCategory.put("uid", new j.u.m.c.a("uid", "TEXT", true, 1, null, 1));
                _columnsCategory.put("name", new j.u.m.c.a("name", "TEXT", true, 0, null, 1));
                _columnsCategory.put("organization", new j.u.m.c.a("organization", "TEXT", true, 0, null, 1));
                _columnsCategory.put("organization_item", new j.u.m.c.a("organization_item", "INTEGER", true, 0, null, 1));
                HashSet<j.u.m.c.b> _foreignKeysCategory = new HashSet(0);
                HashSet<j.u.m.c.d_2> _indicesCategory = new HashSet(0);
                j.u.m.c _infoCategory = new j.u.m.c("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
                j.u.m.c _existingCategory = j.u.m.c.a(db, "category");
                if (!_infoCategory.equals(_existingCategory)) {
                    return new g.b(false, "category(com.privora.cache.model.CategoryCached).\n"
                            + " Expected:\n" + _infoCategory + "\n"
                            + " Found:\n" + _existingCategory);
                }
                // This is reached only when all four tables match their expected descriptions.
                return new g.b(true, null);
            }
        }, "e3fbfe49365ecf2b49325ebdeef191e3", "58aba7cccb6b5e37e38ecfab3c0968a5");
        Context context = configuration.b;
        String name = configuration.c;
        // The context must be non-null to build the open-helper configuration; name is passed as
        // given and may be null.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        } else {
            j.w.a.c.b config = new j.w.a.c.b(context, name, openHelper);
            // The helper factory from the configuration builds the actual SQLite open helper,
            // which wraps the callbacks above.
            return configuration.a.a(config);
        }

    }
}
