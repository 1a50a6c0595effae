package lanmerel.tv.cache;

import static org.junit.Assert.assertEquals;

import com.component.module_base.BaseModuleInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The caches the started app set up (BaseModuleInit), across a restart of the process. */
@RunWith(RobolectricTestRunner.class)
public class CacheHelperTest {

    /** Forgets the cache objects as a new process would, then runs the app's set-up again. */
    private static void restart() {
        CacheHelper.Inner.cacheHelper = null;
        BaseModuleInit.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void languageDefaultsToTraditionalChineseAndAChosenOneSurvivesRestart() {
        // first start on this test's fresh app directories
        restart();
        assertEquals("zh_TW", CacheHelper.getDisk().getAsString("LANG"));

        CacheHelper.getDisk().put("LANG", "en_US");
        try {
            restart();
            assertEquals("en_US", CacheHelper.getDisk().getAsString("LANG"));
        } finally {
            // the cache objects outlive this test's application: later tests start in the default
            CacheHelper.getDisk().put("LANG", "zh_TW");
        }
    }
}
