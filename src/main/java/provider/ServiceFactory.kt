package provider

/** Makes the service of a type for app.services.ServiceLocator, which keeps what it made. */
interface ServiceFactory {
    fun <T> create(clazz: Class<T>): T?
}
