package com.pelveno.reader.editor.fill.sign.Util;

import android.os.Build;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Static file helpers. Most methods swallow errors and report failure through return values such
 * as false, -1, "" or null.
 */
public final class BBFileUtils {

    private static final String TEMPORARY_FILE = "tmp";
    /* To get the webkit's file mime type to file extension mapping */
    private static MimeTypeMap sMimeTypeMap = MimeTypeMap.getSingleton();

    /**
     * Environment variable read as the mount path of the secondary card.
     */
    private static final String EXTERNAL_SDCARD = "SECONDARY_STORAGE";

    private BBFileUtils() {
    }

    /**
     * Check whether file at given path is writable or not
     *
     * @param path
     * @return true if file is writable else false
     */
    public static boolean isFileWritable(final String path) {
        boolean writable = false;

        if (path == null) {
            return false;
        }

        try {
            File file = new File(path);
            if (!fileExists(file)) {
                return false;
            }

            // On KitKat and later, a path inside the secondary card must first pass a probe write.
            // Every other path goes straight to canWrite.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT
                    || System.getenv(EXTERNAL_SDCARD) == null
                    || !path.contains(System.getenv(EXTERNAL_SDCARD))) {
                writable = file.canWrite();
            } else if ((writable = isExternalSDCardWriteable())) {
                try {
                    writable = file.canWrite();
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
        return writable;
    }

    /**
     * Probes by creating and deleting a temp file at the card root. Returns false below KitKat,
     * when the variable is unset, or on any failure.
     */
    public static boolean isExternalSDCardWriteable() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }

        boolean isWritable;

        try {
            // Test using File.createTempFile().
            File tempFile = File.createTempFile(TEMPORARY_FILE, null,
                    new File(System.getenv(EXTERNAL_SDCARD)));
            isWritable = true;

            // Deletes existing file
            if (tempFile.exists()) {
                tempFile.delete();
            }
            return isWritable;
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Returns file name from provided path
     *
     * @param path
     * @return file name
     */
    public static String getFileNameFromPath(final String path) {
        // A trailing separator marks a directory and yields null. A path without a separator is
        // returned whole, e.g. "a/b.pdf" -> "b.pdf".
        if (path == null || path.endsWith(File.separator)) {
            return null;
        }

        return path.substring(path.lastIndexOf(File.separator) + 1);
    }

    /**
     * Strips from the last dot, e.g. "a.tar.gz" -> "a.tar". Names without a dot and null come back
     * unchanged.
     */
    public static String getFileNameWithoutExtensionFromFileName(String fileName) {

        if (null != fileName) {
            int extensionIndex = fileName.lastIndexOf(".");
            if (-1 != extensionIndex) {
                fileName = fileName.substring(0, extensionIndex);
            }
        }

        return fileName;
    }

    /**
     * Checks whether provided path points to a PDF file or not.
     *
     * @param path
     * @return true if file is PDF else false.
     */
    public static boolean isPDF(final String path) {
        if (path == null) {
            return false;
        }

        // Case-insensitive, so "X.PDF" counts.
        return path.toLowerCase().endsWith(BBConstants.PDF_EXTENSION_STR);
    }

    /**
     * Returns size of the file pointed by path.
     *
     * @param path File path
     * @return size of file if it exists else -1.
     */
    public static long getFileSize(final String path) {
        if (path == null) {
            return -1;
        }

        File file = new File(path);
        if (file.exists()) {
            // Length in bytes.
            return file.length();
        }

        return -1;
    }

    /**
     * @param file File
     * @return true if file exists else false
     */
    public static boolean fileExists(final File file) {
        // A SecurityException is treated as the file not existing.
        try {
            return file.exists();
        } catch (SecurityException e) {
        }

        return false;
    }

    /**
     * @param filePath
     * @return true if file exists else false
     */
    public static boolean fileExists(final String filePath) {
        // A null path throws inside the try and is reported as not existing.
        try {
            File file = new File(filePath);

            return fileExists(file);
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * @param path Actual File path
     * @return canonicalized file path, if found .,.. or similar symbols. In
     * case of failure return the actual file path.
     */
    public static String getCanonicalFilePath(String path) {
        // On IOException the input path is returned unchanged.
        try {
            File file = new File(path);
            return file.getCanonicalPath();
        } catch (IOException ioe) {
        }

        return path;
    }

    /**
     * Write string to specified file
     *
     * @param file File to be written
     * @param data String to be written to the file
     * @throws IOException
     */
    public static void writeStringToFile(final File file, final String data) throws IOException {
        // Bytes use the platform default charset. Any failure, including from write, is printed
        // and rethrown.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(data.getBytes());
                fos.close();
            } catch (Throwable th) {
                fos.close();
                throw th;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            throw th;
        }
    }

    /**
     * Returns "" when the path is null, missing or unreadable. Otherwise returns 32 lowercase hex
     * digits.
     */
    public static String getMD5ForFile(String filePath) {
        String md5 = "";

        if (null == filePath || !fileExists(filePath)) {
            return md5;
        }

        FileInputStream fis = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(filePath);
            byte[] data = new byte[1024];
            int read = 0;
            while ((read = fis.read(data)) > 0) {
                messageDigest.update(data, 0, read);
            }

            byte[] hashBytes = messageDigest.digest();
            BigInteger bigInt = new BigInteger(1, hashBytes);
            // BigInteger drops leading zeros, so the value is left-padded to 32. A digest starting
            // 0x0a prints as "a..." and is padded back to "0a...".
            md5 = String.format("%32s", bigInt.toString(16)).replace(' ', '0');
        } catch (NoSuchAlgorithmException e) {
        } catch (IOException e) {
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
            }
        }
        return md5;
    }

    /**
     * Case-insensitive comparison. An empty expected value or an unreadable file never matches.
     */
    public static boolean compareMD5(String expected, String filePath) {
        if (expected == null || expected.length() == 0) {
            return false;
        }

        String obtained = getMD5ForFile(filePath);
        if (obtained == null || obtained.length() == 0) {
            return false;
        }

        return expected.equalsIgnoreCase(obtained);
    }

    /**
     * Recurses into subdirectories and always removes them. The root itself goes only when
     * deleteRootDirectory is true.
     */
    public static void deleteAllFilesInDirectory(File directory,
                                                 final boolean deleteRootDirectory) {
        if (directory != null && directory.exists()) {
            File[] childrens = directory.listFiles();
            for (int index = 0; childrens != null && index < childrens.length; ++index) {
                if (childrens[index].isDirectory()) {
                    deleteAllFilesInDirectory(childrens[index], true);
                } else {
                    childrens[index].delete();
                }
            }
        }
        if (directory != null && deleteRootDirectory) {
            directory.delete();
        }
    }

    /**
     * This static method is used to delete the specified file.
     *
     * @param file File or directory to be deleted.
     * @return True if file deleted successfully.
     */
    public static boolean deleteFile(File file) {
        // Recurses only into writable directories. A non-writable directory that still has
        // children stays, and delete returns false.
        if (file.isDirectory() && file.canWrite()) {
            File[] childrens = file.listFiles();
            if (childrens != null) {
                for (File child : childrens) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * This method will rename the file from old path to new path
     *
     * @param oldPath
     * @param newPath
     */
    public static boolean renameFile(String oldPath, String newPath) {
        File oldFile = new File(oldPath);
        File newFile = new File(newPath);

        // Identical paths count as success without touching the disk.
        if (oldPath.equals(newPath)) {
            return true;
        }

        // An existing target blocks the rename unless the paths differ only in case, which lets
        // case-only renames through.
        if (newFile.exists() && (oldPath.compareToIgnoreCase(newPath) != 0)) {
            return false;
        }

        try {
            if (oldFile.exists()) {
                return oldFile.renameTo(newFile);
            }
        } catch (SecurityException ignore) {
        }

        return false;
    }

    /**
     * This method will duplicate the file passed in parameter
     *
     * @param filePath
     */
    public static boolean duplicateFile(String filePath) {
        // Tries name(1).ext, name(2).ext and so on until a free name is found, e.g. "doc.pdf" ->
        // "doc(1).pdf".
        File file = new File(filePath);
        int copyNumber = 1;
        File newFile;
        do {
            String newFilePath = getRenamedFilePath(filePath, copyNumber);
            newFile = new File(newFilePath);
            copyNumber = copyNumber + 1;
        } while (newFile.exists());

        try {
            copyFileContents(file, newFile);

            // Success is judged by equal byte length of the copy and the source.
            if (newFile.exists() && (newFile.length() == file.length())) {
                return true;
            }
        } catch (SecurityException ignore) {
        }

        return false;
    }

    /***
     * Renames file adding copyNumber just before extension. Returns the new
     * path.
     *
     * @param path
     * @param copyNumber
     */
    public static String getRenamedFilePath(String path, int copyNumber) {
        // Inserts the number before the last dot, e.g. "a/b.pdf" with 2 -> "a/b(2).pdf". A file
        // name without a dot gets the number at its end.
        int extensionIndex = path.lastIndexOf(".");

        if (extensionIndex <= path.lastIndexOf(File.separator)) {
            return path + "(" + copyNumber + ")";
        }

        String extension = path.substring(extensionIndex);
        path = path.substring(0, extensionIndex) + "(" + copyNumber + ")" + extension;

        return path;
    }

    /***
     * Copies contents(to) from source(from) file into destination(to) file.
     *
     * @param source      : File
     * @param destination : File
     * @return : boolean
     */
    public static boolean copyFileContents(File source, File destination) {
        // Copying a file onto itself is refused.
        if (!source.exists() || source.equals(destination)) {
            return false;
        }

        // Create destination folder if does not exists
        if (!destination.exists()) {
            destination.getParentFile().mkdirs();
        }

        // An existing destination must be writable, and the parent directory must pass
        // isFileWritable, which also requires it to exist.
        if (fileExists(destination) && !isFileWritable(destination.getAbsolutePath())) {
            return false;
        }

        if (!isFileWritable(destination.getParent())) {
            return false;
        }

        InputStream from = null;
        OutputStream to = null;
        try {
            from = new FileInputStream(source);
            to = new FileOutputStream(destination);

            // Reading and writing from input to output stream
            byte buffer[] = new byte[1024];
            int length;
            while ((length = from.read(buffer)) > 0) {
                to.write(buffer, 0, length);
            }
            from.close();
            to.close();
            return true;
        } catch (Exception e) {
            // Remove the partially written copy
            if (destination.exists()) {
                deleteFile(destination);
            }
            try {
                from.close();
                if (to != null)
                    to.close();
            } catch (Throwable th) {
            }
            return false;
        }
    }

    /***
     * This method move file contents from source file to destination file.
     * File.renameTo method only works when both files are in same file system.
     * @param source
     * @param destination
     * @param overwrite   : delete source after copying : boolean
     */
    public static boolean moveFileInternal(File source, File destination, boolean overwrite) {
        // Try using File.rename
        if (!source.renameTo(destination)) {
            if (!copyFileContents(source, destination)) {
                return false;
            }

            if (overwrite) {
                if (!deleteFile(source)) {
                    // if delete source fails, delete destination
                    deleteFile(destination);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * This method is used to get file extension of fileName provided.
     *
     * @param filePath : Name of file
     * @return : String
     */
    public static String getFileExtensionForFileName(String filePath) {
        // Lowercased text after the last dot, e.g. "B.PDF" -> "pdf". Null when there is no dot.
        String fileExtension = null;
        int extensionIndex = filePath.lastIndexOf('.');
        if (extensionIndex >= 0) {
            fileExtension = filePath.substring(extensionIndex + 1).toLowerCase();
        }

        return fileExtension;
    }

    /**
     * This method is used to get mime type of file.
     *
     * @param filePath : Name of file
     * @return : String
     */
    public static String getMimeTypeForFile(String filePath) {
        // The platform map is checked first, then the constants for ai, indd, ps and pub. A name
        // without a dot yields "".
        String mimeType = "";
        String extension = null;
        int extensionIndex = filePath.lastIndexOf('.');
        if (extensionIndex >= 0) {
            extension = filePath.substring(extensionIndex + 1).toLowerCase();
            mimeType = sMimeTypeMap.getMimeTypeFromExtension(extension);
        }

        if (mimeType != null) {
            return mimeType;
        }

        if (extension.equals(BBConstants.ILLUSTRATOR_EXTENSION_STR)) {
            return BBConstants.ILLUSTRATOR_MIMETYPE_STR;
        } else if (extension.equals(BBConstants.INDESIGN_EXTENSION_STR)) {
            return BBConstants.INDESIGN_MIMETYPE_STR;
        } else if (extension.equals(BBConstants.POSTSCRIPT_EXTENSION_STR)) {
            return BBConstants.POSTSCRIPT_MIMETYPE_STR;
        } else if (extension.equals(BBConstants.PUB_EXTENSION_STR)) {
            return BBConstants.PUB_MIMETYPE_STR;
        }

        return mimeType;
    }

    /**
     * This method checks if the file is present inside a certain folder or not
     *
     * @param file1 file
     * @param path  directory path
     * @return true if file is present inside the path else false
     */
    public static boolean isFilePresentInsideDirectory(File file1, String path) {
        boolean isFilePresentInsideDirectory = false;
        if (path != null) {
            isFilePresentInsideDirectory = isFilePresentInsideDirectory(file1, new File(path));
        }
        return isFilePresentInsideDirectory;
    }

    /**
     * This method checks if the file is present inside a certain folder or not
     *
     * @param file1 file
     * @param file2 directory
     * @return true if file is present inside the directory else false
     */
    public static boolean isFilePresentInsideDirectory(File file1, File file2) {
        // A prefix test on absolute paths, ending at a separator. Canonical paths, which resolve ".", ".."
        // and links, are tried only when that test fails. A directory counts as inside itself.
        if (file1 == null || file2 == null) {
            return false;
        }
        String absoluteFile1Path = file1.getAbsolutePath();
        String absoluteFile2Path = file2.getAbsolutePath();
        boolean filePresent = isPathInside(absoluteFile1Path, absoluteFile2Path);

        if (!filePresent) {
            String canonicalFilePath1, canonicalDirPath2;
            try {
                canonicalFilePath1 = file1.getCanonicalPath();
                canonicalDirPath2 = file2.getCanonicalPath();
                if (canonicalDirPath2 != null && canonicalFilePath1 != null) {
                    // Fall back to canonical paths when the absolute paths
                    // do not match.
                    filePresent = isPathInside(canonicalFilePath1, canonicalDirPath2);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filePresent;
    }

    private static boolean isPathInside(String filePath, String dirPath) {
        if (!filePath.startsWith(dirPath)) {
            return false;
        }
        return filePath.length() == dirPath.length() || dirPath.endsWith(File.separator)
                || filePath.startsWith(File.separator, dirPath.length());
    }

    /**
     * This method checks if the file is present inside a certain folder or not
     *
     * @param filePath1 Path of file1
     * @param filePath2 Path of file2
     * @return true if file is present inside the directory else false
     */
    public static boolean isFilePresentInsideDirectory(String filePath1, String filePath2) {
        if (filePath1 != null && filePath2 != null) {
            File file1 = new File(filePath1);
            File file2 = new File(filePath2);
            return isFilePresentInsideDirectory(file1, file2);
        }
        return false;
    }

    /**
     * This method checks if the file is present inside a certain folder or not
     *
     * @param path  Path of file1
     * @param file2 Path of file2
     * @return true if file is present inside the directory else false
     */
    public static boolean isFilePresentInsideDirectory(String path, File file2) {
        if (path != null) {
            File file1 = new File(path);
            return isFilePresentInsideDirectory(file1, file2);
        }
        return false;
    }

    /**
     * This method is used to get extension of file from mime type
     *
     * @param mimeType
     */
    public static String getFileExtensionFromMimeType(String mimeType) {
        // Null when the platform map has no extension for the type.
        return sMimeTypeMap.getExtensionFromMimeType(mimeType);
    }
}
