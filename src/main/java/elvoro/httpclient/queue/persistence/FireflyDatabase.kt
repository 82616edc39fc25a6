/*
 * Room database base class that exposes the event DAO and the marketing-parameter DAO.
 */
package elvoro.httpclient.queue.persistence

import android.arch.persistence.room.RoomDatabase

abstract class FireflyDatabase : RoomDatabase() {
    abstract fun eventDao(): EventDao

    abstract fun parameterDao(): ParameterDao
}
