/*
 * Feeds a chart with calorie values by handing each range query and the start-time lookup to the
 * CaloriesDetailActivity it holds.
 */
package android.app.dly.detail.calories;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import chart.ChartDataSource;

public final class CaloriesChartDataSource implements ChartDataSource {
    public final CaloriesDetailActivity activity;

    public CaloriesChartDataSource(CaloriesDetailActivity activity) {
        this.activity = activity;
    }

    @Nullable
    @Override
    public List<Float> getValues(long startTime, long endTime) {
        return this.activity.buildDefaultCalories(startTime, endTime);
    }

    @Override
    public long getStartTime() {
        return this.activity.getStartTime();
    }
}
