package text;

/**
 * Stand-in for a reactive library's message helper.
 */
public final class Messages {

    private Messages() {
    }

    /**
     * The message followed by the number.
     */
    public static String appendNumber(int number, String message) {
        return message + number;
    }
}
