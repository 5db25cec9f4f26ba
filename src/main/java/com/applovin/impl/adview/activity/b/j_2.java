/*
 * A Runnable that passes its stored target to one static method chosen by type code: codes 0, 1
 * and 2 each map to a different class, and every other value goes to g.n; a target of the wrong
 * class throws when the runnable runs.
 */
package com.applovin.impl.adview.activity.b;

public final class j_2 implements Runnable {
    public final int a;
    public final Object b;

    public j_2(Object target, int type) {
        this.a = type;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0: {
                a_2.b_2.a((a_2.b_2) b);
                break;
            }
            case 1: {
                e_2.n((e_2) b);
                break;
            }
            case 2: {
                f_2.k((f_2) b);
                break;
            }
            default: {
                g.n((g) b);
                break;
            }
        }
    }
}
