/*
 * Builds a cache database by hand in the layout that the test marks as version 12, with one
 * category row and one story row. It then opens the file through CacheDatabase.build and checks
 * that the upgrade kept both rows. The story's fields that the old layout lacks must come back as
 * "default" and 0, and the file must end at version 19.
 */
package com.privora

import android.database.sqlite.SQLiteDatabase
import com.privora.cache.CacheDatabase
import h.a.data.dao.CategoryDaoImpl
import h.a.data.dao.StoryDaoImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CacheUpgradeTest : AppTestSupport() {

    @Test
    fun aVersion12CacheOpensAsVersion19WithItsRowsKept() {
        val app = RuntimeEnvironment.getApplication()
        // Creates the file at the cache.db path that CacheDatabase.build then opens; the parent
        // folder is made first, since a fresh test app may lack it.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("cache.db").apply { parentFile!!.mkdirs() }, null).use { db ->
            db.execSQL("CREATE TABLE category (uid TEXT NOT NULL, title TEXT NOT NULL, organization TEXT NOT NULL, organization_item INTEGER NOT NULL, PRIMARY KEY(uid))")
            db.execSQL("CREATE TABLE storie (uid TEXT NOT NULL, category_uid TEXT NOT NULL, status TEXT NOT NULL, last_listened_story_item INTEGER NOT NULL, title TEXT NOT NULL, short_description TEXT NOT NULL, full_description TEXT NOT NULL, congrats TEXT NOT NULL, epilog TEXT NOT NULL, tracks_count INTEGER NOT NULL, tracks_duration INTEGER NOT NULL, tracks_info TEXT NOT NULL, background_color TEXT NOT NULL, cover_image TEXT NOT NULL, PRIMARY KEY(uid))")
            db.execSQL("CREATE TABLE preferences (codes TEXT NOT NULL, device_uid TEXT NOT NULL, id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            db.execSQL("CREATE TABLE answers (story_uid TEXT NOT NULL, answers TEXT NOT NULL, PRIMARY KEY(story_uid))")
            db.execSQL("INSERT INTO category VALUES (?, ?, ?, ?)", arrayOf("cat-old", "Old stories", "Privora", 3))
            // The old story table, named storie, has no type or order column; the checks below
            // expect "default" and 0 for them after the upgrade.
            db.execSQL("INSERT INTO storie VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", arrayOf("story-old", "cat-old", "IN_PROGRESS", 1,
                "Old story", "short", "full", "congrats", "epilog", 2, 4, """{"list":[]}""", "#000000", "images/old.png"))
            // Version 12 decides which migrations run when the database opens.
            db.version = 12
        }

        val database = CacheDatabase.build(app)
        background {
            val category = (database.categoryDao() as CategoryDaoImpl).getAllCategories().single()
            // The old title column comes back as name, and cover_image as coverImageUrl.
            assertEquals("Old stories", category.name)
            val story = (database.storyDao() as StoryDaoImpl).getStoryByUid("story-old")!!
            assertEquals("images/old.png", story.coverImageUrl)
            assertEquals("default", story.type)
            assertEquals(0, story.order)
            assertEquals("IN_PROGRESS", story.status)
            // The version is read from the open file itself, after the migrations ran.
            assertEquals(19, database.openHelper.readableDatabase.version)
        }
        database.close()
    }
}
