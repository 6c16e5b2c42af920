/*
 * RecyclerView adapter that lists one city's areas in city_picker_item rows, each with a name and
 * an optional initial. setAreas copies the given list into the adapter's own list and refreshes
 * every row. onBindViewHolder fills a row and routes taps on its name to the AreaClickListener,
 * which receives the tapped AreaItem. CityPickerDialog sets that listener.
 */
package com.melritec.tj.pray.widget.dialog.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melritec.tj.pray.R;
import com.jalritra.library.util.city.ProvinceItem;

import java.util.ArrayList;
import java.util.List;

public class CityPickerAreaAdapter extends RecyclerView.Adapter<CityPickerAreaAdapter.AreaViewHolder> {

    private Context context;
    /**
     * This list is owned by the adapter. Later changes to the caller's list are not seen until
     * setAreas runs again.
     */
    private List<ProvinceItem.AreaItem> areas = new ArrayList<>();

    private AreaClickListener clickListener;

    public CityPickerAreaAdapter(Context context) {
        this.context = context;
    }

    private void onAreaItemClick(ProvinceItem.AreaItem areaItem, View view) {
        if (clickListener != null) {
            clickListener.onAreaClick(areaItem);
        }
    }

    /**
     * Positions outside the list return null instead of throwing; for example, position 3 with
     * three areas gives null.
     */
    public ProvinceItem.AreaItem getAreaItem(int position) {
        if (position >= 0 && position < areas.size()) {
            return areas.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AreaViewHolder holder, int position) {
        ProvinceItem.AreaItem areaItem = getAreaItem(position);
        if (areaItem == null) {
            return;
        }
        holder.nameText.setText(areaItem.name);
        if (areaItem.showInitial) {
            holder.initialText.setVisibility(View.VISIBLE);
            holder.initialText.setText(areaItem.initial);
        } else {
            // INVISIBLE keeps the initial's space, so row spacing is the same with or without an
            // initial.
            holder.initialText.setVisibility(View.INVISIBLE);
        }
        // Only the name text is clickable. Rebinding a recycled holder replaces its lambda, so a
        // tap reports the item now bound there.
        holder.nameText.setOnClickListener(view -> onAreaItemClick(areaItem, view));
    }

    @NonNull
    @Override
    public AreaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.city_picker_item, parent, false);
        return new AreaViewHolder(layout);
    }

    /**
     * The old items are cleared before copying. A null argument then throws from addAll and leaves
     * the list empty.
     */
    public void setAreas(List<ProvinceItem.AreaItem> areas) {
        this.areas.clear();
        this.areas.addAll(areas);
        notifyDataSetChanged();
    }

    public void setOnClickAreaItemListener(AreaClickListener listener) {
        this.clickListener = listener;
    }

    public interface AreaClickListener {
        void onAreaClick(ProvinceItem.AreaItem areaItem);
    }

    public static class AreaViewHolder extends RecyclerView.ViewHolder {

        public TextView initialText;
        public TextView nameText;

        public AreaViewHolder(@NonNull View itemView) {
            super(itemView);
            initialText = itemView.findViewById(R.id.tvInitial);
            nameText = itemView.findViewById(R.id.tvName);
        }
    }
}
