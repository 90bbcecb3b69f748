package com.lanvavel.moonlight.models.entities

/**
 * Envelope shared by every server answer: meta (notifications), error, then the payload.
 * The properties are abstract, so only the subclasses' fields are read by Gson.
 */
abstract class AbstractResponse<T> {
    abstract val meta: Meta?
    abstract val error: Error?
    abstract val data: T?
}
