/*
 * Defines the Room database behind the local cache, stored in cache.db, with category, story,
 * answer and preference entities. The factory in the companion object builds the instance and
 * registers a chain of single-step migrations, so an installed file at an older schema is upgraded
 * in place. Room's generated code implements the abstract DAO accessors, and callers read and
 * write each table through them. Callers get the instance from build and then call the DAO
 * getters.
 */
package com.privora.cache

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.cache.AnswersCached
import app.cache.CategoryCached
import app.cache.StoryCached
import app.cache.model.PreferencesDao
import app.cache.model.PreferencesModel
import h.a.data.dao.AnswerDao
import h.a.data.dao.CategoryDao
import h.a.data.dao.StoryDao

@Database(
        entities = [
            CategoryCached::class,
            StoryCached::class,
            AnswersCached::class,
            PreferencesModel::class],
        version = 19
)
/**
 * Room database at schema version 19; every version bump needs a matching Migration added to
 * build, or opening an older file fails.
 */
abstract class CacheDatabase : RoomDatabase() {
    companion object Factory {
        /**
         * Opens or creates cache.db. On open, Room compares the file's stored version with 19 and
         * runs the registered migrations in order; for example, a file at version 15 goes through
         * 15 to 16, 16 to 17, 17 to 18 and 18 to 19. Only files from version 12 on have a path,
         * since the chain starts at 12, and with no fallback set, Room throws when no path exists.
         */
        fun build(context: Context): CacheDatabase {
            return Room.databaseBuilder(context,
                    CacheDatabase::class.java, "cache.db")
                    .addMigrations(
                            migration12To13,
                            migration13To14,
                            migration14To15,
                            migration15To16,
                            migration16To17,
                            migration17To18,
                            migration18To19)
                    .build()
        }

        /**
         * Adds nine nullable text columns; because they are nullable, existing story rows just get
         * NULL in each and no default is needed.
         */
        private val migration12To13 = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE storie ADD COLUMN start_button TEXT")
                database.execSQL("ALTER TABLE storie ADD COLUMN done_button TEXT")
                database.execSQL("ALTER TABLE storie ADD COLUMN next_button TEXT")
                database.execSQL("ALTER TABLE storie ADD COLUMN restart_button TEXT")
                database.execSQL("ALTER TABLE storie ADD COLUMN new_status_label TEXT")
                database.execSQL("ALTER TABLE storie ADD COLUMN minutes_label TEXT")
                database.execSQL("ALTER TABLE storie ADD COLUMN tasks_label TEXT")
                database.execSQL("ALTER TABLE storie ADD COLUMN answer_placeholder TEXT")
                database.execSQL("ALTER TABLE storie ADD COLUMN no_answer_label TEXT")
            }
        }

        // Rebuilds category and storie tables: category.title becomes name, storie.cover_image becomes cover_image_url
        private val migration13To14 = object : Migration(13, 14) {
            // Each table is rebuilt rather than altered: rows are copied into a new table with the
            // target schema, the old table is dropped and the copy is renamed. The INSERT and
            // SELECT column lists match by position, which is how title lands in name and
            // cover_image lands in cover_image_url. The new columns are NOT NULL, so a source row
            // with NULL in any of them makes the insert, and with it the migration, fail.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `category_new` (
                        `uid` TEXT NOT NULL,
                        `name` TEXT NOT NULL,
                        `organization` TEXT NOT NULL,
                        `organization_item` INTEGER NOT NULL,
                        PRIMARY KEY(`uid`))
                """)
                database.execSQL("""
                    INSERT INTO `category_new` (uid, name, organization, organization_item)
                    SELECT uid, title, organization, organization_item FROM category
                """)
                // The drop has to come before the rename, since it frees the name category for
                // category_new; in the other order the rename would hit an existing table.
                database.execSQL("DROP TABLE category")
                database.execSQL("ALTER TABLE category_new RENAME TO category")

                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `storie_new` (
                        `uid` TEXT NOT NULL,
                        `category_uid` TEXT NOT NULL,
                        `status` TEXT NOT NULL,
                        `last_listened_story_item` INTEGER NOT NULL,
                        `title` TEXT NOT NULL,
                        `short_description` TEXT NOT NULL,
                        `full_description` TEXT NOT NULL,
                        `congrats` TEXT NOT NULL,
                        `epilog` TEXT NOT NULL,
                        `tracks_count` INTEGER NOT NULL,
                        `tracks_duration` INTEGER NOT NULL,
                        `tracks_info` TEXT NOT NULL,
                        `background_color` TEXT NOT NULL,
                        `cover_image_url` TEXT NOT NULL,
                        
                        `start_button` TEXT,
                        `done_button` TEXT,
                        `next_button` TEXT,
                        `restart_button` TEXT,
                        `new_status_label` TEXT,
                        `minutes_label` TEXT,
                        `tasks_label` TEXT,
                        `answer_placeholder` TEXT,
                        `no_answer_label` TEXT,
                        PRIMARY KEY(`uid`))
                """)
                database.execSQL("""
                    INSERT INTO `storie_new` (uid, category_uid, status, last_listened_story_item, title, short_description, full_description, congrats, epilog, tracks_count, tracks_duration, tracks_info, background_color, cover_image_url, start_button, done_button, next_button, restart_button, new_status_label, minutes_label, tasks_label, answer_placeholder, no_answer_label)
                    SELECT uid, category_uid, status, last_listened_story_item, title, short_description, full_description, congrats, epilog, tracks_count, tracks_duration, tracks_info, background_color, cover_image, start_button, done_button, next_button, restart_button, new_status_label, minutes_label, tasks_label, answer_placeholder, no_answer_label FROM storie
                """)
                database.execSQL("DROP TABLE storie")
                database.execSQL("ALTER TABLE storie_new RENAME TO storie")
            }
        }

        private val migration14To15 = object : Migration(14, 15) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite rejects adding a NOT NULL column without a default, so DEFAULT 'default'
                // meets that rule and also fills every existing story row.
                database.execSQL("ALTER TABLE storie ADD COLUMN type TEXT NOT NULL DEFAULT 'default'")
            }
        }

        private val migration15To16 = object : Migration(15, 16) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // order is quoted with backticks because it is an SQL keyword; existing rows get
                // 0.
                database.execSQL("ALTER TABLE storie ADD COLUMN `order` INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val migration16To17 = object : Migration(16, 17) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Renames only the table, so every later migration addresses it as story, not
                // storie.
                database.execSQL("ALTER TABLE storie RENAME TO story")
            }
        }

        private val migration17To18 = object : Migration(17, 18) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Three nullable text columns; existing rows read NULL for each.
                database.execSQL("ALTER TABLE story ADD COLUMN `purchase_id` TEXT")
                database.execSQL("ALTER TABLE story ADD COLUMN `details_button` TEXT")
                database.execSQL("ALTER TABLE story ADD COLUMN `buy_button_prefix` TEXT")
            }
        }

        private val migration18To19 = object : Migration(18, 19) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing rows get an empty string in updated_at and 0 in is_need_update_audios;
                // both defaults are required because the columns are NOT NULL.
                database.execSQL("ALTER TABLE story ADD COLUMN `updated_at` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE story ADD COLUMN `is_need_update_audios` INTEGER NOT NULL DEFAULT 0")
            }
        }
    }

    /**
     * Room's generated subclass implements these accessors; each returns the DAO whose queries run
     * against this database instance.
     */
    abstract fun categoryDao(): CategoryDao
    abstract fun storyDao(): StoryDao

    abstract fun preferencesDao(): PreferencesDao
    abstract fun answerDao(): AnswerDao

}
