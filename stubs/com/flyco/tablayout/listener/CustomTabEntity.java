// Stand-in for com.flyco.tablayout.listener.CustomTabEntity (H07000223 FlycoTabLayout), which no registry serves:
// one tab's title and its selected/unselected icons (0 for none).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
