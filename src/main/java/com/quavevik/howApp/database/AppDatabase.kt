/*
 * Declares the app's Room database over ten entity tables and hands out one generated DAO for each
 * area of data: routines, activities, reminders, created activities, downloads, calendar posts,
 * icons, feed posts and comments. Callers reach every table only through these DAO getters. Every
 * list or Date field passes through TypeConverter on its way in and out.
 */
package com.quavevik.howApp.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.quavevik.howApp.database.dao.CalendarPostsDao
import com.quavevik.howApp.database.dao.CommentDao
import com.quavevik.howApp.database.dao.CreateActivityDao
import com.quavevik.howApp.database.dao.DownloadContentDao
import com.quavevik.howApp.database.dao.FeedPostDao
import com.quavevik.howApp.database.dao.IconDao
import com.quavevik.howApp.database.dao.ReminderDao
import com.quavevik.howApp.database.dao.RoutineActivityDao
import com.quavevik.howApp.database.dao.RoutineDao
import com.quavevik.howApp.entity.ActivityModel
import com.quavevik.howApp.entity.CalendarPostData
import com.quavevik.howApp.entity.CreateActivityModel
import com.quavevik.howApp.entity.DownloadContentModel
import com.quavevik.howApp.entity.IconData
import com.quavevik.howApp.entity.Lessons
import com.quavevik.howApp.entity.PostCommentsList
import com.quavevik.howApp.entity.RecommendedPostLists
import com.quavevik.howApp.entity.ReminderModel
import com.quavevik.howApp.entity.RoutineModel

/**
 * Room checks the stored schema against these entities when it opens the file. Changing any
 * entity's columns without raising version and supplying a migration or destructive fallback makes
 * opening an existing database fail.
 */
@Database(entities = [RoutineModel::class,ActivityModel::class,ReminderModel::class,CreateActivityModel::class,DownloadContentModel::class,
    Lessons::class, CalendarPostData::class, IconData::class, RecommendedPostLists::class, PostCommentsList::class], version = 1, exportSchema = false)
/**
 * Registering the converters on the database makes them apply to every entity and every DAO
 * parameter, not to one table only.
 */
@TypeConverters(TypeConverter::class)
abstract class AppDatabase : RoomDatabase() {

    abstract  fun routineDao(): RoutineDao

    abstract fun reminderDao():ReminderDao

    abstract fun routineActivityDao():RoutineActivityDao

    abstract fun createActivityDao():CreateActivityDao

    abstract fun downloadedContentDao():DownloadContentDao

    abstract fun calendarPostsDao():CalendarPostsDao

    abstract fun iconDao():IconDao

    abstract fun feedPostDao():FeedPostDao

    abstract fun commentDao(): CommentDao
}
