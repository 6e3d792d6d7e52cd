/*
 * Keeps objects in a fixed-capacity stack: release pushes onto the top, and acquire pops the
 * object released most recently, or returns null when the pool is empty.
 */
package pool

class ObjectPool {

    val items: Array<Any?>
    var size = 0

    /**
     * The capacity must be positive; the no-argument constructor uses 256.
     */
    constructor(maxSize: Int) {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = arrayOfNulls(maxSize)
    }

    constructor() {
        items = arrayOfNulls(256)
    }

    fun acquire(): Any? {
        if (size > 0) {
            val ret = items[size - 1]
            // The slot is cleared so the pool keeps no reference to the object it hands out.
            items[size - 1] = null
            size--
            return ret
        }
        return null
    }

    /**
     * Adds the object to the pool; it is silently dropped when the pool is full.
     */
    fun release(instance: Any?) {
        if (size < items.size) {
            items[size] = instance
            size++
        }
    }

    /**
     * Scans the pooled objects by identity and throws if the instance is already there, then adds
     * it. Returns false, without adding, when the pool is full.
     */
    fun releaseUnique(instance: Any): Boolean {
        var i = 0
        val s = size
        while (i < s) {
            if (items[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
            i++
        }
        val s2 = size
        if (s2 < items.size) {
            items[s2] = instance
            size = s2 + 1
            return true
        }
        return false
    }

}
