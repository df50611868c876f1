package com.pritania.app;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps the tabs in a list and never adds their indicator views to
 * the TabWidget, so screens that style each tab view (MainActivity) crash. These shadows, named in
 * robolectric.properties, take its place and implement nothing: the real TabHost and TabSpec run.
 */
public class TabHostShadows {
    @Implements(TabHost.class)
    public static class Host extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
