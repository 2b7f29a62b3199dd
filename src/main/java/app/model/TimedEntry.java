/*
 * Entry with a title, tags and a timestamp, ordered by timestamp.
 */
package app.model;

import java.util.List;

public class TimedEntry implements Comparable {
    public String title;
    public List<String> tags;
    public long timestamp;

    public TimedEntry() {
    }

    public TimedEntry(String title, List<String> tags, long timestamp) {
        this.title = title;
        this.tags = tags;
        this.timestamp = timestamp;
    }

    @Override
    public int compareTo(Object obj2) {
        TimedEntry timedEntry = (TimedEntry) obj2;
        return Long.compare(this.timestamp, timedEntry.timestamp);
    }
}
