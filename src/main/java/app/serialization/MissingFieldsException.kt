/*
 * A serialization error that also carries the names of missing fields.
 */
package app.serialization

class MissingFieldsException(val missingFields: ArrayList<String>, s: String?, cause: MissingFieldsException?) : kotlinx.serialization.SerializationException(s, cause)
