package typeinfo

import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Holds type information that cannot otherwise be encoded with [KClass]s only.
 *
 * @property type runtime class
 * @property kotlinType Kotlin type information for a more precise type
 */
public class TypeInfo(
    public val type: KClass<*>,
    private val kotlinType: KType?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeInfo) return false
        val a = kotlinType
        val b = other.kotlinType

        // With no Kotlin type on either side, compare classes; if only one side has one, they are
        // unequal.
        return if (a == null && b == null) {
            type == other.type
        } else {
            kotlinType == other.kotlinType
        }
    }

    override fun hashCode(): Int {
        // Matches equals: hash the Kotlin type when present, else the class.
        return kotlinType?.hashCode() ?: type.hashCode()
    }

    override fun toString(): String {
        return "TypeInfo(${kotlinType ?: type})"
    }
}
