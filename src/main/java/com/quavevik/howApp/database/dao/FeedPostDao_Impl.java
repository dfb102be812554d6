/*
 * Keeps a local SQLite table of feed posts in step with the app through Room, and reads it back as
 * observable lists, a paged source, a count and single posts. Each post object is flattened into
 * one row: scalar fields map to their own columns, and the list fields become text through the
 * shared converter. The nested author and follower objects spread over their own trailing columns.
 * Writes bind their values first, then run inside a transaction that rolls back unless it reaches
 * setTransactionSuccessful. The LiveData and paging reads re-run their SELECT whenever Room
 * reports that tbl_feedPosts has changed, so every write here reaches open observers without
 * further calls.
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
import com.quavevik.howApp.entity.ForYouPostMultipleMedia;
import com.quavevik.howApp.entity.RecommendedPostAuthor;
import com.quavevik.howApp.entity.RecommendedPostClapUser;
import com.quavevik.howApp.entity.RecommendedPostFollowers;
import com.quavevik.howApp.entity.RecommendedPostLists;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements FeedPostDao over one RoomDatabase. Every read and write names the table tbl_feedPosts
 * and the same 44 columns, so a column added to the entity must be added to both insert statements
 * and to all three row readers, at matching positions.
 */
public final class FeedPostDao_Impl implements FeedPostDao {
  /**
   * Database handle shared by every method. It supplies the transactions, the compiled statements
   * and the invalidation tracker that drives the LiveData and paging reads.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter whose statement uses INSERT OR REPLACE. A new row that clashes with a stored
   * row on a unique key replaces that row with all 44 freshly bound values.
   */
  private final EntityInsertionAdapter<RecommendedPostLists> __insertionAdapterOfRecommendedPostLists;

  /**
   * Second insert adapter, with the same columns and binding but INSERT OR IGNORE. A clashing row
   * is skipped and the stored row is left untouched.
   */
  private final EntityInsertionAdapter<RecommendedPostLists> __insertionAdapterOfRecommendedPostLists_1;

  /**
   * The shared statements below are compiled once per DAO and borrowed through acquire and
   * release, so a caller must hand each one back before it can be reused without recompiling.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFeedPostById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  private final SharedSQLiteStatement __preparedStmtOfUpdateClapCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFollowingState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCommentCount;

  /**
   * One converter instance, used both to turn list fields into text on insert and to turn that
   * text back into lists on read. Stored text can only be read back if both directions stay
   * compatible.
   */
  private final TypeConverter __typeConverter = new TypeConverter();

  /**
   * Builds the two insert adapters and the five fixed update and delete statements up front.
   * Nothing runs against the database here: each adapter or statement compiles its SQL only when
   * first used.
   */
  public FeedPostDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecommendedPostLists = new EntityInsertionAdapter<RecommendedPostLists>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 44 placeholders are positional, so the bind indexes below must
        // follow this exact order. Columns 39 to 42 hold the embedded author and columns 43 to 44
        // hold the embedded followers object.
        return "INSERT OR REPLACE INTO `tbl_feedPosts` (`post_id`,`tags`,`claps_count`,`bookmarks_count`,`language`,`paid_content`,`post_type`,`title`,`category`,`description`,`level`,`post_media`,`created_at`,`updated_at`,`__v`,`comments_count`,`sortField`,`is_clapped`,`is_bookmarked`,`your_clap_count`,`playing_time`,`prep_time`,`multiple_steps`,`multiple_items`,`medias`,`multiple_media`,`materials_needed`,`steps`,`recommendation`,`learning_activity`,`planning_activity`,`is_quick_post`,`hosted_event`,`clap_users`,`age_group`,`printable_available`,`printables`,`coins`,`_id`,`name`,`image`,`is_followed`,`follower_id`,`follower_state`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          RecommendedPostLists value) {
        // SQLite binding is 1-based. A null string field is bound as SQL NULL rather than skipped,
        // so every placeholder gets a value on every call.
        if (value.getPost_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPost_id());
        }
        final String _tmp;
        // Converts the tags list to one string. A null result from the converter is stored as
        // NULL, and anything else is stored as text.
        _tmp = __typeConverter.storeListEmpty(value.getTags());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // Numeric fields are bound as 64-bit integers whether the getter returns int or long, so
        // no value is cut short on the way in.
        stmt.bindLong(3, value.getClaps_count());
        stmt.bindLong(4, value.getBookmarks_count());
        if (value.getLanguage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLanguage());
        }
        final int _tmp_1;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. The
        // readers turn any nonzero value back into true.
        _tmp_1 = value.getPaid_content() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getPost_type() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPost_type());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitle());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCategory());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDescription());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLevel());
        }
        if (value.getPost_media() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPost_media());
        }
        if (value.getCreated_at() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCreated_at());
        }
        if (value.getUpdated_at() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUpdated_at());
        }
        stmt.bindLong(15, value.get__v());
        stmt.bindLong(16, value.getComments_count());
        stmt.bindLong(17, value.getSortField());
        // Unlike the other flags, the clapped and bookmarked values are bound as plain numbers,
        // with no true or false mapping. Whatever integer the entity holds is stored as it is, and
        // the readers return it as an int.
        stmt.bindLong(18, value.is_clapped());
        stmt.bindLong(19, value.is_bookmarked());
        stmt.bindLong(20, value.getYour_clap_count());
        stmt.bindLong(21, value.getPlaying_time());
        stmt.bindLong(22, value.getPrep_time());
        final String _tmp_2;
        _tmp_2 = __typeConverter.storeListEmpty(value.getMultiple_steps());
        if (_tmp_2 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __typeConverter.storeListEmpty(value.getMultiple_items());
        if (_tmp_3 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_3);
        }
        if (value.getMedias() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMedias());
        }
        final String _tmp_4;
        // The multiple-media list goes through its own converter method, not storeListEmpty, so
        // its text form is separate from that of the plain string lists.
        _tmp_4 = __typeConverter.storeForYouPostMultipleMedia(value.getMultiple_media());
        if (_tmp_4 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_4);
        }
        if (value.getMaterials_needed() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getMaterials_needed());
        }
        if (value.getSteps() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getSteps());
        }
        final int _tmp_5;
        _tmp_5 = value.getRecommendation() ? 1 : 0;
        stmt.bindLong(29, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getLearning_activity() ? 1 : 0;
        stmt.bindLong(30, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getPlanning_activity() ? 1 : 0;
        stmt.bindLong(31, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.is_quick_post() ? 1 : 0;
        stmt.bindLong(32, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.getHosted_event() ? 1 : 0;
        stmt.bindLong(33, _tmp_9);
        final String _tmp_10;
        // Clap users are a list of objects, flattened to a single text column through the
        // converter's clap-user method.
        _tmp_10 = __typeConverter.storeRecommendedPostClapUser(value.getClap_users());
        if (_tmp_10 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = __typeConverter.storeListEmpty(value.getAge_group());
        if (_tmp_11 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_11);
        }
        final int _tmp_12;
        _tmp_12 = value.getPrintable_available() ? 1 : 0;
        stmt.bindLong(36, _tmp_12);
        if (value.getPrintables() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getPrintables());
        }
        stmt.bindLong(38, value.getCoins());
        // The author object has no table of its own. Its id, name, image and followed flag fill
        // columns 39 to 42 of the same row.
        final RecommendedPostAuthor _tmpAuthor = value.getAuthor();
        if (_tmpAuthor != null) {
          if (_tmpAuthor.get_id() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpAuthor.get_id());
          }
          if (_tmpAuthor.getName() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpAuthor.getName());
          }
          if (_tmpAuthor.getImage() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpAuthor.getImage());
          }
          final int _tmp_13;
          _tmp_13 = _tmpAuthor.is_followed() ? 1 : 0;
          stmt.bindLong(42, _tmp_13);
        } else {
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
        }
        // The followers object fills the last two columns. When it is null, both are bound NULL,
        // which the readers take to mean no followers object.
        final RecommendedPostFollowers _tmpFollowers = value.getFollowers();
        if (_tmpFollowers != null) {
          if (_tmpFollowers.getFollower_id() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpFollowers.getFollower_id());
          }
          final int _tmp_14;
          _tmp_14 = _tmpFollowers.getFollower_state() ? 1 : 0;
          stmt.bindLong(44, _tmp_14);
        } else {
          stmt.bindNull(43);
          stmt.bindNull(44);
        }
      }
    };
    // Binds exactly like the REPLACE adapter. The only difference is the conflict clause, so an
    // edit to one bind method has to be repeated in the other.
    this.__insertionAdapterOfRecommendedPostLists_1 = new EntityInsertionAdapter<RecommendedPostLists>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE: when a row would break a uniqueness constraint, that single row is
        // dropped quietly and the rest of the batch still goes in.
        return "INSERT OR IGNORE INTO `tbl_feedPosts` (`post_id`,`tags`,`claps_count`,`bookmarks_count`,`language`,`paid_content`,`post_type`,`title`,`category`,`description`,`level`,`post_media`,`created_at`,`updated_at`,`__v`,`comments_count`,`sortField`,`is_clapped`,`is_bookmarked`,`your_clap_count`,`playing_time`,`prep_time`,`multiple_steps`,`multiple_items`,`medias`,`multiple_media`,`materials_needed`,`steps`,`recommendation`,`learning_activity`,`planning_activity`,`is_quick_post`,`hosted_event`,`clap_users`,`age_group`,`printable_available`,`printables`,`coins`,`_id`,`name`,`image`,`is_followed`,`follower_id`,`follower_state`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          RecommendedPostLists value) {
        // Same 1-based positional binding as the REPLACE adapter, indexes 1 to 44 in column order.
        if (value.getPost_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPost_id());
        }
        final String _tmp;
        _tmp = __typeConverter.storeListEmpty(value.getTags());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getClaps_count());
        stmt.bindLong(4, value.getBookmarks_count());
        if (value.getLanguage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLanguage());
        }
        final int _tmp_1;
        _tmp_1 = value.getPaid_content() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getPost_type() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPost_type());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitle());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCategory());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDescription());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLevel());
        }
        if (value.getPost_media() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPost_media());
        }
        if (value.getCreated_at() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCreated_at());
        }
        if (value.getUpdated_at() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUpdated_at());
        }
        stmt.bindLong(15, value.get__v());
        stmt.bindLong(16, value.getComments_count());
        stmt.bindLong(17, value.getSortField());
        stmt.bindLong(18, value.is_clapped());
        stmt.bindLong(19, value.is_bookmarked());
        stmt.bindLong(20, value.getYour_clap_count());
        stmt.bindLong(21, value.getPlaying_time());
        stmt.bindLong(22, value.getPrep_time());
        final String _tmp_2;
        _tmp_2 = __typeConverter.storeListEmpty(value.getMultiple_steps());
        if (_tmp_2 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __typeConverter.storeListEmpty(value.getMultiple_items());
        if (_tmp_3 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_3);
        }
        if (value.getMedias() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMedias());
        }
        final String _tmp_4;
        _tmp_4 = __typeConverter.storeForYouPostMultipleMedia(value.getMultiple_media());
        if (_tmp_4 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_4);
        }
        if (value.getMaterials_needed() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getMaterials_needed());
        }
        if (value.getSteps() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getSteps());
        }
        final int _tmp_5;
        _tmp_5 = value.getRecommendation() ? 1 : 0;
        stmt.bindLong(29, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getLearning_activity() ? 1 : 0;
        stmt.bindLong(30, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getPlanning_activity() ? 1 : 0;
        stmt.bindLong(31, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.is_quick_post() ? 1 : 0;
        stmt.bindLong(32, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.getHosted_event() ? 1 : 0;
        stmt.bindLong(33, _tmp_9);
        final String _tmp_10;
        _tmp_10 = __typeConverter.storeRecommendedPostClapUser(value.getClap_users());
        if (_tmp_10 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = __typeConverter.storeListEmpty(value.getAge_group());
        if (_tmp_11 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_11);
        }
        final int _tmp_12;
        _tmp_12 = value.getPrintable_available() ? 1 : 0;
        stmt.bindLong(36, _tmp_12);
        if (value.getPrintables() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getPrintables());
        }
        stmt.bindLong(38, value.getCoins());
        final RecommendedPostAuthor _tmpAuthor = value.getAuthor();
        if (_tmpAuthor != null) {
          if (_tmpAuthor.get_id() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpAuthor.get_id());
          }
          if (_tmpAuthor.getName() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpAuthor.getName());
          }
          if (_tmpAuthor.getImage() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpAuthor.getImage());
          }
          final int _tmp_13;
          _tmp_13 = _tmpAuthor.is_followed() ? 1 : 0;
          stmt.bindLong(42, _tmp_13);
        } else {
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
        }
        final RecommendedPostFollowers _tmpFollowers = value.getFollowers();
        if (_tmpFollowers != null) {
          if (_tmpFollowers.getFollower_id() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpFollowers.getFollower_id());
          }
          final int _tmp_14;
          _tmp_14 = _tmpFollowers.getFollower_state() ? 1 : 0;
          stmt.bindLong(44, _tmp_14);
        } else {
          stmt.bindNull(43);
          stmt.bindNull(44);
        }
      }
    };
    // Deletes the row whose post_id matches the single bound argument.
    this.__preparedStmtOfDeleteFeedPostById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_feedPosts WHERE post_id =?";
        return _query;
      }
    };
    // Unfiltered delete that empties the whole feed table.
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_feedPosts";
        return _query;
      }
    };
    // Three placeholders, in the order new total claps, the user's own clap count, then the post
    // id to match.
    this.__preparedStmtOfUpdateClapCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tbl_feedPosts SET claps_count=?, your_clap_count=? WHERE post_id=?";
        return _query;
      }
    };
    // Matches on _id, which is the embedded author's id column, not the post id. Every stored post
    // by that author gets the new followed flag at once.
    this.__preparedStmtOfUpdateFollowingState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tbl_feedPosts SET is_followed=? WHERE _id=?";
        return _query;
      }
    };
    // Sets comments_count on the row whose post_id matches. Two placeholders: the count first,
    // then the id.
    this.__preparedStmtOfUpdateCommentCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tbl_feedPosts SET comments_count=? WHERE post_id=?";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list in one transaction with the REPLACE adapter. If any row throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back every row of this call.
   */
  @Override
  public void saveAllFeedPost(List<RecommendedPostLists> feedPostLists) {
    // Room fails at this point if the caller is inside a suspending transaction, since this
    // blocking method can't join one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecommendedPostLists.insert(feedPostLists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Varargs form that uses the IGNORE adapter. Posts already stored keep their current values, and
   * only new ones are added, all in one transaction.
   */
  @Override
  public void bulkSave(RecommendedPostLists... feedPostLists) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecommendedPostLists_1.insert(feedPostLists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A null postId is bound as NULL, and in SQL post_id = NULL is never true, so nothing is deleted
   * in that case.
   */
  @Override
  public void deleteFeedPostById(String postId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. The finally block returns it, so the next caller can
    // reuse it even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFeedPostById.acquire();
    int _argIndex = 1;
    if (postId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, postId);
    }
    // Binding is done before the transaction opens, and only the execute step runs inside it, so
    // the transaction stays as short as possible.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, so it can't be handed to another
      // caller while this one still owns it.
      __preparedStmtOfDeleteFeedPostById.release(_stmt);
    }
  }

  /**
   * Removes every row in one statement. Open LiveData and paging observers then re-run their
   * queries and see an empty table.
   */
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

  /**
   * All three values arrive as strings and are bound as text. A null count or id is bound as NULL,
   * and a null post_id matches no row.
   */
  @Override
  public void updateClapCount(String clap_count, String your_clap_count, String post_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClapCount.acquire();
    int _argIndex = 1;
    if (clap_count == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, clap_count);
    }
    // Indexes follow the placeholder order in the UPDATE: 1 for claps_count, 2 for
    // your_clap_count, 3 for the WHERE clause.
    _argIndex = 2;
    if (your_clap_count == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, your_clap_count);
    }
    _argIndex = 3;
    if (post_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, post_id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateClapCount.release(_stmt);
    }
  }

  /**
   * Writes the followed flag into the author columns of each row whose _id equals the given id. If
   * no row matches, nothing changes and nothing is reported.
   */
  @Override
  public void updateFollowingState(boolean is_followed, String _id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFollowingState.acquire();
    int _argIndex = 1;
    final int _tmp;
    // The Java boolean is stored as an integer: true binds 1 and false binds 0. The readers map 1
    // back to true.
    _tmp = is_followed ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFollowingState.release(_stmt);
    }
  }

  /**
   * The comment count is bound as a long, and a null post_id turns the update into a no-op, as in
   * the other updates.
   */
  @Override
  public void updateCommentCount(long comment_count, String post_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCommentCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, comment_count);
    _argIndex = 2;
    if (post_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, post_id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCommentCount.release(_stmt);
    }
  }

  /**
   * Returns every row as one list wrapped in LiveData. The query runs off the main thread when the
   * LiveData gets an active observer, and runs again whenever tbl_feedPosts is written through
   * this database.
   */
  @Override
  public LiveData<List<RecommendedPostLists>> getAllFeed() {
    final String _sql = "SELECT * FROM tbl_feedPosts";
    // Compiled with zero arguments. The same query object is reused each time the data is
    // recomputed, so it is released only in finalize, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The first argument names the table whose changes trigger a recompute. The false flag means
    // the callable isn't wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbl_feedPosts"}, false, new Callable<List<RecommendedPostLists>>() {
      @Override
      public List<RecommendedPostLists> call() throws Exception {
        // Opens a cursor over the reused query. The false flag asks for no cursor copy, and the
        // null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, not per row. A missing column
          // throws, which shows up when the table schema no longer matches these names.
          final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfClapsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "claps_count");
          final int _cursorIndexOfBookmarksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarks_count");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfPaidContent = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_content");
          final int _cursorIndexOfPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "post_type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfPostMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "post_media");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOf__v = CursorUtil.getColumnIndexOrThrow(_cursor, "__v");
          final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comments_count");
          final int _cursorIndexOfSortField = CursorUtil.getColumnIndexOrThrow(_cursor, "sortField");
          final int _cursorIndexOfIsClapped = CursorUtil.getColumnIndexOrThrow(_cursor, "is_clapped");
          final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bookmarked");
          final int _cursorIndexOfYourClapCount = CursorUtil.getColumnIndexOrThrow(_cursor, "your_clap_count");
          final int _cursorIndexOfPlayingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playing_time");
          final int _cursorIndexOfPrepTime = CursorUtil.getColumnIndexOrThrow(_cursor, "prep_time");
          final int _cursorIndexOfMultipleSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_steps");
          final int _cursorIndexOfMultipleItems = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_items");
          final int _cursorIndexOfMedias = CursorUtil.getColumnIndexOrThrow(_cursor, "medias");
          final int _cursorIndexOfMultipleMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_media");
          final int _cursorIndexOfMaterialsNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "materials_needed");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfRecommendation = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendation");
          final int _cursorIndexOfLearningActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_activity");
          final int _cursorIndexOfPlanningActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "planning_activity");
          final int _cursorIndexOfIsQuickPost = CursorUtil.getColumnIndexOrThrow(_cursor, "is_quick_post");
          final int _cursorIndexOfHostedEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "hosted_event");
          final int _cursorIndexOfClapUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "clap_users");
          final int _cursorIndexOfAgeGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "age_group");
          final int _cursorIndexOfPrintableAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "printable_available");
          final int _cursorIndexOfPrintables = CursorUtil.getColumnIndexOrThrow(_cursor, "printables");
          final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_followed");
          final int _cursorIndexOfFollowerId = CursorUtil.getColumnIndexOrThrow(_cursor, "follower_id");
          final int _cursorIndexOfFollowerState = CursorUtil.getColumnIndexOrThrow(_cursor, "follower_state");
          // The list is sized from the cursor row count, so filling it never makes it grow. An
          // empty table gives an empty list, never null.
          final List<RecommendedPostLists> _result = new ArrayList<RecommendedPostLists>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecommendedPostLists _item;
            final String _tmpPost_id;
            _tmpPost_id = _cursor.getString(_cursorIndexOfPostId);
            final List<String> _tmpTags;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTags);
            // Converts the stored tags text back into a list. How a NULL column is handled depends
            // on the converter.
            _tmpTags = __typeConverter.restoreListEmpty(_tmp);
            final long _tmpClaps_count;
            _tmpClaps_count = _cursor.getLong(_cursorIndexOfClapsCount);
            final long _tmpBookmarks_count;
            _tmpBookmarks_count = _cursor.getLong(_cursorIndexOfBookmarksCount);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            final boolean _tmpPaid_content;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPaidContent);
            // Stored flags are read as ints, and any nonzero value becomes true. For example, 1
            // gives true, 0 gives false, and a stray 5 would also give true.
            _tmpPaid_content = _tmp_1 != 0;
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
            final String _tmpPost_media;
            _tmpPost_media = _cursor.getString(_cursorIndexOfPostMedia);
            final String _tmpCreated_at;
            _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpUpdated_at;
            _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
            final long _tmp__v;
            _tmp__v = _cursor.getLong(_cursorIndexOf__v);
            final long _tmpComments_count;
            _tmpComments_count = _cursor.getLong(_cursorIndexOfCommentsCount);
            final long _tmpSortField;
            _tmpSortField = _cursor.getLong(_cursorIndexOfSortField);
            final int _tmpIs_clapped;
            // Kept as int to match the way these two values were bound: whatever number was stored
            // is handed back as it is.
            _tmpIs_clapped = _cursor.getInt(_cursorIndexOfIsClapped);
            final int _tmpIs_bookmarked;
            _tmpIs_bookmarked = _cursor.getInt(_cursorIndexOfIsBookmarked);
            final int _tmpYour_clap_count;
            _tmpYour_clap_count = _cursor.getInt(_cursorIndexOfYourClapCount);
            final int _tmpPlaying_time;
            _tmpPlaying_time = _cursor.getInt(_cursorIndexOfPlayingTime);
            final int _tmpPrep_time;
            _tmpPrep_time = _cursor.getInt(_cursorIndexOfPrepTime);
            final List<String> _tmpMultiple_steps;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfMultipleSteps);
            _tmpMultiple_steps = __typeConverter.restoreListEmpty(_tmp_2);
            final List<String> _tmpMultiple_items;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfMultipleItems);
            _tmpMultiple_items = __typeConverter.restoreListEmpty(_tmp_3);
            final String _tmpMedias;
            _tmpMedias = _cursor.getString(_cursorIndexOfMedias);
            final List<ForYouPostMultipleMedia> _tmpMultiple_media;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfMultipleMedia);
            _tmpMultiple_media = __typeConverter.restoreForYouPostMultipleMedia(_tmp_4);
            final String _tmpMaterials_needed;
            _tmpMaterials_needed = _cursor.getString(_cursorIndexOfMaterialsNeeded);
            final String _tmpSteps;
            _tmpSteps = _cursor.getString(_cursorIndexOfSteps);
            final boolean _tmpRecommendation;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfRecommendation);
            _tmpRecommendation = _tmp_5 != 0;
            final boolean _tmpLearning_activity;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfLearningActivity);
            _tmpLearning_activity = _tmp_6 != 0;
            final boolean _tmpPlanning_activity;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPlanningActivity);
            _tmpPlanning_activity = _tmp_7 != 0;
            final boolean _tmpIs_quick_post;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsQuickPost);
            _tmpIs_quick_post = _tmp_8 != 0;
            final boolean _tmpHosted_event;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfHostedEvent);
            _tmpHosted_event = _tmp_9 != 0;
            final List<RecommendedPostClapUser> _tmpClap_users;
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfClapUsers);
            _tmpClap_users = __typeConverter.restoreRecommendedPostClapUser(_tmp_10);
            final List<String> _tmpAge_group;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfAgeGroup);
            _tmpAge_group = __typeConverter.restoreListEmpty(_tmp_11);
            final boolean _tmpPrintable_available;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfPrintableAvailable);
            _tmpPrintable_available = _tmp_12 != 0;
            final String _tmpPrintables;
            _tmpPrintables = _cursor.getString(_cursorIndexOfPrintables);
            final int _tmpCoins;
            _tmpCoins = _cursor.getInt(_cursorIndexOfCoins);
            final RecommendedPostAuthor _tmpAuthor;
            // The author is rebuilt unless all four author columns are NULL. If only the name is
            // NULL, an author object is still built, with a null name.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfIsFollowed))) {
              final String _tmp_id;
              _tmp_id = _cursor.getString(_cursorIndexOfId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpImage;
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
              final boolean _tmpIs_followed;
              final int _tmp_13;
              _tmp_13 = _cursor.getInt(_cursorIndexOfIsFollowed);
              _tmpIs_followed = _tmp_13 != 0;
              _tmpAuthor = new RecommendedPostAuthor(_tmp_id,_tmpName,_tmpImage,_tmpIs_followed);
            } else {
              _tmpAuthor = null;
            }
            final RecommendedPostFollowers _tmpFollowers;
            // The followers object is null only when both follower columns are NULL, which matches
            // the way the insert binds a missing followers object.
            if (! (_cursor.isNull(_cursorIndexOfFollowerId) && _cursor.isNull(_cursorIndexOfFollowerState))) {
              final String _tmpFollower_id;
              _tmpFollower_id = _cursor.getString(_cursorIndexOfFollowerId);
              final boolean _tmpFollower_state;
              final int _tmp_14;
              _tmp_14 = _cursor.getInt(_cursorIndexOfFollowerState);
              _tmpFollower_state = _tmp_14 != 0;
              _tmpFollowers = new RecommendedPostFollowers(_tmpFollower_id,_tmpFollower_state);
            } else {
              _tmpFollowers = null;
            }
            // The constructor takes its arguments in its own order, not column order. The author
            // sits after sortField and the followers after clap_users, so a new field must be
            // placed where the constructor expects it.
            _item = new RecommendedPostLists(_tmpPost_id,_tmpTags,_tmpClaps_count,_tmpBookmarks_count,_tmpLanguage,_tmpPaid_content,_tmpPost_type,_tmpTitle,_tmpCategory,_tmpDescription,_tmpLevel,_tmpPost_media,_tmpCreated_at,_tmpUpdated_at,_tmp__v,_tmpComments_count,_tmpSortField,_tmpAuthor,_tmpIs_clapped,_tmpIs_bookmarked,_tmpYour_clap_count,_tmpPlaying_time,_tmpPrep_time,_tmpMultiple_steps,_tmpMultiple_items,_tmpMedias,_tmpMultiple_media,_tmpMaterials_needed,_tmpSteps,_tmpRecommendation,_tmpLearning_activity,_tmpPlanning_activity,_tmpIs_quick_post,_tmpHosted_event,_tmpClap_users,_tmpFollowers,_tmpAge_group,_tmpPrintable_available,_tmpPrintables,_tmpCoins);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object can't be released after each run, because later invalidations reuse it.
      // It is returned to Room's pool when the callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Builds a paging DataSource.Factory over the whole table. Each DataSource it creates reads the
   * table in pages instead of loading every row at once.
   */
  @Override
  public DataSource.Factory<Integer, RecommendedPostLists> getAllFeedPosts() {
    final String _sql = "SELECT * FROM tbl_feedPosts";
    // One query object serves every DataSource the factory creates, since each new source after an
    // invalidation wraps the same base SELECT.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, RecommendedPostLists>() {
      @Override
      public LimitOffsetDataSource<RecommendedPostLists> create() {
        // The paging source wraps the base SELECT with a row limit and offset for each page,
        // counts the table first, and invalidates itself when tbl_feedPosts changes. The false
        // flag means the pages aren't loaded inside a transaction.
        return new LimitOffsetDataSource<RecommendedPostLists>(__db, _statement, false, "tbl_feedPosts") {
          @Override
          protected List<RecommendedPostLists> convertRows(Cursor _cursor) {
            final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfClapsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "claps_count");
            final int _cursorIndexOfBookmarksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarks_count");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfPaidContent = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_content");
            final int _cursorIndexOfPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "post_type");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfPostMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "post_media");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOf__v = CursorUtil.getColumnIndexOrThrow(_cursor, "__v");
            final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comments_count");
            final int _cursorIndexOfSortField = CursorUtil.getColumnIndexOrThrow(_cursor, "sortField");
            final int _cursorIndexOfIsClapped = CursorUtil.getColumnIndexOrThrow(_cursor, "is_clapped");
            final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bookmarked");
            final int _cursorIndexOfYourClapCount = CursorUtil.getColumnIndexOrThrow(_cursor, "your_clap_count");
            final int _cursorIndexOfPlayingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playing_time");
            final int _cursorIndexOfPrepTime = CursorUtil.getColumnIndexOrThrow(_cursor, "prep_time");
            final int _cursorIndexOfMultipleSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_steps");
            final int _cursorIndexOfMultipleItems = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_items");
            final int _cursorIndexOfMedias = CursorUtil.getColumnIndexOrThrow(_cursor, "medias");
            final int _cursorIndexOfMultipleMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_media");
            final int _cursorIndexOfMaterialsNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "materials_needed");
            final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
            final int _cursorIndexOfRecommendation = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendation");
            final int _cursorIndexOfLearningActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_activity");
            final int _cursorIndexOfPlanningActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "planning_activity");
            final int _cursorIndexOfIsQuickPost = CursorUtil.getColumnIndexOrThrow(_cursor, "is_quick_post");
            final int _cursorIndexOfHostedEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "hosted_event");
            final int _cursorIndexOfClapUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "clap_users");
            final int _cursorIndexOfAgeGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "age_group");
            final int _cursorIndexOfPrintableAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "printable_available");
            final int _cursorIndexOfPrintables = CursorUtil.getColumnIndexOrThrow(_cursor, "printables");
            final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_followed");
            final int _cursorIndexOfFollowerId = CursorUtil.getColumnIndexOrThrow(_cursor, "follower_id");
            final int _cursorIndexOfFollowerState = CursorUtil.getColumnIndexOrThrow(_cursor, "follower_state");
            final List<RecommendedPostLists> _result = new ArrayList<RecommendedPostLists>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final RecommendedPostLists _item;
              final String _tmpPost_id;
              _tmpPost_id = _cursor.getString(_cursorIndexOfPostId);
              final List<String> _tmpTags;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfTags);
              // Same list conversion as in the LiveData reader, so the pages and the full list
              // give equal objects for the same row.
              _tmpTags = __typeConverter.restoreListEmpty(_tmp);
              final long _tmpClaps_count;
              _tmpClaps_count = _cursor.getLong(_cursorIndexOfClapsCount);
              final long _tmpBookmarks_count;
              _tmpBookmarks_count = _cursor.getLong(_cursorIndexOfBookmarksCount);
              final String _tmpLanguage;
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
              final boolean _tmpPaid_content;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfPaidContent);
              _tmpPaid_content = _tmp_1 != 0;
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
              final String _tmpPost_media;
              _tmpPost_media = _cursor.getString(_cursorIndexOfPostMedia);
              final String _tmpCreated_at;
              _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
              final String _tmpUpdated_at;
              _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
              final long _tmp__v;
              _tmp__v = _cursor.getLong(_cursorIndexOf__v);
              final long _tmpComments_count;
              _tmpComments_count = _cursor.getLong(_cursorIndexOfCommentsCount);
              final long _tmpSortField;
              _tmpSortField = _cursor.getLong(_cursorIndexOfSortField);
              final int _tmpIs_clapped;
              _tmpIs_clapped = _cursor.getInt(_cursorIndexOfIsClapped);
              final int _tmpIs_bookmarked;
              _tmpIs_bookmarked = _cursor.getInt(_cursorIndexOfIsBookmarked);
              final int _tmpYour_clap_count;
              _tmpYour_clap_count = _cursor.getInt(_cursorIndexOfYourClapCount);
              final int _tmpPlaying_time;
              _tmpPlaying_time = _cursor.getInt(_cursorIndexOfPlayingTime);
              final int _tmpPrep_time;
              _tmpPrep_time = _cursor.getInt(_cursorIndexOfPrepTime);
              final List<String> _tmpMultiple_steps;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfMultipleSteps);
              _tmpMultiple_steps = __typeConverter.restoreListEmpty(_tmp_2);
              final List<String> _tmpMultiple_items;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfMultipleItems);
              _tmpMultiple_items = __typeConverter.restoreListEmpty(_tmp_3);
              final String _tmpMedias;
              _tmpMedias = _cursor.getString(_cursorIndexOfMedias);
              final List<ForYouPostMultipleMedia> _tmpMultiple_media;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfMultipleMedia);
              _tmpMultiple_media = __typeConverter.restoreForYouPostMultipleMedia(_tmp_4);
              final String _tmpMaterials_needed;
              _tmpMaterials_needed = _cursor.getString(_cursorIndexOfMaterialsNeeded);
              final String _tmpSteps;
              _tmpSteps = _cursor.getString(_cursorIndexOfSteps);
              final boolean _tmpRecommendation;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfRecommendation);
              _tmpRecommendation = _tmp_5 != 0;
              final boolean _tmpLearning_activity;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfLearningActivity);
              _tmpLearning_activity = _tmp_6 != 0;
              final boolean _tmpPlanning_activity;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfPlanningActivity);
              _tmpPlanning_activity = _tmp_7 != 0;
              final boolean _tmpIs_quick_post;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsQuickPost);
              _tmpIs_quick_post = _tmp_8 != 0;
              final boolean _tmpHosted_event;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfHostedEvent);
              _tmpHosted_event = _tmp_9 != 0;
              final List<RecommendedPostClapUser> _tmpClap_users;
              final String _tmp_10;
              _tmp_10 = _cursor.getString(_cursorIndexOfClapUsers);
              _tmpClap_users = __typeConverter.restoreRecommendedPostClapUser(_tmp_10);
              final List<String> _tmpAge_group;
              final String _tmp_11;
              _tmp_11 = _cursor.getString(_cursorIndexOfAgeGroup);
              _tmpAge_group = __typeConverter.restoreListEmpty(_tmp_11);
              final boolean _tmpPrintable_available;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfPrintableAvailable);
              _tmpPrintable_available = _tmp_12 != 0;
              final String _tmpPrintables;
              _tmpPrintables = _cursor.getString(_cursorIndexOfPrintables);
              final int _tmpCoins;
              _tmpCoins = _cursor.getInt(_cursorIndexOfCoins);
              final RecommendedPostAuthor _tmpAuthor;
              // Same all-four-NULL rule as elsewhere: a paged row with any author column set still
              // gets an author object.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfIsFollowed))) {
                final String _tmp_id;
                _tmp_id = _cursor.getString(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpImage;
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
                final boolean _tmpIs_followed;
                final int _tmp_13;
                _tmp_13 = _cursor.getInt(_cursorIndexOfIsFollowed);
                _tmpIs_followed = _tmp_13 != 0;
                _tmpAuthor = new RecommendedPostAuthor(_tmp_id,_tmpName,_tmpImage,_tmpIs_followed);
              } else {
                _tmpAuthor = null;
              }
              final RecommendedPostFollowers _tmpFollowers;
              if (! (_cursor.isNull(_cursorIndexOfFollowerId) && _cursor.isNull(_cursorIndexOfFollowerState))) {
                final String _tmpFollower_id;
                _tmpFollower_id = _cursor.getString(_cursorIndexOfFollowerId);
                final boolean _tmpFollower_state;
                final int _tmp_14;
                _tmp_14 = _cursor.getInt(_cursorIndexOfFollowerState);
                _tmpFollower_state = _tmp_14 != 0;
                _tmpFollowers = new RecommendedPostFollowers(_tmpFollower_id,_tmpFollower_state);
              } else {
                _tmpFollowers = null;
              }
              // Same constructor argument order as in the other readers. The two nested objects
              // sit out of column order.
              _item = new RecommendedPostLists(_tmpPost_id,_tmpTags,_tmpClaps_count,_tmpBookmarks_count,_tmpLanguage,_tmpPaid_content,_tmpPost_type,_tmpTitle,_tmpCategory,_tmpDescription,_tmpLevel,_tmpPost_media,_tmpCreated_at,_tmpUpdated_at,_tmp__v,_tmpComments_count,_tmpSortField,_tmpAuthor,_tmpIs_clapped,_tmpIs_bookmarked,_tmpYour_clap_count,_tmpPlaying_time,_tmpPrep_time,_tmpMultiple_steps,_tmpMultiple_items,_tmpMedias,_tmpMultiple_media,_tmpMaterials_needed,_tmpSteps,_tmpRecommendation,_tmpLearning_activity,_tmpPlanning_activity,_tmpIs_quick_post,_tmpHosted_event,_tmpClap_users,_tmpFollowers,_tmpAge_group,_tmpPrintable_available,_tmpPrintables,_tmpCoins);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Runs at once on the calling thread and returns the row count. It isn't observable and doesn't
   * run inside a transaction.
   */
  @Override
  public int getTotalFeedPostCount() {
    final String _sql = "SELECT COUNT(*) FROM tbl_feedPosts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always returns one row. The fallback to 0 only covers a cursor that gives back no
      // first row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // This query runs a single time, so it is released right away in finally instead of being
      // kept for reuse.
      _statement.release();
    }
  }

  /**
   * Observes one post by id. It re-runs on every change to tbl_feedPosts, even one to an unrelated
   * row, and emits the row read at that time.
   */
  @Override
  public LiveData<RecommendedPostLists> getFeedPostById(String postId) {
    final String _sql = "SELECT * FROM tbl_feedPosts WHERE post_id =?";
    // One argument slot. The id is bound before the LiveData is made, so each recompute reuses
    // that same bound value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (postId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbl_feedPosts"}, false, new Callable<RecommendedPostLists>() {
      @Override
      public RecommendedPostLists call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfClapsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "claps_count");
          final int _cursorIndexOfBookmarksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarks_count");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfPaidContent = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_content");
          final int _cursorIndexOfPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "post_type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfPostMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "post_media");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOf__v = CursorUtil.getColumnIndexOrThrow(_cursor, "__v");
          final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comments_count");
          final int _cursorIndexOfSortField = CursorUtil.getColumnIndexOrThrow(_cursor, "sortField");
          final int _cursorIndexOfIsClapped = CursorUtil.getColumnIndexOrThrow(_cursor, "is_clapped");
          final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bookmarked");
          final int _cursorIndexOfYourClapCount = CursorUtil.getColumnIndexOrThrow(_cursor, "your_clap_count");
          final int _cursorIndexOfPlayingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playing_time");
          final int _cursorIndexOfPrepTime = CursorUtil.getColumnIndexOrThrow(_cursor, "prep_time");
          final int _cursorIndexOfMultipleSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_steps");
          final int _cursorIndexOfMultipleItems = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_items");
          final int _cursorIndexOfMedias = CursorUtil.getColumnIndexOrThrow(_cursor, "medias");
          final int _cursorIndexOfMultipleMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_media");
          final int _cursorIndexOfMaterialsNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "materials_needed");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfRecommendation = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendation");
          final int _cursorIndexOfLearningActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_activity");
          final int _cursorIndexOfPlanningActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "planning_activity");
          final int _cursorIndexOfIsQuickPost = CursorUtil.getColumnIndexOrThrow(_cursor, "is_quick_post");
          final int _cursorIndexOfHostedEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "hosted_event");
          final int _cursorIndexOfClapUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "clap_users");
          final int _cursorIndexOfAgeGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "age_group");
          final int _cursorIndexOfPrintableAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "printable_available");
          final int _cursorIndexOfPrintables = CursorUtil.getColumnIndexOrThrow(_cursor, "printables");
          final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_followed");
          final int _cursorIndexOfFollowerId = CursorUtil.getColumnIndexOrThrow(_cursor, "follower_id");
          final int _cursorIndexOfFollowerState = CursorUtil.getColumnIndexOrThrow(_cursor, "follower_state");
          final RecommendedPostLists _result;
          // Only the first matching row is read. If post_id repeats, later rows are ignored, and
          // if nothing matches, the value is null.
          if(_cursor.moveToFirst()) {
            final String _tmpPost_id;
            _tmpPost_id = _cursor.getString(_cursorIndexOfPostId);
            final List<String> _tmpTags;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTags);
            _tmpTags = __typeConverter.restoreListEmpty(_tmp);
            final long _tmpClaps_count;
            _tmpClaps_count = _cursor.getLong(_cursorIndexOfClapsCount);
            final long _tmpBookmarks_count;
            _tmpBookmarks_count = _cursor.getLong(_cursorIndexOfBookmarksCount);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            final boolean _tmpPaid_content;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPaidContent);
            _tmpPaid_content = _tmp_1 != 0;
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
            final String _tmpPost_media;
            _tmpPost_media = _cursor.getString(_cursorIndexOfPostMedia);
            final String _tmpCreated_at;
            _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpUpdated_at;
            _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
            final long _tmp__v;
            _tmp__v = _cursor.getLong(_cursorIndexOf__v);
            final long _tmpComments_count;
            _tmpComments_count = _cursor.getLong(_cursorIndexOfCommentsCount);
            final long _tmpSortField;
            _tmpSortField = _cursor.getLong(_cursorIndexOfSortField);
            final int _tmpIs_clapped;
            _tmpIs_clapped = _cursor.getInt(_cursorIndexOfIsClapped);
            final int _tmpIs_bookmarked;
            _tmpIs_bookmarked = _cursor.getInt(_cursorIndexOfIsBookmarked);
            final int _tmpYour_clap_count;
            _tmpYour_clap_count = _cursor.getInt(_cursorIndexOfYourClapCount);
            final int _tmpPlaying_time;
            _tmpPlaying_time = _cursor.getInt(_cursorIndexOfPlayingTime);
            final int _tmpPrep_time;
            _tmpPrep_time = _cursor.getInt(_cursorIndexOfPrepTime);
            final List<String> _tmpMultiple_steps;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfMultipleSteps);
            _tmpMultiple_steps = __typeConverter.restoreListEmpty(_tmp_2);
            final List<String> _tmpMultiple_items;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfMultipleItems);
            _tmpMultiple_items = __typeConverter.restoreListEmpty(_tmp_3);
            final String _tmpMedias;
            _tmpMedias = _cursor.getString(_cursorIndexOfMedias);
            final List<ForYouPostMultipleMedia> _tmpMultiple_media;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfMultipleMedia);
            _tmpMultiple_media = __typeConverter.restoreForYouPostMultipleMedia(_tmp_4);
            final String _tmpMaterials_needed;
            _tmpMaterials_needed = _cursor.getString(_cursorIndexOfMaterialsNeeded);
            final String _tmpSteps;
            _tmpSteps = _cursor.getString(_cursorIndexOfSteps);
            final boolean _tmpRecommendation;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfRecommendation);
            _tmpRecommendation = _tmp_5 != 0;
            final boolean _tmpLearning_activity;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfLearningActivity);
            _tmpLearning_activity = _tmp_6 != 0;
            final boolean _tmpPlanning_activity;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPlanningActivity);
            _tmpPlanning_activity = _tmp_7 != 0;
            final boolean _tmpIs_quick_post;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsQuickPost);
            _tmpIs_quick_post = _tmp_8 != 0;
            final boolean _tmpHosted_event;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfHostedEvent);
            _tmpHosted_event = _tmp_9 != 0;
            final List<RecommendedPostClapUser> _tmpClap_users;
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfClapUsers);
            _tmpClap_users = __typeConverter.restoreRecommendedPostClapUser(_tmp_10);
            final List<String> _tmpAge_group;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfAgeGroup);
            _tmpAge_group = __typeConverter.restoreListEmpty(_tmp_11);
            final boolean _tmpPrintable_available;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfPrintableAvailable);
            _tmpPrintable_available = _tmp_12 != 0;
            final String _tmpPrintables;
            _tmpPrintables = _cursor.getString(_cursorIndexOfPrintables);
            final int _tmpCoins;
            _tmpCoins = _cursor.getInt(_cursorIndexOfCoins);
            final RecommendedPostAuthor _tmpAuthor;
            // The same rule for rebuilding the author as in the list readers: only four NULL
            // author columns leave the author null.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfIsFollowed))) {
              final String _tmp_id;
              _tmp_id = _cursor.getString(_cursorIndexOfId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpImage;
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
              final boolean _tmpIs_followed;
              final int _tmp_13;
              _tmp_13 = _cursor.getInt(_cursorIndexOfIsFollowed);
              _tmpIs_followed = _tmp_13 != 0;
              _tmpAuthor = new RecommendedPostAuthor(_tmp_id,_tmpName,_tmpImage,_tmpIs_followed);
            } else {
              _tmpAuthor = null;
            }
            final RecommendedPostFollowers _tmpFollowers;
            if (! (_cursor.isNull(_cursorIndexOfFollowerId) && _cursor.isNull(_cursorIndexOfFollowerState))) {
              final String _tmpFollower_id;
              _tmpFollower_id = _cursor.getString(_cursorIndexOfFollowerId);
              final boolean _tmpFollower_state;
              final int _tmp_14;
              _tmp_14 = _cursor.getInt(_cursorIndexOfFollowerState);
              _tmpFollower_state = _tmp_14 != 0;
              _tmpFollowers = new RecommendedPostFollowers(_tmpFollower_id,_tmpFollower_state);
            } else {
              _tmpFollowers = null;
            }
            _result = new RecommendedPostLists(_tmpPost_id,_tmpTags,_tmpClaps_count,_tmpBookmarks_count,_tmpLanguage,_tmpPaid_content,_tmpPost_type,_tmpTitle,_tmpCategory,_tmpDescription,_tmpLevel,_tmpPost_media,_tmpCreated_at,_tmpUpdated_at,_tmp__v,_tmpComments_count,_tmpSortField,_tmpAuthor,_tmpIs_clapped,_tmpIs_bookmarked,_tmpYour_clap_count,_tmpPlaying_time,_tmpPrep_time,_tmpMultiple_steps,_tmpMultiple_items,_tmpMedias,_tmpMultiple_media,_tmpMaterials_needed,_tmpSteps,_tmpRecommendation,_tmpLearning_activity,_tmpPlanning_activity,_tmpIs_quick_post,_tmpHosted_event,_tmpClap_users,_tmpFollowers,_tmpAge_group,_tmpPrintable_available,_tmpPrintables,_tmpCoins);
          } else {
            // A missing post is emitted as null, including after the post is deleted, so observers
            // must handle a null value.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only when the callable is collected, since every recompute reuses the bound
      // query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Deletes every row whose post_id is absent from the list, which prunes the table down to the
   * given ids. The SQL is rebuilt and compiled on each call because the number of placeholders
   * follows the list size.
   */
  @Override
  public void deleteFeedPostNotIn(List<String> list) {
    __db.assertNotSuspendingTransaction();
    // The statement has one placeholder per list entry, so it can't be one of the precompiled
    // shared statements.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM tbl_feedPosts WHERE post_id not in(");
    // The list is dereferenced at this point, so a null list throws before anything is compiled or
    // deleted.
    final int _inputSize = list.size();
    // Appends as many comma-separated markers as there are ids. With three ids, for example, the
    // clause becomes post_id not in(?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binds the ids in list order from index 1. A null entry is bound as NULL, and since NOT IN
    // with a NULL in its list is never true, that would delete no rows at all.
    for (String _item : list) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      // Moves to the next slot, so the last id lands at index equal to the list size.
      _argIndex ++;
    }
    // Only the delete runs inside the transaction. Binding has already finished, and on failure
    // the partial delete is rolled back when the transaction ends.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
