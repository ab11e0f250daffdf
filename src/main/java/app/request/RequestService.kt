/*
 * Builds RequestOptions from an ImageRequest and a resolved Size, and builds error results with a
 * suitable drawable. The hardware-bitmap service is chosen once per instance from the API level.
 * newOptions then checks that service for the size, alongside isHardwareAllowed's per-request and
 * per-view checks, and picks ARGB_8888 whenever hardware or transformations cannot use the
 * requested config.
 */
package app.request

import android.graphics.Bitmap
import android.os.Build
import app.compat.LegacyHardwareBitmapService
import app.hardware.FixedHardwareBitmapService
import app.imagesize.Dimension
import app.imagesize.Size
import app.loader.ImageLoader
import app.ui.drawable.DrawableViewTarget
import app.util.HardwareBitmapService
import app.util.LoaderOptions
import app.util.TRANSFORMATION_CONFIGS
import app.util.inexactSizeAllowed
import app.util.isHardwareBitmapBlocked
import app.util.resolveDrawable
import coil.request.NullRequestDataException

class RequestService(
    private val imageLoader: ImageLoader,
    private val options: LoaderOptions
) {
    // Hardware bitmaps are never allowed below API 26 or while they are blocked.
    private val bitmapPool: HardwareBitmapService = when {
        Build.VERSION.SDK_INT < 26 || isHardwareBitmapBlocked -> FixedHardwareBitmapService(false)
        // API 26 and 27 get the legacy service; API 28 and later get a fixed service built with
        // true.
        Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27 -> LegacyHardwareBitmapService()
        else -> FixedHardwareBitmapService(true)
    }
    fun newOptions(
        initialRequest: ImageRequest,
        size: Size
        ): RequestOptions {
        // Any one failing check forces ARGB_8888: transformations with a config outside
        // TRANSFORMATION_CONFIGS, isHardwareAllowed rejecting the config, or the service rejecting
        // this size. Otherwise the request's own config is kept.
        val config = when {
            (initialRequest.transformations.isNotEmpty() && initialRequest.config !in TRANSFORMATION_CONFIGS) || !isHardwareAllowed(initialRequest, initialRequest.config) || !bitmapPool.allowHardware(size) -> {
                Bitmap.Config.ARGB_8888
            }
            else -> initialRequest.config
        }
        // With useRequestQuality off, the request's quality is replaced by the fixed value 4.
        val qual = if (options.useRequestQuality) initialRequest.quality else 4
        // RGB_565 stays allowed only when the request allows it, has no transformations and the
        // chosen config is not ALPHA_8.
        val allowRgb565 = initialRequest.allowRgb565 && initialRequest.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8
        // If either dimension is Original, the scale is forced to 2 rather than the request's
        // default.
        val defaultScale =
            if (size.width == Dimension.Original || size.height == Dimension.Original) 2
        else initialRequest.defaultScale
        return RequestOptions(
            initialRequest.context,
            config,
            initialRequest.colorSpace,
            size,
            defaultScale,
            inexactSizeAllowed(initialRequest),
            allowRgb565,
            initialRequest.premultipliedAlpha,
            initialRequest.allowInexactSize,
            initialRequest.diskCachePolicy,
            initialRequest.networkCachePolicy,
            initialRequest.memoryCachePolicy,
            initialRequest.resultCachePolicy,
            initialRequest.progressCachePolicy,
            qual
        )
    }


    companion object {

        @JvmStatic
        fun errorResult(request: ImageRequest, throwable: Throwable): ErrorResult {
            // A NullRequestDataException tries the fallback drawable first and uses the error
            // drawable if that resolves to null; every other throwable goes straight to the error
            // drawable.
            val drawable = if (throwable is NullRequestDataException) {
                resolveDrawable(request, request.fallbackWidth, request.fallbackHeight, request.defaults.fallback)
                    ?: resolveDrawable(request, request.errorWidth, request.errorHeight, request.defaults.error)
            } else {
                resolveDrawable(request, request.errorWidth, request.errorHeight, request.defaults.error)
            }

            return ErrorResult(drawable, request, throwable)
        }

        @JvmStatic
        fun isHardwareAllowed(request: ImageRequest, config: Bitmap.Config): Boolean {
            // Only a HARDWARE config on API 26 or later is checked further; anything else passes.
            if (Build.VERSION.SDK_INT < 26 || config != Bitmap.Config.HARDWARE) return true
            if (!request.allowHardware) return false
            val target = request.target
            // Targets other than DrawableViewTarget add no condition.
            if (target !is DrawableViewTarget) return true
            val view = target.view
            // A view not attached to a window passes; an attached view must be hardware
            // accelerated.
            return !view.isAttachedToWindow || view.isHardwareAccelerated
        }
    }
}
