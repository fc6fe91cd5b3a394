/*
 * Wraps an Android MQTT client tied to one host and one topic, passing connection changes and
 * incoming payloads to an optional UI updater. Construction builds the client with a persisted
 * per-install suffix on the client id and installs the callback. connect() opens the session, and
 * its success sets up offline buffering and subscribes to the configured topic. Each action
 * reports its outcome to the updater and logs errors, catching MqttException instead of throwing
 * it.
 */
package com.norledor.swtsrishti.mqtt.manager

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.fasterxml.jackson.core.JsonProcessingException
import com.norledor.swtsrishti.mqtt.protocols.UIUpdaterInterface

import info.mqtt.android.service.MqttAndroidClient

import java.util.UUID

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.json.JSONException

class MQTTmanager(
    private val connectionParams: MQTTConnectionParams,
    private val context: Context,
    internal val uiUpdater: UIUpdaterInterface?
) {
    // Must be initialized before the client, which reads it through generateUniqueId
    private val PREF_UNIQUE_ID = "PREF_UNIQUE_ID"
    /**
     * Cache for generateUniqueId; declared before client so its null initializer runs first and
     * does not wipe the value cached while building the client.
     */
    private var uniqueID: String? = null
    /**
     * The client id is the configured prefix followed by a 36-character UUID, e.g. "app" becomes
     * "app" plus the UUID, so reinstalls get a new id but relaunches keep the same one.
     */
    private val client: MqttAndroidClient = MqttAndroidClient(
        context,
        connectionParams.host,
        connectionParams.clientId + generateUniqueId(context)
    )

    init {
        client.setCallback(object : MqttCallbackExtended {
            // Fires for the first connect and for automatic reconnects alike, since the reconnect
            // flag is ignored.
            override fun connectComplete(reconnect: Boolean, serverURI: String) {
                Log.i("MQTT", "Connected to $serverURI")
                uiUpdater?.resetUIWithConnection(true)
            }

            override fun connectionLost(cause: Throwable?) {
                if (cause != null) {
                    Log.e("MQTT", "Connection lost", cause)
                } else {
                    Log.e("MQTT", "Connection lost with no error details")
                }
                uiUpdater?.resetUIWithConnection(false)
            }

            @Throws(JsonProcessingException::class, JSONException::class)
            override fun messageArrived(topic: String, message: MqttMessage) {
                Log.i("MQTT", "Message arrived: ${message}")
                // MqttMessage.toString() gives the payload decoded as a string; exceptions thrown
                // by update are not caught here.
                uiUpdater?.update(message.toString())
            }

            override fun deliveryComplete(token: IMqttDeliveryToken) {
            }
        })
    }

    fun connect() {
        val mqttConnectOptions = MqttConnectOptions().apply {
            isAutomaticReconnect = true
            // subscribe only runs after an explicit connect succeeds, so after an automatic
            // reconnect the topic subscription depends on the broker keeping this non-clean
            // session.
            isCleanSession = false
            userName = connectionParams.username
            password = connectionParams.password.toCharArray()
        }

        try {
            client.connect(mqttConnectOptions, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken) {
                    // Buffer options are set only once the first connect succeeds, so publishes
                    // made before then get no offline buffering.
                    val disconnectedBufferOptions = DisconnectedBufferOptions().apply {
                        isBufferEnabled = true
                        bufferSize = 100
                        isPersistBuffer = false
                        // With oldest-message deletion off, a full buffer of 100 in-memory
                        // messages refuses new publishes instead of dropping older ones.
                        isDeleteOldestMessages = false
                    }
                    client.setBufferOpts(disconnectedBufferOptions)
                    subscribe(connectionParams.topic)
                }

                override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable) {
                    Log.e("MQTT", "Failed to connect to ${connectionParams.host}", exception)
                }
            })
        } catch (ex: MqttException) {
            Log.e("MQTT", "Exception during connect", ex)
        }
    }

    fun disconnect() {
        try {
            client.disconnect(null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    Log.e("MQTT", "disconnect from host")
                    // Both success and failure mark the UI as disconnected, so the UI never stays
                    // in a connected state after a disconnect attempt.
                    uiUpdater?.resetUIWithConnection(false)
                }

                override fun onFailure(
                    asyncActionToken: IMqttToken?,
                    exception: Throwable?
                ) {
                    uiUpdater?.resetUIWithConnection(false)
                    if (exception != null) {
                        Log.e("MQTT", "Failed to disconnect", exception)
                    }
                }
            })
        } catch (ex: MqttException) {
            Log.e("MQTT", "Exception during disconnect", ex)
        }
    }

    fun subscribe(topic: String) {
        try {
            // QoS 0 gives at-most-once delivery; the status view says "Connected" only once this
            // subscription succeeds, not when the connect itself succeeds.
            client.subscribe(topic, 0, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken) {
                    Log.i("MQTT", "Subscribed to topic $topic")
                    uiUpdater?.updateStatusViewWith("Connected")
                }

                override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable) {
                    Log.e("MQTT", "Failed to subscribe to topic $topic", exception)
                    uiUpdater?.updateStatusViewWith("Failed to connect")
                }
            })
        } catch (ex: MqttException) {
            Log.e("MQTT", "Exception during subscribe", ex)
        }
    }

    fun unsubscribe(topic: String) {
        try {
            client.unsubscribe(topic, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    uiUpdater?.updateStatusViewWith("Unsubscribed from topic")
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    uiUpdater?.updateStatusViewWith("Failed to unsubscribe from topic")
                    if (exception != null) {
                        Log.e("MQTT", "Failed to unsubscribe from topic", exception)
                    }
                }
            })
        } catch (ex: MqttException) {
            Log.e("MQTT", "Exception during unsubscribe", ex)
        }
    }

    fun publish(message: String) {
        try {
            // publish("hi") sends "Android says: hi" to the same topic this client subscribes to,
            // so the broker normally echoes it back through messageArrived.
            val msg = "Android says: $message"
            client.publish(connectionParams.topic, msg.toByteArray(), 0, false, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    Log.i("MQTT", "Publish successful")
                    uiUpdater?.updateStatusViewWith("Published to topic")
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    Log.e("MQTT", "Failed to publish", exception)
                    uiUpdater?.updateStatusViewWith("Failed to publish to topic")
                }
            })
        } catch (ex: MqttException) {
            Log.e("MQTT", "Exception during publish", ex)
        }
    }

    /**
     * Synchronized so concurrent first calls cannot each create and store a different UUID.
     */
    @Synchronized
    private fun generateUniqueId(context: Context): String {
        if (uniqueID == null) {
            // Uses a preferences file and key that both share the PREF_UNIQUE_ID name.
            val sharedPrefs: SharedPreferences = context.getSharedPreferences(PREF_UNIQUE_ID, Context.MODE_PRIVATE)
            var id = sharedPrefs.getString(PREF_UNIQUE_ID, null)
            if (id == null) {
                id = UUID.randomUUID().toString()
                // apply() writes asynchronously; the in-memory cache is set right away, so this
                // instance does not wait on the write.
                sharedPrefs.edit().putString(PREF_UNIQUE_ID, id).apply()
            }
            uniqueID = id
        }
        // Non-null here because both branches assign a non-null string before this line.
        return uniqueID!!
    }
}
