package com.lanvavel.moonlight.utils

import java.io.File
import java.net.URL
import java.util.zip.ZipFile

/**
 * Check that a readable zip archive stands at the given path. A partial download is not a readable
 * archive, so it counts as missing.
 * @param path
 * @return true if the file exists and opens as a zip archive
 */
fun isZipFileExist(path: String): Boolean {
    val file = File(path)
    if (!file.exists() || !file.isFile) return false
    return runCatching { ZipFile(file).close() }.isSuccess
}

/**
 * Download a remote file to the given file. The content is written to a temporary file beside it and
 * renamed once complete, so a failed download leaves no partial file behind.
 * @param remoteUrl
 * @param file
 * @return true if the file was downloaded
 */
fun downloadFile(remoteUrl: String, file: File): Boolean {
    file.parentFile?.mkdirs()
    // A file of its own per call, so two downloads of the same file never write into each other
    val partFile = File.createTempFile(file.name, ".part", file.parentFile)
    return runCatching {
        URL(remoteUrl).openStream().use { input ->
            partFile.outputStream().use { output -> input.copyTo(output) }
        }
        partFile.renameTo(file)
    }.getOrElse {
        partFile.delete()
        false
    }
}
