/*
 * Runs the invite screen: on create it posts the app's shared JsonBuilder to Member/get_qrcode,
 * and the response stored in qrcodeInfo feeds the counts, a scrolling list, the rules page, the
 * share dialog and the QR code dialog. Every button except the detail links checks that qrcodeInfo
 * has loaded and shows a toast otherwise. The list is scrolled by a Timer that onDestroy cancels,
 * and activity results are passed to UMShareAPI so shares can finish.
 */
package com.torvatro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.dialog.ShareDailog;
import com.torvatro.dialog.YaoQingQrcodeDialog;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.Qrcode;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.TimeTaskScroll;
import com.umeng.socialize.UMShareAPI;
import com.telrodex.util.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

public class InviteFriendsActivityNew extends BaseActivity {

    @BindView(R.id.layout_topbar)LinearLayout layoutTopbar;
    @BindView(R.id.tv_top_tittle)TextView tvTopTittle;

    @BindView(R.id.invite_image) ImageView invitrImg;
    @BindView(R.id.layout_invite_people_num) LinearLayout layoutInvite_num;
    @BindView(R.id.yaoqing_people_num)TextView yaoqingPeopleNum;
    @BindView(R.id.layout_invite_award_num) LinearLayout layoutInviteAward_num;
    @BindView(R.id.yaoqing_money)TextView yaoqingMoney;
    @BindView(R.id.yaoqing_listview)ListView yaoqingListview;

    SubscriberOnNextListener qrcodeListener;
    Qrcode qrcodeInfo;
    ShareDailog shareDialog;
    YaoQingQrcodeDialog qrcodeDialog;
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invite_new);
        tvTopTittle.setText("邀请好友");
        ImmersionBar.setTitleBar(InviteFriendsActivityNew.this,layoutTopbar);
        //根据屏幕宽度设置邀请图片的高度
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Keeps the image at 454:750 of screen width; multiplying first avoids integer division
        // giving 0, so 1080 px wide gives 1080*454/750 = 653 px.
        int height = (dm.widthPixels)*(454)/750;
        ViewGroup.LayoutParams params = invitrImg.getLayoutParams();
        params.height = height;
        invitrImg.setLayoutParams(params);

        // Fills the counts and starts list scrolling once the invite data arrives; errors are
        // ignored, leaving qrcodeInfo null so the buttons show failure toasts.
        qrcodeListener = new SubscriberOnNextListener<Qrcode>() {
            @Override
            public void onNext(Qrcode qr) {
                // 保存信息
                qrcodeInfo = qr;
                yaoqingPeopleNum.setText(qr.getShare_my_count());
                yaoqingMoney.setText(qr.getShare_my_money());
                // Scrolling starts only when the list has entries; the Timer is kept so onDestroy
                // can cancel it.
                if(qr.getShare_dr() != null && qr.getShare_dr().size() > 0){
                    timer = new Timer();
                    TimerTask scroller = new TimeTaskScroll(InviteFriendsActivityNew.this,yaoqingListview,qr.getShare_dr());
                    // TimeTaskScroll runs first after 20 ms, then every 10 ms.
                    timer.schedule(scroller, 20, 10);
                }
            }
            @Override
            public void onError(String msg) {
            }
        };
        JsonBuilder jb = MyApplication.getInstance().getJsonBudle();
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber(qrcodeListener, this, new TypeToken<HttpResult<Qrcode>>(){}.getType()),"Member/get_qrcode",jb);
    }

    @Override
    @OnClick({R.id.invite_bt, R.id.invite_guize,R.id.layout_invite_people_num,R.id.yaoqing_detail,R.id.layout_invite_award_num,R.id.yaoqing_saoma})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.invite_bt: //确认分享
                doShare();
                break;
            case R.id.invite_guize: // 邀请规则
                // The rules page opens only after data has loaded with non-empty share content,
                // and it is given the share rule text.
                if(qrcodeInfo !=null && !StringUtils.isEmpty(qrcodeInfo.getShare_content())){
                    Intent intent = new Intent(InviteFriendsActivityNew.this, UrlStringShowActivity.class);
                    intent.putExtra("content",qrcodeInfo.getShare_rule());
                    intent.putExtra("title","邀请规则");
                    startActivity(intent);
                }else {
                    showCustomToast("获取数据失败");
                }
                break;
            // These three ids share one case and open the invite detail screen without needing
            // loaded data.
            case R.id.layout_invite_people_num: //我邀请的人数
            case R.id.layout_invite_award_num: //获得奖励
            case R.id.yaoqing_detail: //  邀请记录
                startActivity(new Intent(InviteFriendsActivityNew.this,YaoQingDetailActivity.class));
                break;
            case R.id.yaoqing_saoma: //我的邀请二维码
                // The QR dialog needs a non-empty QR code value from the loaded data.
                if(qrcodeInfo !=null && !StringUtils.isEmpty(qrcodeInfo.getQrcode())){
                    showChooseDialog();
                }else {
                    showCustomToast("获取二维码失败");
                }
                break;
        }
    }

    /**
     * 分享弹出框
     */
    private void doShare() {
        // Sharing needs the share info block; without it only a toast is shown.
        if (qrcodeInfo == null || qrcodeInfo.getShare_info() == null) {
            showCustomToast("获取数据失败");
            return;
        }
        // The dialog is built and styled once, docked to the bottom and closable by an outside
        // touch, then reused.
        if (shareDialog == null) {
            shareDialog = new ShareDailog(this, R.style.popup_dialog_style);
            Window win = shareDialog.getWindow();
            win.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            win.setWindowManager(windowManager, null, null);
            shareDialog.setCanceledOnTouchOutside(true);
            win.setWindowAnimations(R.style.ContactAnimationPreview);
            shareDialog.show();
        }else{
            shareDialog.show();
        }
        // Data is set after show on every call, so the dialog always carries the latest share
        // info.
        shareDialog.SetData(qrcodeInfo.getShare_info().getShare_title(), qrcodeInfo.getShare_info().getShare_icon(),qrcodeInfo.getShare_info().getShare_url(),qrcodeInfo.getShare_info().getShare_message());
    }

    /**
     * 二维码码弹出对话框
     */
    private void showChooseDialog(){
        // Built once, centred, and reused like the share dialog.
        if(qrcodeDialog==null){
            qrcodeDialog = new YaoQingQrcodeDialog(InviteFriendsActivityNew.this,R.style.popup_dialog_style);
            Window win = qrcodeDialog.getWindow();
            win.setGravity(Gravity.CENTER);
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            win.setWindowManager(windowManager, null, null);
            qrcodeDialog.setCanceledOnTouchOutside(true);
            win.setWindowAnimations(R.style.ContactAnimationPreview);
            qrcodeDialog.show();
        }else{
            qrcodeDialog.show();
        }
        qrcodeDialog.setData(qrcodeInfo.getQrcode());
        // The listener is reassigned on every call; only the close button id is handled, and it
        // dismisses the dialog.
        qrcodeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.yaoqing_close:
                        qrcodeDialog.dismiss();
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super stops the scroll task from running against the list after the
        // screen is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    /**
     * 将结果转交给友盟分享
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng's share flow needs this result to finish and report back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
