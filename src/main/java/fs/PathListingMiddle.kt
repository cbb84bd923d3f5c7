/*
 * Open class between PathListingBase and PathListing that adds no members.
 */
package fs

open class PathListingMiddle : PathListingBase()
