/*
 * Stores activity drafts in the tbl_activity_Drafts table through one Room database handle that
 * every method shares. The constructor builds the insertion adapter and the delete statement once,
 * and they are reused on each call. saveActivity and deleteActivity each run their single
 * statement inside a transaction. List and nested-media fields pass through one TypeConverter in
 * both directions: they become strings when bound and are rebuilt into objects when rows are read.
 * getActivity returns LiveData that re-reads the whole table whenever Room reports the table
 * changed, while getTotalCount runs a blocking count on the caller's thread.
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
import com.quavevik.howApp.entity.CreateActivityModel;
import com.quavevik.howApp.entity.ForYouPostMultipleMedia;
import com.quavevik.howApp.entity.MediaInfoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CreateActivityDao_Impl implements CreateActivityDao {
  // Database handle used by the adapter, the delete statement and every query; transactions and
  // invalidation tracking all go through it.
  private final RoomDatabase __db;

  // Built once and reused for every saveActivity call; its bind method fills the 28 placeholders
  // of the insert.
  private final EntityInsertionAdapter<CreateActivityModel> __insertionAdapterOfCreateActivityModel;

  // The same converter instance serves both directions, so the string each store method writes in
  // bind must be one its paired restore method can parse in getActivity.
  private final TypeConverter __typeConverter = new TypeConverter();

  // Shared delete statement that deleteActivity acquires before each use and releases afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteActivity;

  public CreateActivityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter pairs the fixed insert text with a bind method; both must keep the same column
    // order.
    this.__insertionAdapterOfCreateActivityModel = new EntityInsertionAdapter<CreateActivityModel>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE makes SQLite skip a row that would break a uniqueness constraint rather
        // than fail or replace, so saving a conflicting draft leaves the stored row untouched and
        // raises no error.
        return "INSERT OR IGNORE INTO `tbl_activity_Drafts` (`id`,`title`,`description`,`preparationTime`,`playingTime`,`material`,`steps`,`difficultLevel`,`categories`,`age_group`,`themes`,`multipleMedia`,`tags`,`type`,`quickPost`,`isEditPost`,`category`,`selectedMedia`,`multiple_media`,`theme`,`materials_needed`,`step`,`postId`,`fromDraft`,`fileName`,`fileType`,`fileExtension`,`filePath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CreateActivityModel value) {
        // The id is a nullable Integer, so null is bound as SQL NULL instead of being unboxed,
        // which would throw.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getPreparationTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPreparationTime());
        }
        if (value.getPlayingTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPlayingTime());
        }
        final String _tmp;
        // Each list field is first turned into one string by the converter; a null result from the
        // converter is bound as SQL NULL.
        _tmp = __typeConverter.storeListEmpty(value.getMaterial());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __typeConverter.storeListEmpty(value.getSteps());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        if (value.getDifficultLevel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDifficultLevel());
        }
        final String _tmp_2;
        _tmp_2 = __typeConverter.storeListEmpty(value.getCategories());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __typeConverter.storeListEmpty(value.getAge_group());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __typeConverter.storeListEmpty(value.getThemes());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __typeConverter.storeMediaInfoModel(value.getMultipleMedia());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_5);
        }
        final String _tmp_6;
        // Tags use the converter's ArrayList methods, paired with restoreArrayListEmpty on read,
        // unlike the plain List fields.
        _tmp_6 = __typeConverter.storeArrayListEmpty(value.getTags());
        if (_tmp_6 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_6);
        }
        if (value.getType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getType());
        }
        final int _tmp_7;
        // Booleans are stored as 1 or 0; getActivity reads any non-zero value back as true.
        _tmp_7 = value.getQuickPost() ? 1 : 0;
        stmt.bindLong(15, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.isEditPost() ? 1 : 0;
        stmt.bindLong(16, _tmp_8);
        if (value.getCategory() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCategory());
        }
        if (value.getSelectedMedia() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSelectedMedia());
        }
        final String _tmp_9;
        // multiple_media is a separate list from multipleMedia at index 12, with its own column
        // and converter method.
        _tmp_9 = __typeConverter.storeForYouPostMultipleMedia(value.getMultiple_media());
        if (_tmp_9 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_9);
        }
        if (value.getTheme() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTheme());
        }
        if (value.getMaterials_needed() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMaterials_needed());
        }
        if (value.getStep() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getStep());
        }
        if (value.getPostId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPostId());
        }
        final int _tmp_10;
        _tmp_10 = value.getFromDraft() ? 1 : 0;
        stmt.bindLong(24, _tmp_10);
        // The embedded media object is flattened into the last four columns; when it is null, all
        // four are bound NULL so the row reads back with no media.
        final MediaInfoModel _tmpMedia = value.getMedia();
        if (_tmpMedia != null) {
          if (_tmpMedia.getFileName() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpMedia.getFileName());
          }
          if (_tmpMedia.getFileType() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpMedia.getFileType());
          }
          if (_tmpMedia.getFileExtension() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpMedia.getFileExtension());
          }
          if (_tmpMedia.getFilePath() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpMedia.getFilePath());
          }
        } else {
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
      }
    };
    this.__preparedStmtOfDeleteActivity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_activity_Drafts WHERE id in (?)";
        return _query;
      }
    };
  }

  @Override
  public void saveActivity(CreateActivityModel model) {
    // Throws if called while a suspending Room transaction is in progress, so this blocking call
    // does not mix into it.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert returns, so an exception leaves the
    // transaction unmarked and endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCreateActivityModel.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteActivity(Integer postId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement must be released in the finally block so that later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteActivity.acquire();
    int _argIndex = 1;
    // The parameter is compared with the id column. A null value binds NULL, and id IN (NULL)
    // matches no row in SQL, so nothing is deleted.
    if (postId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, postId);
    }
    // Binding happens before the transaction starts; only the execution runs inside it.
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so deleting an id that does not exist is not an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, inside finally, so the statement is returned even when the
      // delete throws.
      __preparedStmtOfDeleteActivity.release(_stmt);
    }
  }

  @Override
  public LiveData<List<CreateActivityModel>> getActivity() {
    // Reads every column of every draft; with no ORDER BY, row order is not guaranteed.
    final String _sql = "SELECT * FROM tbl_activity_Drafts";
    // Acquired once and reused by every re-run of the callable below, so it is released in
    // finalize rather than after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the callable on a background executor whenever tbl_activity_Drafts is
    // invalidated while the LiveData is active; false means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbl_activity_Drafts"}, false, new Callable<List<CreateActivityModel>>() {
      @Override
      public List<CreateActivityModel> call() throws Exception {
        // Each run opens a fresh cursor over the shared statement and closes it in finally, even
        // if reading a column throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, so the loop does not depend on
          // table column order; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPreparationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "preparationTime");
          final int _cursorIndexOfPlayingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playingTime");
          final int _cursorIndexOfMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "material");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfDifficultLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "difficultLevel");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfAgeGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "age_group");
          final int _cursorIndexOfThemes = CursorUtil.getColumnIndexOrThrow(_cursor, "themes");
          final int _cursorIndexOfMultipleMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleMedia");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfQuickPost = CursorUtil.getColumnIndexOrThrow(_cursor, "quickPost");
          final int _cursorIndexOfIsEditPost = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditPost");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfSelectedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedMedia");
          final int _cursorIndexOfMultipleMedia_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_media");
          final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
          final int _cursorIndexOfMaterialsNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "materials_needed");
          final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
          final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
          final int _cursorIndexOfFromDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDraft");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfFileExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "fileExtension");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          // Sized to the row count; an empty table yields an empty list, not null.
          final List<CreateActivityModel> _result = new ArrayList<CreateActivityModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CreateActivityModel _item;
            final Integer _tmpId;
            // isNull is checked first because getInt cannot return null, and the nullable Integer
            // id must stay null when the column is NULL.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpPreparationTime;
            _tmpPreparationTime = _cursor.getString(_cursorIndexOfPreparationTime);
            final String _tmpPlayingTime;
            _tmpPlayingTime = _cursor.getString(_cursorIndexOfPlayingTime);
            final List<String> _tmpMaterial;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMaterial);
            // Each stored string goes back through the restore method paired with the store method
            // used in bind, whatever the column holds, NULL included.
            _tmpMaterial = __typeConverter.restoreListEmpty(_tmp);
            final List<String> _tmpSteps;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSteps);
            _tmpSteps = __typeConverter.restoreListEmpty(_tmp_1);
            final String _tmpDifficultLevel;
            _tmpDifficultLevel = _cursor.getString(_cursorIndexOfDifficultLevel);
            final List<String> _tmpCategories;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfCategories);
            _tmpCategories = __typeConverter.restoreListEmpty(_tmp_2);
            final List<String> _tmpAge_group;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfAgeGroup);
            _tmpAge_group = __typeConverter.restoreListEmpty(_tmp_3);
            final List<String> _tmpThemes;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfThemes);
            _tmpThemes = __typeConverter.restoreListEmpty(_tmp_4);
            final List<MediaInfoModel> _tmpMultipleMedia;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfMultipleMedia);
            _tmpMultipleMedia = __typeConverter.restoreMediaInfoModel(_tmp_5);
            final ArrayList<String> _tmpTags;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfTags);
            _tmpTags = __typeConverter.restoreArrayListEmpty(_tmp_6);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final boolean _tmpQuickPost;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfQuickPost);
            // Any non-zero value counts as true, so a stored 1 or 2 both give true and only 0
            // gives false.
            _tmpQuickPost = _tmp_7 != 0;
            final boolean _tmpIsEditPost;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsEditPost);
            _tmpIsEditPost = _tmp_8 != 0;
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpSelectedMedia;
            _tmpSelectedMedia = _cursor.getString(_cursorIndexOfSelectedMedia);
            final List<ForYouPostMultipleMedia> _tmpMultiple_media;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfMultipleMedia_1);
            _tmpMultiple_media = __typeConverter.restoreForYouPostMultipleMedia(_tmp_9);
            final String _tmpTheme;
            _tmpTheme = _cursor.getString(_cursorIndexOfTheme);
            final String _tmpMaterials_needed;
            _tmpMaterials_needed = _cursor.getString(_cursorIndexOfMaterialsNeeded);
            final String _tmpStep;
            _tmpStep = _cursor.getString(_cursorIndexOfStep);
            final String _tmpPostId;
            _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
            final boolean _tmpFromDraft;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfFromDraft);
            _tmpFromDraft = _tmp_10 != 0;
            final MediaInfoModel _tmpMedia;
            // Media is rebuilt when at least one of the four columns is non-NULL. A draft saved
            // with a media object whose four fields were all null therefore reads back with media
            // null, not an empty object.
            if (_cursor.isNull(_cursorIndexOfFileName) && _cursor.isNull(_cursorIndexOfFileType) && _cursor.isNull(_cursorIndexOfFileExtension) && _cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpMedia = null;
            } else {
              final String _tmpModelFileName;
              _tmpModelFileName = _cursor.getString(_cursorIndexOfFileName);
              final String _tmpModelFileType;
              _tmpModelFileType = _cursor.getString(_cursorIndexOfFileType);
              final String _tmpModelFileExtension;
              _tmpModelFileExtension = _cursor.getString(_cursorIndexOfFileExtension);
              final String _tmpModelFilePath;
              _tmpModelFilePath = _cursor.getString(_cursorIndexOfFilePath);
              _tmpMedia = new MediaInfoModel(_tmpModelFileName,_tmpModelFileType,_tmpModelFileExtension,_tmpModelFilePath);
            }
            // Constructor arguments are positional and do not follow column order: the rebuilt
            // media sits after themes and before multipleMedia, so this list must track the
            // constructor's parameters exactly.
            _item = new CreateActivityModel(_tmpId,_tmpTitle,_tmpDescription,_tmpPreparationTime,_tmpPlayingTime,_tmpMaterial,_tmpSteps,_tmpDifficultLevel,_tmpCategories,_tmpAge_group,_tmpThemes,_tmpMedia,_tmpMultipleMedia,_tmpTags,_tmpType,_tmpQuickPost,_tmpIsEditPost,_tmpCategory,_tmpSelectedMedia,_tmpMultiple_media,_tmpTheme,_tmpMaterials_needed,_tmpStep,_tmpPostId,_tmpFromDraft);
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
  public int getTotalCount() {
    // Runs synchronously on the calling thread; COUNT(*) yields one row whose value is 0 for an
    // empty table.
    final String _sql = "SELECT COUNT(*) FROM tbl_activity_Drafts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The 0 fallback covers a cursor that returns no row at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // This statement serves a single query, so both the cursor and the statement are released in
      // finally.
      _cursor.close();
      _statement.release();
    }
  }
}
