package host;

import android.content.Context;
import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;

import java.io.File;

/**
 * Stand-in for a device's app storage layout: Robolectric's external files folder lacks the
 * device's ".../Android/data/&lt;package&gt;/files" form, which CategoryFragment strips to find
 * each volume's root. Everything else is Robolectric's own context.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class ShadowDeviceStorage extends ShadowContextImpl {

    @RealObject
    private Context context;

    @Override
    @Implementation
    protected File getExternalFilesDir(String type) {
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/" + context.getPackageName() + "/files");
        dir = type == null ? dir : new File(dir, type);
        dir.mkdirs();
        return dir;
    }
}
