// Stand-in for Firebase (a messaging intent handler) under its R8 name.
package y8;

import android.content.Intent;

public interface l_2 {
    void a(Intent intent);
}
