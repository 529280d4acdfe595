package com.torvofen.yarhealthcareapp.adapter.doctortimeslot;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over a list of sections, each shown as a header row followed by one row
 * per child. Positions are worked out from the sections on every call, so changes made to the
 * caller's lists show after notifyDataSetChanged.
 */
public abstract class SectionRecyclerViewAdapter<S extends Section<C>, C, SVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_SECTION = 1;
    public static final int VIEW_TYPE_CHILD = 2;

    protected Context context;
    protected List<S> sectionItemList;

    public SectionRecyclerViewAdapter(Context context, List<S> sectionItemList) {
        this.context = context;
        this.sectionItemList = sectionItemList;
    }

    public abstract SVH onCreateSectionViewHolder(ViewGroup sectionViewGroup, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup, int viewType);

    public abstract void onBindSectionViewHolder(SVH sectionViewHolder, int sectionPosition, S section);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int sectionPosition, int childPosition, C child);

    @Override
    public int getItemCount() {
        int count = 0;
        for (S section : sectionItemList) {
            count += 1 + section.getChildItems().size();
        }
        return count;
    }

    /**
     * The section index and the child index of an adapter position; the child index is -1 for a
     * header row.
     */
    private int[] locate(int position) {
        for (int sectionPosition = 0; sectionPosition < sectionItemList.size(); sectionPosition++) {
            if (position == 0) {
                return new int[]{sectionPosition, -1};
            }
            int children = sectionItemList.get(sectionPosition).getChildItems().size();
            if (position <= children) {
                return new int[]{sectionPosition, position - 1};
            }
            position -= 1 + children;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? VIEW_TYPE_SECTION : VIEW_TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == VIEW_TYPE_SECTION ? onCreateSectionViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] location = locate(position);
        S section = sectionItemList.get(location[0]);
        if (location[1] < 0) {
            onBindSectionViewHolder((SVH) holder, location[0], section);
        } else {
            onBindChildViewHolder((CVH) holder, location[0], location[1], section.getChildItems().get(location[1]));
        }
    }
}
