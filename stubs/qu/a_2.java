/*
 * Stand-in for Retrofit's Gson converter (retrofit2.converter.gson.GsonConverterFactory) under the R8 name
 * the code uses (qu.a_2.a()).
 */
package qu;

import retrofit2.converter.gson.GsonConverterFactory;

public final class a_2 {
    public static GsonConverterFactory a() {
        return GsonConverterFactory.create();
    }
}
