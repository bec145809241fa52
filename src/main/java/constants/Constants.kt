package constants

/** Names shared by the app's file code. */
object Constants {
    object UriCst {
        /** Folder, under the app's downloads directory, that holds downloaded upgrade APKs. */
        const val INNER_DOWNLOAD_APK_DIR = "apk"
    }
}
