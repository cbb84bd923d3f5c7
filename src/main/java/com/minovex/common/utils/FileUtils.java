/*
 * Static helpers for files in the app's private storage: building paths below
 * Context.getFilesDir() in a "file" subfolder, creating parent folders, reading and writing text,
 * listing and recursively deleting, and packing or unpacking zip archives. getFilesDirFile chains
 * getFilePath into createDirOrFile. unzipActiveResource chains getFilePath into unzipFile, which
 * checks each entry with isInsideDir, places it with createZipEntryFile and finally removes the
 * archive through deleteZipQuietly and deleteRecursively. Zipping runs the other way: zipFiles
 * hands each top-level item to the recursive addFileToZip. The I/O methods catch their exceptions
 * and report failure through a null or false result, or only a printed stack trace, instead of
 * throwing.
 */
package com.minovex.common.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import app.log.LogUtils;

public class FileUtils {
    /**
     * Read buffer for unzipFile, 262,144 bytes (256 KiB), allocated once per archive and reused
     * for every entry.
     */
    private static final int BUFFER_SIZE = 256 * 1024;

    /**
     * Ignores null. An IOException from close is printed and swallowed, so cleanup in finally
     * blocks cannot replace the caller's result or exception.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a File for pathname after making sure its parent folder exists; the target itself is
     * not created here, so callers create or write it afterwards. Returns null for a null or empty
     * path, or when the path has no parent component, e.g. a bare name like "data.txt".
     */
    @Nullable
    public static File createDirOrFile(String pathname) {
        if (TextUtils.isEmpty(pathname)) {
            return null;
        } else {
            File target = new File(pathname);
            if (!target.exists()) {
                if (target.isDirectory()) {
                    target.mkdirs();
                } else {
                    File parent = target.getParentFile();
                    if (parent == null) {
                        LogUtils.verboseTagged("FileUtil", "createFile error: parent file is null");
                        return null;
                    }

                    // Creates the whole missing folder chain at once, e.g. for
                    // <filesDir>/file/active every folder up to <filesDir>/file.
                    if (!parent.isDirectory() || !parent.exists()) {
                        parent.mkdirs();
                    }
                }
            }

            return target;
        }
    }

    /**
     * Deletes a file, or a folder with everything below it, depth first. A folder's children go
     * first because File.delete fails on a non-empty folder. Null or missing input does nothing.
     */
    public static void deleteRecursively(File file) {
        if (file != null) {
            if (file.exists()) {
                if (file.isFile()) {
                    file.delete();
                    LogUtils.verboseTagged("DeleteFile", file.getAbsoluteFile() + " success delete");
                } else {
                    if (file.isDirectory()) {
                        // listFiles returns null when the folder cannot be read; in that case, as
                        // with an empty folder, only the folder itself is deleted.
                        File[] childFiles = file.listFiles();
                        if (childFiles != null && childFiles.length != 0) {
                            File[] children = childFiles;
                            int count = childFiles.length;

                            for (int i = 0; i < count; ++i) {
                                File childFile = children[i];
                                deleteRecursively(childFile);
                            }

                            file.delete();
                            LogUtils.verboseTagged("DeleteFile", file.getAbsoluteFile() + " success delete");
                        } else {
                            file.delete();
                            LogUtils.verboseTagged("DeleteFile", file.getAbsoluteFile() + " success delete");
                        }
                    }

                }
            }
        }
    }

    /**
     * Wrapper for deleteRecursively that ignores a null or empty path.
     */
    public static void deletePath(String absolutePath) {
        if (!TextUtils.isEmpty(absolutePath)) {
            deleteRecursively(new File(absolutePath));
        }
    }

    /**
     * Returns absolute paths of the regular files directly inside absDirPath, skipping subfolders
     * and not recursing; the order follows File.listFiles, which is unspecified. Gives null when
     * the path does not exist or is not a readable folder, and an empty list for an empty folder.
     */
    public static List<String> listFilePaths(String absDirPath) {
        File dir = new File(absDirPath);
        if (!dir.exists()) {
            return null;
        } else {
            File[] files = dir.listFiles();
            if (files == null) {
                return null;
            } else {
                List<String> paths = new ArrayList<>();
                File[] children = files;
                int count = files.length;

                for (int i = 0; i < count; ++i) {
                    File file = children[i];
                    if (file.isFile()) {
                        paths.add(file.getAbsolutePath());
                    }
                }

                return paths;
            }
        }
    }

    /**
     * Resolves the private path for dir via getFilePath and prepares its parent folders via
     * createDirOrFile. Null when the files dir is unavailable or the parent cannot be determined.
     */
    @Nullable
    public static File getFilesDirFile(Context context, String dir, boolean isTemp) {
        String path = getFilePath(context, dir, isTemp);
        return !TextUtils.isEmpty(path) ? createDirOrFile(path) : null;
    }

    /**
     * Returns null for an empty path or when opening fails, e.g. the file is missing. The caller
     * owns the returned stream and must close it, for example with closeQuietly.
     */
    public static FileInputStream openInputStream(String absPath) {
        if (TextUtils.isEmpty(absPath)) {
            return null;
        } else {
            try {
                return new FileInputStream(absPath);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Builds <filesDir>/file/<dir>, adding ".temp" when isTemp is set; e.g. dir "active" with
     * isTemp true gives <filesDir>/file/active.temp. Nothing is created on disk, and null is
     * returned only when getFilesDir yields null.
     */
    @Nullable
    public static String getFilePath(Context context, String dir, boolean isTemp) {
        File file = context.getFilesDir();
        String pathname = "file" + File.separator + dir;
        if (isTemp) {
            pathname = pathname + ".temp";
        }

        if (file != null) {
            return file.getAbsolutePath() + File.separator + pathname;
        }
        return null;
    }

    /**
     * Returns the part of the name before the first dot: "a.b.png" gives "a", "README" gives
     * "README", ".nomedia" gives "". Null for a null or missing file, or for a name made only of
     * dots, which split reduces to an empty array. An existing folder yields the literal message
     * string instead of a name.
     */
    @Nullable
    public static String getFileBaseName(File file) {
        if (file != null && file.exists()) {
            if (file.isFile()) {
                String[] subStr = file.getName().split("\\.");
                if (subStr.length == 0) {
                    return null;
                } else {
                    return subStr[0];
                }
            } else {
                return "This is not a file!";
            }
        } else {
            return null;
        }
    }

    /**
     * Returns the part after the last dot: "a.b.png" gives "png", and a name without a dot comes
     * back whole. Gives the same null and folder results as getFileBaseName.
     */
    @Nullable
    public static String getFileExtension(File file) {
        if (file != null && file.exists()) {
            if (file.isFile()) {
                String[] subStr = file.getName().split("\\.");
                if (subStr.length == 0) {
                    return null;
                } else {
                    return subStr[subStr.length - 1];
                }
            } else {
                return "This is not a file!";
            }
        } else {
            return null;
        }
    }

    /**
     * Maps a zip entry name to its target File below outputDir and creates the intermediate
     * folders. For "img/icons/a.png" the parts are img, icons and a.png, so outputDir/img/icons is
     * created and outputDir/img/icons/a.png is returned. A name with no slash is placed in
     * outputDir only when suffix is true; with suffix false, outputDir itself is returned.
     */
    private static File createZipEntryFile(String outputDir, String entryName, boolean suffix) {
        String[] subEntryName = entryName.split("/");
        File outputFile = new File(outputDir);
        if (subEntryName.length > 1) {
            for (int i = 0; i < subEntryName.length - 1; ++i) {
                String subDirName = subEntryName[i];

                try {
                    subDirName = new String(subDirName.getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                outputFile = new File(outputFile, subDirName);
            }

            // Creates every missing level of the entry's folder chain, so a file entry does not
            // depend on its directory entries coming first.
            if (!outputFile.exists()) {
                outputFile.mkdirs();
            }

            entryName = subEntryName[subEntryName.length - 1];
            try {
                entryName = new String(entryName.getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
            } catch (Exception e) {
                e.printStackTrace();
            }

            outputFile = new File(outputFile, entryName);
        } else if (suffix) {
            if (!outputFile.exists()) {
                outputFile.mkdirs();
            }

            outputFile = new File(outputFile, entryName);
        }

        return outputFile;
    }

    /**
     * Existence check that treats a null path as false instead of throwing.
     */
    public static boolean fileExists(String path) {
        return path == null ? false : (new File(path)).exists();
    }

    /**
     * The part after the first dot must be exactly "zip": "pack.zip" splits into pack and zip and
     * gives true. A name with no dot, or a folder, gives false.
     */
    public static boolean isZipFile(File file) {
        if (file != null && !file.isDirectory()) {
            String[] token = file.getName().split("\\.");
            return token.length < 2 ? false : "zip".equals(token[1]);
        } else {
            return false;
        }
    }

    /**
     * Reads the whole file as text in the platform default charset. Lines are joined without their
     * line breaks, so "a\nb" comes back as "ab". Returns null when the file is missing or reading
     * fails.
     */
    @Nullable
    public static String readFileToString(File file) {
        if (!file.exists()) {
            return null;
        } else {
            FileReader reader = null;
            String result;
            try {
                StringBuilder builder = new StringBuilder();
                reader = new FileReader(file);
                BufferedReader br = new BufferedReader(reader);

                String line;
                while((line = br.readLine()) != null) {
                    builder.append(line);
                }

                result = builder.toString();
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                result = null;
            } finally {
                closeQuietly(reader);
            }

            return result;
        }
    }

    /**
     * Unpacks the archive into <filesDir>/file/active; unzipFile deletes the archive whether or
     * not this succeeds. On failure the subfolder named after versionCode is removed; otherwise
     * versionCode is only logged.
     */
    public static boolean unzipActiveResource(File zipFile, int versionCode, Context context) {
        LogUtils.verboseTagged("ActiveService", "unzipActiveResource :" + versionCode);
        String outputDir = getFilePath(context, "active", false);
        boolean success = unzipFile(zipFile, outputDir, false);
        if (!success && outputDir != null) {
            deleteZipQuietly(new File(outputDir + "/" + versionCode));
        }

        return success;
    }

    /**
     * Extracts every file entry of zipFile under outputDir, then deletes zipFile both on success
     * and on IOException. Each entry is checked with isInsideDir, and extraction stops with false
     * at the first entry whose path would leave outputDir; files already written stay in place. An
     * empty outputDir returns false at once without touching the archive.
     */
    public static boolean unzipFile(File zipFile, String outputDir, boolean suffix) {
        if (TextUtils.isEmpty(outputDir)) {
            return false;
        } else {
            try {
                ZipFile zip = new ZipFile(zipFile);
                Enumeration entries = zip.entries();
                byte[] buffer = new byte[BUFFER_SIZE];

                while(entries.hasMoreElements()) {
                    ZipEntry entry = (ZipEntry)entries.nextElement();
                    // A directory entry only ensures that outputDir itself exists, through a
                    // single-level mkdir. The entry's own folders are created by
                    // createZipEntryFile when its files are written.
                    if (entry.isDirectory()) {
                        String dirPath = new String(outputDir.getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
                        File dir = new File(dirPath);
                        dir.mkdir();
                    } else {
                        // Rejects names such as "../x" that resolve outside outputDir, before any
                        // file is created for the entry. The thrown IOException is caught below
                        // and becomes a false result.
                        if (!isInsideDir(new File(outputDir), entry.getName())) {
                            throw new IOException("zip entry outside output dir: " + entry.getName());
                        }
                        File entryFile = createZipEntryFile(outputDir, entry.getName(), suffix);
                        OutputStream fileOut = new FileOutputStream(entryFile);
                        OutputStream bos = new BufferedOutputStream(fileOut);
                        InputStream bin = new BufferedInputStream(zip.getInputStream(entry));

                        int readByteNum;
                        // Copies the entry in chunks of up to 1024 bytes until read returns -1 at
                        // end of stream.
                        while(true) {
                            readByteNum = bin.read(buffer, 0, 1024);
                            if (readByteNum == -1) {
                                break;
                            }

                            bos.write(buffer, 0, readByteNum);
                        }

                        bin.close();
                        bos.close();
                    }
                }

                // The archive is closed before deleteZipQuietly removes it.
                zip.close();
                deleteZipQuietly(zipFile);
                return true;
            } catch (IOException e) {
                deleteZipQuietly(zipFile);
                e.printStackTrace();
                LogUtils.verboseTagged("FileUtil", "zip parse fail");
                return false;
            }
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. With base /x/active,
     * "a/b.png" gives /x/active/a/b.png and passes, while "../b.png" gives /x/b.png and fails. The
     * separator is appended so that a sibling such as /x/active2 does not pass the prefix test.
     */
    private static boolean isInsideDir(File base, String entryName) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = new File(base, entryName).getCanonicalPath();
        return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
    }

    /**
     * Deletes a file or folder tree and only logs a failure, so cleanup never changes the unzip
     * result.
     */
    private static void deleteZipQuietly(File zip) {
        try {
            deleteRecursively(zip);
            LogUtils.verboseTagged("FileUtil", "unzip zip parse delete success");
        } catch (Exception e) {
            LogUtils.verboseTagged("FileUtil", "unzip zip parse delete fail");
            e.printStackTrace();
        }

    }

    /**
     * Writes content.toString() in the platform default charset, replacing the file or appending
     * to it when append is true. The file is created if missing, but its parent folder must
     * already exist. Returns false for a null file or any failure, including null content.
     */
    public static boolean writeStringToFile(File f, Object content, boolean append) {
        if (f == null) {
            return false;
        } else {
            FileOutputStream fos = null;

            boolean result;
            try {
                fos = new FileOutputStream(f, append);
                fos.write(content.toString().getBytes());
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            } finally {
                closeQuietly(fos);
            }

            return result;
        }
    }

    /**
     * Writes outputTarFile as a zip. A single file becomes one root entry. For a folder, its
     * children become the root entries, so the folder's own name is not part of any entry path.
     * Errors are printed, not thrown, and the stream is closed in every case.
     */
    public static void zipFiles(File file, File outputTarFile) {
        ZipOutputStream zipOutputStream = null;
        try {
            zipOutputStream = new ZipOutputStream(new FileOutputStream(outputTarFile));
            if (file.isFile()) {
                addFileToZip(zipOutputStream, file, "");
            } else {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File item : files) {
                        addFileToZip(zipOutputStream, item, "");
                    }
                    // The early return still runs the finally block, which closes the zip stream
                    // and so finishes the archive.
                    return;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(zipOutputStream);
        }
    }

    /**
     * Adds file under parentPath and recurses into folders with parentPath extended by the folder
     * name and a slash; e.g. folder logs holding a.txt yields the entry "logs/a.txt". Empty
     * folders produce no entry. An IOException on one file is printed, and the caller goes on with
     * the next item.
     */
    private static void addFileToZip(ZipOutputStream zipOutputStream, File file, String parentPath) {
        FileInputStream fileInputStream = null;
        try {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File item : files) {
                        addFileToZip(zipOutputStream, item, parentPath + file.getName() + "/");
                    }
                    return;
                }
            } else {
                byte[] buffer = new byte[4096];
                int bytesRead;
                fileInputStream = new FileInputStream(file);
                // The entry is opened only after the input stream has opened, so a file that
                // cannot be opened adds no entry.
                zipOutputStream.putNextEntry(new ZipEntry(parentPath + file.getName()));
                while ((bytesRead = fileInputStream.read(buffer)) != -1) {
                    zipOutputStream.write(buffer, 0, bytesRead);
                }
                zipOutputStream.closeEntry();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileInputStream);
        }
    }
}
