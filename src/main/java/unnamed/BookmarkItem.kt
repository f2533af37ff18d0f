/*
 * One bookmark row as read back; only category is never null.
 */
package unnamed

data class BookmarkItem(
    val id: Long?,
    val title: String?,
    val url: String?,
    val description: String?,
    val category: String
)
