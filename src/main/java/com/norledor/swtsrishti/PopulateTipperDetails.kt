/*
 * Sorts the tipper rows by excavator name on the Default dispatcher, then hands the list to the
 * activity to show.
 */
package com.norledor.swtsrishti

import com.norledor.model.TipperChildData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PopulateTipperDetails(private val list: MutableList<TipperChildData>,
                            private val activity: ExcavatorTipperMessageActivity) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Default){
            // Lists of zero or one item are passed on unsorted. sortBy is stable, so rows with
            // equal names keep their order.
            if (list.size > 1)
                list.sortBy { it.excavatorName }
            activity.populateListData(list)
        }
    }
}
