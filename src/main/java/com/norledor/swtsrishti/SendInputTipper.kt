/*
 * Fetches tipper and excavator details through getTipperExcavatorDetails on the activity.
 */
package com.norledor.swtsrishti

fun DmsNewActivity.sendInputTipperDetails() {
        getTipperExcavatorDetails()
    }
