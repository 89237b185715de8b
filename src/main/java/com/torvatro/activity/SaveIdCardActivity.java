/*
 * Collects three ID-card photos (front, back and hand-held), uploads each one as it is chosen,
 * then submits the returned server paths as a phone-change request. Tapping a photo slot stores
 * its index in pickTarget and opens PermissionsActivity. That activity's result either closes this
 * screen or offers camera or album through PhotoActivity, and the chosen file is uploaded in
 * onActivityResult. uploadListener reads pickTarget to decide which path and preview to fill. Save
 * checks that all three paths are set; saveListener then updates the cached review status, opens
 * ChangePhoneStatusActivity and closes this screen and an earlier phone-change step.
 */
package com.torvatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.ImagePath;
import com.torvatro.entity.MessageBean;
import com.torvatro.entity.ShenheStatus;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.ImageLodingUtil;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.URLs;
import com.telrodex.common.AppManager;
import com.telrodex.util.StringUtils;
import com.zf.iosdialog.widget.ActionSheetDialog;

import java.io.File;

/**
 * 提交 身份证
 */
public class SaveIdCardActivity extends BaseActivity {

    /*上传图片结果返回*/
    SubscriberOnNextListener uploadListener;
    /*提交身份证返回*/
    SubscriberOnNextListener saveListener;
    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.id_card_z)
    ImageView idCardZ;
    @BindView(R.id.id_card_f)
    ImageView idCardF;
    @BindView(R.id.id_card_n)
    ImageView idCardN;

    String frontImagePath;//正面照
    String backImagePath;//反面照
    String handheldImagePath;//手持照
    /**
     * Permissions requested before any photo is picked; permissionRequestCode ties
     * PermissionsActivity's answer back to onActivityResult.
     */
    static final String[] permissions = {android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    int permissionRequestCode = 1229;
    /*检查相册返回码*/
    private static final int CHECK_PHOTO = 1001;
    /*正面照(0)、反面照(1)、手持照(2)*/
    int pickTarget = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_id_card);
        ButterKnife.bind(this);

        tvTopTittle.setText("变更手机号");

        uploadListener = new SubscriberOnNextListener<ImagePath>() {
            @Override
            public void onNext(ImagePath res) {
                // pickTarget is read when the upload response arrives, not when the photo was
                // chosen, so the result lands in whichever slot was tapped last. The stored value
                // is the server-relative path, while the preview prefixes the shared host to load
                // it.
                switch (pickTarget)
                {
                    case 0:
                        frontImagePath = res.getImg();
                        ImageLodingUtil.getInstance(SaveIdCardActivity.this).setImageLoader(URLs.getShareUrlsHost() + res.getImg(), idCardZ, R.drawable.image_id_card_z, R.drawable.image_id_card_z);
                        break;
                    case 1:
                        backImagePath = res.getImg();
                        ImageLodingUtil.getInstance(SaveIdCardActivity.this).setImageLoader(URLs.getShareUrlsHost() + res.getImg(), idCardF, R.drawable.image_id_card_f, R.drawable.image_id_card_f);
                        break;
                    case 2:
                        handheldImagePath = res.getImg();
                        ImageLodingUtil.getInstance(SaveIdCardActivity.this).setImageLoader(URLs.getShareUrlsHost() + res.getImg(), idCardN, R.drawable.image_id_card_n, R.drawable.image_id_card_n);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(String message) {
                showCustomToast(message);
            }
        };
        saveListener = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean res) {
                // Updates the cached ShenheStatus object and writes it back under the same key, so
                // later reads of that key see the new status.
                ShenheStatus status = (ShenheStatus) MyApplication.getInstance().readObject("ShenheStatus");
                status.setShstatus(0);//已提交, 审核中
                MyApplication.getInstance().saveObject(status, "ShenheStatus");
                Intent intent = new Intent(SaveIdCardActivity.this, ChangePhoneStatusActivity.class);
                startActivity(intent);
                // Closes this screen and the earlier ChangePhoneGetOldPhoneCodeActivity through
                // AppManager, leaving the newly started status screen.
                AppManager.getAppManager().finishActivity(SaveIdCardActivity.this);
                AppManager.getAppManager().finishActivity(ChangePhoneGetOldPhoneCodeActivity.class);
            }

            @Override
            public void onError(String message) {
                showCustomToast(message);
            }
        };

    }

    @OnClick({R.id.save, R.id.id_card_z, R.id.id_card_f, R.id.id_card_n})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save:
                // Checks run front, back, hand-held and stop at the first missing path, so each
                // tap shows at most one toast.
                if (StringUtils.isEmpty(frontImagePath))
                {
                    showCustomToast("请上传身份证正面照片");
                    return;
                }
                if (StringUtils.isEmpty(backImagePath))
                {
                    showCustomToast("请上传身份证反面照片");
                    return;
                }
                if (StringUtils.isEmpty(handheldImagePath))
                {
                    showCustomToast("请上传本人手持身份证正面照片");
                    return;
                }
                JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
                // Front and back share one comma-joined field: front u/1.jpg and back u/2.jpg send
                // card_img "u/1.jpg,u/2.jpg"; the hand-held path goes alone in mem_card_img.
                jsonBudle.put("card_img", frontImagePath + "," + backImagePath);
                jsonBudle.put("mem_card_img", handheldImagePath);
                HttpMethods.getInstance().returnStringText(new ProgressSubscriber<MessageBean>(saveListener, SaveIdCardActivity.this, new TypeToken<HttpResult<MessageBean>>(){}.getType()), "member/change_user_phone", jsonBudle);
                break;
            case R.id.id_card_z:
                /*上传正面照片*/
                pickTarget = 0;
                startPermissionsActivity();
                break;
            case R.id.id_card_f:
                /*上传反面照片*/
                pickTarget = 1;
                startPermissionsActivity();
                break;
            case R.id.id_card_n:
                /*上传手持照片*/
                pickTarget = 2;
                startPermissionsActivity();
                break;
        }
    }

    private void startPermissionsActivity() {
        // Every photo slot passes through the permission screen first; the photo-source dialog
        // opens only from its result.
        PermissionsActivity.startActivityForResult(SaveIdCardActivity.this, permissionRequestCode, permissions);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 closes this activity and 0 opens the source chooser; neither overlaps the
        // RESULT_OK (-1) check below, which handles the photo result separately.
        if (requestCode == permissionRequestCode && resultCode == 1) {
            AppManager.getAppManager().finishActivity(this);
        } else if (requestCode == permissionRequestCode && resultCode == 0) {
            /*选择拍照或者上传相册、显示popwindow*/
            new ActionSheetDialog(this).builder()
                    .setTitle("请选择图片", 16)
                    .addSheetItem("摄像头拍摄",
                            ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    Intent intent_chat_style = new Intent(SaveIdCardActivity.this, PhotoActivity.class);
                                    // This item is labelled for camera capture and passes type
                                    // "1"; the album item passes "0", and both pass if-shear
                                    // false.
                                    intent_chat_style.putExtra("type", "1");
                                    intent_chat_style.putExtra("if-shear", false);
                                    startActivityForResult(intent_chat_style, CHECK_PHOTO);
                                }
                            })
                    .addSheetItem("从相册获取",
                            ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    Intent intent_chat_style = new Intent(SaveIdCardActivity.this, PhotoActivity.class);
                                    intent_chat_style.putExtra("type", "0");
                                    intent_chat_style.putExtra("if-shear", false);
                                    startActivityForResult(intent_chat_style, CHECK_PHOTO);
                                }
                            }).show();
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHECK_PHOTO:
                    // A null data intent skips the upload and leaves the slot unchanged; otherwise
                    // the file at the returned imagePhoto path is uploaded to upload/upload_my
                    // with the shared JSON body.
                    if (data != null) {
                        JsonBuilder jsonBilder = MyApplication.getInstance().getJsonBudle();
                        String path = data.getStringExtra("imagePhoto");
                        File file = new File(path);
                        HttpMethods.getInstance().uploadImage(new ProgressSubscriber<ImagePath>(uploadListener, SaveIdCardActivity.this, new TypeToken<HttpResult<ImagePath>>(){}.getType()), "upload/upload_my", jsonBilder, file);
                    }
                    break;
            }
        }
    }
}
