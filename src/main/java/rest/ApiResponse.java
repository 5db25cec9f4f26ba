package rest;

import http.HttpResponse;
import http.RequestBody;
import http.ResponseBody;
import retrofit2.Response;

/** An answer of the app's API: the raw HTTP answer, the parsed body or the error body. */
public class ApiResponse<T> {
    public final HttpResponse raw;
    public final T body;
    public final ResponseBody errorBody;

    public ApiResponse(Response<T> response) {
        raw = new HttpResponse(response.code(), null, response.headers());
        body = response.body();
        errorBody = response.errorBody() == null ? null : new RequestBody(response.errorBody());
    }

    public boolean isSuccessful() {
        return raw.isSuccessful();
    }
}
