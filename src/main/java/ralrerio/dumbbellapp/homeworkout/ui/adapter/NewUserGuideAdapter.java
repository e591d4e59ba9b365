/*
 * Serves guide fragments from a caller-supplied list as ViewPager pages. The page count and each
 * page are read straight from that list, which is kept by reference rather than copied.
 */
package ralrerio.dumbbellapp.homeworkout.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ralrerio.dumbbellapp.homeworkout.ui.fragment.NewUserGuideBaseFragment;

import java.util.List;

public final class NewUserGuideAdapter extends FragmentPagerAdapter {
   public List<NewUserGuideBaseFragment> fragments;

   @Override
   public int getCount() {
      return this.fragments.size();
   }

   @Override
   public Fragment getItem(int position) {
      // A position outside the list makes get throw.
      return this.fragments.get(position);
   }

   public NewUserGuideAdapter(FragmentManager fm, List<NewUserGuideBaseFragment> fragments) {
      super(fm);
      this.fragments = fragments;
   }
}
