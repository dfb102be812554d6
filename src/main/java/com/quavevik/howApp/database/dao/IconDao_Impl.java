/*
 * Stores and reads icon rows in tbl_icon through one Room database handle, with one insertion
 * adapter reused by all three save methods. Each save call runs in its own transaction, and OR
 * IGNORE makes SQLite skip rows that would break a uniqueness constraint. Reads come in four forms
 * over the same table: LiveData of all rows or of one iconId, both re-queried when the table
 * changes; a paging DataSource factory; and a blocking count.
 */
package com.quavevik.howApp.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quavevik.howApp.entity.IconData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IconDao_Impl implements IconDao {
  private final RoomDatabase __db;

  // Shared by saveIcon, saveIconData and bulkSave; it binds the three placeholders in column
  // order.
  private final EntityInsertionAdapter<IconData> __insertionAdapterOfIconData;

  public IconDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIconData = new EntityInsertionAdapter<IconData>(__db) {
      @Override
      public String createQuery() {
        // A row that conflicts with a stored one on a uniqueness constraint is skipped, so saving
        // an icon again does not overwrite its earlier media or iconV.
        return "INSERT OR IGNORE INTO `tbl_icon` (`iconId`,`media`,`iconV`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IconData value) {
        // A null iconId or media is bound as SQL NULL rather than passed to bindString.
        if (value.getIconId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIconId());
        }
        if (value.getMedia() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMedia());
        }
        // iconV is a primitive int, so it is always bound, widened to long, and never NULL.
        stmt.bindLong(3, value.getIconV());
      }
    };
  }

  // The whole list is inserted in one transaction. An error on any row rolls back the entire list,
  // but ignored conflicts do not count as errors. Null elements, which the interface allows, are
  // skipped. An empty list commits nothing.
  @Override
  public void saveIcon(List<IconData> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      for (IconData _item : list) {
        if (_item != null) {
          __insertionAdapterOfIconData.insert(_item);
        }
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveIconData(IconData iconData) {
    // A single insert in its own transaction; an exception skips setTransactionSuccessful, so
    // endTransaction rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIconData.insert(iconData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void bulkSave(IconData... iconData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole varargs array goes to the adapter inside one transaction, so a failure on any
      // row rolls back the rows before it.
      __insertionAdapterOfIconData.insert(iconData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<IconData>> getIcon() {
    final String _sql = "SELECT * FROM tbl_icon";
    // Acquired once and held while the LiveData lives; it is released in finalize below, not after
    // each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each re-run after a change to tbl_icon rebuilds the full list from a new cursor, which is
    // closed in finally.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbl_icon"}, false, new Callable<List<IconData>>() {
      @Override
      public List<IconData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
          final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
          final int _cursorIndexOfIconV = CursorUtil.getColumnIndexOrThrow(_cursor, "iconV");
          final List<IconData> _result = new ArrayList<IconData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final IconData _item;
            final String _tmpIconId;
            _tmpIconId = _cursor.getString(_cursorIndexOfIconId);
            final String _tmpMedia;
            _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
            final int _tmpIconV;
            _tmpIconV = _cursor.getInt(_cursorIndexOfIconV);
            _item = new IconData(_tmpIconId,_tmpMedia,_tmpIconV);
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

  @Override
  public DataSource.Factory<Integer, IconData> getAllIcon() {
    final String _sql = "SELECT * FROM tbl_icon";
    // One statement is shared by every data source this factory creates; LimitOffsetDataSource
    // reads it page by page with limit and offset and invalidates itself when tbl_icon changes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, IconData>() {
      @Override
      public LimitOffsetDataSource<IconData> create() {
        return new LimitOffsetDataSource<IconData>(__db, _statement, false, "tbl_icon") {
          @Override
          protected List<IconData> convertRows(Cursor cursor) {
            final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(cursor, "iconId");
            final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(cursor, "media");
            final int _cursorIndexOfIconV = CursorUtil.getColumnIndexOrThrow(cursor, "iconV");
            final List<IconData> _result = new ArrayList<IconData>(cursor.getCount());
            while(cursor.moveToNext()) {
              final IconData _item;
              final String _tmpIconId;
              _tmpIconId = cursor.getString(_cursorIndexOfIconId);
              final String _tmpMedia;
              _tmpMedia = cursor.getString(_cursorIndexOfMedia);
              final int _tmpIconV;
              _tmpIconV = cursor.getInt(_cursorIndexOfIconV);
              _item = new IconData(_tmpIconId,_tmpMedia,_tmpIconV);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public LiveData<IconData> findIconById(String iconId) {
    final String _sql = "SELECT * FROM tbl_icon WHERE iconId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null iconId binds NULL, and iconId=NULL is never true in SQL, so the LiveData then emits
    // null.
    if (iconId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, iconId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbl_icon"}, false, new Callable<IconData>() {
      @Override
      public IconData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
          final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
          final int _cursorIndexOfIconV = CursorUtil.getColumnIndexOrThrow(_cursor, "iconV");
          final IconData _result;
          // Only the first matching row is read; when nothing matches, the LiveData emits null
          // rather than throwing.
          if(_cursor.moveToFirst()) {
            final String _tmpIconId;
            _tmpIconId = _cursor.getString(_cursorIndexOfIconId);
            final String _tmpMedia;
            _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
            final int _tmpIconV;
            _tmpIconV = _cursor.getInt(_cursorIndexOfIconV);
            _result = new IconData(_tmpIconId,_tmpMedia,_tmpIconV);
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

  @Override
  public int getTotalIconCount() {
    // A blocking count on the caller's thread, returning 0 when the cursor has no row.
    final String _sql = "SELECT COUNT(*) FROM tbl_icon";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
