/*
 * Suspend extension that only delegates to getTipperExcavatorDetails.
 */
package com.norledor.swtsrishti

suspend fun BreakdownMaintenanceActivity.loadTipperExcavatorDetails(){getTipperExcavatorDetails()}
