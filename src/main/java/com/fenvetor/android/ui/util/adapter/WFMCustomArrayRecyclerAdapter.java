/*
 * Base adapter that shows a list as RecyclerView rows, leaving the binding of each row to the
 * subclass's bindRow. The constructor stores the list and layouts, then looks up the holder's
 * constructor once through initConstructors. onCreateViewHolder inflates the layout picked by view
 * type and builds the holder by reflection with that constructor. It then hands the holder the
 * click listener held at that moment, and the holder reports clicks with its position.
 */
package com.fenvetor.android.ui.util.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetor.android.util.WFMLogger;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public abstract class WFMCustomArrayRecyclerAdapter<T, H extends WFMCustomViewHolder>
        extends RecyclerView.Adapter<H> {
    public Context context;
    public List<T> items;
    public final LayoutInflater inflater;
    public final Class<H> holderClass;
    /**
     * Indexed by view type in inflateRow; the single-layout constructor wraps its id in a
     * one-element array, so only view type 0 is valid there.
     */
    public final int[] layoutIds;

    /**
     * At most one of these two is set: viewConstructor is looked up only when this one is not
     * found.
     */
    public Constructor<H> contextConstructor;
    public Constructor<H> viewConstructor;

    public WFMCustomArrayRecyclerAdapter.OnListItemClickListener onListItemClickListener;

    public WFMCustomArrayRecyclerAdapter(Class<H> holderClass, Context context, int layoutId, List<? extends T> items) {
        this(holderClass, context, new int[] {layoutId}, items);
    }

    public WFMCustomArrayRecyclerAdapter(Class<H> holderClass, Context context, int[] layoutIds, List<? extends T> items) {
        super();
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0; a non-null list is stored
        // as given, so later changes to it show once the adapter is notified.
        this.items = items == null ? new ArrayList<T>() : (List<T>) items;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.holderClass = holderClass;
        this.layoutIds = layoutIds;
        initConstructors();
    }

    public Context getContext() {
        return this.context;
    }

    public T getItem(int position) {
        if (items == null) {
            return null;
        }
        return items.get(position);
    }

    public View inflateRow(int viewType, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params resolve.
        return inflater.inflate(layoutIds[viewType], parent, false);
    }

    /**
     * Looks up the holder's (Context, View) constructor, falling back to a (View) constructor.
     */
    @SuppressWarnings("unchecked")
    public void initConstructors() {
        try {
            try {
                this.contextConstructor = holderClass.getDeclaredConstructor(Context.class,
                        View.class);
            } catch (NoSuchMethodException e) {
                WFMLogger.debug("WFMCustomArrayRecyclerAdapter", "error constructor Context.class, View.class not found: "
                        + holderClass, e);
            }
            // setAccessible lets a non-public constructor, such as one on a private nested holder
            // class, be called by newInstance.
            if (this.contextConstructor != null) {
                this.contextConstructor.setAccessible(true);
            } else {
                // If this constructor is also missing, NoSuchMethodException lands in the outer
                // catch and both constructors stay null.
                this.viewConstructor = holderClass.getDeclaredConstructor(View.class);
                this.viewConstructor.setAccessible(true);
            }
        } catch (Exception e) {
            WFMLogger.error("WFMCustomArrayRecyclerAdapter",
                    "error initialising view holder constructor, ensure wrapper class is static: "
                            + holderClass, e);
        }
    }

    @Override
    public void onBindViewHolder(final H holder, int position) {
        bindRow(holder, position);
    }

    /**
     * Bind data from current position to row ViewHolder
     * (animate newly added items here if required).
     */
    public abstract void bindRow(H holder, int position);

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflateRow(viewType, parent);

        try {
            H vh;
            if (this.contextConstructor != null) {
                // The holder gets the adapter's context, not the parent view's.
                vh = contextConstructor.newInstance(getContext(), view);
            } else {
                vh = viewConstructor.newInstance(view);
            }

            // The listener is passed only at creation, so setting it after holders exist does not
            // reach those holders.
            if (onListItemClickListener != null) {
                vh.setOnListItemClickListener(onListItemClickListener);
            }
            return vh;
        } catch (Exception e) {
            WFMLogger.error("WFMCustomArrayRecyclerAdapter",
                    "error creating row wrapper, ensure wrapper class is static: " + holderClass, e);
        }
        // Reached only when reflective construction throws.
        return null;
    }

    @Override
    public void onViewRecycled(H holder) {
        super.onViewRecycled(holder);
    }

    public void setOnListItemClickListener(
            WFMCustomArrayRecyclerAdapter.OnListItemClickListener onListItemClickListener) {
        this.onListItemClickListener = onListItemClickListener;
    }

    public interface OnListItemClickListener {

        void onItemClick(View itemView, int position);

    }

}
