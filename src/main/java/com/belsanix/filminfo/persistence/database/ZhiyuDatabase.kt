/*
 * Provides one shared Room database holding the Drama, Star and Info tables at schema version 5,
 * with list fields stored through ListConverter. Callers get it through get(), which builds it
 * lazily once with a migration for each step from 1 to 5, then reach the DAOs through the abstract
 * accessors.
 */
package com.belsanix.filminfo.persistence.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.belsanix.filminfo.model.Drama
import com.belsanix.filminfo.model.Info
import com.belsanix.filminfo.model.Star
import com.belsanix.filminfo.persistence.converter.ListConverter
import com.belsanix.filminfo.persistence.dao.DramaDao
import com.belsanix.filminfo.persistence.dao.InfoDao
import com.belsanix.filminfo.persistence.dao.StarDao

/**
 * 知语数据库
 */

@Database(entities = [Drama::class, Star::class, Info::class], version = 5)
@TypeConverters(ListConverter::class)
abstract class ZhiyuDatabase: RoomDatabase(){

    companion object {

        /**
         * Set on the first get() call and reused by every later caller.
         */
        private var instance: ZhiyuDatabase? = null

        /**
         * Synchronized so two threads calling get() at once cannot both see null and build two
         * databases.
         */
        @Synchronized
        fun get(context: Context): ZhiyuDatabase {

            if (instance == null) {
                // Built from the application context so the database does not keep an Activity
                // alive.
                instance = Room.databaseBuilder(
                        context.applicationContext,
                        ZhiyuDatabase::class.java,
                        "ZhiyuDB"
                ).addMigrations(
                        MIGRATION_1_2,
                        MIGRATION_2_3,
                        MIGRATION_3_4,
                        MIGRATION_4_5
                ).build()
            }

            // instance is a mutable var, so Kotlin cannot smart-cast it after the null check; the
            // elvis gives a non-null return type.
            return instance ?: throw NullPointerException()
        }

        /**
         * Room chains migrations by version number, so a version 2 file runs 2 to 3, 3 to 4 and 4
         * to 5 in turn.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {


            }
        }

        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {


            }
        }

        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {


            }
        }

        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {


            }
        }
    }

    /**
     * 获取数据访问对象
     * */
    abstract fun dramaDao(): DramaDao
    abstract fun starDao(): StarDao
    abstract fun infoDao(): InfoDao
}
