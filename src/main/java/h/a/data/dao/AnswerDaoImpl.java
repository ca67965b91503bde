package h.a.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.cache.AnswersCached;
import app.cache.AnswersCachedMap;

import j.u.h_2;
import j.u.j_2;

/**
 * Stores each story's answers as one row: the story uid plus the whole answer map serialized to
 * JSON text.
 */
public final class AnswerDaoImpl implements AnswerDao {
    public final RoomDatabase __db;
    public final j.u.b<AnswersCached> __insertionAdapterOfAnswersCached;

    public AnswerDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Binds the two placeholders of the insert below, in column order: index 1 is story_uid,
        // index 2 is the answers JSON.
        __insertionAdapterOfAnswersCached = new j.u.b(__db) {
            @Override
            public void a(j.w.a.f statement, Object item) {
                AnswersCached entity = (AnswersCached) item;
                String storyUid = entity.storyUid;
                if (storyUid == null) {
                    statement.b(1);
                } else {
                    statement.a(1, storyUid);
                }
                AnswersCachedMap answers = entity.getAnswers();
                String answersJson;
                // A null answer map is stored as a null column, not as an empty JSON object, and
                // reads back as null.
                if (answers != null) {
                    answersJson = d.c.w.a.d_4.a(AnswersCachedMap.Companion.serializer(), answers);
                } else {
                    answersJson = null;
                }
                if (answersJson == null) {
                    statement.b(2);
                } else {
                    statement.a(2, answersJson);
                }
            }

            @Override
            public String c() {
                // OR REPLACE makes a second save for the same story overwrite the earlier row
                // wherever story_uid carries a unique or primary key.
                return "INSERT OR REPLACE INTO `answers` (`story_uid`,`answers`) VALUES (?,?)";
            }
        };
        // Запрос удаления создаётся, но нигде не сохраняется
        new j_2(__db) {
            @Override
            public String c() {
                return "DELETE FROM answers WHERE story_uid = ?";
            }
        };
    }

    /**
     * Returns null when no row matches. If several rows match, only the first is read.
     */
    public AnswersCached getAnswerByStoryUid(String storyUid) {
        h_2 query = h_2.a("SELECT * FROM answers WHERE story_uid = ?", 1);
        if (storyUid == null) {
            query.b(1);
        } else {
            query.a(1, storyUid);
        }
        this.__db.b();
        RoomDatabase db = this.__db;
        AnswersCachedMap noAnswers = null;
        AnswersCached result = null;
        Cursor cursor = j.u.m.b.a(db, query, false, null);
        try {
            // Columns are looked up by name, so the table's column order does not affect reading.
            int storyUidIndex = i.a.b.a.a.a(cursor, "story_uid");
            int answersIndex = i.a.b.a.a.a(cursor, "answers");
            if (cursor.moveToFirst()) {
                String uid = cursor.getString(storyUidIndex);
                String answersJson = cursor.getString(answersIndex);
                AnswersCachedMap answers = answersJson != null ? d.c.w.a.d_4.a((d.c.f) AnswersCachedMap.Companion.serializer(), answersJson) : noAnswers;
                result = new AnswersCached(uid, answers);
            }
        } finally {
            cursor.close();
            query.b();
        }
        return result;
    }
}
