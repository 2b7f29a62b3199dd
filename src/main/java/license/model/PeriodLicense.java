package license.model;

/**
 * A licence that runs from beginDate to endDate (milliseconds, 0 when unknown).
 */
public abstract class PeriodLicense extends License {
    public long beginDate;
    public long endDate;
    public int periodMonth;
}
