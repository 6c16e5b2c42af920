/*
 * RecyclerView adapter that lists provinces in city_picker_item rows, each showing a name and an
 * optional initial. setProvinces copies the given list into the adapter's own list and refreshes
 * every row. onBindViewHolder fills a row and wires its name text to the ProvinceClickListener,
 * which CityPickerDialog sets to receive the tapped ProvinceItem.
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

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ProvinceViewHolder> {

    private Context context;
    /**
     * Owned copy of the rows. It is cleared and refilled only by setProvinces, so the caller's
     * list can change without changing what is shown.
     */
    private List<ProvinceItem> provinces = new ArrayList<>();

    private ProvinceClickListener clickListener;

    public ProvinceAdapter(Context context) {
        this.context = context;
    }

    private void onProvinceItemClick(ProvinceItem provinceItem, View view) {
        // Taps are ignored until a listener has been set.
        if (clickListener != null) {
            clickListener.onProvinceClick(provinceItem);
        }
    }

    /**
     * Returns null instead of throwing for positions outside 0 to size() - 1.
     */
    public ProvinceItem getProvinceItem(int position) {
        if (position >= 0 && position < provinces.size()) {
            return provinces.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return provinces.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ProvinceAdapter.ProvinceViewHolder holder, int position) {
        ProvinceItem provinceItem = getProvinceItem(position);
        if (provinceItem == null) {
            return;
        }
        holder.nameText.setText(provinceItem.name);
        if (provinceItem.showInitial) {
            holder.initialText.setVisibility(View.VISIBLE);
            holder.initialText.setText(provinceItem.initial);
        } else {
            // INVISIBLE keeps the initial's space, so the name's position does not depend on
            // whether an initial is shown.
            holder.initialText.setVisibility(View.INVISIBLE);
        }
        // Each bind replaces the recycled holder's lambda, so a tap reports the province now in
        // that row.
        holder.nameText.setOnClickListener(view -> onProvinceItemClick(provinceItem, view));
    }

    @NonNull
    @Override
    public ProvinceAdapter.ProvinceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.city_picker_item, parent, false);
        return new ProvinceViewHolder(layout);
    }

    /**
     * A null list throws from addAll after the old rows are already cleared.
     */
    public void setProvinces(List<ProvinceItem> provinces) {
        this.provinces.clear();
        this.provinces.addAll(provinces);
        notifyDataSetChanged();
    }

    public void setOnClickProvinceItemListener(ProvinceClickListener listener) {
        this.clickListener = listener;
    }

    public interface ProvinceClickListener {
        void onProvinceClick(ProvinceItem provinceItem);
    }

    public static class ProvinceViewHolder extends RecyclerView.ViewHolder {

        public TextView initialText;
        public TextView nameText;

        public ProvinceViewHolder(@NonNull View itemView) {
            super(itemView);
            initialText = itemView.findViewById(R.id.tvInitial);
            nameText = itemView.findViewById(R.id.tvName);
        }
    }
}
