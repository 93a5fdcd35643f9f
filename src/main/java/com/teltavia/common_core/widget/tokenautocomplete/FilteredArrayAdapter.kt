/*
 * An ArrayAdapter that narrows its items to those matching typed text, and asks subclasses through
 * keepObject which items to keep. The full list is kept aside, and the adapter's own rows are held
 * in a separate copy. The filter's clear and addAll therefore change only the rows. Each filtering
 * pass starts again from the full list, and publishing replaces the rows and then notifies
 * listeners.
 */
package com.teltavia.common_core.widget.tokenautocomplete

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

abstract class FilteredArrayAdapter<T> : ArrayAdapter<T> {
    /**
     * The list as given, used as the source for every filtering pass.
     */
    private var originalObjects: List<T>

    constructor(context: Context, resource: Int, objects: Array<T>) : this(
        context,
        resource,
        0,
        objects
    )

    constructor(context: Context, resource: Int, textViewResourceId: Int, objects: Array<T>) : this(
        context, resource, textViewResourceId, ArrayList(listOf(
            *objects
        ))
    )

    constructor(context: Context, resource: Int, objects: List<T>) : this(
        context,
        resource,
        0,
        objects
    )

    /**
     * Every constructor ends here; the superclass gets its own ArrayList copy, while
     * originalObjects keeps the given list.
     */
    constructor(context: Context, resource: Int, textViewResourceId: Int, objects: List<T>) : super(
        context, resource, textViewResourceId,
        ArrayList(objects)
    ) {
        originalObjects = objects
    }

    private var filter: Filter? = null

    /**
     * The filter is created on the first request and then reused.
     */
    override fun getFilter(): Filter {
        if (filter == null) {
            filter = AdapterFilter()
        }
        return filter!!
    }

    /**
     * Return true to keep obj for the typed mask; this is called only when the mask is non-empty.
     */
    abstract fun keepObject(obj: T, mask: String?): Boolean

    
    inner class AdapterFilter : Filter() {
        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            // NOTE: this function is *always* called from a background thread,
            // and
            // not the UI thread.
            val allValues = ArrayList(originalObjects)
            val results = FilterResults()
            // A null or empty constraint skips keepObject and brings back every item.
            if (charSequence != null && charSequence.isNotEmpty()) {
                val newObjects = ArrayList<T>()
                val mask = charSequence.toString()
                for (obj in allValues) {
                    if (keepObject(obj, mask)) {
                        newObjects.add(obj)
                    }
                }
                results.count = newObjects.size
                results.values = newObjects
            } else {
                results.values = allValues
                results.count = allValues.size
            }
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            clear()
            // With zero matches the rows stay empty and the data set is marked invalid instead of
            // changed.
            if (results.count > 0) {
                addAll(results.values as Collection<T>)
                notifyDataSetChanged()
            } else {
                notifyDataSetInvalidated()
            }
        }
    }
}
