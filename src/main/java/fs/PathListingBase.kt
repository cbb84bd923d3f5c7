/*
 * Empty open class that PathListingMiddle extends; it declares no members.
 */
package fs

open class PathListingBase
