// Stand-in for Material Components (com.google.android.material): the shrunk name under which the first-commit
// code implements TabLayoutMediator's tab configuration strategy (c.b_2.a(tab, position)).
package com.google.android.material.tabs;

public final class c {
    private c() {
    }

    public interface b_2 extends TabLayoutMediator.TabConfigurationStrategy {
        void a(TabLayout.g tab, int position);

        @Override
        default void onConfigureTab(TabLayout.Tab tab, int position) {
            a(tab, position);
        }
    }
}
