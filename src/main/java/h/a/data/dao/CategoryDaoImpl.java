package h.a.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.cache.CategoryCached;

import j.u.h_2;
import j.u.j_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the category table. It also holds a statement that empties the whole story
 * table.
 */
public final class CategoryDaoImpl implements CategoryDao {
    public final RoomDatabase __db;
    public final j.u.b<CategoryCached> __insertionAdapterOfCategoryCached;
    public final j_2 __preparedStmtOfDeleteAllCategories;
    public final j_2 __preparedStmtOfDeleteAllStories;

    public CategoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Bind indices 1 to 4 must follow the column list in the insert text below.
        __insertionAdapterOfCategoryCached = new j.u.b(__db) {
            @Override
            public void a(j.w.a.f statement, Object item) {
                CategoryCached category = (CategoryCached) item;
                String uid = category.uid;
                if (uid == null) {
                    statement.b(1);
                } else {
                    statement.a(1, uid);
                }
                String name = category.name;
                if (name == null) {
                    statement.b(2);
                } else {
                    statement.a(2, name);
                }
                String organization = category.organization;
                if (organization == null) {
                    statement.b(3);
                } else {
                    statement.a(3, organization);
                }
                // organization_item is a primitive value, so it has no null branch, unlike the
                // string columns.
                statement.a(4, category.getOrganizationItem());
            }

            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `category` (`uid`,`name`,`organization`,`organization_item`) VALUES (?,?,?,?)";
            }
        };
        __preparedStmtOfDeleteAllCategories = new j_2(__db) {
            @Override
            public String c() {
                return "DELETE FROM category";
            }
        };
        // This statement has no WHERE clause, so it removes every story, not only those of one
        // category.
        __preparedStmtOfDeleteAllStories = new j_2(__db) {
            @Override
            public String c() {
                return "DELETE FROM story";
            }
        };
    }

    public List<CategoryCached> getAllCategories() {
        // Categories are grouped by organization, then ordered by organization_item within each
        // group. Rows that tie on both come back in no set order.
        h_2 query = h_2.a("SELECT * FROM category ORDER BY organization, organization_item", 0);
        __db.b();
        Cursor cursor = j.u.m.b.a(__db, query, false, null);
        List<CategoryCached> list;
        try {
            int uidIndex = i.a.b.a.a.a(cursor, "uid");
            int nameIndex = i.a.b.a.a.a(cursor, "name");
            int organizationIndex = i.a.b.a.a.a(cursor, "organization");
            int organizationItemIndex = i.a.b.a.a.a(cursor, "organization_item");
            // Sized from the row count so the list does not grow while the rows are read.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String uid = cursor.getString(uidIndex);
                String name = cursor.getString(nameIndex);
                String organization = cursor.getString(organizationIndex);
                int organizationItem = cursor.getInt(organizationItemIndex);
                list.add(new CategoryCached(uid, name, organization, organizationItem));
            }
        } finally {
            cursor.close();
            query.b();
        }
        return list;
    }
}
