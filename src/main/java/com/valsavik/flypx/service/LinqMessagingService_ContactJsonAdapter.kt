// Written by hand in the form moshi-kotlin-codegen 1.8.0 generates (the build runs no kapt).
package com.valsavik.flypx.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.NullPointerException
import kotlin.String

/**
 * Reads and writes Contact as a JSON object whose string id and name are both required and
 * non-null.
 */
class LinqMessagingService_ContactJsonAdapter(moshi: Moshi) : JsonAdapter<LinqMessagingService.Contact>() {
    /**
     * selectName returns 0 for id and 1 for name, which matches the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(LinqMessagingService.Contact)"

    override fun fromJson(reader: JsonReader): LinqMessagingService.Contact {
        var id: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names are skipped together with their values. A JSON null for id or name
            // throws at once, and a name read twice keeps the later value.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                1 -> name = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either key never appeared, its local is still null and construction throws, with id
        // checked first. Example: {"name":"B"} fails on id.
        var result = LinqMessagingService.Contact(
                id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
                name = name ?: throw JsonDataException("Required property 'name' missing at ${reader.path}"))
        return result
    }

    override fun toJson(writer: JsonWriter, value: LinqMessagingService.Contact?) {
        // Writing null throws. Otherwise both fields are always written, in the order id, name.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
