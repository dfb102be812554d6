/*
 * Stores and reads activity rows of the tbl_routine_activity table through Room, turning each
 * ActivityModel into sixteen bound column values and back. Each write runs on the caller's thread
 * inside its own short transaction. Writes use statements built in the constructor and reused
 * through acquire and release. Reads return LiveData whose query runs again whenever Room's
 * invalidation tracker sees the table change, so changes made through the write methods reach
 * observers without extra calls. List-valued fields pass through one shared TypeConverter in both
 * directions, storeListEmpty on insert and restoreListEmpty on read.
 */
package com.quavevik.howApp.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quavevik.howApp.database.TypeConverter;
import com.quavevik.howApp.entity.ActivityModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements RoutineActivityDao on top of one RoomDatabase; every field is set in the constructor,
 * and the only reused state is the shared statements, which acquire hands to one caller at a time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoutineActivityDao_Impl implements RoutineActivityDao {
  // Database that every statement, transaction and query below runs against; the same instance is
  // passed to each helper, so they share its connection and invalidation tracker.
  private final RoomDatabase __db;

  // Inserts whole ActivityModel rows; its query and bind method below must agree column by column,
  // sixteen placeholders for sixteen bindings.
  private final EntityInsertionAdapter<ActivityModel> __insertionAdapterOfActivityModel;

  // Shared delete statement; like the other SharedSQLiteStatement fields, it is compiled on first
  // acquire and reused on later calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRoutineActivity;

  // One converter used by the insert binding and by both read paths for the five list columns, so
  // a list written with storeListEmpty is read back with restoreListEmpty.
  private final TypeConverter __typeConverter = new TypeConverter();

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCompletionAndFavorite;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRoutineId;

  public RoutineActivityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActivityModel = new EntityInsertionAdapter<ActivityModel>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes SQLite skip a row that breaks a primary-key or unique constraint instead
        // of failing, so saving a model that clashes with a stored row leaves that row unchanged
        // and throws nothing.
        return "INSERT OR IGNORE INTO `tbl_routine_activity` (`activityId`,`title`,`icon`,`color_code`,`purpose_of_activity`,`multiple_items`,`multiple_steps`,`routineId`,`reminders`,`done`,`favourite`,`createdAt`,`updatedAt`,`medias`,`plan_date`,`post_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityModel value) {
        // Placeholders are one-based and follow the column list above, 1 for activityId up to 16
        // for post_id; each nullable getter binds SQL NULL explicitly when it returns null.
        if (value.getActivityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getActivityId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        if (value.getColor_code() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getColor_code());
        }
        final String _tmp;
        // A list field is first turned into one string by the converter; a null result is stored
        // as SQL NULL, the same way a null plain string is.
        _tmp = __typeConverter.storeListEmpty(value.getPurpose_of_activity());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __typeConverter.storeListEmpty(value.getMultiple_items());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __typeConverter.storeListEmpty(value.getMultiple_steps());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        if (value.getRoutineId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRoutineId());
        }
        final String _tmp_3;
        _tmp_3 = __typeConverter.storeListEmpty(value.getReminders());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        // A nullable Boolean becomes an integer column: true is 1, false is 0 and null stays NULL,
        // so all three states survive; the read paths map any nonzero value back to true.
        final Integer _tmp_4;
        if (value.getDone() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = (value.getDone()) ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getFavourite() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = (value.getFavourite()) ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_5);
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUpdatedAt());
        }
        final String _tmp_6;
        _tmp_6 = __typeConverter.storeListEmpty(value.getMedias());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_6);
        }
        if (value.getPlan_date() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPlan_date());
        }
        if (value.getPost_id() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPost_id());
        }
      }
    };
    this.__preparedStmtOfDeleteRoutineActivity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With a single placeholder this IN list holds exactly one value, so each call deletes
        // only rows matching that one id.
        final String _query = "DELETE FROM tbl_routine_activity WHERE activityId in (?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only these ten columns are written, with the key in WHERE; createdAt, updatedAt, medias,
        // plan_date and post_id keep their stored values, and an activityId with no row changes
        // nothing.
        final String _query = "UPDATE tbl_routine_activity SET title =?, icon=?,color_code=? ,purpose_of_activity=?, multiple_items=?, multiple_steps=?, routineId=?,reminders=?, done=?, favourite=? WHERE activityId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCompletionAndFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only done and favourite, leaving every other column of the matched row as it
        // was.
        final String _query = "UPDATE tbl_routine_activity SET done=?, favourite=? WHERE activityId =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRoutineId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Moves a row to a new routine only when its current routineId equals the expected old
        // one, so a non-matching old id makes the call change nothing.
        final String _query = "UPDATE tbl_routine_activity SET routineId=? WHERE activityId =? AND routineId =?";
        return _query;
      }
    };
  }

  @Override
  public void saveRoutineActivity(final ActivityModel routineActivities) {
    // setTransactionSuccessful is reached only if insert returns normally, so an exception makes
    // endTransaction roll back, and the finally block always ends the transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfActivityModel.insert(routineActivities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRoutineActivity(final Integer id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled delete; if another caller already holds it, a fresh
    // statement is compiled, so concurrent calls do not overwrite each other's bindings.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRoutineActivity.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // The Integer is unboxed and bound as a 64-bit integer; a null binds SQL NULL, and because a
      // comparison with NULL inside IN is never true, that call deletes nothing.
      _stmt.bindLong(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release runs after endTransaction and inside finally, so the statement goes back to the
      // shared slot even when the delete throws.
      __preparedStmtOfDeleteRoutineActivity.release(_stmt);
    }
  }

  // Binds the eleven arguments in the order of the SET list, then the WHERE key; the list-shaped
  // columns arrive as strings and are bound as given, without passing through the converter as the
  // insert path does.
  @Override
  public void update(final String title, final String icon, final String color_code,
      final String purpose_of_activity, final String multiple_items, final String multiple_steps,
      final String routineId, final String reminders, final Boolean done, final Boolean favourite,
      final String activityId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    // _argIndex is set to a fixed number before each binding, so moving or removing a placeholder
    // in the SQL means changing the matching numbers here too.
    _argIndex = 2;
    if (icon == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, icon);
    }
    _argIndex = 3;
    if (color_code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, color_code);
    }
    _argIndex = 4;
    if (purpose_of_activity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, purpose_of_activity);
    }
    _argIndex = 5;
    if (multiple_items == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, multiple_items);
    }
    _argIndex = 6;
    if (multiple_steps == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, multiple_steps);
    }
    _argIndex = 7;
    if (routineId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, routineId);
    }
    _argIndex = 8;
    if (reminders == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, reminders);
    }
    _argIndex = 9;
    final Integer _tmp;
    if (done == null) {
      _tmp = null;
    } else {
      // Same three-state mapping as the insert; for example, done=false with favourite=null writes
      // 0 to done and NULL to favourite.
      _tmp = done ? 1 : 0;
    }
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 10;
    final Integer _tmp_1;
    if (favourite == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = favourite ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 11;
    if (activityId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, activityId);
    }
    // All bindings are done before the transaction begins, so only the execution is inside it; the
    // row count from executeUpdateDelete is not returned to the caller.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  // For example, a call with true, false and "a1" binds 1, 0 and "a1", setting done to 1 and
  // favourite to 0 on the row whose activityId is "a1".
  @Override
  public void updateCompletionAndFavorite(final Boolean done, final Boolean favourite,
      final String activityId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCompletionAndFavorite.acquire();
    int _argIndex = 1;
    final Integer _tmp;
    if (done == null) {
      _tmp = null;
    } else {
      _tmp = done ? 1 : 0;
    }
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Integer _tmp_1;
    if (favourite == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = favourite ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    if (activityId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, activityId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCompletionAndFavorite.release(_stmt);
    }
  }

  // Binding order follows the SQL, not the parameter list: nId goes to placeholder 1 as the new
  // routineId, activeId to 2 as the activityId, and oId to 3 as the old routineId.
  @Override
  public void updateRoutineId(final String nId, final String oId, final String activeId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRoutineId.acquire();
    int _argIndex = 1;
    if (nId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nId);
    }
    _argIndex = 2;
    if (activeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, activeId);
    }
    _argIndex = 3;
    // A null oId binds NULL, and routineId = NULL is never true in SQL, so a row whose routineId
    // is currently NULL cannot be moved by this method.
    if (oId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRoutineId.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ActivityModel>> getRoutineActivity() {
    final String _sql = "SELECT * FROM tbl_routine_activity";
    // The query takes no arguments, so it is acquired with zero bind slots; the RoomSQLiteQuery
    // comes from Room's pool and goes back to it through finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching tbl_routine_activity, Room runs call() off the main thread while the LiveData is
    // active and again after each write that invalidates the table, emitting a fresh full list
    // each time.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbl_routine_activity"}, false, new Callable<List<ActivityModel>>() {
      @Override
      public List<ActivityModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run, before the row loop;
          // getColumnIndexOrThrow throws if a named column is absent, which stops the read instead
          // of filling wrong fields.
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "color_code");
          final int _cursorIndexOfPurposeOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "purpose_of_activity");
          final int _cursorIndexOfMultipleItems = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_items");
          final int _cursorIndexOfMultipleSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_steps");
          final int _cursorIndexOfRoutineId = CursorUtil.getColumnIndexOrThrow(_cursor, "routineId");
          final int _cursorIndexOfReminders = CursorUtil.getColumnIndexOrThrow(_cursor, "reminders");
          final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfMedias = CursorUtil.getColumnIndexOrThrow(_cursor, "medias");
          final int _cursorIndexOfPlanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_date");
          final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
          // Sized from getCount so the list does not grow while filling; an empty table yields an
          // empty list, not null.
          final List<ActivityModel> _result = new ArrayList<ActivityModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ActivityModel _item;
            final String _tmpActivityId;
            _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final String _tmpColor_code;
            _tmpColor_code = _cursor.getString(_cursorIndexOfColorCode);
            final List<String> _tmpPurpose_of_activity;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPurposeOfActivity);
            // Each stored list string goes back through restoreListEmpty, the counterpart of the
            // storeListEmpty call used on insert.
            _tmpPurpose_of_activity = __typeConverter.restoreListEmpty(_tmp);
            final List<String> _tmpMultiple_items;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMultipleItems);
            _tmpMultiple_items = __typeConverter.restoreListEmpty(_tmp_1);
            final List<String> _tmpMultiple_steps;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfMultipleSteps);
            _tmpMultiple_steps = __typeConverter.restoreListEmpty(_tmp_2);
            final String _tmpRoutineId;
            _tmpRoutineId = _cursor.getString(_cursorIndexOfRoutineId);
            final List<String> _tmpReminders;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfReminders);
            _tmpReminders = __typeConverter.restoreListEmpty(_tmp_3);
            final Boolean _tmpDone;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDone)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfDone);
            }
            // getInt would report a NULL column as 0, so isNull is checked first to keep null
            // distinct from false; any nonzero value, such as 2, reads as true.
            _tmpDone = _tmp_4 == null ? null : _tmp_4 != 0;
            final Boolean _tmpFavourite;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfFavourite)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfFavourite);
            }
            _tmpFavourite = _tmp_5 == null ? null : _tmp_5 != 0;
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            final List<String> _tmpMedias;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfMedias);
            _tmpMedias = __typeConverter.restoreListEmpty(_tmp_6);
            final String _tmpPlan_date;
            _tmpPlan_date = _cursor.getString(_cursorIndexOfPlanDate);
            final String _tmpPost_id;
            _tmpPost_id = _cursor.getString(_cursorIndexOfPostId);
            // Argument order must match ActivityModel's constructor, since many neighbouring
            // values are Strings and a swap would still compile but mix up fields.
            _item = new ActivityModel(_tmpActivityId,_tmpTitle,_tmpIcon,_tmpColor_code,_tmpPurpose_of_activity,_tmpMultiple_items,_tmpMultiple_steps,_tmpRoutineId,_tmpReminders,_tmpDone,_tmpFavourite,_tmpCreatedAt,_tmpUpdatedAt,_tmpMedias,_tmpPlan_date,_tmpPost_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is freed even when a column lookup or a conversion
          // throws.
          _cursor.close();
        }
      }

      // The query is released only when this Callable is garbage collected, because the LiveData
      // may rerun the same query many times and needs it kept until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The argument is matched against activityId, not routineId, through the single WHERE
  // placeholder.
  @Override
  public LiveData<ActivityModel> findActivityForRoutine(final String id) {
    final String _sql = "SELECT * FROM tbl_routine_activity WHERE activityId=?";
    // Unlike the list query, the argument is bound once here, outside call(), so every rerun looks
    // up the same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbl_routine_activity"}, false, new Callable<ActivityModel>() {
      @Override
      public ActivityModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "color_code");
          final int _cursorIndexOfPurposeOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "purpose_of_activity");
          final int _cursorIndexOfMultipleItems = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_items");
          final int _cursorIndexOfMultipleSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_steps");
          final int _cursorIndexOfRoutineId = CursorUtil.getColumnIndexOrThrow(_cursor, "routineId");
          final int _cursorIndexOfReminders = CursorUtil.getColumnIndexOrThrow(_cursor, "reminders");
          final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfMedias = CursorUtil.getColumnIndexOrThrow(_cursor, "medias");
          final int _cursorIndexOfPlanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_date");
          final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
          final ActivityModel _result;
          // Only the first row is read; any further rows with the same activityId are not turned
          // into models.
          if(_cursor.moveToFirst()) {
            final String _tmpActivityId;
            _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final String _tmpColor_code;
            _tmpColor_code = _cursor.getString(_cursorIndexOfColorCode);
            final List<String> _tmpPurpose_of_activity;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPurposeOfActivity);
            _tmpPurpose_of_activity = __typeConverter.restoreListEmpty(_tmp);
            final List<String> _tmpMultiple_items;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMultipleItems);
            _tmpMultiple_items = __typeConverter.restoreListEmpty(_tmp_1);
            final List<String> _tmpMultiple_steps;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfMultipleSteps);
            _tmpMultiple_steps = __typeConverter.restoreListEmpty(_tmp_2);
            final String _tmpRoutineId;
            _tmpRoutineId = _cursor.getString(_cursorIndexOfRoutineId);
            final List<String> _tmpReminders;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfReminders);
            _tmpReminders = __typeConverter.restoreListEmpty(_tmp_3);
            final Boolean _tmpDone;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDone)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfDone);
            }
            _tmpDone = _tmp_4 == null ? null : _tmp_4 != 0;
            final Boolean _tmpFavourite;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfFavourite)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfFavourite);
            }
            _tmpFavourite = _tmp_5 == null ? null : _tmp_5 != 0;
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            final List<String> _tmpMedias;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfMedias);
            _tmpMedias = __typeConverter.restoreListEmpty(_tmp_6);
            final String _tmpPlan_date;
            _tmpPlan_date = _cursor.getString(_cursorIndexOfPlanDate);
            final String _tmpPost_id;
            _tmpPost_id = _cursor.getString(_cursorIndexOfPostId);
            _result = new ActivityModel(_tmpActivityId,_tmpTitle,_tmpIcon,_tmpColor_code,_tmpPurpose_of_activity,_tmpMultiple_items,_tmpMultiple_steps,_tmpRoutineId,_tmpReminders,_tmpDone,_tmpFavourite,_tmpCreatedAt,_tmpUpdatedAt,_tmpMedias,_tmpPlan_date,_tmpPost_id);
          } else {
            // No matching row, including after the activity is deleted, is reported as a null
            // value, so observers must handle null.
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
