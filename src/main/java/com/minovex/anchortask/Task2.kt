package com.minovex.anchortask

/**
 * A unit of work taking no arguments and returning nothing.
 */
interface Task2 {
    fun run()
}
