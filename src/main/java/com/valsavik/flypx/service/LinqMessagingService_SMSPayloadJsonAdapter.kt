// Written by hand in the form moshi-kotlin-codegen 1.8.0 generates (the build runs no kapt).
package com.valsavik.flypx.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.valsavik.flypx.db.models.Message
import java.lang.NullPointerException
import kotlin.String

/**
 * Turns SMSPayload to and from a JSON object with five required members. Three are strings, record
 * is a nested Message and contact is a nested Contact.
 */
class LinqMessagingService_SMSPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<LinqMessagingService.SMSPayload>() {
    /**
     * This order fixes the indices 0 to 4 that the when below switches on, so the two must change
     * together.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("contactParentId", "contactName", "record", "contact", "contactNumber")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "contactParentId")

    /**
     * Nested values are read and written by whatever adapters the given Moshi returns for Message
     * and Contact, so their own rules apply inside this object.
     */
    private val messageAdapter: JsonAdapter<Message> =
            moshi.adapter<Message>(Message::class.java, kotlin.collections.emptySet(), "record")

    private val contactAdapter: JsonAdapter<LinqMessagingService.Contact> =
            moshi.adapter<LinqMessagingService.Contact>(LinqMessagingService.Contact::class.java, kotlin.collections.emptySet(), "contact")

    override fun toString(): String = "GeneratedJsonAdapter(LinqMessagingService.SMSPayload)"

    override fun fromJson(reader: JsonReader): LinqMessagingService.SMSPayload {
        var contactParentId: String? = null
        var contactName: String? = null
        var record: Message? = null
        var contact: LinqMessagingService.Contact? = null
        var contactNumber: String? = null
        reader.beginObject()
        // Each known name reads its value through the matching adapter, which consumes a nested
        // object whole. Unknown names are skipped together with their values.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> contactParentId = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'contactParentId' was null at ${reader.path}")
                1 -> contactName = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'contactName' was null at ${reader.path}")
                // A null record or contact throws here, just as a null string does in the other
                // branches.
                2 -> record = messageAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'record' was null at ${reader.path}")
                3 -> contact = contactAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'contact' was null at ${reader.path}")
                4 -> contactNumber = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'contactNumber' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing members are checked in constructor order, so an object holding only
        // contactParentId fails first on contactName.
        var result = LinqMessagingService.SMSPayload(
                contactParentId = contactParentId ?: throw JsonDataException("Required property 'contactParentId' missing at ${reader.path}"),
                contactName = contactName ?: throw JsonDataException("Required property 'contactName' missing at ${reader.path}"),
                record = record ?: throw JsonDataException("Required property 'record' missing at ${reader.path}"),
                contact = contact ?: throw JsonDataException("Required property 'contact' missing at ${reader.path}"),
                contactNumber = contactNumber ?: throw JsonDataException("Required property 'contactNumber' missing at ${reader.path}"))
        return result
    }

    override fun toJson(writer: JsonWriter, value: LinqMessagingService.SMSPayload?) {
        // Writing null throws. Otherwise the five members are written in options order, with
        // record and contact as nested objects.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contactParentId")
        stringAdapter.toJson(writer, value.contactParentId)
        writer.name("contactName")
        stringAdapter.toJson(writer, value.contactName)
        writer.name("record")
        messageAdapter.toJson(writer, value.record)
        writer.name("contact")
        contactAdapter.toJson(writer, value.contact)
        writer.name("contactNumber")
        stringAdapter.toJson(writer, value.contactNumber)
        writer.endObject()
    }
}
