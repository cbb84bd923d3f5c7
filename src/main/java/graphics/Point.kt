/*
 * Holds a point; x and y are readable, and value stays private.
 */
package graphics

class Point(val x: Float, val y: Float, private val value: Float)
