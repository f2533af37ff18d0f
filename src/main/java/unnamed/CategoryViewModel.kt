/*
 * Serves the position-ordered category names as LiveData, which re-queries each time the
 * database's categoryChanges is set; the count follows that list. Each write sets the signal after
 * changing the table, and this must happen on the main thread, as LiveData.setValue requires.
 */
package unnamed

import android.content.ContentValues
import android.database.DatabaseUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

// A category's id and position are both its index in the list.
class CategoryViewModel(private val database: BookmarkDatabase) : ViewModel() {
    /**
     * Queries only while categories is observed, and once per signal.
     */
    private val categories = Transformations.map(database.categoryChanges) { names() }

    fun getCategories(): LiveData<List<String>> = categories

    fun getCategoryCount(): LiveData<Int> = Transformations.map(categories) { it.size }

    private fun names(): List<String> {
        val names = ArrayList<String>()
        database.readableDatabase.query("category", arrayOf("name"), null, null, null, null, "position").use {
            while (it.moveToNext()) names += it.getString(0)
        }
        return names
    }

    fun addCategory(name: String) {
        // id and position both take the current row count, so with Home and Work present a new row
        // gets id 2 and position 2.
        val index = DatabaseUtils.queryNumEntries(database.readableDatabase, "category")
        database.writableDatabase.insert("category", null, values(index, name, index.toInt()))
        database.categoryChanges.value = Unit
    }

    fun createCategory(name: String) {
        // The duplicate check is exact and case-sensitive, so "home" is still added next to
        // "Home".
        if (name !in names()) addCategory(name)
    }

    fun updateCategory(id: Long, name: String, position: Int) {
        // id is written too, but it equals the WHERE value, so only name and position change.
        database.writableDatabase.update("category", values(id, name, position), "id = ?", arrayOf(id.toString()))
        database.categoryChanges.value = Unit
    }

    private fun values(id: Long, name: String, position: Int) = ContentValues().apply {
        put("id", id)
        put("name", name)
        put("position", position)
    }
}
