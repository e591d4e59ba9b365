package chart;

import java.util.List;

/** Data behind a chart of daily values (such as steps): the values of a time range and when the records begin. */
public interface ChartDataSource {
    /** One value per day from startTime to endTime, or null when there are none. */
    List<Float> getValues(long startTime, long endTime);

    /** Time of the first record, 0 or less when there is none. */
    long getStartTime();
}
