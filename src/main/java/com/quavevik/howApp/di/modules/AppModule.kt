/*
 * Supplies two app-wide singletons to a Dagger graph: the default SharedPreferences and the Room
 * AppDatabase stored in the file "howapp_database". The module also holds Room Migration objects,
 * each tied to a start and an end schema version, that change tables with raw SQL. Most of them
 * rebuild a table in four steps: create a temporary copy with the new columns, copy the rows
 * across, drop the old table, then rename the copy. provideDatabase hands a subset of these
 * migrations to Room, which chains them by version when it opens an older database file. The
 * Migration properties are set while the module is constructed, so they exist before Dagger can
 * call provideDatabase.
 */
package com.quavevik.howApp.di.modules

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.quavevik.howApp.database.AppDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule {

    /**
     * Returns the preferences file Android names after the application's package, so any other
     * code that reads the default preferences sees the same values. It needs an Application
     * binding from the component.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(application: Application): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(application)

    /**
     * Needs a Context binding from the component, which is separate from the Application binding
     * used above.
     */
    @Provides
    @Singleton
    fun provideDatabase(
        context: Context,
    ): AppDatabase {
        // Room reads the version stored in the file and looks for a chain of registered migrations
        // from that version up to the version declared on AppDatabase. Only the steps 15→16→17→18,
        // 19→20 and 21→22→23 are passed in. An upgrade that needs another step, for example 18 to
        // 19 or 20 to 21, has no chain, so fallbackToDestructiveMigration makes Room drop and
        // recreate every table, losing all rows, instead of throwing. The name is the file on
        // disk: changing it opens a fresh, empty database and leaves the old file as it was.
        return Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            "howapp_database",
        )
            .addMigrations(MIGRATION_15_16, MIGRATION_16_17, MIGRATION_17_18, MIGRATION_19_20,MIGRATION_21_22,MIGRATION_22_23)
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * Room picks a migration by the two numbers passed to the Migration constructor, not by the
     * property name. A property named for one step but built with other numbers runs at the other
     * step.
     */
    val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // ALTER TABLE ADD COLUMN changes the table in place. Every existing draft gets NULL in
            // the new theme column, and the other columns keep their values.
            database.execSQL("ALTER TABLE tbl_activity_Drafts ADD COLUMN theme TEXT")
        }
    }

    /**
     * Rebuilds the drafts table with the same column list and copies every column by name. The
     * only change is that theme becomes the text '[]' for every existing row, whatever it held
     * before; a draft whose theme was NULL or 'x' comes out with '[]'.
     */
    val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        // The order of the four statements matters. The INSERT must run before the DROP or there
        // would be no rows to copy, and the DROP must run before the RENAME because the name
        // tbl_activity_Drafts stays taken until the old table is gone. SQLite's ALTER TABLE cannot
        // change an existing column in place, so rebuilding the table is how column changes are
        // made.
        override fun migrate(database: SupportSQLiteDatabase) {
            //Create a new table with the expected schema
            database.execSQL(" CREATE TABLE IF NOT EXISTS `" + "tbl_activity_Drafts_temp" + "` " +
                " (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, "+
                "`description` TEXT, `preparationTime` TEXT, `playingTime` TEXT, `material` TEXT, `steps` TEXT,"+
                " `difficultLevel` TEXT, `category` TEXT, `age_group` TEXT, `theme` TEXT, `multipleMedia` TEXT, " +
                "`tags` TEXT, `type` TEXT, `fileName` TEXT, `fileType` TEXT, `fileExtension` TEXT, `filePath` TEXT)"
            )

            // Copy data from old table (`tbl_activity_Drafts`) to the new table (`tbl_activity_Drafts_temp`)
            database.execSQL("INSERT INTO tbl_activity_Drafts_temp (id, title, description ,preparationTime,playingTime," +
                    "material,steps,difficultLevel,category,age_group,theme,multipleMedia,tags,type,fileName," +
                    "fileType,fileExtension,filePath) SELECT id, title, description ,preparationTime,playingTime," +
                    "material,steps,difficultLevel,category,age_group,'[]' AS theme ,multipleMedia,tags,type,fileName," +
                    "fileType,fileExtension,filePath FROM tbl_activity_Drafts ")

            // Drop old table (`tbl_activity_Drafts`)
            database.execSQL("DROP TABLE tbl_activity_Drafts")

            //  Rename new temporary table (`tbl_activity_Drafts_temp`) to (`tbl_activity_Drafts`)
            database.execSQL("ALTER TABLE tbl_activity_Drafts_temp RENAME TO tbl_activity_Drafts")
        }
    }


    /**Room db migration 3 to 4*/

    val MIGRATION_3_4: Migration = object : Migration(3, 4) {
        // The new table names the old category column categories and adds quickPost as NOT NULL
        // DEFAULT 0. In the copy, material, steps, categories and theme are all set to '[]' and
        // quickPost to 0, so the old category values are not carried over. For example, a draft
        // with id 7, material 'x' and category 'y' comes out as id 7, material '[]', categories
        // '[]', quickPost 0, with its title, description and file columns unchanged.
        override fun migrate(database: SupportSQLiteDatabase) {
            //Create a new table with the expected schema
            database.execSQL(" CREATE TABLE IF NOT EXISTS `" + "tbl_activity_Drafts_temp" + "` " +
                    " (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, "+
                    "`description` TEXT, `preparationTime` TEXT, `playingTime` TEXT, `material` TEXT, `steps` TEXT,"+
                    " `difficultLevel` TEXT, `categories` TEXT, `age_group` TEXT, `theme` TEXT, `multipleMedia` TEXT, " +
                    "`tags` TEXT, `type` TEXT, `fileName` TEXT, `fileType` TEXT, `fileExtension` TEXT, `filePath` TEXT," +
                    "`quickPost` INTEGER NOT NULL DEFAULT 0)"
            )

            // Copy data from old table (`tbl_activity_Drafts`) to the new table (`tbl_activity_Drafts_temp`)
            database.execSQL("INSERT INTO tbl_activity_Drafts_temp (id, title, description ,preparationTime,playingTime," +
                    "material,steps,difficultLevel,categories,age_group,theme,multipleMedia,tags,type,fileName," +
                    "fileType,fileExtension,filePath,quickPost) SELECT id, title, description ,preparationTime,playingTime," +
                    "'[]' AS material,'[]' AS steps,difficultLevel,'[]' AS categories,age_group,'[]' AS theme ,multipleMedia,tags,type,fileName," +
                    "fileType,fileExtension,filePath,0 as quickPost FROM tbl_activity_Drafts ")

            // Drop old table (`tbl_activity_Drafts`)
            database.execSQL("DROP TABLE tbl_activity_Drafts")

            //  Rename new temporary table (`tbl_activity_Drafts_temp`) to (`tbl_activity_Drafts`)
            database.execSQL("ALTER TABLE tbl_activity_Drafts_temp RENAME TO tbl_activity_Drafts")
        }
    }

    val MIGRATION_4_5: Migration = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            //Create a new table with the expected schema
            database.execSQL(" CREATE TABLE IF NOT EXISTS `" + "tbl_activity_Drafts_temp" + "` " +
                    " (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, "+
                    "`description` TEXT, `preparationTime` TEXT, `playingTime` TEXT, `material` TEXT, `steps` TEXT,"+
                    " `difficultLevel` TEXT, `categories` TEXT, `age_group` TEXT, `themes` TEXT, `multipleMedia` TEXT, " +
                    "`tags` TEXT, `type` TEXT, `fileName` TEXT, `fileType` TEXT, `fileExtension` TEXT, `filePath` TEXT," +
                    "`quickPost` INTEGER NOT NULL DEFAULT 0, "+
                    "`isEditPost`  INTEGER NOT NULL DEFAULT 0,"+
                    "`category` TEXT DEFAULT '',"+
                    "`selectedMedia` TEXT DEFAULT '',"+
                    "`multiple_media` TEXT"+
                    "`theme` TEXT DEFAULT '', "+
                    "`materials_needed` TEXT DEFAULT '',"+
                    "`step` TEXT DEFAULT ''," +
                    "`postId` TEXT DEFAULT '')"
            )

            // Copy data from old table (`tbl_activity_Drafts`) to the new table (`tbl_activity_Drafts_temp`)
            database.execSQL("INSERT INTO tbl_activity_Drafts_temp (id, title, description ,preparationTime,playingTime," +
                    "material,steps,difficultLevel,categories,age_group,themes,multipleMedia,tags,type,fileName," +
                    "fileType,fileExtension,filePath,quickPost,isEditPost,category,selectedMedia,multiple_media,theme,materials_needed,step,postId) " +
                    "SELECT id, title, description ,preparationTime,playingTime," +
                    "'[]' AS material,'[]' AS steps,difficultLevel,'[]' AS categories,age_group,themes ,multipleMedia,tags,type,fileName," +
                    "fileType,fileExtension,filePath,quickPost,0 as isEditPost,category,selectedMedia" +
                    ",'[]' AS multiple_media,theme,materials_needed ,step,postId FROM tbl_activity_Drafts ")

            // Drop old table (`tbl_activity_Drafts`)
            database.execSQL("DROP TABLE tbl_activity_Drafts")

            //  Rename new temporary table (`tbl_activity_Drafts_temp`) to (`tbl_activity_Drafts`)
            database.execSQL("ALTER TABLE tbl_activity_Drafts_temp RENAME TO tbl_activity_Drafts")
        }
    }
    /**nEW table for routine*/
    val MIGRATION_5_6: Migration = object : Migration(5, 6) {
        // Creates tbl_routine and tbl_routine_activity from nothing, so there are no rows to copy,
        // and IF NOT EXISTS leaves an existing table of either name as it is. routineId in
        // tbl_routine is a NOT NULL integer key. In tbl_routine_activity, routineId is a plain
        // TEXT column with no foreign-key constraint, so the link between the two tables depends
        // on matching values only.
        override fun migrate(database: SupportSQLiteDatabase) {
            //Create a new table with the expected schema
            database.execSQL(" CREATE TABLE IF NOT EXISTS `" + "tbl_routine" + "` " +
                    " (`routineId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, "+
                    " `activities` TEXT,`created_by` TEXT,`__v` INTEGER)"
            )
            //Create a new table with the expected schema
            database.execSQL(" CREATE TABLE IF NOT EXISTS `" + "tbl_routine_activity" + "` " +
                    " (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `activityName` TEXT,  "+
                    "`icon` TEXT,`color` TEXT,`purpose` TEXT,`material` TEXT,`steps` TEXT,`routineId` TEXT,`reminders` TEXT," +
                    "`isCompleted` INTEGER,`isFavorite` INTEGER,`createdAt` TEXT,`updatedAt` TEXT,`medias` TEXT,`plan_date` TEXT)"
            )
        }
    }

    val MIGRATION_6_7: Migration = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            //Create a new table with the expected schema
            database.execSQL(" CREATE TABLE IF NOT EXISTS `" + "tbl_calendar_post" + "` " +
                    " ((`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, \" +\n" +
                    "                        \" `created_at` TEXT,`createdAt` TEXT,`media` TEXT,`multiple_media` TEXT,`type` TEXT,`icon_id` TEXT," +
                    "`color_code` TEXT,`purpose_of_activity` TEXT,`multiple_item` TEXT,`multiple_steps` TEXT,`reminders` TEXT," +
                    "`done` INTEGER,`favourite` INTEGER)\")"
            )
        }
    }

    /**
     * Rebuilds tbl_feedPosts with new columns. Room checks the resulting table's columns, types
     * and nullability against the entity behind tbl_feedPosts and throws on a mismatch, so this
     * CREATE statement must match that entity exactly. learning_activity, planning_activity,
     * is_quick_post, hosted_event and follower_state are filled with 0, clap_users and age_group
     * with '[]', and follower_id with ''. These are constants, so the old table does not need
     * those columns. It must still have every other column named in the SELECT, including country
     * through zip_code.
     */
    val MIGRATION_15_16: Migration = object : Migration(15, 16) {
        // post_id is a NOT NULL primary key and title is NOT NULL. Any old row with a NULL in
        // either makes the INSERT raise an error, and that error escapes migrate and stops the
        // upgrade.
        override fun migrate(database: SupportSQLiteDatabase) {
            //Create a new table with the expected schema
            database.execSQL(" CREATE TABLE IF NOT EXISTS `" + "tbl_feedPosts_temp" + "` " +
                    " (`post_id` TEXT PRIMARY KEY NOT NULL," +
                    "`tags` TEXT," +
                    "`claps_count` INTEGER NOT NULL DEFAULT 0," +
                    "`bookmarks_count` INTEGER NOT NULL DEFAULT 0," +
                    "`language` TEXT," +
                    "`paid_content` INTEGER NOT NULL DEFAULT 0," +
                    "`post_type` TEXT,`title` TEXT NOT NULL, `category` TEXT," +
                    "`description` TEXT,`level` TEXT,`post_media` TEXT," +
                    "`created_at` TEXT,`updated_at` TEXT," +
                    "`__v` INTEGER NOT NULL DEFAULT 0," +
                    "`comments_count` INTEGER NOT NULL DEFAULT 0," +
                    "`sortField` INTEGER NOT NULL DEFAULT 0," +
                    "`_id` TEXT,`name` TEXT,`image` TEXT,`is_followed` INTEGER DEFAULT 0,"+
                    "`is_clapped` INTEGER NOT NULL DEFAULT 0," +
                    "`is_bookmarked` INTEGER NOT NULL DEFAULT 0,"+
                    "`country` TEXT,`address` TEXT,`state` TEXT, `address2` TEXT," +
                    "`city` TEXT, `zip_code` TEXT," +
                    "`your_clap_count` INTEGER NOT NULL DEFAULT 0,"+
                    "`playing_time` INTEGER NOT NULL DEFAULT 0, `prep_time` INTEGER NOT NULL DEFAULT 0," +
                    "`multiple_steps` TEXT, `multiple_items` TEXT,`medias` TEXT," +
                    " `multiple_media` TEXT," +
                    "`materials_needed` TEXT,`steps` TEXT," +
                    "`recommendation` INTEGER NOT NULL DEFAULT 0," +
                    "`learning_activity` INTEGER NOT NULL DEFAULT 0," +
                    "`planning_activity` INTEGER NOT NULL DEFAULT 0,"+
                    "`is_quick_post` INTEGER NOT NULL DEFAULT 0,"+
                    "`hosted_event` INTEGER NOT NULL DEFAULT 0,"+
                    "`clap_users` TEXT," +
                    "`follower_id` TEXT DEFAULT '',"+
                    "`follower_state` INTEGER DEFAULT 0,"+
                    "`age_group` TEXT)"
            )

            // Copy data from old table (`tbl_feedPosts`) to the new table (`tbl_feedPosts_temp`)
            database.execSQL("INSERT INTO tbl_feedPosts_temp (post_id, tags, claps_count ,bookmarks_count,language,paid_content," +
                    "post_type,title,category,description,level,post_media,created_at,updated_at,__v,comments_count," +
                    "sortField,_id,name,image,is_followed,is_clapped,is_bookmarked,country,address,state,address2,city,zip_code,your_clap_count,playing_time,prep_time," +
                    "multiple_steps,multiple_items,medias,multiple_media,materials_needed,steps,recommendation,learning_activity,planning_activity,is_quick_post,hosted_event,clap_users,follower_id,follower_state,age_group) " +
                    "SELECT post_id, tags, claps_count ,bookmarks_count,language,paid_content," +
                    "post_type,title,category,description,level,post_media,created_at,updated_at,__v,comments_count," +
                    "sortField,_id,name,image,is_followed,is_clapped,is_bookmarked,country,address,state,address2,city,zip_code,your_clap_count,playing_time,prep_time," +
                    "multiple_steps,multiple_items,medias,multiple_media,materials_needed,steps,recommendation," +
                    "0 as learning_activity,0 as planning_activity,0 as is_quick_post,0 as hosted_event,'[]' AS clap_users,'' as follower_id,0 as follower_state,'[]' AS age_group FROM tbl_feedPosts ")

            // Drop old table (`tbl_feedPosts`)
            database.execSQL("DROP TABLE tbl_feedPosts")

            //  Rename new temporary table (`tbl_feedPosts_temp`) to (`tbl_feedPosts`)
            database.execSQL("ALTER TABLE tbl_feedPosts_temp RENAME TO tbl_feedPosts")
        }
    }
/*COMMENTS TABLE*/



    val MIGRATION_16_17: Migration = object : Migration(16, 17) {
        override fun migrate(database: SupportSQLiteDatabase) {
                        // Creates tbl_comment for the first time, so there is nothing to copy.
                        // is_clapped is NOT NULL with no default, so every later insert into this
                        // table has to supply it.
                        database.execSQL(" CREATE TABLE IF NOT EXISTS `" + "tbl_comment" + "` " +
                    " (`comment_id` TEXT PRIMARY KEY NOT NULL, `post_id` TEXT NOT NULL,"+
                            "`text` TEXT NOT NULL,`reply_count` INTEGER NOT NULL DEFAULT 0,"+
                            "`created_at` TEXT NOT NULL,`updated_at` TEXT,`__v` INTEGER NOT NULL DEFAULT 0," +
                            "`_id` TEXT NOT NULL,`name` TEXT NOT NULL,`image` TEXT,`comment_reply_likes` TEXT,"+
                            "`comment_likes_users` TEXT,`is_clapped` INTEGER NOT NULL)"
            )

        }
    }

    /*ADD post_image COLUMN TO COMMENTS TABLE*/
    val MIGRATION_17_18: Migration = object : Migration(17, 18) {
        // Rebuilds tbl_comment with the same columns plus post_image. Every comment stored before
        // this step gets the empty text '' as post_image rather than NULL, so code that reads
        // those rows sees '' for them. The copy lists columns by name, so the order of columns
        // inside the CREATE statement does not affect which value lands where.
        override fun migrate(database: SupportSQLiteDatabase) {
            //Create a new table with the expected schema
            database.execSQL(" CREATE TABLE IF NOT EXISTS `" + "tbl_comment_temp" + "` " +
                    " (`comment_id` TEXT PRIMARY KEY NOT NULL, `post_id` TEXT NOT NULL,"+
                    "`text` TEXT NOT NULL,`reply_count` INTEGER NOT NULL DEFAULT 0,"+
                    "`created_at` TEXT NOT NULL,`updated_at` TEXT,`__v` INTEGER NOT NULL DEFAULT 0," +
                    "`_id` TEXT NOT NULL,`name` TEXT NOT NULL,`image` TEXT,`comment_reply_likes` TEXT,"+
                    "`comment_likes_users` TEXT,`is_clapped` INTEGER NOT NULL, `post_image` TEXT)"
            )

            // Copy data from old table (`tbl_comment`) to the new table (`tbl_comment_temp`)
            database.execSQL("INSERT INTO tbl_comment_temp (comment_id, post_id,text,reply_count," +
                    "created_at,updated_at,__v,_id,name,image,comment_reply_likes,comment_likes_users,is_clapped,post_image)" +
                    "SELECT comment_id,post_id,text,reply_count," +
                    "created_at,updated_at,__v,_id,name,image,comment_reply_likes,comment_likes_users,is_clapped,'' as post_image FROM tbl_comment ")

            // Drop old table (`tbl_comment`)
            database.execSQL("DROP TABLE tbl_comment")

            //  Rename new temporary table (`tbl_comment_temp`) to (`tbl_comment`)
            database.execSQL("ALTER TABLE tbl_comment_temp RENAME TO tbl_comment")
        }
    }

    /**Add fromDraft column to drafts table*/


    val MIGRATION_19_20: Migration = object : Migration(19, 20) {
        // Adds fromDraft as NOT NULL DEFAULT 0 and writes 0 into it for every existing draft. The
        // copy also overwrites material, steps, categories and multiple_media with '[]' and resets
        // isEditPost to 0, while the other columns are copied unchanged. For example, a draft with
        // isEditPost 1 and steps 'abc' comes out with isEditPost 0, steps '[]' and fromDraft 0.
        // The old table must have every column read by the SELECT, such as themes, category,
        // selectedMedia, theme, materials_needed, step and postId.
        override fun migrate(database: SupportSQLiteDatabase) {
            //Create a new table with the expected schema
            database.execSQL(" CREATE TABLE IF NOT EXISTS `" + "tbl_activity_Drafts_temp" + "` " +
                    " (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, "+
                    "`description` TEXT, `preparationTime` TEXT, `playingTime` TEXT, `material` TEXT, `steps` TEXT,"+
                    " `difficultLevel` TEXT, `categories` TEXT, `age_group` TEXT, `themes` TEXT, `fileName` TEXT, " +
                    "`fileType` TEXT, `fileExtension` TEXT, `filePath` TEXT, `multipleMedia` TEXT, " +
                    "`tags` TEXT, `type` TEXT,`quickPost` INTEGER NOT NULL DEFAULT 0, "+
                    "`isEditPost`  INTEGER NOT NULL DEFAULT 0,"+"`category` TEXT ,"+"`selectedMedia` TEXT ,"+"`multiple_media` TEXT,"+
                    "`theme` TEXT, `materials_needed` TEXT ,`step` TEXT ,`postId` TEXT ,`fromDraft`  INTEGER NOT NULL DEFAULT 0)"
            )

            // Copy data from old table (`tbl_activity_Drafts`) to the new table (`tbl_activity_Drafts_temp`)
            database.execSQL("INSERT INTO tbl_activity_Drafts_temp (id, title, description ,preparationTime,playingTime," +
                    "material,steps,difficultLevel,categories,age_group,themes,multipleMedia,fileName," +
                    "fileType,fileExtension,filePath,tags,type,quickPost,isEditPost,category,selectedMedia,multiple_media" +
                    ",theme,materials_needed,step,postId,fromDraft) " +
                    "SELECT id, title, description ,preparationTime,playingTime," +
                    "'[]' AS material,'[]' AS steps,difficultLevel,'[]' AS categories,age_group,themes ,multipleMedia,fileName," +
                    "fileType,fileExtension,filePath,tags,type,quickPost,0 as isEditPost,category,selectedMedia" +
                    ",'[]' AS multiple_media,theme,materials_needed ,step,postId,0 as fromDraft FROM tbl_activity_Drafts ")

            // Drop old table (`tbl_activity_Drafts`)
            database.execSQL("DROP TABLE tbl_activity_Drafts")

            //  Rename new temporary table (`tbl_activity_Drafts_temp`) to (`tbl_activity_Drafts`)
            database.execSQL("ALTER TABLE tbl_activity_Drafts_temp RENAME TO tbl_activity_Drafts")
        }
    }
    /*printable inside db for post */
    val MIGRATION_21_22: Migration = object : Migration(21, 22) {
        // Adds printable_available and coins, both filled with 0, and printables, filled with ''.
        // The new schema has no country, address, state, address2, city or zip_code columns, so
        // those values are not copied and are lost when the old table is dropped. As in the 15→16
        // step, learning_activity, planning_activity, is_quick_post, hosted_event and
        // follower_state become 0 for every post. For example, a post with hosted_event 1 and a
        // filled clap_users comes out with hosted_event 0 and clap_users '[]'.
        override fun migrate(database: SupportSQLiteDatabase) {
            //Create a new table with the expected schema
            database.execSQL(" CREATE TABLE IF NOT EXISTS `" + "tbl_feedPosts_temp" + "` " +
                    " (`post_id` TEXT PRIMARY KEY NOT NULL," +
                    "`tags` TEXT," +
                    "`claps_count` INTEGER NOT NULL DEFAULT 0," +
                    "`bookmarks_count` INTEGER NOT NULL DEFAULT 0," +
                    "`language` TEXT," +
                    "`paid_content` INTEGER NOT NULL DEFAULT 0," +
                    "`post_type` TEXT,`title` TEXT NOT NULL, `category` TEXT," +
                    "`description` TEXT,`level` TEXT,`post_media` TEXT," +
                    "`created_at` TEXT,`updated_at` TEXT," +
                    "`__v` INTEGER NOT NULL DEFAULT 0," +
                    "`comments_count` INTEGER NOT NULL DEFAULT 0," +
                    "`sortField` INTEGER NOT NULL DEFAULT 0," +
                    "`_id` TEXT,`name` TEXT,`image` TEXT,`is_followed` INTEGER DEFAULT 0,"+
                    "`is_clapped` INTEGER NOT NULL DEFAULT 0," +
                    "`is_bookmarked` INTEGER NOT NULL DEFAULT 0,"+
                    "`your_clap_count` INTEGER NOT NULL DEFAULT 0,"+
                    "`playing_time` INTEGER NOT NULL DEFAULT 0, `prep_time` INTEGER NOT NULL DEFAULT 0," +
                    "`multiple_steps` TEXT, `multiple_items` TEXT,`medias` TEXT," +
                    " `multiple_media` TEXT," +
                    "`materials_needed` TEXT,`steps` TEXT," +
                    "`recommendation` INTEGER NOT NULL DEFAULT 0," +
                    "`learning_activity` INTEGER NOT NULL DEFAULT 0," +
                    "`planning_activity` INTEGER NOT NULL DEFAULT 0,"+
                    "`is_quick_post` INTEGER NOT NULL DEFAULT 0,"+
                    "`hosted_event` INTEGER NOT NULL DEFAULT 0,"+
                    "`clap_users` TEXT," +
                    "`follower_id` TEXT DEFAULT '',"+
                    "`follower_state` INTEGER DEFAULT 0,"+
                    "`age_group` TEXT," +
                    "`printable_available` INTEGER NOT NULL DEFAULT 0," +
                    "`printables` TEXT,"+
                    "`coins` INTEGER NOT NULL DEFAULT 0)"
            )

            // Copy data from old table (`tbl_feedPosts`) to the new table (`tbl_feedPosts_temp`)
            database.execSQL("INSERT INTO tbl_feedPosts_temp (post_id, tags, claps_count ,bookmarks_count,language,paid_content," +
                    "post_type,title,category,description,level,post_media,created_at,updated_at,__v,comments_count," +
                    "sortField,_id,name,image,is_followed,is_clapped,is_bookmarked,your_clap_count,playing_time,prep_time," +
                    "multiple_steps,multiple_items,medias,multiple_media,materials_needed,steps,recommendation,learning_activity,planning_activity,is_quick_post,hosted_event,clap_users,follower_id,follower_state,age_group,printable_available" +
                    ",printables,coins) " +
                    "SELECT post_id, tags, claps_count ,bookmarks_count,language,paid_content," +
                    "post_type,title,category,description,level,post_media,created_at,updated_at,__v,comments_count," +
                    "sortField,_id,name,image,is_followed,is_clapped,is_bookmarked,your_clap_count,playing_time,prep_time," +
                    "multiple_steps,multiple_items,medias,multiple_media,materials_needed,steps,recommendation," +
                    "0 as learning_activity,0 as planning_activity,0 as is_quick_post,0 as hosted_event,'[]' AS clap_users,'' as follower_id,0 as follower_state,'[]' AS age_group, 0 as printable_available,'' printables,0 as coins FROM tbl_feedPosts ")

            // Drop old table (`tbl_feedPosts`)
            database.execSQL("DROP TABLE tbl_feedPosts")

            //  Rename new temporary table (`tbl_feedPosts_temp`) to (`tbl_feedPosts`)
            database.execSQL("ALTER TABLE tbl_feedPosts_temp RENAME TO tbl_feedPosts")
        }
    }

    val MIGRATION_22_23: Migration = object : Migration(22, 23){
        override fun migrate(database: SupportSQLiteDatabase) {
            // Deletes tbl_downloaded_content together with all its rows. DROP TABLE raises an
            // error when the table does not exist, so this step relies on every version-22
            // database having that table.
            database.execSQL("DROP TABLE tbl_downloaded_content")
        }

    }
}
