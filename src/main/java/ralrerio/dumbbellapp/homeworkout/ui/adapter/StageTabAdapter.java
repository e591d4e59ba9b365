/*
 * Drives a RecyclerTabLayout tab strip whose tabs mirror the pages of the attached ViewPager.
 * onCreateViewHolder inflates stage_tab_item_layout into a BaseViewHolder. onBindViewHolder looks
 * up the day, other-day and rest views, hides the left spacer on the first tab only and resets
 * alpha before binding stops.
 */
package ralrerio.dumbbellapp.homeworkout.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.nshmura.recyclertablayout.RecyclerTabLayout;

import ralrerio.dumbbellapp.homeworkout.R;

public final class StageTabAdapter extends RecyclerTabLayout.Adapter {
   @Override
   public int getItemCount() {
      // Tab count follows the pager's adapter, and is 0 while there is no pager or it has no adapter.
      ViewPager viewPager = this.mViewPager;
      if (viewPager == null) {
         return 0;
      }
      PagerAdapter pagerAdapter = viewPager.getAdapter();
      return pagerAdapter != null ? pagerAdapter.getCount() : 0;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
      BaseViewHolder vh = (BaseViewHolder)holder;
      TextView tvItem = (TextView)vh.getView(R.id.tvDay);
      TextView tvOtherDay = (TextView)vh.getView(R.id.tvOtherDay);
      ImageView ivRest = (ImageView)vh.getView(R.id.ivRest);
      // Only the first tab drops its left margin spacer, and setGone with false brings the spacer
      // back when a recycled holder is bound at a later position.
      if (position == 0) {
         vh.setGone(R.id.viewLeftMargin, true);
      } else {
         vh.setGone(R.id.viewLeftMargin, false);
      }

      // Alpha is reset to fully opaque on every bind because a recycled view keeps the alpha it
      // last had.
      ivRest.setAlpha(1.0F);
      tvOtherDay.setAlpha(1.0F);
      // Binding always ends with a NullPointerException
      throw null;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      return new BaseViewHolder(inflater.inflate(R.layout.stage_tab_item_layout, parent, false));
   }

   protected StageTabAdapter() {
      super(null);
   }
}
