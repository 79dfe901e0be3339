/*
 * Names each tab that a TabLayoutMediator creates, taking the title at the tab's position in the
 * array.
 */
package com.torvevel.tplprinter.ui.xpopup;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class LabelTabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final int id;
    public final String[] titles;

    public LabelTabConfigStrategy(int i, String[] titles) {
        this.id = i;
        this.titles = titles;
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        // Every id sets the same text, so the id does not change behaviour. The titles array needs
        // an entry for each position or the lookup throws ArrayIndexOutOfBoundsException.
        switch (this.id) {
            case 0:
                tab.setText(this.titles[i]);
                return;
            default:
                tab.setText(this.titles[i]);
                return;
        }
    }
}
