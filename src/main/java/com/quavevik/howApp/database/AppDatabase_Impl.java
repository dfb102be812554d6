/*
 * Implements the app's Room database. It creates, drops and validates nine SQLite tables and hands
 * out one lazily built instance of each of nine DAO types. createOpenHelper wires a RoomOpenHelper
 * delegate into the platform helper. That delegate builds the schema on a new file, drops it on a
 * destructive migration, compares every table with its expected shape, and records the open
 * connection for the invalidation tracker. The nine table names recur in the CREATE, DROP,
 * validation, tracker and DELETE lists, so any schema change must touch all of them together. Each
 * DAO is cached in a volatile field behind double-checked locking.
 */
package com.quavevik.howApp.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quavevik.howApp.database.dao.CalendarPostsDao;
import com.quavevik.howApp.database.dao.CalendarPostsDao_Impl;
import com.quavevik.howApp.database.dao.CommentDao;
import com.quavevik.howApp.database.dao.CommentDao_Impl;
import com.quavevik.howApp.database.dao.CreateActivityDao;
import com.quavevik.howApp.database.dao.CreateActivityDao_Impl;
import com.quavevik.howApp.database.dao.DownloadContentDao;
import com.quavevik.howApp.database.dao.DownloadContentDao_Impl;
import com.quavevik.howApp.database.dao.FeedPostDao;
import com.quavevik.howApp.database.dao.FeedPostDao_Impl;
import com.quavevik.howApp.database.dao.IconDao;
import com.quavevik.howApp.database.dao.IconDao_Impl;
import com.quavevik.howApp.database.dao.ReminderDao;
import com.quavevik.howApp.database.dao.ReminderDao_Impl;
import com.quavevik.howApp.database.dao.RoutineActivityDao;
import com.quavevik.howApp.database.dao.RoutineActivityDao_Impl;
import com.quavevik.howApp.database.dao.RoutineDao;
import com.quavevik.howApp.database.dao.RoutineDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Fills in the overridden pieces of AppDatabase: the schema callbacks, the invalidation tracker,
 * table clearing and the DAO accessors. All of them work through the DatabaseConfiguration handed
 * to createOpenHelper.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each of the nine DAO fields stays null until its accessor first runs, and then holds that
   * single instance for the life of this database object. Because the field is volatile, the
   * accessor's unlocked first read sees a fully constructed DAO even when another thread published
   * it.
   */
  private volatile CalendarPostsDao _calendarPostsDao;

  private volatile CommentDao _commentDao;

  private volatile CreateActivityDao _createActivityDao;

  private volatile DownloadContentDao _downloadContentDao;

  private volatile FeedPostDao _feedPostDao;

  private volatile IconDao _iconDao;

  private volatile ReminderDao _reminderDao;

  private volatile RoutineActivityDao _routineActivityDao;

  private volatile RoutineDao _routineDao;

  /**
   * Called while the RoomDatabase base initialises. The helper it returns is what getOpenHelper
   * later hands out, so clearAllTables and the DAOs reach SQLite through it. Nothing is opened
   * here: the callbacks below fire only when a readable or writable database is first requested.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Uses schema version 23 plus two hash strings. RoomOpenHelper compares the stored version
    // with 23 to choose between creating, migrating or simply opening. It compares the first hash
    // with the one kept in room_master_table to decide whether the file still matches this schema
    // without inspecting every table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(23) {
      // Runs on a brand-new file, and again after dropAllTables when a migration falls back to
      // wiping data. Every statement uses IF NOT EXISTS, so a table that already exists is left as
      // it is instead of failing the whole step. Column types and NOT NULL flags here must agree
      // exactly with the TableInfo built in onValidateSchema, or validation rejects the file.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is an INTEGER PRIMARY KEY, so SQLite makes it the rowid and assigns a value when a
        // row is inserted with a null id. AUTOINCREMENT also stops ids of deleted rows from being
        // handed out again. quickPost, isEditPost and fromDraft are the only NOT NULL columns in
        // this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_activity_Drafts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `description` TEXT, `preparationTime` TEXT, `playingTime` TEXT, `material` TEXT, `steps` TEXT, `difficultLevel` TEXT, `categories` TEXT, `age_group` TEXT, `themes` TEXT, `multipleMedia` TEXT, `tags` TEXT, `type` TEXT, `quickPost` INTEGER NOT NULL, `isEditPost` INTEGER NOT NULL, `category` TEXT, `selectedMedia` TEXT, `multiple_media` TEXT, `theme` TEXT, `materials_needed` TEXT, `step` TEXT, `postId` TEXT, `fromDraft` INTEGER NOT NULL, `fileName` TEXT, `fileType` TEXT, `fileExtension` TEXT, `filePath` TEXT)");
        // Routines are keyed by a text routineId that the caller supplies and that must be
        // non-null. activities is plain TEXT, so whatever it holds is one string with no link that
        // SQLite enforces to tbl_routine_activity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_routine` (`routineId` TEXT NOT NULL, `name` TEXT, `created_by` TEXT, `activities` TEXT, `__v` INTEGER, PRIMARY KEY(`routineId`))");
        // Activities carry a routineId column but no foreign key, so removing a routine row does
        // not remove its activities. done and favourite are nullable INTEGER columns, so a row may
        // hold neither value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_routine_activity` (`activityId` TEXT NOT NULL, `title` TEXT, `icon` TEXT, `color_code` TEXT, `purpose_of_activity` TEXT, `multiple_items` TEXT, `multiple_steps` TEXT, `routineId` TEXT, `reminders` TEXT, `done` INTEGER, `favourite` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `medias` TEXT, `plan_date` TEXT, `post_id` TEXT, PRIMARY KEY(`activityId`))");
        // tbl_icon is the only table in which every column is NOT NULL, so an insert with a
        // missing media or iconV value fails instead of storing null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_icon` (`iconId` TEXT NOT NULL, `media` TEXT NOT NULL, `iconV` INTEGER NOT NULL, PRIMARY KEY(`iconId`))");
        // created_at and createdAt are two separate columns, so a value written to one is not
        // visible through the other. routine_id is free text with no foreign key to tbl_routine.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_calendar_posts` (`id` TEXT NOT NULL, `created_at` TEXT, `createdAt` TEXT, `medias` TEXT, `multiple_media` TEXT, `title` TEXT, `type` TEXT, `color_code` TEXT, `done` INTEGER, `favourite` INTEGER, `icon_id` TEXT, `multiple_items` TEXT, `multiple_steps` TEXT, `purpose_of_activity` TEXT, `reminders` TEXT, `plan_date` TEXT, `routine_id` TEXT, PRIMARY KEY(`id`))");
        // Unlike the drafts table, the reminders id is declared NOT NULL as well as AUTOINCREMENT.
        // date is an INTEGER column, and message is the only other required value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_reminders` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL, `message` TEXT NOT NULL, `activityName` TEXT)");
        // Holds 44 columns keyed by post_id. The counters, the boolean flags, playing_time and
        // prep_time are NOT NULL INTEGERs. The last six columns (_id, name, image, is_followed,
        // follower_id, follower_state) may all be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_feedPosts` (`post_id` TEXT NOT NULL, `tags` TEXT, `claps_count` INTEGER NOT NULL, `bookmarks_count` INTEGER NOT NULL, `language` TEXT, `paid_content` INTEGER NOT NULL, `post_type` TEXT, `title` TEXT NOT NULL, `category` TEXT, `description` TEXT, `level` TEXT, `post_media` TEXT, `created_at` TEXT, `updated_at` TEXT, `__v` INTEGER NOT NULL, `comments_count` INTEGER NOT NULL, `sortField` INTEGER NOT NULL, `is_clapped` INTEGER NOT NULL, `is_bookmarked` INTEGER NOT NULL, `your_clap_count` INTEGER NOT NULL, `playing_time` INTEGER NOT NULL, `prep_time` INTEGER NOT NULL, `multiple_steps` TEXT, `multiple_items` TEXT, `medias` TEXT, `multiple_media` TEXT, `materials_needed` TEXT, `steps` TEXT, `recommendation` INTEGER NOT NULL, `learning_activity` INTEGER NOT NULL, `planning_activity` INTEGER NOT NULL, `is_quick_post` INTEGER NOT NULL, `hosted_event` INTEGER NOT NULL, `clap_users` TEXT, `age_group` TEXT, `printable_available` INTEGER NOT NULL, `printables` TEXT, `coins` INTEGER NOT NULL, `_id` TEXT, `name` TEXT, `image` TEXT, `is_followed` INTEGER, `follower_id` TEXT, `follower_state` INTEGER, PRIMARY KEY(`post_id`))");
        // post_id is a required text column with no foreign key and no index, so comment rows stay
        // after the matching post row is deleted. _id and name are NOT NULL here, unlike the
        // same-named columns in tbl_feedPosts and tbl_offline_content.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_comment` (`comment_id` TEXT NOT NULL, `post_id` TEXT NOT NULL, `text` TEXT NOT NULL, `reply_count` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT, `__v` INTEGER NOT NULL, `is_clapped` INTEGER NOT NULL, `comment_likes_users` TEXT, `comment_reply_likes` TEXT, `post_image` TEXT, `_id` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT, PRIMARY KEY(`comment_id`))");
        // Repeats much of the feed-post shape but with different types. playing_time and prep_time
        // are TEXT here. hosted_event, is_quick_post and printable_available are nullable here but
        // NOT NULL in tbl_feedPosts, so the two tables are not column-for-column interchangeable.
        // flagged is the only NOT NULL TEXT column besides post_id and title.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_offline_content` (`post_id` TEXT NOT NULL, `tags` TEXT, `claps_count` INTEGER NOT NULL, `comments_count` INTEGER NOT NULL, `bookmarks_count` INTEGER NOT NULL, `flagged` TEXT NOT NULL, `soft_delete` INTEGER NOT NULL, `language` TEXT, `learning_activity` INTEGER NOT NULL, `paid_content` INTEGER NOT NULL, `post_type` TEXT, `title` TEXT NOT NULL, `category` TEXT, `description` TEXT, `level` TEXT, `activity_location` TEXT, `media` TEXT, `multiple_media` TEXT, `created_at` TEXT, `updated_at` TEXT, `__v` INTEGER NOT NULL, `age_group` TEXT, `theme` TEXT, `is_clapped` INTEGER NOT NULL, `is_bookmarked` INTEGER NOT NULL, `your_clap_count` INTEGER NOT NULL, `sortField` INTEGER NOT NULL, `users_notify` TEXT, `hosted_event` INTEGER, `playing_time` TEXT, `prep_time` TEXT, `materials_needed` TEXT, `steps` TEXT, `is_quick_post` INTEGER, `multiple_items` TEXT, `multiple_steps` TEXT, `categories` TEXT, `themes` TEXT, `purpose_of_activity` TEXT, `clap_users` TEXT, `printable_available` INTEGER, `printables` TEXT, `coins` INTEGER NOT NULL, `fileName` TEXT, `filePath` TEXT, `multipleFilePath` TEXT, `_id` TEXT, `name` TEXT, `image` TEXT, PRIMARY KEY(`post_id`))");
        // RoomOpenHelper reads the identity hash from this table on every open. When the table is
        // absent, it runs onValidateSchema instead of comparing hashes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed key 42, so rebuilding the tables
        // after a wipe overwrites the old hash instead of adding a second row. The string must
        // equal the first hash passed to RoomOpenHelper, or the next open treats the schema as
        // changed.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e9f11aee2d23ee90d5f40178e6d13ef')");
      }

      // Used when a migration falls back to destroying data, before createAllTables rebuilds the
      // schema. room_master_table is not dropped; its row is overwritten when the tables are
      // recreated. A table left out of this list would keep its old columns and rows, because
      // createAllTables skips tables that already exist.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `tbl_activity_Drafts`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_routine`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_routine_activity`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_icon`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_calendar_posts`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_reminders`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_feedPosts`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_comment`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_offline_content`");
        // Builder callbacks hear about the wipe only after every DROP has run, so they see an
        // empty schema. mCallbacks is null when no callbacks were registered, hence the check
        // before looping.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables has built the schema for a new file, so builder callbacks can
      // already insert rows into any of the nine tables.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on each successful open, after any create or migration step has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open connection is stored first, so base-class code that needs the database has one
        // before the tracker or any callback runs.
        mDatabase = _db;
        // The invalidation tracker is set up on this same connection before the builder callbacks
        // run, so any writes a callback makes can already be reported to observers of the nine
        // tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations are applied. It drops the full-text-search sync triggers so
      // migration statements do not fire them. Every table created here is an ordinary table, not
      // a virtual FTS table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected shape of each of the nine tables, reads the actual shape from the file
      // with TableInfo.read, and compares them in the same order as createAllTables. It returns at
      // the first mismatch, so a failed open reports only one table even if several differ.
      // RoomOpenHelper calls this after migrations and when no stored identity hash exists. A
      // false result stops the database from opening and carries the message built here.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column takes the name, the declared type, a NOT NULL flag, the position in the
        // primary key (1 for the first key column, 0 for none) and a default value, which is null
        // throughout. Only id has position 1 here, and its NOT NULL flag is false because the
        // CREATE statement does not declare it. The map's initial size, 28, equals the number of
        // columns added.
        final HashMap<String, TableInfo.Column> _columnsTblActivityDrafts = new HashMap<String, TableInfo.Column>(28);
        _columnsTblActivityDrafts.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblActivityDrafts.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblActivityDrafts.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblActivityDrafts.put("preparationTime", new TableInfo.Column("preparationTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblActivityDrafts.put("playingTime", new TableInfo.Column("playingTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblActivityDrafts.put("material", new TableInfo.Column("material", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblActivityDrafts.put("steps", new TableInfo.Column("steps", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblActivityDrafts.put("difficultLevel", new TableInfo.Column("difficultLevel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblActivityDrafts.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblActivityDrafts.put("age_group", new TableInfo.Column("age_group", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblActivityDrafts.put("themes", new TableInfo.Column("themes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblActivityDrafts.put("multipleMedia", new TableInfo.Column("multipleMedia", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblActivityDrafts.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblActivityDrafts.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // quickPost, isEditPost and fromDraft are the three true flags in this map, mirroring the
        // NOT NULL columns in the CREATE statement. Changing either side without the other makes
        // validation fail.
        _columnsTblActivityDrafts.put("quickPost", new TableInfo.Column("quickPost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblActivityDrafts.put("isEditPost", new TableInfo.Column("isEditPost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblActivityDrafts.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblActivityDrafts.put("selectedMedia", new TableInfo.Column("selectedMedia", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblActivityDrafts.put("multiple_media", new TableInfo.Column("multiple_media", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblActivityDrafts.put("theme", new TableInfo.Column("theme", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblActivityDrafts.put("materials_needed", new TableInfo.Column("materials_needed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblActivityDrafts.put("step", new TableInfo.Column("step", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblActivityDrafts.put("postId", new TableInfo.Column("postId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblActivityDrafts.put("fromDraft", new TableInfo.Column("fromDraft", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblActivityDrafts.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblActivityDrafts.put("fileType", new TableInfo.Column("fileType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblActivityDrafts.put("fileExtension", new TableInfo.Column("fileExtension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblActivityDrafts.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared, so both expected sets are empty. An index added
        // to the table by other code would therefore appear only in the found shape.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblActivityDrafts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblActivityDrafts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblActivityDrafts = new TableInfo("tbl_activity_Drafts", _columnsTblActivityDrafts, _foreignKeysTblActivityDrafts, _indicesTblActivityDrafts);
        // Reads the live file's columns, foreign keys and indices for this table name, so the
        // comparison reflects whatever migrations actually produced.
        final TableInfo _existingTblActivityDrafts = TableInfo.read(_db, "tbl_activity_Drafts");
        // Worked example: a migration recreates tbl_activity_Drafts with quickPost declared
        // without NOT NULL. The found column then has notNull false while the expected one has
        // true, equals returns false, and validation stops at this table.
        if (! _infoTblActivityDrafts.equals(_existingTblActivityDrafts)) {
          // The message names the table, then the entity class in parentheses, then both shapes.
          // The differing column can be found by comparing the Expected and Found blocks.
          return new RoomOpenHelper.ValidationResult(false, "tbl_activity_Drafts(com.quavevik.howApp.entity.CreateActivityModel).\n"
                  + " Expected:\n" + _infoTblActivityDrafts + "\n"
                  + " Found:\n" + _existingTblActivityDrafts);
        }
        // routineId is the sole primary key column (position 1, NOT NULL). Every other column is
        // expected nullable, including the INTEGER __v.
        final HashMap<String, TableInfo.Column> _columnsTblRoutine = new HashMap<String, TableInfo.Column>(5);
        _columnsTblRoutine.put("routineId", new TableInfo.Column("routineId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblRoutine.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblRoutine.put("created_by", new TableInfo.Column("created_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblRoutine.put("activities", new TableInfo.Column("activities", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblRoutine.put("__v", new TableInfo.Column("__v", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblRoutine = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblRoutine = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblRoutine = new TableInfo("tbl_routine", _columnsTblRoutine, _foreignKeysTblRoutine, _indicesTblRoutine);
        final TableInfo _existingTblRoutine = TableInfo.read(_db, "tbl_routine");
        if (! _infoTblRoutine.equals(_existingTblRoutine)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_routine(com.quavevik.howApp.entity.RoutineModel).\n"
                  + " Expected:\n" + _infoTblRoutine + "\n"
                  + " Found:\n" + _existingTblRoutine);
        }
        // Only activityId is required. routineId here is an ordinary nullable column, not part of
        // the key, so an activity row can exist with no routine.
        final HashMap<String, TableInfo.Column> _columnsTblRoutineActivity = new HashMap<String, TableInfo.Column>(16);
        _columnsTblRoutineActivity.put("activityId", new TableInfo.Column("activityId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblRoutineActivity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblRoutineActivity.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblRoutineActivity.put("color_code", new TableInfo.Column("color_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblRoutineActivity.put("purpose_of_activity", new TableInfo.Column("purpose_of_activity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblRoutineActivity.put("multiple_items", new TableInfo.Column("multiple_items", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblRoutineActivity.put("multiple_steps", new TableInfo.Column("multiple_steps", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblRoutineActivity.put("routineId", new TableInfo.Column("routineId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblRoutineActivity.put("reminders", new TableInfo.Column("reminders", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblRoutineActivity.put("done", new TableInfo.Column("done", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblRoutineActivity.put("favourite", new TableInfo.Column("favourite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblRoutineActivity.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblRoutineActivity.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblRoutineActivity.put("medias", new TableInfo.Column("medias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblRoutineActivity.put("plan_date", new TableInfo.Column("plan_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblRoutineActivity.put("post_id", new TableInfo.Column("post_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblRoutineActivity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblRoutineActivity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblRoutineActivity = new TableInfo("tbl_routine_activity", _columnsTblRoutineActivity, _foreignKeysTblRoutineActivity, _indicesTblRoutineActivity);
        final TableInfo _existingTblRoutineActivity = TableInfo.read(_db, "tbl_routine_activity");
        if (! _infoTblRoutineActivity.equals(_existingTblRoutineActivity)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_routine_activity(com.quavevik.howApp.entity.ActivityModel).\n"
                  + " Expected:\n" + _infoTblRoutineActivity + "\n"
                  + " Found:\n" + _existingTblRoutineActivity);
        }
        // All three tbl_icon columns are expected NOT NULL. Worked example: if media was created
        // without NOT NULL, it reads back with notNull false, so this table fails even though
        // every name and type matches.
        final HashMap<String, TableInfo.Column> _columnsTblIcon = new HashMap<String, TableInfo.Column>(3);
        _columnsTblIcon.put("iconId", new TableInfo.Column("iconId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblIcon.put("media", new TableInfo.Column("media", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblIcon.put("iconV", new TableInfo.Column("iconV", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblIcon = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblIcon = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblIcon = new TableInfo("tbl_icon", _columnsTblIcon, _foreignKeysTblIcon, _indicesTblIcon);
        final TableInfo _existingTblIcon = TableInfo.read(_db, "tbl_icon");
        if (! _infoTblIcon.equals(_existingTblIcon)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_icon(com.quavevik.howApp.entity.IconData).\n"
                  + " Expected:\n" + _infoTblIcon + "\n"
                  + " Found:\n" + _existingTblIcon);
        }
        // Expects 17 columns with only id required. created_at and createdAt are checked as
        // separate entries, so a migration that drops either one fails here.
        final HashMap<String, TableInfo.Column> _columnsTblCalendarPosts = new HashMap<String, TableInfo.Column>(17);
        _columnsTblCalendarPosts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCalendarPosts.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCalendarPosts.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCalendarPosts.put("medias", new TableInfo.Column("medias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCalendarPosts.put("multiple_media", new TableInfo.Column("multiple_media", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCalendarPosts.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCalendarPosts.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCalendarPosts.put("color_code", new TableInfo.Column("color_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCalendarPosts.put("done", new TableInfo.Column("done", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCalendarPosts.put("favourite", new TableInfo.Column("favourite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCalendarPosts.put("icon_id", new TableInfo.Column("icon_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCalendarPosts.put("multiple_items", new TableInfo.Column("multiple_items", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCalendarPosts.put("multiple_steps", new TableInfo.Column("multiple_steps", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCalendarPosts.put("purpose_of_activity", new TableInfo.Column("purpose_of_activity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCalendarPosts.put("reminders", new TableInfo.Column("reminders", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCalendarPosts.put("plan_date", new TableInfo.Column("plan_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCalendarPosts.put("routine_id", new TableInfo.Column("routine_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblCalendarPosts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblCalendarPosts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblCalendarPosts = new TableInfo("tbl_calendar_posts", _columnsTblCalendarPosts, _foreignKeysTblCalendarPosts, _indicesTblCalendarPosts);
        final TableInfo _existingTblCalendarPosts = TableInfo.read(_db, "tbl_calendar_posts");
        if (! _infoTblCalendarPosts.equals(_existingTblCalendarPosts)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_calendar_posts(com.quavevik.howApp.entity.CalendarPostData).\n"
                  + " Expected:\n" + _infoTblCalendarPosts + "\n"
                  + " Found:\n" + _existingTblCalendarPosts);
        }
        // The reminders id is expected NOT NULL, as are date and message. Only activityName may be
        // null, in contrast to the drafts table, whose INTEGER id is nullable.
        final HashMap<String, TableInfo.Column> _columnsTblReminders = new HashMap<String, TableInfo.Column>(4);
        _columnsTblReminders.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblReminders.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblReminders.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblReminders.put("activityName", new TableInfo.Column("activityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblReminders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblReminders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblReminders = new TableInfo("tbl_reminders", _columnsTblReminders, _foreignKeysTblReminders, _indicesTblReminders);
        final TableInfo _existingTblReminders = TableInfo.read(_db, "tbl_reminders");
        if (! _infoTblReminders.equals(_existingTblReminders)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_reminders(com.quavevik.howApp.entity.ReminderModel).\n"
                  + " Expected:\n" + _infoTblReminders + "\n"
                  + " Found:\n" + _existingTblReminders);
        }
        // Expects 44 columns. Every true flag (counters, booleans, playing_time, prep_time, coins)
        // must match a NOT NULL in the CREATE statement, and the type strings must match as well.
        // A migration that stored playing_time as TEXT, as tbl_offline_content does, would fail at
        // this table.
        final HashMap<String, TableInfo.Column> _columnsTblFeedPosts = new HashMap<String, TableInfo.Column>(44);
        _columnsTblFeedPosts.put("post_id", new TableInfo.Column("post_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("claps_count", new TableInfo.Column("claps_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("bookmarks_count", new TableInfo.Column("bookmarks_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("paid_content", new TableInfo.Column("paid_content", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("post_type", new TableInfo.Column("post_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("level", new TableInfo.Column("level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("post_media", new TableInfo.Column("post_media", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("__v", new TableInfo.Column("__v", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("comments_count", new TableInfo.Column("comments_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("sortField", new TableInfo.Column("sortField", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("is_clapped", new TableInfo.Column("is_clapped", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("is_bookmarked", new TableInfo.Column("is_bookmarked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("your_clap_count", new TableInfo.Column("your_clap_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("playing_time", new TableInfo.Column("playing_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("prep_time", new TableInfo.Column("prep_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("multiple_steps", new TableInfo.Column("multiple_steps", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("multiple_items", new TableInfo.Column("multiple_items", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("medias", new TableInfo.Column("medias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("multiple_media", new TableInfo.Column("multiple_media", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("materials_needed", new TableInfo.Column("materials_needed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("steps", new TableInfo.Column("steps", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("recommendation", new TableInfo.Column("recommendation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("learning_activity", new TableInfo.Column("learning_activity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("planning_activity", new TableInfo.Column("planning_activity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("is_quick_post", new TableInfo.Column("is_quick_post", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("hosted_event", new TableInfo.Column("hosted_event", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("clap_users", new TableInfo.Column("clap_users", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("age_group", new TableInfo.Column("age_group", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("printable_available", new TableInfo.Column("printable_available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("printables", new TableInfo.Column("printables", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("coins", new TableInfo.Column("coins", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("_id", new TableInfo.Column("_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("is_followed", new TableInfo.Column("is_followed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("follower_id", new TableInfo.Column("follower_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFeedPosts.put("follower_state", new TableInfo.Column("follower_state", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblFeedPosts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblFeedPosts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblFeedPosts = new TableInfo("tbl_feedPosts", _columnsTblFeedPosts, _foreignKeysTblFeedPosts, _indicesTblFeedPosts);
        final TableInfo _existingTblFeedPosts = TableInfo.read(_db, "tbl_feedPosts");
        if (! _infoTblFeedPosts.equals(_existingTblFeedPosts)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_feedPosts(com.quavevik.howApp.entity.RecommendedPostLists).\n"
                  + " Expected:\n" + _infoTblFeedPosts + "\n"
                  + " Found:\n" + _existingTblFeedPosts);
        }
        // Expects comment_id as the key. post_id, text, reply_count, created_at, __v, is_clapped,
        // _id and name must be NOT NULL, while updated_at may be null even though created_at may
        // not.
        final HashMap<String, TableInfo.Column> _columnsTblComment = new HashMap<String, TableInfo.Column>(14);
        _columnsTblComment.put("comment_id", new TableInfo.Column("comment_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblComment.put("post_id", new TableInfo.Column("post_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblComment.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblComment.put("reply_count", new TableInfo.Column("reply_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblComment.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblComment.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblComment.put("__v", new TableInfo.Column("__v", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblComment.put("is_clapped", new TableInfo.Column("is_clapped", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblComment.put("comment_likes_users", new TableInfo.Column("comment_likes_users", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblComment.put("comment_reply_likes", new TableInfo.Column("comment_reply_likes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblComment.put("post_image", new TableInfo.Column("post_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblComment.put("_id", new TableInfo.Column("_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblComment.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblComment.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblComment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblComment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblComment = new TableInfo("tbl_comment", _columnsTblComment, _foreignKeysTblComment, _indicesTblComment);
        final TableInfo _existingTblComment = TableInfo.read(_db, "tbl_comment");
        if (! _infoTblComment.equals(_existingTblComment)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_comment(com.quavevik.howApp.entity.PostCommentsList).\n"
                  + " Expected:\n" + _infoTblComment + "\n"
                  + " Found:\n" + _existingTblComment);
        }
        // Checked last and the largest, with 49 columns and post_id alone as the key. flagged,
        // soft_delete and coins are among the required columns. hosted_event, is_quick_post and
        // printable_available are expected nullable here, although tbl_feedPosts expects them NOT
        // NULL.
        final HashMap<String, TableInfo.Column> _columnsTblOfflineContent = new HashMap<String, TableInfo.Column>(49);
        _columnsTblOfflineContent.put("post_id", new TableInfo.Column("post_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("claps_count", new TableInfo.Column("claps_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("comments_count", new TableInfo.Column("comments_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("bookmarks_count", new TableInfo.Column("bookmarks_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("flagged", new TableInfo.Column("flagged", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("soft_delete", new TableInfo.Column("soft_delete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("learning_activity", new TableInfo.Column("learning_activity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("paid_content", new TableInfo.Column("paid_content", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("post_type", new TableInfo.Column("post_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("level", new TableInfo.Column("level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("activity_location", new TableInfo.Column("activity_location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("media", new TableInfo.Column("media", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("multiple_media", new TableInfo.Column("multiple_media", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("__v", new TableInfo.Column("__v", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("age_group", new TableInfo.Column("age_group", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("theme", new TableInfo.Column("theme", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("is_clapped", new TableInfo.Column("is_clapped", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("is_bookmarked", new TableInfo.Column("is_bookmarked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("your_clap_count", new TableInfo.Column("your_clap_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("sortField", new TableInfo.Column("sortField", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("users_notify", new TableInfo.Column("users_notify", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("hosted_event", new TableInfo.Column("hosted_event", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("playing_time", new TableInfo.Column("playing_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("prep_time", new TableInfo.Column("prep_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("materials_needed", new TableInfo.Column("materials_needed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("steps", new TableInfo.Column("steps", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("is_quick_post", new TableInfo.Column("is_quick_post", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("multiple_items", new TableInfo.Column("multiple_items", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("multiple_steps", new TableInfo.Column("multiple_steps", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("themes", new TableInfo.Column("themes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("purpose_of_activity", new TableInfo.Column("purpose_of_activity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("clap_users", new TableInfo.Column("clap_users", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("printable_available", new TableInfo.Column("printable_available", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("printables", new TableInfo.Column("printables", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("coins", new TableInfo.Column("coins", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("multipleFilePath", new TableInfo.Column("multipleFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("_id", new TableInfo.Column("_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineContent.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblOfflineContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblOfflineContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblOfflineContent = new TableInfo("tbl_offline_content", _columnsTblOfflineContent, _foreignKeysTblOfflineContent, _indicesTblOfflineContent);
        final TableInfo _existingTblOfflineContent = TableInfo.read(_db, "tbl_offline_content");
        if (! _infoTblOfflineContent.equals(_existingTblOfflineContent)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_offline_content(com.quavevik.howApp.entity.DownloadContentModel).\n"
                  + " Expected:\n" + _infoTblOfflineContent + "\n"
                  + " Found:\n" + _existingTblOfflineContent);
        }
        // Reached only when all nine comparisons matched, so a valid result needs no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Does no extra work after migrations. RoomOpenHelper still calls it once migrations and
      // validation have passed.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "3e9f11aee2d23ee90d5f40178e6d13ef", "8c22a1ceb7b1705edc8ddfca889d9b55");
    // The platform helper receives the file name from the builder configuration along with this
    // callback. Each create, upgrade, downgrade and open event for the file is then routed to the
    // RoomOpenHelper above. A null name gives an in-memory database that is lost on close.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory chooses the concrete SQLite implementation. This class depends only
    // on the SupportSQLite interfaces, so a different factory on the builder needs no change here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose changes observers can watch. Both maps are empty because nothing here
   * is an FTS shadow table or a view. A table missing from the name list could still be written,
   * but observers of it would not be told about the change.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Worked example: a write to tbl_reminders marks only that name as changed, so observers
    // watching other tables among these nine are not re-run for it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_activity_Drafts","tbl_routine","tbl_routine_activity","tbl_icon","tbl_calendar_posts","tbl_reminders","tbl_feedPosts","tbl_comment","tbl_offline_content");
  }

  /**
   * Empties all nine tables in one transaction, then checkpoints and compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, since the deletes
    // and VACUUM can take a while on a large file.
    super.assertNotMainThread();
    // The writable database is obtained before the try block, so opening the file, including any
    // create or migration, happens first. If that fails, nothing is deleted and the cleanup in
    // finally does not run.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through the RoomDatabase methods rather than _db directly, so it
      // nests inside a transaction the caller may already hold.
      super.beginTransaction();
      // DELETE with no WHERE clause removes every row. All nine deletes share one transaction, so
      // a failure in any of them also undoes the earlier ones.
      _db.execSQL("DELETE FROM `tbl_activity_Drafts`");
      _db.execSQL("DELETE FROM `tbl_routine`");
      _db.execSQL("DELETE FROM `tbl_routine_activity`");
      _db.execSQL("DELETE FROM `tbl_icon`");
      _db.execSQL("DELETE FROM `tbl_calendar_posts`");
      _db.execSQL("DELETE FROM `tbl_reminders`");
      _db.execSQL("DELETE FROM `tbl_feedPosts`");
      _db.execSQL("DELETE FROM `tbl_comment`");
      _db.execSQL("DELETE FROM `tbl_offline_content`");
      // Marks the deletes for commit. If an exception skips this line, endTransaction in finally
      // rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failure, so the connection is never left inside this method's
      // transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. Worked example: if the caller began its own
      // transaction first, inTransaction is still true after the inner endTransaction, so the rows
      // go when the caller commits but the file is not compacted. Called on its own, inTransaction
      // is false and VACUUM rebuilds the file without the freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking. The first read of the volatile field skips the lock once the DAO
   * exists, and the second read inside the lock stops two threads that both saw null from building
   * two instances. Every accessor below repeats this pattern with its own field.
   */
  @Override
  public CreateActivityDao createActivityDao() {
    if (_createActivityDao != null) {
      return _createActivityDao;
    } else {
      // Locks on the database object itself, shared by all nine accessors, so first calls to
      // different accessors briefly wait on one another.
      synchronized(this) {
        if(_createActivityDao == null) {
          // The DAO is given this database instance, so every later call to this accessor returns
          // the object bound to this database.
          _createActivityDao = new CreateActivityDao_Impl(this);
        }
        return _createActivityDao;
      }
    }
  }

  /**
   * Same lazy creation under the database lock; every later call returns the instance held in
   * _routineDao.
   */
  @Override
  public RoutineDao routineDao() {
    if (_routineDao != null) {
      return _routineDao;
    } else {
      synchronized(this) {
        if(_routineDao == null) {
          _routineDao = new RoutineDao_Impl(this);
        }
        return _routineDao;
      }
    }
  }

  /**
   * Builds RoutineActivityDao_Impl on first use and then returns the cached _routineActivityDao
   * without locking.
   */
  @Override
  public RoutineActivityDao routineActivityDao() {
    if (_routineActivityDao != null) {
      return _routineActivityDao;
    } else {
      synchronized(this) {
        if(_routineActivityDao == null) {
          _routineActivityDao = new RoutineActivityDao_Impl(this);
        }
        return _routineActivityDao;
      }
    }
  }

  /**
   * Lazily creates and caches IconDao_Impl, following the same double-checked pattern as the
   * accessors above.
   */
  @Override
  public IconDao iconDao() {
    if (_iconDao != null) {
      return _iconDao;
    } else {
      synchronized(this) {
        if(_iconDao == null) {
          _iconDao = new IconDao_Impl(this);
        }
        return _iconDao;
      }
    }
  }

  /**
   * First call builds CalendarPostsDao_Impl under the lock; later calls take the unlocked fast
   * path.
   */
  @Override
  public CalendarPostsDao calendarPostsDao() {
    if (_calendarPostsDao != null) {
      return _calendarPostsDao;
    } else {
      synchronized(this) {
        if(_calendarPostsDao == null) {
          _calendarPostsDao = new CalendarPostsDao_Impl(this);
        }
        return _calendarPostsDao;
      }
    }
  }

  /**
   * Returns the single ReminderDao_Impl for this database, creating it only when _reminderDao is
   * still null inside the lock.
   */
  @Override
  public ReminderDao reminderDao() {
    if (_reminderDao != null) {
      return _reminderDao;
    } else {
      synchronized(this) {
        if(_reminderDao == null) {
          _reminderDao = new ReminderDao_Impl(this);
        }
        return _reminderDao;
      }
    }
  }

  /**
   * Lazily creates FeedPostDao_Impl; the recheck inside the lock keeps a concurrent first call
   * from replacing an instance already handed out.
   */
  @Override
  public FeedPostDao feedPostDao() {
    if (_feedPostDao != null) {
      return _feedPostDao;
    } else {
      synchronized(this) {
        if(_feedPostDao == null) {
          _feedPostDao = new FeedPostDao_Impl(this);
        }
        return _feedPostDao;
      }
    }
  }

  /**
   * Same caching as the other accessors; _commentDao is assigned once and never cleared by this
   * class.
   */
  @Override
  public CommentDao commentDao() {
    if (_commentDao != null) {
      return _commentDao;
    } else {
      synchronized(this) {
        if(_commentDao == null) {
          _commentDao = new CommentDao_Impl(this);
        }
        return _commentDao;
      }
    }
  }

  /**
   * The method is named downloadedContentDao while its field is _downloadContentDao. It caches a
   * DownloadContentDao_Impl exactly as the other accessors do.
   */
  @Override
  public DownloadContentDao downloadedContentDao() {
    if (_downloadContentDao != null) {
      return _downloadContentDao;
    } else {
      synchronized(this) {
        if(_downloadContentDao == null) {
          _downloadContentDao = new DownloadContentDao_Impl(this);
        }
        return _downloadContentDao;
      }
    }
  }
}
