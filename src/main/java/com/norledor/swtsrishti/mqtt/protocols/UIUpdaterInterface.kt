/*
 * Callbacks the MQTT manager uses to report connection state, raw incoming message text and short
 * status strings.
 */
package com.norledor.swtsrishti.mqtt.protocols

import com.fasterxml.jackson.core.JsonProcessingException

import org.json.JSONException

interface UIUpdaterInterface {
    fun resetUIWithConnection(status: Boolean)

    @Throws(JsonProcessingException::class, JSONException::class)
    fun update(message: String)

    fun updateStatusViewWith(status: String)
}
