/*
 * Base type for recorded input samples holding a time and an optional MotionEvent; obtain keeps
 * one reflectively created instance per class name, so every caller shares it, and reset clears it
 * between uses.
 */
package com.minovex.activityrecordscreen.bean

import android.util.ArrayMap
import android.view.MotionEvent

abstract class BaseRecordBean(val beanFlag: String) {
    var time: Long = 0
    var event: MotionEvent? = null

    open fun reset() {
        time = 0
        event = null
    }

    companion object {
        //数据池：标记与缓存
        private val pools by lazy { ArrayMap<String, BaseRecordBean>() }

        //根据类名 获取自身实例
        fun obtain(className: String): BaseRecordBean {
            if (pools[className] == null) {
                val clazz = Class.forName(className).newInstance() as BaseRecordBean
                pools[className] = clazz
            }
            return pools[className]!!
        }
    }
}
