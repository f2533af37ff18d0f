/*
 * Looks up every view of the category list screen once, when the binding is built. A missing id
 * fails there with a NullPointerException from !! rather than on first use, and each view's
 * declared type is cast at the same moment.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textview.MaterialTextView
import com.solvador.checkfirm.R

// The view binding of activity_category.xml, as Android's build would generate it.
class ActivityCategoryBinding(val root: View) {
    val appBar: AppBarLayout = root.findViewById(R.id.app_bar)!!
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)!!
    val title: MaterialTextView = root.findViewById(R.id.title)!!
    val expandedTitle: MaterialTextView = root.findViewById(R.id.expanded_title)!!
    val subtitle: TextView = root.findViewById(R.id.subtitle)!!
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)!!
    val addButton: Button = root.findViewById(R.id.add_button)!!

    companion object {
        /**
         * With a null root the inflater builds no LayoutParams from the root's layout_ attributes,
         * so those are dropped.
         */
        fun inflate(inflater: LayoutInflater) =
            ActivityCategoryBinding(inflater.inflate(R.layout.activity_category, null))
    }
}
