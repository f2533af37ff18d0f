/*
 * Shows the list of bookmark categories and opens the edit screen to add or change one. onCreate
 * builds the view, then wires two LiveData sources: the category count drives the subtitle and the
 * category list refills the adapter on each emission. The adapter reports back through a
 * CategoryListener. An edit request starts CategoryEditActivity with the category's id, name and
 * position. An added category first clears the category of its matching bookmarks and then creates
 * the category. The collapsing app bar fades between a large and a small title as it scrolls.
 */
package com.solvador.checkfirm.category

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textview.MaterialTextView
import com.solvador.checkfirm.CheckFirm
import com.solvador.checkfirm.R
import unnamed.ActivityCategoryBinding
import unnamed.BookmarkItem
import unnamed.BookmarkViewModel
import unnamed.CategoryAdapter
import unnamed.CategoryViewModel
import androidx.lifecycle.Observer

class CategoryActivity : AppCompatActivity() {
    /**
     * Both fields are assigned in onCreate, and the private helpers reach them through their
     * activity parameter, so no helper may run before onCreate.
     */
    lateinit var binding: ActivityCategoryBinding
    lateinit var mAdapter: CategoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        binding.addButton.setOnClickListener { openAddCategory(this, it) }
        // Both view models come from the shared factory and are scoped to this activity, so they
        // survive configuration changes.
        val bookmarkViewModel = ViewModelProvider(this, CheckFirm.viewModelFactory())[BookmarkViewModel::class.java]
        val categoryViewModel = ViewModelProvider(this, CheckFirm.viewModelFactory())[CategoryViewModel::class.java]
        // The !! throws if the view model hands back no LiveData; each emitted count rewrites the
        // subtitle.
        val categoryCount = categoryViewModel.getCategoryCount()!!
        categoryCount.observe(this, Observer<Int> { count -> updateSubtitle(this, count) })

        // The adapter calls back into these two methods, and both capture the view models and this
        // activity from onCreate.
        val listener = object : CategoryAdapter.CategoryListener {
            override fun onCategoryAdded(category: String) {
                // Every bookmark from this observation is given an empty category before the
                // category itself is created; the observer detaches at its first emission.
                val bookmarks = bookmarkViewModel.getBookmarks("time", false, category)
                bookmarks.observe(this@CategoryActivity, object : Observer<List<BookmarkItem>> {
                    override fun onChanged(items: List<BookmarkItem>?) {
                        bookmarks.removeObserver(this)
                        addBookmarksToCategory(bookmarkViewModel, categoryViewModel, category, items)
                    }
                })
            }

            // The position is carried through to CategoryEditActivity, which passes it on to
            // updateCategory on save.
            override fun onCategoryEdit(id: Long, category: String, position: Int) {
                val intent = Intent(this@CategoryActivity, CategoryEditActivity::class.java).apply {
                    putExtra("id", id)
                    putExtra("name", category)
                    putExtra("position", position)
                }
                startActivity(intent)
            }
        }

        // The adapter starts with no items and is filled only by the categories observer below.
        mAdapter = CategoryAdapter(this, ArrayList(), listener)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter

        // Each non-null list replaces the adapter's items, and a null emission leaves the current
        // list shown.
        categoryViewModel.getCategories().observe(this, Observer<List<String>?> { list ->
            updateCategories(this, list)
        })
    }

    fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        val title = binding.title
        val expandedTitle = binding.expandedTitle
        val categoryTitle = getString(R.string.category)
        title.text = categoryTitle
        expandedTitle.text = categoryTitle
        val appBar = binding.appBar
        // The height is set before the first layout pass as a fixed share of the screen height, so
        // the collapsing range scales with the display.
        appBar.layoutParams.height =
            (resources.displayMetrics.heightPixels * 0.3976).toInt()
        appBar.addOnOffsetChangedListener { layout: AppBarLayout, verticalOffset: Int ->
            updateTitleAlpha(expandedTitle, this, title, layout, verticalOffset)
        }
    }

    // Cross-fades the expanded and collapsed titles while the app bar scrolls
    private fun updateTitleAlpha(
        expandedTitle: MaterialTextView?,
        activity: CategoryActivity,
        title: MaterialTextView?,
        layout: AppBarLayout?,
        verticalOffset: Int
    ) {
        // The proportion is read from the layout's y position rather than verticalOffset. For
        // example, a y of -25 with a range of 100 gives a proportion of -0.25, an expanded alpha
        // of 0.5 and a small-title alpha of 0.25. At -50 the expanded title is fully transparent.
        val proportion = (layout!!.y / layout.totalScrollRange.toFloat())
        val alpha = 1 + 2 * proportion
        expandedTitle!!.alpha = alpha
        activity.binding.subtitle.alpha = alpha
        title!!.alpha = proportion * -1
    }

    private fun addBookmarksToCategory(
        bookmarkViewModel: BookmarkViewModel,
        categoryViewModel: CategoryViewModel,
        category: String,
        it: List<BookmarkItem>?
    ) {
        // A null list skips both the reset and createCategory, so the category is not created in
        // that case.
        if (it != null) {
            for (bookmark in it) {
                // The !! throws if a bookmark has no id. The title, url and description are passed
                // through unchanged.
                bookmarkViewModel.updateBookmarkCategory(
                    bookmark.id!!,
                    bookmark.title,
                    bookmark.url,
                    bookmark.description,
                    ""
                )
            }
            categoryViewModel.createCategory(category)
        }
    }

    private fun updateSubtitle(activity: CategoryActivity, deviceCount: Int?) {
        if (deviceCount != null) {
            // The count serves both to choose the plural form and as the number formatted into it.
            activity.binding.subtitle.text = activity.resources.getQuantityString(
                R.plurals.category_subtitle,
                deviceCount,
                deviceCount
            )
        }
    }

    private fun updateCategories(activity: CategoryActivity, it: List<String>?) {
        if (it != null) {
            activity.mAdapter.setItems(it)
        }
    }

    private fun openAddCategory(activity: CategoryActivity, v: View?) {
        val intent = Intent(activity, CategoryEditActivity::class.java).apply {
            // Only the add flag is sent with no name, so the edit screen falls back to its default
            // category and takes the add branch on save.
            putExtra("isAdd", true)
        }
        activity.startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen instead of navigating up.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
