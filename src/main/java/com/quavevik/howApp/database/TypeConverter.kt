/*
 * Turns entity fields that SQLite cannot hold directly into column values and back: lists become
 * JSON text through Gson, and Date becomes epoch milliseconds. Room calls a method whenever it
 * reads or writes an entity, or binds a DAO parameter, whose type matches exactly. The methods
 * keep no state, and each call builds its own Gson.
 */
package com.quavevik.howApp.database

import androidx.room.TypeConverter
import com.quavevik.howApp.entity.ActivityModel
import com.quavevik.howApp.entity.ClapDetailsUser
import com.quavevik.howApp.entity.ForYouPostMultipleMedia
import com.quavevik.howApp.entity.Lesson
import com.quavevik.howApp.entity.MediaInfoModel
import com.quavevik.howApp.entity.RecommendedPostClapUser
import com.quavevik.howApp.entity.ReminderModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import java.util.Date

/**
 * Each store/restore pair turns a list field into a JSON text column with Gson and back. Room
 * picks a converter by exact parameter and return type, so each element type needs its own pair.
 * A null list is stored as the text "null", and each restore gives it back as null.
 */
class TypeConverter {
        /**
         * The anonymous TypeToken keeps the generic element type past erasure, so Gson builds
         * String elements. For example, the text ["a","b"] comes back as a list of "a" and "b".
         */
        @TypeConverter
        fun restoreListEmpty(list: String): List<String>? {
            return Gson().fromJson(
                list,
                object : TypeToken<List<String?>?>() {}.type
            )
        }
        @TypeConverter
        fun storeListEmpty(list: List<String>?): String {
            val gson = Gson()
            return gson.toJson(list)
        }

        /**
         * The token asks for a List, but Gson builds an ArrayList for a List type, so the result
         * fits the ArrayList return type.
         */
        @TypeConverter
        fun restoreArrayListEmpty(list: String): ArrayList<String>? {
            return Gson().fromJson(
                list,
                object : TypeToken<List<String?>?>() {}.type
            )
        }
        @TypeConverter
        fun storeArrayListEmpty(list: ArrayList<String>?): String {
            val gson = Gson()
            return gson.toJson(list)
        }

    /**
     * Gson matches JSON keys to the element class's field names when no explicit serialized name
     * is set. Renaming a field in MediaInfoModel leaves rows written before the rename without
     * that value.
     */
    @TypeConverter
    fun restoreMediaInfoModel(list: String): List<MediaInfoModel>? {
        return Gson().fromJson(
            list,
            object : TypeToken<List<MediaInfoModel?>?>() {}.type
        )
    }
    @TypeConverter
    fun storeMediaInfoModel(list: List<MediaInfoModel>?): String {
        val gson = Gson()
        return gson.toJson(list)
    }

    @TypeConverter
    fun restoreForYouPostMultipleMedia(list: String):  List<ForYouPostMultipleMedia>? {
        return Gson().fromJson(
            list,
            object : TypeToken<List<ForYouPostMultipleMedia?>?>() {}.type
        )
    }
    @TypeConverter
    fun storeForYouPostMultipleMedia(list: List<ForYouPostMultipleMedia>?): String {
        val gson = Gson()
        return gson.toJson(list)
    }

    /**
     * ActivityModel is also stored as its own entity. A list stored through this pair is separate
     * JSON text, so updating those rows does not change it.
     */
    @TypeConverter
    fun restoreActivitiesForRoutine(list: String): List<ActivityModel>? {
        return Gson().fromJson(
            list,
            object : TypeToken<List<ActivityModel?>?>() {}.type
        )
    }
    @TypeConverter
    fun storeActivitiesForRoutine(list: List<ActivityModel>?): String {
        val gson = Gson()
        return gson.toJson(list)
    }

    @TypeConverter
    fun restoreRemindersForActivity(list: String): List<ReminderModel>? {
        return Gson().fromJson(
            list,
            object : TypeToken<List<ReminderModel?>?>() {}.type
        )
    }
    @TypeConverter
    fun storeRemindersForActivity(list: List<ReminderModel>?): String {
        val gson = Gson()
        return gson.toJson(list)
    }

    @TypeConverter
    fun restoreLessonsForActivity(list: String): List<Lesson>? {
        return Gson().fromJson(
            list,
            object : TypeToken<List<Lesson?>?>() {}.type
        )
    }
    @TypeConverter
    fun storeLessonsForActivity(list: List<Lesson>?): String {
        val gson = Gson()
        return gson.toJson(list)
    }

    /**
     * Pairs with storeIntListEmpty further down. Numbers in the JSON are read back as Int because
     * of the Int element type in the token.
     */
    @TypeConverter
    fun restoreIntListEmpty(list: String): List<Int>? {
        return Gson().fromJson(
            list,
            object : TypeToken<List<Int?>?>() {}.type
        )
    }

    /**
     * Unlike the other store methods, this one takes a non-null list, while its restore
     * counterpart may return null.
     */
    @TypeConverter
    fun storeRecommendedPostClapUser(list: List<RecommendedPostClapUser>): String {
        val gson = Gson()
        return gson.toJson(list)
    }

    @TypeConverter
    fun restoreRecommendedPostClapUser(list: String):  List<RecommendedPostClapUser>? {
        return Gson().fromJson(
            list,
            object : TypeToken<List<RecommendedPostClapUser?>?>() {}.type
        )
    }
    @TypeConverter
    fun storeClapUserList(list: List<ClapDetailsUser>): String {
        val gson = Gson()
        return gson.toJson(list)
    }

    @TypeConverter
    fun restoreClapUserList(list: String):  List<ClapDetailsUser>? {
        return Gson().fromJson(
            list,
            object : TypeToken<List<ClapDetailsUser?>?>() {}.type
        )
    }

        @TypeConverter
        fun storeIntListEmpty(list: List<Int>?): String {
            val gson = Gson()
            return gson.toJson(list)
        }
        /**
         * A null column value fails the !! check and throws a NullPointerException. Otherwise the
         * Long is taken as milliseconds since the epoch, so 1000 gives one second after it.
         */
        @TypeConverter
        fun LongtoDateConverter(date: Long?): Date {
            return Date(date!!.toLong())
        }
        /**
         * getTime gives milliseconds, so a round trip through both methods keeps a Date exact to
         * the millisecond.
         */
        @TypeConverter
        fun DatetoLongConverter(date: Date): Long? {
            return date.time
        }
}
