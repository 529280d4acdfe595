package com.torvofen.yarhealthcareapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.RearrangeListAdepter;
import com.torvofen.yarhealthcareapp.interfaces.StartDragListener;
import com.torvofen.yarhealthcareapp.model.HomeCardModel;
import com.torvofen.yarhealthcareapp.utils.ItemMoveCallback;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom-navigation tab where the patient reorders the home cards by long-press dragging. The new
 * order is stored as the user's card list when the tab is left, so the home screen shows the cards
 * in that order.
 */
public class RearrangeFragment extends Fragment implements StartDragListener {

    public List<HomeCardModel> cards;
    public ItemTouchHelper touchHelper;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rearrange, container, false);
        cards = MyPreferences.getInstance().getUserCard();
        // Nothing stored yet gives null; an empty list shows no rows.
        if (cards == null) {
            cards = new ArrayList<>();
        }
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerRearrange);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RearrangeListAdepter adapter = new RearrangeListAdepter(cards, this, requireActivity());
        touchHelper = new ItemTouchHelper(new ItemMoveCallback(adapter));
        touchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void requestDrag(RecyclerView.ViewHolder holder) {
        touchHelper.startDrag(holder);
    }

    @Override
    public void onPause() {
        super.onPause();
        MyPreferences.getInstance().storeUserCard(cards);
    }
}
