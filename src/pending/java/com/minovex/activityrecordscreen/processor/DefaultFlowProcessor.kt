/*
 * Replays lines from a text file as timed events on the main looper. process() fills dataCacheList
 * and decodes the first line into currentRecord. Each what=3 message is delivered after
 * record.time ms and passed to the listener; then the next cached line is decoded and posted, and
 * readDataFromFile tops the cache up by one line. start, pause, resume and flush post or drop
 * these messages, and end clears the handler, so later posts do nothing.
 */
package com.minovex.activityrecordscreen.processor

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.minovex.activityrecordscreen.bean.BaseRecordBean
import com.minovex.activityrecordscreen.manager.ShowUserScreenActionManager
import logging.AppLogger
import decoder.LineMatcher
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException

class DefaultFlowProcessor(
    private val decodeList: ArrayList<LineMatcher>,
    private val cacheSize: Int = 300
) : FlowProcessor {
    private var linesRead: Int = 0

    private val dataCacheList by lazy {
        ArrayList<String>()
    }

    private var listener: ShowUserScreenActionManager.RecordEventListener? = null

    private var started: Boolean = false
    private var endOfData: Boolean = false

    private var dataFile: File? = null
    private var handler: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // A null obj can arrive from flush(); it skips the listener and goes straight to the
            // next line.
            if (msg.what == 3) {
                val record = msg.obj as BaseRecordBean?
                if (record != null) {
                    listener?.onRecordEvent(record)
                    record.event?.recycle()
                    // An empty cache after dispatch ends playback with onRecordFinish, which
                    // receives the last record.
                    if (dataCacheList.size == 0) {
                        listener?.onRecordFinish(record)
                        return
                    }
                }
                decodeLine(dataCacheList[0])
                readDataFromFile()
            }
        }
    }

    private var currentRecord: BaseRecordBean? = null

    /**
     * Null or empty input returns without touching the cache. Only the first matching matcher is
     * used, and every "flag:" occurrence is removed, so with flag AB the line "AB:12,34" is
     * decoded as "12,34".
     */
    private fun decodeLine(data: String?) {
        if (TextUtils.isEmpty(data)) {
            return
        }
        // The head is removed before matching, so the line is consumed even when no matcher
        // accepts it or decode returns null.
        dataCacheList.removeAt(0)
        decodeList.forEach { lineMatcher ->
            if (lineMatcher.matches(data!!)) {
                val record = lineMatcher.decode(
                    data.replace(
                        lineMatcher.flag() + ":",
                        "",
                        false
                    )
                )
                if (record != null) {
                    // DD1 records go to the listener at once and decoding moves on to the next line
                    if (lineMatcher.flag() == "DD1") {
                        listener?.onRecordScreen(record)
                        // Recursion skips ahead to the next non-DD1 line; start() schedules
                        // whatever record that left in currentRecord.
                        decodeLine(dataCacheList.getOrNull(0))
                        return
                    }
                    currentRecord = record
                    // Before start() the record only waits in currentRecord. After start() each
                    // record is posted with record.time as its delay in milliseconds.
                    if (started) {
                        val message = Message.obtain()
                        message.obj = currentRecord
                        message.what = 3
                        handler?.sendMessageDelayed(message, record.time)
                    }
                }
                return
            }
        }
        AppLogger.error("not found appropriate decode，please check your (bean,decode,encode)`s flag is right!!!")
    }

    private fun readDataFromFile() {
        if (dataCacheList.size <= cacheSize && !endOfData) {
            var reader: FileReader? = null
            try {
                // Reopens the file, skips the lines already read and loads the next one
                reader = FileReader(dataFile)
                val bufferedReader = BufferedReader(reader)
                var mRead = 0
                while (dataCacheList.size <= cacheSize) {
                    val string = bufferedReader.readLine()
                    if (mRead < linesRead) {
                        mRead++
                        continue
                    }
                    if (!TextUtils.isEmpty(string)) {
                        dataCacheList.add(string)
                        linesRead++
                    } else {
                        endOfData = true
                        break
                    }
                    break
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.error("readDataFromFile error: " + e.message)
            } finally {
                try {
                    reader?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Reposts currentRecord with its full delay, so the wait restarts rather than continuing from
     * where pause() stopped it.
     */
    override fun resume() {
        handler?.apply {
            val record = currentRecord
            if (record != null) {
                val message = Message.obtain()
                message.obj = record
                message.what = 3
                sendMessageDelayed(message, record.time)
            }
        }
    }

    override fun pause() {
        handler?.apply {
            removeMessages(3)
        }
    }

    /**
     * Drops any pending message and delivers currentRecord with no delay.
     */
    override fun flush() {
        handler?.apply {
            removeMessages(3)
            val message = Message.obtain()
            message.obj = currentRecord
            message.what = 3
            handler?.sendMessageDelayed(message, 0)
        }
    }

    /**
     * Caches non-empty lines until it holds cacheSize+1 (301 by default) or meets a blank line or
     * end of file. linesRead counts them, so readDataFromFile resumes after them.
     */
    override fun process(file: File?, gameRecordListener: ShowUserScreenActionManager.RecordEventListener) {
        if (file == null) {
            AppLogger.error("DefaultFlowProcessor process file is null")
            return
        }
        dataFile = file
        this.listener = gameRecordListener
        AppLogger.info("start process")
        var reader: FileReader? = null
        try {
            reader = FileReader(file)
            val bufferedReader = BufferedReader(reader)
            while (dataCacheList.size <= cacheSize) {
                val string = bufferedReader.readLine()
                if (!TextUtils.isEmpty(string)) {
                    dataCacheList.add(string)
                    linesRead++
                } else {
                    break
                }
            }
            decodeLine(dataCacheList[0])
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.error("process error: " + e.message)
        } finally {
            try {
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Once cleared, the start, resume, pause and flush calls, and decodeLine's posting, become
     * no-ops.
     */
    override fun end() {
        handler = null
    }

    /**
     * Posts the record that process() left waiting, then sets started so decodeLine posts later
     * records itself.
     */
    override fun start() {
        if (currentRecord != null) {
            val message = Message.obtain()
            message.obj = currentRecord
            message.what = 3
            handler?.sendMessageDelayed(message, currentRecord!!.time)
        }
        started = true
    }
}
