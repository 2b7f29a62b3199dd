package common;

import d.j.d.n.i_2;

/**
 * Reports exceptions the app catches to crash reporting.
 */
public class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable throwable) {
        i_2.a().b(throwable);
    }
}
