/*
 * Provides three stage pages for a ViewPager and records in fragmentsByPosition which fragment
 * currently backs each position. getItem builds a new stage fragment when the pager needs one.
 * instantiateItem then overwrites the entry with the instance FragmentPagerAdapter actually
 * attaches, which can be one restored by the FragmentManager instead of a new one. destroyItem
 * drops the entry, so the map holds only positions the pager has live.
 */
package ralrerio.dumbbellapp.homeworkout.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ralrerio.dumbbellapp.homeworkout.ui.fragment.stage.Stage1Fragment;
import ralrerio.dumbbellapp.homeworkout.ui.fragment.stage.Stage2Fragment;
import ralrerio.dumbbellapp.homeworkout.ui.fragment.stage.Stage3Fragment;
import app.workout.ui2.StageIndexFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StagePagerAdapter extends FragmentPagerAdapter {
   public final Map<Integer, StageIndexFragment> fragmentsByPosition = new LinkedHashMap<>();

   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      Object item = super.instantiateItem(container, position);
      this.fragmentsByPosition.put(position, (StageIndexFragment) item);
      return item;
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);
      this.fragmentsByPosition.remove(position);
   }

   @Override
   public int getCount() {
      return 3;
   }

   @Override
   public Fragment getItem(int position) {
      StageIndexFragment fragment;
      switch(position) {
      case 0:
         fragment = new Stage1Fragment();
         break;
      case 1:
         fragment = new Stage2Fragment();
         break;
      // Any position other than 0 or 1 gets the third stage.
      default:
         fragment = new Stage3Fragment();
      }

      this.fragmentsByPosition.put(position, fragment);
      return fragment;
   }

   public StagePagerAdapter(FragmentManager fm) {
      super(fm);
   }
}
