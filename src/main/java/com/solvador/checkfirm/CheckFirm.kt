/*
 * Keeps the running application in a static field so that code without a Context can reach the one
 * lazily opened bookmark database and the default preferences. Both accessors need onCreate to
 * have run first, or reading the lateinit field throws.
 */
package com.solvador.checkfirm

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import unnamed.BookmarkDatabase

class CheckFirm : Application() {
    val database by lazy { BookmarkDatabase(this) }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private lateinit var instance: CheckFirm

        // Creates the view models, each over the app's one store.
        fun viewModelFactory(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // Each view model class needs a public constructor taking exactly one
            // BookmarkDatabase, or getConstructor throws NoSuchMethodException.
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                modelClass.getConstructor(BookmarkDatabase::class.java).newInstance(instance.database)
        }

        fun settingsPrefs(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance)
    }
}
