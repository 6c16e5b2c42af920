/*
 * Fills a result dialog's layout from the inherited DialogBuilder values: a close icon, an
 * optional header image, two text views, a vertical item list and one action button. setupViews
 * runs each bind step once, and each step reads builder and writes its own views in binding.
 * createBinding supplies the inflated layout binding. Both click handlers read their listener from
 * builder again at tap time. They pass index 0 for the close icon and 1 for the action button, so
 * one ItemClickListener type can tell them apart.
 */
package com.melritec.tj.pray.widget.dialog;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melritec.tj.pray.binding.SysImageDialogBinding;
import com.melritec.tj.pray.widget.dialog.content.BaseBindingDialogContent;
import com.melritec.tj.pray.widget.dialog.content.TextListAdapter;

public class PrayResultDialog extends BaseBindingDialogContent<SysImageDialogBinding> {

    /**
     * The button's text comes from getNegativeText and its click goes to getNegativeListener with
     * index 1. It is wired only if the text view ended up visible and a listener existed at setup
     * time.
     */
    private void bindActionButton() {
        setTextOrHide(binding.button1Text, builder.getNegativeText());
        if (binding.button1Text.getVisibility() == View.VISIBLE) {
            if (builder.getNegativeListener() != null) {
                binding.button1Text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read again at tap time rather than captured at setup. A
                        // listener replaced on builder later is the one called, and one cleared
                        // later is skipped.
                        DialogBuilder.ItemClickListener listener = builder.getNegativeListener();
                        if (listener != null) {
                            listener.onItemClick(builder.getDialog(), binding.button1Text, 1);
                        }
                    }
                });
            }
        }
    }

    private void bindTitle() {
        // The builder's title goes into contentText, while the message goes into titleText in
        // bindFooter.
        setLinkedText(binding.contentText, builder.getTitle());
    }

    private void bindList() {
        // A null or empty item list hides the RecyclerView, and no layout manager or adapter is
        // attached in that case.
        if (builder.getItems() == null || builder.getItems().isEmpty()) {
            binding.contentList.setVisibility(View.GONE);
        } else {
            binding.contentList.setVisibility(View.VISIBLE);

            // A new layout manager and adapter are created on every call and replace any attached
            // earlier.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.contentList.setLayoutManager(layoutManager);

            TextListAdapter adapter = new TextListAdapter(context);
            adapter.setItems(builder.getItems());
            binding.contentList.setAdapter(adapter);
        }
    }

    private void bindImage() {
        // 0 means no header image
        if (builder.getItemGravity() == 0) {
            binding.headerCard.setVisibility(View.GONE);
        } else {
            binding.headerCard.setVisibility(View.VISIBLE);
            // Any nonzero value is passed straight to setImageResource as a drawable resource id.
            binding.headerImage.setImageResource(builder.getItemGravity());
        }
    }

    private void bindCloseButton() {
        // The icon is shown only if an item click listener exists at setup; otherwise it is GONE
        // and gets no handler.
        if (builder.getOnItemClickListener() != null) {
            binding.rightCloseIcon.setVisibility(View.VISIBLE);
            binding.rightCloseIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogBuilder.ItemClickListener listener = builder.getOnItemClickListener();
                    if (listener != null) {
                        listener.onItemClick(builder.getDialog(), binding.rightCloseIcon, 0);
                    }
                }
            });
        } else {
            binding.rightCloseIcon.setVisibility(View.GONE);
        }
    }

    private void bindFooter() {
        setTextOrHide(binding.titleText, builder.getMessage());
    }

    @Override
    protected void setupViews() {
        // The six steps write separate views, so their order does not affect the result.
        bindCloseButton();
        bindImage();
        bindFooter();
        bindTitle();
        bindList();
        bindActionButton();
    }

    @Override
    protected SysImageDialogBinding createBinding(@NonNull LayoutInflater inflater) {
        return SysImageDialogBinding.inflate(inflater);
    }

}
