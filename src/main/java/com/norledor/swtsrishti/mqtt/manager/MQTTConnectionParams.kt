/*
 * Groups the client id, host, topic and credentials for an MQTT connection.
 */
package com.norledor.swtsrishti.mqtt.manager

data class MQTTConnectionParams(
    val clientId: String,
    val host: String,
    val topic: String,
    val username : String,
    val password : String
)
