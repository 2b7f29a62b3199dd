package d.j.d.a0;

/**
 * Stand-in for Firebase remote-config settings under their obfuscated name. They are kept but
 * change nothing, as the stand-in fetches nothing.
 */
public class p_2 {
    public final long fetchTimeoutSeconds;
    public final long minimumFetchIntervalSeconds;

    p_2(b_2 builder) {
        fetchTimeoutSeconds = builder.fetchTimeoutSeconds;
        minimumFetchIntervalSeconds = builder.minimumFetchIntervalSeconds;
    }

    public static class b_2 {
        long fetchTimeoutSeconds;
        long minimumFetchIntervalSeconds;

        public b_2 b(long seconds) {
            fetchTimeoutSeconds = seconds;
            return this;
        }

        public b_2 c(long seconds) {
            minimumFetchIntervalSeconds = seconds;
            return this;
        }

        public p_2 a() {
            return new p_2(this);
        }
    }
}
