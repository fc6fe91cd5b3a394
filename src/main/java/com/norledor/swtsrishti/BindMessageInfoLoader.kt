/*
 * Shows the activity's loader, waits two seconds, then has the activity fetch tipper-excavator
 * details.
 */
package com.norledor.swtsrishti

import kotlinx.coroutines.delay

class BindMessageInfoLoader (private val activity: ExcavatorTipperMessageActivity) {

    suspend operator fun invoke() {

        activity.loader.show()
        delay(2000)
        activity.getTipperExcavatorDetails()
    }

}
