/*
 * PostDao is implemented on Room. The constructor builds the insert and delete adapters once;
 * insert runs the insert inside a transaction, and getAll turns every row back into a MediaMeta.
 * bindText and readList handle null on the way in and out, so a null String or list stays null in
 * both directions.
 */
package app.common.core.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.model.MediaMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * Room access to posts_recents. The row id is MediaMeta.count, and the tags and items lists are
 * stored as JSON text.
 */
public final class PostDaoImpl implements PostDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<MediaMeta> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<MediaMeta> deletionAdapter;

    public PostDaoImpl(RoomDatabase database) {
        this.database = database;
        // Built once here and shared by every insert call.
        this.insertionAdapter = new EntityInsertionAdapter<MediaMeta>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends a count of 0 as NULL instead of 0. OR ABORT makes a
                // conflicting row fail the insert.
                return "INSERT OR ABORT INTO `posts_recents` (`id`,`username`,`full_name`,`display_url`,`link`,`timestamp`,`caption`,`video_urls`,`profile_pic_url`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MediaMeta post) {
                // Placeholders bind by position 1 to 9 in the column order of the query, e.g.
                // title goes to username and description to timestamp.
                statement.bindLong(1, post.count);
                bindText(statement, 2, post.title);
                bindText(statement, 3, post.subtitle);
                // A null list binds SQL NULL, not the JSON text null; a new Gson is made per call.
                bindText(statement, 4, post.tags == null ? null : new Gson().toJson(post.tags));
                bindText(statement, 5, post.link);
                bindText(statement, 6, post.description);
                bindText(statement, 7, post.label);
                bindText(statement, 8, post.items == null ? null : new Gson().toJson(post.items));
                bindText(statement, 9, post.name);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<MediaMeta>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `posts_recents` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MediaMeta post) {
                // Only id is bound, so a delete matches by count alone.
                statement.bindLong(1, post.count);
            }
        };
    }

    /**
     * Sends null to bindNull and anything else to bindString, so every nullable String field binds
     * the same way.
     */
    public static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Reverses the insert's toJson: a NULL column stays null rather than an empty list, e.g. ["a"]
     * gives [a].
     */
    public static ArrayList<String> readList(String json) {
        return json == null ? null : new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    @Override
    public long insert(MediaMeta post) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction
            // in finally rolls the insert back.
            long id = insertionAdapter.insertAndReturnId(post);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<MediaMeta> getAll() {
        // A query with no arguments, taken from Room's pool and handed back by release in finally.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `posts_recents`", 0);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = database.query(query);
        try {
            // getCount presizes the list to the number of rows.
            List<MediaMeta> posts = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Columns are found by name, so table order does not matter, and a missing column
                // throws. Values go to the MediaMeta constructor in its argument order, with the
                // two JSON columns decoded by readList.
                MediaMeta post = new MediaMeta(cursor.getString(cursor.getColumnIndexOrThrow("username")),
                        readList(cursor.getString(cursor.getColumnIndexOrThrow("display_url"))),
                        cursor.getString(cursor.getColumnIndexOrThrow("full_name")),
                        cursor.getString(cursor.getColumnIndexOrThrow("timestamp")),
                        cursor.getString(cursor.getColumnIndexOrThrow("link")),
                        readList(cursor.getString(cursor.getColumnIndexOrThrow("video_urls"))),
                        cursor.getString(cursor.getColumnIndexOrThrow("caption")),
                        cursor.getString(cursor.getColumnIndexOrThrow("profile_pic_url")));
                // count is not a constructor argument, so it is set afterwards from id, read as an
                // int.
                post.count = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                posts.add(post);
            }
            return posts;
        } finally {
            // The cursor is closed before the query returns to the pool, on success or failure.
            cursor.close();
            query.release();
        }
    }
}
