/*
 * Saves downloaded posts to the SQLite table tbl_offline_content through Room and reads them back.
 * On the write side, one insertion adapter flattens a DownloadContentModel into 49 bound columns.
 * List and object fields become strings through the shared TypeConverter, and the author fills the
 * last three columns. The two readers reverse that mapping column by column. The two delete
 * statements are compiled once and shared, so each use acquires a statement and releases it
 * afterwards. Every write runs in its own transaction, every blocking call first checks that it is
 * not inside a suspending transaction, and only getVideo is observable.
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
import com.quavevik.howApp.entity.ClapDetailsUser;
import com.quavevik.howApp.entity.DownloadContentModel;
import com.quavevik.howApp.entity.ForYouPostMultipleMedia;
import com.quavevik.howApp.entity.PostAuthor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements DownloadContentDao against one RoomDatabase. Its only fields are that database,
 * reusable statement helpers and the converter, so all post data lives in the table and nothing is
 * cached between calls.
 */
@SuppressWarnings("unchecked")
public final class DownloadContentDao_Impl implements DownloadContentDao {
  /**
   * Database that every query, transaction and invalidation-tracker call goes through. The
   * constructor sets it and it is never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT used by saveVideo. The adapter handles acquiring and releasing its
   * own statement, so callers only pass it an entity.
   */
  private final EntityInsertionAdapter<DownloadContentModel> __insertionAdapterOfDownloadContentModel;

  /**
   * Compiled delete shared across calls to deleteVideo. Because the same instance is handed out
   * again, every acquire has to be matched by a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteVideo;

  /**
   * Compiled delete shared across calls to deleteVideoByPostId, with the same acquire-and-release
   * rule as the statement above.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteVideoByPostId;

  /**
   * A single converter instance serves the binder and both row readers. A column written with a
   * store method must be read back with the matching restore method, or the field comes back in
   * the wrong shape.
   */
  private final TypeConverter __typeConverter = new TypeConverter();

  /**
   * Only creates the three statement helpers and runs no SQL. Each helper asks for its query text
   * when its statement is first needed.
   */
  public DownloadContentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadContentModel = new EntityInsertionAdapter<DownloadContentModel>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE makes SQLite skip, without an error, any row that would break a
        // constraint of the table such as a unique key, and the row already stored stays
        // unchanged. The 49 placeholders are numbered left to right in this column order, and bind
        // must follow that order exactly.
        return "INSERT OR IGNORE INTO `tbl_offline_content` (`post_id`,`tags`,`claps_count`,`comments_count`,`bookmarks_count`,`flagged`,`soft_delete`,`language`,`learning_activity`,`paid_content`,`post_type`,`title`,`category`,`description`,`level`,`activity_location`,`media`,`multiple_media`,`created_at`,`updated_at`,`__v`,`age_group`,`theme`,`is_clapped`,`is_bookmarked`,`your_clap_count`,`sortField`,`users_notify`,`hosted_event`,`playing_time`,`prep_time`,`materials_needed`,`steps`,`is_quick_post`,`multiple_items`,`multiple_steps`,`categories`,`themes`,`purpose_of_activity`,`clap_users`,`printable_available`,`printables`,`coins`,`fileName`,`filePath`,`multipleFilePath`,`_id`,`name`,`image`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadContentModel value) {
        // post_id is bound like any other string, so a model with a null post_id is passed to the
        // database as NULL and the table's own constraints decide what happens.
        if (value.getPost_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPost_id());
        }
        // Tags use the ArrayList variant of the converter while the other string lists use the
        // List variant. Both readers call restoreArrayListEmpty for this column, so the two must
        // stay paired.
        final String _tmp = __typeConverter.storeArrayListEmpty(value.getTags());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // Counts are primitive numbers, so they are bound directly and these columns are never
        // written as NULL.
        stmt.bindLong(3, value.getClaps_count());
        stmt.bindLong(4, value.getComments_count());
        stmt.bindLong(5, value.getBookmarks_count());
        final String _tmp_1 = __typeConverter.storeListEmpty(value.getFlagged());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // soft_delete is a primitive boolean, so true is stored as 1 and false as 0. The readers
        // treat any non-zero value as true.
        final int _tmp_2 = value.getSoft_delete() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        if (value.getLanguage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLanguage());
        }
        final int _tmp_3 = value.getLearning_activity() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final int _tmp_4 = value.getPaid_content() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        if (value.getPost_type() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPost_type());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTitle());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCategory());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDescription());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLevel());
        }
        if (value.getActivity_location() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getActivity_location());
        }
        if (value.getMedia() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMedia());
        }
        // Multiple media and clap users have their own converter methods because their elements
        // are model objects rather than plain strings.
        final String _tmp_5 = __typeConverter.storeForYouPostMultipleMedia(value.getMultiple_media());
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_5);
        }
        if (value.getCreated_at() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCreated_at());
        }
        if (value.getUpdated_at() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUpdated_at());
        }
        // __v is a primitive number and is bound as a long, so it is never NULL in the row.
        stmt.bindLong(21, value.get__v());
        final String _tmp_6 = __typeConverter.storeListEmpty(value.getAge_group());
        if (_tmp_6 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_6);
        }
        if (value.getTheme() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTheme());
        }
        // is_clapped and is_bookmarked are already int values in the model, so they are stored as
        // given with no boolean mapping. A stored 2 is read back as 2.
        stmt.bindLong(24, value.is_clapped());
        stmt.bindLong(25, value.is_bookmarked());
        stmt.bindLong(26, value.getYour_clap_count());
        // your_clap_count and sortField are also bound as plain numbers. sortField is read back
        // with getLong and your_clap_count with getInt.
        stmt.bindLong(27, value.getSortField());
        final String _tmp_7 = __typeConverter.storeListEmpty(value.getUsers_notify());
        if (_tmp_7 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_7);
        }
        // hosted_event is a nullable Boolean and so has three states: null binds NULL, true binds
        // 1, and false binds 0. The readers turn NULL back into null rather than false.
        final Integer _tmp_8;
        if (value.getHosted_event() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getHosted_event() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_8);
        }
        if (value.getPlaying_time() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getPlaying_time());
        }
        if (value.getPrep_time() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getPrep_time());
        }
        if (value.getMaterials_needed() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getMaterials_needed());
        }
        if (value.getSteps() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getSteps());
        }
        final Integer _tmp_9;
        // is_quick_post uses the same three-state mapping at placeholder 34.
        if (value.is_quick_post() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.is_quick_post() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, _tmp_9);
        }
        // The remaining string lists all use storeListEmpty, and each column is read back with
        // restoreListEmpty.
        final String _tmp_10 = __typeConverter.storeListEmpty(value.getMultiple_items());
        if (_tmp_10 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_10);
        }
        final String _tmp_11 = __typeConverter.storeListEmpty(value.getMultiple_steps());
        if (_tmp_11 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, _tmp_11);
        }
        final String _tmp_12 = __typeConverter.storeListEmpty(value.getCategories());
        if (_tmp_12 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, _tmp_12);
        }
        final String _tmp_13 = __typeConverter.storeListEmpty(value.getThemes());
        if (_tmp_13 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, _tmp_13);
        }
        final String _tmp_14 = __typeConverter.storeListEmpty(value.getPurpose_of_activity());
        if (_tmp_14 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, _tmp_14);
        }
        final String _tmp_15 = __typeConverter.storeClapUserList(value.getClap_users());
        if (_tmp_15 == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, _tmp_15);
        }
        // printable_available uses the same three-state mapping at placeholder 41.
        final Integer _tmp_16;
        if (value.getPrintable_available() == null) {
          _tmp_16 = null;
        } else {
          _tmp_16 = value.getPrintable_available() ? 1 : 0;
        }
        if (_tmp_16 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, _tmp_16);
        }
        if (value.getPrintables() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getPrintables());
        }
        // coins is a primitive int, so a model cannot leave this column NULL.
        stmt.bindLong(43, value.getCoins());
        if (value.getFileName() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getFileName());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getFilePath());
        }
        // multipleFilePath is a list stored as one converted string, while the single filePath
        // above is bound as it is.
        final String _tmp_17 = __typeConverter.storeListEmpty(value.getMultipleFilePath());
        if (_tmp_17 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, _tmp_17);
        }
        // The author has no table of its own: its id, name and image fill the last three columns.
        // A null author binds all three as NULL. An author whose three fields are all null also
        // produces three NULLs, and the readers turn both cases back into a null author.
        final PostAuthor _tmpAuthor = value.getAuthor();
        if (_tmpAuthor != null) {
          if (_tmpAuthor.get_id() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, _tmpAuthor.get_id());
          }
          if (_tmpAuthor.getName() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, _tmpAuthor.getName());
          }
          if (_tmpAuthor.getImage() == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindString(49, _tmpAuthor.getImage());
          }
        } else {
          // All three columns have to be bound here too, because this statement object is reused
          // and every placeholder must get a value for each insert.
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
        }
      }
    };
    this.__preparedStmtOfDeleteVideo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A single placeholder inside IN means the list holds exactly one value. The statement
        // deletes rows whose post_id equals that one bound value.
        final String _query = "DELETE FROM tbl_offline_content WHERE post_id in (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVideoByPostId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Exact equality on the text key, so only rows whose post_id matches exactly are removed.
        final String _query = "DELETE FROM tbl_offline_content WHERE post_id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts one post inside its own transaction. The insert ignores conflicts, so saving a post
   * whose row conflicts with a stored one keeps the stored copy. Replacing that copy needs a
   * delete first.
   */
  @Override
  public void saveVideo(DownloadContentModel data) {
    // Fails fast when called from a coroutine context inherited from a suspending transaction,
    // where this blocking transaction is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadContentModel.insert(data);
      // Marking success before endTransaction is what commits the insert. If the insert throws,
      // this step is skipped and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by a numeric id through the shared IN statement, binding the id as an integer. A null
   * id binds NULL, and post_id IN (NULL) is never true, so nothing is removed.
   */
  @Override
  public void deleteVideo(Integer id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. It stays checked out until the release in
    // the finally block, so a failed delete still gives it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVideo.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, id);
    }
    // Arguments are bound before the transaction begins, since only the execution needs to run
    // inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction, in finally, so the statement is returned whether
      // the delete committed or rolled back.
      __preparedStmtOfDeleteVideo.release(_stmt);
    }
  }

  /**
   * Removes the row of one downloaded post by its post_id, the text key that the other methods
   * look rows up by.
   */
  @Override
  public void deleteVideoByPostId(String postId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVideoByPostId.acquire();
    // The statement has one placeholder, so the index stays at 1.
    int _argIndex = 1;
    // A null postId binds NULL, and post_id = NULL is never true in SQL, so the call then deletes
    // nothing.
    if (postId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, postId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, but that count is not used, so
      // callers cannot tell whether a row existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteVideoByPostId.release(_stmt);
    }
  }

  /**
   * Returns a LiveData whose callable Room runs on its query executor while the LiveData is
   * observed. It runs again whenever tbl_offline_content is written, so observers get the whole
   * table as a new list after each save or delete.
   */
  @Override
  public LiveData<List<DownloadContentModel>> getVideo() {
    final String _sql = "SELECT * FROM tbl_offline_content";
    // The query object is acquired once and reused by every re-run of the callable. For that
    // reason it is released only in finalize, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the invalidation tracker which writes trigger a refresh. false
    // means each run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbl_offline_content"}, false, new Callable<List<DownloadContentModel>>() {
      @Override
      public List<DownloadContentModel> call() throws Exception {
        // The cursor is closed in finally after every run, so repeated refreshes do not leave
        // cursors open.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run. getColumnIndexOrThrow throws if a
          // column is missing, so a renamed column fails here instead of silently reading the
          // wrong data.
          final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfClapsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "claps_count");
          final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comments_count");
          final int _cursorIndexOfBookmarksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarks_count");
          final int _cursorIndexOfFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, "flagged");
          final int _cursorIndexOfSoftDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "soft_delete");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfLearningActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_activity");
          final int _cursorIndexOfPaidContent = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_content");
          final int _cursorIndexOfPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "post_type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfActivityLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_location");
          final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
          final int _cursorIndexOfMultipleMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_media");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOf__v = CursorUtil.getColumnIndexOrThrow(_cursor, "__v");
          final int _cursorIndexOfAgeGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "age_group");
          final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
          final int _cursorIndexOfIsClapped = CursorUtil.getColumnIndexOrThrow(_cursor, "is_clapped");
          final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bookmarked");
          final int _cursorIndexOfYourClapCount = CursorUtil.getColumnIndexOrThrow(_cursor, "your_clap_count");
          final int _cursorIndexOfSortField = CursorUtil.getColumnIndexOrThrow(_cursor, "sortField");
          final int _cursorIndexOfUsersNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "users_notify");
          final int _cursorIndexOfHostedEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "hosted_event");
          final int _cursorIndexOfPlayingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playing_time");
          final int _cursorIndexOfPrepTime = CursorUtil.getColumnIndexOrThrow(_cursor, "prep_time");
          final int _cursorIndexOfMaterialsNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "materials_needed");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfIsQuickPost = CursorUtil.getColumnIndexOrThrow(_cursor, "is_quick_post");
          final int _cursorIndexOfMultipleItems = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_items");
          final int _cursorIndexOfMultipleSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_steps");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfThemes = CursorUtil.getColumnIndexOrThrow(_cursor, "themes");
          final int _cursorIndexOfPurposeOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "purpose_of_activity");
          final int _cursorIndexOfClapUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "clap_users");
          final int _cursorIndexOfPrintableAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "printable_available");
          final int _cursorIndexOfPrintables = CursorUtil.getColumnIndexOrThrow(_cursor, "printables");
          final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfMultipleFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleFilePath");
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          // The list is sized to the row count up front. An empty table gives an empty list, never
          // null.
          final List<DownloadContentModel> _result = new ArrayList<DownloadContentModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadContentModel _item;
            final String _tmpPost_id;
            // getString returns null for a NULL column, so nullable text fields pass through
            // unchanged.
            _tmpPost_id = _cursor.getString(_cursorIndexOfPostId);
            final ArrayList<String> _tmpTags;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTags);
            // The raw string, which may be null, is handed to the converter. What an absent value
            // turns into is decided by the converter, not here.
            _tmpTags = __typeConverter.restoreArrayListEmpty(_tmp);
            final long _tmpClaps_count;
            // getLong and getInt return 0 for a NULL column, so primitive fields read NULL as 0,
            // or as false after the non-zero test.
            _tmpClaps_count = _cursor.getLong(_cursorIndexOfClapsCount);
            final long _tmpComments_count;
            _tmpComments_count = _cursor.getLong(_cursorIndexOfCommentsCount);
            final long _tmpBookmarks_count;
            _tmpBookmarks_count = _cursor.getLong(_cursorIndexOfBookmarksCount);
            final List<String> _tmpFlagged;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfFlagged);
            _tmpFlagged = __typeConverter.restoreListEmpty(_tmp_1);
            final boolean _tmpSoft_delete;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSoftDelete);
            // Any non-zero value counts as true, not just 1. For example, a stored 7 reads as
            // true.
            _tmpSoft_delete = _tmp_2 != 0;
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            final boolean _tmpLearning_activity;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfLearningActivity);
            _tmpLearning_activity = _tmp_3 != 0;
            final boolean _tmpPaid_content;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPaidContent);
            _tmpPaid_content = _tmp_4 != 0;
            final String _tmpPost_type;
            _tmpPost_type = _cursor.getString(_cursorIndexOfPostType);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpLevel;
            _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
            final String _tmpActivity_location;
            _tmpActivity_location = _cursor.getString(_cursorIndexOfActivityLocation);
            final String _tmpMedia;
            _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
            final List<ForYouPostMultipleMedia> _tmpMultiple_media;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfMultipleMedia);
            // Media items come back through the converter's object-list restore, the counterpart
            // of the store call used when binding.
            _tmpMultiple_media = __typeConverter.restoreForYouPostMultipleMedia(_tmp_5);
            final String _tmpCreated_at;
            _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpUpdated_at;
            _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
            final int _tmp__v;
            _tmp__v = _cursor.getInt(_cursorIndexOf__v);
            final List<String> _tmpAge_group;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfAgeGroup);
            _tmpAge_group = __typeConverter.restoreListEmpty(_tmp_6);
            final String _tmpTheme;
            _tmpTheme = _cursor.getString(_cursorIndexOfTheme);
            final int _tmpIs_clapped;
            _tmpIs_clapped = _cursor.getInt(_cursorIndexOfIsClapped);
            final int _tmpIs_bookmarked;
            _tmpIs_bookmarked = _cursor.getInt(_cursorIndexOfIsBookmarked);
            final int _tmpYour_clap_count;
            _tmpYour_clap_count = _cursor.getInt(_cursorIndexOfYourClapCount);
            final long _tmpSortField;
            // sortField is read as a long to match its long binding, which keeps large values from
            // being cut to int range.
            _tmpSortField = _cursor.getLong(_cursorIndexOfSortField);
            final List<String> _tmpUsers_notify;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfUsersNotify);
            _tmpUsers_notify = __typeConverter.restoreListEmpty(_tmp_7);
            final Boolean _tmpHosted_event;
            final Integer _tmp_8;
            // isNull is checked before getInt, because getInt would turn NULL into 0 and the
            // null-versus-false difference would be lost. For example, NULL gives null, 0 gives
            // false and 1 gives true.
            if (_cursor.isNull(_cursorIndexOfHostedEvent)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfHostedEvent);
            }
            if (_tmp_8 == null) {
              _tmpHosted_event = null;
            } else {
              _tmpHosted_event = _tmp_8 != 0;
            }
            final String _tmpPlaying_time;
            _tmpPlaying_time = _cursor.getString(_cursorIndexOfPlayingTime);
            final String _tmpPrep_time;
            _tmpPrep_time = _cursor.getString(_cursorIndexOfPrepTime);
            final String _tmpMaterials_needed;
            _tmpMaterials_needed = _cursor.getString(_cursorIndexOfMaterialsNeeded);
            final String _tmpSteps;
            _tmpSteps = _cursor.getString(_cursorIndexOfSteps);
            final Boolean _tmpIs_quick_post;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfIsQuickPost)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsQuickPost);
            }
            if (_tmp_9 == null) {
              _tmpIs_quick_post = null;
            } else {
              _tmpIs_quick_post = _tmp_9 != 0;
            }
            final List<String> _tmpMultiple_items;
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfMultipleItems);
            _tmpMultiple_items = __typeConverter.restoreListEmpty(_tmp_10);
            final List<String> _tmpMultiple_steps;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfMultipleSteps);
            _tmpMultiple_steps = __typeConverter.restoreListEmpty(_tmp_11);
            final List<String> _tmpCategories;
            final String _tmp_12;
            _tmp_12 = _cursor.getString(_cursorIndexOfCategories);
            _tmpCategories = __typeConverter.restoreListEmpty(_tmp_12);
            final List<String> _tmpThemes;
            final String _tmp_13;
            _tmp_13 = _cursor.getString(_cursorIndexOfThemes);
            _tmpThemes = __typeConverter.restoreListEmpty(_tmp_13);
            final List<String> _tmpPurpose_of_activity;
            final String _tmp_14;
            _tmp_14 = _cursor.getString(_cursorIndexOfPurposeOfActivity);
            _tmpPurpose_of_activity = __typeConverter.restoreListEmpty(_tmp_14);
            final List<ClapDetailsUser> _tmpClap_users;
            final String _tmp_15;
            _tmp_15 = _cursor.getString(_cursorIndexOfClapUsers);
            // Clap users use the converter method paired with storeClapUserList, so the element
            // type matches what was saved.
            _tmpClap_users = __typeConverter.restoreClapUserList(_tmp_15);
            final Boolean _tmpPrintable_available;
            final Integer _tmp_16;
            if (_cursor.isNull(_cursorIndexOfPrintableAvailable)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getInt(_cursorIndexOfPrintableAvailable);
            }
            if (_tmp_16 == null) {
              _tmpPrintable_available = null;
            } else {
              _tmpPrintable_available = _tmp_16 != 0;
            }
            final String _tmpPrintables;
            _tmpPrintables = _cursor.getString(_cursorIndexOfPrintables);
            final int _tmpCoins;
            // coins is read with getInt, matching its int field, even though it was bound with
            // bindLong.
            _tmpCoins = _cursor.getInt(_cursorIndexOfCoins);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final List<String> _tmpMultipleFilePath;
            final String _tmp_17;
            _tmp_17 = _cursor.getString(_cursorIndexOfMultipleFilePath);
            // The path list is restored with restoreListEmpty, the counterpart of storeListEmpty
            // used when binding.
            _tmpMultipleFilePath = __typeConverter.restoreListEmpty(_tmp_17);
            final PostAuthor _tmpAuthor;
            // An author is built whenever at least one of the three author columns holds a value,
            // and stays null only when all three are NULL. For example, a row with name set but
            // _id and image NULL still yields an author with a null id and a null image.
            if (! (_cursor.isNull(_cursorIndexOf_id) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfImage))) {
              final String _tmp_id;
              _tmp_id = _cursor.getString(_cursorIndexOf_id);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpImage;
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
              _tmpAuthor = new PostAuthor(_tmp_id,_tmpName,_tmpImage);
            } else {
              _tmpAuthor = null;
            }
            // Arguments follow the constructor's parameter order, not the table's column order;
            // the author, for example, comes right after level. A new column has to be placed at
            // the matching constructor position.
            _item = new DownloadContentModel(_tmpPost_id,_tmpTags,_tmpClaps_count,_tmpComments_count,_tmpBookmarks_count,_tmpFlagged,_tmpSoft_delete,_tmpLanguage,_tmpLearning_activity,_tmpPaid_content,_tmpPost_type,_tmpTitle,_tmpCategory,_tmpDescription,_tmpLevel,_tmpAuthor,_tmpActivity_location,_tmpMedia,_tmpMultiple_media,_tmpCreated_at,_tmpUpdated_at,_tmp__v,_tmpAge_group,_tmpTheme,_tmpIs_clapped,_tmpIs_bookmarked,_tmpYour_clap_count,_tmpSortField,_tmpUsers_notify,_tmpHosted_event,_tmpPlaying_time,_tmpPrep_time,_tmpMaterials_needed,_tmpSteps,_tmpIs_quick_post,_tmpMultiple_items,_tmpMultiple_steps,_tmpCategories,_tmpThemes,_tmpPurpose_of_activity,_tmpClap_users,_tmpPrintable_available,_tmpPrintables,_tmpCoins,_tmpFileName,_tmpFilePath,_tmpMultipleFilePath);
            // Rows are appended in cursor order. The query has no ORDER BY, so that order is
            // whatever SQLite returns.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs when the callable is garbage collected, which is the only point where the shared
      // query object is no longer needed by any refresh.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Counts saved posts while blocking the caller. For example, three stored rows give 3.
   */
  @Override
  public int getTotalCount() {
    final String _sql = "SELECT COUNT(*) FROM tbl_offline_content";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used directly rather than copied into memory first, and null means
    // the query has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row, so the fallback to 0 only guards against an empty
      // cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the statement are both released in finally, so an exception while reading
      // still returns the statement to Room's pool.
      _statement.release();
    }
  }

  /**
   * Blocking lookup of one post by post_id. It returns null when no row matches, and if several
   * rows match, only the first one is read.
   */
  @Override
  public DownloadContentModel getPostById(String postId) {
    final String _sql = "SELECT * FROM tbl_offline_content WHERE post_id =?";
    // The second argument is the placeholder count, one here, and it must match the number of
    // question marks in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null postId binds NULL, and post_id = NULL is never true, so the method then returns null.
    if (postId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // This mapping repeats the one inside getVideo. A change to either reader has to be made in
      // both, or the two paths will build different objects from the same row.
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfClapsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "claps_count");
      final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comments_count");
      final int _cursorIndexOfBookmarksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarks_count");
      final int _cursorIndexOfFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, "flagged");
      final int _cursorIndexOfSoftDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "soft_delete");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfLearningActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_activity");
      final int _cursorIndexOfPaidContent = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_content");
      final int _cursorIndexOfPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "post_type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfActivityLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_location");
      final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
      final int _cursorIndexOfMultipleMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_media");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOf__v = CursorUtil.getColumnIndexOrThrow(_cursor, "__v");
      final int _cursorIndexOfAgeGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "age_group");
      final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
      final int _cursorIndexOfIsClapped = CursorUtil.getColumnIndexOrThrow(_cursor, "is_clapped");
      final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bookmarked");
      final int _cursorIndexOfYourClapCount = CursorUtil.getColumnIndexOrThrow(_cursor, "your_clap_count");
      final int _cursorIndexOfSortField = CursorUtil.getColumnIndexOrThrow(_cursor, "sortField");
      final int _cursorIndexOfUsersNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "users_notify");
      final int _cursorIndexOfHostedEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "hosted_event");
      final int _cursorIndexOfPlayingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playing_time");
      final int _cursorIndexOfPrepTime = CursorUtil.getColumnIndexOrThrow(_cursor, "prep_time");
      final int _cursorIndexOfMaterialsNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "materials_needed");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _cursorIndexOfIsQuickPost = CursorUtil.getColumnIndexOrThrow(_cursor, "is_quick_post");
      final int _cursorIndexOfMultipleItems = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_items");
      final int _cursorIndexOfMultipleSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_steps");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfThemes = CursorUtil.getColumnIndexOrThrow(_cursor, "themes");
      final int _cursorIndexOfPurposeOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "purpose_of_activity");
      final int _cursorIndexOfClapUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "clap_users");
      final int _cursorIndexOfPrintableAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "printable_available");
      final int _cursorIndexOfPrintables = CursorUtil.getColumnIndexOrThrow(_cursor, "printables");
      final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfMultipleFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleFilePath");
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final DownloadContentModel _result;
      // Only the first row is turned into a model, and any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpPost_id;
        _tmpPost_id = _cursor.getString(_cursorIndexOfPostId);
        final ArrayList<String> _tmpTags;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTags);
        _tmpTags = __typeConverter.restoreArrayListEmpty(_tmp);
        final long _tmpClaps_count;
        _tmpClaps_count = _cursor.getLong(_cursorIndexOfClapsCount);
        final long _tmpComments_count;
        _tmpComments_count = _cursor.getLong(_cursorIndexOfCommentsCount);
        final long _tmpBookmarks_count;
        _tmpBookmarks_count = _cursor.getLong(_cursorIndexOfBookmarksCount);
        final List<String> _tmpFlagged;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfFlagged);
        _tmpFlagged = __typeConverter.restoreListEmpty(_tmp_1);
        final boolean _tmpSoft_delete;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSoftDelete);
        _tmpSoft_delete = _tmp_2 != 0;
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        final boolean _tmpLearning_activity;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLearningActivity);
        _tmpLearning_activity = _tmp_3 != 0;
        final boolean _tmpPaid_content;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfPaidContent);
        _tmpPaid_content = _tmp_4 != 0;
        final String _tmpPost_type;
        _tmpPost_type = _cursor.getString(_cursorIndexOfPostType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpLevel;
        _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
        final String _tmpActivity_location;
        _tmpActivity_location = _cursor.getString(_cursorIndexOfActivityLocation);
        final String _tmpMedia;
        _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
        final List<ForYouPostMultipleMedia> _tmpMultiple_media;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfMultipleMedia);
        _tmpMultiple_media = __typeConverter.restoreForYouPostMultipleMedia(_tmp_5);
        final String _tmpCreated_at;
        _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpUpdated_at;
        _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        final int _tmp__v;
        _tmp__v = _cursor.getInt(_cursorIndexOf__v);
        final List<String> _tmpAge_group;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfAgeGroup);
        _tmpAge_group = __typeConverter.restoreListEmpty(_tmp_6);
        final String _tmpTheme;
        _tmpTheme = _cursor.getString(_cursorIndexOfTheme);
        final int _tmpIs_clapped;
        _tmpIs_clapped = _cursor.getInt(_cursorIndexOfIsClapped);
        final int _tmpIs_bookmarked;
        _tmpIs_bookmarked = _cursor.getInt(_cursorIndexOfIsBookmarked);
        final int _tmpYour_clap_count;
        _tmpYour_clap_count = _cursor.getInt(_cursorIndexOfYourClapCount);
        final long _tmpSortField;
        _tmpSortField = _cursor.getLong(_cursorIndexOfSortField);
        final List<String> _tmpUsers_notify;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfUsersNotify);
        _tmpUsers_notify = __typeConverter.restoreListEmpty(_tmp_7);
        final Boolean _tmpHosted_event;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfHostedEvent)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfHostedEvent);
        }
        if (_tmp_8 == null) {
          _tmpHosted_event = null;
        } else {
          _tmpHosted_event = _tmp_8 != 0;
        }
        final String _tmpPlaying_time;
        _tmpPlaying_time = _cursor.getString(_cursorIndexOfPlayingTime);
        final String _tmpPrep_time;
        _tmpPrep_time = _cursor.getString(_cursorIndexOfPrepTime);
        final String _tmpMaterials_needed;
        _tmpMaterials_needed = _cursor.getString(_cursorIndexOfMaterialsNeeded);
        final String _tmpSteps;
        _tmpSteps = _cursor.getString(_cursorIndexOfSteps);
        final Boolean _tmpIs_quick_post;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfIsQuickPost)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsQuickPost);
        }
        if (_tmp_9 == null) {
          _tmpIs_quick_post = null;
        } else {
          _tmpIs_quick_post = _tmp_9 != 0;
        }
        final List<String> _tmpMultiple_items;
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfMultipleItems);
        _tmpMultiple_items = __typeConverter.restoreListEmpty(_tmp_10);
        final List<String> _tmpMultiple_steps;
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfMultipleSteps);
        _tmpMultiple_steps = __typeConverter.restoreListEmpty(_tmp_11);
        final List<String> _tmpCategories;
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfCategories);
        _tmpCategories = __typeConverter.restoreListEmpty(_tmp_12);
        final List<String> _tmpThemes;
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfThemes);
        _tmpThemes = __typeConverter.restoreListEmpty(_tmp_13);
        final List<String> _tmpPurpose_of_activity;
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfPurposeOfActivity);
        _tmpPurpose_of_activity = __typeConverter.restoreListEmpty(_tmp_14);
        final List<ClapDetailsUser> _tmpClap_users;
        final String _tmp_15;
        _tmp_15 = _cursor.getString(_cursorIndexOfClapUsers);
        _tmpClap_users = __typeConverter.restoreClapUserList(_tmp_15);
        final Boolean _tmpPrintable_available;
        final Integer _tmp_16;
        if (_cursor.isNull(_cursorIndexOfPrintableAvailable)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getInt(_cursorIndexOfPrintableAvailable);
        }
        if (_tmp_16 == null) {
          _tmpPrintable_available = null;
        } else {
          _tmpPrintable_available = _tmp_16 != 0;
        }
        final String _tmpPrintables;
        _tmpPrintables = _cursor.getString(_cursorIndexOfPrintables);
        final int _tmpCoins;
        _tmpCoins = _cursor.getInt(_cursorIndexOfCoins);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final List<String> _tmpMultipleFilePath;
        final String _tmp_17;
        _tmp_17 = _cursor.getString(_cursorIndexOfMultipleFilePath);
        _tmpMultipleFilePath = __typeConverter.restoreListEmpty(_tmp_17);
        final PostAuthor _tmpAuthor;
        // Same author rule as the list reader: an author is created unless all three author
        // columns are NULL.
        if (! (_cursor.isNull(_cursorIndexOf_id) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfImage))) {
          final String _tmp_id;
          _tmp_id = _cursor.getString(_cursorIndexOf_id);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpImage;
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
          _tmpAuthor = new PostAuthor(_tmp_id,_tmpName,_tmpImage);
        } else {
          _tmpAuthor = null;
        }
        _result = new DownloadContentModel(_tmpPost_id,_tmpTags,_tmpClaps_count,_tmpComments_count,_tmpBookmarks_count,_tmpFlagged,_tmpSoft_delete,_tmpLanguage,_tmpLearning_activity,_tmpPaid_content,_tmpPost_type,_tmpTitle,_tmpCategory,_tmpDescription,_tmpLevel,_tmpAuthor,_tmpActivity_location,_tmpMedia,_tmpMultiple_media,_tmpCreated_at,_tmpUpdated_at,_tmp__v,_tmpAge_group,_tmpTheme,_tmpIs_clapped,_tmpIs_bookmarked,_tmpYour_clap_count,_tmpSortField,_tmpUsers_notify,_tmpHosted_event,_tmpPlaying_time,_tmpPrep_time,_tmpMaterials_needed,_tmpSteps,_tmpIs_quick_post,_tmpMultiple_items,_tmpMultiple_steps,_tmpCategories,_tmpThemes,_tmpPurpose_of_activity,_tmpClap_users,_tmpPrintable_available,_tmpPrintables,_tmpCoins,_tmpFileName,_tmpFilePath,_tmpMultipleFilePath);
      } else {
        // No matching row leaves the result null, so callers must handle a missing post.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Answers whether a post_id is stored without loading its columns. EXISTS yields a single row
   * holding 1 or 0, and non-zero maps to true. A null postId gives false because post_id = NULL
   * never matches.
   */
  @Override
  public boolean hasPostWithTheId(String postId) {
    // Selecting the constant 1 inside EXISTS lets SQLite stop at the first matching row.
    final String _sql = "SELECT EXISTS (SELECT 1 FROM tbl_offline_content WHERE post_id =?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (postId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // The else branch guards against a cursor with no row, although EXISTS always returns one.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // Any non-zero value maps to true, matching how the boolean columns are read elsewhere in
        // this class.
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      // Closed and released in finally so the shared statement goes back to the pool even if
      // reading fails.
      _cursor.close();
      _statement.release();
    }
  }
}
