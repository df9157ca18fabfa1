/*
 * Implements UserDao against a RoomDatabase. The constructor builds three statement adapters once,
 * holding the insert, delete and update SQL, and each adapter copies a LocalUser's fields into
 * statement parameters. Each write method runs its adapter inside a transaction that is marked
 * successful only after the statement returns, so an exception leaves it rolled back. loadUser
 * runs a pooled query, maps the first row's columns by name back into a LocalUser, and closes the
 * cursor and releases the query on every path. The column list in each SQL string and the
 * parameter indexes in each bind method must agree one for one.
 */
package com.welbera.arcu2b.common.data.source.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // The database that every adapter and query in this class runs against.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by each insertUser call.
  private final EntityInsertionAdapter<LocalUser> __insertionAdapterOfLocalUser;

  // The delete and update adapters share one type and differ only in their SQL and binding.
  private final EntityDeletionOrUpdateAdapter<LocalUser> __deletionAdapterOfLocalUser;

  private final EntityDeletionOrUpdateAdapter<LocalUser> __updateAdapterOfLocalUser;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalUser = new EntityInsertionAdapter<LocalUser>(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 passes through nullif(?, 0): an id of 0 becomes NULL, so SQLite assigns a
        // fresh key, and any other id is kept as given. For example, an unsaved LocalUser with id
        // 0 gets a new key that insertUser returns. A user with id 7 inserted while row 7 exists
        // breaks the primary key, and OR ABORT makes the statement throw.
        return "INSERT OR ABORT INTO `user` (`id`,`service_pub_key`,`app_pri_key`,`token`,`phone_num`,`device_id`,`mchnt_cd`,`mchnt_cn_abbr`,`operator_type`,`shop_id`,`shop_name`,`staff_id`,`staff_name`,`mchnt_phone_num`,`refund_authorization`,`refund_check`,`login_name`,`mchnt_cn_name`,`pay_product_type`,`head_pay_product_type`,`store_logo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalUser value) {
        // Index 1 is the id, matching the first name in the column list. Indexes 2 to 21 follow
        // the remaining columns in the order the SQL lists them.
        stmt.bindLong(1, value.getId());
        // Each text field is tested for null because bindString does not accept null. A null field
        // is stored as SQL NULL instead.
        if (value.getServicePubKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServicePubKey());
        }
        if (value.getAppPriKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppPriKey());
        }
        if (value.getToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getToken());
        }
        if (value.getPhoneNum() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhoneNum());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeviceId());
        }
        if (value.getMchntCd() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMchntCd());
        }
        if (value.getMchntCnAbbr() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMchntCnAbbr());
        }
        if (value.getOperatorType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOperatorType());
        }
        if (value.getShopId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getShopId());
        }
        if (value.getShopName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getShopName());
        }
        if (value.getStaffId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStaffId());
        }
        if (value.getStaffName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStaffName());
        }
        if (value.getMchntPhoneNum() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMchntPhoneNum());
        }
        if (value.getRefundAuthorization() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRefundAuthorization());
        }
        if (value.getRefundCheck() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRefundCheck());
        }
        if (value.getLoginName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLoginName());
        }
        if (value.getMchntCnName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMchntCnName());
        }
        if (value.getPayProductType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPayProductType());
        }
        if (value.getHeadPayProductType() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getHeadPayProductType());
        }
        // store_logo fills the 21st and last placeholder. A new column needs both a name in the
        // SQL list and a binding here at the next index.
        if (value.getStoreLogo() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getStoreLogo());
        }
      }
    };
    this.__deletionAdapterOfLocalUser = new EntityDeletionOrUpdateAdapter<LocalUser>(__db) {
      @Override
      public String createQuery() {
        // The row is matched on id alone, so the other fields of the passed object do not matter.
        // An id that matches no row deletes nothing and raises no error.
        return "DELETE FROM `user` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalUser value) {
        // The only parameter is the key, read from the object's id.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLocalUser = new EntityDeletionOrUpdateAdapter<LocalUser>(__db) {
      @Override
      public String createQuery() {
        // Writes every column, id included, and picks the row by the same id in the WHERE clause.
        // That is why the id is bound twice, as parameter 1 and as parameter 22.
        return "UPDATE OR ABORT `user` SET `id` = ?,`service_pub_key` = ?,`app_pri_key` = ?,`token` = ?,`phone_num` = ?,`device_id` = ?,`mchnt_cd` = ?,`mchnt_cn_abbr` = ?,`operator_type` = ?,`shop_id` = ?,`shop_name` = ?,`staff_id` = ?,`staff_name` = ?,`mchnt_phone_num` = ?,`refund_authorization` = ?,`refund_check` = ?,`login_name` = ?,`mchnt_cn_name` = ?,`pay_product_type` = ?,`head_pay_product_type` = ?,`store_logo` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalUser value) {
        // For example, for a user with id 3, parameters 1 and 22 both get 3, so the statement
        // becomes SET id = 3 … WHERE id = 3 and the key never changes. If no row has id 3, nothing
        // is updated and no error is raised.
        stmt.bindLong(1, value.getId());
        // A null field overwrites the stored value with NULL, so updating from a partly filled
        // object clears the columns it lacks.
        if (value.getServicePubKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServicePubKey());
        }
        if (value.getAppPriKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppPriKey());
        }
        if (value.getToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getToken());
        }
        if (value.getPhoneNum() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhoneNum());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeviceId());
        }
        if (value.getMchntCd() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMchntCd());
        }
        if (value.getMchntCnAbbr() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMchntCnAbbr());
        }
        if (value.getOperatorType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOperatorType());
        }
        if (value.getShopId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getShopId());
        }
        if (value.getShopName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getShopName());
        }
        if (value.getStaffId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStaffId());
        }
        if (value.getStaffName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStaffName());
        }
        if (value.getMchntPhoneNum() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMchntPhoneNum());
        }
        if (value.getRefundAuthorization() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRefundAuthorization());
        }
        if (value.getRefundCheck() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRefundCheck());
        }
        if (value.getLoginName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLoginName());
        }
        if (value.getMchntCnName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMchntCnName());
        }
        if (value.getPayProductType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPayProductType());
        }
        if (value.getHeadPayProductType() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getHeadPayProductType());
        }
        if (value.getStoreLogo() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getStoreLogo());
        }
        // Parameter 22 feeds the WHERE clause. Left unbound, it would read as NULL in SQLite and
        // the update would match no row.
        stmt.bindLong(22, value.getId());
      }
    };
  }

  @Override
  public long insertUser(final LocalUser user) {
    // Room's check that this blocking write is not being made while a suspending transaction is
    // open on the same database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the new row id. On a conflict, OR ABORT throws here, which skips
      // setTransactionSuccessful, and endTransaction in the finally block then rolls the insert
      // back.
      long _result = __insertionAdapterOfLocalUser.insertAndReturnId(user);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path, so no transaction stays open after an exception. Without the success
      // mark, ending the transaction discards its changes.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUser(final LocalUser user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, and this method drops it, so callers cannot
      // tell whether any row matched.
      __deletionAdapterOfLocalUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUser(final LocalUser user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected row count is discarded here too, so updating a user that is not stored
      // returns silently.
      __updateAdapterOfLocalUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LocalUser loadUser(final long id) {
    final String _sql = "SELECT * FROM user WHERE id = ?";
    // acquire takes a query object with room for one argument from Room's shared pool. The release
    // in the finally block hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Argument indexes start at 1, matching the single ? in the SQL.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the result into memory first, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is looked up by name once, before any row is read.
      // getColumnIndexOrThrow throws if a named column is absent from the result, so a table
      // missing any of these 21 columns fails here instead of yielding partial data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServicePubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "service_pub_key");
      final int _cursorIndexOfAppPriKey = CursorUtil.getColumnIndexOrThrow(_cursor, "app_pri_key");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfPhoneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_num");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfMchntCd = CursorUtil.getColumnIndexOrThrow(_cursor, "mchnt_cd");
      final int _cursorIndexOfMchntCnAbbr = CursorUtil.getColumnIndexOrThrow(_cursor, "mchnt_cn_abbr");
      final int _cursorIndexOfOperatorType = CursorUtil.getColumnIndexOrThrow(_cursor, "operator_type");
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
      final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_name");
      final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staff_id");
      final int _cursorIndexOfStaffName = CursorUtil.getColumnIndexOrThrow(_cursor, "staff_name");
      final int _cursorIndexOfMchntPhoneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "mchnt_phone_num");
      final int _cursorIndexOfRefundAuthorization = CursorUtil.getColumnIndexOrThrow(_cursor, "refund_authorization");
      final int _cursorIndexOfRefundCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "refund_check");
      final int _cursorIndexOfLoginName = CursorUtil.getColumnIndexOrThrow(_cursor, "login_name");
      final int _cursorIndexOfMchntCnName = CursorUtil.getColumnIndexOrThrow(_cursor, "mchnt_cn_name");
      final int _cursorIndexOfPayProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_product_type");
      final int _cursorIndexOfHeadPayProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "head_pay_product_type");
      final int _cursorIndexOfStoreLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "store_logo");
      final LocalUser _result;
      // Only the first row is read. Since id is the primary key, the query returns at most one
      // row, and an empty result leaves _result null.
      if(_cursor.moveToFirst()) {
        final String _tmpServicePubKey;
        // Each text column in this chain gives null for SQL NULL and the stored string otherwise.
        if (_cursor.isNull(_cursorIndexOfServicePubKey)) {
          _tmpServicePubKey = null;
        } else {
          _tmpServicePubKey = _cursor.getString(_cursorIndexOfServicePubKey);
        }
        final String _tmpAppPriKey;
        if (_cursor.isNull(_cursorIndexOfAppPriKey)) {
          _tmpAppPriKey = null;
        } else {
          _tmpAppPriKey = _cursor.getString(_cursorIndexOfAppPriKey);
        }
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final String _tmpPhoneNum;
        if (_cursor.isNull(_cursorIndexOfPhoneNum)) {
          _tmpPhoneNum = null;
        } else {
          _tmpPhoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
        }
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final String _tmpMchntCd;
        if (_cursor.isNull(_cursorIndexOfMchntCd)) {
          _tmpMchntCd = null;
        } else {
          _tmpMchntCd = _cursor.getString(_cursorIndexOfMchntCd);
        }
        final String _tmpMchntCnAbbr;
        if (_cursor.isNull(_cursorIndexOfMchntCnAbbr)) {
          _tmpMchntCnAbbr = null;
        } else {
          _tmpMchntCnAbbr = _cursor.getString(_cursorIndexOfMchntCnAbbr);
        }
        final String _tmpOperatorType;
        if (_cursor.isNull(_cursorIndexOfOperatorType)) {
          _tmpOperatorType = null;
        } else {
          _tmpOperatorType = _cursor.getString(_cursorIndexOfOperatorType);
        }
        final String _tmpShopId;
        if (_cursor.isNull(_cursorIndexOfShopId)) {
          _tmpShopId = null;
        } else {
          _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
        }
        final String _tmpShopName;
        if (_cursor.isNull(_cursorIndexOfShopName)) {
          _tmpShopName = null;
        } else {
          _tmpShopName = _cursor.getString(_cursorIndexOfShopName);
        }
        final String _tmpStaffId;
        if (_cursor.isNull(_cursorIndexOfStaffId)) {
          _tmpStaffId = null;
        } else {
          _tmpStaffId = _cursor.getString(_cursorIndexOfStaffId);
        }
        final String _tmpStaffName;
        if (_cursor.isNull(_cursorIndexOfStaffName)) {
          _tmpStaffName = null;
        } else {
          _tmpStaffName = _cursor.getString(_cursorIndexOfStaffName);
        }
        final String _tmpMchntPhoneNum;
        if (_cursor.isNull(_cursorIndexOfMchntPhoneNum)) {
          _tmpMchntPhoneNum = null;
        } else {
          _tmpMchntPhoneNum = _cursor.getString(_cursorIndexOfMchntPhoneNum);
        }
        final String _tmpRefundAuthorization;
        if (_cursor.isNull(_cursorIndexOfRefundAuthorization)) {
          _tmpRefundAuthorization = null;
        } else {
          _tmpRefundAuthorization = _cursor.getString(_cursorIndexOfRefundAuthorization);
        }
        final String _tmpRefundCheck;
        if (_cursor.isNull(_cursorIndexOfRefundCheck)) {
          _tmpRefundCheck = null;
        } else {
          _tmpRefundCheck = _cursor.getString(_cursorIndexOfRefundCheck);
        }
        final String _tmpLoginName;
        if (_cursor.isNull(_cursorIndexOfLoginName)) {
          _tmpLoginName = null;
        } else {
          _tmpLoginName = _cursor.getString(_cursorIndexOfLoginName);
        }
        final String _tmpMchntCnName;
        if (_cursor.isNull(_cursorIndexOfMchntCnName)) {
          _tmpMchntCnName = null;
        } else {
          _tmpMchntCnName = _cursor.getString(_cursorIndexOfMchntCnName);
        }
        final String _tmpPayProductType;
        if (_cursor.isNull(_cursorIndexOfPayProductType)) {
          _tmpPayProductType = null;
        } else {
          _tmpPayProductType = _cursor.getString(_cursorIndexOfPayProductType);
        }
        final String _tmpHeadPayProductType;
        if (_cursor.isNull(_cursorIndexOfHeadPayProductType)) {
          _tmpHeadPayProductType = null;
        } else {
          _tmpHeadPayProductType = _cursor.getString(_cursorIndexOfHeadPayProductType);
        }
        final String _tmpStoreLogo;
        if (_cursor.isNull(_cursorIndexOfStoreLogo)) {
          _tmpStoreLogo = null;
        } else {
          _tmpStoreLogo = _cursor.getString(_cursorIndexOfStoreLogo);
        }
        // The arguments follow the constructor's parameter order, not the order of the cursor
        // columns. Swapping two String arguments would still compile but would put values into the
        // wrong fields.
        _result = new LocalUser(_tmpServicePubKey,_tmpAppPriKey,_tmpToken,_tmpPhoneNum,_tmpDeviceId,_tmpMchntCd,_tmpMchntCnAbbr,_tmpOperatorType,_tmpShopId,_tmpShopName,_tmpStaffId,_tmpStaffName,_tmpMchntPhoneNum,_tmpRefundAuthorization,_tmpRefundCheck,_tmpLoginName,_tmpMchntCnName,_tmpPayProductType,_tmpHeadPayProductType,_tmpStoreLogo);
        // id is not a constructor parameter, so it is set afterwards from the row, read as an int
        // to match the field type.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when a column lookup throws, so the cursor is closed and the pooled query is
      // released in every case.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the type converters this DAO depends on. It returns an empty list because every column
  // here maps to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
