package fs

import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path

open class PathListing : PathListingMiddle() {
    /**
     * use closes the directory stream after toList has copied its entries.
     */
    companion object {
        // Entries of this directory whose names match the glob pattern
        @JvmStatic
        @Throws(IOException::class)
        fun Path.listGlob(glob: String = "*"): List<Path> = Files.newDirectoryStream(this, glob).use { it.toList() }
    }
}
