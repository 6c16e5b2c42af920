/*
 * Shows a list of strings in a RecyclerView, inflating one dialog_sys_list_item row per entry and
 * putting its text into tvContentItem. setItems replaces the whole contents and refreshes every
 * row.
 */
package com.melritec.tj.pray.widget.dialog.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melritec.tj.pray.R;

import java.util.ArrayList;
import java.util.List;

public class TextListAdapter extends RecyclerView.Adapter<TextListAdapter.TextViewHolder> {
    
    /**
     * Owned by the adapter and never reassigned; setItems copies into it rather than keeping the
     * caller's list.
     */
    private List<String> items = new ArrayList<>();
    private Context context;
    
    public TextListAdapter(Context context) {
        this.context = context;
    }
    
    /**
     * An out-of-range position returns an empty string instead of throwing.
     */
    public String getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return "";
    }
    
    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
        holder.textView.setText(getItem(position));
    }
    
    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's layout params resolve, while
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sys_list_item, parent, false);
        return new TextViewHolder(view);
    }
    
    @Override
    public int getItemCount() {
        return items.size();
    }
    
    public void setItems(List<String> items) {
        // Clear then addAll copies the caller's list, so later edits to that list are not seen
        // until setItems is called again.
        this.items.clear();
        this.items.addAll(items);
        // Redraws every row, since the whole list may have changed.
        this.notifyDataSetChanged();
    }
    
    public static class TextViewHolder extends RecyclerView.ViewHolder {
    
        public TextView textView;
        
        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tvContentItem);
        }
    }
}
