/*
 * Shows one list of option strings, each an AuthorizeDetail.KeyVavlue value with a unit appended,
 * in a plain ArrayAdapter. Taps on the close icon and on rows go to the outside listeners held at
 * tap time. onCreate inflates the layout and creates the empty adapter; setTitle and setdata then
 * write into those views, and each setdata replaces all rows.
 */
package com.torvatro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvatro.R;
import com.torvatro.entity.AuthorizeDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog to pick an authorization amount (type 0, shown as "5元") or validity (type 1,
 * shown as "5年"). Taps on image_close and on a row go to the listeners last set.
 */
public class ChooseMoneyAndTypeListDialog extends Dialog {
    TextView dialogTitle;
    ListView listView;
    ImageView imageClose;
    /**
     * Built over its own empty ArrayList, so clear and add change that list, and each of these
     * calls notifies the list view.
     */
    ArrayAdapter<String> adapter;
    private View.OnClickListener mOnClick;
    private AdapterView.OnItemClickListener mOnItemClick;
    private Context mContext;

    public ChooseMoneyAndTypeListDialog(Context context, int themeResId) {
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
        dialogTitle = (TextView) findViewById(R.id.dialog_title);
        listView = (ListView) findViewById(R.id.listview);
        imageClose = (ImageView) findViewById(R.id.image_close);
        // This ArrayAdapter constructor takes no text view id, so the root of
        // adapter_choose_money_type_item must itself be a TextView.
        adapter = new ArrayAdapter<String>(mContext, R.layout.adapter_choose_money_type_item, new ArrayList<String>());
        listView.setAdapter(adapter);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClick != null) {
                    mOnClick.onClick(v);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnItemClick != null) {
                    mOnItemClick.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    /**
     * Writes into dialog_title (the window has no title bar). Call after show().
     */
    @Override
    public void setTitle(CharSequence title) {
        // Only the in-layout title is changed; this override never sets a window title.
        dialogTitle.setText(title);
    }

    /**
     * Call after show(). Rows keep the order of the list, so a position indexes it.
     */
    public void setdata(List<AuthorizeDetail.KeyVavlue> list, int type) {
        // Any type other than 0 reads as years, so 2 or -1 also gives 年. For example, values 5000
        // and 10000 with type 0 give the rows 5000元 and 10000元.
        String unit = type == 0 ? "元" : "年";
        // Clearing first makes each call replace the rows rather than append to them; a null list
        // leaves the list empty.
        adapter.clear();
        if (list != null) {
            for (AuthorizeDetail.KeyVavlue item : list) {
                // The value is joined as it is, so a null value shows as null元.
                adapter.add(item.getValue() + unit);
            }
        }
    }

    public void setOnClickListener(View.OnClickListener mOnClick) {
        this.mOnClick = mOnClick;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener mOnItemClick) {
        this.mOnItemClick = mOnItemClick;
    }
}
