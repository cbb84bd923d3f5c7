/*
 * Records user actions into a per-session local file and later uploads the record files.
 * startRecord writes a JSON state line and truncates any older file at that path. recordBean then
 * appends one encoded line per action. Writes, state updates and upload passes are posted as
 * messages to one background HandlerThread, so they run one after another: what 1 saves, 4
 * uploads, 5 updates state. The state line is found by PrefixLineMatcher and holds an isUpload
 * flag. An upload pass skips files whose flag is true, sets it after a successful PUT, and an
 * append clears it again.
 */
package com.minovex.activityrecordscreen.manager

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import matcher.LineMatcher
import matcher.PrefixLineMatcher
import encoder.Encoder
import encoder.JsonEncoder
import encoder.KeyEncoder
import encoder.StateEncoder
import encoder.TouchEncoder
import utils.FileUtils
import com.minovex.activityrecordscreen.bean.BaseRecordBean
import com.minovex.activityrecordscreen.bean.ScreenConfigBean
import common.AppLogger
import common.UploadCallback
import model.RecordJson
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 用户行为录制器
 */
class RecordUserScreenActionManager(
    context: Context,
    private val isNeedToZip: Boolean,
    private val uploadSuccessCallback: UploadCallback<String>?
) {

    /**
     * Target record file. It is set by startRecord or setLocalPath and copied into each message
     * when the message is built, so later changes do not affect queued writes.
     */
    private var localPath: String? = null
    /**
     * Together with handler, this gives one worker thread that orders all file and network work.
     * Both are null after release, and the handler?.sendMessage calls then send nothing.
     */
    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null
    private var uploadNameInterface: ChangeUploadNameInterface? = null
    private var fetchLocalPathInterface: FetchLocalPathInterface? = null
    private var canUploadInterface: IsCanUploadInterface? = null
    private var updateGameStateInterface: UpdateGameStateInterface? = null
    /**
     * Base for event time deltas in recordBean. startRecord sets it to wall-clock time, and each
     * MotionEvent replaces it with its own eventTime.
     */
    private var lastEventTime = 0L
    /**
     * Order matters: recordBean keeps the output of the last encoder that matches.
     */
    private val encodeList by lazy { ArrayList<Encoder>() }
    /**
     * Resolved once at construction and used only by buildLocalPath.
     */
    private val recordDir: String? = FileUtils.getDirPath(context, "record/")

    init {
        // Starts the worker thread before any message can be sent.
        initHandler(context)
        encodeList.add(TouchEncoder())
        encodeList.add(KeyEncoder())
        encodeList.add(StateEncoder())
    }

    /**
     * Wraps a write in a what=1 message. Empty content, such as a bean that no encoder matched, is
     * dropped here.
     */
    private fun sendSaveMessage(
        content: String,
        isGameState: Boolean
    ) {
        if (content.isEmpty()) {
            AppLogger.info("content is Null")
            return
        }
        try {
            //通过handler 异步到本地
            val message = Message.obtain()
            message.what = 1
            val bundle = Bundle()
            bundle.putString("localPath", localPath)
            bundle.putString("content", content)
            bundle.putBoolean("isGameState", isGameState)
            message.data = bundle
            handler?.sendMessage(message)
        } catch (e: Exception) {
            AppLogger.error("writeToLocal : ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Runs on the worker thread. Event lines are appended only to a file that already exists, so
     * actions recorded before the state line is written are lost. State content always replaces
     * the whole file.
     */
    private fun saveToLocal(
        localPath: String?,
        content: String?,
        isGameState: Boolean
    ) {
        // A null path, meaning startRecord has not resolved one, makes every write a no-op.
        if (localPath.isNullOrEmpty() || content.isNullOrEmpty()) return
        try {
            val file = File(localPath)
            if (file.exists() && !isGameState) {
                //如果该文件已经上传，但是有新数据重新写进这个文件，那么就视为没上传
                if (isUploaded(file)) {
                    updateFileContent(file, "isUpload", false)
                }
                val fileWriter = FileWriter(localPath, true)
                val writer = BufferedWriter(fileWriter)
                // The leading newline keeps each record on its own line, because the state line is
                // written without a trailing newline.
                writer.write("\n$content")
                writer.flush()
                writer.close()
            } else if (isGameState) {
                // ensureFile and a non-append FileWriter truncate the file, so a new state line
                // wipes any events from an earlier session at the same path.
                FileUtils.ensureFile(localPath)
                val fileStateWriter = FileWriter(localPath)
                val stateWriter = BufferedWriter(fileStateWriter)
                stateWriter.write(content)
                stateWriter.flush()
                stateWriter.close()
            }
        } catch (e: Exception) {
            AppLogger.error("asyncSaveToLocal : ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Rewrites the state line through updateGameStateInterface and keeps every other line
     * unchanged. If no interface is set, newData is null and the file is left as it was.
     */
    private fun updateLocalGameState(
        localPath: String?,
        key: String?,
        value: Any
    ) {
        if (key.isNullOrEmpty() || localPath.isNullOrEmpty()) return
        try {
            val fileInputStream = FileInputStream(localPath)
            val inputStreamReader = InputStreamReader(fileInputStream)
            val reader = BufferedReader(inputStreamReader)
            val json = StringBuilder()
            val lineContent = StringBuilder()
            val lineMatcher: LineMatcher = PrefixLineMatcher()
            var line: String? = reader.readLine()
            while (line != null) {
                // Lines that are not state lines are kept with a leading newline, so writing the
                // state line followed by lineContent restores the original layout.
                if (!lineMatcher.matches(line)) {
                    lineContent.append("\n")
                    lineContent.append(line)
                } else {
                    json.append(line.replace(lineMatcher.prefix() + ":", ""))
                }
                line = reader.readLine()
            }
            // With no state line, json is empty and JSONObject throws; the catch below then leaves
            // the file unchanged.
            val gameState = JSONObject(json.toString())
            val newData =
                updateGameStateInterface?.applyGameState(gameState, key, value)
            val stateJson = RecordJson().apply { jsonObject = newData }
            fileInputStream.close()
            reader.close()
            if (newData == null) return
            val newText = JsonEncoder().encode(stateJson) + lineContent
            val fileStateWriter = FileWriter(localPath, false)
            val stateWriter = BufferedWriter(fileStateWriter)
            stateWriter.write(newText)
            stateWriter.flush()
            stateWriter.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the header with data_version 1, isUpload false, the question and screen as strings,
     * and time_stamp as a one-element array such as [{"0": <current millis>}]. Returns null if a
     * JSONException occurs.
     */
    private fun createStateBean(
        userContextBean: RecordJson,
        appVersion: String,
        screenConfigBean: ScreenConfigBean
    ): RecordJson? {
        try {
            val json = JSONObject().apply {
                put("data_version", 1)
                put("app_version", appVersion)
                put("isUpload", false)
                put("question", userContextBean.toString())
                put("screen", screenConfigBean.toString())
            }
            val timeJson = JSONObject()
            timeJson.put("0", System.currentTimeMillis())
            val timeArray = JSONArray()
            timeArray.put(timeJson)
            json.put("time_stamp", timeArray)
            return RecordJson().apply {
                jsonObject = json
            }
        } catch (e: JSONException) {
            AppLogger.error("createStateBean : ${e.message}")
            e.printStackTrace()
        }
        return null
    }

    /**
     * Names the file <userId>_<gameId> in recordDir. A repeat session for the same user and game
     * reuses the path, and startRecord overwrites it.
     */
    private fun buildLocalPath(): String {
        return File(
            recordDir,
            "${RecordConfig.instance.getUserId()}_${RecordConfig.instance.getGameId()}"
        ).absolutePath
    }

    /**
     * Reads only up to the first state line. A file with no state line, or with no isUpload field,
     * counts as not uploaded. Read errors propagate to the caller.
     */
    private fun isUploaded(file: File): Boolean {
        var isUpload = false
        val fileInputStream = FileInputStream(file.absolutePath)
        val inputStreamReader = InputStreamReader(fileInputStream)
        val reader = BufferedReader(inputStreamReader)
        val lineMatcher: LineMatcher = PrefixLineMatcher()
        //只读取第一条状态行
        while (true) {
            val line = reader.readLine() ?: break
            if (lineMatcher.matches(line)) {
                val json = line.replace(lineMatcher.prefix() + ":", "")
                val content = JSONObject(json)
                isUpload = content.optBoolean("isUpload")
                break
            }
        }
        fileInputStream.close()
        reader.close()
        return isUpload
    }

    /**
     * Creates the thread and handler only when they are null, so repeated calls reuse them. After
     * release they are built again. The context captured by the handler comes from the call that
     * created it.
     */
    private fun initHandler(context: Context) {
        if (handlerThread == null) {
            handlerThread = HandlerThread("recordThread")
        }
        if (handler == null) {
            handlerThread?.start()
            handlerThread?.looper?.let { it ->
                handler = object : Handler(it) {
                    override fun handleMessage(msg: Message) {
                        super.handleMessage(msg)
                        if (msg.what == 1) {
                            val localPath = msg.data.getString("localPath")
                            val content = msg.data.getString("content")
                            val isGameState = msg.data.getBoolean("isGameState", false)
                            saveToLocal(localPath, content, isGameState)
                        } else if (msg.what == 4) {
                            var zippedFile: File? = null
                            try {
                                val dir = FileUtils.getDirPath(context, "record/")
                                // The return leaves handleMessage, which ends this upload pass.
                                if (dir.isNullOrEmpty()) return
                                val dirFile = File(dir)
                                if (!dirFile.isDirectory) {
                                    return
                                }
                                val files = dirFile.listFiles() ?: return
                                val questions = StringBuilder()
                                for (file in files) {
                                    try {
                                    //已经上传的文件直接忽略
                                    if (isUploaded(file)) continue
                                    var readName = file.name
                                    if (uploadNameInterface != null) {
                                        readName = uploadNameInterface!!.getUploadName(readName)
                                    }
                                    // Without an IsCanUploadInterface every file is eligible.
                                    val isCanUpload =
                                        if (canUploadInterface != null) canUploadInterface!!.canUpload(
                                            file
                                        ) else true
                                    if (!isCanUpload) continue

                                    val isUploaded: Boolean
                                    val basePath = RecordConfig.instance.getBasePath()
                                    val readUrl: String
                                    // The URL is basePath plus the name with no separator added.
                                    // For example, basePath "a/" and name "u_g" give "a/u_g", or
                                    // "a/u_g.zip" when zipping.
                                    if (!isNeedToZip) {
                                        readUrl = basePath + readName
                                        isUploaded = uploadFile(readUrl, file)
                                    } else {
                                        // The zip is built in a separate path named after the
                                        // upload name and is deleted after each attempt, whether
                                        // it succeeds or fails.
                                        zippedFile =
                                            FileUtils.ensureFile(
                                                FileUtils.getDirPath(
                                                    context,
                                                    "$readName.zip"
                                                )
                                            )
                                        if (zippedFile == null) continue

                                        //客户端文件打包压缩
                                        FileUtils.zipFile(file, zippedFile)
                                        //开始上传
                                        readUrl = basePath + readName + ".zip"
                                        isUploaded = uploadFile(readUrl, zippedFile)
                                    }
                                    // Only a successful PUT sets isUpload to true and fires the
                                    // callback. Failed files stay unflagged and are tried again on
                                    // the next pass.
                                    if (isUploaded) {
                                        AppLogger.error("readUrl: $readUrl")
                                        //上传成功后更新录制的文件
                                        updateFileContent(file, "isUpload", true)
                                        uploadSuccessCallback?.onSuccess(readName)
                                    }
                                    FileUtils.deleteFile(zippedFile)
                                    questions.setLength(0)
                                    } catch (e: Exception) {
                                        AppLogger.error("UPLOAD_USER_DATA false: ${e.message}")
                                        e.printStackTrace()
                                        FileUtils.deleteFile(zippedFile)
                                    }
                                }
                            } catch (e: Exception) {
                                AppLogger.error("UPLOAD_USER_DATA false: ${e.message}")
                                e.printStackTrace()
                                FileUtils.deleteFile(zippedFile)
                            }
                        } else if (msg.what == 5) {
                            //更新本地的游戏数据
                            val localPath = msg.data.getString("localPath")
                            val key = msg.data.getString("key")
                            val value = msg.data.getBoolean("value")
                            updateLocalGameState(localPath, key, value)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the file as an octet-stream PUT with 20-second connect, read and write timeouts and
     * returns true only for a successful response. The call is synchronous, so later messages for
     * the worker thread wait until it finishes.
     */
    private fun uploadFile(
        remoteUrl: String,
        file: File
    ): Boolean {
        try {
            val body = RequestBody.create(MediaType.parse("application/octet-stream"), file)
            val request = Request.Builder()
                .url(remoteUrl)
                .header("content-type", "application/octet-stream")
                .put(body)
                .build()
            val response = OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build()
                .newCall(request)
                .execute()
            if (response.isSuccessful) {
                response.close()
                return true
            }
            response.close()
        } catch (e: Exception) {
            AppLogger.error("upload false : ${e.message}")
            e.printStackTrace()
        }
        return false
    }

    /**
     * Converts the bean to one text line and queues it. For example, a lastEventTime of 1000 and
     * an eventTime of 1250 give time 250, and lastEventTime becomes 1250. If eventTime is smaller
     * than lastEventTime, time is the current wall-clock time minus lastEventTime instead. Beans
     * without an event keep the time set by the caller.
     */
    fun recordBean(baseRecordBean: BaseRecordBean) {
        baseRecordBean.apply {
            //计算事件的时间变化
            event?.run {
                time = if (eventTime < lastEventTime) {
                    System.currentTimeMillis() - lastEventTime
                } else {
                    eventTime - lastEventTime
                }
                lastEventTime = eventTime
            }
            var content: String = ""
            // Every encoder is tried, so when several match, the last one in the list decides the
            // content.
            encodeList.forEach {
                if (it.matches(this)) {
                    content = it.encode(this)
                }
            }
            sendSaveMessage(content, false)
        }
        // The content is already a string, so resetting the shared instance cannot change the
        // queued message.
        baseRecordBean.reset()
    }

    /**
     * The next startRecord replaces this value.
     */
    fun setLocalPath(path: String) {
        this.localPath = path
    }

    fun getUploadSuccessCallback() = uploadSuccessCallback

    fun isNeedToZip() = isNeedToZip

    /**
     * Setters return this so they can be chained.
     */
    fun setUploadNameInterface(changeUploadNameInterFace: ChangeUploadNameInterface?): RecordUserScreenActionManager {
        this.uploadNameInterface = changeUploadNameInterFace
        return this
    }

    fun setFetchLocalPathInterface(fetchLocalPathInterFace: FetchLocalPathInterface?): RecordUserScreenActionManager {
        this.fetchLocalPathInterface = fetchLocalPathInterFace
        return this
    }

    fun setCanUploadInterface(isCanUploadInterFace: IsCanUploadInterface?): RecordUserScreenActionManager {
        this.canUploadInterface = isCanUploadInterFace
        return this
    }

    fun setUpdateGameStateInterface(updateGameStateInterface: UpdateGameStateInterface): RecordUserScreenActionManager {
        this.updateGameStateInterface = updateGameStateInterface
        return this
    }

    /**
     * Resolves the path from fetchLocalPathInterface if one is set, otherwise from buildLocalPath.
     * It then writes the state line using the encoder passed in rather than encodeList. If the
     * screen config or app version is null, localPath is still updated but no state line is
     * written, so later appends find no file.
     */
    fun startRecord(
        userContextBean: RecordJson,
        screenConfigBean: ScreenConfigBean?,
        appVersion: String?,
        encode: Encoder
    ) {
        try {
            this.localPath = if (fetchLocalPathInterface != null) {
                fetchLocalPathInterface?.getLocalPath()
            } else {
                buildLocalPath()
            }
            if (localPath != null && screenConfigBean != null && appVersion != null) {
                createStateBean(
                    userContextBean,
                    appVersion,
                    screenConfigBean
                )?.let {
                    // Resets the delta base so the first action's time is measured from the start
                    // of the session.
                    lastEventTime = System.currentTimeMillis()
                    sendSaveMessage(encode.encode(it), true)
                }
            }
        } catch (e: Exception) {
            AppLogger.error("startRecord : ${e.message}")
            e.printStackTrace()
        }
    }

    fun release() {
        // quitSafely still handles messages that are already due before the looper stops.
        handlerThread?.quitSafely()
        handler = null
        handlerThread = null
        fetchLocalPathInterface = null
        // After release no encoder matches, so recordBean produces only empty content, which is
        // dropped.
        encodeList.clear()
    }

    /**
     * Puts key and value straight into the state line and rewrites the file as state line plus the
     * remaining lines. It is called on the worker thread during saves and uploads. A direct call
     * runs on the caller's thread, outside the message queue.
     */
    fun updateFileContent(
        file: File,
        key: String,
        value: Any
    ) {
        try {
            val fileInputStream = FileInputStream(file.absolutePath)
            val inputStreamReader = InputStreamReader(fileInputStream)
            val reader = BufferedReader(inputStreamReader)
            val json = StringBuilder()
            val lineContent = StringBuilder()
            val lineMatcher: LineMatcher = PrefixLineMatcher()
            var line: String? = null
            // Assigns each line through also so the loop can test it and use it in one expression.
            while (reader.readLine().also { line = it } != null) {
                if (!lineMatcher.matches(line!!)) {
                    lineContent.append("\n")
                    lineContent.append(line)
                } else {
                    json.append(line?.replace(lineMatcher.prefix() + ":", ""))
                }
            }
            val gameState = JSONObject(json.toString())
            gameState.put(key, value)
            val stateJson = RecordJson().apply { jsonObject = gameState }
            fileInputStream.close()
            reader.close()
            val fileStateWriter = FileWriter(file.absolutePath, false)
            val stateWriter = BufferedWriter(fileStateWriter)
            stateWriter.write(JsonEncoder().encode(stateJson) + lineContent)
            stateWriter.flush()
            stateWriter.close()
        } catch (e: Exception) {
            AppLogger.error("updateFileContent : ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Queues a what=5 update for the worker thread. The path is the localPath at call time, and an
     * empty key is rejected.
     */
    fun updateGameState(
        key: String,
        value: Boolean
    ) {
        if (key.isEmpty()) {
            AppLogger.info("updateGameState key is Null")
            return
        }
        try {
            //通过handler 异步到本地
            val message = Message.obtain()
            message.what = 5
            val bundle = Bundle()
            bundle.putString("localPath", localPath)
            bundle.putString("key", key)
            bundle.putBoolean("value", value)
            message.data = bundle
            handler?.sendMessage(message)
        } catch (e: Exception) {
            AppLogger.error("writeToLocal : ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Starts an upload pass, recreating the worker thread first if release had cleared it.
     */
    fun uploadLocalFile(context: Context) {
        try {
            initHandler(context)
            handler?.sendEmptyMessage(4)
        } catch (e: Exception) {
            AppLogger.error("uploadLocalFile : ${e.message}")
            e.printStackTrace()
        }
    }

    interface ChangeUploadNameInterface {
        fun getUploadName(name: String): String
    }

    interface FetchLocalPathInterface {
        fun getLocalPath(): String?
    }

    interface IsCanUploadInterface {
        fun canUpload(file: File): Boolean
    }

    /**
     * Receives the parsed state line and returns the object that is written back as the new state
     * line.
     */
    interface UpdateGameStateInterface {
        fun applyGameState(
            gameState: JSONObject,
            key: String,
            value: Any
        ): JSONObject
    }
}
