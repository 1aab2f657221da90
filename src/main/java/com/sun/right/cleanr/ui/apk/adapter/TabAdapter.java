/*
 * Feeds a horizontal RecyclerView with text tabs and tracks one selected index. Taps go to an
 * OnTabListener, which decides whether the tab becomes selected. A change of selection rebinds the
 * old and new rows and scrolls the strip to the new one. The adapter keeps the RecyclerView it is
 * attached to, and installs a horizontal LinearLayoutManager if none was set.
 */
package com.sun.right.cleanr.ui.apk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.right.cleanr.R;
import com.sun.right.cleanr.ui.apk.adapter.action.ResourcesAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal tab strip. Type 1 draws an underline under the selected title, any other type only
 * marks the title selected. Fixed tabs share the strip width evenly; others wrap their titles and
 * scroll.
 */
public class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ResourcesAction {

    public static final int TAB_TYPE_DESIGN = 1;

    private final Context mContext;
    private final int mType;
    private final boolean mFixed;
    private final List<String> mData = new ArrayList<>();
    private int mSelectedPosition = 0;
    /**
     * Set on attach and cleared on detach, so scrolling and the view passed to the listener depend
     * on the adapter being attached.
     */
    private RecyclerView mRecyclerView;
    private OnTabListener mListener;

    public TabAdapter(Context context) {
        this(context, TAB_TYPE_DESIGN, true);
    }

    public TabAdapter(Context context, int type, boolean fixed) {
        mContext = context;
        mType = type;
        mFixed = fixed;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    public void addItem(String item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    public void setSelectedPosition(int position) {
        // Reselecting the current tab does nothing, not even a scroll.
        if (mSelectedPosition == position) {
            return;
        }
        int old = mSelectedPosition;
        mSelectedPosition = position;
        // Both rows are rebound so the old one loses and the new one gains the selected state,
        // e.g. moving from 0 to 2 refreshes rows 0 and 2.
        notifyItemChanged(old);
        notifyItemChanged(position);
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    public void setOnTabListener(OnTabListener listener) {
        mListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // A layout manager set earlier by the layout or the caller is kept; only a missing one is
        // supplied.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mType == TAB_TYPE_DESIGN
                ? R.layout.tab_item_design : R.layout.tab_item_design_no_line, parent, false);
        // Width is the parent's measured width divided by the tab count when the row is created,
        // e.g. 1080 px over 4 tabs gives 270 px each; integer division drops any remainder.
        if (mFixed) {
            // Each tab takes an equal share of the strip.
            view.getLayoutParams().width = parent.getMeasuredWidth() / getItemCount();
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        boolean selected = position == mSelectedPosition;
        TextView title = holder.itemView.findViewById(R.id.tv_tab_design_title);
        title.setText(mData.get(position));
        holder.itemView.setSelected(selected);
        View line = holder.itemView.findViewById(R.id.v_tab_design_line);
        // The layout in use may have no line view; then only the selected state marks the tab.
        if (line != null) {
            line.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time rather than captured at bind, so the index stays correct after
            // insertions; it is NO_POSITION while the row is being removed.
            int index = holder.getAdapterPosition();
            // The listener decides whether the tap selects the tab.
            if (mListener != null && mListener.onTabSelected(mRecyclerView, index)) {
                // With no listener set, taps never change the selection.
                setSelectedPosition(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnTabListener {
        /**
         * @return true to mark the tapped tab as selected
         */
        boolean onTabSelected(RecyclerView recyclerView, int position);
    }
}
