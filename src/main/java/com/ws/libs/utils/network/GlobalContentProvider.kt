/*
 * Registers a NetworkStateReceive broadcast receiver for connectivity-change broadcasts when the
 * provider is created, using the application context so the registration is not tied to an
 * activity. Insert, query, update, delete and getType store and return nothing. The provider is
 * useful only for its onCreate hook.
 */
package com.ws.libs.utils.network

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri

class GlobalContentProvider : ContentProvider() {

    private fun install(application: Application) {
        application.registerReceiver(
            NetworkStateReceive(),
            IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        )
    }

    override fun onCreate(): Boolean {
        // The context is non-null by the time onCreate runs, and the cast requires the application
        // context to be an Application instance.
        install(context!!.applicationContext as Application)
        // Returning true reports that the provider loaded successfully.
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int = 0

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int = 0

    override fun getType(uri: Uri): String? = null

}
