/*
 * Shows one finance-circle article, text with inline images, as the header of a comment list. It
 * loads further comment pages on pull-up and lets the user like the article or a comment, post a
 * comment, report the article and share it. onCreate binds the views, builds the five response
 * listeners and then requests the article. Each request goes through HttpMethods with a
 * ProgressSubscriber that hands the parsed HttpResult payload to one of those listeners. The
 * listeners and click handlers share detailsResult, commentList, page, hasZan and the selected
 * positions; reporting, liking the article and sharing do nothing until detailsResult has arrived.
 */
package com.torvatro.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.adapter.FindDetailsAdapter;
import com.torvatro.dialog.FindReportListDialog;
import com.torvatro.dialog.ShareDailog;
import com.torvatro.entity.FindCommentListCallBackResult;
import com.torvatro.entity.FindDetailsCallBackResult;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.MessageBean;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;
import com.torvatro.view.AndroidBug5497Workaround;
import com.umeng.socialize.UMShareAPI;
import com.telrodex.common.AppManager;
import com.telrodex.util.StringUtils;
import com.telrodex.widget.MyListView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 理财圈详细页面
 */
public class FindDetailsActivity extends BaseActivity implements View.OnLayoutChangeListener, FindDetailsAdapter.FindDetailZan {
    /**
     * Storage permissions requested through PermissionsActivity before the share dialog can open.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btn_back_reght)
    ImageButton btnBackReght;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.iv_share_btn)
    ImageView ivShareBtn;
    @BindView(R.id.iv_zan_btn)
    ImageView ivZanBtn;
    @BindView(R.id.layout_details)
    FrameLayout layoutDetails;
    @BindView(R.id.tv_send_btn)
    TextView tvSendBtn;
    @BindView(R.id.tv_top_right)
    TextView tvTopRight;
    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;

    @BindView(R.id.layout_zan)
    LinearLayout layoutZan;
    @BindView(R.id.comment_listview)
    MyListView commentListview;
    @BindView(R.id.layout_topbar)
    LinearLayout layoutTopbar;
    @BindView(R.id.refreshlayout_find_details)
    SmartRefreshLayout refreshlayoutFindDetails;

    /**
     * Article id from the launching intent's "id" extra; sent as id for the details request and as
     * relate_id for comments.
     */
    String articleId = "";
    private int screenHeight = 0;//屏幕高度
    /**
     * Pixel change in the details layout's bottom edge beyond which onLayoutChange treats the soft
     * keyboard as opened or closed.
     */
    private int keyHeight = 0;//软件盘弹起后所占高度阀值
    View headerView;
    String articleContent = "";
    FindDetailsAdapter adapter;
    /**
     * Null until the first details response arrives; the article click handlers check it before
     * acting.
     */
    FindDetailsCallBackResult detailsResult;
    ViewHolder headerHolder;
    /**
     * Backing list for the adapter: replaced by the comments carried in the details response, then
     * appended to by each further page.
     */
    List<FindCommentListCallBackResult> commentList = new ArrayList<>();
    /**
     * Whether the current user has liked the article; read from is_laud and flipped after each
     * successful like request.
     */
    boolean hasZan = false;
    /**
     * Comment page number; the details response covers page 1, so the first load-more asks for
     * page 2.
     */
    int page = 1;
    /**
     * Adapter position of the comment whose like request is in flight; zanData reads it when the
     * response arrives.
     */
    private int zan_Position = -1;
    /**
     * Request code for PermissionsActivity, matched again in onActivityResult.
     */
    public int REQUEST_CODE = 1229;
    List<String> reportReasons = new ArrayList<>();
    FindReportListDialog reportDialog;
    /**
     * One-based index of the chosen report reason (list position plus one), sent as jb_id;
     * negative until a reason is picked.
     */
    int reportIndex = -1;
    ShareDailog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_details);
        ButterKnife.bind(this);
        tvTopTittle.setText("理财圈");
        ImmersionBar.setTitleBar(this, layoutTopbar);
        MyApplication.getInstance().setKeyboardDiss(false);
        btnBackReght.setVisibility(View.VISIBLE);
        btnBackReght.setImageResource(R.drawable.main_right_icon);
        // Inflated without a parent and added as the list header, so the article body scrolls
        // together with its comments.
        headerView = LayoutInflater.from(this).inflate(R.layout.find_details_header, null);
        headerHolder = new ViewHolder(headerView);
        commentListview.addHeaderView(headerView);
        articleId = getIntent().getStringExtra("id");
        // The order matters: the reason at list position n is reported as jb_id n+1, so the first
        // entry is sent as 1.
        reportReasons.add("广告");
        reportReasons.add("重复、旧闻");
        reportReasons.add("低俗色情");
        reportReasons.add("违法犯罪");
        reportReasons.add("标题夸张");
        reportReasons.add("与事实不符");
        reportReasons.add("内容质量差");
        reportReasons.add("疑似抄袭");
        // For example, a 1920-pixel-high screen gives keyHeight 640.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
        adapter = new FindDetailsAdapter(FindDetailsActivity.this);
        adapter.setFindDetailZan(FindDetailsActivity.this);
        commentListview.setAdapter(adapter);
        AndroidBug5497Workaround.assistActivity(this);

        // The listeners are built here, before getData below, so the first request already finds
        // findDetails assigned.
        findDetails = new SubscriberOnNextListener<FindDetailsCallBackResult>() {
            @Override
            public void onNext(FindDetailsCallBackResult o) {
                detailsResult = o;
                // Fills the header from art_view; the numeric counts are concatenated with "" so
                // setText receives text rather than an int that would be taken as a resource id.
                headerHolder.tvArticleTitle.setText(detailsResult.getArt_view().getTitle());
                headerHolder.tvArticleTime.setText(detailsResult.getArt_view().getOnline_time());
                headerHolder.tvArticleAuthor.setText(detailsResult.getArt_view().getArt_author());
                headerHolder.tvSeeNum.setText(detailsResult.getArt_view().getArt_click());
                headerHolder.tvZanNum.setText(detailsResult.getArt_view().getLaud_count() + "");
                articleContent = detailsResult.getArt_view().getArt_content();
                // The content HTML is rendered with HtmlImageGetter, which returns a placeholder
                // for each img tag and swaps in the real image once it downloads.
                Spanned spStr = Html.fromHtml(detailsResult.getArt_view().getArt_content(), new HtmlImageGetter(), null);
                headerHolder.tvArticleContent.setText(spStr);
                headerHolder.tvCommentNum.setText(detailsResult.getArt_view().getComm_count() + "条");
                // A fresh details response restarts paging at page 1 and replaces the comment list
                // with the comments it carries.
                page=1;
                commentList.clear();
                commentList=detailsResult.getComm_list();
                adapter.setList(commentList);
                // An is_laud of 1 means liked (red icon) and 0 means not liked (black icon); any
                // other value leaves hasZan and the icon unchanged.
                if (detailsResult.getArt_view().getIs_laud() == 0) {
                    hasZan = false;
                    ivZanBtn.setImageResource(R.drawable.find_zan_black_icon);
                } else if (detailsResult.getArt_view().getIs_laud() == 1) {
                    hasZan = true;
                    ivZanBtn.setImageResource(R.drawable.find_zan_red_icon);
                }
            }

            @Override
            public void onError(String msg) {
                showCustomToast(msg);
            }
        };
        findCommentList = new SubscriberOnNextListener<List<FindCommentListCallBackResult>>() {
            @Override
            public void onNext(List<FindCommentListCallBackResult> o) {
                // A null or empty page adds nothing, but the load-more spinner is still stopped in
                // every case, including on error.
                if (o !=null && o.size()>0){
                    commentList.addAll(o);
                    adapter.setList(commentList);
                }
                refreshlayoutFindDetails.finishLoadmore();
            }

            @Override
            public void onError(String msg) {
                refreshlayoutFindDetails.finishLoadmore();
                showCustomToast(msg);
            }
        };
        hasZanCallBack = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean o) {
                // The server toggles the like, so the local count follows hasZan: a liked article
                // loses one and an unliked one gains one. For example, 12 likes with hasZan false
                // become 13 with hasZan true.
                if (hasZan) {
                    hasZan = false;
                    detailsResult.getArt_view().setLaud_count(detailsResult.getArt_view().getLaud_count() - 1);
                    headerHolder.tvZanNum.setText(detailsResult.getArt_view().getLaud_count() + "");
                } else {
                    detailsResult.getArt_view().setLaud_count(detailsResult.getArt_view().getLaud_count() + 1);
                    headerHolder.tvZanNum.setText(detailsResult.getArt_view().getLaud_count() + "");
                    hasZan = true;
                }
                showCustomToast(o.getMessage());
            }

            @Override
            public void onError(String msg) {
                showCustomToast(msg);
            }
        };
        // Used both for posting comments and for reporting; it only shows the server message, so a
        // new comment is not added to the list here.
        addCommentCallBack = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean o) {
                showCustomToast(o.getMessage());
            }

            @Override
            public void onError(String msg) {
                showCustomToast(msg);
            }
        };
        zanData = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean o) {
                // Toggles the liked state and count of the comment at zan_Position in place, then
                // redraws the list. For example, is_laud 1 with a count of 5 becomes 0 with 4.
                if (adapter.getItem(zan_Position).getIs_laud()==1){
                    adapter.getItem(zan_Position).setIs_laud(0);
                    adapter.getItem(zan_Position).setLaud_count(adapter.getItem(zan_Position).getLaud_count()-1);
                }else {
                    adapter.getItem(zan_Position).setIs_laud(1);
                    adapter.getItem(zan_Position).setLaud_count(adapter.getItem(zan_Position).getLaud_count()+1);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(FindDetailsActivity.this, msg , Toast.LENGTH_LONG).show();
            }
        };
        refreshlayoutFindDetails.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // When offline, the spinner is stopped at once and page is not advanced, so the
                // same page is requested next time.
                if (Util.isNetworkConnected(FindDetailsActivity.this)) {
                    page++;
                    getMoreData(false);
                } else {
                    refreshlayoutFindDetails.finishLoadmore();
                }
            }
        });
        // Without a network the article is never requested, and detailsResult stays null.
        if (Util.isNetworkConnected(FindDetailsActivity.this)) {
            getData(true);
        }
        // The click listeners point at this activity, and onClick dispatches on the view id.
        ivZanBtn.setOnClickListener(this);
        ivShareBtn.setOnClickListener(this);
        layoutDetails.addOnLayoutChangeListener(this);
        tvSendBtn.setOnClickListener(this);
        btnBackReght.setOnClickListener(this);

    }

    /**
     * Requests comment page number page for this article (type "1") from find/comm_list;
     * findCommentList appends the results.
     */
    private void getMoreData(boolean isShowProgress) {
        final JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        jsonBudle.put("page", page);
        jsonBudle.put("relate_id", articleId);
        jsonBudle.put("type", "1");
        HttpMethods.getInstance().returnStringText(
                new ProgressSubscriber<List<FindCommentListCallBackResult>>(findCommentList, FindDetailsActivity.this, isShowProgress, new TypeToken<HttpResult<List<FindCommentListCallBackResult>>>() {
                }.getType()),
                "find/comm_list", jsonBudle);
    }

    private SubscriberOnNextListener findDetails, findCommentList, hasZanCallBack, addCommentCallBack,zanData;

    /**
     * Requests the article details from find/view and passes isShowProgress on to
     * ProgressSubscriber.
     */
    private void getData(boolean isShowProgress) {
        final JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        jsonBudle.put("id", articleId);
        HttpMethods.getInstance().returnStringText(
                new ProgressSubscriber<FindDetailsCallBackResult>(findDetails, FindDetailsActivity.this, isShowProgress, new TypeToken<HttpResult<FindDetailsCallBackResult>>() {
                }.getType()),
                "find/view", jsonBudle);
    }

    /**
     * Header holder; its fields are filled by FindDetailsActivity$ViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.tv_article_title)
        TextView tvArticleTitle;
        @BindView(R.id.tv_article_time)
        TextView tvArticleTime;
        @BindView(R.id.tv_article_author)
        TextView tvArticleAuthor;
        @BindView(R.id.tv_see_num)
        TextView tvSeeNum;
        @BindView(R.id.iv_see_img)
        ImageView ivSeeImg;
        @BindView(R.id.tv_zan_num)
        TextView tvZanNum;
        @BindView(R.id.iv_zan_img)
        ImageView ivZanImg;
        @BindView(R.id.tv_article_content)
        TextView tvArticleContent;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Posts the current edit text as a non-anonymous comment (type 1) to find/add_comm; onClick
     * clears the field right after this call, before the response arrives.
     */
    private void sendComment() {
        final JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        jsonBudle.put("relate_id", articleId);
        jsonBudle.put("type", 1);
        jsonBudle.put("content", etComment.getText().toString());
        jsonBudle.put("is_anonymous", 0);
        jsonBudle.put("ip_address", "");
        HttpMethods.getInstance().returnStringText(
                new ProgressSubscriber<MessageBean>(addCommentCallBack, FindDetailsActivity.this, true, new TypeToken<HttpResult<MessageBean>>() {
                }.getType()),
                "find/add_comm", jsonBudle);
    }

    /**
     * Sends an article like toggle to find/add_laud using the article id from detailsResult, so
     * detailsResult must be non-null.
     */
    private void dianZan(String type) {
        final JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        jsonBudle.put("relate_id", detailsResult.getArt_view().getId());
        jsonBudle.put("type", type);
        HttpMethods.getInstance().returnStringText(
                new ProgressSubscriber<MessageBean>(hasZanCallBack, FindDetailsActivity.this, true, new TypeToken<HttpResult<MessageBean>>() {
                }.getType()),
                "find/add_laud", jsonBudle);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_back_reght:
                if (detailsResult == null) {
                    break;
                }
                showReportDialog();
                break;
            // The icon is switched before the request is sent, while hasZan only changes when
            // hasZanCallBack receives a success.
            case R.id.iv_zan_btn://点赞
                if (detailsResult == null) {
                    break;
                }
                if (hasZan) {
                    ivZanBtn.setImageResource(R.drawable.find_zan_black_icon);
                } else {
                    ivZanBtn.setImageResource(R.drawable.find_zan_red_icon);
                }
                // The article like always sends type "1"; zanPost uses the same endpoint with type
                // "2" for comments.
                dianZan("1");
                break;
            case R.id.iv_share_btn://分享
                // Sharing starts with a permission check, and the share dialog opens from
                // onActivityResult.
                startPermissionsActivity();
                break;
            case R.id.tv_send_btn://发送评论信息
                if (!StringUtils.isEmpty(etComment.getText().toString())) {
                    sendComment();
                    etComment.setText("");
                } else {
                    showCustomToast("请填写评论内容");
                }
                break;
        }
    }

    /**
     * 请求获取指定权限
     */
    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
    }

    /**
     * Creates the bottom-anchored report dialog once and reuses it; its data and listeners are set
     * again on every show.
     */
    private void showReportDialog() {
        if (reportDialog == null) {
            reportDialog = new FindReportListDialog(this, R.style.popup_dialog_style);
            Window window = reportDialog.getWindow();
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.setWindowManager((WindowManager) getSystemService(Context.WINDOW_SERVICE), null, null);
            reportDialog.setCanceledOnTouchOutside(true);
            window.setWindowAnimations(R.style.ContactAnimationPreview);
        }
        reportDialog.show();
        reportDialog.setdata(reportReasons);
        reportDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.layout_bottom:
                        // reportIndex is not reset here, so a choice made earlier still counts
                        // when the dialog is opened again.
                        if (reportIndex < 0) {
                            showCustomToast("请选择举报内容");
                        } else {
                            reportDialog.dismiss();
                            reportMessagePost();
                        }
                        break;
                }
            }
        });
        reportDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                reportDialog.setSelected(position);
                reportIndex = position + 1;
            }
        });
    }

    //举报
    private void reportMessagePost() {
        // Reports the article with the chosen reason; it shares addCommentCallBack, so the outcome
        // only appears as a toast.
        final JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        jsonBudle.put("article_id", detailsResult.getArt_view().getId() + "");
        jsonBudle.put("jb_id", reportIndex);
        HttpMethods.getInstance().returnStringText(
                new ProgressSubscriber<MessageBean>(addCommentCallBack, FindDetailsActivity.this, false, new TypeToken<HttpResult<MessageBean>>() {
                }.getType()),
                "find/report", jsonBudle);
    }

    /**
     * 评论的点赞
     */
    private void zanPost(String id){
        // Same endpoint as the article like, but with the comment id and type "2".
        final JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        jsonBudle.put("relate_id",id);
        jsonBudle.put("type","2");
        HttpMethods.getInstance().returnStringText(
                new ProgressSubscriber<MessageBean>(zanData, FindDetailsActivity.this, false, new TypeToken<HttpResult<MessageBean>>() {
                }.getType()),
                "find/add_laud", jsonBudle);
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are skipped. A shrink larger than keyHeight means the keyboard opened, so
        // the like controls hide and the send button shows; a matching growth reverses this. For
        // example, oldBottom 1800, bottom 1000 and keyHeight 640 give 800 > 640, which counts as
        // the keyboard opening.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            ivZanBtn.setVisibility(View.GONE);
            layoutZan.setVisibility(View.GONE);
            tvSendBtn.setVisibility(View.VISIBLE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            ivZanBtn.setVisibility(View.VISIBLE);
            layoutZan.setVisibility(View.VISIBLE);
            tvSendBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Called by Html.fromHtml once for each img source in the article content.
     */
    class HtmlImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {
            LevelListDrawable d = new LevelListDrawable();
            // The placeholder sits at level 0, sized to the app width and its own height, so the
            // text reserves space before the download finishes.
            Drawable empty = getResources().getDrawable(R.drawable.hd_default_image);
            d.addLevel(0, 0, empty);
            d.setBounds(0, 0, MyApplication.getInstance().getWidth(), empty.getIntrinsicHeight());
            // The task receives the same drawable that is returned, so its later level change
            // appears inside the already-built Spanned.
            new LoadImage().execute(source, d);

            return d;
        }

        class LoadImage extends AsyncTask<Object, Void, Bitmap> {
            private LevelListDrawable mDrawable;

            @Override
            protected Bitmap doInBackground(Object... params) {
                return loadBitmap(params);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                applyBitmap(bitmap);
            }

            /**
             * Runs on a background thread; any failure to open or decode the URL returns null,
             * which applyBitmap ignores, leaving the placeholder.
             */
            protected Bitmap loadBitmap(Object... params) {
                Bitmap bitmap = null;
                String source = (String) params[0];
                mDrawable = (LevelListDrawable) params[1];

                try {
                    InputStream is = new URL(source).openStream();
                    bitmap = BitmapFactory.decodeStream(is);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return bitmap;
            }

            /**
             * Runs on the UI thread. It adds the image as level 1, resizes the bounds and switches
             * level, then sets the same text again so the TextView measures it with the new
             * height.
             */
            protected void applyBitmap(Bitmap bitmap) {
                if (bitmap != null) {
                    BitmapDrawable d = new BitmapDrawable(bitmap);
                    mDrawable.addLevel(1, 1, d);
                    mDrawable = getDrawableAdapter(FindDetailsActivity.this, mDrawable, bitmap.getWidth(), bitmap.getHeight());
                    mDrawable.setLevel(1);
                    headerHolder.tvArticleContent.invalidate();
                    CharSequence html = headerHolder.tvArticleContent.getText();
                    headerHolder.tvArticleContent.setText(html);// 解决图文重叠

                }
            }

            /**
             * 解决图文叠加
             */
            public LevelListDrawable getDrawableAdapter(Context ct, LevelListDrawable drawable, int img_width, int img_height) {
                // Scales to the app width while keeping the aspect ratio, using integer math. For
                // example, a 600x400 image at width 1080 gives h = 1080*400/600 = 720.
                int w = MyApplication.getInstance().getWidth();
                int h = w * img_height / img_width;
                drawable.setBounds(0, 0, w, h);
                return drawable;
            }

        }
    }

    @Override
    public void onItemClick(int Position, String id) {
        // Stores the position for zanData before sending; Position indexes detailsResult's comment
        // list, and the id parameter is not used.
        zan_Position=Position;
        zanPost(detailsResult.getComm_list().get(Position).getId());
    }

    /**
     * Creates the share dialog once and reuses it; after each show it is filled with the share
     * title, icon, URL and message.
     */
    private void doShare() {
        if (detailsResult == null) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ShareDailog(FindDetailsActivity.this, R.style.popup_dialog_style);
            Window window = shareDialog.getWindow();
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.setWindowManager((WindowManager) getSystemService(Context.WINDOW_SERVICE), null, null);
            shareDialog.setCanceledOnTouchOutside(true);
            window.setWindowAnimations(R.style.ContactAnimationPreview);
            shareDialog.show();
        } else {
            shareDialog.show();
        }
        shareDialog.SetData(detailsResult.getShare().getShare_title(), detailsResult.getShare().getShare_icon(), detailsResult.getShare().getShare_url(), detailsResult.getShare().getShare_message());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to UMShareAPI so that share SDK results reach it.
        UMShareAPI.get(FindDetailsActivity.this).onActivityResult(requestCode, resultCode, data);
        // A result of 1 from PermissionsActivity closes this activity, and a result of 0 goes on
        // to the share dialog.
        if (requestCode == REQUEST_CODE && resultCode == 1) {
            AppManager.getAppManager().finishActivity(FindDetailsActivity.this);
        } else if (requestCode == REQUEST_CODE && resultCode == 0) {
            doShare();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI resources held for this activity.
        UMShareAPI.get(FindDetailsActivity.this).release();
    }

}
