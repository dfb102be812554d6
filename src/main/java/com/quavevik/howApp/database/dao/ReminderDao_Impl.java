/*
 * Carries out the ReminderDao contract on tbl_reminders with Room's statement helpers: the two
 * adapters and the shared statement are built once in the constructor and reused by every call.
 * Writes bind their arguments and run inside a transaction on the calling thread, committing only
 * if setTransactionSuccessful was reached before endTransaction. Reads run nothing at once; they
 * return LiveData whose Callable runs the query again whenever Room's invalidation tracker reports
 * a change to tbl_reminders. Dates cross TypeConverter in both directions, stored as Long columns.
 */
package com.quavevik.howApp.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quavevik.howApp.database.TypeConverter;
import com.quavevik.howApp.entity.ReminderModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ReminderDao_Impl implements ReminderDao {
  private final RoomDatabase __db;

  /**
   * Backs saveReminder. An id of 0 is bound as NULL, so SQLite assigns the next id.
   */
  private final EntityInsertionAdapter<ReminderModel> __insertionAdapterOfReminderModel;

  /**
   * Deletes by id alone; the other fields of the passed reminder play no part.
   */
  private final EntityDeletionOrUpdateAdapter<ReminderModel> __deletionAdapterOfReminderModel;

  /**
   * One compiled statement, lent out by acquire and given back by release, so repeated
   * deleteReminder calls reuse the same SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteReminder;

  /**
   * Shared by the insert binding and both query mappers, so one Date mapping holds for writes and
   * reads.
   */
  private final TypeConverter __typeConverter = new TypeConverter();

  public ReminderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReminderModel = new EntityInsertionAdapter<ReminderModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a save whose id is already in the table into a replacement of that row,
        // so saveReminder also updates.
        return "INSERT OR REPLACE INTO `tbl_reminders` (`id`,`date`,`message`,`activityName`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReminderModel value) {
        stmt.bindLong(1, value.getId());
        final Long _tmp;
        // A date that converts to null is stored as NULL.
        _tmp = __typeConverter.DatetoLongConverter(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        if (value.getActivityName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getActivityName());
        }
      }
    };
    this.__deletionAdapterOfReminderModel = new EntityDeletionOrUpdateAdapter<ReminderModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbl_reminders` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReminderModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteReminder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_reminders WHERE activityName=? AND date=?";
        return _query;
      }
    };
  }

  @Override
  public void saveReminder(final ReminderModel reminderModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert throws on failure, which skips setTransactionSuccessful, so the finally block rolls
      // the insert back.
      __insertionAdapterOfReminderModel.insert(reminderModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void Delete(final ReminderModel reminders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A reminder whose id matches no row deletes nothing and raises no error.
      __deletionAdapterOfReminderModel.handle(reminders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A null name or date binds NULL, which equals no row, so nothing is deleted.
   */
  @Override
  public void deleteReminder(final String activityName, final Long date) {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before binding and goes back through release in the finally block
    // even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReminder.acquire();
    int _argIndex = 1;
    if (activityName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, activityName);
    }
    _argIndex = 2;
    if (date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, date);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteReminder.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ReminderModel>> getReminders() {
    final String _sql = "SELECT * FROM tbl_reminders";
    // The query object must outlive this call because the LiveData runs it again on each change;
    // it is given back in the Callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not wrapped in a transaction; the table array is what invalidation
    // watches, so changes to other tables never re-run it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbl_reminders"}, false, new Callable<List<ReminderModel>>() {
      @Override
      public List<ReminderModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so a result without one of them throws instead of reading
          // the wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "activityName");
          // Sized to the row count, so the list never grows while filling.
          final List<ReminderModel> _result = new ArrayList<ReminderModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReminderModel _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Date _tmpDate;
            final Long _tmp;
            // isNull is checked first so that a NULL date reaches LongtoDateConverter as a null
            // Long rather than as a number.
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = __typeConverter.LongtoDateConverter(_tmp);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpActivityName;
            _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
            // Rows become models through the four-argument constructor, not setters.
            _item = new ReminderModel(_tmpId,_tmpDate,_tmpMessage,_tmpActivityName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observers get null while no reminder has this id.
   */
  @Override
  public LiveData<ReminderModel> findReminderById(final int id) {
    final String _sql = "SELECT * FROM tbl_reminders WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, so every re-run of the LiveData queries the same id.
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbl_reminders"}, false, new Callable<ReminderModel>() {
      @Override
      public ReminderModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "activityName");
          final ReminderModel _result;
          // Only the first row is read; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = __typeConverter.LongtoDateConverter(_tmp);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpActivityName;
            _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
            _result = new ReminderModel(_tmpId,_tmpDate,_tmpMessage,_tmpActivityName);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
