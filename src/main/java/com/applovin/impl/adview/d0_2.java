package com.applovin.impl.adview;

import clipboard2.ClipboardPanel;

public final class d0_2 implements Runnable {
    public final Object a;
    public final int b;
    public final int c;

    public d0_2(Object target, int value, int type) {
        this.a = target;
        this.b = value;
        this.c = type;
    }

    @Override
    public final void run() {
        switch (this.c) {
            default: {
                ((ClipboardPanel) a).updateCount(b);
                break;
            }
        }
    }
}
