/*
 * Room database over three Britenix entities, exposing them through a single BritenixDao.
 */
package com.bralerix.data.source.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.bralerix.ui.britenix.data.BritenixKbGroup
import com.bralerix.ui.britenix.data.BritenixProfile
import com.bralerix.ui.britenix.data.BritenixRecent
import britenix.dao.BritenixDao

/**
 * Changing this entity list requires raising version for Room.
 */
@Database(entities = arrayOf(BritenixProfile::class , BritenixKbGroup::class, BritenixRecent::class), version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun britenixDao(): BritenixDao
}
