/*
 * Lists cities in a plain RecyclerView, with each run of entries that share the same letter under
 * one letter header. onBindViewHolder shows the header only on the first row of a run by comparing
 * with the previous entry, so the list must already be ordered by letter. Taps go to an optional
 * listener with the position and the whole list.
 */
package com.fenridex.qukanba.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenridex.qukanba.R;
import com.fenridex.qukanba.bean.LocationBean;

import java.util.List;

/**
 * 城市盒子适配器
 */
public class LocationCityAdapter extends RecyclerView.Adapter<LocationCityAdapter.LocationViewHolder> {
    /**
     * Held by reference and read at bind time. Equal letters must be next to each other, or the
     * header repeats for each separate run.
     */
    private List<LocationBean.ListBean> contacts;
    private int layoutId;
    /**
     * Optional; a tap is ignored while this is null.
     */
    private OnRecyclerItemClickListener monItemClickListener;

    /**
     * Holds the row view inflated most recently and is replaced on each create.
     */
    View view;
    public void setRecyclerItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.monItemClickListener = itemClickListener;
    }

    public LocationCityAdapter(List<LocationBean.ListBean> contacts, int layoutId) {
        this.contacts = contacts;
        this.layoutId = layoutId;
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int position) {
         view = LayoutInflater.from(parent.getContext()).inflate(layoutId, null);
        return new LocationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, final int position) {
        LocationBean.ListBean cityInfoBean = contacts.get(position);
        // The position captured here is the one from bind time, and the listener gets it together
        // with the full list to look up the chosen entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(monItemClickListener!=null){
                    monItemClickListener.onItemClick(position,contacts);
                }
            }
        });
        holder.itemView.setTag(contacts.get(position));
        // Row 0 always shows its header, and later rows show it only when their letter differs
        // from the previous row's. For the letters A, A, B, rows 0 and 2 show "A" and "B" and row
        // 1 hides its header. The previous entry's getCharX must be non-null.
        if (position!=0 && contacts.get(position-1).getCharX().equals(cityInfoBean.getCharX())){
            holder.tvIndex.setVisibility(View.GONE);
        }else {
            holder.tvIndex.setVisibility(View.VISIBLE);
            holder.tvIndex.setText(cityInfoBean.getCharX());
        }

        holder.tvName.setText(cityInfoBean.getName());

    }


    @Override
    public int getItemCount() {
        return contacts.size();
    }

    class LocationViewHolder extends RecyclerView.ViewHolder {
        public TextView tvIndex;
        public TextView tvName;

        public LocationViewHolder(View view) {
            super(view);
            tvIndex = view.findViewById(R.id.tv_index);
            tvName = view.findViewById(R.id.tv_name);
        }
    }

    /**
     * Receives the tapped position and the backing list, so the caller reads the chosen city as
     * items.get(position).
     */
    public interface OnRecyclerItemClickListener{
        void onItemClick(int position, List<LocationBean.ListBean> items);
    }

}
