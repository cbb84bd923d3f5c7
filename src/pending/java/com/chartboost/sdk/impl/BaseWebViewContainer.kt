/*
 * Hosts an HTML ad web view and can pin an info icon into a given layout. Construction attaches
 * the web view container and fires onAttached then onReady. addInfoIcon loads the icon image on a
 * coroutine kept in job, which dispose cancels before the base teardown.
 */
package com.chartboost.sdk.impl

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chartboost.sdk.R
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

internal class BaseWebViewContainer(
    context: Context,
    baseUrl: String,
    html: String,
    private val infoIcon: InfoIconSettings,
    eventTracker: EventTracker2,
    private val callback: WebViewCallback,
    private val impressionInterface: ImpressionListener,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main,
    cbWebViewFactory: (Context) -> CBWebView = { CBWebView(it) },
    private val cbImageDownloader: ImageDownloader = ImageDownloader(),
) : AdBaseWebView(
    context,
    html,
    callback,
    impressionInterface,
    baseUrl,
    eventTracker,
    cbWebViewFactory,
    webViewController = WebViewControllerFactory(impressionInterface, context)
) {

    // Pending icon download; reset to null when it completes.
    private var job: Job? = null

    init {
        addView(webViewContainer)
        callback.onAttached()
        callback.onReady()
    }

    override fun dispose() {
        // Cancelled ahead of super.dispose() so an in-flight download is stopped first.
        job?.cancel()
        job = null
        super.dispose()
    }

    private fun Double.dpToPx(): Int {
        // Multiplies by screen density, or 1 when unavailable, and rounds; e.g. 20 dp at density
        // 2.75 gives 55 px.
        return (times(context?.resources?.displayMetrics?.density ?: 1f)).roundToInt()
    }

    // The icon is attached hidden and shown only when the download coroutine ends.
    fun addInfoIcon(container: RelativeLayout) {
        val params = RelativeLayout.LayoutParams(
            infoIcon.size.width.toDouble().dpToPx(),
            infoIcon.size.height.toDouble().dpToPx()
        )

        when (infoIcon.position) {
            InfoIconSettings.IconPosition.TOP_LEFT -> {
                // Each position adds one vertical and one horizontal parent-alignment rule.
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            }

            InfoIconSettings.IconPosition.TOP_RIGHT -> {
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }

            InfoIconSettings.IconPosition.BOTTOM_LEFT -> {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            }

            InfoIconSettings.IconPosition.BOTTOM_RIGHT -> {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }
        }

        // Width margin applies left and right, height margin top and bottom; only the sides facing
        // the pinned corner move the icon.
        params.setMargins(
            infoIcon.margin.width.toDouble().dpToPx(),
            infoIcon.margin.height.toDouble().dpToPx(),
            infoIcon.margin.width.toDouble().dpToPx(),
            infoIcon.margin.height.toDouble().dpToPx()
        )

        val icon = ImageView(context).apply {
            setImageResource(R.drawable.cb_info_icon)
            setOnClickListener(::onInfoIconClick)
            visibility = View.GONE
        }

        job = CoroutineScope(dispatcher).launch {
            val bitmap = cbImageDownloader.download(infoIcon.imageUrl)
            // A null bitmap keeps the bundled drawable, but the icon is shown either way.
            bitmap?.let { icon.setImageBitmap(bitmap) }
            icon.visibility = View.VISIBLE
        }.apply {
            // Runs on normal completion and on cancellation alike.
            invokeOnCompletion {
                job = null
            }
        }

        container.addView(icon, params)
        // The icon may still be hidden when the callback receives it.
        callback.onInfoIconAdded(icon)
    }

    private fun onInfoIconClick(view: View) {
        // Reports a click with the info icon id.
        impressionInterface.onClick(ClickEvent2(infoIcon.id, false))
    }

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        // Each touch is reported to DetectTouchUtils before normal dispatch; the super result is
        // returned unchanged.
        DetectTouchUtils.viewOnTouch("com.chartboost", this, me)
        return super.dispatchTouchEvent(me)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    // Passed as the base class's webViewController; each call builds a new AdWebViewImpl from the
    // stored listener and context.
    internal class WebViewControllerFactory(
        private val impressionInterface: ImpressionListener,
        private val context: Context,
    ) : (cb: WebViewCallback, eventTracker: EventTracker2) -> AdWebViewApi {

        fun create(
            cb: WebViewCallback,
            et: EventTracker2,
        ) = AdWebViewImpl(
            impressionInterface,
            ResourceImageLoader(context),
            cb,
            et
        )

        override fun invoke(
            cb: WebViewCallback,
            et: EventTracker2,
        ) = create(cb, et)
    }
}
