/*
 * Stand-in for Gson's TypeToken (com.google.gson.reflect.TypeToken) under the R8 name the code uses
 * (l9.a_2, its type in field b): a subclass captures its type argument.
 */
package l9;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class a_2<T> {
    public final Type b;

    protected a_2() {
        b = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
