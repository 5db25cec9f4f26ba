package serialization

/** Marks a field Gson leaves out when it reads or writes JSON (see app.gson.AnnotationExclusionStrategy). */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Skip
