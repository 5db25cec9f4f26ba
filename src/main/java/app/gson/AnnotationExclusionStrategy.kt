/*
 * Gson exclusion rule that never skips whole classes and drops each field carrying the Skip
 * annotation, both when writing and when reading JSON.
 */
package app.gson

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import serialization.Skip

class AnnotationExclusionStrategy : ExclusionStrategy {

    override fun shouldSkipClass(clazz: Class<*>?) = false

    override fun shouldSkipField(fieldAttributes: FieldAttributes): Boolean {
        return fieldAttributes.getAnnotation(Skip::class.java) != null
    }
}
