/*
 * Maps RoutineModel objects to rows of the tbl_routine table through Room, covering inserts, bulk
 * saves, deletes, partial updates and reads. The constructor prepares two insert adapters and
 * three reusable update/delete statements once; each write method binds its arguments and then
 * runs inside a begin/setTransactionSuccessful/endTransaction block. Reads copy each cursor row
 * into a RoutineModel, and a single TypeConverter shared by every path turns the activity list
 * into a string column and back. The two LiveData reads re-run their query whenever Room reports
 * tbl_routine as changed, while findRoutineByIdData queries once on the calling thread.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quavevik.howApp.database.TypeConverter;
import com.quavevik.howApp.entity.ActivityModel;
import com.quavevik.howApp.entity.RoutineModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every public method calls db.assertNotSuspendingTransaction first, which is Room's check that
 * this blocking call is not made from inside a suspending transaction.
 */
@SuppressWarnings("unchecked")
public final class RoutineDao_Impl implements RoutineDao {
  /**
   * Shared by every statement, query and transaction in this class; all writes and reads go
   * through this one database instance.
   */
  private final RoomDatabase db;

  /**
   * Writes with INSERT OR IGNORE, so a row that breaks a uniqueness constraint, such as an
   * existing routineId key, is skipped and the stored row is left as it was.
   */
  private final EntityInsertionAdapter<RoutineModel> __insertionAdapterOfRoutineModel;

  /**
   * Writes with INSERT OR REPLACE, so a conflicting row is deleted and the new one takes its
   * place; only saveAllRoutine uses this adapter.
   */
  private final EntityInsertionAdapter<RoutineModel> __insertionAdapterOfRoutineModel_1;

  /**
   * The three SharedSQLiteStatement fields each hold one compiled statement that is handed out by
   * acquire and must come back through release before another call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRoutine;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRoutineName;

  /**
   * Used by both insert adapters and all three read paths, so the stored format of the activities
   * column is decided in one place.
   */
  private final TypeConverter __typeConverter = new TypeConverter();

  public RoutineDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfRoutineModel = new EntityInsertionAdapter<RoutineModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `tbl_routine` (`routineId`,`name`,`created_by`,`activities`,`__v`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoutineModel value) {
        // Binding steps follow the column order in createQuery: 1 routineId, 2 name, 3 created_by,
        // 4 activities, 5 __v. Each null field is bound as SQL NULL, because a null cannot be
        // passed to bindString or bindLong.
        if (value.getRoutineId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRoutineId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCreated_by() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreated_by());
        }
        // Activities are stored as a single string made by the converter; if the converter returns
        // null, the column is stored as NULL.
        final String _tmp = __typeConverter.storeActivitiesForRoutine(value.getActivities());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // The Integer __v is unboxed and stored as a long, for example 3 becomes 3L; the null
        // check comes first because unboxing a null would throw.
        if (value.get__v() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.get__v());
        }
      }
    };
    // Identical to the first adapter apart from the conflict clause, so any column change has to
    // be made in both bind methods.
    this.__insertionAdapterOfRoutineModel_1 = new EntityInsertionAdapter<RoutineModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tbl_routine` (`routineId`,`name`,`created_by`,`activities`,`__v`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoutineModel value) {
        if (value.getRoutineId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRoutineId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCreated_by() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreated_by());
        }
        final String _tmp = __typeConverter.storeActivitiesForRoutine(value.getActivities());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.get__v() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.get__v());
        }
      }
    };
    this.__preparedStmtOfDeleteRoutine = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The IN list holds one placeholder, so this deletes at most the rows whose routineId
        // equals the bound value; a bound NULL matches no row.
        final String _query = "DELETE FROM tbl_routine WHERE routineId in (?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Replaces the whole activities string of one routine; callers pass text that is already
        // serialized, because this path does not go through the TypeConverter.
        final String _query = "UPDATE tbl_routine SET activities = ? WHERE routineId =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRoutineName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tbl_routine SET name =? WHERE routineId=?";
        return _query;
      }
    };
  }

  @Override
  public void saveRoutine(RoutineModel routineModel) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // Runs in its own transaction, so the insert is rolled back if it throws before
      // setTransactionSuccessful.
      __insertionAdapterOfRoutineModel.insert(routineModel);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void saveAllRoutine(List<RoutineModel> list) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // The whole list is inserted inside one transaction, so either every row is written or, when
      // an insert throws, none is kept.
      __insertionAdapterOfRoutineModel_1.insert(list);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteRoutine(String routineId) {
    this.db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and released only in the finally block after
    // the transaction ends; releasing it sooner would let another call rebind it while it is still
    // running.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRoutine.acquire();
    int _argIndex = 1;
    if (routineId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, routineId);
    }
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteRoutine.release(_stmt);
    }
  }

  /**
   * Sets activities to the given string for the row with the given routineId. If routineId is null
   * the WHERE clause compares with NULL and no row changes.
   */
  @Override
  public void update(String activities, String routineId) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    if (activities == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, activities);
    }
    // Argument 2 is the routineId in the WHERE clause; the order of the two binds must match the
    // order of the placeholders in the query.
    _argIndex = 2;
    if (routineId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, routineId);
    }
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * Same bind-then-execute steps as update, but writes the name column; an unknown routineId
   * updates no rows and raises no error.
   */
  @Override
  public void updateRoutineName(String routineName, String routineId) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRoutineName.acquire();
    int _argIndex = 1;
    if (routineName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, routineName);
    }
    _argIndex = 2;
    if (routineId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, routineId);
    }
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfUpdateRoutineName.release(_stmt);
    }
  }

  @Override
  public LiveData<List<RoutineModel>> getRoutine() {
    final String _sql = "SELECT * FROM tbl_routine";
    // The query has no arguments, so it is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The second argument is false, so the query is not wrapped in a transaction. LiveData calls
    // this Callable again each time tbl_routine is invalidated, which is why the statement is kept
    // until finalize instead of being released after one run.
    return db.getInvalidationTracker().createLiveData(new String[]{"tbl_routine"}, false, new Callable<List<RoutineModel>>() {
      @Override
      public List<RoutineModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfRoutineId = CursorUtil.getColumnIndexOrThrow(_cursor, "routineId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
          final int _cursorIndexOfActivities = CursorUtil.getColumnIndexOrThrow(_cursor, "activities");
          final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "__v");
          // Column indexes are resolved once per run, and an exception is thrown if a column is
          // missing. The list is sized to the row count so it does not grow while rows are added.
          final List<RoutineModel> _result = new ArrayList<RoutineModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoutineModel _item;
            final String _tmpRoutineId;
            _tmpRoutineId = _cursor.getString(_cursorIndexOfRoutineId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCreated_by;
            _tmpCreated_by = _cursor.getString(_cursorIndexOfCreatedBy);
            final List<ActivityModel> _tmpActivities;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfActivities);
            _tmpActivities = __typeConverter.restoreActivitiesForRoutine(_tmp);
            final Integer _tmpV;
            // __v is read through isNull so that a NULL column becomes a null Integer rather than
            // a number.
            if (_cursor.isNull(_cursorIndexOfV)) {
              _tmpV = null;
            } else {
              _tmpV = _cursor.getInt(_cursorIndexOfV);
            }
            _item = new RoutineModel(_tmpRoutineId,_tmpName,_tmpCreated_by,_tmpActivities,_tmpV);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query only when the Callable itself is garbage collected, since the LiveData
      // may still run it at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Binds routineId once when the LiveData is created; every later re-run reuses that bound value.
   */
  @Override
  public LiveData<RoutineModel> findRoutineById(String routineId) {
    final String _sql = "SELECT * FROM tbl_routine WHERE routineId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (routineId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routineId);
    }
    return db.getInvalidationTracker().createLiveData(new String[]{"tbl_routine"}, false, new Callable<RoutineModel>() {
      @Override
      public RoutineModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfRoutineId = CursorUtil.getColumnIndexOrThrow(_cursor, "routineId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
          final int _cursorIndexOfActivities = CursorUtil.getColumnIndexOrThrow(_cursor, "activities");
          final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "__v");
          final RoutineModel _result;
          // Only the first row is read; if the id matches more than one row, the rest are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpRoutineId;
            _tmpRoutineId = _cursor.getString(_cursorIndexOfRoutineId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCreated_by;
            _tmpCreated_by = _cursor.getString(_cursorIndexOfCreatedBy);
            final List<ActivityModel> _tmpActivities;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfActivities);
            _tmpActivities = __typeConverter.restoreActivitiesForRoutine(_tmp);
            final Integer _tmpV;
            if (_cursor.isNull(_cursorIndexOfV)) {
              _tmpV = null;
            } else {
              _tmpV = _cursor.getInt(_cursorIndexOfV);
            }
            _result = new RoutineModel(_tmpRoutineId,_tmpName,_tmpCreated_by,_tmpActivities,_tmpV);
          } else {
            // With no matching row the LiveData emits null, so observers must handle a missing
            // routine.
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

  /**
   * Synchronous form of findRoutineById: it runs the query once on the calling thread and returns
   * the first matching row or null.
   */
  @Override
  public RoutineModel findRoutineByIdData(String routineId) {
    final String _sql = "SELECT * FROM tbl_routine WHERE routineId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (routineId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routineId);
    }
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfRoutineId = CursorUtil.getColumnIndexOrThrow(_cursor, "routineId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
      final int _cursorIndexOfActivities = CursorUtil.getColumnIndexOrThrow(_cursor, "activities");
      final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "__v");
      final RoutineModel _result;
      if(_cursor.moveToFirst()) {
        final String _tmpRoutineId;
        _tmpRoutineId = _cursor.getString(_cursorIndexOfRoutineId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpCreated_by;
        _tmpCreated_by = _cursor.getString(_cursorIndexOfCreatedBy);
        final List<ActivityModel> _tmpActivities;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfActivities);
        _tmpActivities = __typeConverter.restoreActivitiesForRoutine(_tmp);
        final Integer _tmpV;
        if (_cursor.isNull(_cursorIndexOfV)) {
          _tmpV = null;
        } else {
          _tmpV = _cursor.getInt(_cursorIndexOfV);
        }
        _result = new RoutineModel(_tmpRoutineId,_tmpName,_tmpCreated_by,_tmpActivities,_tmpV);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Here the statement is released as soon as the single read finishes, because no LiveData
      // keeps a reference to it.
      _statement.release();
    }
  }

  /**
   * Deletes every routine whose id is not in the given list. For example, ["a","b"] builds "DELETE
   * FROM tbl_routine WHERE routineId not in(?,?)" and keeps only rows a and b.
   */
  @Override
  public void deleteRoutineNotIn(List<String> stringList) {
    this.db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM tbl_routine WHERE routineId not in(");
    final int _inputSize = stringList.size();
    // Appends one comma-separated placeholder for each list element, so the SQL text depends on
    // the list size. That is why a fresh statement is compiled on each call instead of a shared
    // one being reused.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholders are bound from index 1 in list order. If any element is null, NOT IN yields
    // NULL rather than true for the non-matching rows, so none of them are deleted.
    for (String _item : stringList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
