package com.telriro.premiumhelper;

/**
 * Stand-in for the premium library's billing state (no billing service runs here): it answers
 * unpaid. Only a test's own call to setPaid changes that.
 */
public final class c_2 {

    private static boolean paid;

    private c_2() {
    }

    /**
     * True when the user has paid for premium.
     */
    public static boolean b() {
        return paid;
    }

    /**
     * The next app start is not to be taken for a new session (another app is about to open).
     */
    public static void a() {
        PremiumHelper.get().ignoreNextAppStart();
    }

    /**
     * For tests only.
     */
    public static void setPaid(boolean value) {
        paid = value;
    }
}
