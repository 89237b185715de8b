package com.torvatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.entity.UrlBean;
import com.torvatro.util.Util;
import com.telrodex.util.StringUtils;

/**
 * 关于我们
 * Shows the app name and version. The "about us" row and the copyright line show only when the
 * UrlBean fetched at start-up carries about_url / about_copyright; the row opens about_url.
 */
public class AboutUsActivity extends BaseActivity {
    UrlBean urlBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.tv_top_tittle)).setText(R.string.about_title);
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.about_version, Util.getAppVersionName(this)));
        // Read once, in onCreate. It can be null if it was never set in this process.
        urlBean = MyApplication.getInstance().getUrlBean();
        View aboutLink = findViewById(R.id.tv_about_link);
        if (urlBean != null && !StringUtils.isEmpty(urlBean.getAbout_url())) {
            aboutLink.setVisibility(View.VISIBLE);
            // The listener is attached only here, so the tv_about_link case in onClick runs only
            // when urlBean and its URL are both present.
            aboutLink.setOnClickListener(this);
        }
        if (urlBean != null && !StringUtils.isEmpty(urlBean.getAbout_copyright())) {
            ((TextView) findViewById(R.id.tv_copyright)).setText(urlBean.getAbout_copyright());
        }
    }

    @Override
    public void onClick(View v) {
        // Passes the click to BaseActivity first, then handles this screen's own ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_about_link:
                Intent intent = new Intent(this, UrlActivity.class);
                intent.putExtra("url", urlBean.getAbout_url());
                intent.putExtra("title", getString(R.string.about_title));
                startActivity(intent);
                break;
        }
    }
}
