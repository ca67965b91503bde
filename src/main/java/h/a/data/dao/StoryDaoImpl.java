package h.a.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import h.a.data.Converters;
import app.cache.StoryCached;
import app.cache.TracksInfoCachedList;

import j.u.h_2;
import j.u.j_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps StoryCached to the 30-column story table. The insert binder, the insert text and both
 * readers must list the columns in the same order.
 */
public final class StoryDaoImpl implements StoryDao {
    public final RoomDatabase __db;
    public final j.u.b<StoryCached> __insertionAdapterOfStoryCached;
    public final j_2 __preparedStmtOfUpdateLastListenedTrackWithStatus;
    public final j_2 __preparedStmtOfResetNeedUpdateAudios;

    public StoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Each bind index below equals the column's position in the insert text. Adding or moving
        // a column means changing the binder, the text and both readers together.
        __insertionAdapterOfStoryCached = new j.u.b(__db) {
            @Override
            public void a(j.w.a.f statement, Object item) {
                StoryCached story = (StoryCached) item;
                String uid = story.uid;
                if (uid == null) {
                    statement.b(1);
                } else {
                    statement.a(1, uid);
                }
                String categoryUid = story.categoryUid;
                if (categoryUid == null) {
                    statement.b(2);
                } else {
                    statement.a(2, categoryUid);
                }
                String type = story.type;
                if (type == null) {
                    statement.b(3);
                } else {
                    statement.a(3, type);
                }
                // order and last_listened_story_item are primitives, so they are always bound and
                // never stored as null.
                statement.a(4, story.getOrder());
                String updatedAt = story.updatedAt;
                if (updatedAt == null) {
                    statement.b(5);
                } else {
                    statement.a(5, updatedAt);
                }
                // The flag is stored as 1 or 0, and the readers treat any nonzero value as true.
                statement.a(6, (long) (story.isNeedUpdateAudios() ? 1 : 0));
                String status = story.status;
                if (status == null) {
                    statement.b(7);
                } else {
                    statement.a(7, status);
                }
                statement.a(8, story.getLastListenedStoryItem());
                String title = story.title;
                if (title == null) {
                    statement.b(9);
                } else {
                    statement.a(9, title);
                }
                String shortDescription = story.shortDescription;
                if (shortDescription == null) {
                    statement.b(10);
                } else {
                    statement.a(10, shortDescription);
                }
                String fullDescription = story.fullDescription;
                if (fullDescription == null) {
                    statement.b(11);
                } else {
                    statement.a(11, fullDescription);
                }
                String congrats = story.congrats;
                if (congrats == null) {
                    statement.b(12);
                } else {
                    statement.a(12, congrats);
                }
                String epilog = story.epilog;
                if (epilog == null) {
                    statement.b(13);
                } else {
                    statement.a(13, epilog);
                }
                statement.a(14, story.getTracksCount());
                statement.a(15, story.getTracksDuration());
                // The track list is stored as JSON text. A null list stays a null column, and
                // Converters.parseTracks turns it back into null when read.
                TracksInfoCachedList tracksInfo = story.getTracksInfo();
                String tracksInfoJson;
                if (tracksInfo != null) {
                    tracksInfoJson = d.c.w.a.d_4.a(TracksInfoCachedList.Companion.serializer(), tracksInfo);
                } else {
                    tracksInfoJson = null;
                }
                if (tracksInfoJson == null) {
                    statement.b(16);
                } else {
                    statement.a(16, tracksInfoJson);
                }
                String backgroundColor = story.backgroundColor;
                if (backgroundColor == null) {
                    statement.b(17);
                } else {
                    statement.a(17, backgroundColor);
                }
                String coverImageUrl = story.coverImageUrl;
                if (coverImageUrl == null) {
                    statement.b(18);
                } else {
                    statement.a(18, coverImageUrl);
                }
                String purchaseId = story.purchaseId;
                if (purchaseId == null) {
                    statement.b(19);
                } else {
                    statement.a(19, purchaseId);
                }
                String startButton = story.startButton;
                if (startButton == null) {
                    statement.b(20);
                } else {
                    statement.a(20, startButton);
                }
                String doneButton = story.doneButton;
                if (doneButton == null) {
                    statement.b(21);
                } else {
                    statement.a(21, doneButton);
                }
                String nextButton = story.nextButton;
                if (nextButton == null) {
                    statement.b(22);
                } else {
                    statement.a(22, nextButton);
                }
                String restartButton = story.restartButton;
                if (restartButton == null) {
                    statement.b(23);
                } else {
                    statement.a(23, restartButton);
                }
                String newStatusLabel = story.newStatusLabel;
                if (newStatusLabel == null) {
                    statement.b(24);
                } else {
                    statement.a(24, newStatusLabel);
                }
                String minutesLabel = story.minutesLabel;
                if (minutesLabel == null) {
                    statement.b(25);
                } else {
                    statement.a(25, minutesLabel);
                }
                String tasksLabel = story.tasksLabel;
                if (tasksLabel == null) {
                    statement.b(26);
                } else {
                    statement.a(26, tasksLabel);
                }
                String answerPlaceholder = story.answerPlaceholder;
                if (answerPlaceholder == null) {
                    statement.b(27);
                } else {
                    statement.a(27, answerPlaceholder);
                }
                String noAnswerLabel = story.noAnswerLabel;
                if (noAnswerLabel == null) {
                    statement.b(28);
                } else {
                    statement.a(28, noAnswerLabel);
                }
                String detailsButton = story.detailsButton;
                if (detailsButton == null) {
                    statement.b(29);
                } else {
                    statement.a(29, detailsButton);
                }
                String buyButtonPrefix = story.buyButtonPrefix;
                if (buyButtonPrefix == null) {
                    statement.b(30);
                } else {
                    statement.a(30, buyButtonPrefix);
                }
            }

            @Override
            public String c() {
                // OR REPLACE overwrites the whole row when the uid collides on a unique or primary
                // key. Any field left null on the new object replaces the old value.
                return "INSERT OR REPLACE INTO `story` (`uid`,`category_uid`,`type`,`order`,`updated_at`,`is_need_update_audios`,`status`,`last_listened_story_item`,`title`,`short_description`,`full_description`,`congrats`,`epilog`,`tracks_count`,`tracks_duration`,`tracks_info`,`background_color`,`cover_image_url`,`purchase_id`,`start_button`,`done_button`,`next_button`,`restart_button`,`new_status_label`,`minutes_label`,`tasks_label`,`answer_placeholder`,`no_answer_label`,`details_button`,`buy_button_prefix`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        __preparedStmtOfUpdateLastListenedTrackWithStatus = new j_2(__db) {
            @Override
            public String c() {
                // Placeholders are bound in this order: 1 is the new status, 2 is the last
                // listened item, 3 is the story uid.
                return "\n        UPDATE story SET \n        status = ?, \n        last_listened_story_item = ? \n        WHERE uid = ?";
            }
        };
        __preparedStmtOfResetNeedUpdateAudios = new j_2(__db) {
            @Override
            public String c() {
                // Clears the flag for a single story, chosen by its uid.
                return "\n        UPDATE story \n        SET is_need_update_audios = 0\n        WHERE uid = ?";
            }
        };
    }

    /**
     * Stories are sorted by the order column, with title breaking ties. The order column is quoted
     * because ORDER is an SQL keyword.
     */
    public List<StoryCached> getStoriesByCategory(String categoryUid) {
        h_2 query = h_2.a("\n        SELECT * FROM story WHERE \n        category_uid = ? \n        ORDER BY `order`, title",
                1);
        if (categoryUid == null) {
            query.b(1);
        } else {
            query.a(1, categoryUid);
        }
        __db.b();
        Cursor cursor = j.u.m.b.a(__db, query, false, null);
        List<StoryCached> list;
        try {
            int uidIndex = i.a.b.a.a.a(cursor, "uid");
            int categoryUidIndex = i.a.b.a.a.a(cursor, "category_uid");
            int typeIndex = i.a.b.a.a.a(cursor, "type");
            // Columns are found by name, so this block does not depend on the table's column
            // order.
            int orderIndex = i.a.b.a.a.a(cursor, "order");
            int updatedAtIndex = i.a.b.a.a.a(cursor, "updated_at");
            int needUpdateAudiosIndex = i.a.b.a.a.a(cursor, "is_need_update_audios");
            int statusIndex = i.a.b.a.a.a(cursor, "status");
            int lastListenedStoryItemIndex = i.a.b.a.a.a(cursor, "last_listened_story_item");
            int titleIndex = i.a.b.a.a.a(cursor, "title");
            int shortDescriptionIndex = i.a.b.a.a.a(cursor, "short_description");
            int fullDescriptionIndex = i.a.b.a.a.a(cursor, "full_description");
            int congratsIndex = i.a.b.a.a.a(cursor, "congrats");
            int epilogIndex = i.a.b.a.a.a(cursor, "epilog");
            int tracksCountIndex = i.a.b.a.a.a(cursor, "tracks_count");
            int tracksDurationIndex = i.a.b.a.a.a(cursor, "tracks_duration");
            int tracksInfoIndex = i.a.b.a.a.a(cursor, "tracks_info");
            int backgroundColorIndex = i.a.b.a.a.a(cursor, "background_color");
            int coverImageUrlIndex = i.a.b.a.a.a(cursor, "cover_image_url");
            int purchaseIdIndex = i.a.b.a.a.a(cursor, "purchase_id");
            int startButtonIndex = i.a.b.a.a.a(cursor, "start_button");
            int doneButtonIndex = i.a.b.a.a.a(cursor, "done_button");
            int nextButtonIndex = i.a.b.a.a.a(cursor, "next_button");
            int restartButtonIndex = i.a.b.a.a.a(cursor, "restart_button");
            int newStatusLabelIndex = i.a.b.a.a.a(cursor, "new_status_label");
            int minutesLabelIndex = i.a.b.a.a.a(cursor, "minutes_label");
            int tasksLabelIndex = i.a.b.a.a.a(cursor, "tasks_label");
            int answerPlaceholderIndex = i.a.b.a.a.a(cursor, "answer_placeholder");
            int noAnswerLabelIndex = i.a.b.a.a.a(cursor, "no_answer_label");
            int detailsButtonIndex = i.a.b.a.a.a(cursor, "details_button");
            int buyButtonPrefixIndex = i.a.b.a.a.a(cursor, "buy_button_prefix");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String uid = cursor.getString(uidIndex);
                String storyCategoryUid = cursor.getString(categoryUidIndex);
                String type = cursor.getString(typeIndex);
                int order = cursor.getInt(orderIndex);
                String updatedAt = cursor.getString(updatedAtIndex);
                // A stored 1 or 0 becomes a boolean. Any nonzero value counts as true.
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
                // A null column gives a null track list. Malformed JSON fails the whole read.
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
                // Constructor arguments follow the table's column order. Swapping two string
                // arguments would still compile but fill the wrong fields.
                list.add(new StoryCached(uid, storyCategoryUid, type, order, updatedAt, needUpdateAudios, status,
                        lastListenedStoryItem, title, shortDescription, fullDescription, congrats, epilog,
                        tracksCount, tracksDuration, tracksInfo, backgroundColor, coverImageUrl, purchaseId,
                        startButton, doneButton, nextButton, restartButton, newStatusLabel, minutesLabel,
                        tasksLabel, answerPlaceholder, noAnswerLabel, detailsButton, buyButtonPrefix));
            }
        } finally {
            cursor.close();
            query.b();
        }
        return list;
    }

    /**
     * Returns null when no story has this uid. If several rows match, only the first is used.
     */
    public StoryCached getStoryByUid(String uid) {
        h_2 query = h_2.a("SELECT * FROM story WHERE uid = ?", 1);
        if (uid == null) {
            query.b(1);
        } else {
            query.a(1, uid);
        }
        __db.b();
        Cursor cursor = j.u.m.b.a(__db, query, false, null);
        StoryCached story;
        try {
            int uidIndex = i.a.b.a.a.a(cursor, "uid");
            int categoryUidIndex = i.a.b.a.a.a(cursor, "category_uid");
            int typeIndex = i.a.b.a.a.a(cursor, "type");
            int orderIndex = i.a.b.a.a.a(cursor, "order");
            int updatedAtIndex = i.a.b.a.a.a(cursor, "updated_at");
            int needUpdateAudiosIndex = i.a.b.a.a.a(cursor, "is_need_update_audios");
            int statusIndex = i.a.b.a.a.a(cursor, "status");
            int lastListenedStoryItemIndex = i.a.b.a.a.a(cursor, "last_listened_story_item");
            int titleIndex = i.a.b.a.a.a(cursor, "title");
            int shortDescriptionIndex = i.a.b.a.a.a(cursor, "short_description");
            int fullDescriptionIndex = i.a.b.a.a.a(cursor, "full_description");
            int congratsIndex = i.a.b.a.a.a(cursor, "congrats");
            int epilogIndex = i.a.b.a.a.a(cursor, "epilog");
            int tracksCountIndex = i.a.b.a.a.a(cursor, "tracks_count");
            int tracksDurationIndex = i.a.b.a.a.a(cursor, "tracks_duration");
            int tracksInfoIndex = i.a.b.a.a.a(cursor, "tracks_info");
            int backgroundColorIndex = i.a.b.a.a.a(cursor, "background_color");
            int coverImageUrlIndex = i.a.b.a.a.a(cursor, "cover_image_url");
            int purchaseIdIndex = i.a.b.a.a.a(cursor, "purchase_id");
            int startButtonIndex = i.a.b.a.a.a(cursor, "start_button");
            int doneButtonIndex = i.a.b.a.a.a(cursor, "done_button");
            int nextButtonIndex = i.a.b.a.a.a(cursor, "next_button");
            int restartButtonIndex = i.a.b.a.a.a(cursor, "restart_button");
            int newStatusLabelIndex = i.a.b.a.a.a(cursor, "new_status_label");
            int minutesLabelIndex = i.a.b.a.a.a(cursor, "minutes_label");
            int tasksLabelIndex = i.a.b.a.a.a(cursor, "tasks_label");
            int answerPlaceholderIndex = i.a.b.a.a.a(cursor, "answer_placeholder");
            int noAnswerLabelIndex = i.a.b.a.a.a(cursor, "no_answer_label");
            int detailsButtonIndex = i.a.b.a.a.a(cursor, "details_button");
            int buyButtonPrefixIndex = i.a.b.a.a.a(cursor, "buy_button_prefix");
            // Without moveToFirst the cursor sits before the first row, so the reads below would
            // fail.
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
                story = null;
            }
        } finally {
            cursor.close();
            query.b();
        }
        return story;
    }

    /**
     * EXISTS always yields exactly one row holding 0 or 1. The type comparison is an exact,
     * case-sensitive match on 'purchase'.
     */
    public boolean hasPurchasedStory() {
        boolean exists = false;
        h_2 query = h_2.a("\n        SELECT EXISTS(\n            SELECT 1 \n            FROM story \n            WHERE type = 'purchase'\n            LIMIT 1\n        )\n    ",
                0);
        __db.b();
        Cursor cursor = j.u.m.b.a(__db, query, false, null);
        try {
            // The moveToFirst check guards against an empty cursor before column 0 is read.
            if (cursor.moveToFirst() && cursor.getInt(0) != 0) {
                exists = true;
            }
        } finally {
            cursor.close();
            query.b();
        }
        return exists;
    }

    /**
     * True only when at least one story has type 'subscribed' and status 'NEW', both matched
     * exactly.
     */
    public boolean hasNewSubscribedStory() {
        boolean exists = false;
        h_2 query = h_2.a("\n        SELECT EXISTS(\n            SELECT 1 \n            FROM story \n            WHERE type = 'subscribed' \n            AND status = 'NEW' \n            LIMIT 1\n        )\n    ",
                0);
        __db.b();
        Cursor cursor = j.u.m.b.a(__db, query, false, null);
        try {
            if (cursor.moveToFirst() && cursor.getInt(0) != 0) {
                exists = true;
            }
        } finally {
            cursor.close();
            query.b();
        }
        return exists;
    }
}
