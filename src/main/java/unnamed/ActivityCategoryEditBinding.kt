/*
 * Finds the category editor's name field, device list and save and cancel buttons by id as soon as
 * the binding is built, so a missing id throws there rather than on first use.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.solvador.checkfirm.R

// The view binding of activity_category_edit.xml, as Android's build would generate it.
class ActivityCategoryEditBinding(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)!!
    val nameInput: TextInputEditText = root.findViewById(R.id.name_input)!!
    val deviceList: RecyclerView = root.findViewById(R.id.device_list)!!
    val saveButton: Button = root.findViewById(R.id.save_button)!!
    val cancelButton: Button = root.findViewById(R.id.cancel_button)!!

    companion object {
        /**
         * Inflated without a parent, as the list screen's binding is.
         */
        fun inflate(inflater: LayoutInflater) =
            ActivityCategoryEditBinding(inflater.inflate(R.layout.activity_category_edit, null))
    }
}
