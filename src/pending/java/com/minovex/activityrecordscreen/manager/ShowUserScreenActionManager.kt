/*
 * Replays a recorded user session inside the running app. startPlayback resets per-session state,
 * starts a background HandlerThread, registers four line decoders, builds a DefaultFlowProcessor
 * over them and posts a what=2 message carrying baseUrl plus path. On that thread, MessageHandler
 * fetches either a plain text file or a zip (chosen by the needToZip constructor flag) and passes
 * it to the processor with a RecordEventListener. The listener dispatches recorded touches into
 * the current activity, stores the screen config and, on finish, fires the finish callback and
 * closes the activity. The host must call onActivityResumed while playing so the touch path view,
 * overlay and top padding get attached, and reset tears all of it down.
 */
package com.minovex.activityrecordscreen.manager

import decoder.LineMatcher
import decoder.PrefixLineMatcher
import decoder.TouchLineMatcher
import decoder.JsonLineMatcher
import decoder.FinishLineMatcher
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import utils.FileUtils
import com.minovex.activityrecordscreen.bean.BaseRecordBean
import com.minovex.activityrecordscreen.bean.ScreenConfigBean
import com.minovex.activityrecordscreen.processor.DefaultFlowProcessor
import com.minovex.activityrecordscreen.processor.FlowProcessor
import com.minovex.activityrecordscreen.ui.TouchPathView
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import org.json.JSONObject
import common.AppLogger
import common.FinishCallback
import common.TouchOverlay
import common.UploadCallback
import dialog.ExitDialog
import record.RecordJson

/**
 * Loads a recording from a file or from the cloud and plays it back.
 * Also manages the touch path view and the overlay shown during playback.
 */
class ShowUserScreenActionManager(private val needToZip: Boolean) {
    /**
     * The processor is built over this list. registerDecoders appends to it on every
     * startPlayback, and only reset empties it.
     */
    private val decodeList: ArrayList<LineMatcher> by lazy { ArrayList<LineMatcher>() }
    private var flowProcessor: FlowProcessor? = null
    private var recordHandler: Handler? = null
    private var dataCallback: UploadCallback<BaseRecordBean>? = null
    private var startGameCallback: UploadCallback<BaseRecordBean>? = null
    private var finishCallback: FinishCallback? = null
    private val userActionBeanList: ArrayList<BaseRecordBean> by lazy { ArrayList<BaseRecordBean>() }
    private var recordThread: HandlerThread? = null
    private var touchPathView: TouchPathView? = null
    /**
     * Ensures initTouchView attaches the path view and overlay at most once per session. reset
     * clears it.
     */
    private var touchViewAdded: Boolean = false
    private var overlayView: TouchOverlay? = null
    private var recordIndex: Int = 0
    /**
     * True from startPlayback until reset. onActivityResumed ignores every activity while it is
     * false.
     */
    private var recording: Boolean = false
    /**
     * The most recently resumed activity. Replayed touch events are dispatched to it and it is
     * finished at the end.
     */
    private var activity: Activity? = null
    private var context: Context? = null
    private var timestamps: SparseArray<Long>? = null
    private var screenInfo: ScreenConfigBean? = null
    /**
     * The activity whose content view already got the safe-top padding. It stops a repeated resume
     * of the same instance from adding the padding twice.
     */
    private var paddedActivity: Activity? = null
    /**
     * Read by MessageHandler on the record thread to choose between the zip and plain readers.
     */
    val isNeedToZip: Boolean get() = needToZip
    val isRecording: Boolean get() = recording

    /**
     * Runs on the record thread, because execute() is a blocking network call. A 200 response with
     * a body is written as UTF-8 to the "recordTempFile" cache file and then streamed through the
     * processor. Any other status loads nothing, and exceptions are only logged.
     */
    private fun readDataFromUser(userUrl: String?) {
        if (userUrl == null || userUrl.isEmpty()) {
            AppLogger.w("asyncReadDataFromUser userUrl is null or empty")
            return
        }
        val context = context ?: run {
            AppLogger.w("asyncReadDataFromUser context is null")
            return
        }
        AppLogger.d("start asyncReadDataFromUser")
        try {
            val response = FileUtils.request(userUrl).execute()
            val body = response.body()
            if (response.code() == 200 && body != null) {
                val file =
                    FileUtils.getFile(FileUtils.getCachePath(context, "recordTempFile"))
                val stream = FileOutputStream(file)
                val streamWriter = BufferedWriter(OutputStreamWriter(stream, StandardCharsets.UTF_8))
                // body.string() reads the whole response into memory before it is written out.
                streamWriter.write(body.string())
                streamWriter.flush()
                streamWriter.close()

                this.flowProcessor?.loadFile(
                    file,
                    object :
                        RecordEventListener {
                        // Each recorded touch is injected through dispatchTouchEvent, so the
                        // activity handles it as if the user touched.
                        override fun onRecordEvent(baseRecordBean: BaseRecordBean) {
                            activity?.dispatchTouchEvent(baseRecordBean.event)
                            dataCallback?.onCallback(baseRecordBean)
                        }

                        // The "screen" and "question" fields hold JSON as strings, so each is
                        // parsed again. screenInfo is set before startGameCallback fires, so later
                        // resumes can attach the overlay.
                        override fun onRecordScreen(baseRecordBean: BaseRecordBean) {
                            if (baseRecordBean !is RecordJson) return
                            val json = baseRecordBean.jsonData() ?: return
                            val screenStr = json.optString("screen")
                            val screenJson = JSONObject(screenStr)
                            screenInfo = ScreenConfigBean.fromJson(screenJson)
                            val questionStr = json.optString("question")
                            val questionJson = JSONObject(questionStr)
                            baseRecordBean.attachQuestion(questionJson)
                            startGameCallback?.onCallback(baseRecordBean)
                        }

                        // The temp file is deleted only after the finish callback has run, and
                        // then the activity is closed.
                        override fun onRecordFinish(baseRecordBean: BaseRecordBean) {
                            finishCallback?.onFinish()
                            FileUtils.deleteFile(file)
                            activity?.finish()
                        }
                    })
            }
        } catch (e: Exception) {
            AppLogger.w("asyncReadDataFromUser error: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * The zip variant downloads to a file keyed by the URL, unzips it into the cache and loads the
     * "unzip" path. Unlike the plain reader, it fires startGameCallback before parsing the screen
     * info and attaches no question.
     */
    private fun readZipDataFromUser(userUrl: String?) {
        if (userUrl == null || userUrl.isEmpty() || context == null) return
        AppLogger.d("start asyncReadZipDataFromUser")

        val file = FileUtils.download(userUrl, context, userUrl)
        FileUtils.unzip(file, context!!)
        val unzipFile = FileUtils.getFile(FileUtils.getCachePath(context!!, "unzip"))
        if (unzipFile == null) return
        this.flowProcessor?.loadFile(unzipFile, object : RecordEventListener {
            override fun onRecordEvent(baseRecordBean: BaseRecordBean) {
                activity?.dispatchTouchEvent(baseRecordBean.event)
                dataCallback?.onCallback(baseRecordBean)
            }

            override fun onRecordScreen(baseRecordBean: BaseRecordBean) {
                startGameCallback?.onCallback(baseRecordBean)
                // 解析并保存screenInfo
                if (baseRecordBean is RecordJson) {
                    val json = baseRecordBean.jsonData()
                    if (json != null) {
                        val screenStr = json.optString("screen")
                        val screenJson = JSONObject(screenStr)
                        screenInfo = ScreenConfigBean.fromJson(screenJson)
                    }
                }
            }

            override fun onRecordFinish(baseRecordBean: BaseRecordBean) {
                finishCallback?.onFinish()
                activity?.finish()
            }
        })
    }

    /**
     * Shifts the content view down by the recorded safe-top height, once per activity instance.
     * Example: top padding 0 and safeTop 48 give 48. A second resume of the same activity returns
     * at the identity check, so the padding does not become 96.
     */
    private fun applyTopPadding(activity: Activity) {
        val s = screenInfo ?: return
        if (paddedActivity === activity) return
        val safeTop = s.safeTop()
        // A zero or negative safe top leaves the padding unchanged.
        if (safeTop <= 0) return
        activity.findViewById<View>(android.R.id.content)?.apply {
            setPadding(
                paddingLeft,
                paddingTop + safeTop,
                paddingRight,
                paddingBottom
            )
        }
        paddedActivity = activity
    }


    /**
     * Called on every startPlayback. It must run before createFlowProcessor so the processor sees
     * all four matchers.
     */
    private fun registerDecoders() {
        decodeList.add(TouchLineMatcher())
        decodeList.add(JsonLineMatcher())
        decodeList.add(FinishLineMatcher())
        decodeList.add(PrefixLineMatcher())
    }

    /**
     * Exit pauses playback, resets RecordConfig and finishes the activity. Continue dismisses the
     * dialog and resumes playback. The pause callback pauses without dismissing.
     */
    private fun showExitDialog(activity: Activity) {
        val dialog = ExitDialog(activity)
        dialog.setExitCallback(object : FinishCallback {
            override fun onFinish() {
                dialog.dismiss()
                pauseProcessing()
                RecordConfig.getInstance().reset()
                activity.finish()
            }
        })
        dialog.setContinueCallback(object : FinishCallback {
            override fun onFinish() {
                dialog.dismiss()
                resumeProcessing()
            }
        })
        dialog.setPauseCallback(object : FinishCallback {
            override fun onFinish() {
                pauseProcessing()
            }
        })
        // Showing a dialog on a finishing or destroyed activity would fail to attach its window,
        // so this check comes first.
        if (!activity.isFinishing && !activity.isDestroyed) dialog.show()
    }

    /**
     * The thread is started only while no handler exists, because starting a HandlerThread twice
     * throws. After reset both are null, so a fresh thread is created. getLooper waits until the
     * started thread has prepared its looper.
     */
    private fun startRecordThread() {
        if (recordThread == null) {
            recordThread = HandlerThread("recordThread")
        }
        if (recordHandler == null) {
            recordThread?.start()
            if (recordThread?.looper != null) {
                recordHandler = MessageHandler(recordThread?.looper!!, this)
            }
        }
    }

    private fun createFlowProcessor() {
        flowProcessor = DefaultFlowProcessor(decodeList)
    }

    /**
     * Does nothing until screenInfo has been parsed, so a later resume retries. The path view goes
     * into the first child of the content view and is raised with translationZ 10 above its
     * siblings. The overlay's resume button restarts playback, and its exit button opens the exit
     * dialog.
     */
    private fun initTouchView(activity: Activity) {
        if (touchViewAdded) return
        if (screenInfo != null) {
            val view = activity.findViewById<View>(android.R.id.content)
            // 获取 Activity 的根视图
            if (view != null) {
                val contentView =
                    (view as ViewGroup).getChildAt(0) as ViewGroup
                val safeTop = screenInfo!!.safeTop() // 获取安全区域高度
                touchPathView = TouchPathView(activity).apply {
                    setSafeTop(safeTop) // 设置安全区域顶部高度
                }
                contentView.addView(touchPathView)
                touchPathView?.translationZ = 10.0f
                // The size is set after addView, which assigns default layout params, and is then
                // widened to fill the parent.
                val layoutParams = touchPathView?.layoutParams
                layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                touchPathView?.layoutParams = layoutParams
            }

            overlayView = TouchOverlay(activity)
            overlayView?.show()
            overlayView?.setResumeCallback(object : FinishCallback {
                override fun onFinish() {
                    resumeProcessing()
                }
            })
            overlayView?.setExitCallback(object : FinishCallback {
                override fun onFinish() {
                    showExitDialog(activity)
                }
            })
            touchViewAdded = true
            AppLogger.d("TouchPathView init success")
        }
    }

    /**
     * Setters return this so they can be chained with startPlayback.
     */
    fun setStartGameCallback(startGameCallback: UploadCallback<BaseRecordBean>): ShowUserScreenActionManager {
        this.startGameCallback = startGameCallback
        return this
    }

    /**
     * The host forwards its own motion events here to draw the path. Drawing exceptions are
     * printed and swallowed, so the caller's event handling continues.
     */
    fun updateTouch(ev: MotionEvent) {
        try {
            touchPathView?.updateTouch(ev)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startProcessing() {
        flowProcessor?.start()
    }

    fun pauseProcessing() {
        flowProcessor?.pause()
    }

    /**
     * The handler is dropped before quitSafely, which still runs messages already due. Callbacks
     * and screenInfo are kept, while decoders, views and the processor are cleared for the next
     * startPlayback.
     */
    fun reset() {
        recording = false
        flowProcessor?.end()
        recordHandler = null
        recordThread?.quitSafely()
        recordThread = null
        activity = null
        context = null
        overlayView?.remove()
        overlayView = null
        decodeList.clear()
        flowProcessor = null
        touchViewAdded = false
        paddedActivity = null
    }

    /**
     * This must be called for each resumed activity during playback. Views attach only once
     * screenInfo exists, and padding is applied once per activity.
     */
    fun onActivityResumed(activity: Activity?) {
        if (!recording) return
        this.activity = activity
        this.activity?.apply {
            initTouchView(this)
            applyTopPadding(this)
        }
    }

    fun resumeProcessing() {
        flowProcessor?.resume()
    }

    // 读取文件或者 云端
    fun startPlayback(context: Context, path: String?): ShowUserScreenActionManager {
        // The order matters: the thread must exist to receive the message, and decoders must be
        // registered before the processor is built.
        userActionBeanList.clear()
        if (timestamps == null) {
            this.timestamps = SparseArray()
        } else {
            timestamps?.clear()
        }
        AppLogger.w("record path : $path")
        this.context = context
        recording = true
        recordIndex = 0
        startRecordThread()
        registerDecoders()
        createFlowProcessor()

        // The message code 2 is the only one MessageHandler acts on. The full URL travels in the
        // bundle under "userUrl".
        val message = Message.obtain()
        message.what = 2
        val bundle = Bundle()
        val userUrl = RecordConfig.getInstance().baseUrl() + path
        bundle.putString("userUrl", userUrl)
        message.data = bundle
        recordHandler?.sendMessage(message)
        return this
    }

    fun abortProcessing() {
        flowProcessor?.abort()
    }

    fun setRecordFinishCallback(recordScreenFinishCallback: FinishCallback): ShowUserScreenActionManager {
        this.finishCallback = recordScreenFinishCallback
        return this
    }

    /**
     * Callbacks from the flow processor, invoked for touch records, the screen record and the
     * finish record.
     */
    interface RecordEventListener {
        fun onRecordEvent(baseRecordBean: BaseRecordBean)
        fun onRecordScreen(baseRecordBean: BaseRecordBean)
        fun onRecordFinish(baseRecordBean: BaseRecordBean)
    }

    /**
     * Runs on the record thread's looper, so downloading and loading happen off the caller's
     * thread. Messages with any other code are ignored.
     */
    class MessageHandler(looper: Looper, private val manager: ShowUserScreenActionManager) :
        Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 2) {
                val bundle = msg.data
                val userUrl = bundle.getString("userUrl")
                if (manager.isNeedToZip) {
                    manager.readZipDataFromUser(userUrl)
                } else {
                    manager.readDataFromUser(userUrl)
                }
            }
        }
    }

}
