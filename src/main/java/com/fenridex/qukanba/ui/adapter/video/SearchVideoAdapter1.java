/*
 * Creates search-result rows from the item_search_result layout, but reports zero items, so a
 * RecyclerView using it shows no rows and never calls the create or bind methods.
 */
package com.fenridex.qukanba.ui.adapter.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenridex.qukanba.R;

public class SearchVideoAdapter1 extends RecyclerView.Adapter<SearchVideoAdapter1.VideoHolder> {

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Attaching to the parent is left to RecyclerView, so false is passed here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // With a count of zero, no holder is ever requested.
        return 0;
    }

    public class VideoHolder extends RecyclerView.ViewHolder {

        public VideoHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
