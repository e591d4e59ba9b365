/*
 * Shows a reorderable list of daily cards under a fixed header row at adapter position 0, so the
 * card at dataList index i sits at position i+1. The constructor finds the first disabled card in
 * statusMap and stores its position as dividerPosition, where a second header is drawn above that
 * card. Drag support from the advrecyclerview library hit-tests the drag handle, limits drags to a
 * card range, moves ids in dataList through moveItem, then rebinds every row and tells the
 * OnOrderChangedListener. Row clicks and switch changes go to separate listener classes, which
 * receive this adapter and the row's position or card id.
 */
package ralrerio.dumbbellapp.homeworkout.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import android.app.dly.model.DailyCardConfig;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import ralrerio.dumbbellapp.homeworkout.R;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import mobile.app.ui.adapter.listener.CardCheckedChangeListener;
import mobile.app.ui.adapter.listener.OrderItemClickListener;
import mobile.app.ui.adapter.listener.ToggleSwitchClickListener;

public final class MyDailyNewOrderAdapter extends RecyclerView.Adapter implements DraggableItemAdapter {
   /**
    * Card ids in display order, held by reference, so moves reorder the caller's list in place.
    * Ids must be distinct because they also serve as stable item ids.
    */
   public List<Integer> dataList;
   /**
    * Enabled state per card id. Only an explicit false counts as disabled, so an id missing from
    * the map is treated as enabled when the divider is computed.
    */
   public HashMap<Integer, Boolean> statusMap;
   /**
    * Adapter position of the row that carries the disabled header, or 0 when no card is disabled.
    * It is set only in the constructor, and moveItem leaves it unchanged.
    */
   public int dividerPosition;
   public boolean enableSwitch;
   public MyDailyNewOrderAdapter.OnOrderChangedListener listener;

   @Override
   public void onMoveItem(int fromPosition, int toPosition) {
      this.moveItem(fromPosition, toPosition);
   }

   @Override
   public int getItemCount() {
      // One extra row holds the enable header at position 0.
      return this.dataList.size() + 1;
   }

   @Override
   public long getItemId(int position) {
      // The header gets id -1 and each card gets its own id, which setHasStableIds relies on to
      // track rows across moves.
      return position == 0 ? (long)-1 : ((Number)this.dataList.get(position - 1)).longValue();
   }

   @Override
   public boolean onCheckCanStartDrag(RecyclerView.ViewHolder holder, int position, int x, int y) {
      View v = ((MyDailyNewOrderAdapter.DailyOrderViewHolder)holder).dragHandle;
      // Translation is rounded by adding 0.5 and truncating (2.6 becomes 3) and is then added to
      // the layout bounds, so a shifted handle is hit-tested where it is drawn. A drag starts only
      // when the touch point lies inside those bounds, edges included.
      int tx = (int)(v.getTranslationX() + (float)0.5F);
      int ty = (int)(v.getTranslationY() + (float)0.5F);
      int lt = v.getLeft() + tx;
      int rt = v.getRight() + tx;
      int tp = v.getTop() + ty;
      int bm = v.getBottom() + ty;
      return lt <= x && rt >= x && y >= tp && y <= bm;
   }

   @Override
   public void onItemDragStarted(int position) {
      // Rebinds every row when a drag begins.
      this.notifyDataSetChanged();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      MyDailyNewOrderAdapter.DailyOrderViewHolder vh = (MyDailyNewOrderAdapter.DailyOrderViewHolder)holder;
      // Position 0 shows only the enable header and hides the card layout.
      if (position == 0) {
         vh.enableHeader.setVisibility(View.VISIBLE);
         vh.disableHeader.setVisibility(View.GONE);
         vh.itemLayout.setVisibility(View.GONE);
         vh.toTop.setVisibility(View.GONE);
      } else {
         int cardId = ((Number)this.dataList.get(position - 1)).intValue();
         SwitchCompat swItem = vh.cardSwitch;
         // The first disabled card shows the disable header above it and no to-top button, and a
         // click on the row toggles its switch.
         if (position == this.dividerPosition) {
            vh.enableHeader.setVisibility(View.GONE);
            vh.disableHeader.setVisibility(View.VISIBLE);
            vh.itemLayout.setVisibility(View.VISIBLE);
            vh.toTop.setVisibility(View.GONE);
            vh.itemLayout.setOnClickListener(new ToggleSwitchClickListener(swItem));
         } else {
            vh.enableHeader.setVisibility(View.GONE);
            vh.disableHeader.setVisibility(View.GONE);
            vh.itemLayout.setVisibility(View.VISIBLE);
            vh.toTop.setVisibility(View.VISIBLE);
            // The first card in the list has its to-top button dimmed to half opacity.
            if (position == 1) {
               vh.toTop.setAlpha(0.5F);
            } else {
               vh.toTop.setAlpha(1.0F);
            }

            // Other rows pass this adapter and their position to the click listener.
            vh.itemLayout.setOnClickListener(new OrderItemClickListener(this, position));
         }

         vh.cardIcon.setImageResource(DailyCardConfig.Companion.getIconRes(cardId));
         vh.cardName.setText(DailyCardConfig.Companion.getTitleRes(cardId));
         // Cards with id 3 or lower never show a switch, and they always show the drag handle.
         if (this.enableSwitch && cardId > 3) {
            swItem.setVisibility(View.VISIBLE);
            Boolean checked = this.statusMap.get(cardId);
            // The old listener is removed before setChecked. Otherwise, restoring the state on a
            // recycled holder would fire a change for the card that holder showed before.
            swItem.setOnCheckedChangeListener(null);
            swItem.setChecked(checked);
            // Only checked cards show the drag handle.
            if (swItem.isChecked()) {
               vh.dragHandle.setVisibility(View.VISIBLE);
            } else {
               vh.dragHandle.setVisibility(View.GONE);
            }

            swItem.setOnCheckedChangeListener(new CardCheckedChangeListener(this, cardId));
         } else {
            swItem.setVisibility(View.GONE);
            vh.dragHandle.setVisibility(View.VISIBLE);
         }
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      // Every row uses the same layout, the header row included, and viewType is ignored.
      View v = inflater.inflate(R.layout.item_daily_card_setting, parent, false);
      return new MyDailyNewOrderAdapter.DailyOrderViewHolder(v);
   }

   @Override
   public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
      // Rebinds all rows so that headers, to-top buttons and alpha match the new order, then
      // reports the change if a listener is set.
      this.notifyDataSetChanged();
      MyDailyNewOrderAdapter.OnOrderChangedListener currentListener = this.listener;
      if (currentListener != null) {
         currentListener.onOrderChanged();
      }

   }

   @Override
   public ItemDraggableRange onGetItemDraggableRange(RecyclerView.ViewHolder holder, int position) {
      // With dividerPosition 3 the range is 1..2; with 0 (nothing disabled) or 1 (the divider above
      // every card) the range runs to the last card, dataList.size().
      int end = this.dividerPosition - 1;
      if (end < 1) {
         end = this.dataList.size();
      }

      return new ItemDraggableRange(1, end);
   }

   /** A card may be dropped anywhere in the range {@link #onGetItemDraggableRange} gives. */
   @Override
   public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
      return true;
   }

   public final void moveItem(int fromPosition, int toPosition) {
      if (fromPosition != toPosition) {
         // Any exception from the list, such as an out-of-range index, is printed and not
         // rethrown.
         try {
            // Adapter positions are one past list indexes because of the header. Moving 2 to 4 in
            // [a,b,c,d] removes index 1, giving [a,c,d], then inserts at index 3, giving
            // [a,c,d,b].
            int movedId = ((Number)this.dataList.remove(fromPosition - 1)).intValue();
            this.dataList.add(toPosition - 1, movedId);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   public MyDailyNewOrderAdapter(List<Integer> dataList, HashMap<Integer, Boolean> statusMap, boolean enableSwitch, MyDailyNewOrderAdapter.OnOrderChangedListener listener) {
      super();
      this.dataList = dataList;
      this.statusMap = statusMap;
      this.enableSwitch = enableSwitch;
      this.listener = listener;
      this.dividerPosition = dataList.size() + 1;
      // Stable ids come from getItemId.
      this.setHasStableIds(true);
      // Index of the first disabled card, or -1 when every card is enabled
      Iterator<Integer> iterator = this.dataList.iterator();
      int firstDisabledIndex = 0;
      while (true) {
         if (!iterator.hasNext()) {
            firstDisabledIndex = -1;
            break;
         }

         int cardId = ((Number)iterator.next()).intValue();
         if (Boolean.FALSE.equals(this.statusMap.get(cardId))) {
            break;
         }

         ++firstDisabledIndex;
      }

      // Example: dataList [5,7,9] with 7 mapped to false stops at index 1, so the divider is
      // position 2. With no disabled card the index is -1, so the divider is 0.
      int divider = firstDisabledIndex + 1;
      if (divider >= 0) {
         this.dividerPosition = divider;
      }
   }

   /**
    * Called after each finished drag, so the owner can read the new order from dataList.
    */
   public interface OnOrderChangedListener {
      void onOrderChanged();
   }

   /**
    * Each row inflates both headers and the card layout together, and onBindViewHolder chooses
    * which of them are visible for each position.
    */
   public static final class DailyOrderViewHolder extends AbstractDraggableItemViewHolder {
      public ImageView cardIcon;
      public TextView cardName;
      public ImageView dragHandle;
      public SwitchCompat cardSwitch;
      public TextView enableHeader;
      public TextView disableHeader;
      public LinearLayout itemLayout;
      public ImageView toTop;

      /**
       * Looks up each child view once, by id, from item_daily_card_setting.
       */
      public DailyOrderViewHolder(View v) {
         super(v);
         View it = v.findViewById(R.id.ivCardIcon);
         this.cardIcon = (ImageView)it;
         it = v.findViewById(R.id.tvCardName);
         this.cardName = (TextView)it;
         it = v.findViewById(R.id.ivDrag);
         this.dragHandle = (ImageView)it;
         it = v.findViewById(R.id.switchCard);
         this.cardSwitch = (SwitchCompat)it;
         it = v.findViewById(R.id.tvEnableHeader);
         this.enableHeader = (TextView)it;
         it = v.findViewById(R.id.tvDisableHeader);
         this.disableHeader = (TextView)it;
         it = v.findViewById(R.id.llItem);
         this.itemLayout = (LinearLayout)it;
         it = v.findViewById(R.id.ivToTop);
         this.toTop = (ImageView)it;
      }
   }
}
