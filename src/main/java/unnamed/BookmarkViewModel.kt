/*
 * Queries and updates bookmark rows on the calling thread through the shared database.
 * getBookmarks runs its query once and wraps the result, and nothing here posts a later value to
 * that LiveData.
 */
package unnamed

import android.content.ContentValues
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BookmarkViewModel(private val database: BookmarkDatabase) : ViewModel() {
    /**
     * Only these names reach ORDER BY, which takes the column as text rather than as a bound
     * argument.
     */
    private val columns = setOf("id", "title", "url", "description", "category", "time")

    // The bookmarks of the category, or all of them for "All", ordered by the column that order names.
    fun getBookmarks(order: String, desc: Boolean, category: String): LiveData<List<BookmarkItem>> {
        val all = category == "All"
        // For example, order "title" with desc gives "title DESC", while an unknown "size" without
        // desc gives "time".
        val orderBy = (if (order in columns) order else "time") + if (desc) " DESC" else ""
        val items = ArrayList<BookmarkItem>()
        database.readableDatabase.query(
            "bookmark", arrayOf("id", "title", "url", "description", "category"),
            if (all) null else "category = ?", if (all) null else arrayOf(category), null, null, orderBy
        ).use {
            while (it.moveToNext()) {
                // The indexes follow the projection order above; time is only sorted on and is
                // never read.
                items += BookmarkItem(it.getLong(0), it.getString(1), it.getString(2), it.getString(3), it.getString(4))
            }
        }
        return MutableLiveData(items)
    }

    fun updateBookmarkCategory(id: Long, title: String?, url: String?, description: String?, category: String) {
        val values = ContentValues().apply {
            put("title", title)
            put("url", url)
            put("description", description)
            put("category", category)
        }
        // Rewrites all four text columns of the row with this id; the count of changed rows is
        // dropped.
        database.writableDatabase.update("bookmark", values, "id = ?", arrayOf(id.toString()))
    }
}
