/*
 * Maps `PostCommentsList` objects to rows of the `tbl_comment` table and back, implementing
 * `CommentDao` on top of a `RoomDatabase`. Writes go through two insertion adapters that bind the
 * same fourteen columns but differ in conflict handling, plus four reusable prepared statements
 * for deletes and field updates; each write runs in its own transaction. Reads rebuild each row
 * into a `PostCommentsList`, flattening the nested `CommentFrom` user into the `_id`, `name` and
 * `image` columns. Reads come back as an observable `LiveData`, a paging `DataSource.Factory` or a
 * plain count. The two list columns pass through the shared `TypeConverter` in both directions.
 */
package com.quavevik.howApp.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quavevik.howApp.database.TypeConverter;
import com.quavevik.howApp.entity.CommentFrom;
import com.quavevik.howApp.entity.PostCommentsList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommentDao_Impl implements CommentDao {
  // Database that every query, statement and transaction in this class runs against; supplied once
  // by the constructor.
  private final RoomDatabase __db;

  // Insert adapter using INSERT OR REPLACE, so a conflicting existing row is deleted and replaced
  // by the new values; only `saveAllComment` uses it.
  private final EntityInsertionAdapter<PostCommentsList> __insertionAdapterOfPostCommentsList;

  // Insert adapter using INSERT OR IGNORE, so a conflicting row is left untouched and the new one
  // is dropped; used by `bulkSave` and `saveComment`.
  private final EntityInsertionAdapter<PostCommentsList> __insertionAdapterOfPostCommentsList_1;

  // Reusable statements are acquired before use and handed back with release in a finally block,
  // so one compiled statement can serve repeated calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCommentById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIsClapped;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReplyCount;

  // Converts the two `List<String>` columns to a stored string on insert and back to a list on
  // read; insert and read must go through the same pair of methods for values to round-trip.
  private final TypeConverter __typeConverter = new TypeConverter();

  // Builds every adapter and shared statement up front; their SQL is supplied lazily through
  // `createQuery` when a statement is first needed.
  public CommentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPostCommentsList = new EntityInsertionAdapter<PostCommentsList>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tbl_comment` (`comment_id`,`post_id`,`text`,`reply_count`,`created_at`,`updated_at`,`__v`,`is_clapped`,`comment_likes_users`,`comment_reply_likes`,`post_image`,`_id`,`name`,`image`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostCommentsList value) {
        if (value.getComment_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getComment_id());
        }
        if (value.getPost_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPost_id());
        }
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        // Primitive fields are bound directly with no null branch, because an int getter cannot
        // return null.
        stmt.bindLong(4, value.getReply_count());
        if (value.getCreated_at() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreated_at());
        }
        if (value.getUpdated_at() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUpdated_at());
        }
        stmt.bindLong(7, value.get__v());
        final int _tmp;
        // The boolean is stored as an integer, 1 for true and 0 for false; the read paths turn any
        // non-zero value back into true.
        _tmp = value.is_clapped() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final String _tmp_1;
        // The likes list is turned into a single string by the converter; a null result binds NULL
        // into column 9.
        _tmp_1 = __typeConverter.storeListEmpty(value.getComment_likes_users());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __typeConverter.storeListEmpty(value.getComment_reply_likes());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        if (value.getPost_image() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPost_image());
        }
        // The nested user is flattened into columns 12 to 14. A null user writes NULL into all
        // three, which the read paths later turn back into a null user.
        final CommentFrom _tmpUser = value.getUser();
        if (_tmpUser != null) {
          if (_tmpUser.get_id() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpUser.get_id());
          }
          if (_tmpUser.getName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpUser.getName());
          }
          if (_tmpUser.getImage() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpUser.getImage());
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
      }
    };
    this.__insertionAdapterOfPostCommentsList_1 = new EntityInsertionAdapter<PostCommentsList>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `tbl_comment` (`comment_id`,`post_id`,`text`,`reply_count`,`created_at`,`updated_at`,`__v`,`is_clapped`,`comment_likes_users`,`comment_reply_likes`,`post_image`,`_id`,`name`,`image`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostCommentsList value) {
        if (value.getComment_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getComment_id());
        }
        if (value.getPost_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPost_id());
        }
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        stmt.bindLong(4, value.getReply_count());
        if (value.getCreated_at() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreated_at());
        }
        if (value.getUpdated_at() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUpdated_at());
        }
        stmt.bindLong(7, value.get__v());
        final int _tmp;
        _tmp = value.is_clapped() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final String _tmp_1;
        _tmp_1 = __typeConverter.storeListEmpty(value.getComment_likes_users());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __typeConverter.storeListEmpty(value.getComment_reply_likes());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        if (value.getPost_image() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPost_image());
        }
        final CommentFrom _tmpUser = value.getUser();
        if (_tmpUser != null) {
          if (_tmpUser.get_id() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpUser.get_id());
          }
          if (_tmpUser.getName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpUser.getName());
          }
          if (_tmpUser.getImage() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpUser.getImage());
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
      }
    };
    this.__preparedStmtOfDeleteCommentById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and `comment_id = NULL` is never true in SQL, so such a call
        // deletes nothing.
        final String _query = "DELETE FROM tbl_comment WHERE comment_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_comment";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsClapped = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is is_clapped, comment_likes_users, then comment_id; `updateIsClapped`
        // binds indices 1, 2 and 3 in that order.
        final String _query = "UPDATE tbl_comment SET is_clapped=?, comment_likes_users=? WHERE comment_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReplyCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes an absolute count rather than adding to the stored one.
        final String _query = "UPDATE tbl_comment SET reply_count=? WHERE comment_id=?";
        return _query;
      }
    };
  }

  @Override
  public void saveAllComment(List<PostCommentsList> commentsLists) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPostCommentsList.insert(commentsLists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void bulkSave(PostCommentsList... comment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPostCommentsList_1.insert(comment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveComment(PostCommentsList comment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPostCommentsList_1.insert(comment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCommentById(String commentId) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before the transaction starts; the statement is released only after
    // `endTransaction` so it is not handed to another caller while still running.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCommentById.acquire();
    int _argIndex = 1;
    if (commentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, commentId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCommentById.release(_stmt);
    }
  }

  @Override
  public void deleteAllData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllData.release(_stmt);
    }
  }

  @Override
  public void updateIsClapped(Boolean isClaped, String likeByList, String commentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsClapped.acquire();
    int _argIndex = 1;
    final Integer _tmp;
    // A null Boolean binds SQL NULL instead of 0, so the column then holds NULL rather than false.
    if (isClaped == null) {
      _tmp = null;
    } else {
      _tmp = isClaped ? 1 : 0;
    }
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (likeByList == null) {
      // The likes value is written as given, with no pass through the `TypeConverter`, so callers
      // must supply a string in the same stored form that `storeListEmpty` produces or
      // `restoreListEmpty` may not read it back.
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, likeByList);
    }
    _argIndex = 3;
    if (commentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, commentId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIsClapped.release(_stmt);
    }
  }

  @Override
  public void updateReplyCount(int replyCount, String commentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReplyCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, replyCount);
    _argIndex = 2;
    if (commentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, commentId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReplyCount.release(_stmt);
    }
  }

  @Override
  public LiveData<List<PostCommentsList>> getAllComment() {
    final String _sql = "SELECT * FROM tbl_comment";
    // One statement with no bound arguments is acquired here and reused by every re-run of the
    // callable below; it is released only in `finalize`.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbl_comment"}, false, new Callable<List<PostCommentsList>>() {
      @Override
      public List<PostCommentsList> call() throws Exception {
        // Runs on whatever thread Room uses for `LiveData` queries, not on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the order of columns in `SELECT *` does not
          // matter; a missing column throws instead of reading the wrong field.
          final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_id");
          final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_count");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOf__v = CursorUtil.getColumnIndexOrThrow(_cursor, "__v");
          final int _cursorIndexOfIsClapped = CursorUtil.getColumnIndexOrThrow(_cursor, "is_clapped");
          final int _cursorIndexOfCommentLikesUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_likes_users");
          final int _cursorIndexOfCommentReplyLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_reply_likes");
          final int _cursorIndexOfPostImage = CursorUtil.getColumnIndexOrThrow(_cursor, "post_image");
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          // The list is pre-sized to the row count; an empty table yields an empty list, never
          // null.
          final List<PostCommentsList> _result = new ArrayList<PostCommentsList>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PostCommentsList _item;
            final String _tmpComment_id;
            _tmpComment_id = _cursor.getString(_cursorIndexOfCommentId);
            final String _tmpPost_id;
            _tmpPost_id = _cursor.getString(_cursorIndexOfPostId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final int _tmpReply_count;
            _tmpReply_count = _cursor.getInt(_cursorIndexOfReplyCount);
            final String _tmpCreated_at;
            _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpUpdated_at;
            _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
            final int _tmp__v;
            _tmp__v = _cursor.getInt(_cursorIndexOf__v);
            final boolean _tmp_is_clapped;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsClapped);
            _tmp_is_clapped = _tmp_2 != 0;
            final List<String> _tmp_comment_likes_users;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCommentLikesUsers);
            _tmp_comment_likes_users = __typeConverter.restoreListEmpty(_tmp_1);
            final List<String> _tmp_comment_reply_likes;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfCommentReplyLikes);
            _tmp_comment_reply_likes = __typeConverter.restoreListEmpty(_tmp_3);
            final String _tmpPost_image;
            _tmpPost_image = _cursor.getString(_cursorIndexOfPostImage);
            final CommentFrom _tmpUser;
            // A user object is built unless all three user columns are NULL. One non-null column
            // is enough: a row with only `name` set gives a `CommentFrom` whose id and image are
            // null.
            if (! (_cursor.isNull(_cursorIndexOf_id) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfImage))) {
              final String _tmp_id;
              _tmp_id = _cursor.getString(_cursorIndexOf_id);
              final String _tmp_name;
              _tmp_name = _cursor.getString(_cursorIndexOfName);
              final String _tmp_image;
              _tmp_image = _cursor.getString(_cursorIndexOfImage);
              _tmpUser = new CommentFrom(_tmp_id,_tmp_name,_tmp_image);
            }  else  {
              _tmpUser = null;
            }
            // Constructor argument order differs from the column order, with the user placed after
            // `__v`; it must match the `PostCommentsList` constructor.
            _item = new PostCommentsList(_tmpComment_id,_tmpPost_id,_tmpText,_tmpReply_count,_tmpCreated_at,_tmpUpdated_at,_tmp__v,_tmpUser,_tmp_is_clapped,_tmp_comment_likes_users,_tmp_comment_reply_likes,_tmpPost_image);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping throws, while the statement stays open for later
          // re-runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the shared statement only when the callable itself is finalized, tying its
        // lifetime to the `LiveData`.
        _statement.release();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, PostCommentsList> getAllComments() {
    // The query has no ORDER BY, so page contents follow whatever order SQLite returns rather than
    // any sort by date or id.
    final String _sql = "SELECT * FROM tbl_comment";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, PostCommentsList>() {
      @Override
      public LimitOffsetDataSource<PostCommentsList> create() {
        // The data source adds its own limit and offset to this query for each page and
        // invalidates itself when `tbl_comment` changes, prompting the pager to call `create()`
        // again.
        return new LimitOffsetDataSource<PostCommentsList>(__db, _statement, false, new String[]{"tbl_comment"}) {
          @Override
          protected List<PostCommentsList> convertRows(Cursor cursor) {
            final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(cursor, "comment_id");
            final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(cursor, "post_id");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(cursor, "reply_count");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
            final int _cursorIndexOf__v = CursorUtil.getColumnIndexOrThrow(cursor, "__v");
            final int _cursorIndexOfIsClapped = CursorUtil.getColumnIndexOrThrow(cursor, "is_clapped");
            final int _cursorIndexOfCommentLikesUsers = CursorUtil.getColumnIndexOrThrow(cursor, "comment_likes_users");
            final int _cursorIndexOfCommentReplyLikes = CursorUtil.getColumnIndexOrThrow(cursor, "comment_reply_likes");
            final int _cursorIndexOfPostImage = CursorUtil.getColumnIndexOrThrow(cursor, "post_image");
            final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            final List<PostCommentsList> _result = new ArrayList<PostCommentsList>(cursor.getCount());
            while(cursor.moveToNext()) {
              final PostCommentsList _item;
              final String _tmpComment_id;
              _tmpComment_id = cursor.getString(_cursorIndexOfCommentId);
              final String _tmpPost_id;
              _tmpPost_id = cursor.getString(_cursorIndexOfPostId);
              final String _tmpText;
              _tmpText = cursor.getString(_cursorIndexOfText);
              final int _tmpReply_count;
              _tmpReply_count = cursor.getInt(_cursorIndexOfReplyCount);
              final String _tmpCreated_at;
              _tmpCreated_at = cursor.getString(_cursorIndexOfCreatedAt);
              final String _tmpUpdated_at;
              _tmpUpdated_at = cursor.getString(_cursorIndexOfUpdatedAt);
              final int _tmp__v;
              _tmp__v = cursor.getInt(_cursorIndexOf__v);
              final boolean _tmp_is_clapped;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfIsClapped);
              _tmp_is_clapped = _tmp_2 != 0;
              final List<String> _tmp_comment_likes_users;
              final String _tmp_1;
              _tmp_1 = cursor.getString(_cursorIndexOfCommentLikesUsers);
              _tmp_comment_likes_users = __typeConverter.restoreListEmpty(_tmp_1);
              final List<String> _tmp_comment_reply_likes;
              final String _tmp_3;
              _tmp_3 = cursor.getString(_cursorIndexOfCommentReplyLikes);
              _tmp_comment_reply_likes = __typeConverter.restoreListEmpty(_tmp_3);
              final String _tmpPost_image;
              _tmpPost_image = cursor.getString(_cursorIndexOfPostImage);
              final CommentFrom _tmpUser;
              if (! (cursor.isNull(_cursorIndexOf_id) && cursor.isNull(_cursorIndexOfName) && cursor.isNull(_cursorIndexOfImage))) {
                final String _tmp_id;
                _tmp_id = cursor.getString(_cursorIndexOf_id);
                final String _tmp_name;
                _tmp_name = cursor.getString(_cursorIndexOfName);
                final String _tmp_image;
                _tmp_image = cursor.getString(_cursorIndexOfImage);
                _tmpUser = new CommentFrom(_tmp_id,_tmp_name,_tmp_image);
              }  else  {
                _tmpUser = null;
              }
              _item = new PostCommentsList(_tmpComment_id,_tmpPost_id,_tmpText,_tmpReply_count,_tmpCreated_at,_tmpUpdated_at,_tmp__v,_tmpUser,_tmp_is_clapped,_tmp_comment_likes_users,_tmp_comment_reply_likes,_tmpPost_image);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public int getTotalCommentCount() {
    final String _sql = "SELECT COUNT(*) FROM tbl_comment";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row even for an empty table, giving 0; the else branch only guards
      // against a cursor with no rows at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released right after one use because nothing else holds on to it.
      _statement.release();
    }
  }

  @Override
  public LiveData<PostCommentsList> getCommentById(String commentId) {
    final String _sql = "SELECT * FROM tbl_comment WHERE comment_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so observers receive null.
    if (commentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, commentId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbl_comment"}, false, new Callable<PostCommentsList>() {
      @Override
      public PostCommentsList call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_id");
          final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_count");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOf__v = CursorUtil.getColumnIndexOrThrow(_cursor, "__v");
          final int _cursorIndexOfIsClapped = CursorUtil.getColumnIndexOrThrow(_cursor, "is_clapped");
          final int _cursorIndexOfCommentLikesUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_likes_users");
          final int _cursorIndexOfCommentReplyLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_reply_likes");
          final int _cursorIndexOfPostImage = CursorUtil.getColumnIndexOrThrow(_cursor, "post_image");
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final PostCommentsList _result;
          // Only the first row is mapped; any further rows with the same id are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpComment_id;
            _tmpComment_id = _cursor.getString(_cursorIndexOfCommentId);
            final String _tmpPost_id;
            _tmpPost_id = _cursor.getString(_cursorIndexOfPostId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final int _tmpReply_count;
            _tmpReply_count = _cursor.getInt(_cursorIndexOfReplyCount);
            final String _tmpCreated_at;
            _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpUpdated_at;
            _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
            final int _tmp__v;
            _tmp__v = _cursor.getInt(_cursorIndexOf__v);
            final boolean _tmp_is_clapped;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsClapped);
            _tmp_is_clapped = _tmp_2 != 0;
            final List<String> _tmp_comment_likes_users;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCommentLikesUsers);
            _tmp_comment_likes_users = __typeConverter.restoreListEmpty(_tmp_1);
            final List<String> _tmp_comment_reply_likes;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfCommentReplyLikes);
            _tmp_comment_reply_likes = __typeConverter.restoreListEmpty(_tmp_3);
            final String _tmpPost_image;
            _tmpPost_image = _cursor.getString(_cursorIndexOfPostImage);
            final CommentFrom _tmpUser;
            if (! (_cursor.isNull(_cursorIndexOf_id) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfImage))) {
              final String _tmp_id;
              _tmp_id = _cursor.getString(_cursorIndexOf_id);
              final String _tmp_name;
              _tmp_name = _cursor.getString(_cursorIndexOfName);
              final String _tmp_image;
              _tmp_image = _cursor.getString(_cursorIndexOfImage);
              _tmpUser = new CommentFrom(_tmp_id,_tmp_name,_tmp_image);
            }  else  {
              _tmpUser = null;
            }
            _result = new PostCommentsList(_tmpComment_id,_tmpPost_id,_tmpText,_tmpReply_count,_tmpCreated_at,_tmpUpdated_at,_tmp__v,_tmpUser,_tmp_is_clapped,_tmp_comment_likes_users,_tmp_comment_reply_likes,_tmpPost_image);
          } else {
            // No matching row produces a null value rather than an exception, including after the
            // row is deleted while being observed.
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
  public void deleteCommentNotIn(List<String> commentIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM tbl_comment WHERE comment_id not in(");
    // A null list throws here before any SQL runs. The SQL is rebuilt on every call because the
    // placeholder count depends on the list size.
    final int _inputSize = commentIds.size();
    // One `?` is appended per element, for example three ids give `not in(?,?,?)`. An empty list
    // gives `not in()`, which SQLite accepts and treats as matching every row, so all comments are
    // deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh for this call rather than taken from a shared statement, because the SQL text
    // varies with the input size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : commentIds) {
      // If any element is null, `NOT IN` evaluates to NULL for rows not otherwise matched, so
      // under SQL's three-valued logic no row is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The delete runs in a transaction so observers are notified once after it commits.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
