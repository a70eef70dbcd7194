package schedulers;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a reactive library's Android schedulers: mainThread posts to the main looper.
 */
public final class MainSchedulers {

    public static final TaskScheduler mainThread = new TaskScheduler(new Handler(Looper.getMainLooper())::post);

    private MainSchedulers() {
    }
}
