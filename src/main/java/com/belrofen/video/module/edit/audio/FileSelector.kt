/*
 * Opens the system document picker for one MIME type and copies the chosen document into the app's
 * Temp folder. It then hands the copy's absolute path to the caller. select stores the callback
 * and launches the picker. The registered result handler copies the file on the IO dispatcher and
 * invokes the callback. A cancelled pick or a failed copy never calls the callback.
 */
package com.belrofen.video.module.edit.audio

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import com.xiaocydx.sample.launchSafely

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileSelector(val fragment: Fragment, val type: String) {

    /**
     * Only the latest callback is kept, so a second select before the first result replaces it.
     */
    private var onResult: ((path: String) -> Unit)? = null

    /**
     * Registration runs at construction, so a FileSelector must be created before its fragment
     * reaches STARTED, for example as a property initializer.
     */
    private val launchResult =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            result.data?.data?.let {
                fragment.lifecycleScope.launchSafely {
                    // The copy runs off the main thread, and the path returns to the lifecycle
                    // scope's dispatcher for the callback.
                    withContext(Dispatchers.IO) {
                        // fragment.context is null once the fragment is detached, which yields
                        // null here.
                        getRealPathFromURI(fragment.context, it)
                    }?.let { path ->
                        onResult?.invoke(path)
                    }

                }
            }
        }

    private fun chooseFile() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = type
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // The chooser wraps the open-document intent with a title.
        launchResult.launch(Intent.createChooser(intent, "请选择文件"))
    }

    private fun getFileRealNameFromUri(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        val documentFile: DocumentFile = DocumentFile.fromSingleUri(context, uri) ?: return null
        return documentFile.name
    }

    private fun getRealPathFromURI(context: Context?, uri: Uri): String? {
        if (context == null) return null

        // Only the last path segment is kept, so "x/../y.mp3" becomes "y.mp3". Empty names, "."
        // and ".." fall back to a generated name.
        val fileName = getFileRealNameFromUri(context, uri)
            ?.let { File(it).name }
            ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
        // The fallback is audio_<millis>.mp3 whatever the real type.
        val file = File(
            AppFileProvider.get(
                FolderName.Temp
            ) + "/" + (fileName ?: "audio_" + System.currentTimeMillis() + ".mp3")
        )
        file.parentFile?.takeIf { !it.exists() }?.apply {
            mkdirs()
        }

        // An existing file with the same name is reused and truncated below, so picking it again
        // overwrites the earlier copy.
        if (!file.exists()) {
            file.createNewFile()
        }

        val inputStream: InputStream = context.contentResolver.openInputStream(uri)
            ?: return null

        // use closes both streams even when copyTo throws.
        inputStream.use { input ->
            FileOutputStream(file).use { output ->
                input.copyTo(output)
            }
        }
        return file.absolutePath
    }

    fun select(onResult: (path: String) -> Unit) {
        this.onResult = onResult
        chooseFile()
    }
}
