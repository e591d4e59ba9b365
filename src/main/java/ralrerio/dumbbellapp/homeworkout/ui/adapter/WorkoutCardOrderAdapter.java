/*
 * A drag-to-reorder list adapter over a shared list of cards with two row types: type 0 rows show
 * a title, a drag handle and a to-top icon, and type 1 rows show only a title and mark section
 * boundaries. The drag library asks onCheckCanStartDrag whether a touch starts a drag, then
 * onGetItemDraggableRange for the limits. It calls onMoveItem as the row passes others, and
 * onItemDragFinished at the end. Moves reorder the list itself through moveItem, so the caller's
 * list holds the new order when the listener is told.
 */
package ralrerio.dumbbellapp.homeworkout.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import ralrerio.dumbbellapp.homeworkout.R;

import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

import workout.app.main.data.WorkoutCardItem;
import workout.app.main.ui.listener.CardClickListener;

/**
 * The same instance is the RecyclerView adapter and the drag callback target, so both read and
 * write one items list.
 */
public final class WorkoutCardOrderAdapter extends RecyclerView.Adapter implements DraggableItemAdapter {

    /**
     * Owned jointly with the caller: moveItem reorders this list in place, and every position the
     * adapter reports indexes into it.
     */
    public List<WorkoutCardItem> items;
    /**
     * May be null; onItemDragFinished checks before calling it.
     */
    public MyDailyNewOrderAdapter.OnOrderChangedListener listener;

    /**
     * One holder class serves both view types; each field is looked up by id in whichever layout
     * was inflated, and is null if that layout lacks the id.
     */
    public static final class WorkoutCardViewHolder extends AbstractDraggableItemViewHolder {
        public TextView titleView;
        public ImageView dragHandle;
        public ImageView toTopView;

        public WorkoutCardViewHolder(View v) {
            super(v);
            View title = v.findViewById(R.id.tv_title);
            this.titleView = (TextView) title;
            View drag = v.findViewById(R.id.iv_drag);
            this.dragHandle = (ImageView) drag;
            View toTop = v.findViewById(R.id.ivToTop);
            this.toTopView = (ImageView) toTop;
        }
    }

    public WorkoutCardOrderAdapter(List<WorkoutCardItem> dataList, MyDailyNewOrderAdapter.OnOrderChangedListener listener) {
        this.items = dataList;
        this.listener = listener;
        // Row identity comes from getItemId, so each item's id has to stay unique and unchanged
        // while the list is reordered.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        return this.items.get(i).type;
    }

    @Override
    public long getItemId(int i) {
        WorkoutCardItem item = this.items.get(i);
        // A null entry gets NO_ID instead of throwing.
        return item != null ? item.id : RecyclerView.NO_ID;
    }

    // Only normal items can be dragged, and only when touched on their drag handle.
    @Override
    public boolean onCheckCanStartDrag(RecyclerView.ViewHolder viewHolder, int position, int x, int y) {
        WorkoutCardViewHolder workoutCardViewHolder = (WorkoutCardViewHolder) viewHolder;
        int itemViewType = workoutCardViewHolder.getItemViewType();
        boolean canStartDrag = false;
        if (itemViewType == 0) {
            View view = workoutCardViewHolder.dragHandle;
            // Adding 0.5 before the int cast rounds a non-negative translation to the nearest
            // pixel, e.g. 2.6 becomes 3 and 2.4 becomes 2, so the hit box follows a handle that is
            // currently shifted.
            int translationX = (int) (view.getTranslationX() + 0.5f);
            int translationY = (int) (view.getTranslationY() + 0.5f);
            int left = view.getLeft() + translationX;
            int right = view.getRight() + translationX;
            int top = view.getTop() + translationY;
            int bottom = view.getBottom() + translationY;
            // Bounds are inclusive on all four sides; a touch exactly on the handle's right or
            // bottom edge still starts a drag.
            if (x >= left && x <= right && y >= top && y <= bottom) {
                canStartDrag = true;
            }
        }
        return canStartDrag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // Fallback for any view type other than 0 or 1: a bare View, whose holder then has null
        // titleView, dragHandle and toTopView.
        View view = new View(viewGroup.getContext());
        if (i == 0) {
            view = from.inflate(R.layout.layout_item_index_order, viewGroup, false);
        } else if (i == 1) {
            view = from.inflate(R.layout.layout_item_title_index_order, viewGroup, false);
        }
        return new WorkoutCardViewHolder(view);
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Called repeatedly during one drag, each time with adjacent positions inside the range
        // from onGetItemDraggableRange.
        moveItem(fromPosition, toPosition);
    }

    @Override
    public void onItemDragStarted(int i) {
        // Rebinds every row so position-based state, such as the to-top alpha, is redrawn for the
        // drag.
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        // Runs whether or not the drop succeeded, so the listener hears about every finished drag
        // even if the order is unchanged.
        notifyDataSetChanged();
        MyDailyNewOrderAdapter.OnOrderChangedListener orderListener = this.listener;
        if (orderListener != null) {
            orderListener.onOrderChanged();
        }
    }

    // Items can only be dragged inside their own section, up to the next title row.
    @Override
    public ItemDraggableRange onGetItemDraggableRange(RecyclerView.ViewHolder viewHolder, int i) {
        // Example: types [1,0,0,1,0], i = 2. getHeaderPosition gives start 1, and the loop stops
        // at i = 2 because index 3 is a title, giving range [1,2]. If no title follows, the range
        // runs to the last index.
        int start = getHeaderPosition(i);
        int last = getItemCount() - 1;
        int next;
        for (; i < last; i = next) {
            next = i + 1;
            if (this.items.get(next).type == 1) {
                break;
            }
        }
        return new ItemDraggableRange(start, i);
    }

    /** A card may be dropped anywhere in the range {@link #onGetItemDraggableRange} gives (its own group). */
    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    // Walks back to the first item after the preceding title row.
    public final int getHeaderPosition(int i) {
        // Returns i unchanged when i is 0 or the row just before it is a title. With types [1,0,0]
        // and i = 2 it steps to 1 and stops, because index 0 is a title.
        int previous;
        for (; i > 0; i = previous) {
            previous = i - 1;
            if (this.items.get(previous).type == 1) {
                break;
            }
        }
        return i;
    }

    public final void moveItem(int fromPosition, int toPosition) {
        // Same-position moves are skipped, so the list and the logs are untouched.
        if (fromPosition != toPosition) {
            try {
                // Logs the id order before and after the move, each id followed by "|", e.g.
                // "3|1|2|".
                Iterator<WorkoutCardItem> it = this.items.iterator();
                String str = "";
                while (it.hasNext()) {
                    str = str + it.next().id;
                    str = str + "|";
                }
                Timber.d("--old=" + str);
                // Because removal shifts later items, toPosition is the item's final index. For
                // [a,b,c] moving 0 to 2, remove gives [b,c] and add at 2 gives [b,c,a].
                WorkoutCardItem remove = this.items.remove(fromPosition);
                this.items.add(toPosition, remove);
                Iterator<WorkoutCardItem> it2 = this.items.iterator();
                String str2 = "";
                while (it2.hasNext()) {
                    str2 = str2 + it2.next().id;
                    str2 = str2 + "|";
                }
                Timber.d("--new=" + str2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        WorkoutCardViewHolder workoutCardViewHolder = (WorkoutCardViewHolder) viewHolder;
        WorkoutCardItem workoutCardItem = this.items.get(i);
        int type = workoutCardItem.type;
        if (type == 0) {
            workoutCardViewHolder.titleView.setText(workoutCardItem.title);
            // The listener is built with the bind-time position i, which a later drag may change
            // until the row is rebound.
            workoutCardViewHolder.itemView.setOnClickListener(new CardClickListener(this, workoutCardItem, workoutCardViewHolder, i));
            // The first card of each section, whose header position is itself, shows its to-top
            // icon at half opacity and all others at full.
            if (i == getHeaderPosition(i)) {
                workoutCardViewHolder.toTopView.setAlpha(0.5f);
            } else {
                workoutCardViewHolder.toTopView.setAlpha(1.0f);
            }
        } else if (type == 1) {
            // Title rows only get their text; their holder fields beyond titleView are not used
            // here.
            workoutCardViewHolder.titleView.setText(workoutCardItem.title);
        }
    }
}
