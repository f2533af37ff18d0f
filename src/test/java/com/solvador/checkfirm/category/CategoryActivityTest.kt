/*
 * Drives the category list and editor screens under Robolectric over a seeded bookmark database,
 * and checks both the views and the rows written. rows idles the main looper before reading
 * RecyclerView children, so posted layout and LiveData updates have landed. The query helpers read
 * tables back as joined strings. Editors are started either from the Intent the list screen
 * recorded or from one built by hand.
 */
package com.solvador.checkfirm.category

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvador.checkfirm.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast
import unnamed.BookmarkDatabase

@RunWith(RobolectricTestRunner::class)
class CategoryActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Opens bookmark.db through its own helper; the file name is fixed, so the screens under test
     * read and write the same file.
     */
    private val db = BookmarkDatabase(app).writableDatabase.apply {
        // Buds and Phone get no category, Watch gets Home and Tablet gets Work, each with time
        // equal to its id.
        for ((id, title) in listOf("Buds", "Phone", "Watch", "Tablet").withIndex()) {
            execSQL("INSERT INTO bookmark(id, title, category, time) VALUES (?, ?, ?, ?)",
                arrayOf<Any>(id, title, listOf("", "", "Home", "Work")[id], id))
        }
        execSQL("INSERT INTO category VALUES (0, 'Home', 0), (1, 'Work', 1)")
    }

    @After
    fun close() = db.close()

    private fun rows(list: RecyclerView): List<View> {
        // Only children currently laid out are returned, not every adapter item.
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until list.childCount).map(list::getChildAt)
    }

    private fun names(activity: CategoryActivity) =
        rows(activity.binding.recyclerView).map { it.findViewById<TextView>(R.id.name)!!.text.toString() }

    private fun devices(editor: CategoryEditActivity) =
        rows(editor.binding.deviceList).joinToString { (it as CheckBox).run { "$text=$isChecked" } }

    /**
     * Reads the first column of the first row; group_concat over no rows gives NULL, so the helper
     * then returns null.
     */
    private fun query(sql: String) = db.rawQuery(sql, null).use { it.moveToFirst(); it.getString(0) }

    private fun categories() = query("SELECT group_concat(name) FROM (SELECT name FROM category ORDER BY position)")

    /**
     * The seed reads "||Home|Work": two empty categories, then Home and Work.
     */
    private fun bookmarkCategories() = query("SELECT group_concat(category, '|') FROM (SELECT category FROM bookmark ORDER BY id)")

    private fun list(): CategoryActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Also checks that the manifest's launcher entry is CategoryActivity.
        assertEquals(CategoryActivity::class.java.name, launch.component!!.className)
        return Robolectric.buildActivity(CategoryActivity::class.java, launch).setup().get()
    }

    private fun edit(intent: Intent) = Robolectric.buildActivity(CategoryEditActivity::class.java, intent).setup().get()

    private fun add() = edit(Intent(app, CategoryEditActivity::class.java).putExtra("isAdd", true))

    @Test
    fun listShowsCategoriesCountAndCollapsingTitles() {
        val activity = list()
        val binding = activity.binding
        assertEquals(listOf("Home", "Work"), names(activity))
        assertEquals("2 categories", binding.subtitle.text.toString())
        assertEquals("Categories", binding.title.text.toString())
        assertEquals("Categories", binding.expandedTitle.text.toString())
        // The app bar must be that fraction of the display height, truncated to whole pixels.
        assertEquals((activity.resources.displayMetrics.heightPixels * 0.3976).toInt(), binding.appBar.height)

        // Collapsing without animation and then idling lets posted work run before the alphas are
        // read.
        binding.appBar.setExpanded(false, false)
        rows(binding.recyclerView)
        assertEquals(1f, binding.title.alpha, 0.001f)
        assertEquals(-1f, binding.expandedTitle.alpha, 0.001f)
        assertEquals(-1f, binding.subtitle.alpha, 0.001f)
    }

    @Test
    fun addingSavesTickedDevicesAndAppendsTheCategory() {
        val activity = list()
        activity.binding.addButton.performClick()
        // nextStartedActivity is the Intent the add button fired, and the editor is built from it.
        val editor = edit(shadowOf(activity).nextStartedActivity)
        // A new category is offered only the bookmarks with an empty category, both unticked.
        assertEquals("Buds=false, Phone=false", devices(editor))
        editor.binding.nameInput.setText("Office")
        rows(editor.binding.deviceList)[1].performClick()
        editor.binding.saveButton.performClick()

        assertTrue(editor.isFinishing)
        // Only the ticked second row, Phone, moves to Office; Buds stays empty.
        assertEquals("|Office|Home|Work", bookmarkCategories())
        // The list screen, still open, shows the appended row without being restarted.
        assertEquals(listOf("Home", "Work", "Office"), names(activity))
        assertEquals("3 categories", activity.binding.subtitle.text.toString())
    }

    @Test
    fun editingMovesTickedDevicesAndRenamesTheRow() {
        val activity = list()
        rows(activity.binding.recyclerView)[0].performClick()
        val editor = edit(shadowOf(activity).nextStartedActivity)
        assertEquals("Home", editor.binding.nameInput.text.toString())
        // Editing offers the empty-category bookmarks plus the category's own Watch, which starts
        // ticked.
        assertEquals("Buds=false, Phone=false, Watch=true", devices(editor))
        editor.binding.nameInput.setText("House")
        // Clicking Buds ticks it and clicking Watch unticks it, so only Buds ends up in the
        // category.
        rows(editor.binding.deviceList).filter { (it as CheckBox).text != "Phone" }.forEach(View::performClick)
        editor.binding.saveButton.performClick()

        // Buds moves to House and Watch falls back to the empty category.
        assertEquals("House|||Work", bookmarkCategories())
        assertEquals(listOf("House", "Work"), names(activity))
    }

    @Test
    fun rowActionEmptiesTheCategoryAndKeepsItOnce() {
        val activity = list()
        rows(activity.binding.recyclerView)[0].findViewById<View>(R.id.clear_button)!!.performClick()
        // Watch leaves Home and Tablet keeps Work, and categories() shows that Home was not
        // inserted again.
        assertEquals("|||Work", bookmarkCategories())
        assertEquals("Home,Work", categories())
    }

    @Test
    fun saveRefusesBlankAllOrNoDeviceAndCancelWritesNothing() {
        val editor = add()
        // A lone space counts as blank, "All" is refused as a name, and a valid name still needs a
        // ticked device. Each case shows its own toast and keeps the editor open.
        for ((name, error) in listOf(" " to R.string.category_edit_name_error_empty,
                "All" to R.string.category_edit_name_error_all, "Office" to R.string.category_edit_device_list_error_empty)) {
            editor.binding.nameInput.setText(name)
            editor.binding.saveButton.performClick()
            assertEquals(app.getString(error), ShadowToast.getTextOfLatestToast())
        }
        assertFalse(editor.isFinishing)
        rows(editor.binding.deviceList)[0].performClick()
        editor.binding.cancelButton.performClick()
        assertTrue(editor.isFinishing)

        val other = add()
        other.binding.nameInput.setText("Office")
        rows(other.binding.deviceList)[0].performClick()
        assertTrue(other.onOptionsItemSelected(RoboMenuItem(android.R.id.home)))
        assertTrue(other.isFinishing)
        // Neither cancel nor Up saved the ticked Buds, so both tables hold their seed contents.
        assertEquals("||Home|Work", bookmarkCategories())
        assertEquals("Home,Work", categories())
    }

    @Test
    fun deviceOrderFollowsTheSettings() {
        // commit writes at once, so the editor built next sees title order, descending.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("bookmark_order_by", "title").putBoolean("bookmark_order_by_desc", true).commit()
        // With a name and no isAdd extra, the editor edits the existing Home.
        val editor = edit(Intent(app, CategoryEditActivity::class.java).putExtra("name", "Home"))
        assertEquals("Watch=true, Phone=false, Buds=false", devices(editor))
    }
}
