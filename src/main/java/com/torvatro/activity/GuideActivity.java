/*
 * Shows a four-page swipeable intro built from inflated layouts, and leaves it for MainActivity
 * when the button on the last page is pressed. onCreate does all the setup. It resets the
 * "isLogin" preference, reads the current login from the application singleton, wires the last
 * page's button and hands the ordered page list to a ViewPagerAdapter. Pressing the button stores
 * a flag in shared preferences, starts MainActivity and closes this screen.
 */
package com.torvatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.adapter.ViewPagerAdapter;
import com.torvatro.entity.User;
import com.telrodex.util.SharedPreferencesUtils;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity{

    private LayoutInflater inflater;
    private ArrayList<View> pageViews;
    private ViewPager viewPager;
    private View viewpager_item4;
    Button enterButton;

    private TextView tv = null;

    private FingerprintManagerCompat fingerprintManager = null;

    User loginUser;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_viewpager);
        fingerprintManager = FingerprintManagerCompat.from(this);
        // Runs on every creation of the guide, so "isLogin" is false before any page is shown.
        SharedPreferencesUtils.setParam(GuideActivity.this, "isLogin", false);

        loginUser = MyApplication.getInstance().getLogin();
        inflater = LayoutInflater.from(this);
        // The fourth page is inflated on its own and kept in a field so its button can be wired
        // before the page is added to the list.
        viewpager_item4 = inflater.inflate(R.layout.welcome_viewpageritemfouth, null);
        pageViews = new ArrayList<>();

        enterButton = viewpager_item4.findViewById(R.id.view4_image);
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores true under the key "3" before navigating away.
                SharedPreferencesUtils.setParam(GuideActivity.this, "3", true);

                Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishing here means pressing back in MainActivity does not return to the guide.
                finish();
            }
        });

        pageViews.add(inflater.inflate(R.layout.welcome_viewpageritemone, null));
        pageViews.add(inflater.inflate(R.layout.welcome_viewpageritemtwo, null));
        pageViews.add(inflater.inflate(R.layout.welcome_viewpageritemthree, null));
        // The order of the adds sets the page positions 0 to 3, so this view is always the final
        // page.
        pageViews.add(viewpager_item4);

        viewPager = findViewById(R.id.guidePages_id);
        //这里设置预留的page的个数，如果不设置，就是默认值1，那么往前划的时候就会重新调用getview()画第一张图，而不是显示第四张图，当然如果你显示的就是第一张就可以不用设置了
        viewPager.setOffscreenPageLimit(2);
        // The adapter gets the same list, so page position n shows pageViews.get(n).
        viewPager.setAdapter(new ViewPagerAdapter(this, pageViews));
        // All three callbacks of this listener are empty, so changing pages triggers nothing.
        viewPager.setOnPageChangeListener(new GuidePageChangeListener());

    }

    private class GuidePageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrollStateChanged(int arg0){
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2){
        }

        @Override
        public void onPageSelected(int arg0){
        }
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
    }

}
