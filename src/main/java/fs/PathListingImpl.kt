/*
 * Final subclass of PathListing that adds no members of its own.
 */
package fs

class PathListingImpl : PathListing()
