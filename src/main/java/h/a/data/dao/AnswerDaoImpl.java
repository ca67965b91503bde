/*
 * Stores and reads per-story answers in the Room table answers, one row per story_uid, with the
 * answers map kept as JSON text. The insertion adapter encodes the map and writes with INSERT OR
 * REPLACE, so a row that clashes on a unique key is overwritten. getAnswerByStoryUid decodes that
 * text with the same AnswersCachedMap serializer, so the two directions must stay matched.
 */
package h.a.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.cache.AnswersCached;
import app.cache.AnswersCachedMap;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.serialization.json.Json;

public final class AnswerDaoImpl implements AnswerDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<AnswersCached> __insertionAdapterOfAnswersCached;

    public AnswerDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Binds one AnswersCached to the insert's two placeholders in column order: story_uid
        // first, then the answers map as JSON; each binds as SQL NULL when absent.
        __insertionAdapterOfAnswersCached = new EntityInsertionAdapter(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                AnswersCached entity = (AnswersCached) item;
                String storyUid = entity.getStoryUid();
                if (storyUid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, storyUid);
                }
                AnswersCachedMap answers = entity.getAnswers();
                String answersJson;
                if (answers != null) {
                    answersJson = Json.Default.encodeToString(AnswersCachedMap.Companion.serializer(), answers);
                } else {
                    answersJson = null;
                }
                if (answersJson == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, answersJson);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `answers` (`story_uid`,`answers`) VALUES (?,?)";
            }
        };
        // Запрос удаления создаётся, но нигде не сохраняется
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM answers WHERE story_uid = ?";
            }
        };
    }

    /**
     * Returns the answers for one story, or null when no row matches; if several rows match, only
     * the first is read.
     */
    public AnswersCached getAnswerByStoryUid(String storyUid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM answers WHERE story_uid = ?", 1);
        if (storyUid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, storyUid);
        }
        // Fails fast when called inside a coroutine-based Room transaction, where a blocking query
        // like this one is not allowed.
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase db = this.__db;
        AnswersCachedMap noAnswers = null;
        AnswersCached result = null;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            int storyUidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "story_uid");
            int answersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "answers");
            if (cursor.moveToFirst()) {
                String uid = cursor.getString(storyUidIndex);
                String answersJson = cursor.getString(answersIndex);
                // A NULL answers column yields an AnswersCached whose answers are null, not an
                // empty map; malformed JSON throws from the decoder.
                AnswersCachedMap answers = answersJson != null ? Json.Default.decodeFromString(AnswersCachedMap.Companion.serializer(), answersJson) : noAnswers;
                result = new AnswersCached(uid, answers);
            }
        } finally {
            // Closing the cursor and releasing the pooled query in finally returns both even when
            // decoding throws.
            cursor.close();
            query.release();
        }
        return result;
    }
}
