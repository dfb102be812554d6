/*
 * Persists and reads calendar post rows in the tbl_calendar_posts table through a RoomDatabase.
 * Writes go through two insertion adapters that bind the seventeen fields of a CalendarPostData to
 * statement slots, turning list fields into strings with one shared TypeConverter; one adapter
 * ignores conflicting rows and the other replaces them. Deletes reuse shared prepared statements
 * that are acquired, bound, run inside a transaction and released. Reads return LiveData tied to
 * the database's invalidation tracker, so the query runs again whenever tbl_calendar_posts changes
 * and each row is rebuilt with the same converter in reverse. Every write and delete first asserts
 * it is not inside a suspending transaction.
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
import com.quavevik.howApp.entity.CalendarPostData;
import com.quavevik.howApp.entity.ForYouPostMultipleMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CalendarPostsDao_Impl implements CalendarPostsDao {
  /**
   * Database that every statement and query in this class runs against; all transactions begin and
   * end on it.
   */
  private final RoomDatabase __db;

  /**
   * Backs saveCalendarPost with INSERT OR IGNORE, so a row that conflicts with one already stored
   * is silently skipped and the stored row stays as it was.
   */
  private final EntityInsertionAdapter<CalendarPostData> __insertionAdapterOfCalendarPostData;

  /**
   * Backs saveAllCalendarPost with INSERT OR REPLACE, so a conflicting stored row is removed and
   * the incoming one written; the two save methods therefore differ in how they treat existing
   * data.
   */
  private final EntityInsertionAdapter<CalendarPostData> __insertionAdapterOfCalendarPostData_1;

  /**
   * Shared statement for deleteCalendarPostById, reused across calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCalendarPostById;

  /**
   * Shared statement for deleteCalendarPlanById, which needs both the id and routine_id to match.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCalendarPlanById;

  /**
   * One converter serves both binding and reading, so each list column is written by a store
   * method and read back by the matching restore method; changing one side without the other
   * breaks the round trip.
   */
  private final TypeConverter __typeConverter = new TypeConverter();

  public CalendarPostsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCalendarPostData = new EntityInsertionAdapter<CalendarPostData>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the slot numbers 1 to 17 used in bind, so adding or moving a
        // column means updating this query, both bind methods and both readers together.
        return "INSERT OR IGNORE INTO `tbl_calendar_posts` (`id`,`created_at`,`createdAt`,`medias`,`multiple_media`,`title`,`type`,`color_code`,`done`,`favourite`,`icon_id`,`multiple_items`,`multiple_steps`,`purpose_of_activity`,`reminders`,`plan_date`,`routine_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalendarPostData value) {
        // Each nullable value is bound as SQL NULL instead of passing null to bindString; the same
        // check-then-bind pattern repeats for every slot.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCreated_at() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreated_at());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedAt());
        }
        // The medias list becomes one string through storeListEmpty; if the converter returns
        // null, the column is stored as NULL.
        final String _tmp = __typeConverter.storeListEmpty(value.getMedias());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // multiple_media holds ForYouPostMultipleMedia objects and so uses its own store method
        // rather than the string-list one.
        final String _tmp_1 = __typeConverter.storeForYouPostMultipleMedia(value.getMultiple_media());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        if (value.getColor_code() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getColor_code());
        }
        // The Boolean is stored as an integer while keeping three states: true binds 1, false
        // binds 0 and null binds NULL, so a done value of true puts 1 in slot 9.
        final Integer _tmp_2;
        if (value.getDone() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getDone() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        // favourite follows the same three-state mapping into slot 10.
        final Integer _tmp_3;
        if (value.getFavourite() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getFavourite() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
        if (value.getIcon_id() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIcon_id());
        }
        // Slots 12 to 15 are all string lists and all go through storeListEmpty, the same
        // converter used for medias in slot 4.
        final String _tmp_4 = __typeConverter.storeListEmpty(value.getMultiple_items());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        final String _tmp_5 = __typeConverter.storeListEmpty(value.getMultiple_steps());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_5);
        }
        final String _tmp_6 = __typeConverter.storeListEmpty(value.getPurpose_of_activity());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_6);
        }
        final String _tmp_7 = __typeConverter.storeListEmpty(value.getReminders());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_7);
        }
        if (value.getPlan_date() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPlan_date());
        }
        if (value.getRoutine_id() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRoutine_id());
        }
      }
    };
    // Same seventeen bindings as the first adapter; only the conflict clause in its query differs,
    // so both bind bodies must be kept in step.
    this.__insertionAdapterOfCalendarPostData_1 = new EntityInsertionAdapter<CalendarPostData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tbl_calendar_posts` (`id`,`created_at`,`createdAt`,`medias`,`multiple_media`,`title`,`type`,`color_code`,`done`,`favourite`,`icon_id`,`multiple_items`,`multiple_steps`,`purpose_of_activity`,`reminders`,`plan_date`,`routine_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalendarPostData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCreated_at() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreated_at());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedAt());
        }
        final String _tmp = __typeConverter.storeListEmpty(value.getMedias());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = __typeConverter.storeForYouPostMultipleMedia(value.getMultiple_media());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        if (value.getColor_code() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getColor_code());
        }
        // The same true to 1, false to 0, null to NULL mapping as the ignoring adapter, so a row
        // reads back identically whichever save method wrote it.
        final Integer _tmp_2;
        if (value.getDone() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getDone() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getFavourite() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getFavourite() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
        if (value.getIcon_id() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIcon_id());
        }
        final String _tmp_4 = __typeConverter.storeListEmpty(value.getMultiple_items());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        final String _tmp_5 = __typeConverter.storeListEmpty(value.getMultiple_steps());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_5);
        }
        final String _tmp_6 = __typeConverter.storeListEmpty(value.getPurpose_of_activity());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_6);
        }
        final String _tmp_7 = __typeConverter.storeListEmpty(value.getReminders());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_7);
        }
        if (value.getPlan_date() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPlan_date());
        }
        if (value.getRoutine_id() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRoutine_id());
        }
      }
    };
    // Removes the row whose id equals the bound value; a missing id deletes nothing and raises no
    // error.
    this.__preparedStmtOfDeleteCalendarPostById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_calendar_posts WHERE id =?";
        return _query;
      }
    };
    // Deletes only a row matching both id and routine_id, so an id stored with a different
    // routine_id is left in place.
    this.__preparedStmtOfDeleteCalendarPlanById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_calendar_posts WHERE id =? AND routine_id=?";
        return _query;
      }
    };
  }

  /**
   * Inserts one post in its own transaction with the ignoring adapter, so saving an id that is
   * already stored changes nothing.
   */
  @Override
  public void saveCalendarPost(final CalendarPostData postData) {
    // Stops this blocking call from running inside a suspending Room transaction before it touches
    // the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCalendarPostData.insert(postData);
      // Reached only if the insert did not throw; without it, endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed, including when the insert throws.
      __db.endTransaction();
    }
  }

  /**
   * Writes the whole list in one transaction with the replacing adapter, so it is all or nothing:
   * if the second of three rows throws, the first is rolled back as well.
   */
  @Override
  public void saveAllCalendarPost(final List<CalendarPostData> postData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCalendarPostData_1.insert(postData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCalendarPostById(final String postId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement; the release in finally must pair with this acquire on every
    // path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCalendarPostById.acquire();
    int _argIndex = 1;
    // A null postId binds NULL, and because id = NULL is never true in SQL, the delete then
    // matches no row.
    if (postId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, postId);
    }
    // Binding happens before the transaction starts; only the execution itself is inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, and in finally, so the statement goes back for reuse even
      // when the delete fails.
      __preparedStmtOfDeleteCalendarPostById.release(_stmt);
    }
  }

  /**
   * postId fills the first placeholder and planId is matched against routine_id in the second.
   */
  @Override
  public void deleteCalendarPlanById(final String postId, final String planId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCalendarPlanById.acquire();
    int _argIndex = 1;
    if (postId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, postId);
    }
    // Second placeholder, compared with routine_id; a null planId binds NULL and so deletes
    // nothing.
    _argIndex = 2;
    if (planId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, planId);
    }
    __db.beginTransaction();
    try {
      // Runs the delete; the count of removed rows it returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCalendarPlanById.release(_stmt);
    }
  }

  /**
   * Returns every stored post as LiveData that reloads the whole table each time
   * tbl_calendar_posts is invalidated.
   */
  @Override
  public LiveData<List<CalendarPostData>> getCalendarPosts() {
    final String _sql = "SELECT * FROM tbl_calendar_posts";
    // The query has no placeholders, so zero argument slots are requested.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs again whenever the listed table is invalidated while the LiveData is
    // active, so saves and deletes through this class reach observers without a further call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbl_calendar_posts"}, false, new Callable<List<CalendarPostData>>() {
      @Override
      public List<CalendarPostData> call() throws Exception {
        // The cursor is closed in finally whatever happens while rows are read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, not once per row;
          // getColumnIndexOrThrow throws if the table lacks a column, for example when the schema
          // no longer matches.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          // created_at and createdAt are separate columns, each read into its own constructor
          // argument.
          final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfMedias = CursorUtil.getColumnIndexOrThrow(_cursor, "medias");
          final int _cursorIndexOfMultipleMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_media");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "color_code");
          final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_id");
          final int _cursorIndexOfMultipleItems = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_items");
          final int _cursorIndexOfMultipleSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_steps");
          final int _cursorIndexOfPurposeOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "purpose_of_activity");
          final int _cursorIndexOfReminders = CursorUtil.getColumnIndexOrThrow(_cursor, "reminders");
          final int _cursorIndexOfPlanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_date");
          final int _cursorIndexOfRoutineId = CursorUtil.getColumnIndexOrThrow(_cursor, "routine_id");
          // Starts with capacity for all rows; an empty table yields an empty list rather than
          // null.
          final List<CalendarPostData> _result = new ArrayList<CalendarPostData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CalendarPostData _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCreated_at;
            _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt_1);
            final List<String> _tmpMedias;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMedias);
            // Each list column is rebuilt from its stored string through restoreListEmpty, the
            // reverse of storeListEmpty in the adapters.
            _tmpMedias = __typeConverter.restoreListEmpty(_tmp);
            final List<ForYouPostMultipleMedia> _tmpMultiple_media;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMultipleMedia);
            _tmpMultiple_media = __typeConverter.restoreForYouPostMultipleMedia(_tmp_1);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpColor_code;
            _tmpColor_code = _cursor.getString(_cursorIndexOfColorCode);
            final Boolean _tmpDone;
            final Integer _tmp_2;
            // NULL is checked first because getInt cannot return null, and reading it directly
            // would give a number instead of keeping the missing value.
            if (_cursor.isNull(_cursorIndexOfDone)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDone);
            }
            // Any nonzero value reads as true: 1 gives true, 0 gives false and NULL stays null,
            // mirroring the 1, 0 and NULL written by bind.
            _tmpDone = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpFavourite;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFavourite)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfFavourite);
            }
            // favourite is decoded the same way as done.
            _tmpFavourite = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpIcon_id;
            _tmpIcon_id = _cursor.getString(_cursorIndexOfIconId);
            final List<String> _tmpMultiple_items;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfMultipleItems);
            _tmpMultiple_items = __typeConverter.restoreListEmpty(_tmp_4);
            final List<String> _tmpMultiple_steps;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfMultipleSteps);
            _tmpMultiple_steps = __typeConverter.restoreListEmpty(_tmp_5);
            final List<String> _tmpPurpose_of_activity;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfPurposeOfActivity);
            _tmpPurpose_of_activity = __typeConverter.restoreListEmpty(_tmp_6);
            final List<String> _tmpReminders;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfReminders);
            _tmpReminders = __typeConverter.restoreListEmpty(_tmp_7);
            final String _tmpPlan_date;
            _tmpPlan_date = _cursor.getString(_cursorIndexOfPlanDate);
            final String _tmpRoutine_id;
            _tmpRoutine_id = _cursor.getString(_cursorIndexOfRoutineId);
            // Arguments follow the same seventeen-column order as the table, so the
            // CalendarPostData constructor and this call must change together.
            _item = new CalendarPostData(_tmpId,_tmpCreated_at,_tmpCreatedAt,_tmpMedias,_tmpMultiple_media,_tmpTitle,_tmpType,_tmpColor_code,_tmpDone,_tmpFavourite,_tmpIcon_id,_tmpMultiple_items,_tmpMultiple_steps,_tmpPurpose_of_activity,_tmpReminders,_tmpPlan_date,_tmpRoutine_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is finalized, because the same bound
      // statement is reused every time the LiveData runs the query again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns LiveData holding the post with the given id, updated whenever tbl_calendar_posts
   * changes.
   */
  @Override
  public LiveData<CalendarPostData> findCalendarPostById(final String postId) {
    final String _sql = "SELECT * FROM tbl_calendar_posts WHERE id=?";
    // One argument slot, filled with postId below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null postId binds NULL, which matches no row, so the LiveData delivers null.
    if (postId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbl_calendar_posts"}, false, new Callable<CalendarPostData>() {
      @Override
      public CalendarPostData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfMedias = CursorUtil.getColumnIndexOrThrow(_cursor, "medias");
          final int _cursorIndexOfMultipleMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_media");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "color_code");
          final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_id");
          final int _cursorIndexOfMultipleItems = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_items");
          final int _cursorIndexOfMultipleSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_steps");
          final int _cursorIndexOfPurposeOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "purpose_of_activity");
          final int _cursorIndexOfReminders = CursorUtil.getColumnIndexOrThrow(_cursor, "reminders");
          final int _cursorIndexOfPlanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_date");
          final int _cursorIndexOfRoutineId = CursorUtil.getColumnIndexOrThrow(_cursor, "routine_id");
          final CalendarPostData _result;
          // Only the first matching row is read; if several rows share the id, the others are
          // ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCreated_at;
            _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt_1);
            final List<String> _tmpMedias;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMedias);
            _tmpMedias = __typeConverter.restoreListEmpty(_tmp);
            final List<ForYouPostMultipleMedia> _tmpMultiple_media;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMultipleMedia);
            _tmpMultiple_media = __typeConverter.restoreForYouPostMultipleMedia(_tmp_1);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpColor_code;
            _tmpColor_code = _cursor.getString(_cursorIndexOfColorCode);
            final Boolean _tmpDone;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDone)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDone);
            }
            _tmpDone = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpFavourite;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFavourite)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfFavourite);
            }
            _tmpFavourite = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpIcon_id;
            _tmpIcon_id = _cursor.getString(_cursorIndexOfIconId);
            final List<String> _tmpMultiple_items;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfMultipleItems);
            _tmpMultiple_items = __typeConverter.restoreListEmpty(_tmp_4);
            final List<String> _tmpMultiple_steps;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfMultipleSteps);
            _tmpMultiple_steps = __typeConverter.restoreListEmpty(_tmp_5);
            final List<String> _tmpPurpose_of_activity;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfPurposeOfActivity);
            _tmpPurpose_of_activity = __typeConverter.restoreListEmpty(_tmp_6);
            final List<String> _tmpReminders;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfReminders);
            _tmpReminders = __typeConverter.restoreListEmpty(_tmp_7);
            final String _tmpPlan_date;
            _tmpPlan_date = _cursor.getString(_cursorIndexOfPlanDate);
            final String _tmpRoutine_id;
            _tmpRoutine_id = _cursor.getString(_cursorIndexOfRoutineId);
            // Built with the same converter calls and argument order as in getCalendarPosts.
            _result = new CalendarPostData(_tmpId,_tmpCreated_at,_tmpCreatedAt,_tmpMedias,_tmpMultiple_media,_tmpTitle,_tmpType,_tmpColor_code,_tmpDone,_tmpFavourite,_tmpIcon_id,_tmpMultiple_items,_tmpMultiple_steps,_tmpPurpose_of_activity,_tmpReminders,_tmpPlan_date,_tmpRoutine_id);
          } else {
            // With no matching row the LiveData emits null, for example right after
            // deleteCalendarPostById removes the row, so observers must handle null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the bound query to the pool; this happens only once the callable is
        // garbage-collected.
        _statement.release();
      }
    });
  }
}
