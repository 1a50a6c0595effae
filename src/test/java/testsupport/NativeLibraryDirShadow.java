package testsupport;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.app.Instrumentation;
import android.content.pm.ApplicationInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;

/**
 * The host's part of installing the app: a device gives every app a native library directory
 * (ApplicationInfo.nativeLibraryDir, ".../lib/arm64" on 64-bit Arm, ".../lib/x86_64" on x86),
 * Robolectric leaves it null. Before the application's onCreate this fills it in as a device
 * of the host's architecture would (BaseModuleInit reads it to pick the player libraries; the
 * stand-in libraries themselves load from java.library.path). Registered in
 * robolectric.properties.
 */
@Implements(Instrumentation.class)
public class NativeLibraryDirShadow extends ShadowInstrumentation {

    @RealObject
    private Instrumentation realInstrumentation;

    @Implementation
    protected void callApplicationOnCreate(Application app) {
        ApplicationInfo info = app.getApplicationInfo();
        if (info.nativeLibraryDir == null) {
            String abi = System.getProperty("os.arch", "").contains("aarch64") ? "arm64" : "x86_64";
            info.nativeLibraryDir = new File(info.dataDir, "lib/" + abi).getAbsolutePath();
        }
        reflector(InstrumentationReflector.class, realInstrumentation).callApplicationOnCreate(app);
    }

    @ForType(Instrumentation.class)
    interface InstrumentationReflector {
        @Direct
        void callApplicationOnCreate(Application app);
    }
}
