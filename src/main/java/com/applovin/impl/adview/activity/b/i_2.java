/*
 * A Runnable that picks one of three static or instance calls on its stored target by type code: 0
 * and 1 have their own cases, and every other value calls g.o; the target must match the class
 * that case casts to.
 */
package com.applovin.impl.adview.activity.b;

public final class i_2 implements Runnable {
    public final int a;
    public final Object b;

    public i_2(Object target, int type) {
        this.a = type;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0: {
                a_2$3.a((a_2$3) b);
                break;
            }
            case 1: {
                var presenter = (e_2) b;
                presenter.tj();
                break;
            }
            default: {
                g.o((g) b);
                break;
            }
        }
    }
}
