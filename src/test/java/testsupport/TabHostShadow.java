package testsupport;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's TabHost (registered in robolectric.properties): Robolectric's own ShadowTabHost and
 * ShadowTabSpec keep tabs in lists of their own and put each tab's indicator into the TabHost
 * itself instead of its TabWidget, so a bottom bar stays empty and can't be tapped. A device runs
 * the real TabHost and TabSpec; these shadows replace the built-in ones and implement nothing, so
 * the real code runs.
 */
@Implements(TabHost.class)
public class TabHostShadow extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class TabSpecShadow {
    }
}
