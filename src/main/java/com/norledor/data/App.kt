/*
 * Declares the application class that Hilt uses as the root of dependency injection.
 */
package com.norledor.data

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class App: Hilt_App()
