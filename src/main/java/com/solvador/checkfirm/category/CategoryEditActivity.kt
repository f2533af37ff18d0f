/*
 * Creates or renames a category and lets the user choose which bookmarks belong to it. onCreate
 * reads the sort settings and the category name passed in, then observes the bookmark list. Each
 * emission rebuilds the shared devices list from bookmarks that have no category or already have
 * this one. On save the name and the selection are validated before every row is rewritten, either
 * moved into the new name or cleared if it left the category. The category record is then added or
 * updated depending on the isAdd extra.
 */
package com.solvador.checkfirm.category

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvador.checkfirm.CheckFirm
import com.solvador.checkfirm.R
import unnamed.ActivityCategoryEditBinding
import unnamed.BookmarkItem
import unnamed.BookmarkViewModel
import unnamed.CategoryViewModel
import unnamed.DeviceAdapter
import unnamed.DeviceItem
import androidx.lifecycle.Observer

class CategoryEditActivity : AppCompatActivity() {
    lateinit var binding: ActivityCategoryEditBinding
    /**
     * The devices list is owned by the activity; populateDevices fills it and saveCategory reads
     * each row's selected flag from it.
     */
    val devices = ArrayList<DeviceItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        // Both settings only affect the order in which bookmarks are listed.
        val order = CheckFirm.settingsPrefs().getString("bookmark_order_by", "time")!!
        val desc = CheckFirm.settingsPrefs().getBoolean("bookmark_order_by_desc", false)
        var category = intent.getStringExtra("name")

        // With no name given, as in add mode, "All" is used both as the membership filter and as
        // currentCategory when saving. The name field stays empty.
        if (category.isNullOrBlank()) {
            category = "All"
        } else {
            binding.nameInput.setText(category)
            binding.nameInput.setSelection(binding.nameInput.text!!.length)
        }

        val deviceAdapter = DeviceAdapter(this)

        binding.deviceList.layoutManager = LinearLayoutManager(this)
        binding.deviceList.adapter = deviceAdapter

        val categoryViewModel = ViewModelProvider(this, CheckFirm.viewModelFactory())[CategoryViewModel::class.java]
        val bookmarkViewModel = ViewModelProvider(this, CheckFirm.viewModelFactory())[BookmarkViewModel::class.java]
        bookmarkViewModel.getBookmarks(order, desc, "All").observe(this, Observer<List<BookmarkItem>?> {
            populateDevices(category, this, deviceAdapter, it)
        })

        binding.saveButton.setOnClickListener { saveCategory(this, bookmarkViewModel, category, categoryViewModel, it) }
        binding.cancelButton.setOnClickListener { onCancel(this, it) }
    }

    private fun populateDevices(
        category: String?,
        activity: CategoryEditActivity,
        deviceAdapter: DeviceAdapter,
        it: List<BookmarkItem>?
    ) {
        if (it != null) {
            activity.devices.clear()
            for (item in it) {
                // Rows are built with selected set to current membership. For example, when
                // editing "Work", bookmarks in "", "Work" and "Home" give two rows, only the
                // "Work" one preselected, and the "Home" bookmark is hidden.
                if (item.category.isBlank() || item.category == category) {
                    // Each emission rebuilds the list held by the activity.
                    activity.devices += DeviceItem(item, item.category == category)
                }
            }

            deviceAdapter.setDevices(activity.devices)
        }
    }

    private fun saveCategory(
        activity: CategoryEditActivity,
        bookmarkViewModel: BookmarkViewModel,
        currentCategory: String?,
        categoryViewModel: CategoryViewModel,
        v: View?
    ) {
        val categoryName = activity.binding.nameInput.text.toString()

        if (categoryName.isBlank()) {
            Toast.makeText(
                activity,
                activity.getString(R.string.category_edit_name_error_empty),
                Toast.LENGTH_SHORT
            ).show()

            return
        }

        // "All" is refused as a name because it is the value used when no category is given.
        if (categoryName == "All") {
            Toast.makeText(
                activity,
                activity.getString(R.string.category_edit_name_error_all),
                Toast.LENGTH_SHORT
            ).show()

            return
        }

        // This filtered list is only checked for emptiness; the loop below walks the full list
        // again.
        val selectedDevices = activity.devices.filter { item -> item.selected }

        if (selectedDevices.isEmpty()) {
            Toast.makeText(
                activity,
                activity.getString(R.string.category_edit_device_list_error_empty),
                Toast.LENGTH_SHORT
            ).show()

            return
        }

        // For example, renaming "Work" to "Phones": selected rows move to "Phones", unselected
        // rows that were in "Work" are cleared, and unselected rows without a category stay
        // untouched.
        for (device in activity.devices) {
            if (device.selected) {
                bookmarkViewModel.updateBookmarkCategory(
                    device.bookmark.id!!,
                    device.bookmark.title,
                    device.bookmark.url,
                    device.bookmark.description,
                    activity.binding.nameInput.text.toString()
                )
            } else {
                if (device.bookmark.category == currentCategory) {
                    bookmarkViewModel.updateBookmarkCategory(
                        device.bookmark.id!!,
                        device.bookmark.title,
                        device.bookmark.url,
                        device.bookmark.description,
                        ""
                    )
                }
            }
        }

        // Without the id or position extras, updateCategory receives 0L and 0.
        if (activity.intent.getBooleanExtra("isAdd", false)) {
            categoryViewModel.addCategory(activity.binding.nameInput.text.toString())
        } else {
            val id = activity.intent.getLongExtra("id", 0L)
            val position = activity.intent.getIntExtra("position", 0)
            categoryViewModel.updateCategory(
                id,
                activity.binding.nameInput.text.toString(),
                position
            )
        }

        activity.finish()
    }

    /**
     * Nothing is written, so any selection changes are discarded.
     */
    private fun onCancel(activity: CategoryEditActivity, v: View?) {
        activity.finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
