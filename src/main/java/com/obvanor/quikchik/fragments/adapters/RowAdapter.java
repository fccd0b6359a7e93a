/*
 * Base RecyclerView adapter for the lists that share the item_row layout. It inflates the row,
 * keeps its four views in RowHolder and leaves filling them to bind. Before each bind the image is
 * hidden, so a subclass that shows none never leaves a recycled picture visible. show hides a line
 * with no text, so subclasses drop unused lines by passing null.
 */
package com.obvanor.quikchik.fragments.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvanor.quikchik.R;

import java.util.List;

/**
 * A list of rows (layout item_row: a title, a detail line, an extra line and an image); each
 * adapter fills a row from its model.
 */
public abstract class RowAdapter<T> extends RecyclerView.Adapter<RowAdapter.RowHolder> {

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView txtRowTitle, txtRowDetail, txtRowExtra;
        public final ImageView imgRow;

        RowHolder(View view) {
            super(view);
            txtRowTitle = view.findViewById(R.id.txtRowTitle);
            txtRowDetail = view.findViewById(R.id.txtRowDetail);
            txtRowExtra = view.findViewById(R.id.txtRowExtra);
            imgRow = view.findViewById(R.id.imgRow);
        }

        /** Shows the text, or hides the view for an empty one. */
        public static void show(TextView view, CharSequence text) {
            view.setText(text);
            view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        }

        /** The highlight of a selected row. */
        public void select(boolean selected) {
            // Both states set a background, so a recycled row never keeps another item's
            // highlight.
            itemView.setBackgroundResource(selected ? R.drawable.item_select_location : R.drawable.item_unselect_location);
        }
    }

    protected final Context context;
    /**
     * Not final, because setRefreshList swaps the whole list; a null list counts as empty.
     */
    protected List<T> items;

    protected RowAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    protected abstract void bind(RowHolder holder, T item);

    /**
     * Replaces the list reference and redraws every row; later edits to the passed list appear
     * only after another notify.
     */
    public void setRefreshList(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        holder.imgRow.setVisibility(View.GONE);
        bind(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
