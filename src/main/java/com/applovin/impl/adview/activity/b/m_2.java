/*
 * A Runnable holding an f_2 target that calls f_2.o on it when the type code is 0 and f_2.p for
 * any other code.
 */
package com.applovin.impl.adview.activity.b;

public final class m_2 implements Runnable {
    public final int a;
    public final f_2 b;

    public m_2(f_2 target, int type) {
        this.a = type;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0: {
                f_2.o(b);
                break;
            }
            default: {
                f_2.p(b);
                break;
            }
        }
    }
}
