/*
 * Hosts one WebView page whose URL, title, header visibility and entrance come from Intent extras,
 * and lets page scripts call into the app. Bridge calls are parsed from JSON and posted to the
 * main thread through baseHandler. Each call is ignored unless the current page's host matches the
 * launch URL's host, and is otherwise dispatched by action to save images, record a questionnaire,
 * set a result or close. Web file-chooser requests keep the page's callback until a picker, the
 * document launcher or the camera launcher answers it with a Uri or null; uploadMessage and
 * clearUploadMessage then drop it so it is answered once. initView wires the header, the state
 * view and the WebView, and starts a layout listener that lifts the WebView above the soft
 * keyboard.
 */
package com.belrofen.video.module.common.web

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.util.Base64
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.entity.LocalMedia
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.account.WSClientFunctionData
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.databinding.ActivityWebviewBinding
import com.belrofen.video.module.common.extensions.argument
import com.belrofen.video.module.common.extensions.offsetStatusBarMargin
import com.belrofen.video.module.common.extensions.saveImageToAlbum
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import com.belrofen.video.module.common.helper.checkPermissions
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.services.OnPickCallbackListener
import com.belrofen.video.module.common.services.pictureSelectService
import com.belrofen.video.module.common.utils.StoragePermissionHelper
import com.belrofen.video.module.common.widget.dialog.CommonBottomSheetDialog
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.dp
import com.ws.libs.utils.runOnMainThread
import com.xiaocydx.sample.launchSafely

import java.io.File
import java.util.UUID
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.AlbumUtils

class WebViewActivity : BaseActivity() {

    companion object {
        const val ENTER_WEB_VIEW_ENTRANCE = "enterWebViewEntrance"
        const val EXTRA_URL = "extraUrl"
        const val EXTRA_TITLE = "title"
        const val HIDE_TITLE_VIEW = "hideTitleView"
        const val DEFAULT_BACKGROUND = "background"

        const val DEFAULT_URL = "https://www.baidu.com/"

        @JvmStatic
        fun start(
            context: Context,
            url: String,
            title: String? = null,
            background: Boolean? = null,
            hideTitleView: Boolean? = false,
            entrance: EnterWebViewEntrance = EnterWebViewEntrance.DEFAULT
        ) {
            // Returns without starting anything when WebViewFix.hasWebView is false, so callers
            // get no error and no screen.
            if (!WebViewFix.hasWebView) return
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            // Null title, background and hideTitleView are left out of the Intent, so those keys
            // are absent rather than stored as null.
            title?.let { intent.putExtra(EXTRA_TITLE, it) }
            background?.let { intent.putExtra(DEFAULT_BACKGROUND, it) }
            hideTitleView?.let { intent.putExtra(HIDE_TITLE_VIEW, it) }
            intent.putExtra(ENTER_WEB_VIEW_ENTRANCE, entrance)
            context.startActivity(intent)
        }
    }

    /**
     * The provider is handed to setViewProvider while this property initializes, before any
     * lifecycle callback reads binding.
     */
    private val binding: ActivityWebviewBinding by ViewBindingProvider(ActivityWebviewBinding::class.java).also {
        setViewProvider(it)
    }
    private val url by argument(EXTRA_URL, DEFAULT_URL)
    private val pageTitle by argument<String?>(EXTRA_TITLE)
    private val changeBackground by argument<Boolean?>(DEFAULT_BACKGROUND)
    private val hideTitleView by argument(HIDE_TITLE_VIEW, false)
    /**
     * Decides whether WS_APP_SUBMIT records questionnaire completion.
     */
    private val entrance by argument(ENTER_WEB_VIEW_ENTRANCE, EnterWebViewEntrance.DEFAULT)
    private val account by accountService()
    /**
     * Written by takePhoto before the camera launches and read back in launcherTakePhoto, because
     * the TakePicture result carries only a success flag and no path.
     */
    private var mCurrentPhotoPath: String = ""
    private lateinit var layoutParams: ConstraintLayout.LayoutParams
    /**
     * Bottom margin last applied for the keyboard, or 0 when hidden; comparing against it keeps
     * the layout listener from requesting layout on every pass.
     */
    private var currentHeight: Int = 0
    /**
     * Set on a main-frame host lookup failure and cleared only by loadUrl, so it blocks the
     * "loaded" state until a retry.
     */
    private var isLoadError = false
    /**
     * Pending file-chooser callback from onShowFileChooser; uploadMessage is the single-Uri form
     * and both are nulled once answered.
     */
    private var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null
    private var uploadMessage: ValueCallback<Uri>? = null

    private var mThread: Thread? = null

    private var mLastPhotoPath: String = ""

    /**
     * A null Uri means the user left the document picker without choosing, and the page is still
     * answered with null so its pending chooser is resolved.
     */
    private val launcherFile =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri == null) {
                clearUploadMessage()
                return@registerForActivityResult
            }
            uploadMessage(uri)
        }

    private val launcherTakePhoto =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success == true) {
                val file = File(mCurrentPhotoPath)
                MediaScannerConnection.scanFile(this, arrayOf(file.toString()), null, null)
                mLastPhotoPath = mCurrentPhotoPath
                uploadMessage(Uri.fromFile(file))
            } else {
                clearUploadMessage()
            }
        }

    private var mTakePictureUri: Uri = Uri.parse("")

    /**
     * Runs action only for a non-empty param and when no other click was seen within 1000 ms; the
     * action is handed to the album permission helper, and any exception is printed and swallowed.
     */
    private fun checkAlbumPermission(param: String?, action: () -> Unit) {
        try {
            if (!param.isNullOrEmpty() && !ClickUtils.isFastClick(1000)) {
                StoragePermissionHelper.checkAlbumPermission(this) { action() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Registered as "external" in initUrlContent, so page scripts call
     * window.external.WSClientFunction with a JSON string; WebView invokes it off the main thread.
     */
    inner class JSBridge {
        @JavascriptInterface
        fun WSClientFunction(parms: String) {
            val gson = Gson()
            val result = gson.fromJson(parms, WSClientFunctionData::class.java)
            // UI work and finish must run on the main thread, hence the post.
            baseHandler.post {
                if (Uri.parse(binding.wvContent.url ?: "").host != Uri.parse(url ?: "").host) return@post
                when (result.action) {
                    "WS_APP_SAVE_QRCODE" -> {
                        val imageUrl = result.params?.imageUrl
                        checkAlbumPermission(imageUrl) {
                            imageUrl?.let { saveQrcode(it) }
                        }
                    }

                    "WS_APP_SUBMIT" -> {
                        // Only pages opened with the QUESTIONNAIRE entrance record completion;
                        // from other entrances the action does nothing.
                        if (entrance == EnterWebViewEntrance.QUESTIONNAIRE) {
                            finishQuestionnaire()
                        }
                    }

                    "WS_APP_CLOSE_WINDOW" -> {
                        finish()
                    }

                    "WS_APP_DELETE_ACCOUNT" -> {
                        val param = result.params?.param ?: ""
                        val intent = Intent()
                        // deleteUser is true only for the exact string "ok"; a missing param gives
                        // false. The activity is not finished here, so the caller receives the
                        // result when the page later closes.
                        if (param == "ok") {
                            intent.putExtra("deleteUser", true)
                        } else {
                            intent.putExtra("deleteUser", false)
                        }

                        setResult(Activity.RESULT_OK, intent)
                    }

                    "WS_APP_SAVE_BASE64_FILE" -> {
                        val base64 = result.params?.base64
                        checkAlbumPermission(base64) {
                            base64?.let { saveBase64File(it) }
                        }
                    }

                    "WS_APP_CLOSE_PAGE" -> {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Answers whichever chooser callback is pending with null and drops it, so a later upload
     * never calls a callback that was already answered.
     */
    private fun clearUploadMessage() {
        uploadMessage?.let {
            it.onReceiveValue(null)
            uploadMessage = null
        }
        uploadMessageAboveL?.let {
            it.onReceiveValue(null)
            uploadMessageAboveL = null
        }
    }

    private fun chooseAlbumPic() {
        try {
            // Opens the image picker through pictureSelectService when that service is present;
            // dismissing the picker or an empty result path answers the page with null.
            pictureSelectService()?.pictureSelect(
                this,
                maxVideoDurationSecond = 216000,
                isSelectImage = true,
                dismissCallback = { clearUploadMessage() },
                resultCallback = object : OnPickCallbackListener {
                    override fun onResult(path: String, list: ArrayList<LocalMedia>?, flag: Boolean) {
                        if (path.isEmpty()) {
                            clearUploadMessage()
                        } else {
                            val uri = Uri.fromFile(File(path))
                            uploadMessage(uri)
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Yes runs listener before dismissing; No dismisses and answers the pending chooser with null.
     */
    private fun showAllowPermissionDialog(listener: (() -> Unit)? = null) {
        val title = getStr(com.belrofen.video.module.res.R.string.take_photo_permission)
        val message = getStr(com.belrofen.video.module.res.R.string.take_photo_permission_desc)
        val okBtn = getStr(com.belrofen.video.module.res.R.string.album_allow_visit)
        val cancelBtn = getStr(com.belrofen.video.module.res.R.string.album_disallow)
        CommonDialog.create(this, title, okBtn, cancelBtn, message).apply {
            setOnYesClickListener {
                listener?.invoke()
                dismiss()
            }
            setOnNoClickListener {
                dismiss()
                clearUploadMessage()
            }
            show()
        }
    }

    private fun getTakePhotoPermission() {
        val permission = arrayOf(Manifest.permission.CAMERA)
        // With CAMERA already granted the camera opens at once, with no dialog.
        if (checkPermissions(permission).isAllGranted) {
            takePhoto()
        } else {
            // When the stored flag says camera access was refused before, the pending chooser is
            // answered with null first and the dialog only leads to the permission settings page.
            if (MMKVManger.isDisallowTakePhoto()) {
                clearUploadMessage()
                showAllowPermissionDialog { XXPermissions.startPermissionActivity(this, permission) }
            } else {
                showAllowPermissionDialog {
                    XXPermissions.with(this).permission(Manifest.permission.CAMERA)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                                // A partial grant counts as refusal, so the page is answered with
                                // null.
                                if (allGranted) {
                                    takePhoto()
                                } else {
                                    clearUploadMessage()
                                }
                            }

                            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                clearUploadMessage()
                            }
                        })
                }
            }
        }
    }

    /**
     * True only when window insets are available, report a visible navigation bar, and its bottom
     * inset is above 0; before the view is attached the insets are null and this returns false.
     */
    private fun hasNavigationBar(decorView: View): Boolean {
        val insets: WindowInsetsCompat? =
            ViewCompat.getRootWindowInsets(decorView.findViewById(android.R.id.content))
        return insets?.isVisible(WindowInsetsCompat.Type.navigationBars()) == true &&
                insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom > 0
    }

    /**
     * Measures how much of the window the keyboard covers and sets it as the WebView's bottom
     * margin.
     */
    private fun initKeyboard() {
        // Holds the WebView's own params object, so changing bottomMargin and calling
        // requestLayout resizes the view.
        layoutParams = binding.wvContent.layoutParams as ConstraintLayout.LayoutParams
        val decorView = window.decorView
        decorView.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            decorView.getWindowVisibleDisplayFrame(r)
            val softHeight = 100.dp
            // With a navigation bar, covered height is screen height minus visible frame height;
            // without one, decor height minus visible frame bottom. Example: decor 2400 px,
            // visible bottom 1500 px gives diff 900.
            val startY = if (hasNavigationBar(decorView)) {
                resources.displayMetrics.heightPixels
            } else {
                decorView.height
            }
            val endY = if (hasNavigationBar(decorView)) {
                r.height()
            } else {
                r.bottom
            }
            val diff = startY - endY
            // Below the 100 dp threshold the margin resets to 0; a diff exactly equal to it
            // changes nothing. Example: at 3x density the threshold is 300 px, so diff 900 sets
            // margin 900 and a later diff of 0 restores 0.
            if (currentHeight != diff && diff > softHeight) {
                currentHeight = diff
                layoutParams.bottomMargin = diff
                binding.wvContent.requestLayout()
            } else if (currentHeight != diff && diff < softHeight) {
                currentHeight = 0
                layoutParams.bottomMargin = 0
                binding.wvContent.requestLayout()
            }
        }
    }

    @SuppressLint("JavascriptInterface")
    private fun initUrlContent() {
        binding.wvContent.settings.javaScriptEnabled = true
        binding.wvContent.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        try {
            // Exposes the activity object to page scripts under the name "Android"; a failure here
            // is printed and loading continues.
            binding.wvContent.addJavascriptInterface(this, "Android")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.wvContent.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest?
            ): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                //未连接网络
                if (error?.errorCode == ERROR_HOST_LOOKUP && request?.isForMainFrame == true) {
                    binding.stateView.switchState(1)
                    isLoadError = true
                }
            }
        }
        binding.wvContent.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // At 100 the progress bar is hidden for good, and state 2 is shown only if no
                // main-frame error was recorded for this load.
                if (newProgress >= 100) {
                    binding.progressBar.visibility = View.GONE
                    if (!isLoadError) {
                        binding.stateView.switchState(2)
                    }
                } else {
                    binding.progressBar.progress = newProgress
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // The page's own title is used only when no title extra was passed.
                if (pageTitle == null) {
                    setPageTitle(title ?: "")
                }
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // The callback is stored before any picker opens so every answer path can reach
                // it.
                uploadMessageAboveL = filePathCallback
                if (fileChooserParams!!.acceptTypes.any { type -> type.contains("image") }) {
                    uploadPictureOrFile()
                } else {
                    uploadPictureOrFile(false)
                }
                // Returning true tells WebView the app will answer filePathCallback itself.
                return true
            }

            override fun onJsAlert(
                webView: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                return super.onJsAlert(webView, url, message, result)
            }
        }

        binding.wvContent.settings.domStorageEnabled = true
        val mSettings = binding.wvContent.settings
        // Appends a suffix token to the default user agent, so servers can tell requests come from
        // this app.
        mSettings.userAgentString = mSettings.userAgentString + " virbo"
        // Added before the first loadUrl, since injected objects become visible to a page only
        // from the next load onward.
        binding.wvContent.addJavascriptInterface(JSBridge(), "external")
        loadUrl()
    }

    /**
     * Also the retry handler; clearing isLoadError first lets a successful retry show the loaded
     * state again.
     */
    private fun loadUrl() {
        if (url == null) return
        isLoadError = false
        val webView = binding.wvContent
        webView.loadUrl(url!!)
        // The same URL is also passed to JSHookAop along with the WebView.
        JSHookAop.loadUrl(webView, url)
    }

    private fun saveBase64File(base64: String) {
        lifecycleScope.launchSafely {
            // A random UUID file name keeps saves from overwriting each other in the temp folder.
            val fileName = "${UUID.randomUUID()}.png"
            val filePath = "${AppFileProvider.get(FolderName.Temp)}${File.separator}$fileName"
            val imageFile = File(filePath)
            if (imageFile.exists()) {
                imageFile.delete()
            }

            withContext(Dispatchers.IO) {
                // Decode the base64 payload into the temp file
                imageFile.writeBytes(Base64.decode(base64, Base64.DEFAULT))
            }
            // Back on the lifecycle scope after the IO block, so the album save, toast and
            // hideLoading follow the write.
            AlbumUtils.saveFileToAlbum(this@WebViewActivity, imageFile.absolutePath, false)
            showToast(com.belrofen.video.module.res.R.string.project_saved_to_album)
            hideLoading()
        }.invokeOnCompletion { e ->
            if (e != null && e !is CancellationException) {
                hideLoading()
                showToast(com.belrofen.video.module.res.R.string.project_save_failure_album)
            }
        }
    }

    private fun saveQrcode(imagUrl: String) {
        // Both outcome callbacks go through runOnMainThread, so hideLoading and the toast run on
        // the UI thread whichever thread saveImageToAlbum uses.
        imagUrl.saveImageToAlbum(
            this,
            lifecycleScope,
            {
                runOnMainThread {
                    hideLoading()
                    showToast(com.belrofen.video.module.res.R.string.project_saved_to_album)
                }
            }
        ) {
            runOnMainThread {
                hideLoading()
                showToast(com.belrofen.video.module.res.R.string.project_save_failure_album)
            }
        }
    }

    override fun initView() {
        with(binding) {
            super.initView()
            // With the header shown, the screen is made immersive and the back button is pushed
            // below the status bar; vTopColor follows the background extra only when one was
            // passed.
            if (!hideTitleView) {
                toImmersive()
                pageTitle?.let {
                    tvTitle.text = it
                }
                btnBack.offsetStatusBarMargin()
                btnBack.setOnClickListener {
                    finish()
                }
                changeBackground?.let {
                    vTopColor.isVisible = it
                }
            } else {
                // With the header hidden, all three header views are hidden and the navigation bar
                // is set to white.
                vTopColor.isVisible = false
                btnBack.isVisible = false
                tvTitle.isVisible = false
                DeviceUtils.setNavigationBarColor(
                    this@WebViewActivity,
                    getColor(com.belrofen.video.module.common.R.color.white)
                )
            }
            // The state view wraps the WebView; its retry click reloads the same launch URL.
            stateView.attachView(wvContent)
            stateView.setOnRetryClickListener {
                loadUrl()
            }
            initUrlContent()
            // Keyboard tracking starts 50 ms after initView rather than inline.
            baseHandler.postDelayed({ initKeyboard() }, 50)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back first walks the WebView history; only when there is none does the default handling
        // run and close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.wvContent.canGoBack()) {
            binding.wvContent.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * File requests skip the dialog and open the document picker directly.
     */
    fun uploadPictureOrFile(image: Boolean = true) {
        if (!image) {
            openFileManager()
            return
        }
        val dlg = CommonBottomSheetDialog(this)
        dlg.apply {
            // Not cancelable, so the sheet closes only through Cancel, which answers the page with
            // null, or through the album option.
            setCancelable(false)
            setTextAndListener(
                CommonBottomSheetDialog.Type.Cancel,
                getStr(com.belrofen.video.module.res.R.string.cancel),
                object : CommonBottomSheetDialog.OnClickedListener {
                    override fun onClicked() {
                        uploadMessage?.let {
                            it.onReceiveValue(null)
                            uploadMessage = null
                        }
                        uploadMessageAboveL?.let {
                            it.onReceiveValue(null)
                            uploadMessageAboveL = null
                        }
                        dlg.dismiss()
                    }
                }
            )
            setTextAndListener(
                CommonBottomSheetDialog.Type.Top,
                getStr(com.belrofen.video.module.res.R.string.phone_album),
                object : CommonBottomSheetDialog.OnClickedListener {
                    override fun onClicked() {
                        dlg.dismiss()
                        chooseAlbumPic()
                    }
                }
            )
            show()
        }
    }

    private fun finishQuestionnaire() {
        // Stored per account, keyed by the current user's uid.
        MMKVManger.setQuestionnaireEnd(account.userInfo.uid)
    }

    private fun takePhoto() {
        val name = "${UUID.randomUUID()}"
        // A UUID name in the app-specific external Pictures folder gives each capture its own
        // file.
        val file = File(
            getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "${name}_upload.png"
        )
        // The authority "<package>.fileProvider" must match the FileProvider declared for the app,
        // or getUriForFile throws.
        val uri = FileProvider.getUriForFile(
            this,
            "${packageName}.fileProvider",
            file
        )
        mTakePictureUri = uri
        mCurrentPhotoPath = file.absolutePath
        launcherTakePhoto.launch(mTakePictureUri)
    }

    private fun openFileManager() {
        launcherFile.launch(arrayOf("*/*"))
    }

    /**
     * Sends the chosen Uri to whichever callback is pending, as a single Uri or a one-element
     * array, and nulls it so it is answered once.
     */
    private fun uploadMessage(uri: Uri) {
        uploadMessage?.let {
            it.onReceiveValue(uri)
            uploadMessage = null
        }
        uploadMessageAboveL?.let {
            it.onReceiveValue(arrayOf(uri))
            uploadMessageAboveL = null
        }
    }

    private fun setPageTitle(webTitle: String) {
    }

}
