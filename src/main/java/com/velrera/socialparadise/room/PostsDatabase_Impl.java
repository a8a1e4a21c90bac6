/*
 * Implements the database declared by PostsDatabase with a single table, posts_recents.
 * createOpenHelper wraps a RoomOpenHelper delegate, whose hooks create, drop and check the table
 * schema, in a SQLite open helper built from the configuration's context and name. onOpen records
 * the open database and starts invalidation tracking before it runs any registered callbacks.
 * createInvalidationTracker watches the same table, clearAllTables empties it inside a
 * transaction, and getPostsDao hands out one shared DAO bound to this database.
 */
package com.velrera.socialparadise.room;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.common.core.dao.PostDao;
import app.common.core.dao.PostDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class PostsDatabase_Impl extends PostsDatabase {
  public volatile PostDao postsDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 1, and the first hash string passed at the end of
    // this call is the same value that createAllTables writes into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        final SupportSQLiteDatabase _frameworkDb = _db;
        // This column list must match the expected map in validateMigration() exactly, or the check there throws.
        _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `posts_recents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `username` TEXT, `full_name` TEXT, `display_url` TEXT, `link` TEXT, `timestamp` TEXT, `caption` TEXT, `video_urls` TEXT, `profile_pic_url` TEXT)");
        // Keeps the identity hash in its own table so that it can be read back and compared when
        // the file is opened later.
        _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f2bdc7dc7c1e39bd8dd0940d4e6a5ead\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only posts_recents is dropped, and room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `posts_recents`");
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsPosts_recents = new HashMap<String, TableInfo.Column>(9);
        // Only id is not-null and has primary key position 1, while every other column is nullable
        // with position 0, meaning it is not part of the key.
        _columnsPosts_recents.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPosts_recents.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsPosts_recents.put("full_name", new TableInfo.Column("full_name", "TEXT", false, 0));
        _columnsPosts_recents.put("display_url", new TableInfo.Column("display_url", "TEXT", false, 0));
        _columnsPosts_recents.put("link", new TableInfo.Column("link", "TEXT", false, 0));
        _columnsPosts_recents.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0));
        _columnsPosts_recents.put("caption", new TableInfo.Column("caption", "TEXT", false, 0));
        _columnsPosts_recents.put("video_urls", new TableInfo.Column("video_urls", "TEXT", false, 0));
        _columnsPosts_recents.put("profile_pic_url", new TableInfo.Column("profile_pic_url", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPosts_recents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPosts_recents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPosts_recents = new TableInfo("posts_recents", _columnsPosts_recents, _foreignKeysPosts_recents, _indicesPosts_recents);
        final SupportSQLiteDatabase _frameworkDb = _db;

        final TableInfo _existingPosts_recents = TableInfo.read(_frameworkDb, "posts_recents");
        // Columns, foreign keys and indices are all compared with what is read back from the file,
        // and any difference throws with both the expected and the found layout in the message.
        if (! _infoPosts_recents.equals(_existingPosts_recents)) {
          throw new IllegalStateException("Migration didn't properly handle posts_recents(com.velrera.socialparadise.model.Repost).\n"
                  + " Expected:\n" + _infoPosts_recents + "\n"
                  + " Found:\n" + _existingPosts_recents);
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, and in that case the loop is
        // skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored for the base class before change tracking on posts_recents
        // is initialised and the user callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }
    }, "f2bdc7dc7c1e39bd8dd0940d4e6a5ead", "51709e77b04100c0f303697137eb406a");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The cast requires the configured factory to be a FrameworkSQLiteOpenHelperFactory, and any
    // other factory type throws ClassCastException.
    final SupportSQLiteOpenHelper _helper = ((FrameworkSQLiteOpenHelperFactory) configuration.sqliteOpenHelperFactory).create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "posts_recents");
  }

  @Override
  public void clearAllTables() {
    // This throws when called on the main thread unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the DELETE throws, setTransactionSuccessful is never reached, so endTransaction in
      // finally rolls the change back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `posts_recents`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public PostDao getPostsDao() {
    // The volatile read lets callers skip the lock once the DAO exists, and the second check
    // inside the lock stops two threads from each creating their own PostDaoImpl.
    if (postsDao != null) {
      return postsDao;
    } else {
      synchronized(this) {
        if(postsDao == null) {
          postsDao = new PostDaoImpl(this);
        }
        return postsDao;
      }
    }
  }
}
