/*
 * onCreate fills tv_error_message from the intent once and finishes on btn_error_ok. With
 * setFinishOnTouchOutside(false) a touch outside does nothing, while Back still finishes the
 * screen as usual.
 */
package com.torvatro.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvatro.R;

/**
 * Dialog-styled screen for a server error or an expired login. Shows the text of extra "message";
 * the OK button closes it.
 */
public class ServerErrorActicityDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_server_error);
        setFinishOnTouchOutside(false);
        TextView tvMessage = (TextView) findViewById(R.id.tv_error_message);
        // A missing extra gives null, which setText shows as empty text.
        tvMessage.setText(getIntent().getStringExtra("message"));
        findViewById(R.id.btn_error_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
