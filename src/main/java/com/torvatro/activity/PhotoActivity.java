/*
 * A helper activity that gets an image path for its caller, either from the camera or from the
 * gallery, chosen by the "type" extra. When the "if-shear" extra is true, the picked or captured
 * image is passed through ClipImageActivity first. The final path always goes back in the
 * "imagePhoto" extra with RESULT_OK. currentPhotoPath is shared state: createPublicImageFile sets
 * it, the capture result and the cancel cleanup both read it, and it stays null on the gallery
 * path. Any result other than OK finishes without setting a result, so the caller sees the default
 * cancelled result.
 */
package com.torvatro.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.telrodex.util.ImageUtil;
import com.telrodex.util.StringUtils;
import com.telrodex.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

public class PhotoActivity extends Activity {
    /**
     * These three request codes tell onActivityResult which step came back: capture, gallery pick
     * or crop.
     */
    private static final int PHOTO = 0;
    private static final int XIANGCE = 1;
    private static final int RESULT_REQUEST_CODE = 2;

    /**
     * Null until a capture file is created, so the gallery path and a failed file creation leave
     * it null.
     */
    String currentPhotoPath;//图片本地地址
    boolean clipAfterCapture;//完成后裁减
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent=getIntent();
        String type=intent.getStringExtra("type");
        // Read once here; it decides in every later result whether to crop or return at once.
        clipAfterCapture=getIntent().getBooleanExtra("if-shear",false);
        // The caller must supply "type". "1" opens the camera, "0" opens the gallery, and any
        // other value starts nothing.
        if(type.equals("1")){

            getImaage();
        }else if(type.equals("0")){
            getxiangce();
        }
    }
    private void getxiangce(){
        // Picks from the external images collection; the chosen item comes back as a content Uri
        // in data.getData().
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, XIANGCE);
    }
    public void getImaage(){


        // resolveActivity returns null when no installed app handles image capture, which leads to
        // the toast in the else branch.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // On IOException photoFile stays null and the camera is never launched.
                photoFile = createPublicImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }



            if (photoFile != null) {
                // Gives a content Uri for the file, since the camera app must write into it. The
                // authority must match a FileProvider declared for this app, or this call throws.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.sanweitong",photoFile);
                // Every app that can handle the intent gets write permission on the Uri, since the
                // user may pick any of them in the chooser.
                List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                if (resInfoList.size() == 0) {
                    ToastUtil.showLongToast(this, "没有合适的相机应用程序");
                    return;
                }

                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                // With EXTRA_OUTPUT set, the camera writes the image into photoFile. That is why
                // the PHOTO case reads currentPhotoPath rather than the returned intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, PHOTO);
            }
        }else {
            ToastUtil.showLongToast(this,"无法启动相机");
        }
        galleryAddPic();
    }

    private void galleryAddPic() {
        // 未创建图片文件时不扫描
        if (currentPhotoPath == null) {
            return;
        }
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(currentPhotoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        // Asks the media scanner to index the file so other apps can see it.
        this.sendBroadcast(mediaScanIntent);
    }

    /**
     * 公共创建图片
     */
    private File createPublicImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(Long.valueOf(System.currentTimeMillis()));
        String imageFileName = timeStamp;
        // A public directory named "sanweitong/cache" under external storage, created on first
        // use.
        File storageDir = Environment.getExternalStoragePublicDirectory("sanweitong/cache");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        // createTempFile inserts generated digits between the timestamp prefix and ".jpg", so two
        // files made in the same millisecond still differ. It also creates the file empty, which
        // is why the cancel path checks for zero length.
        File image = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Stored for onActivityResult and galleryAddPic, which have no other way to find the file.
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Covers a cancel from any of the three steps. Only an existing file of zero bytes is
        // deleted, so a file the camera already wrote to is kept.
        if(resultCode != Activity.RESULT_OK){
            //如果取消，删除0字节的图片文件

            if(!StringUtils.isEmpty(currentPhotoPath)){
                File imageFile = new File(currentPhotoPath);
                if(imageFile.exists() && imageFile.isFile() && imageFile.length() == 0){
                    imageFile.delete();
                }
            }
            finish();
            return;
        }
        switch (requestCode) {

            case PHOTO:
                // Returns without finishing, so this activity stays alive to receive the
                // RESULT_REQUEST_CODE result from the crop screen.
                if (clipAfterCapture){
                    startPhotoZoom(currentPhotoPath);
                    return;
                }
                Intent photoIntent = new Intent();
                photoIntent.putExtra("imagePhoto", currentPhotoPath);
                setResult(RESULT_OK, photoIntent);
                finish();
                break;

            case XIANGCE:
                if (clipAfterCapture){
                    // The picked content Uri is turned into a path by ImageUtil.getPath, because
                    // the crop screen and the caller both take a path string.
                    startPhotoZoom(ImageUtil.getPath(this,data.getData()));
                    return;
                }
                Intent albumIntent = new Intent();
                albumIntent.putExtra("imagePhoto",ImageUtil.getPath(this,data.getData()));
                setResult(RESULT_OK, albumIntent);
                finish();
                break;
            // The crop screen's own "imagePhoto" extra is passed through unchanged; it is
            // forwarded only when the crop activity returned data.
            case RESULT_REQUEST_CODE:
                if(data != null){
                    Intent intent = new Intent();
                    intent.putExtra("imagePhoto", data.getStringExtra("imagePhoto"));
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }

    }

    /**
     * 裁剪图片
     * @param uri 相册或者相机图片的本地地址
     */
    public void startPhotoZoom(String uri) {
        Intent intent = new Intent(this,ClipImageActivity.class);
        // Despite the parameter name, the value sent as "imageUrl" is a local path string, from
        // the capture file or from ImageUtil.getPath.
        intent.putExtra("imageUrl", uri);
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }
}
