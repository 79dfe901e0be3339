/*
 * Orders elements by ascending index; both arguments are cast to ElementEntity, so any other type
 * throws ClassCastException.
 */
package com.torvevel.tplprinter.label.repository

import com.torvevel.tplprinter.label.database.entity.ElementEntity

class ElementIndexComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        o1 as ElementEntity
        o2 as ElementEntity
        return compareValues(o1.index, o2.index)
    }
}
