/*
 * Hands every caller the same instance. Its queue is built from the application context when the
 * first request is added.
 */
package com.norledor.myapplication

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

/**
 * One request queue for the app. Screens take it in field initialisers, before their context is
 * attached, so the queue is made on the first request.
 */
class VolleySingleton private constructor(private val context: Context) {

    private val requestQueue: RequestQueue by lazy {
        Volley.newRequestQueue(context.applicationContext)
    }

    fun <T> addToRequestQueue(req: Request<T>) {
        requestQueue.add(req)
    }

    companion object {
        @Volatile
        private var INSTANCE: VolleySingleton? = null

        fun getInstance(context: Context): VolleySingleton =
            INSTANCE ?: synchronized(this) {
                // The second null check, made under the lock, stops two first callers from
                // building two instances. Later calls ignore the context they pass.
                INSTANCE ?: VolleySingleton(context).also { INSTANCE = it }
            }
    }
}
