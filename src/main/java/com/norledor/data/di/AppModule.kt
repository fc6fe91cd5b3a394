/*
 * Supplies app-wide singletons to Hilt: the private SharedPreferences file named by
 * CommonFunction.sharedPrefname, one DatabaseHandler built on the application context, and the
 * CommonFunction object.
 */
package com.norledor.data.di

import android.content.Context
import android.content.SharedPreferences
import com.norledor.db.DatabaseHandler
import com.norledor.util.CommonFunction
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Singleton
    @Provides
    fun provideSharedPreference(@ApplicationContext context: Context): SharedPreferences {
        return context.getSharedPreferences(CommonFunction.sharedPrefname, Context.MODE_PRIVATE)
    }

    @Singleton
    @Provides
    fun provideDatabase(@ApplicationContext context: Context): DatabaseHandler {
        return DatabaseHandler(context, null)
    }

    @Singleton
    @Provides
    fun commonfun(): CommonFunction {
        // CommonFunction is a Kotlin object, so this hands out that single existing instance
        // rather than creating one.
        return CommonFunction
    }


}
