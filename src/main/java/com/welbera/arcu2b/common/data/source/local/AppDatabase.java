/*
 * Keeps one process-wide Room database, stored in a file named arcu2b, that holds the user and
 * tb_news tables and hands out their DAOs. Callers reach it through getInstance, which builds it
 * lazily from the application context and registers the step from schema version 1 to 2.
 */
package com.welbera.arcu2b.common.data.source.local;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.pushNotification.NewsDao;
import com.welbera.arcu2b.pushNotification.NewsTransation;

@Database(entities = {LocalUser.class, NewsTransation.class}, version = 2, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // volatile, so a thread that sees a non-null value in the unlocked check also sees a fully
    // built database.
    private static volatile AppDatabase sInstance;
    private static final Object sLock = new Object();

    public abstract UserDao userDao();

    public abstract NewsDao newsDao();

    // Version 2 adds tb_news (push messages); the SQL is the one Room generates for NewsTransation.
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `tb_news` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msgId` TEXT, `msgType` TEXT, `title` TEXT, `content` TEXT, `extra` TEXT, `transAmount` TEXT, `time` INTEGER NOT NULL)");
        }
    };

    public static AppDatabase getInstance() {
        // The first check skips the lock once the database is built. The second check, inside the
        // lock, stops two threads that both saw null from building two instances.
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    // Room runs MIGRATION_1_2 only on an existing version 1 file. No destructive
                    // fallback is set, so a file at a version with no registered path would fail
                    // to open.
                    sInstance = Room.databaseBuilder(MyApplication.getContext(), AppDatabase.class, "arcu2b")
                            .addMigrations(MIGRATION_1_2)
                            .build();
                }
            }
        }
        return sInstance;
    }
}
