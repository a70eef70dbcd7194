/*
 * Robolectric tests of crash and ANR handling. A CrashMonitor installs a CrashHandler as both the
 * default handler and the current thread's handler. The handler records the throwable in the
 * in-memory Crashlytics and sends a Ph_crash_catch event; in the foreground it also opens
 * CrashDetailsActivity, and in every case it exits with status 0. ANRs come from ANRWatchDog as
 * AnrMonitorException and go through the same handler, and VitalsManager only starts and stops its
 * monitors in order. All tests share process-wide state (the default handler, the Crashlytics and
 * PremiumHelper singletons, the paid flag and CrashHandler's static flag), so setUp resets it,
 * tearDown restores the handler, and NoExit turns each System.exit into a recorded
 * SecurityException.
 */
package com.telriro.premiumhelper.vitals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;


import com.github.anrwatchdog.ANRWatchDog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.c_2;
import com.telriro.premiumhelper.vitals.anrmonitor.AnrMonitor;
import com.telriro.premiumhelper.vitals.anrmonitor.AnrMonitorException;
import com.telriro.premiumhelper.vitals.crashmonitor.CrashHandler;
import com.telriro.premiumhelper.vitals.crashmonitor.CrashMonitor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class VitalsTest {

    /** Keeps the test's JVM alive where the code ends the process, and records that it tried. */
    static final class NoExit extends SecurityManager {
        /**
         * Synchronized, so exits asked for by several threads at once are all recorded.
         */
        final List<Integer> exits = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void checkExit(int status) {
            exits.add(status);
            // The status is recorded before the throw, so the test still sees it when the code
            // under test catches the SecurityException; where nothing catches it, as with the
            // close button, it reaches the test.
            throw new SecurityException("exit " + status);
        }

        /**
         * Both checkPermission overloads grant everything, so installing this manager changes
         * nothing but exit; SecurityManager's own checks would go to the access controller and
         * could refuse what the tests do.
         */
        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkPermission(Permission permission, Object context) {
        }
    }

    /**
     * JUnit creates a new test instance for each test, so this list starts empty every time.
     */
    private final NoExit noExit = new NoExit();
    /**
     * This is the stub's single instance, so its lists carry over between tests unless setUp
     * clears them.
     */
    private final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
    private Application app;
    private Thread.UncaughtExceptionHandler previousDefault;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Saved because CrashMonitor replaces the process-wide default handler and tearDown must
        // put this one back.
        previousDefault = Thread.getDefaultUncaughtExceptionHandler();
        System.setSecurityManager(noExit);
        crashlytics.getRecordedExceptions().clear();
        crashlytics.getCustomKeys().clear();
        PremiumHelper.get().getAnalytics().getEvents().clear();
        PremiumHelper.get().setNextAppStartIgnored(false);
        c_2.setPaid(false);
        // the crash screen opens once per process, and each test is a process here
        ReflectionHelpers.setStaticField(CrashHandler.class, "isShowingCrashActivity", false);
    }

    @After
    public void tearDown() {
        // Removed first so the runner and later tests can exit normally.
        System.setSecurityManager(null);
        Thread.setDefaultUncaughtExceptionHandler(previousDefault);
    }

    /**
     * Makes the ActivityManager report only this package's process, at IMPORTANCE_CACHED, so code
     * that reads the app's importance sees it out of the foreground; tests that skip this take the
     * foreground path.
     */
    private void inBackground() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void crashMonitorHandlesEveryThreadUntilStopped() {
        CrashMonitor monitor = new CrashMonitor(app);
        monitor.start();

        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashHandler);
        // getUncaughtExceptionHandler returns the thread's group when none was set on the thread,
        // so sameness shows that start also set the handler on the calling thread.
        assertSame(handler, Thread.currentThread().getUncaughtExceptionHandler());
        assertEquals("enabled", crashlytics.getCustomKeys().get("native_crash_handling"));

        monitor.stop();
        // Only the default handler is checked after stop; the current thread's handler is not.
        assertSame(previousDefault, Thread.getDefaultUncaughtExceptionHandler());
    }

    @Test
    public void aCrashMonitorThatCannotBeSetUpLeavesTheAppRunning() {
        // This anonymous manager refuses only the named permission. Exit checks go through
        // checkPermission too, so exit would really end the JVM here; that is why noExit goes back
        // in right after start.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
                if (permission.getName().equals("setDefaultUncaughtExceptionHandler")) {
                    throw new SecurityException(permission.getName());
                }
            }
        });
        CrashMonitor monitor = new CrashMonitor(app);
        monitor.start();
        System.setSecurityManager(noExit);

        // The failed setup must neither call Process.killProcess on this process nor leave a
        // handler behind.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertSame(previousDefault, Thread.getDefaultUncaughtExceptionHandler());
        monitor.stop();
    }

    @Test
    public void aCrashInTheForegroundIsRecordedShownAndEndsTheApp() {
        RuntimeException crash = new IllegalStateException("boom");
        new CrashHandler(app, crashlytics).uncaughtException(Thread.currentThread(), crash);

        // The exact throwable is recorded, not a copy or a wrapper.
        assertSame(crash, crashlytics.getRecordedExceptions().get(0));
        assertEquals("Ph_crash_catch", PremiumHelper.get().getAnalytics().getEvents().get(0).getFirst());
        assertEquals("boom", PremiumHelper.get().getAnalytics().getEvents().get(0).getSecond().getString("error_message"));
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(CrashDetailsActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("crash", screen.getStringExtra("error_type"));
        assertEquals("boom", screen.getStringExtra("error_message"));
        // Exactly one exit, with status 0, after the screen was started.
        assertEquals(Collections.singletonList(0), noExit.exits);
    }

    @Test
    public void aCrashInTheBackgroundIsRecordedButShowsNothing() {
        inBackground();
        new CrashHandler(app, crashlytics).uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

        assertEquals("boom", crashlytics.getRecordedExceptions().get(0).getMessage());
        // The background path still sends the one analytics event but starts no activity.
        assertEquals(1, PremiumHelper.get().getAnalytics().getEvents().size());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(Collections.singletonList(0), noExit.exits);
    }

    @Test
    public void anAnrInTheForegroundOpensTheCrashScreenOnce() {
        CrashHandler handler = new CrashHandler(app, crashlytics);
        AnrMonitorException anr = new AnrMonitorException("PhANR Detected", new StackTraceElement[0]);
        // The first ANR starts the screen with error_type anr and should_report_firebase true, and
        // then exits.
        handler.uncaughtException(Thread.currentThread(), anr);

        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals("anr", screen.getStringExtra("error_type"));
        assertTrue(screen.getBooleanExtra("should_report_firebase", false));
        assertFalse(noExit.exits.isEmpty());

        // The same call again starts nothing, because CrashHandler's static isShowingCrashActivity
        // is set after the first call; setUp clears it for the next test.
        handler.uncaughtException(Thread.currentThread(), anr);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anAnrInTheBackgroundIsRecorded() {
        inBackground();
        AnrMonitorException anr = new AnrMonitorException("PhANR Detected", new StackTraceElement[0]);
        new CrashHandler(app, crashlytics).uncaughtException(Thread.currentThread(), anr);

        // In the background the ANR is only tagged with error_type background_anr and recorded,
        // and no screen opens.
        assertEquals("background_anr", crashlytics.getCustomKeys().get("error_type"));
        assertSame(anr, crashlytics.getRecordedExceptions().get(0));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aBlockedMainThreadBecomesAnAnrWithItsStack() throws Exception {
        // A 200 ms timeout; the test's own handler captures the error so that nothing is thrown
        // from the watchdog thread.
        ANRWatchDog watchDog = new ANRWatchDog(200);
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        watchDog.setUncaughtExceptionHandler((thread, error) -> thrown.set(error));
        AnrMonitor monitor = new AnrMonitor(watchDog);

        monitor.start();
        // the main looper runs nothing while this test sleeps on it
        for (int i = 0; i < 300 && thrown.get() == null; i++) {
            Thread.sleep(10);
        }

        assertTrue(thrown.get() instanceof AnrMonitorException);
        assertTrue(thrown.get().getMessage().startsWith("PhANR Detected:"));
        String stack = java.util.Arrays.toString(thrown.get().getStackTrace());
        // The trace holds this test method because the exception carries the stack of the blocked
        // main thread, which this test's thread is, as asserted next.
        assertTrue(stack, stack.contains("aBlockedMainThreadBecomesAnAnrWithItsStack"));
        assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());

        // stop has to end the watchdog thread; the join allows it up to 2 s.
        monitor.stop();
        watchDog.join(2000);
        assertFalse(watchDog.isAlive());
    }

    @Test
    public void vitalsManagerStartsAndStopsEachMonitorInOrder() {
        List<String> calls = new ArrayList<>();
        VitalsMonitor first = new VitalsMonitor() {
            public void start() { calls.add("start 1"); }
            public void stop() { calls.add("stop 1"); }
        };
        VitalsMonitor second = new VitalsMonitor() {
            public void start() { calls.add("start 2"); }
            public void stop() { calls.add("stop 2"); }
        };
        VitalsManager manager = new VitalsManager(first, second);

        manager.start();
        manager.stop();

        // Both start and stop follow the order the monitors were given; stop does not reverse it.
        assertEquals(java.util.Arrays.asList("start 1", "start 2", "stop 1", "stop 2"), calls);
    }

    private CrashDetailsActivity crashScreen(boolean report) {
        Intent intent = new Intent(app, CrashDetailsActivity.class)
                .putExtra("error_type", "crash").putExtra("error_message", "boom").putExtra("should_report_firebase", report);
        // setup runs create, start and resume, so whatever the screen does on creation, such as
        // reporting to Crashlytics when should_report_firebase is true, has already happened.
        return Robolectric.buildActivity(CrashDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void crashScreenReportsRestartsAndCloses() {
        CrashDetailsActivity screen = crashScreen(true);
        // With reporting on, the error message and the error type have both reached Crashlytics by
        // the time setup returns.
        assertEquals("boom", crashlytics.getRecordedExceptions().get(0).getMessage());
        assertEquals("crash", crashlytics.getCustomKeys().get("error_type"));

        screen.findViewById(com.telriro.premiumhelper.R.id.restartAppButton).performClick();
        Intent launcher = shadowOf(screen).getNextStartedActivity();
        assertNotNull(launcher);
        // Restart starts the app's launcher intent.
        assertTrue(launcher.hasCategory(Intent.CATEGORY_LAUNCHER));

        // the app is relaunched, then the email starts on top of it
        screen.findViewById(com.telriro.premiumhelper.R.id.reportAProblemButton).performClick();
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail goes to the support address read from the library's resources.
        assertEquals("mailto:support@example.com", mail.getDataString());
        assertTrue(shadowOf(screen).getNextStartedActivity().hasCategory(Intent.CATEGORY_LAUNCHER));
        // Opening the mail also marks the next app start to be ignored.
        assertTrue(PremiumHelper.get().getNextAppStartIgnored());

        // Close finishes the screen and then exits; NoExit turns the exit into a SecurityException
        // that escapes the click.
        assertThrows(SecurityException.class,
                () -> screen.findViewById(com.telriro.premiumhelper.R.id.closeAppButton).performClick());
        assertTrue(screen.isFinishing());
        assertEquals(Collections.singletonList(0), noExit.exits);
    }

    @Test
    public void aPayingUserReportsToTheVipAddress() {
        // A paying user gets the VIP support address, and without should_report_firebase nothing
        // is recorded.
        c_2.setPaid(true);
        CrashDetailsActivity screen = crashScreen(false);
        assertTrue(crashlytics.getRecordedExceptions().isEmpty());

        screen.findViewById(com.telriro.premiumhelper.R.id.reportAProblemButton).performClick();
        assertEquals("mailto:vip-support@example.com", shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
