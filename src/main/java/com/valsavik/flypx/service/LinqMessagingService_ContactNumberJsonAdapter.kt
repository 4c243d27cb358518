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
 * Maps ContactNumber to a JSON object whose contactNumber and numberType are both required,
 * non-null strings.
 */
class LinqMessagingService_ContactNumberJsonAdapter(moshi: Moshi) : JsonAdapter<LinqMessagingService.ContactNumber>() {
    private val options: JsonReader.Options = JsonReader.Options.of("contactNumber", "numberType")

    /**
     * One String adapter is shared by both fields.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "contactNumber")

    override fun toString(): String = "GeneratedJsonAdapter(LinqMessagingService.ContactNumber)"

    override fun fromJson(reader: JsonReader): LinqMessagingService.ContactNumber {
        var contactNumber: String? = null
        var numberType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Option index 0 is contactNumber and 1 is numberType. Any other name gives -1 and is
            // skipped along with its value, so extra members in the input are tolerated.
            when (reader.selectName(options)) {
                // A JSON null for a known key fails here, rather than being treated as a missing
                // key.
                0 -> contactNumber = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'contactNumber' was null at ${reader.path}")
                1 -> numberType = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'numberType' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"contactNumber":"x"} leaves numberType null, so construction throws the
        // missing-property error for numberType.
        var result = LinqMessagingService.ContactNumber(
                contactNumber = contactNumber ?: throw JsonDataException("Required property 'contactNumber' missing at ${reader.path}"),
                numberType = numberType ?: throw JsonDataException("Required property 'numberType' missing at ${reader.path}"))
        return result
    }

    override fun toJson(writer: JsonWriter, value: LinqMessagingService.ContactNumber?) {
        // Null values are rejected instead of being written as JSON null. The keys are written in
        // the same order as options.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contactNumber")
        stringAdapter.toJson(writer, value.contactNumber)
        writer.name("numberType")
        stringAdapter.toJson(writer, value.numberType)
        writer.endObject()
    }
}
