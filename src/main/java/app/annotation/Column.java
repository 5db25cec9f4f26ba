/*
 * Runtime-visible annotation carrying a column name, plus not-null and unique flags that default
 * to false.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String name();
    boolean notNull() default false;
    boolean unique() default false;
}
