/*
 * Sorts the given tipper list in place by tipper name, keeping equal names in order.
 */
package com.norledor.swtsrishti

import com.norledor.model.TipperChildData

class SortTipperChildDataTask(private val childData: MutableList<TipperChildData>) {
    operator fun invoke(){
        if (childData.size > 1)
            childData.sortBy { it.tipperName }
    }
}
