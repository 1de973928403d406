package unnamed;

/**
 * Log lines: logInfo starts a line as a StringBuilder that the caller appends to.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static StringBuilder logInfo(String message) {
        return new StringBuilder(message);
    }
}
