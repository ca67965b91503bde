/*
 * Room row for the "preferences" table, holding an optional code list and device uid under a Long
 * primary key.
 */
package app.cache.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.cache.StringList

@Entity(tableName = "preferences")
data class PreferencesModel(
    @ColumnInfo(name = "codes")
    val codes: StringList?,
    @ColumnInfo(name = "deviceUid")
    val deviceUid: String?,
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long,
)
