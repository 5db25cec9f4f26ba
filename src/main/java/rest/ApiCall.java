package rest;

import retrofit2.Call;

/** A call of the app's API: a retrofit call that can also report to a {@link RetrofitCallback}. */
public interface ApiCall<T> extends Call<T> {
    void enqueue(RetrofitCallback<T> callback);
}
