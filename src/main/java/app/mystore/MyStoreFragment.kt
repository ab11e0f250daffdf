/*
 * Hosts a WebView that shows the store URL passed in through the arguments, and connects it to the
 * native file picker, the system DownloadManager and the activity's layout insets. File-chooser
 * requests go to FileChooserClient, which stores the callback in fileCallback and launches
 * fileChooserLauncher; FileChooserResultCallback then answers through that same field. Downloads
 * go through MyStoreDownloadListener, which either calls downloadFile directly or parks its
 * arguments in the pending fields until onRequestPermissionsResult sees code 235 granted.
 * lastLoadTime is set at creation and checked in onResume to reload stale content.
 */
package app.mystore

import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.widget.Toast
import androidx.fragment.app.viewModels
import app.analytics.AnalyticsEvent
import app.databinding.WebViewBinding
import app.events.EventSubscriber
import app.inappupdate.InAppUpdateActivity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as GetContentContract
import base.BaseFragment
import app.ui.util.MainActivityLauncher
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.mystore.viewmodel.MyStoreViewModel
import java.util.concurrent.TimeUnit

class MyStoreFragment : BaseFragment() {

    /**
     * The URL travels in the arguments bundle under MY_STORE_URL, the same key onCreateView reads,
     * so it survives the fragment being recreated by the system.
     */
    object Factory {
        fun newInstance(url: String?): MyStoreFragment {
            val fragment = MyStoreFragment()
            val arguments = Bundle()
            arguments.putString("MY_STORE_URL", url)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Assigned in onCreateView; onStart and onResume dereference it, so they must only run after
     * the view exists.
     */
    lateinit var binding: WebViewBinding
    private val viewModel: MyStoreViewModel by viewModels()
    var url: String? = null
    /**
     * Epoch milliseconds of the last load or reload; zero until onCreateView sets it.
     */
    var lastLoadTime: Long = 0
    /**
     * Set by FileChooserClient and answered by FileChooserResultCallback; it is not cleared after
     * answering, so the next chooser request replaces it.
     */
    var fileCallback: ValueCallback<Array<Uri>>? = null
    private var marginsSubscriber: EventSubscriber<InAppUpdateActivity.Margins>? = null
    /**
     * These three hold a download waiting for permission and are reset to empty after a granted
     * download runs.
     */
    var pendingUrl: String = ""
    var pendingContentDisposition: String = ""
    var pendingMimeType: String = ""


    companion object {
        const val DEFAULT_FLAG = 0
    }

    //FILE_CHOOSER - Function to open file chooser from the WebView
    val fileChooserLauncher = registerForActivityResult(
        GetContentContract(),
        FileChooserResultCallback(this)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = WebViewBinding.inflate(inflater, container, false)
        binding.toolbar.rootLayout.visibility = View.GONE

        //disable keyboard resize/squeeze down/
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )

        url = arguments?.getString("MY_STORE_URL")
        // The version is appended with a leading &, which assumes the URL from the arguments
        // already has a query string.
        url += "&appversion=23.4.3"

        binding.loadingView.visibility = View.GONE

        binding.webView.setProgressView(binding.loadingView)
        // Load url
        binding.webView.loadUrl(url!!)

        //If WebView was created, set last load time
        lastLoadTime = System.currentTimeMillis()

        //DOWNLOAD_LISTENER Files Download
        binding.webView.setDownloadListener(MyStoreDownloadListener(this))

        binding.webView.setWebChromeClient(FileChooserClient(this))

        // Margins are applied only when hosted in MainActivity. The top margin is the system
        // status bar height looked up by resource name, or zero if that resource is absent; the
        // bottom margin comes from the activity's content offset.
        if (activity is MainActivity) {
            var statusBarHeight = 0
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId)
            }
            val activity = activity as MainActivity
            ViewUtils.setBottomMargin(binding.webView, activity.getContentBottomOffset(false))
            ViewUtils.setTopMargin(binding.webView, statusBarHeight)

            // Later Margins events update only the bottom margin; the top margin stays at the
            // status bar height.
            val subscriber = EventSubscriber { margins: InAppUpdateActivity.Margins ->
                ViewUtils.setBottomMargin(
                    binding.webView,
                    margins.bottomInset
                )
            }
            // The previous view's subscriber is disposed; the new one gets the replayed margins.
            marginsSubscriber?.dispose()
            // Kept in a field so the next onCreateView can dispose of this one; it is also handed
            // to the activity's disposables.
            marginsSubscriber = subscriber
            activity.eventBus.subscribe(subscriber)
            activity.addDisposable(subscriber)
        }
        viewModel.analyticsTracker.track(AnalyticsEvent.SCREEN_MYSTORE)
        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Write external storage permission request
            235 -> {
                // Only the first result is read because only one permission is requested; on
                // denial the pending values stay as they are and nothing is downloaded.
                if ((grantResults.isNotEmpty() &&
                            grantResults[0] == PackageManager.PERMISSION_GRANTED)
                ) {
                    downloadFile(pendingUrl, pendingContentDisposition, pendingMimeType)
                    pendingUrl = ""
                    pendingContentDisposition = ""
                    pendingMimeType = ""
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val currentTimeMillis = System.currentTimeMillis()
        val timeToResumeContent = TimeUnit.MINUTES.toMillis(10)
        // Reload the content if it was loaded more than 10 minutes ago
        if (currentTimeMillis - lastLoadTime > timeToResumeContent) {
            binding.webView.reload()
            lastLoadTime = System.currentTimeMillis()
        }
    }

    override fun onStart() {
        super.onStart()
        binding.webView.setActivity(activity)
    }

    override fun getScreen(): MainActivityLauncher.Destination {
        return MainActivityLauncher.Destination.MY_STORE
    }

    fun downloadFile(url: String?, contentDisposition: String?, mimetype: String?) {
        // The request URI has every "blob:" removed, while the cookie lookup and the file-name
        // guesses use the URL as given.
        if (ViewUtils.isNullOrEmpty(url).not()) {
            Toast.makeText(activity, R.string.mystore_download_toast, Toast.LENGTH_SHORT).show()

            val request = DownloadManager.Request(
                Uri.parse(
                    (url ?: "").replace(
                        "blob:", ""
                    )
                )
            )
            // The WebView's cookies for this URL are copied into the request, so DownloadManager
            // sends the same cookies the WebView would.
            request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url))
            // The MIME type is worked out again from the extension of the guessed file name rather
            // than taken from the mimetype argument directly; for example, a guessed name
            // report.pdf yields application/pdf.
            request.setMimeType(
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(
                        URLUtil.guessFileName(
                            url,
                            contentDisposition,
                            mimetype
                        )
                    )
                )
            )
            request.allowScanningByMediaScanner()
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // The same guessed file name is used as the file's name in the public Downloads
            // directory.
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                URLUtil.guessFileName(url, contentDisposition, mimetype)
            )

            val dm = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // The id returned by enqueue is discarded, so completion shows only through the
            // notification set above.
            dm.enqueue(request)
        }
    }
}
