package com.welbera.arcu2b.common.data.source.local;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.welbera.arcu2b.MyApplication;

@Database(entities = {LocalUser.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase sInstance;
    private static final Object sLock = new Object();

    public abstract UserDao userDao();

    // Lazily builds one shared database named "arcu2b" on the application context. The second null
    // check under sLock stops two racing first callers from each building one.
    public static AppDatabase getInstance() {
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = Room.databaseBuilder(MyApplication.getContext(), AppDatabase.class, "arcu2b")
                            .build();
                }
            }
        }
        return sInstance;
    }
}
