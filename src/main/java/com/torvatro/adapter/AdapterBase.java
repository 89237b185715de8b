/*
 * Answers BaseAdapter's count, item and id queries from one held list. Every change to the list
 * ends in notifyDataSetChanged, so the attached list view redraws.
 */
package com.torvatro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: holds the rows and the context; subclasses only write getView.
 * setList keeps the list it is given (not a copy), so a caller that changes that list and calls
 * notifyDataSetChanged sees the change; addList and clearList change the held list.
 */
public abstract class AdapterBase<T> extends BaseAdapter {
    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Never null: it starts empty, and setList replaces a null argument with a new empty list, so
     * getCount and addList need no null check.
     */
    private List<T> mList = new ArrayList<T>();

    public AdapterBase(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return mContext;
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    public List<T> getList() {
        return mList;
    }

    /**
     * null gives an empty list. Passing the list already held is fine: it is kept as it is.
     */
    public void setList(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the held list object itself, so a list passed to setList grows as well and must
     * allow addAll; a null argument still notifies.
     */
    public void addList(List<T> list) {
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearList() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position, so ids do not follow an item when rows are added or
        // removed.
        return position;
    }
}
