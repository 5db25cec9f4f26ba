package service;

/** The API interface {@link net.ellazo.ApiClient} holds; no request of it is made by the code. */
public interface ApiService {
}
