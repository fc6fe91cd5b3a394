/*
 * Adds function wrappers and a toast shortcut over the values in Global.kt.
 */
package com.norledor.global

import android.content.Context

// The getter forms that some screens call; same values as the properties in Global.kt.
fun getUrlApi(): String = urlApi
fun getMqttHost(): String = mqttHost
fun getMqttTopic(): String = mqttTopic
fun getMqttUserName(): String = mqttUserName
fun getMqttPassword(): String = mqttPassword

/**
 * The call resolves to the two-argument top-level toast, so the extension never calls itself.
 */
fun Context.toast(msg: String) = toast(this, msg)
