package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.MutableLiveData

class BookmarkDatabase(context: Context) : SQLiteOpenHelper(context, "bookmark.db", null, 1) {
    // Set after each category write, so that every category LiveData of the app reads the table again.
    val categoryChanges = MutableLiveData(Unit)

    override fun onCreate(db: SQLiteDatabase) {
        // A bookmark names its category by text, '' when it has none; it is matched by name, not
        // by category id.
        db.execSQL("CREATE TABLE bookmark(id INTEGER PRIMARY KEY, title TEXT, url TEXT, description TEXT, category TEXT NOT NULL DEFAULT '', time INTEGER)")
        db.execSQL("CREATE TABLE category(id INTEGER PRIMARY KEY, name TEXT NOT NULL, position INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
