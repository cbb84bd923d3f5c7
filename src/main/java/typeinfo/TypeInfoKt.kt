package typeinfo

import kotlin.reflect.KClass

/**
 * Exactly like `instanceOf` check in Java
 */
internal fun Any.isInstanceOf(type: KClass<*>) = type.java.isInstance(this)
