/*
 * Pairs a bookmark with a tick state that list rows change in place.
 */
package unnamed

class DeviceItem(val bookmark: BookmarkItem, var selected: Boolean)
