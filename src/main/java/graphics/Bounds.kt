/*
 * Holds a rectangle; only its width and height can be read outside the class.
 */
package graphics

class Bounds(private val x: Double, private val y: Double, val width: Double, val height: Double)
