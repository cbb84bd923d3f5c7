/*
 * Holds a version as three integers parsed from dotted text, ordered by major, then minor, then
 * patch, with equality and hashing over those same three fields.
 */
package io.bidmachine.analytics.internal.util

internal class Version(
    private val major: Int,
    private val minor: Int,
    private val patch: Int
) : Comparable<Version> {

    companion object {
        fun parse(versionString: String): Version? {
            return runCatching {
                if (versionString.isBlank()) {
                    return null
                }
                val parts = versionString.split(".")
                if (parts.isEmpty()) {
                    return null
                }
                var major = 0
                var minor = 0
                var patch = 0
                for ((index, part) in parts.withIndex()) {
                    if (index > 6) {
                        break
                    }
                    when (index) {
                        0 -> major = part.toInt()
                        1 -> minor = part.toInt()
                        2 -> patch = part.toInt()
                        else -> patch = patch * 100 + part.toInt()
                    }
                }
                Version(major = major, minor = minor, patch = patch)
            }.getOrNull()
        }
    }

    fun compareVersion(other: Version): Int {
        var result = major.compareTo(other.major)
        if (result != 0) {
            return result
        }
        result = minor.compareTo(other.minor)
        if (result != 0) {
            return result
        }
        return patch.compareTo(other.patch)
    }

    override fun compareTo(other: Version): Int = compareVersion(other)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Version) return false
        if (major != other.major) return false
        if (minor != other.minor) return false
        if (patch != other.patch) return false
        return true
    }

    override fun hashCode(): Int {
        var result = major.hashCode()
        result = 31 * result + minor.hashCode()
        result = 31 * result + patch.hashCode()
        return result
    }

    override fun toString(): String = "$major.$minor.$patch"
}
