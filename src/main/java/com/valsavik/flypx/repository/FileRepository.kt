/*
 * Resolves a message's content to a local file in app storage, reusing the stored record when one
 * exists and otherwise fetching the message, saving it and downloading its content. Database and
 * file work runs on the IO dispatcher; the content record is inserted as DOWNLOADING before any
 * bytes arrive, then inserted again as DOWNLOADED.
 */
package com.valsavik.flypx.repository

import android.content.Context
import com.valsavik.flypx.api.LinqAPI
import com.valsavik.flypx.db.LinqDB
import com.valsavik.flypx.db.models.MessageContent
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileRepository(val linqDB: LinqDB, val linqAPI: LinqAPI, val context: Context) {

    suspend fun messageContent(messageId: String): MessageContent {
        return withContext(Dispatchers.IO) {
            // A stored record is returned as is, whatever its state; only a null lookup triggers a
            // download.
            linqDB.fileDAO().contentByMessageId(messageId) ?: download(messageId)
        }
    }

    suspend fun download(messageId: String): MessageContent {
        val message = linqAPI.messageById(messageId)

        return withContext(Dispatchers.IO) {
            linqDB.messageDAO().insert(message)

            // File name is the last path segment of the content URL, without the query
            val file = file(message.content!!.split("/").last().split("?").first())
            val content = MessageContent(message.id, file.absolutePath, MessageContent.DOWNLOADING)
            // The id from the first insert is kept on the object, so the second insert carries the
            // same id.
            content.id = linqDB.fileDAO().insert(content)

            val bytes = linqAPI.download(message.content!!)
            file.copyInputStreamToFile(bytes.byteStream())
            content.state = MessageContent.DOWNLOADED
            linqDB.fileDAO().insert(content)
            return@withContext content
        }
    }

    private fun file(name: String): File {
        context.filesDir.mkdirs()
        // If the file already exists it is kept, and the later FileOutputStream truncates it.
        return File(context.filesDir, name).apply { createNewFile() }
    }

    fun File.copyInputStreamToFile(inputStream: InputStream) {
        // Both streams are closed by use, even when the copy throws.
        inputStream.use { input ->
            FileOutputStream(this).use { output ->
                input.copyTo(output)
            }
        }
    }
}
