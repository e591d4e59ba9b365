package debugmenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Checkable;
import android.widget.TextView;

import java.util.List;

/**
 * List adapter of the debug dialogs: one checkable row per item, showing the item's title and
 * whether it is on. Subclasses say how to read both from their items.
 */
public class DebugListAdapter<T> extends ArrayAdapter<T> {

  public DebugListAdapter(Context context, List<T> objects) {
    super(context, android.R.layout.simple_list_item_multiple_choice, objects);
  }

  /** The row's text; the item's own text unless a subclass reads a title. */
  protected String getTitle(T item) {
    return String.valueOf(item);
  }

  /** Whether the row shows as checked. */
  protected boolean isChecked(T item) {
    return false;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = super.getView(position, convertView, parent);
    T item = getItem(position);
    if (view instanceof TextView) {
      ((TextView) view).setText(getTitle(item));
    }
    if (view instanceof Checkable) {
      ((Checkable) view).setChecked(isChecked(item));
    }
    return view;
  }
}
