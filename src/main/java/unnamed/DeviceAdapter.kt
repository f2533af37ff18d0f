/*
 * Lists bookmarks as check boxes and writes each tick back into its DeviceItem. The caller
 * therefore reads the selection from the same objects it passed to setDevices.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.solvador.checkfirm.R

class DeviceAdapter(private val context: Context) : RecyclerView.Adapter<DeviceAdapter.Holder>() {
    private var devices: List<DeviceItem> = emptyList()

    class Holder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    fun setDevices(list: List<DeviceItem>) {
        devices = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = devices.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_device, parent, false) as CheckBox)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val device = devices[position]
        holder.checkBox.text = device.bookmark.title
        holder.checkBox.isChecked = device.selected
        // Reads the box after the click has toggled it; rebinding restores the state from the
        // item.
        holder.checkBox.setOnClickListener { device.selected = holder.checkBox.isChecked }
    }
}
