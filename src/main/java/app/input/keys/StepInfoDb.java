/*
 * Reads and writes per-day step records through the pedometer content provider, where each row
 * holds a date and a JSON list of hourly data. Reads turn each row into a StepInfo, and the row
 * for today takes its totals from the live counters in StepUtils rather than the stored data. When
 * no stored row fits, a record is built from those counters, but only if the step count is above
 * zero. Small XML pull-parser helpers and a check that throws PedometerException sit alongside.
 */
package app.input.keys;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.zaldadex.pedometer.model.StepInfo;
import com.zaldadex.pedometer.provider.PedometerProvider;

import java.util.ArrayList;

import org.json.JSONArray;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.base2.BaseActivity;

import datetime.DateUtils;

import app.steps.StepUtils;

import error.PedometerException;

public final class StepInfoDb {
    // Puts the value into the high 32 bits; the low 32 bits stay zero.
    public static final long packHigh(int i) {
        // For example, packHigh(1) returns 4294967296, which is 0x100000000.
        return (i & 0xffffffffL) << 32 | 0xffffffffL & 0;
    }

    public static void saveStepInfo(Context context, StepInfo stepInfo) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = PedometerProvider.getContentUri(context);
            ContentValues contentValues = new ContentValues();
            contentValues.put("date", Long.valueOf(stepInfo.mDate));
            String hourListToJsonString = stepInfo.hourListToJsonString();
            // A record whose hour list gives no JSON is not written at all.
            if (hourListToJsonString == null)
                return;
            contentValues.put("info", hourListToJsonString);
            String where = "date=" + stepInfo.mDate;
            // The update runs first, so an existing row for the date is rewritten in place.
            int updated = contentResolver.update(uri, contentValues, where, null);
            // Duplicate rows for the same date are removed and written again as one row.
            if (updated > 1)
                contentResolver.delete(uri, where, null);
            // An update count of 0 means no row existed, so a new one is inserted. A count above 1
            // reaches here after the delete and is inserted again.
            if (updated != 1)
                contentResolver.insert(uri, contentValues);
            return;
        } catch (Exception e) {
            // Provider or JSON errors are swallowed, so callers get no sign that the save failed.
            return;
        }
    }

    public static void checkInput(String s, boolean condition) throws PedometerException {
        // Throws with s as the message whenever condition is false, and does nothing when it is
        // true.
        if (!condition)
            throw PedometerException.create(s, null);
        return;
    }

    public static StepInfo[] queryStepInfos(Activity handle, long startDate, long endDate) {
        Uri uri = PedometerProvider.getContentUri(handle);
        Cursor cursor = null;
        StepInfo[] stepInfos = null;
        try {
            // Both bounds are inclusive, and rows come newest first.
            cursor = handle.getContentResolver().query(uri, null, "date >= " + startDate + " and date <= " + endDate, null, "date desc");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    stepInfos = new StepInfo[cursor.getCount()];
                    int idIndex = cursor.getColumnIndex("_id");
                    int dateIndex = cursor.getColumnIndex("date");
                    int infoIndex = cursor.getColumnIndex("info");
                    int index = 0;
                    do {
                        int id = cursor.getInt(idIndex);
                        long date = cursor.getLong(dateIndex);
                        String info = cursor.getString(infoIndex);
                        JSONArray jsonArray;
                        // Empty text and the literal "null" count as no hourly data, just like a
                        // null column.
                        if (info != null && !info.equals("") && !info.equals("null"))
                            jsonArray = new JSONArray(info);
                        else
                            jsonArray = null;
                        StepInfo stepInfo = new StepInfo(handle, id, date, jsonArray);
                        // Replacing the totals with StepUtils values keeps today's figures current
                        // even when the stored row lags behind.
                        if (DateUtils.toDate(System.currentTimeMillis()) == stepInfo.mDate) {
                            stepInfo.setTotalSteps(StepUtils.steps);
                            stepInfo.setTotalCalorie(StepUtils.calories);
                        }
                        stepInfos[index++] = stepInfo;
                    } while (cursor.moveToNext());
                }
                // With no stored rows, today's live counts are used when today is in range.
                if (cursor.getCount() == 0) {
                    long today = DateUtils.toDate(System.currentTimeMillis());
                    if (today >= startDate && today <= endDate) {
                        StepInfo todayInfo = createTodayStepInfo(handle);
                        if (todayInfo != null)
                            stepInfos = new StepInfo[]{todayInfo};
                    }
                }
            }
        } catch (Exception e) {
            // Bad JSON lands here. The array stays null if it was never made, or keeps null slots
            // after the row that failed.
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // Returns null when the cursor is null, or when no row matches and there is no live record
        // for today in range.
        return stepInfos;
    }

    public static String findAttribute(XmlPullParser xmlpullparser, String s) {
        // Attributes are scanned in order and names must match exactly; the first match wins.
        int i = xmlpullparser.getAttributeCount();
        for (int j = 0; j < i; j++)
            if (xmlpullparser.getAttributeName(j).equals(s))
                return xmlpullparser.getAttributeValue(j);

        return null;
    }

    public static StepInfo queryFirstStepInfo(BaseActivity baseactivity) {
        ArrayList<StepInfo> arraylist = new ArrayList<>();
        Uri uri = PedometerProvider.getContentUri(baseactivity);
        Cursor cursor = null;
        try {
            // Rows are read oldest first, so the first one kept is the oldest row with data.
            cursor = baseactivity.getContentResolver().query(uri, null, null, null, "date asc");
            if (cursor != null && cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndex("_id");
                int dateIndex = cursor.getColumnIndex("date");
                int infoIndex = cursor.getColumnIndex("info");
                do {
                    int id = cursor.getInt(idIndex);
                    long date = cursor.getLong(dateIndex);
                    String info = cursor.getString(infoIndex);
                    JSONArray jsonArray = info != null && !info.equals("") && !info.equals("null")
                            ? new JSONArray(info) : null;
                    StepInfo stepinfo = new StepInfo(baseactivity, id, date, jsonArray);
                    if (DateUtils.toDate(System.currentTimeMillis()) == stepinfo.mDate) {
                        stepinfo.setTotalSteps(StepUtils.steps);
                        stepinfo.setTotalCalorie(StepUtils.calories);
                    }
                    // Rows without data are skipped, so an older empty day is not returned as the
                    // first day.
                    if (stepinfo.hasData())
                        arraylist.add(stepinfo);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        if (arraylist.size() > 0)
            return arraylist.get(0);
        // With no stored data and no live steps, there is no first day to report.
        if (StepUtils.steps == 0)
            return null;
        // The fallback record gets only the live step total; its calorie total is not set.
        StepInfo stepinfo = new StepInfo(baseactivity, System.currentTimeMillis());
        stepinfo.setTotalSteps(StepUtils.steps);
        return stepinfo;
    }

    public static StepInfo queryStepInfoByDate(Context context, long l) {
        Uri uri = PedometerProvider.getContentUri(context);
        StepInfo stepInfo = null;
        Cursor cursor = null;
        try {
            // Only the first matching row is used, and today's live totals are not applied here.
            cursor = context.getContentResolver().query(uri, null, "date = " + l, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                String info = cursor.getString(cursor.getColumnIndex("info"));
                JSONArray jsonArray;
                if (info != null && !info.equals("") && !info.equals("null"))
                    jsonArray = new JSONArray(info);
                else
                    jsonArray = null;
                stepInfo = new StepInfo(context, id, l, jsonArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // Null when no row matches the date, or when the query or JSON parsing fails.
        return stepInfo;
    }

    public static StepInfo createTodayStepInfo(Context context) {
        long l;
        if (StepUtils.steps > 0) {
            l = DateUtils.toDate(System.currentTimeMillis());
            // The id is 0 and the hour list is empty because this record has no stored row behind
            // it.
            StepInfo stepinfo = new StepInfo(context, 0L, l, new JSONArray());
            stepinfo.setTotalSteps(StepUtils.steps);
            stepinfo.setTotalCalorie(StepUtils.calories);
            return stepinfo;
        } else {
            return null;
        }
    }

    public static boolean isEndTagNamed(XmlPullParser xmlpullparser, String s) throws XmlPullParserException {
        // In XmlPullParser, event type 3 is END_TAG.
        return xmlpullparser.getEventType() == 3 && xmlpullparser.getName().equals(s);
    }

    public static boolean isStartTagNamed(XmlPullParser xmlpullparser, String s) throws XmlPullParserException {
        // In XmlPullParser, event type 2 is START_TAG.
        return xmlpullparser.getEventType() == 2 && xmlpullparser.getName().equals(s);
    }
}
