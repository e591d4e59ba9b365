/*
 * Shows a tips section: a header bound to the module's name and content styles, then a
 * RecyclerView filled from the data object's tip list. initData must store the data before
 * onCreateView, which otherwise returns null. The adapter gives each earlier tip its own row and
 * stacks the last subListSize tips into one final row, sending taps and like toggles to the data
 * object's action listener. Creating the view and binding rows report show events to
 * ExploreTracker.
 */
package com.cylalor.explore.module;

import util.ExploreTracker;
import exploreutil.GradientUtils;
import exploreutil.ListHeader;
import util.RtlHelper;

import app.workout.CounterHolder;

import app.hashing.HashCombiner;

import tipsview.TipClickListener;
import tipsview.TipItemView;
import tipsview.TipLikeListener;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import ralrerio.dumbbellapp.homeworkout.R;
import com.cylalor.likebutton.LikeButton;

import java.util.List;

import imageload.ImageOptions;

import org.json.JSONObject;

import exploreconfig.ReplaceSettings;

import viewstyle.StyleFactory;
import viewstyle.TextStyle;

import app.proto.Response;

import app.workout.ModuleBase;

public class TipsListModule extends ExploreModuleBase<TipsListModule.TipsListModuleVo> {

    /**
     * Set only by initData; onCreateView and every adapter bind read it, so it must be set before
     * the view is built.
     */
    private TipsListModuleVo baseVo;
    private TipsListAdapter mAdapter;
    private RecyclerView explore_recycler;

    public TipsListModule(Activity activity) {
        super(activity);
    }

    @Override
    public int getModuleType() {
        return TYPE;
    }

    @Override
    public void initData(TipsListModuleVo t) {
        baseVo = t;
    }

    @Override
    public View onCreateView(ViewGroup container) {
        // Without data or an activity no view is built and the caller receives null.
        if (baseVo == null || mActivity == null) return null;

        // RtlHelper picks the mirrored layout for right-to-left text direction; the same choice is
        // made again for every row layout below.
        View rootView = HashCombiner.inflate(container, RtlHelper.getInstance().isRtl(mActivity) ? R.layout.layout_explore_header_rtl : R.layout.layout_explore_header, container, false);
        GradientUtils.bindHeader(rootView, baseVo.moduleName, baseVo.moduleContent);

        ExploreTracker.trackModuleShow(baseVo.moduleId);

        explore_recycler = (RecyclerView) rootView.findViewById(R.id.explore_recycler);
        // Nested scrolling is turned off so scroll gestures are handled by the enclosing scrolling
        // container.
        explore_recycler.setNestedScrollingEnabled(false);
        explore_recycler.setLayoutManager(new LinearLayoutManager(mActivity));

        // The adapter and margins are set only when a tip list exists; with a null list the
        // RecyclerView has no adapter and shows nothing.
        if (baseVo != null && baseVo.mTipsInfoList != null) {
            mAdapter = new TipsListAdapter(mActivity, baseVo.mTipsInfoList);
            explore_recycler.setAdapter(mAdapter);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Side margins are the default style value minus 4 dp, e.g. a default of 16 gives 12
            // dp on each side, converted by dp2px; the bottom margin comes from marginBottom in
            // dp.
            float padding = StyleFactory.getDefaults().defaults - 4;
            lp.leftMargin = ListHeader.dp2px(mActivity, padding);
            lp.rightMargin = ListHeader.dp2px(mActivity, padding);
            lp.bottomMargin = ListHeader.dp2px(mActivity, baseVo.marginBottom);
            explore_recycler.setLayoutParams(lp);
        }

        return rootView;
    }

    public static class TipsListModuleVo extends ModuleBase<Response> {
        public int moduleId;
        private TextStyle moduleName;
        private TextStyle moduleContent;
        public String subListTitle;
        public String subListDes;
        public int marginBottom = 0;
        private List<CounterHolder> mTipsInfoList;
        /**
         * Receives taps, likes and dislikes from both row kinds; every call site checks it for
         * null, so when unset the events are dropped.
         */
        private Response.TipsActionListener tipsListActionListener;
        /**
         * How many tips go into the final stacked row; getItemCount also uses it to decide how
         * many earlier tips get rows of their own.
         */
        public int subListSize = 4;

        @Override
        public int getModuleType() {
            return TYPE;
        }

        @Override
        public boolean init(int key, JSONObject jsonObj,
                            ReplaceSettings replaceSettings,
                            Response servePrefetchJsonDataVo) {
            return false;
        }
    }


    public static final int TYPE = 16;

    public class TipsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Activity activity;
        private List<CounterHolder> tipsInfoList;

        public TipsListAdapter(Activity activity, List<CounterHolder> tipsInfoList) {
            this.activity = activity;
            this.tipsInfoList = tipsInfoList;
        }

        /**
         * Only the final row uses this type; other positions get the base adapter's type, which
         * RecyclerView.Adapter returns as 0, so onCreateViewHolder falls through to the single-tip
         * layout for them.
         */
        private static final int TYPE_TIPS_LIST = 2;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TIPS_LIST) {
                View v = HashCombiner.inflate(parent, RtlHelper.getInstance().isRtl(mActivity) ? R.layout.explore_item_tips_rtl : R.layout.explore_item_tips, parent, false);
                return new TipsListHolder(v);
            }

            View v = HashCombiner.inflate(parent,
                    RtlHelper.getInstance().isRtl(mActivity) ?
                    R.layout.explore_layout_item_tips_new_rtl :
                    R.layout.explore_layout_item_tips_new,
                    parent, false);
            return new TipsItemHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The type is taken from the position, which matches getItemViewType and therefore the
            // holder class made for that row.
            int type = getItemViewType(position);
            if (type == TYPE_TIPS_LIST) {
                TipsListHolder tipsListHolder = (TipsListHolder) holder;
                //bind list layout
                String subtitle = baseVo.subListTitle;
                TextStyle subListTitleStyle = new TextStyle(subtitle);
                subListTitleStyle.apply(tipsListHolder.subListTitleTv);

                String subDesc = baseVo.subListDes;
                TextStyle desStyle = new TextStyle(subDesc);
                desStyle.apply(tipsListHolder.subListdesTv);

                // Tips added by an earlier bind are taken out first, so a rebind shows each tip once.
                for (int c = tipsListHolder.container.getChildCount() - 1; c >= 2; c--) {
                    if (tipsListHolder.container.getChildAt(c) instanceof TipItemView) tipsListHolder.container.removeViewAt(c);
                }
                // tipIndex counts down from the last tip: with 6 tips and subListSize 4 this adds
                // tips 5, 4, 3 and 2; with 2 tips it adds 1 and 0, and the negative indices are
                // skipped.
                for (int i = 0; i < baseVo.subListSize; i++) {
                    int tipIndex = tipsInfoList.size() - i - 1;
                    if (tipIndex >= 0) {
                        final CounterHolder info = tipsInfoList.get(tipIndex);
                        TipItemView tipItemView = new TipItemView(activity);
                        int tipLayout = RtlHelper.getInstance().isRtl(activity) ? 2131558818 : 2131558817;
                        LayoutInflater.from(activity).inflate(tipLayout, tipItemView);
                        // use the theme's selectable background as click feedback
                        TypedValue typedValue = new TypedValue();
                        tipItemView.getContext().getTheme()
                                .resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
                        int[] attrs = {android.R.attr.selectableItemBackground};
                        tipItemView.setBackground(tipItemView.getContext().getTheme()
                                .obtainStyledAttributes(typedValue.resourceId, attrs).getDrawable(0));
                        tipItemView.coverView = (ImageView) tipItemView.findViewById(2131363068);
                        tipItemView.titleView = (TextView) tipItemView.findViewById(2131364116);
                        tipItemView.likeButton = (LikeButton) tipItemView.findViewById(R.id.explore_layout_item_tips_new_like_button);
                        tipItemView.setOnClickListener(new TipClickListener(tipItemView));
                        tipItemView.likeButton.setOnClickListener(new TipLikeListener(tipItemView));
                        // Each insert at index 2 pushes the earlier ones down, so adding 5, 4, 3,
                        // 2 leaves them in the order 2, 3, 4, 5 after the container's first two
                        // children, matching list order.
                        tipsListHolder.container.addView(tipItemView, 2);

                        tipItemView.setData(info);
                        // Taps and likes inside a stacked tip are forwarded with the muscle part
                        // reported by the TipItemView; they are dropped when no listener is set.
                        tipItemView.setOnSubTipClickListener(new TipItemView.OnSubTipClickListener() {
                            @Override
                            public void onClick(int musclePart) {
                                if (baseVo.tipsListActionListener != null) {
                                    baseVo.tipsListActionListener.onClickTip(musclePart);
                                }
                            }

                            @Override
                            public void onLiked(int musclePart, int info) {
                                if (baseVo.tipsListActionListener != null) {
                                    baseVo.tipsListActionListener.onLiked(musclePart, info);
                                }
                            }
                        });
                        // One show event per added tip, always with item index -1.
                        ExploreTracker.trackItemShow(baseVo.moduleId, -1);
                    }
                }
            } else {
                TipsItemHolder tipsItemHolder = (TipsItemHolder) holder;

                // Single rows map position straight onto the list: with 6 tips and subListSize 4,
                // positions 0 and 1 bind tips 0 and 1, and position 2 is the stacked row.
                final CounterHolder info = tipsInfoList.get(position);

                String title = null;
                TextStyle titleStyle = new TextStyle(title);
                titleStyle.apply(tipsItemHolder.tvTitle);

                String desc = null;
                // Visibility is set in both branches because holders are reused, so a hidden
                // excerpt from an earlier bind must be made visible again.
                if (TextUtils.isEmpty(desc)) {
                    tipsItemHolder.tvExcerpt.setVisibility(View.GONE);
                } else {
                    tipsItemHolder.tvExcerpt.setVisibility(View.VISIBLE);
                    TextStyle excerptStyle = new TextStyle(desc);
                    excerptStyle.apply(tipsItemHolder.tvExcerpt);
                }

                // A value of 1 means liked and anything else not liked; animation is off here so a
                // rebound or recycled row shows its state without replaying the effect.
                tipsItemHolder.likeButton.liked = info.value == 1 ? true : false;
                tipsItemHolder.likeButton.withAnimation = false;
                tipsItemHolder.likeButton.updateState();

                tipsItemHolder.likeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the state: 1 becomes 0 and reports onDisLiked, any other value
                        // becomes 1 and reports onLiked, both with part -1 and the new value; info
                        // is the list element itself, so the change persists across later binds.
                        if (info.value == 1) {
                            info.value = 0;
                            if (baseVo.tipsListActionListener != null) {
                                baseVo.tipsListActionListener.onDisLiked(-1, info.value);
                            }
                        } else {
                            info.value = 1;
                            if (baseVo.tipsListActionListener != null) {
                                baseVo.tipsListActionListener.onLiked(-1, info.value);
                            }
                        }
                        // Redraw with animation because this change comes from the user's tap.
                        tipsItemHolder.likeButton.liked = info.value == 1 ? true : false;
                        tipsItemHolder.likeButton.withAnimation = true;
                        tipsItemHolder.likeButton.updateState();
                    }
                });

                // A tap anywhere on the row reports part -1.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (baseVo.tipsListActionListener != null) {
                            baseVo.tipsListActionListener.onClickTip(-1);
                        }
                    }
                });

                String cover = null;
                if (!TextUtils.isEmpty(cover)) {
                    Glide
                            .c(activity)
                            .b(activity)
                            .k(cover)
                            .e(ImageOptions.defaultOptions)
                            .i(R.drawable.default_cover)
                            .b()
                            .w(tipsItemHolder.ivCover);
                }

                ExploreTracker.trackItemShow(baseVo.moduleId, -1);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position is the stacked row; with an empty or short list that is
            // position 0, the only row.
            if (position == getItemCount() - 1) {
                return TYPE_TIPS_LIST;
            }

            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            //sub list
            if (tipsInfoList.size() <= baseVo.subListSize) {
                return 1;
            }
            return tipsInfoList.size() - baseVo.subListSize + 1;
        }

        /**
         * Holder for the stacked row; its views are looked up once when created and reused on
         * every bind, and container receives the TipItemViews.
         */
        public class TipsListHolder extends RecyclerView.ViewHolder {
            TextView subListTitleTv, subListdesTv;
            LinearLayout container;

            public TipsListHolder(View itemView) {
                super(itemView);
                subListTitleTv = itemView.findViewById(R.id.explore_item_tips_subtitle_title);
                subListdesTv = itemView.findViewById(R.id.explore_item_tips_subtitle_des);
                container = (LinearLayout) itemView.findViewById(R.id.explore_item_tips_list_container);
            }
        }


        /**
         * Holder for single-tip rows; cover, title, excerpt and like button are found once when
         * created and reused across binds.
         */
        public class TipsItemHolder extends RecyclerView.ViewHolder {
            ImageView ivCover;
            TextView tvTitle, tvExcerpt;
            LikeButton likeButton;

            public TipsItemHolder(View itemView) {
                super(itemView);
                ivCover = (ImageView) itemView.findViewById(R.id.explore_layout_item_tips_new_cover);
                tvTitle = (TextView) itemView.findViewById(R.id.explore_layout_item_tips_new_text_title);
                tvExcerpt = (TextView) itemView.findViewById(R.id.explore_layout_item_tips_new_text_excerpt);
                likeButton = (LikeButton) itemView.findViewById(R.id.explore_layout_item_tips_new_like_button);
            }
        }

    }

}
