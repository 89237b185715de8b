/*
 * Runs a risk-assessment questionnaire. It fetches a list of questions, each a list of strings,
 * from the member/question endpoint. The user pages through them one at a time by tapping options.
 * The chosen answers are joined with commas and posted to member/question_afresh, and the screen
 * then shows a result image and text for the returned type 1, 2 or 3. currentIndex and
 * onLastQuestion are paging state shared by the list click handler, the previous button, the
 * toolbar back action and the hardware back key, while the adapter holds the chosen answers; the
 * stored user's question type decides at start whether the quiz or an earlier result is shown.
 */
package com.torvatro.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.adapter.FengXianPingGuAdapter;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.QuestionResult;
import com.torvatro.entity.User;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.telrodex.common.AppManager;

import java.util.List;

/**
 * 风险评估
 */
public class FengXianPingGuActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.fx_shuoming)
    TextView fxShuoming;
    @BindView(R.id.fx_now_number)
    TextView fxNowNumber;
    @BindView(R.id.fx_all_number)
    TextView fxAllNumber;
    @BindView(R.id.fx_up_question)
    TextView fxUpQuestion;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.question_rcontent_layout)
    RelativeLayout questionRcontentLayout;
    @BindView(R.id.question_image)
    ImageView questionImage;
    @BindView(R.id.question_shuoming)
    TextView questionShuoming;
    @BindView(R.id.question_result_layout)
    RelativeLayout questionResultLayout;
    @BindView(R.id.btn_back_reght)
    ImageButton btnBackReght;
    @BindView(R.id.tv_top_right)
    TextView tvTopRight;
    /**
     * Shows the strings of the question on screen and holds the answer picked for each question
     * index; save reads those answers back.
     */
    FengXianPingGuAdapter adapter;
    /**
     * Null until the member/question response arrives; the re-test button requests the questions
     * again while it is still null.
     */
    List<List<String>> questionOptions;//问题集合
    /**
     * Zero-based index of the question on screen; the counter shows it plus one, e.g. index 2
     * displays 3.
     */
    int currentIndex = 0;//当前问题
    /**
     * Set once an option is chosen on the final question and it is what enables the save button;
     * only the re-test button sets it back to false.
     */
    boolean onLastQuestion = false;//是否已经到最后一个试题
    /**
     * Handles the question list response; it is assigned before loadQuestions runs so the
     * subscriber never gets a null listener.
     */
    private SubscriberOnNextListener riskData;
    /**
     * Handles the save response and switches the screen to the result view.
     */
    private SubscriberOnNextListener saveData;
    QuestionResult questionResult;
    User user;

    /**
     * -1 means no question_type extra was passed; a passed value replaces the logged-in user's
     * type when choosing the start screen.
     */
    int questionType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feng_xian_ping_gu);
        tvTopTittle.setText("风险评测");

        btnBackReght.setVisibility(View.GONE);
        tvTopRight.setText("重新评测");
        tvTopRight.setTextColor(getResources().getColor(R.color.co_666666));
        tvTopRight.setVisibility(View.VISIBLE);

        adapter = new FengXianPingGuAdapter(this);
        listview.setAdapter(adapter);
        fxNowNumber.setText(String.valueOf(currentIndex + 1));
        user = MyApplication.getInstance().getLogin();

        if (getIntent().getIntExtra("question_type", -1) != -1) {
            questionType = getIntent().getIntExtra("question_type", -1);
            // This changes only the in-memory user; saveUser is called only after a successful
            // save response.
            user.setQuestion_type(questionType);
        }

        riskData = new SubscriberOnNextListener<List<List<String>>>() {
            @Override
            public void onNext(List<List<String>> c) {
                // The outer list is the questions and each inner list is what the adapter shows
                // for one question; the first question is shown and the total count goes to both
                // the header and the adapter.
                questionOptions = c;
                fxAllNumber.setText(String.valueOf(questionOptions.size()));
                adapter.setList(questionOptions.get(0));
                adapter.setAllNumber(questionOptions.size());
            }

            @Override
            public void onError(String msg) {
                showCustomToast(msg);
            }
        };

        saveData = new SubscriberOnNextListener<QuestionResult>() {
            @Override
            public void onNext(QuestionResult d) {
                questionResult = d;
                // The new type is stored on the user before the views switch, so the saved user
                // carries the value the onCreate switch reads.
                user.setQuestion_type(questionResult.getQuestion_type());
                MyApplication.getInstance().saveUser(user);

                questionRcontentLayout.setVisibility(View.GONE);
                questionResultLayout.setVisibility(View.VISIBLE);

                btnBackReght.setVisibility(View.GONE);
                tvTopRight.setVisibility(View.VISIBLE);

                // Types other than 1 to 3 leave the image and text unchanged while the result
                // layout is still shown.
                switch (questionResult.getQuestion_type()) {
                    case 1:
                        questionImage.setImageResource(R.drawable.image_question_result1);
                        questionShuoming.setText("您适合投资中低风险金融产品");
                        break;
                    case 2:
                        questionImage.setImageResource(R.drawable.image_question_result2);
                        questionShuoming.setText("您适合投资中等风险以下金融产品");
                        break;
                    case 3:
                        questionImage.setImageResource(R.drawable.image_question_result3);
                        questionShuoming.setText("您适可以常尝试多种方式促进财富增值");
                        break;
                }

            }

            @Override
            public void onError(String msg) {
                showCustomToast(msg);
            }
        };

        // Questions are requested even when a stored result is shown, so the re-test button can
        // open the quiz from them later.
        loadQuestions();

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is not taken as an answer; a tap on any later row stores that row
                // position as the answer for the current question.
                if (position != 0) {
                    fxUpQuestion.setVisibility(View.VISIBLE);
                    fxShuoming.setVisibility(View.GONE);

                    adapter.setQuestionResult(currentIndex, position);

                    //最后一个答案
                    if (currentIndex + 1 == questionOptions.size()) {
                        onLastQuestion = true;
                        adapter.setmPosition(currentIndex);
                    } else {
                        currentIndex = currentIndex + 1;
                        adapter.setmPosition(currentIndex);
                        adapter.setList(questionOptions.get(currentIndex));
                        fxNowNumber.setText(String.valueOf(currentIndex + 1));
                    }

                    // onLastQuestion stays true after going back from the end, so any later answer
                    // keeps save enabled.
                    if (onLastQuestion) {//最后一个
                        save.setVisibility(View.VISIBLE);
                        save.setEnabled(true);
                        save.setBackgroundResource(R.drawable.red_bg_button);
                    } else {
                        save.setEnabled(false);
                        save.setBackgroundResource(R.drawable.red_bg_question_normal);
                    }
                }
            }
        });


        // Types other than 1 to 3 show the quiz and hide the re-test control; types 1 to 3 show
        // the stored result, with the re-test control left visible from the setup above.
        switch (user.getQuestion_type()) {
            default:
                btnBackReght.setVisibility(View.INVISIBLE);
                tvTopRight.setVisibility(View.GONE);
                break;
            case 1:
                questionRcontentLayout.setVisibility(View.GONE);
                questionResultLayout.setVisibility(View.VISIBLE);
                questionImage.setImageResource(R.drawable.image_question_result1);
                questionShuoming.setText("您适合投资中低风险金融产品");
                break;
            case 2:
                questionRcontentLayout.setVisibility(View.GONE);
                questionResultLayout.setVisibility(View.VISIBLE);
                questionImage.setImageResource(R.drawable.image_question_result2);
                questionShuoming.setText("您适合投资中等风险以下金融产品");
                break;
            case 3:
                questionRcontentLayout.setVisibility(View.GONE);
                questionResultLayout.setVisibility(View.VISIBLE);
                questionImage.setImageResource(R.drawable.image_question_result3);
                questionShuoming.setText("您适可以常尝试多种方式促进财富增值");
                break;
        }

    }

    /**
     * 加载问题
     */
    void loadQuestions() {
        // Posts the application's base request body to member/question; the TypeToken makes the
        // subscriber parse the data as a list of string lists.
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber(riskData, this, false, new TypeToken<HttpResult<List<List<String>>>>() {
        }.getType()), "member/question", jsonBudle);
    }


    @OnClick({R.id.fx_up_question, R.id.save, R.id.tv_top_right})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.fx_up_question://上一页
                // An index equal to the size is first moved to the last question, so the decrement
                // below lands on the question before it.
                if (currentIndex == questionOptions.size()) {
                    currentIndex--;
                }
                currentIndex--;
                adapter.setList(questionOptions.get(currentIndex));
                fxNowNumber.setText(String.valueOf(currentIndex + 1));
                adapter.setmPosition(currentIndex);

                // Hiding the button at index 0 keeps it from stepping below the first question.
                if (currentIndex == 0) fxUpQuestion.setVisibility(View.GONE);
                break;
            case R.id.save://保存

                // Joins the adapter's answers with commas in question order, e.g. answers "2", "1"
                // and "3" give "2,1,3"; with no answers the value stays empty.
                String data = "";
                for (int i = 0; i < adapter.getQuestionResult().length; i++) {
                    if (i == 0) {
                        data = adapter.getQuestionResult()[0];
                    } else {
                        data += "," + adapter.getQuestionResult()[i];
                    }
                    System.out.println(adapter.getQuestionResult()[i]);
                }
                // qu_data carries the joined answers to member/question_afresh, whose reply is
                // parsed as a QuestionResult and handled by saveData.
                JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
                jsonBudle.put("qu_data", data);

                HttpMethods.getInstance().returnStringText(new ProgressSubscriber(saveData, this, false, new TypeToken<HttpResult<QuestionResult>>() {
                }.getType()), "member/question_afresh", jsonBudle);


                break;
            case R.id.tv_top_right://重新评测
                // If the questions never arrived, this tap only requests them again, and the user
                // must tap once more to start.
                if (questionOptions == null) {
                    loadQuestions();
                    break;
                }
                // Resets the paging state and the visible views to question 1 of the already
                // loaded list.
                questionRcontentLayout.setVisibility(View.VISIBLE);
                questionResultLayout.setVisibility(View.GONE);

                btnBackReght.setVisibility(View.INVISIBLE);
                tvTopRight.setVisibility(View.GONE);
                fxUpQuestion.setVisibility(View.GONE);
                onLastQuestion = false;
                currentIndex = 0;
                fxNowNumber.setText(String.valueOf(currentIndex + 1));
                fxAllNumber.setText(String.valueOf(questionOptions.size()));
                adapter.setList(questionOptions.get(0));
                adapter.setAllNumber(questionOptions.size());
                save.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void actionBack(View view) {

        // At the first or the last question the back action closes the screen instead of stepping
        // back; otherwise it moves back one question the same way as the previous button.
        if (currentIndex == 0 || currentIndex + 1 == questionOptions.size()) {
            AppManager.getAppManager().finishActivity(FengXianPingGuActivity.this);
            return;
        }

        if (currentIndex == questionOptions.size()) {
            currentIndex--;
        }
        currentIndex--;
        adapter.setList(questionOptions.get(currentIndex));
        fxNowNumber.setText(String.valueOf(currentIndex + 1));
        adapter.setmPosition(currentIndex);

        if (currentIndex == 0) fxUpQuestion.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The hardware back key follows the same rules as actionBack and consumes the event in
            // both branches; other keys get the default handling.
            if (currentIndex == 0 || currentIndex + 1 == questionOptions.size()) {
                AppManager.getAppManager().finishActivity(FengXianPingGuActivity.this);
                return true;
            }

            if (currentIndex == questionOptions.size()) {
                currentIndex--;
            }
            currentIndex--;
            adapter.setList(questionOptions.get(currentIndex));
            fxNowNumber.setText(String.valueOf(currentIndex + 1));
            adapter.setmPosition(currentIndex);

            if (currentIndex == 0) fxUpQuestion.setVisibility(View.GONE);

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
