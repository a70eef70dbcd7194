/*
 * Checks MultiCallback, a single class whose constructor arguments decide what its methods do. It
 * converts a microsecond time against a StreamInfo, forwards an error or device details to a
 * player or analytics listener, hands a Bundle to an AnalyticsProxy, and answers preference
 * clicks. Each test builds a fresh MultiCallback holding the value it needs and calls one method
 * on it. Robolectric supplies the Bundle, Preference and activity.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;

import com.telriro.premiumhelper.PremiumHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import analytics.PlayerAnalyticsListener;
import crashreports.AnalyticsProxy;
import extractor.StreamInfo;
import player.DeviceDetails;
import player.MediaPlayerApi;
import player.PlayerError;
import player.PlayerState;

@RunWith(RobolectricTestRunner.class)
public class MultiCallbackTest {

    @Test
    public void timeUsToTargetTimeScalesBySampleRateAndClamps() {
        // Worked values: 2,500,000 µs is 2.5 s, and 2.5 × 44100 = 110250. A far later time would
        // give 110,250,000, which is clamped to 99,999, one below the second StreamInfo argument.
        // A negative time clamps to 0.
        assertEquals(110250, new MultiCallback(new StreamInfo(44100, 1_000_000), 0).timeUsToTargetTime(2_500_000));
        assertEquals(99_999, new MultiCallback(new StreamInfo(44100, 100_000), 0).timeUsToTargetTime(2_500_000_000L));
        assertEquals(0, new MultiCallback(new StreamInfo(44100, 100_000), 0).timeUsToTargetTime(-5));
    }

    @Test
    public void invokeReportsToTheListenerThatTheTypePicks() {
        List<Object> calls = new ArrayList<>();
        MediaPlayerApi.Listener player = new MediaPlayerApi.Listener() {
            public void onPlayerError(PlayerError error) { calls.add(error); }
            public void onDeviceInfoChanged(DeviceDetails details) { calls.add(details); }
        };
        PlayerError stateError = new PlayerError("state");
        DeviceDetails details = new DeviceDetails();
        PlayerError analyticsError = new PlayerError("analytics");

        // The int argument picks the listener method: the PlayerState's error goes to
        // onPlayerError and the DeviceDetails to onDeviceInfoChanged. The EventInfo form sends its
        // error to the analytics listener. All three land in calls in this order.
        new MultiCallback(new PlayerState(stateError), 6).invoke(player);
        new MultiCallback(details, 8).invoke(player);
        new MultiCallback(new PlayerAnalyticsListener.EventInfo(), analyticsError).invoke((PlayerAnalyticsListener) calls::add);

        assertEquals(Arrays.asList(stateError, details, analyticsError), calls);
    }

    @Test
    public void restoreStateHandsTheBundleToTheProxysHandler() {
        List<Bundle> restored = new ArrayList<>();
        Bundle bundle = new Bundle();

        new MultiCallback(new AnalyticsProxy(restored::add), 0).restoreState(bundle);

        // assertSame shows the handler receives the very Bundle that was passed in.
        assertSame(bundle, restored.get(0));
    }

    @Test
    public void preferenceClicksAreAlwaysHandled() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Preference preference = new Preference(activity);
        // The flag is reset first, so the final assertion proves that one of the two clicks set
        // it.
        PremiumHelper.get().setNextAppStartIgnored(false);

        // An Application context and an Activity context both give true.
        assertTrue(new MultiCallback(RuntimeEnvironment.getApplication(), 0).onPreferenceClick(preference));
        assertTrue(new MultiCallback(activity, 0).onPreferenceClick(preference));
        assertTrue(PremiumHelper.get().getNextAppStartIgnored());
    }
}
