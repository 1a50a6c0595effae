package testsupport;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.UserHandle;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStorageStatsManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;
import java.util.stream.Stream;

/**
 * The host's part of the system's storage figures (registered in robolectric.properties): a device's
 * StorageStatsManager tells an app the bytes it keeps; Robolectric's knows only figures a test adds and
 * refuses the rest. The app's own are measured from its directories, as a device counts them: its data
 * directory (cache included) and its cache directory.
 */
@Implements(StorageStatsManager.class)
public class StorageStatsShadow extends ShadowStorageStatsManager {

    @Implementation
    @Override
    protected StorageStats queryStatsForPackage(UUID storageUuid, String packageName, UserHandle user)
            throws PackageManager.NameNotFoundException, IOException {
        Context app = RuntimeEnvironment.getApplication();
        if (!app.getPackageName().equals(packageName)) {
            return super.queryStatsForPackage(storageUuid, packageName, user);
        }
        StorageStats stats = new StorageStats();
        stats.dataBytes = bytes(app.getDataDir());
        stats.cacheBytes = bytes(app.getCacheDir());
        return stats;
    }

    private static long bytes(File dir) throws IOException {
        if (!dir.exists()) {
            return 0;
        }
        try (Stream<java.nio.file.Path> files = Files.walk(dir.toPath())) {
            return files.map(java.nio.file.Path::toFile).filter(File::isFile).mapToLong(File::length).sum();
        }
    }
}
