// Written by hand in the form moshi-kotlin-codegen 1.8.0 generates (the build runs no kapt).
package com.valsavik.flypx.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.valsavik.flypx.db.models.Bridge
import java.lang.NullPointerException
import kotlin.String

/**
 * Converts CallPayload to and from a JSON object with the four members listed in options. Reading
 * needs all four to be present and non-null, and writing always emits all four in a fixed order.
 */
class LinqMessagingService_CallPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<LinqMessagingService.CallPayload>() {
    /**
     * selectName returns each name's index in this list, so the when branches 0 to 3 must keep
     * this order. Reordering the names without the branches would store values in the wrong
     * fields.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("contactName", "bridge", "switchIp", "parkedCallId")

    /**
     * This one String adapter serves contactName, switchIp and parkedCallId. The name passed here
     * does not restrict which field uses it.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "contactName")

    private val bridgeAdapter: JsonAdapter<Bridge> =
            moshi.adapter<Bridge>(Bridge::class.java, kotlin.collections.emptySet(), "bridge")

    override fun toString(): String = "GeneratedJsonAdapter(LinqMessagingService.CallPayload)"

    override fun fromJson(reader: JsonReader): LinqMessagingService.CallPayload {
        var contactName: String? = null
        var bridge: Bridge? = null
        var switchIp: String? = null
        var parkedCallId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: in {"contactName":"A","extra":1,...} the name "extra" matches no option,
            // gives -1 and is skipped together with its value. A name that appears twice keeps the
            // last value read.
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, before the rest of the object is read.
                0 -> contactName = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'contactName' was null at ${reader.path}")
                1 -> bridge = bridgeAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'bridge' was null at ${reader.path}")
                2 -> switchIp = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'switchIp' was null at ${reader.path}")
                3 -> parkedCallId = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'parkedCallId' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A name that never appeared leaves its local null. The elvis chain then throws for the
        // first missing property in constructor order.
        var result = LinqMessagingService.CallPayload(
                contactName = contactName ?: throw JsonDataException("Required property 'contactName' missing at ${reader.path}"),
                bridge = bridge ?: throw JsonDataException("Required property 'bridge' missing at ${reader.path}"),
                switchIp = switchIp ?: throw JsonDataException("Required property 'switchIp' missing at ${reader.path}"),
                parkedCallId = parkedCallId ?: throw JsonDataException("Required property 'parkedCallId' missing at ${reader.path}"))
        return result
    }

    override fun toJson(writer: JsonWriter, value: LinqMessagingService.CallPayload?) {
        // Null cannot be written here; Moshi's nullSafe() wrapper adds null handling for callers
        // that need it.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contactName")
        stringAdapter.toJson(writer, value.contactName)
        writer.name("bridge")
        bridgeAdapter.toJson(writer, value.bridge)
        writer.name("switchIp")
        stringAdapter.toJson(writer, value.switchIp)
        writer.name("parkedCallId")
        stringAdapter.toJson(writer, value.parkedCallId)
        writer.endObject()
    }
}
