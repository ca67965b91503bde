/*
 * Keeps the category list in the Room table category. An insertion adapter writes rows with INSERT
 * OR REPLACE, getAllCategories reads them all back sorted, and deleteAll empties the table inside
 * its own transaction. Each method binds, runs, then releases its cursor or pooled statement in a
 * finally block, so Room's shared objects are returned even on failure.
 */
package h.a.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.cache.CategoryCached;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class CategoryDaoImpl implements CategoryDao {
    public final RoomDatabase __db;
    /**
     * Writes CategoryCached rows through the four-placeholder insert defined below.
     */
    public final EntityInsertionAdapter<CategoryCached> __insertionAdapterOfCategoryCached;
    /**
     * Pooled DELETE that deleteAll acquires, runs and releases.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllCategories;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllStories;

    public CategoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Binds one CategoryCached to the insert's four placeholders in column order; null strings
        // bind as SQL NULL.
        __insertionAdapterOfCategoryCached = new EntityInsertionAdapter(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                CategoryCached category = (CategoryCached) item;
                String uid = category.getUid();
                if (uid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, uid);
                }
                String name = category.getName();
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                String organization = category.getOrganization();
                if (organization == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, organization);
                }
                // The value from getOrder is stored in the organization_item column, which
                // getAllCategories sorts by within each organization.
                statement.bindLong(4, category.getOrder());
            }

            @Override
            public String createQuery() {
                // OR REPLACE lets a new row overwrite an existing one that clashes on a unique key
                // instead of failing the insert.
                return "INSERT OR REPLACE INTO `category` (`uid`,`name`,`organization`,`organization_item`) VALUES (?,?,?,?)";
            }
        };
        __preparedStmtOfDeleteAllCategories = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM category";
            }
        };
        __preparedStmtOfDeleteAllStories = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM story";
            }
        };
    }

    public List<CategoryCached> getAllCategories() {
        // Sorting by organization and then organization_item groups categories by organization and
        // keeps their stored order inside each group; an empty table yields an empty list, never
        // null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM category ORDER BY organization, organization_item", 0);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        List<CategoryCached> list;
        try {
            // Indices are looked up by name once before the loop, so the column order of SELECT *
            // does not matter; a missing column throws before any row is read.
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int organizationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "organization");
            int organizationItemIndex = CursorUtil.getColumnIndexOrThrow(cursor, "organization_item");
            // Pre-sizes the list to the row count so it never grows while copying rows.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String uid = cursor.getString(uidIndex);
                String name = cursor.getString(nameIndex);
                String organization = cursor.getString(organizationIndex);
                int organizationItem = cursor.getInt(organizationItemIndex);
                // The fourth constructor argument receives organization_item, mirroring where the
                // insert stored getOrder.
                list.add(new CategoryCached(uid, name, organization, organizationItem));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Removes every category row. The statement is borrowed from the shared pool, run in a
     * transaction and handed back in finally.
     */
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = __preparedStmtOfDeleteAllCategories.acquire();
        __db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Only this call commits; if the delete throws, endTransaction rolls the change back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release happens after endTransaction so the pooled statement is returned whether or
            // not the delete succeeded.
            __preparedStmtOfDeleteAllCategories.release(statement);
        }
    }
}
