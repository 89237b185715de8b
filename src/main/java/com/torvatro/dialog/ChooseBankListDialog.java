/*
 * onCreate builds the list with its adapter and wires the close icon and the rows to internal
 * listeners. These pass each tap to the outside listener held at that moment, or drop it when none
 * is set. setdata fills the adapter with the cards and the id that gets the mark.
 */
package com.torvatro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.torvatro.R;
import com.torvatro.adapter.ChooseBankListAdapter;
import com.torvatro.entity.Bank;

import java.util.List;

/**
 * Bottom dialog listing the bank cards; the card with the given id shows the check mark. Taps on
 * image_close and on a row go to the listeners last set, so they may be set again on every show.
 */
public class ChooseBankListDialog extends Dialog {
    ListView bankListView;
    ImageView imageClose;
    ChooseBankListAdapter adapter;
    private View.OnClickListener mOnClick;
    private AdapterView.OnItemClickListener mOnItemClick;
    /**
     * Kept from the constructor because the adapter is built later, in onCreate, and takes a
     * Context.
     */
    private Context mContext;

    public ChooseBankListDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_list);
        getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        initViews();
    }

    private void initViews() {
        bankListView = (ListView) findViewById(R.id.listview);
        imageClose = (ImageView) findViewById(R.id.image_close);
        adapter = new ChooseBankListAdapter(mContext);
        bankListView.setAdapter(adapter);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClick != null) {
                    mOnClick.onClick(v);
                }
            }
        });
        // A row tap neither closes the dialog nor moves the check mark; the outside listener must
        // do both, for example by calling setdata with the chosen id and then dismiss().
        bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnItemClick != null) {
                    // The position indexes the list passed to the last setdata, and the caller
                    // looks the card up there.
                    mOnItemClick.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    /**
     * Call after show(). The row positions are those of the list given here.
     */
    public void setdata(List<Bank> banks, String bankId) {
        adapter.setBankid(bankId);
        adapter.setList(banks);
    }

    public void setOnClickListener(View.OnClickListener mOnClick) {
        this.mOnClick = mOnClick;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener mOnItemClick) {
        this.mOnItemClick = mOnItemClick;
    }
}
