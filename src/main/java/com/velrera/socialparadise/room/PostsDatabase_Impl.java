package com.velrera.socialparadise.room;

import android.content.Context;
import android.database.Cursor;

import d.v.f_2;

import app.common.core.dao.PostDao;
import app.common.core.dao.PostDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class PostsDatabase_Impl extends PostsDatabase {
  /**
   * Volatile so the double-checked read in getPostsDao sees a fully built DAO.
   */
  public volatile PostDao postsDao;

  @Override
  public d.x.a.c_2 a(d.v.a configuration) {
    final f_2 _openCallback = new f_2(configuration, new f_2.a(1) {
      @Override
      public void a(d.x.a.b _db) {
        final d.x.a.f.b _frameworkDb = (d.x.a.f.b) _db;
        // This column list must match the expected map in c() exactly, or the check there throws.
        _frameworkDb.j.execSQL("CREATE TABLE IF NOT EXISTS `posts_recents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `username` TEXT, `full_name` TEXT, `display_url` TEXT, `link` TEXT, `timestamp` TEXT, `caption` TEXT, `video_urls` TEXT, `profile_pic_url` TEXT)");
        _frameworkDb.j.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash string is the same one passed first to the callback below, so the two must
        // change together.
        _frameworkDb.j.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f2bdc7dc7c1e39bd8dd0940d4e6a5ead\")");
      }

      @Override
      public void b(d.x.a.b _db) {
        ((d.x.a.f.b) _db).j.execSQL("DROP TABLE IF EXISTS `posts_recents`");
      }

      @Override
      public void c(d.x.a.b _db) {
        final HashMap<String, d.v.i.a.a_2> _columnsPosts_recents = new HashMap<String, d.v.i.a.a_2>(9);
        // The third argument is not-null and the fourth is primary key position: 1 for id, 0 for
        // every other column, matching the notnull and pk values read back below.
        _columnsPosts_recents.put("id", new d.v.i.a.a_2("id", "INTEGER", true, 1));
        _columnsPosts_recents.put("username", new d.v.i.a.a_2("username", "TEXT", false, 0));
        _columnsPosts_recents.put("full_name", new d.v.i.a.a_2("full_name", "TEXT", false, 0));
        _columnsPosts_recents.put("display_url", new d.v.i.a.a_2("display_url", "TEXT", false, 0));
        _columnsPosts_recents.put("link", new d.v.i.a.a_2("link", "TEXT", false, 0));
        _columnsPosts_recents.put("timestamp", new d.v.i.a.a_2("timestamp", "TEXT", false, 0));
        _columnsPosts_recents.put("caption", new d.v.i.a.a_2("caption", "TEXT", false, 0));
        _columnsPosts_recents.put("video_urls", new d.v.i.a.a_2("video_urls", "TEXT", false, 0));
        _columnsPosts_recents.put("profile_pic_url", new d.v.i.a.a_2("profile_pic_url", "TEXT", false, 0));
        final HashSet<d.v.i.a.b> _foreignKeysPosts_recents = new HashSet<d.v.i.a.b>(0);
        final HashSet<d.v.i.a.d_2> _indicesPosts_recents = new HashSet<d.v.i.a.d_2>(0);
        final d.v.i.a _infoPosts_recents = new d.v.i.a("posts_recents", _columnsPosts_recents, _foreignKeysPosts_recents, _indicesPosts_recents);
        final d.x.a.f.b _frameworkDb = (d.x.a.f.b) _db;

        // Columns of the table as it exists on disk
        final Map<String, d.v.i.a.a_2> _existingColumns = new HashMap<>();
        final Cursor _columnsCursor = _frameworkDb.a("PRAGMA table_info(`" + "posts_recents" + "`)");
        try {
          if (_columnsCursor.getColumnCount() > 0) {
            int _nameIndex = _columnsCursor.getColumnIndex("name");
            int _typeIndex = _columnsCursor.getColumnIndex("type");
            int _notNullIndex = _columnsCursor.getColumnIndex("notnull");
            int _pkIndex = _columnsCursor.getColumnIndex("pk");
            while (_columnsCursor.moveToNext()) {
              String _name = _columnsCursor.getString(_nameIndex);
              String _type = _columnsCursor.getString(_typeIndex);
              boolean _notNull = _columnsCursor.getInt(_notNullIndex) != 0;
              int _primaryKeyPosition = _columnsCursor.getInt(_pkIndex);
              _existingColumns.put(_name, new d.v.i.a.a_2(_name, _type, _notNull, _primaryKeyPosition));
            }
          }
        } finally {
          _columnsCursor.close();
        }

        // Foreign keys of the table as it exists on disk
        final Set<d.v.i.a.b> _existingForeignKeys = new HashSet<>();
        final Cursor _foreignKeysCursor = _frameworkDb.a("PRAGMA foreign_key_list(`" + "posts_recents" + "`)");
        try {
          int _idIndex = _foreignKeysCursor.getColumnIndex("id");
          int _seqIndex = _foreignKeysCursor.getColumnIndex("seq");
          int _tableIndex = _foreignKeysCursor.getColumnIndex("table");
          int _onDeleteIndex = _foreignKeysCursor.getColumnIndex("on_delete");
          int _onUpdateIndex = _foreignKeysCursor.getColumnIndex("on_update");
          List<d.v.i.a.c_2> _sequences = d.v.i.a.a(_foreignKeysCursor);
          int _count = _foreignKeysCursor.getCount();
          for (int _position = 0; _position < _count; _position++) {
            _foreignKeysCursor.moveToPosition(_position);
            // A multi-column key has one row per column. Only seq 0 creates an entry, and its
            // columns are gathered by id from _sequences. For example, key id 0 with rows seq 0
            // and 1 gives one entry with two column pairs.
            if (_foreignKeysCursor.getInt(_seqIndex) == 0) {
              int _id = _foreignKeysCursor.getInt(_idIndex);
              List<String> _columnNames = new ArrayList<>();
              List<String> _referenceColumnNames = new ArrayList<>();
              for (d.v.i.a.c_2 _sequence : _sequences) {
                if (_sequence.j == _id) {
                  _columnNames.add(_sequence.l);
                  _referenceColumnNames.add(_sequence.m);
                }
              }
              _existingForeignKeys.add(new d.v.i.a.b(_foreignKeysCursor.getString(_tableIndex), _foreignKeysCursor.getString(_onDeleteIndex),
                      _foreignKeysCursor.getString(_onUpdateIndex), _columnNames, _referenceColumnNames));
            }
          }
        } finally {
          _foreignKeysCursor.close();
        }

        // Indices of the table as it exists on disk; stays null when they cannot be read
        Set<d.v.i.a.d_2> _existingIndices = null;
        final Cursor _indicesCursor = _frameworkDb.a("PRAGMA index_list(`" + "posts_recents" + "`)");
        try {
          int _nameIndex = _indicesCursor.getColumnIndex("name");
          int _originIndex = _indicesCursor.getColumnIndex("origin");
          int _uniqueIndex = _indicesCursor.getColumnIndex("unique");
          // If any of these columns is absent, the indices stay null.
          if (_nameIndex != -1 && _originIndex != -1 && _uniqueIndex != -1) {
            Set<d.v.i.a.d_2> _indices = new HashSet<>();
            boolean _complete = true;
            while (_indicesCursor.moveToNext()) {
              // Only indices from CREATE INDEX (origin "c") are compared. Those made by UNIQUE or
              // PRIMARY KEY constraints are skipped.
              if (!"c".equals(_indicesCursor.getString(_originIndex))) {
                continue;
              }
              d.v.i.a.d_2 _index = d.v.i.a.a(_frameworkDb, _indicesCursor.getString(_nameIndex),
                      _indicesCursor.getInt(_uniqueIndex) == 1);
              // One unreadable index drops the whole set, leaving the indices null.
              if (_index == null) {
                _complete = false;
                break;
              }
              _indices.add(_index);
            }
            if (_complete) {
              _existingIndices = _indices;
            }
          }
        } finally {
          _indicesCursor.close();
        }

        final d.v.i.a _existingPosts_recents = new d.v.i.a("posts_recents", _existingColumns, _existingForeignKeys, _existingIndices);
        // A mismatch stops the open and reports the expected and found schemas.
        if (! _infoPosts_recents.equals(_existingPosts_recents)) {
          throw new IllegalStateException("Migration didn't properly handle posts_recents(com.velrera.socialparadise.model.Repost).\n"
                  + " Expected:\n" + _infoPosts_recents + "\n"
                  + " Found:\n" + _existingPosts_recents);
        }
      }
    }, "f2bdc7dc7c1e39bd8dd0940d4e6a5ead", "51709e77b04100c0f303697137eb406a");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final d.x.a.c_2.b _sqliteConfig = new d.x.a.c_2.b(_context, _name, _openCallback);
    final d.x.a.c_2 _helper = ((d.x.a.f.d_2) configuration.a).a(_sqliteConfig);
    return _helper;
  }

  @Override
  public d.v.d_2 c() {
    return new d.v.d_2(this, "posts_recents");
  }

  @Override
  public PostDao getPostsDao() {
    // Lazy creation with double-checked locking gives one PostDaoImpl per database.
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
