/*
 * Adapts a two-argument Kotlin function into a Comparator. The function must return a Number, and
 * its intValue becomes the comparison result.
 */
package app.home;

import java.util.Comparator;
import kotlin.jvm.functions.Function2;

public final class FunctionComparator implements Comparator {
    public final Function2 function;

    public FunctionComparator(Function2 function2) {
        this.function = function2;
    }

    @Override
    public final int compare(Object v2, Object v3) {
        return ((java.lang.Number)this.function.invoke(v2, v3)).intValue();
    }
}
