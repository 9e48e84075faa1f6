/*
 * Adapts a list of color names into a RecyclerView of color swatch images and reports taps back to
 * the context that created it. The constructor uses the context both to read resources and,
 * through a cast, as the tap listener, so the context must implement OnItemClickListener.
 * onCreateViewHolder inflates each row through inflateViewHolder. onBindViewHolder hands off to
 * bindItem, which picks the swatch with setColorImage and installs a click handler that passes the
 * tapped name and position to the listener.
 */
package com.zendalia.mykeyboard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zendalia.fibercolorcode.R;

import java.util.List;

/**
 * Used to show the pop-up menu which includes ImageViews.
 */
public class ColorListAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference as passed to the constructor; its size drives getItemCount, and bind
     * positions index straight into it.
     */
    private List<String> items;
    private OnItemClickListener listener;
    Context context;

    public ColorListAdapter(List<String> items,Context context) {
        this.items = items;
        this.context = context;
        // The cast throws ClassCastException when the context does not implement
        // OnItemClickListener.
        this.listener = (OnItemClickListener) context;
    }

    /**
     * Change image according to the String value provided
     *
     * @param colorName is used to select the image
     * @param imageView is the view to set the image on
     */
    private void setColorImage( String colorName, ImageView imageView ) {

        // Each branch compares against a localized string resource looked up on every call, so a
        // name must match the current locale's text exactly. A name matching no branch leaves the
        // ImageView's previous drawable in place, including one left on a recycled row.
        if ( colorName.equals(context.getString(R.string.blue)) ) {
            imageView.setImageDrawable(context.getDrawable(R.drawable.blue));
        } else if( colorName.equals(context.getString(R.string.orange)) ) {
            imageView.setImageDrawable(context.getDrawable(R.drawable.orange));
        } else if( colorName.equals(context.getString(R.string.green)) ) {
            imageView.setImageDrawable(context.getDrawable(R.drawable.green));
        } else if( colorName.equals(context.getString(R.string.brown)) ) {
            imageView.setImageDrawable(context.getDrawable(R.drawable.brown));
        } else if( colorName.equals(context.getString(R.string.slate) )) {
            imageView.setImageDrawable(context.getDrawable(R.drawable.slate));
        } else if( colorName.equals(context.getString(R.string.white)) ) {
            imageView.setImageDrawable(context.getDrawable(R.drawable.white));
        } else if( colorName.equals(context.getString(R.string.red)) ) {
            imageView.setImageDrawable(context.getDrawable(R.drawable.red));
        } else if( colorName.equals(context.getString(R.string.black)) ) {
            imageView.setImageDrawable(context.getDrawable(R.drawable.black));
        } else if( colorName.equals(context.getString(R.string.yellow)) ) {
            imageView.setImageDrawable(context.getDrawable(R.drawable.yellow));
        } else if( colorName.equals(context.getString(R.string.violet)) ) {
            imageView.setImageDrawable(context.getDrawable(R.drawable.violet));
        } else if( colorName.equals(context.getString(R.string.rose)) ) {
            imageView.setImageDrawable(context.getDrawable(R.drawable.rose));
        } else if( colorName.equals(context.getString(R.string.aqua)) ) {
            imageView.setImageDrawable(context.getDrawable(R.drawable.aqua));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because every holder this adapter creates comes from inflateViewHolder.
        bindItem((ItemViewHolder) viewHolder, position);
    }

    public void bindItem(ItemViewHolder viewHolder, final int position) {
        setColorImage( items.get( position ), viewHolder.imageView );
        // A new listener replaces the old one on every bind. It captures the position given at
        // bind time, so a tap on a row bound at position 3 reports items.get(3) and 3.
        viewHolder.imageView.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onItemClick( items.get( position ), position );
            }
        });
    }

    /**
     * A list item
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById( R.id.imageViewList );
        }
    }

    public ColorListAdapter.ItemViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from( parent.getContext() ).inflate( R.layout.images_for_list, parent, false );
        return new ColorListAdapter.ItemViewHolder(v);
    }

    public interface OnItemClickListener {
        void onItemClick(String item, int position);
    }

}
