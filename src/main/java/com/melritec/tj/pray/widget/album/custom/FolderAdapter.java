/*
 * Shows a list of media folders, each row with the folder's first image as cover, its name and its
 * image count, and marks one row as selected with an icon. The selected position lives in
 * selectedIndex. A tap on a row or a call to setSelectedIndex moves it, redraws the old and new
 * rows so only one icon shows, and reports the new position to the FolderSelectListener. The
 * folder list is held by reference, so its current size and order are what the rows show.
 */
package com.melritec.tj.pray.widget.album.custom;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritec.tj.pray.R;
import com.vellalio.base.util.ImageLoader;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.jalritra.library.util.ScreenMetrics;

import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter {

    private ArrayList<LocalMediaFolder> folders;
    private LayoutInflater inflater;
    private FolderSelectListener listener;
    /**
     * Position whose row shows the selected icon; onBindViewHolder compares it with each bound
     * position.
     */
    private int selectedIndex;
    private ImageLoader imageLoader;

    public FolderAdapter(Activity context, ArrayList<LocalMediaFolder> folders, int selectedIndex, FolderSelectListener listener) {
        super();
        this.folders = folders;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.selectedIndex = selectedIndex;
        this.imageLoader = new ImageLoader(context);
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    /**
     * Same steps as a row tap: with an old index of 2 and selected set to 5, rows 2 and 5 are
     * redrawn and the listener gets 5. Passing the current index redraws that row twice and still
     * calls the listener.
     */
    public void setSelectedIndex(int selected) {
        int oldIndex = selectedIndex;
        selectedIndex = selected;
        notifyItemChanged(oldIndex);
        notifyItemChanged(selected);
        listener.onItemSelected(selected);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FolderViewHolder) {
            LocalMediaFolder data = folders.get(position);
            imageLoader.loadImageRawDefault(data.getFirstImagePath(),0, ((FolderViewHolder)holder).cover);
            ((FolderViewHolder)holder).name.setText(data.getName());
            ((FolderViewHolder)holder).count.setText(String.valueOf(data.getImageNum()));
            ((FolderViewHolder)holder).selectedIcon.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
            // extra bottom space under the last item
            if (holder.itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
                // The else branch resets the margin because holders are recycled; a view that once
                // sat last would otherwise keep the 94dp gap in the middle of the list.
                if (position == getItemCount() - 1) {
                    layoutParams.setMargins(0, 0, 0, ScreenMetrics.dp2px(94));
                } else {
                    layoutParams.setMargins(0, 0, 0, 0);
                }
            }
            // The listener keeps the position this row was bound with; a tap redraws the
            // previously selected row and this one, then reports this position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tmp = selectedIndex;
                    selectedIndex = position;
                    notifyItemChanged(tmp);
                    notifyItemChanged(position);
                    listener.onItemSelected(position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_photos_album_items, parent, false);
        return new FolderViewHolder(view);
    }

    public interface FolderSelectListener {
        void onItemSelected(int position);
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        RelativeLayout root;
        TextView name;
        TextView count;
        ImageView selectedIcon;


        FolderViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.ivImg);
            name = itemView.findViewById(R.id.tvName);
            count = itemView.findViewById(R.id.tvCount);
            root = itemView.findViewById(R.id.rlRoot);
            selectedIcon = itemView.findViewById(R.id.iconSelected);
        }
    }
}
