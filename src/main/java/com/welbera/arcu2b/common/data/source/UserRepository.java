/*
 * Caches the signed-in user in a LiveData singleton, backed by a database DAO and a
 * shared-preference uid where -1 means no user. The in-memory value is the live login state. The
 * stored uid lets checkLogin restore the user after a restart. Each database write is queued on
 * the diskIO executor, while the in-memory and preference changes happen at once. saveUser, logout
 * and updateUser call setValue, so they must run on the main thread. updateToken changes the
 * cached object in place instead.
 */
package com.welbera.arcu2b.common.data.source;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.common.data.source.local.AppDatabase;
import com.welbera.arcu2b.common.data.source.local.AppSharedPref;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.util.LogUtils;

public class UserRepository {

    private static final String TAG = "UserRepository";

    private final MutableLiveData<LocalUser> user = new MutableLiveData<>();
    private final AppDatabase appDatabase = AppDatabase.getInstance();
    private final AppSharedPref appSharedPref = new AppSharedPref();

    private static UserRepository sInstance;

    public static UserRepository getInstance() {
        if (sInstance == null) {
            // Double-checked locking, so at most one instance is built even under concurrent first
            // calls.
            synchronized (UserRepository.class) {
                if (sInstance == null) {
                    sInstance = new UserRepository();
                }
            }
        }
        return sInstance;
    }

    private UserRepository() {
    }

    /**
     * Returns true as soon as a uid is stored, before the user is loaded. getValue may still be
     * null right after, so callers should observe getUser. If the row is missing, null is posted.
     */
    public boolean checkLogin() {
        if (user.getValue() != null) {
            LogUtils.LOGD(TAG, "无需查询磁盘，直接返回true");
            return true;
        }
        long currentUid = appSharedPref.getCurrentUid();
        // -1 is the sentinel written by logout, so any other value means a saved session.
        if (currentUid != -1L) {
            MyApplication.executors.diskIO().execute(() -> {
                LocalUser localUser =
                        appDatabase.userDao().loadUser(currentUid);
                user.postValue(localUser);
            });
            return true;
        }
        LogUtils.LOGD(TAG, "currentUid不存在，表示未登录");
        return false;
    }

    /**
     * The user is signed in at once (the caller opens the main screen next, which checks it); the
     * insert row id becomes the current uid and is set on the same object. setValue requires the
     * main thread.
     */
    public void saveUser(LocalUser localUser) {
        user.setValue(localUser);
        MyApplication.executors.diskIO().execute(() -> {
            long rowId = appDatabase.userDao().insertUser(localUser);
            LogUtils.LOGD(TAG, "saveUser -- rowId = " + rowId);
            appSharedPref.setCurrentUid(rowId);
            // The row id is narrowed to int, which truncates ids above Integer.MAX_VALUE.
            localUser.setId((int) rowId);
        });
    }

    /**
     * The uid and LiveData are cleared at once, but the row is deleted later on diskIO. The app
     * reads as logged out before the delete finishes. A second call finds null and returns early.
     */
    public void logout() {
        LocalUser localUser = user.getValue();
        if (localUser == null) {
            LogUtils.LOGW(TAG, "当前未登录，无需登出");
            return;
        }
        MyApplication.executors.diskIO().execute(() ->
                appDatabase.userDao().deleteUser(localUser));
        appSharedPref.setCurrentUid(-1L);
        user.setValue(null);
    }

    /**
     * Checks only the in-memory value. After a restart it is false until checkLogin's background
     * load posts the user, even if a uid is saved.
     */
    public boolean islogin() {
        LocalUser localUser = user.getValue();
        if (localUser == null) {
            LogUtils.LOGW(TAG, "当前未登录，无需登出");
            return false;
        }
        return true;
    }
    public void updateToken(String token) {
        LocalUser localUser = user.getValue();
        if (localUser == null) {
            LogUtils.LOGW(TAG, "当前未登录，无需更新token");
            return;
        }
        // Changes the cached object in place without setValue, so observers of getUser are not
        // notified. Only the database row is updated.
        localUser.setToken(token);
        MyApplication.executors.diskIO().execute(() ->
                appDatabase.userDao().updateUser(localUser));
    }

    public void updateUser(LocalUser localUser2) {
        LocalUser localUser1 = user.getValue();
        if (localUser1 == null) {
            LogUtils.LOGW(TAG, "当前未登录，无需更新用户信息");
            return;
        }
        // Copies the current id onto the new object, and again on diskIO once a pending insert has
        // set it, so the update hits the same row. setValue below requires the main thread.
        localUser2.setId(localUser1.getId());
        MyApplication.executors.diskIO().execute(() -> {
            localUser2.setId(localUser1.getId());
            appDatabase.userDao().updateUser(localUser2);
        });
        // Observers receive the new object at once, while the database update is still queued.
        user.setValue(localUser2);
    }

    /**
     * Exposed as read-only LiveData, so only this class can change the value.
     */
    public LiveData<LocalUser> getUser() {
        return user;
    }

}
