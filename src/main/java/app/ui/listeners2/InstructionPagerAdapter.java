/*
 * Serves fragments from the items list to a FragmentPagerAdapter: the page count is the list size,
 * and page i is element i.
 */
package app.ui.listeners2;

import app.exercise.ui.BaseSheetFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class InstructionPagerAdapter extends FragmentPagerAdapter {
  @NotNull
  public List<BaseSheetFragment> items;

  // Not meant to be used; always throws.
  public InstructionPagerAdapter() {
    super(null);
    throw null;
  }

  @Override
  public final int getCount() {
    // No constructor sets items, so it must be assigned before the pager first asks for a count.
    return this.items.size();
  }

  @Override
  @NotNull
  public final Fragment getItem(int i) {
    // i must lie between 0 and size minus 1; List.get throws otherwise.
    return this.items.get(i);
  }

  public InstructionPagerAdapter(FragmentManager fragmentManager) {
    super(fragmentManager);
  }
}
