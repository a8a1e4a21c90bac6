/*
 * Hands out one lazily built Room database from a synchronized static getter, building it from the
 * application context so the instance does not hold on to the caller's activity.
 */
package com.velrera.socialparadise.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.common.core.dao.PostDao;

public abstract class PostsDatabase extends RoomDatabase {
	
	public static PostsDatabase instance;
	
	public abstract PostDao getPostsDao();
	
	public synchronized static PostsDatabase getInstance(Context context) {
		if (instance == null) {
			Context applicationContext = context.getApplicationContext();
			// The database needs a non-empty name
			if ("posts_recents_db".trim().length() == 0) {
				throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
			}
			RoomDatabase.Builder<PostsDatabase> builder = Room.databaseBuilder(applicationContext, PostsDatabase.class, "posts_recents_db");
			// When the schema version changes and no migration is given, Room drops and recreates
			// the tables, so stored rows are lost.
			builder.fallbackToDestructiveMigration();
			instance = (PostsDatabase) builder.build();
		}
		
		return instance;
	}
}
