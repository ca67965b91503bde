/*
 * Room-backed store for PreferencesModel rows in the preferences table. insert writes one row
 * inside a transaction through an insertion adapter that binds codes, device uid and id. getAll
 * reads every row back through a cursor. The codes list is stored as a JSON string: the StringList
 * serializer encodes it on write and decodes it on read. A null list is kept as SQL NULL in both
 * directions.
 */
package app.cache.model;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.StringList;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.json.Json;

/**
 * Stores the preferences row of the preferences table: the codes as a JSON list, the device uid
 * and the row id.
 */
public final class PreferencesDaoImpl implements PreferencesDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<PreferencesModel> __insertionAdapterOfPreferencesModel;

    public PreferencesDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The adapter is built once per DAO; it compiles the statement from createQuery and calls
        // bind for each model it inserts.
        __insertionAdapterOfPreferencesModel = new EntityInsertionAdapter<PreferencesModel>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, PreferencesModel model) {
                StringList codes = model.getCodes();
                if (codes == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, Json.Default.encodeToString(StringList.Companion.serializer(), codes));
                }
                String deviceUid = model.getDeviceUid();
                if (deviceUid == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, deviceUid);
                }
                // Bind indexes 1 to 3 follow the column order in createQuery, so the two must
                // change together.
                statement.bindLong(3, model.getId());
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes a second insert with the same id overwrite the existing row
                // instead of failing.
                return "INSERT OR REPLACE INTO `preferences` (`codes`,`device_uid`,`id`) VALUES (?,?,?)";
            }
        };
    }

    @Override
    public void insert(PreferencesModel model) {
        __db.assertNotSuspendingTransaction();
        // If the insert throws, endTransaction runs without setTransactionSuccessful and the write
        // is rolled back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfPreferencesModel.insert(model);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<PreferencesModel> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM preferences", 0);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            int codesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "codes");
            int deviceUidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_uid");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // An empty table yields an empty list, not null.
            List<PreferencesModel> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String codesJson = cursor.getString(codesIndex);
                StringList codes = codesJson != null ? Json.Default.decodeFromString(StringList.Companion.serializer(), codesJson) : null;
                list.add(new PreferencesModel(codes, cursor.getString(deviceUidIndex), cursor.getLong(idIndex)));
            }
            return list;
        } finally {
            cursor.close();
            // The query object comes from Room's pool and is returned to it only after the cursor
            // is closed.
            query.release();
        }
    }
}
