/*
 * Declares the Room operations on the user table: load one row by id, insert, delete and update,
 * with both insert and update set to abort on a constraint conflict.
 */
package com.welbera.arcu2b.common.data.source.local;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface UserDao {

    /**
     * Returns null when no row has the given id.
     */
    @Query("SELECT * FROM user WHERE id = :id")
    LocalUser loadUser(long id);

    /**
     * Returns the row id of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insertUser(LocalUser user);

    @Delete
    void deleteUser(LocalUser user);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void updateUser(LocalUser user);

}
