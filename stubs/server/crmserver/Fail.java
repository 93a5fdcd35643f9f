// Stands in for the CRM backend's failure answers: a ServiceData with a code other than "1" and a message.
package crmserver;

/** Thrown by a handler to answer with this code and message instead of success. */
public final class Fail extends RuntimeException {

    /** Business failure (wrong password, missing record, bad parameter). */
    static final String CODE_FAILED = "0";
    /** Missing, unknown or logged-out token. */
    static final String CODE_NOT_LOGGED_IN = "401";

    final String code;

    Fail(String message) {
        this(CODE_FAILED, message);
    }

    Fail(String code, String message) {
        super(message);
        this.code = code;
    }
}
