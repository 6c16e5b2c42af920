/*
 * RecyclerView adapter that lists one province's cities in city_picker_item rows, each with a name
 * and an optional initial. setCities copies the list into the adapter's own list and rebinds
 * everything. Each bound row sends taps on its name to the CityClickListener with that CityItem,
 * and CityPickerDialog registers that listener.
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

public class CityPickerCityAdapter extends RecyclerView.Adapter<CityPickerCityAdapter.CityViewHolder> {

    private Context context;
    /**
     * This is the adapter's own copy. It is filled only through setCities, so the caller's list
     * can change afterwards without affecting the rows.
     */
    private List<ProvinceItem.CityItem> cities = new ArrayList<>();

    private CityClickListener clickListener;

    public CityPickerCityAdapter(Context context) {
        this.context = context;
    }

    private void onCityItemClick(ProvinceItem.CityItem cityItem, View view) {
        if(clickListener != null) {
            clickListener.onCityClick(cityItem);
        }
    }

    /**
     * Returns null for positions out of range, such as -1 or size().
     */
    public ProvinceItem.CityItem getCityItem(int position) {
        if(position >= 0 && position < cities.size()) {
            return cities.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder holder, int position) {
        ProvinceItem.CityItem cityItem = getCityItem(position);
        if(cityItem == null) {
            return;
        }
        holder.nameText.setText(cityItem.name);
        if(cityItem.showInitial) {
            holder.initialText.setVisibility(View.VISIBLE);
            holder.initialText.setText(cityItem.initial);
        } else {
            // INVISIBLE rather than GONE keeps the same spacing in rows that have no initial.
            holder.initialText.setVisibility(View.INVISIBLE);
        }
        // Setting the lambda on each bind means a recycled holder reports its current city, not
        // the one it showed before.
        holder.nameText.setOnClickListener(view -> onCityItemClick(cityItem, view));
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.city_picker_item, parent, false);
        return new CityViewHolder(layout);
    }

    /**
     * Clearing comes first, so a null list throws from addAll with the adapter already emptied.
     */
    public void setCities(List<ProvinceItem.CityItem> cities) {
        this.cities.clear();
        this.cities.addAll(cities);
        notifyDataSetChanged();
    }

    public void setOnClickCityItemListener(CityClickListener listener) {
        this.clickListener = listener;
    }

    public interface CityClickListener {
        void onCityClick(ProvinceItem.CityItem cityItem);
    }

    public static class CityViewHolder extends RecyclerView.ViewHolder {

        public TextView initialText;
        public TextView nameText;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView);
            initialText = itemView.findViewById(R.id.tvInitial);
            nameText = itemView.findViewById(R.id.tvName);
        }
    }

}
