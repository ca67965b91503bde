/*
 * Caches stories in the Room table story, one row per story with thirty columns that mirror
 * StoryCached field by field. Writes go through an INSERT OR REPLACE adapter and two pooled UPDATE
 * statements, one for listening progress and status and one that clears the audio-refresh flag.
 * Reads rebuild StoryCached objects from cursors, decoding the track list from JSON through
 * Converters.parseTracks. Each method first checks it is not inside a suspending transaction,
 * wraps writes in a transaction, and releases cursors and pooled statements in finally;
 * deletePurchasedByCodes builds its SQL per call because the number of codes varies.
 */
package h.a.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import h.a.data.Converters;
import app.cache.StoryCached;
import app.cache.TracksInfoCachedList;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.serialization.json.Json;

import java.util.ArrayList;
import java.util.List;

public final class StoryDaoImpl implements StoryDao {
    /**
     * Database that every statement and query here is compiled against.
     */
    public final RoomDatabase __db;
    /**
     * Writes whole StoryCached rows through the thirty-placeholder insert defined in the
     * constructor.
     */
    public final EntityInsertionAdapter<StoryCached> __insertionAdapterOfStoryCached;
    /**
     * Pooled UPDATE that sets status and last_listened_story_item for one uid;
     * updateLastListenedTrackWithStatus acquires and releases it.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateLastListenedTrackWithStatus;
    /**
     * Pooled UPDATE that sets is_need_update_audios to 0 for one uid; resetNeedUpdateAudios
     * acquires and releases it.
     */
    public final SharedSQLiteStatement __preparedStmtOfResetNeedUpdateAudios;

    public StoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Binds a StoryCached to the thirty insert placeholders in exactly the column order of
        // createQuery, so any reordering here must be matched there. Nullable strings bind as SQL
        // NULL and numbers bind as longs.
        __insertionAdapterOfStoryCached = new EntityInsertionAdapter(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                StoryCached story = (StoryCached) item;
                String uid = story.getUid();
                if (uid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, uid);
                }
                String categoryUid = story.getCategoryUid();
                if (categoryUid == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, categoryUid);
                }
                String type = story.getType();
                if (type == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, type);
                }
                // The story's order is stored in the backquoted order column, which
                // getStoriesByCategory sorts by first.
                statement.bindLong(4, story.getOrder());
                String updatedAt = story.getUpdatedAt();
                if (updatedAt == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, updatedAt);
                }
                // The boolean is stored as 1 or 0; the readers below turn any nonzero value back
                // into true.
                statement.bindLong(6, (long) (story.isNeedUpdateAudios() ? 1 : 0));
                String status = story.getStatus();
                if (status == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, status);
                }
                // Index of the last listened item, the same column
                // updateLastListenedTrackWithStatus later changes without rewriting the row.
                statement.bindLong(8, story.getLastListenedStoryItem());
                String title = story.getTitle();
                if (title == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, title);
                }
                String shortDescription = story.getShortDescription();
                if (shortDescription == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, shortDescription);
                }
                String fullDescription = story.getFullDescription();
                if (fullDescription == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, fullDescription);
                }
                String congrats = story.getCongrats();
                if (congrats == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, congrats);
                }
                String epilog = story.getEpilog();
                if (epilog == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, epilog);
                }
                // Track count and total duration are written with bindLong and read back with
                // getInt in both readers.
                statement.bindLong(14, story.getTracksCount());
                statement.bindLong(15, story.getTracksDuration());
                // The track list is stored as JSON text encoded with the TracksInfoCachedList
                // serializer; Converters.parseTracks decodes with the same serializer, so the two
                // must stay matched. A null list stores NULL and reads back as null.
                TracksInfoCachedList tracksInfo = story.getTracksInfo();
                String tracksInfoJson;
                if (tracksInfo != null) {
                    tracksInfoJson = Json.Default.encodeToString(TracksInfoCachedList.Companion.serializer(), tracksInfo);
                } else {
                    tracksInfoJson = null;
                }
                if (tracksInfoJson == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, tracksInfoJson);
                }
                String backgroundColor = story.getBackgroundColor();
                if (backgroundColor == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, backgroundColor);
                }
                String coverImageUrl = story.getCoverImageUrl();
                if (coverImageUrl == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, coverImageUrl);
                }
                String purchaseId = story.getPurchaseId();
                if (purchaseId == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, purchaseId);
                }
                String startButton = story.getTextStartButton();
                if (startButton == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, startButton);
                }
                String doneButton = story.getTextDoneButton();
                if (doneButton == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, doneButton);
                }
                String nextButton = story.getTextNextButton();
                if (nextButton == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, nextButton);
                }
                String restartButton = story.getTextRestartButton();
                if (restartButton == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, restartButton);
                }
                String newStatusLabel = story.getTextNewStatusLabel();
                if (newStatusLabel == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, newStatusLabel);
                }
                String minutesLabel = story.getTextMinutesLabel();
                if (minutesLabel == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, minutesLabel);
                }
                String tasksLabel = story.getTextTasksLabel();
                if (tasksLabel == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, tasksLabel);
                }
                String answerPlaceholder = story.getTextAnswerPlaceholder();
                if (answerPlaceholder == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, answerPlaceholder);
                }
                String noAnswerLabel = story.getTextNoAnswerLabel();
                if (noAnswerLabel == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, noAnswerLabel);
                }
                String detailsButton = story.getTextDetailsButton();
                if (detailsButton == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, detailsButton);
                }
                String buyButtonPrefix = story.getTextBuyButtonPrefix();
                if (buyButtonPrefix == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, buyButtonPrefix);
                }
            }

            @Override
            public String createQuery() {
                // The column list and the thirty question marks must keep the same length and
                // order as the bindings above. OR REPLACE lets a later insert overwrite a row that
                // clashes on a unique key rather than fail.
                return "INSERT OR REPLACE INTO `story` (`uid`,`category_uid`,`type`,`order`,`updated_at`,`is_need_update_audios`,`status`,`last_listened_story_item`,`title`,`short_description`,`full_description`,`congrats`,`epilog`,`tracks_count`,`tracks_duration`,`tracks_info`,`background_color`,`cover_image_url`,`purchase_id`,`start_button`,`done_button`,`next_button`,`restart_button`,`new_status_label`,`minutes_label`,`tasks_label`,`answer_placeholder`,`no_answer_label`,`details_button`,`buy_button_prefix`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        __preparedStmtOfUpdateLastListenedTrackWithStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders are bound in the order status, last_listened_story_item, uid; the
                // embedded newlines and spaces are whitespace to SQLite.
                return "\n        UPDATE story SET \n        status = ?, \n        last_listened_story_item = ? \n        WHERE uid = ?";
            }
        };
        __preparedStmtOfResetNeedUpdateAudios = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only clears the flag; in this class the insert adapter is the only other writer
                // of is_need_update_audios and the only way it becomes 1.
                return "\n        UPDATE story \n        SET is_need_update_audios = 0\n        WHERE uid = ?";
            }
        };
    }

    /**
     * Returns every story of one category, sorted by order and then title; a category with no
     * stories gives an empty list. A null argument binds NULL, and since category_uid = NULL is
     * never true in SQL, that also returns an empty list.
     */
    public List<StoryCached> getStoriesByCategory(String categoryUid) {
        // order is backquoted because ORDER is an SQL keyword; title breaks ties between stories
        // with the same order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT * FROM story WHERE \n        category_uid = ? \n        ORDER BY `order`, title",
                1);
        if (categoryUid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, categoryUid);
        }
        // Fails fast when called inside a coroutine-based Room transaction, where this blocking
        // query is not allowed.
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        List<StoryCached> list;
        try {
            // All thirty indices are resolved by name once before the loop, so the column order of
            // SELECT * does not matter; any missing column throws before a row is read.
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int categoryUidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_uid");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
            int needUpdateAudiosIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_need_update_audios");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int lastListenedStoryItemIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_listened_story_item");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int shortDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "short_description");
            int fullDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "full_description");
            int congratsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "congrats");
            int epilogIndex = CursorUtil.getColumnIndexOrThrow(cursor, "epilog");
            int tracksCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tracks_count");
            int tracksDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tracks_duration");
            int tracksInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tracks_info");
            int backgroundColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "background_color");
            int coverImageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover_image_url");
            int purchaseIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchase_id");
            int startButtonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_button");
            int doneButtonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "done_button");
            int nextButtonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "next_button");
            int restartButtonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "restart_button");
            int newStatusLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "new_status_label");
            int minutesLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "minutes_label");
            int tasksLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tasks_label");
            int answerPlaceholderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "answer_placeholder");
            int noAnswerLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "no_answer_label");
            int detailsButtonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "details_button");
            int buyButtonPrefixIndex = CursorUtil.getColumnIndexOrThrow(cursor, "buy_button_prefix");
            // Pre-sizes the list to the row count so it never grows while rows are copied.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String uid = cursor.getString(uidIndex);
                String storyCategoryUid = cursor.getString(categoryUidIndex);
                String type = cursor.getString(typeIndex);
                int order = cursor.getInt(orderIndex);
                String updatedAt = cursor.getString(updatedAtIndex);
                // Any nonzero value counts as true, matching the 1 written by the insert.
                boolean needUpdateAudios = cursor.getInt(needUpdateAudiosIndex) != 0;
                String status = cursor.getString(statusIndex);
                int lastListenedStoryItem = cursor.getInt(lastListenedStoryItemIndex);
                String title = cursor.getString(titleIndex);
                String shortDescription = cursor.getString(shortDescriptionIndex);
                String fullDescription = cursor.getString(fullDescriptionIndex);
                String congrats = cursor.getString(congratsIndex);
                String epilog = cursor.getString(epilogIndex);
                int tracksCount = cursor.getInt(tracksCountIndex);
                int tracksDuration = cursor.getInt(tracksDurationIndex);
                // A NULL tracks_info gives a null track list; malformed JSON throws from the
                // decoder and aborts the whole read, with the cursor still closed in finally.
                TracksInfoCachedList tracksInfo = Converters.parseTracks(cursor.getString(tracksInfoIndex));
                String backgroundColor = cursor.getString(backgroundColorIndex);
                String coverImageUrl = cursor.getString(coverImageUrlIndex);
                String purchaseId = cursor.getString(purchaseIdIndex);
                String startButton = cursor.getString(startButtonIndex);
                String doneButton = cursor.getString(doneButtonIndex);
                String nextButton = cursor.getString(nextButtonIndex);
                String restartButton = cursor.getString(restartButtonIndex);
                String newStatusLabel = cursor.getString(newStatusLabelIndex);
                String minutesLabel = cursor.getString(minutesLabelIndex);
                String tasksLabel = cursor.getString(tasksLabelIndex);
                String answerPlaceholder = cursor.getString(answerPlaceholderIndex);
                String noAnswerLabel = cursor.getString(noAnswerLabelIndex);
                String detailsButton = cursor.getString(detailsButtonIndex);
                String buyButtonPrefix = cursor.getString(buyButtonPrefixIndex);
                // Constructor arguments follow the same thirty-field order as the insert bindings,
                // with the track list already decoded.
                list.add(new StoryCached(uid, storyCategoryUid, type, order, updatedAt, needUpdateAudios, status,
                        lastListenedStoryItem, title, shortDescription, fullDescription, congrats, epilog,
                        tracksCount, tracksDuration, tracksInfo, backgroundColor, coverImageUrl, purchaseId,
                        startButton, doneButton, nextButton, restartButton, newStatusLabel, minutesLabel,
                        tasksLabel, answerPlaceholder, noAnswerLabel, detailsButton, buyButtonPrefix));
            }
        } finally {
            // Closing the cursor and releasing the pooled query in finally returns both even when
            // a row fails to decode.
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Fetches one story by uid, or null when none matches; if several rows match, only the first
     * is used. A null uid binds NULL and therefore never matches.
     */
    public StoryCached getStoryByUid(String uid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM story WHERE uid = ?", 1);
        if (uid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uid);
        }
        // Same coroutine-transaction guard as the other blocking reads.
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        StoryCached story;
        try {
            // Columns are resolved by name exactly as in getStoriesByCategory, so both readers
            // rebuild a story the same way.
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int categoryUidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_uid");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
            int needUpdateAudiosIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_need_update_audios");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int lastListenedStoryItemIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_listened_story_item");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int shortDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "short_description");
            int fullDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "full_description");
            int congratsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "congrats");
            int epilogIndex = CursorUtil.getColumnIndexOrThrow(cursor, "epilog");
            int tracksCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tracks_count");
            int tracksDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tracks_duration");
            int tracksInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tracks_info");
            int backgroundColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "background_color");
            int coverImageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover_image_url");
            int purchaseIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchase_id");
            int startButtonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_button");
            int doneButtonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "done_button");
            int nextButtonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "next_button");
            int restartButtonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "restart_button");
            int newStatusLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "new_status_label");
            int minutesLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "minutes_label");
            int tasksLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tasks_label");
            int answerPlaceholderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "answer_placeholder");
            int noAnswerLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "no_answer_label");
            int detailsButtonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "details_button");
            int buyButtonPrefixIndex = CursorUtil.getColumnIndexOrThrow(cursor, "buy_button_prefix");
            // moveToFirst is false on an empty result, which leads to the null return.
            if (cursor.moveToFirst()) {
                String storyUid = cursor.getString(uidIndex);
                String categoryUid = cursor.getString(categoryUidIndex);
                String type = cursor.getString(typeIndex);
                int order = cursor.getInt(orderIndex);
                String updatedAt = cursor.getString(updatedAtIndex);
                boolean needUpdateAudios = cursor.getInt(needUpdateAudiosIndex) != 0;
                String status = cursor.getString(statusIndex);
                int lastListenedStoryItem = cursor.getInt(lastListenedStoryItemIndex);
                String title = cursor.getString(titleIndex);
                String shortDescription = cursor.getString(shortDescriptionIndex);
                String fullDescription = cursor.getString(fullDescriptionIndex);
                String congrats = cursor.getString(congratsIndex);
                String epilog = cursor.getString(epilogIndex);
                int tracksCount = cursor.getInt(tracksCountIndex);
                int tracksDuration = cursor.getInt(tracksDurationIndex);
                // Track JSON is decoded through Converters.parseTracks here as well, so a NULL
                // column becomes a null list.
                TracksInfoCachedList tracksInfo = Converters.parseTracks(cursor.getString(tracksInfoIndex));
                String backgroundColor = cursor.getString(backgroundColorIndex);
                String coverImageUrl = cursor.getString(coverImageUrlIndex);
                String purchaseId = cursor.getString(purchaseIdIndex);
                String startButton = cursor.getString(startButtonIndex);
                String doneButton = cursor.getString(doneButtonIndex);
                String nextButton = cursor.getString(nextButtonIndex);
                String restartButton = cursor.getString(restartButtonIndex);
                String newStatusLabel = cursor.getString(newStatusLabelIndex);
                String minutesLabel = cursor.getString(minutesLabelIndex);
                String tasksLabel = cursor.getString(tasksLabelIndex);
                String answerPlaceholder = cursor.getString(answerPlaceholderIndex);
                String noAnswerLabel = cursor.getString(noAnswerLabelIndex);
                String detailsButton = cursor.getString(detailsButtonIndex);
                String buyButtonPrefix = cursor.getString(buyButtonPrefixIndex);
                story = new StoryCached(storyUid, categoryUid, type, order, updatedAt, needUpdateAudios, status,
                        lastListenedStoryItem, title, shortDescription, fullDescription, congrats, epilog,
                        tracksCount, tracksDuration, tracksInfo, backgroundColor, coverImageUrl, purchaseId,
                        startButton, doneButton, nextButton, restartButton, newStatusLabel, minutesLabel,
                        tasksLabel, answerPlaceholder, noAnswerLabel, detailsButton, buyButtonPrefix);
            } else {
                // No row matched the uid.
                story = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return story;
    }

    /**
     * Reports whether at least one story has type 'purchase'. EXISTS yields a single 0 or 1 value,
     * read from column index 0, and LIMIT 1 lets SQLite stop at the first match.
     */
    public boolean hasPurchasedStory() {
        boolean exists = false;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT EXISTS(\n            SELECT 1 \n            FROM story \n            WHERE type = 'purchase'\n            LIMIT 1\n        )\n    ",
                0);
        __db.assertNotSuspendingTransaction();
        // The query holds no parameters, so nothing is bound before it runs.
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // EXISTS always returns one row; moveToFirst still guards the read, and 0 leaves the
            // result false.
            if (cursor.moveToFirst() && cursor.getInt(0) != 0) {
                exists = true;
            }
        } finally {
            cursor.close();
            // Releasing the pooled query in finally returns it even if reading the cursor throws.
            query.release();
        }
        return exists;
    }

    /**
     * Works like hasPurchasedStory but matches stories of type 'subscribed' whose status is 'NEW';
     * both conditions must hold on the same row.
     */
    public boolean hasNewSubscribedStory() {
        boolean exists = false;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT EXISTS(\n            SELECT 1 \n            FROM story \n            WHERE type = 'subscribed' \n            AND status = 'NEW' \n            LIMIT 1\n        )\n    ",
                0);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // A result of 1 means such a story exists; 0 keeps the default false.
            if (cursor.moveToFirst() && cursor.getInt(0) != 0) {
                exists = true;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return exists;
    }

    /**
     * Writes listening progress and status for one story uid in a single UPDATE inside its own
     * transaction; a uid with no row updates nothing and raises no error. A null status clears the
     * column.
     */
    public void updateLastListenedTrackWithStatus(String status, int lastListenedStoryItem, String uid) {
        __db.assertNotSuspendingTransaction();
        // The statement comes from Room's shared pool, so it must be released in finally; it is
        // bound before the transaction starts, in the placeholder order status, item, uid.
        SupportSQLiteStatement statement = __preparedStmtOfUpdateLastListenedTrackWithStatus.acquire();
        if (status == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, status);
        }
        // The int item index is widened to long for binding; no range check is made.
        statement.bindLong(2, lastListenedStoryItem);
        if (uid == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, uid);
        }
        // The update runs in its own transaction and is committed only if executeUpdateDelete
        // returns normally.
        __db.beginTransaction();
        try {
            // The affected row count returned here is ignored, so callers cannot tell whether the
            // uid existed.
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction rolls back unless setTransactionSuccessful ran, and the pooled
            // statement is released after it.
            __db.endTransaction();
            __preparedStmtOfUpdateLastListenedTrackWithStatus.release(statement);
        }
    }

    /**
     * Clears is_need_update_audios for one story without touching its other columns; a uid with no
     * row is a no-op.
     */
    public void resetNeedUpdateAudios(String uid) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = __preparedStmtOfResetNeedUpdateAudios.acquire();
        if (uid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uid);
        }
        // Same commit-or-roll-back pattern as updateLastListenedTrackWithStatus.
        __db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Returns the pooled statement so the next call can reuse it.
            __preparedStmtOfResetNeedUpdateAudios.release(statement);
        }
    }

    /**
     * Removes the cached purchase stories whose purchase id is one of the given codes.
     */
    public void deletePurchasedByCodes(List<String> codes) {
        // Builds the IN list per call with one placeholder per code, so the SQL text depends on
        // the list size; for two codes the text ends with purchase_id IN (?,?). A null list throws
        // at codes.size() before any SQL is built.
        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("DELETE FROM story WHERE type = ? AND purchase_id IN (");
        StringUtil.appendPlaceholders(sql, codes.size());
        sql.append(")");
        __db.assertNotSuspendingTransaction();
        // Compiled fresh on each call rather than pooled, because the placeholder count changes
        // with the list.
        SupportSQLiteStatement statement = __db.compileStatement(sql.toString());
        // Placeholder 1 is the fixed type filter, so only stories of type 'purchase' can be
        // deleted whatever codes are passed.
        statement.bindString(1, "purchase");
        // Code placeholders start at 2; with codes a and b, a binds to 2 and b to 3.
        int index = 2;
        for (String code : codes) {
            // A null code binds NULL, and since purchase_id IN (NULL) is never true, it matches no
            // row.
            if (code == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, code);
            }
            index++;
        }
        // The delete is committed only if executeUpdateDelete returns normally; otherwise
        // endTransaction rolls it back.
        __db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
