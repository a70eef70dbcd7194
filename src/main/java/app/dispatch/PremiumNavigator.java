/*
 * Forwards two requests to the premium library. One shows its premium offer, labelled with where
 * it was asked for. The other is a call that FileUtils.open and the share button make just before
 * another app starts.
 */
package app.dispatch;

import android.app.Activity;

import com.telriro.premiumhelper.PremiumHelper;

/**
 * The app's way into the premium library.
 */
public final class PremiumNavigator {

    private PremiumNavigator() {
    }

    /**
     * Shows the premium offer; source tells the library where it was asked for.
     */
    public static void openPremium(Activity activity, String source) {
        PremiumHelper.get().showPremiumOffering(activity, source);
    }

    /**
     * Called before another app is started, so that coming back is not taken for a new app start.
     */
    public static void beforeExternalLaunch() {
        com.telriro.premiumhelper.c_2.a();
    }
}
