// Stand-in for LitePal (org.litepal), which no registry here serves: reads assets/litepal.xml
// (dbname and the <mapping class="..."/> list), opens <dbname>.db on first use, creates each mapped
// table that is missing (table = the class's simple name, id INTEGER PRIMARY KEY plus one column
// per public non-static String field, the only kind the mapped models hold) and reads and writes rows.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePal {
    private static Context context;
    private static SQLiteDatabase db;

    public static void initialize(Context context) {
        // Only remembered: the database of this context is opened on first use, after SQLdm has
        // installed it.
        LitePal.context = context;
        db = null;
    }

    public static <T> List<T> findAll(Class<T> cls) {
        return query(cls, -1, 0);
    }

    public static FluentQuery limit(int limit) {
        return new FluentQuery(limit);
    }

    private static synchronized SQLiteDatabase db() {
        if (db != null) {
            return db;
        }
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(in, "UTF-8");
            List<Class<?>> mapped = new ArrayList<>();
            String name = null;
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e != XmlPullParser.START_TAG) {
                    continue;
                }
                if (p.getName().equals("dbname")) {
                    name = p.getAttributeValue(null, "value");
                } else if (p.getName().equals("mapping")) {
                    mapped.add(Class.forName(p.getAttributeValue(null, "class")));
                }
            }
            SQLiteDatabase d = context.openOrCreateDatabase(name + ".db", Context.MODE_PRIVATE, null);
            for (Class<?> cls : mapped) {
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + cls.getSimpleName()
                        + " (id INTEGER PRIMARY KEY");
                for (Field f : columns(cls)) {
                    sql.append(", ").append(f.getName()).append(" TEXT");
                }
                d.execSQL(sql.append(')').toString());
            }
            return db = d;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static List<Field> columns(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        for (Field f : cls.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && f.getType() == String.class) {
                list.add(f);
            }
        }
        return list;
    }

    /** Rows in id order; limit -1 means all. */
    static <T> List<T> query(Class<T> cls, int limit, int offset) {
        List<T> list = new ArrayList<>();
        try (Cursor c = db().rawQuery("SELECT * FROM " + cls.getSimpleName() + " ORDER BY id LIMIT ? OFFSET ?",
                new String[]{String.valueOf(limit), String.valueOf(offset)})) {
            Field id = LitePalSupport.class.getDeclaredField("id");
            id.setAccessible(true);
            while (c.moveToNext()) {
                T o = cls.getConstructor().newInstance();
                id.setLong(o, c.getLong(c.getColumnIndexOrThrow("id")));
                for (Field f : columns(cls)) {
                    f.set(o, c.getString(c.getColumnIndexOrThrow(f.getName())));
                }
                list.add(o);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    /**
     * For LitePalSupport.save: inserts o's row (id 0) or updates row id. Returns the row's id, 0 when
     * the update found no row, -1 when the insert failed.
     */
    public static long save(Object o, long id) {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : columns(o.getClass())) {
                cv.put(f.getName(), (String) f.get(o));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        String table = o.getClass().getSimpleName();
        if (id > 0) {
            return db().update(table, cv, "id = ?", new String[]{String.valueOf(id)}) > 0 ? id : 0;
        }
        return db().insert(table, null, cv);
    }
}
