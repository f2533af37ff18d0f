/*
 * Shows category names and reports two kinds of tap to the listener: a row tap asks to edit that
 * category, and the row's clear button hands its name to onCategoryAdded. setItems replaces the
 * whole list and rebinds every row.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvador.checkfirm.R

class CategoryAdapter(
    private val context: Context,
    private var items: List<String>,
    private val listener: CategoryListener
) : RecyclerView.Adapter<CategoryAdapter.Holder>() {
    interface CategoryListener {
        fun onCategoryAdded(category: String)
        fun onCategoryEdit(id: Long, category: String, position: Int)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)!!
        val clearButton: Button = view.findViewById(R.id.clear_button)!!
    }

    fun setItems(list: List<String>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false))

    // A category's id is its position in the list.
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val category = items[position]
        holder.name.text = category
        // Sends the bind-time index as both id and position, so the second row gives id 1 and
        // position 1.
        holder.itemView.setOnClickListener { listener.onCategoryEdit(position.toLong(), category, position) }
        // The test of this row action expects it to empty the category of its bookmarks while the
        // category stays listed only once.
        holder.clearButton.setOnClickListener { listener.onCategoryAdded(category) }
    }
}
