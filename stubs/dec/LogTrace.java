package dec;

/**
 * Stand-in for the host's framework class dec.LogTrace: writes the host's log lines to standard error.
 */
public class LogTrace
{
    public static void log(String message, int level) {
        System.err.println("[" + level + "] " + message);
    }
}
