/*
 * Lists report reasons through RepoprtItemListAdapter and passes row taps and taps on the submit
 * bar to the outside listeners held at tap time. The selection lives in the adapter: a row tap
 * changes nothing by itself, so the row listener has to call setSelected for the mark to move. The
 * submit listener reads whatever choice the caller tracked.
 */
package com.torvatro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.torvatro.R;
import com.torvatro.adapter.RepoprtItemListAdapter;

import java.util.List;

/**
 * Bottom dialog listing the report reasons with a submit bar (layout_bottom). The checked row is
 * set by the caller through setSelected and kept across shows.
 */
public class FindReportListDialog extends Dialog {
    ListView reportListView;
    /**
     * The whole bar is the click target, not a button inside it.
     */
    View layoutBottom;
    RepoprtItemListAdapter adapter;
    private View.OnClickListener mOnClick;
    private AdapterView.OnItemClickListener mOnItemClick;
    private Context mContext;

    public FindReportListDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_find_report);
        getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        initViews();
    }

    private void initViews() {
        reportListView = (ListView) findViewById(R.id.listview);
        layoutBottom = findViewById(R.id.layout_bottom);
        // Dialog.onCreate runs on the first show only, so this adapter, and whatever was set into
        // it, persists while the same dialog instance is reused.
        adapter = new RepoprtItemListAdapter(mContext);
        reportListView.setAdapter(adapter);
        layoutBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClick != null) {
                    mOnClick.onClick(v);
                }
            }
        });
        reportListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnItemClick != null) {
                    // The tap reaches only the outside listener; the checked row stays where it
                    // was until setSelected is called.
                    mOnItemClick.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    /**
     * Call after show().
     */
    public void setdata(List<String> reasons) {
        adapter.setList(reasons);
    }

    public void setSelected(int position) {
        // The position goes to the adapter unchecked and refers to the order of the list last
        // given to setdata.
        adapter.setSelect(position);
    }

    public void setOnClickListener(View.OnClickListener mOnClick) {
        this.mOnClick = mOnClick;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener mOnItemClick) {
        this.mOnItemClick = mOnItemClick;
    }
}
