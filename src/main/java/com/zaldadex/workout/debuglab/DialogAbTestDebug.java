/*
 * Builds a debug dialog of A/B test switches: one general switch plus three step-counter entries,
 * each tied to a boolean preference key. The constructor inflates the layout, creates the items,
 * which read their stored value as they are built, and hands them to AbTestAdapter. Tapping a row
 * flips that item's flag, writes it to shared preferences and refreshes the list, while show()
 * only displays the dialog built in the constructor.
 */
package com.zaldadex.workout.debuglab;

import ralrerio.dumbbellapp.homeworkout.R;
import debugmenu.DebugListAdapter;
import strings.StringDecoder;
import app.support.PrefsHelper;
import app.support.StepCounterConfig;
import util.StringJoin;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

/**
 * AB 实验配置项专用的调试对话框
 */
@Keep
public class DialogAbTestDebug {
  private AlertDialog dialog;
  private Context context;
  private ListView listView;
  private DebugListAdapter<AbTestItem> adapter;
  private ArrayList<AbTestItem> dataList;

  /**
   * This is an inner class because its constructor reads the enclosing dialog's context, so
   * context must be assigned before any item is created. After that, enabled changes only through
   * row clicks.
   */
  public final class AbTestItem {
    public final String title;
    public final String key;
    public boolean enabled;

    public AbTestItem(String title, String key) {
      this.title = title;
      this.key = key;
      enabled = PrefsHelper.getBoolean(context, key, false);
    }
  }

  public DialogAbTestDebug(Context context) {
    dataList = new ArrayList<>();
    this.context = context;
    LayoutInflater inflater = LayoutInflater.from(context);
    View layout_view = inflater.inflate(2131558707, null);
    listView = (ListView) layout_view.findViewById(R.id.list);

    dataList.add(new AbTestItem("AB Test Debug", "ab_test_debug"));
    // Indices 0 to 2 are read from both StepCounterConfig arrays, so each array must hold at least
    // three entries. Each key is built from the step key and the suffix "debug".
    for (int i = 0; i < 3; i++) {
      String key = StepCounterConfig.stepKeys[i];
      dataList.add(new AbTestItem(
          StepCounterConfig.displayLabels[i],
          StringJoin.join(new StringBuilder(), key, "debug")
      ));
    }

    adapter = new AbTestAdapter(context, dataList);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AbTestItem item = dataList.get(position);
        // The flag is flipped before the write and the refresh, so both see the new value.
        item.enabled = !item.enabled;
        synchronized (PrefsHelper.class) {
          SharedPreferences prefs;
          synchronized (PrefsHelper.class) {
            prefs = context.getSharedPreferences(StringDecoder.decode("", ""), 0);
          }
          prefs.edit().putBoolean(item.key, item.enabled).apply();
        }

        adapter.notifyDataSetChanged();
      }
    });
    AlertDialog.Builder alert = new AlertDialog.Builder(this.context);
    alert.setView(layout_view);
    dialog = alert.create();
  }

  public void show() {
    if (dialog != null) {
      dialog.show();
    }
  }
}
