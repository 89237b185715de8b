/*
 * Exercises the risk questionnaire, whose five questions load from the server. Each question is
 * answered with one tap on a list row, and submitting shows a scored result text. The top-right
 * action starts the questionnaire over. Every test first registers a fresh user through the
 * screens. questionnaire waits for loading and checks the start state, answer taps one row, and
 * take chains answers over all questions and then submits.
 */
package com.torvatro.activity;

import static com.torvatro.Users.freshPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.torvatro.BackendTestBase;
import com.torvatro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The risk assessment questionnaire. */
public class RiskTest extends BackendTestBase {

	/**
	 * Result text for the lowest level. It is reached both with all first options and with all
	 * second options, and the profile page then shows the conservative label.
	 */
	private static final String LOW = "您适合投资中低风险金融产品";

	@Test
	public void riskAssessmentQuestionnaire() {
		registerThroughScreens(freshPhone());
		ActivityController<PeopleInfoDataActivity> controller = Robolectric.buildActivity(PeopleInfoDataActivity.class).setup();
		PeopleInfoDataActivity page = controller.get();
		// A fresh user has no stored level, so the label is empty.
		assertEquals("not assessed yet", "", text(page, R.id.user_info_fxpc_type));
		page.findViewById(R.id.user_info_fxpc_layout).performClick();
		// The profile row launches the questionnaire. Its intent is reused so that any extras it
		// carries reach the screen.
		FengXianPingGuActivity quiz = questionnaire(start(FengXianPingGuActivity.class, nextScreen(page)));

		assertEquals(LOW, take(quiz, 1, 1, 1, 1, 1));
		// Pausing and resuming makes the profile page reload and show the level just stored.
		controller.pause().resume();
		assertEquals("保守型", text(page, R.id.user_info_fxpc_type));
	}

	@Test
	public void theAnswersScoreToOneOfThreeLevels() {
		registerThroughScreens(freshPhone());
		FengXianPingGuActivity quiz = questionnaire(start(FengXianPingGuActivity.class));
		// All fourth options give the top level. Alternating second and third options (2, 3, 2, 3,
		// 2) gives the middle one. All second options give the lowest, so each of the three texts
		// is reached.
		assertEquals("您适可以常尝试多种方式促进财富增值", take(quiz, 4, 4, 4, 4, 4));

		// tv_top_right starts over, and the question layout showing again means the result was
		// replaced.
		quiz.findViewById(R.id.tv_top_right).performClick();
		assertTrue("again", quiz.findViewById(R.id.question_rcontent_layout).isShown());
		assertEquals("您适合投资中等风险以下金融产品", take(quiz, 2, 3, 2, 3, 2));

		quiz.findViewById(R.id.tv_top_right).performClick();
		assertEquals(LOW, take(quiz, 2, 2, 2, 2, 2));
	}

	@Test
	public void submitShowsOnlyOnceTheLastQuestionIsAnswered() {
		registerThroughScreens(freshPhone());
		FengXianPingGuActivity quiz = questionnaire(start(FengXianPingGuActivity.class));
		// Row 0 is the question text itself. Tapping it records nothing and does not advance, and
		// the back button stays hidden on question one.
		answer(quiz, 0);
		assertEquals("the question row records nothing", "1", text(quiz, R.id.fx_now_number));
		assertFalse(quiz.findViewById(R.id.fx_up_question).isShown());

		answer(quiz, 2);
		assertEquals("2", text(quiz, R.id.fx_now_number));
		assertTrue(shows(quiz, "您的家庭年收入是？"));
		quiz.findViewById(R.id.fx_up_question).performClick();
		idle(0);
		assertEquals("1", text(quiz, R.id.fx_now_number));
		assertTrue(shows(quiz, "您的年龄是？"));

		// After going back, question one is answered again. With the four answers here plus the
		// next one, all five questions are answered, and submit appears only after the fifth.
		for (int i = 0; i < 4; i++) {
			answer(quiz, 2);
			assertFalse(quiz.findViewById(R.id.save).isShown());
		}
		answer(quiz, 2);
		assertTrue(quiz.findViewById(R.id.save).isShown());
		assertTrue(quiz.findViewById(R.id.save).isEnabled());
	}

	@Test
	public void aStoredResultCanBeRetakenBeforeTheQuestionsHaveLoaded() {
		registerThroughScreens(freshPhone());
		// Built with create only, so the first top-right tap lands before start and resume, that
		// is, before any questions are fetched. The test then checks that the screen still loads
		// all five and shows question one after a second tap.
		ActivityController<FengXianPingGuActivity> controller = Robolectric.buildActivity(FengXianPingGuActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), FengXianPingGuActivity.class).putExtra("question_type", 1)).create();
		FengXianPingGuActivity quiz = controller.get();
		quiz.findViewById(R.id.tv_top_right).performClick();
		controller.start().resume().visible();
		idleUntil(() -> "5".equals(text(quiz, R.id.fx_all_number)));
		quiz.findViewById(R.id.tv_top_right).performClick();
		questionnaire(quiz);
	}

	/** The questionnaire once member/question has answered. */
	private static FengXianPingGuActivity questionnaire(FengXianPingGuActivity quiz) {
		// fx_all_number reads 5 only once the questions have arrived. Checks made earlier would
		// see an empty list.
		idleUntil(() -> "5".equals(text(quiz, R.id.fx_all_number)));
		assertTrue(shows(quiz, "您的年龄是？"));
		assertFalse(quiz.findViewById(R.id.save).isShown());
		return quiz;
	}

	/** Answers every question with the option rows given, submits and returns the result shown. */
	private static String take(FengXianPingGuActivity quiz, int... rows) {
		for (int row : rows) {
			answer(quiz, row);
		}
		quiz.findViewById(R.id.save).performClick();
		// The score comes back from the server, so the test waits until the result layout is
		// visible.
		idleUntil(() -> quiz.findViewById(R.id.question_result_layout).isShown());
		return text(quiz, R.id.question_shuoming);
	}

	/** Taps a row of the current question: 0 is the question, 1 option A and so on. */
	private static void answer(FengXianPingGuActivity quiz, int row) {
		// Idling first lets the list lay out the current question's rows, so getChildAt(row) is
		// not null. Idling after lets the screen move on.
		idle(0);
		ListView list = quiz.findViewById(R.id.listview);
		list.performItemClick(list.getChildAt(row), row, row);
		idle(0);
	}
}
