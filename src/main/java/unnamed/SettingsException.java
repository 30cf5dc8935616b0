/*
 * Application exception for settings errors, with a message and an optional cause.
 */
package unnamed;

public class SettingsException extends AppException {
    public SettingsException(String msg) {
        super(msg);
    }

    public SettingsException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
