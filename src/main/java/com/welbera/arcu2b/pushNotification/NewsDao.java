/*
 * Room access to the tb_news table of stored notification records.
 */
package com.welbera.arcu2b.pushNotification;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Room generates the implementation. Insert returns the new row id and, with no conflict strategy
 * set, aborts on a duplicate key. The id lookup returns null when no row matches.
 */
@Dao
public interface NewsDao {
    //新增数据
    @Insert
    long insertUser(NewsTransation newsTransation);

    //删除数据
    @Delete
    void deleteUser(NewsTransation newsTransation);

    //修改
    @Update
    void updateUser(NewsTransation newsTransation);

    //查询所有数据用户信息
    @Query("SELECT * FROM tb_news")
    List<NewsTransation> getAllUserInfo();

    //查询特定数据
    @Query("SELECT * FROM tb_news WHERE id= :id")
    NewsTransation newsTransation(long id);

}
