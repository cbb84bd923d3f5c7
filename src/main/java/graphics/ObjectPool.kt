/*
 * Fixed-capacity stack of reusable instances: release pushes one and acquire pops the most
 * recently released one, so reuse is last in, first out.
 */
package graphics

open class ObjectPool<T: Any> (maxPoolSize: Int) {
    private val items: Array<Any?>
    private var size = 0
    init {
        require(maxPoolSize > 0) {
            "The max pool size must be > 0"
        }
        items = arrayOfNulls(maxPoolSize)
    }

    /**
     * Compares by identity, so equal but distinct objects can both be pooled.
     */
    private fun containsInstance(instance: T) : Boolean {
        for (i in 0 until size) {
            if (items[i] === instance) {
                return true
            }
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    open fun acquire(): T? {
        if (size > 0) {
            size--
            val result = items[size] as T?
            items[size] = null
            return result
        }
        return null
    }

    /**
     * Throws IllegalStateException if this exact instance is already pooled, and returns false
     * when the pool is full.
     */
    open fun release(instance: T): Boolean {
        check(!containsInstance(instance)) { "Already in the pool!" }
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        return false
    }
}
