/*
 * Gives Robolectric job tests a shared toolkit. A static block starts the local backend server
 * once per JVM and points the api.host property at it. Static helpers drive screens through the
 * main looper. Every network reply lands on that looper, so the helpers that wait (idleUntil,
 * nextScreen, logIn) poll it with real sleeps instead of advancing Robolectric's clock. Other
 * helpers build activities, fill and tap views and walk view trees for text, and logIn and
 * registerThroughScreens chain them into whole flows. After each test, closeScreens drains the
 * looper and exits every activity, and fingerprintSensor installs an in-memory AndroidKeyStore
 * provider so key generation and lookup work off-device.
 */
package com.torvatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.SystemClock;
import android.security.keystore.KeyGenParameterSpec;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import backend.BackendServer;

import cn.jpush.android.api.JPushInterface;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import com.telrodex.common.AppManager;
import com.telrodex.util.SharedPreferencesUtils;
import com.torvatro.activity.LoginActivity;
import com.torvatro.activity.OpenDepositoryInBankActivity;
import com.torvatro.activity.PeopleInfoDataActivity;
import com.torvatro.activity.RegisterStep1Activity;
import com.torvatro.activity.RegisterStep2Activity;
import com.torvatro.entity.User;
import com.torvatro.view.LockPatternView;

/**
 * Job tests run the app's screens under Robolectric against the backend stand-in, started once on
 * a free port of 127.0.0.1. What the tests do over HTTP (users set up, the bank's pages) is in
 * {@link Users}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {

	static {
		// One stand-in a JVM: a test in a sandbox of its own (another graphics mode) loads this class anew.
		if (System.getProperty("api.host") == null) {
			// Port 0 lets BackendServer.start pick a free port, and its result becomes the port in
			// the URL. The property is set only when absent, so a second load of this class in
			// another sandbox reuses the server already running.
			System.setProperty("api.host", "http://127.0.0.1:" + BackendServer.start(0) + "/api/v4/");
		}
	}

	/** A seeded user with a complete depository account. */
	public static final String PHONE = "13800000001";
	/**
	 * Every user the helpers create or log in has this password: logIn, registerThroughScreens and
	 * Users.registerOverHttp all send it.
	 */
	public static final String PASSWORD = "a123456";

	@After
	public void closeScreens() {
		// ButterKnife takes no click until the main looper ran after the last one
		idle(0);
		// Finishes every activity AppManager tracks, so the next test starts with no screen left
		// over from this one.
		AppManager.getAppManager().AppExit(RuntimeEnvironment.getApplication());
	}

	/**
	 * Runs the main looper, where replies land, until done or about 15 s. (Robolectric's clock
	 * stands still in these classes, so the wait is counted in real sleeps.)
	 */
	public static void idleUntil(BooleanSupplier done) {
		// 750 rounds of a 20 ms sleep give the roughly 15 s limit. The condition is checked right
		// after each idle, so a reply already queued ends the wait without any sleep.
		for (int i = 0; i < 750; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			sleep(20);
		}
		fail("timed out");
	}

	/** Lets pending replies land. */
	public static void idle(long millis) {
		// Runs millis / 20 rounds of idle and sleep, truncated: idle(50) runs two rounds (40 ms),
		// and idle(0) runs none, leaving only the final idle below to run whatever is queued now.
		for (long i = 0; i < millis / 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void sleep(long millis) {
		// parkNanos pauses the real thread without throwing InterruptedException, so callers need
		// no checked exception; 20 ms becomes 20,000,000 ns.
		LockSupport.parkNanos(millis * 1000000);
	}

	/**
	 * Starts the screen with a plain explicit intent for its own class.
	 */
	public static <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	public static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup() drives the activity through create, start, resume and visible, so its views are
		// laid out and their listeners set before the caller touches them.
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		return controller.get();
	}

	/** Waits for the next screen that activity starts. */
	public static Intent nextScreen(Activity activity) {
		Intent[] next = new Intent[1];
		// The lambda stores each polled intent in a one-element array, because a lambda can
		// capture only effectively final locals. getNextStartedActivity removes the intent it
		// returns, so the stored value is the only copy.
		idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Starts the screen that activity starts next, which must be of that class. */
	public static <T extends Activity> T openNextScreen(Activity from, Class<T> screen) {
		Intent intent = nextScreen(from);
		// Compares class names, so a flow that goes to an unexpected screen fails here with both
		// names shown.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return start(screen, intent);
	}

	/** Whether a shown view of the window holds that text. */
	public static boolean shows(Activity activity, String text) {
		return shows(activity.getWindow().getDecorView(), text);
	}

	/**
	 * Recurses depth-first and prunes every view that is not shown, since isShown is false when
	 * the view or any ancestor is hidden. Matching is by substring, so shows(x, "12") also matches
	 * a TextView reading "123"; buttons and edit fields count, as they are TextViews.
	 */
	public static boolean shows(View view, String text) {
		if (!view.isShown()) {
			return false;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Casts the found view to TextView, so an id of another kind of view fails with
	 * ClassCastException and an unknown id with NullPointerException.
	 */
	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Sets the text in one step, without key events, so a TextWatcher on the field sees a single
	 * change.
	 */
	public static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	/**
	 * Taps a view and lets the main looper run: ButterKnife's click listeners ignore every click
	 * until the looper re-enables them after one.
	 */
	public static void tap(View view) {
		view.performClick();
		idle(0);
	}

	public static void tap(Activity screen, int id) {
		tap(screen.findViewById(id));
	}

	/** Taps the dialog's shown view of that text (a button), which must be there. */
	public static void tap(Dialog dialog, String text) {
		// Searches the dialog's own window rather than the activity's, because a dialog's buttons
		// live in a separate decor view.
		View found = viewWithText(dialog.getWindow().getDecorView(), text);
		assertNotNull(text, found);
		tap(found);
	}

	/** Taps the button of a shown confirm dialog that asks that question. */
	public static void answer(Dialog dialog, String question, String button) {
		// Each check is its own assertion, so a missing dialog, a dismissed one and one with other
		// wording fail differently, and all before any tap.
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		assertTrue(shows(dialog.getWindow().getDecorView(), question));
		tap(dialog, button);
	}

	private static View viewWithText(View view, String text) {
		// Unlike shows, the text must match exactly, and hidden views are still searched into.
		// Only the returned view itself must be shown, and the first match in depth-first order
		// wins.
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The text of the latest toast (the app's toasts carry their own view), or null. */
	public static String toastText() {
		Toast toast = ShadowToast.getLatestToast();
		// Reads the app's own R.id.toast_text view rather than a toast message, because the app's
		// toasts set a custom view; a toast without that view fails here.
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
	}

	/** The list's row at that position, as its adapter makes it. */
	public static View row(ListView list, int position) {
		// A null convertView makes the adapter inflate a fresh row detached from the list, so the
		// row reflects the adapter's data, not what is on screen.
		return list.getAdapter().getView(position, null, list);
	}

	public static void tapRow(ListView list, int position) {
		// The row, position and adapter id are what an OnItemClickListener receives on a real tap.
		// The listener runs synchronously, and the looper is not idled afterwards.
		list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
	}

	/** The position of the row that shows text, brought into view. */
	public static int positionOfRowShowing(ListView list, String text) {
		// Each position is selected and the looper idled so the list lays that row out. getChildAt
		// takes an index among visible children, so position 12 with first visible position 10 is
		// child 2.
		for (int i = 0; i < list.getCount(); i++) {
			list.setSelection(i);
			idle(0);
			if (shows(list.getChildAt(i - list.getFirstVisiblePosition()), text)) {
				return i;
			}
		}
		// Also reached for an empty list, because the loop then never runs.
		throw new AssertionError("no row shows " + text);
	}

	/** Pulls a refresh layout from its middle by dy (negative: up, to load more; positive: down, to reload). */
	public static void pull(View layout, float dy) {
		// All four events share one down time and carry rising event times, as one gesture. The
		// first move goes a quarter of dy so the layout sees a drag begin: dy -400 moves to y -
		// 100, then to y - 400, and lifts there.
		long t = SystemClock.uptimeMillis();
		float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy / 4, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	/** Logs that user in with {@link #PASSWORD} through the login screen. */
	public static void logIn(String phone) {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.login_phone, phone);
		type(login, R.id.login_password, PASSWORD);
		tap(login, R.id.login);
		// Waits on the app's own login state rather than on a toast or a screen change, so the
		// test goes on only once the login reply has been stored.
		idleUntil(() -> loggedInAs(phone));
	}

	/** Opens the account and security page and waits for member/accountinfo's answer. */
	public static PeopleInfoDataActivity openAccountAndSecurityPage() {
		PeopleInfoDataActivity page = start(PeopleInfoDataActivity.class);
		// The phone field starts empty and is filled only from the reply, so non-empty text means
		// the answer has arrived.
		idleUntil(() -> !text(page, R.id.tv_user_phone).isEmpty());
		return page;
	}

	/** Registers the phone through the two register screens, which log it in; returns the screen they open. */
	public static Intent registerThroughScreens(String phone) {
		// An empty inviter leaves the invite field blank.
		return registerThroughScreens(phone, "");
	}

	/** Registers the phone, invited by inviter (or "") through the two register screens, which log it in. */
	public static Intent registerThroughScreens(String phone, String inviter) {
		RegisterStep1Activity step1 = start(RegisterStep1Activity.class);
		type(step1, R.id.tv_input_new_phone, phone);
		// The SMS code, as the stand-in sent it; the screen keeps it (an earlier one is cleared first).
		SharedPreferencesUtils.setParam(step1, "code", "");
		// Clicks without tap, because the wait below runs the looper anyway.
		step1.findViewById(R.id.tv_get_phone_code).performClick();
		String[] code = new String[1];
		// Reads the preference on each poll until it is non-empty, then keeps the value in a
		// one-element array for the next line.
		idleUntil(() -> !(code[0] = (String) SharedPreferencesUtils.getParam(step1, "code", "")).isEmpty());
		type(step1, R.id.tv_input_yzm, code[0]);
		step1.findViewById(R.id.tv_next).performClick();
		// nextScreen waits for step 1's code check to open step 2, and the intent it returns
		// carries whatever step 1 passed on.
		RegisterStep2Activity step2 = start(RegisterStep2Activity.class, nextScreen(step1));
		type(step2, R.id.register_password, PASSWORD);
		type(step2, R.id.register_em_phone, inviter);
		step2.findViewById(R.id.login).performClick();
		idleUntil(() -> loggedInAs(phone));
		// Logged in, it offers to open a depository account.
		Intent next = nextScreen(step2);
		// Returns the intent without starting it, so the caller decides whether to open the
		// depository screen.
		assertEquals(OpenDepositoryInBankActivity.class.getName(), next.getComponent().getClassName());
		return next;
	}

	/**
	 * All three checks are needed: the login flag, a stored user, and a matching phone. Without
	 * the phone check, a user left logged in from before would end the wait.
	 */
	private static boolean loggedInAs(String phone) {
		User user = MyApplication.getInstance().getLogin();
		return MyApplication.getInstance().isLogin() && user != null && phone.equals(user.getPhone());
	}

	/** Drags one finger over the screen's gesture pad through its points (1-9, row by row) in that order. */
	public static void drawGesture(Activity screen, String pattern) {
		LockPatternView pad = screen.findViewById(R.id.lock_pattern_view);
		// Waits for layout: before it the pad has zero width, and every point would map to the
		// corner.
		idleUntil(() -> pad.getWidth() > 0);
		// The points form a centred square grid of three cells a side, sized by the shorter side.
		// For example, a 900x1200 pad gives cell 300, left 0 and top 150.
		float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
		float left = (pad.getWidth() - cell * 3) / 2;
		float top = (pad.getHeight() - cell * 3) / 2;
		long t = SystemClock.uptimeMillis();
		float x = 0;
		float y = 0;
		for (int i = 0; i < pattern.length(); i++) {
			// Maps '1'-'9' to 0-8, with column p % 3 and row p / 3. So '6' is p 5, column 2 and
			// row 1, and with cell 300 its centre is left + 750, top + 450.
			int p = pattern.charAt(i) - '1';
			x = left + cell * (p % 3) + cell / 2;
			y = top + cell * (p / 3) + cell / 2;
			// The first point is the press and every later one a move, all stamped with the same
			// time.
			pad.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
		}
		// Lifts at the last point visited, which ends the gesture.
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** A fingerprint sensor with that many enrolled fingers, and the keystore its scan needs. */
	public static ShadowFingerprintManager fingerprintSensor(int fingers) {
		Application app = RuntimeEnvironment.getApplication();
		// Declares the fingerprint feature and hardware, and setDefaultFingerprints enrolls that
		// many fingers; zero gives hardware with nothing enrolled.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
		ShadowFingerprintManager finger = Shadow.extract(app.getSystemService(FingerprintManager.class));
		finger.setIsHardwareDetected(true);
		finger.setDefaultFingerprints(fingers);
		// Adds the in-memory provider so the app's AndroidKeyStore lookups resolve to it.
		// addProvider appends at the lowest priority and does nothing when a provider of that name
		// is already installed, and KEYS is static, so keys persist across calls.
		Security.addProvider(new DeviceKeyStore());
		return finger;
	}

	/** Sends the broadcast JPush sends for a notification, as the manifest routes it; returns the screen it opened. */
	public static Intent sendPushBroadcast(String action, String payload) {
		Application app = RuntimeEnvironment.getApplication();
		// setPackage limits delivery to the app's own receivers. The notification id is a fixed
		// number, and the payload goes in JPush's extra field, where a notification carries it.
		app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
				.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7).putExtra(JPushInterface.EXTRA_EXTRA, payload));
		idle(0);
		// idle(0) runs the receiver. The started activity is read from the application because a
		// receiver starts it without an activity, and null means the broadcast opened nothing.
		return shadowOf(app).getNextStartedActivity();
	}

	/** Stand-in for the device's AndroidKeyStore, which Robolectric lacks: AES keys kept in memory by alias. */
	private static final class DeviceKeyStore extends Provider {
		/**
		 * Static, so every Store and Generator instance, and every provider fingerprintSensor
		 * adds, shares one alias-to-key map for the life of this class.
		 */
		static final Map<String, Key> KEYS = new HashMap<>();

		DeviceKeyStore() {
			super("AndroidKeyStore", "1", "keys in memory");
			// These entries name classes that the JCA instantiates by reflection, which is why
			// Generator and Store are public with no-argument constructors.
			put("KeyStore.AndroidKeyStore", Store.class.getName());
			put("KeyGenerator.AES", Generator.class.getName());
		}

		public static final class Generator extends KeyGeneratorSpi {
			private String alias;

			@Override
			protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
				// The spec's alias is where engineGenerateKey will store the key. The other two
				// inits leave the alias unchanged.
				alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
			}

			@Override
			protected void engineInit(SecureRandom random) {
			}

			@Override
			protected void engineInit(int size, SecureRandom random) {
			}

			@Override
			protected SecretKey engineGenerateKey() {
				// Each call replaces any key already stored under that alias.
				SecretKey key = new SecretKeySpec(new byte[16], "AES");
				KEYS.put(alias, key);
				return key;
			}
		}

		public static final class Store extends KeyStoreSpi {
			/**
			 * Reads the shared map, so a key made by Generator is found here by its alias; the
			 * password is ignored.
			 */
			public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
			public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
			public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
			public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
			public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
			public int engineSize() { return KEYS.size(); }
			/**
			 * Load and store do nothing, since the keys live only in the map.
			 */
			public void engineLoad(InputStream in, char[] password) { }
			public void engineStore(OutputStream out, char[] password) { }
			public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
			/**
			 * Only the Key form of a key entry is kept. Certificate entries are not stored, and
			 * every certificate query answers null or false.
			 */
			public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
			public void engineSetCertificateEntry(String alias, Certificate cert) { }
			public Certificate[] engineGetCertificateChain(String alias) { return null; }
			public Certificate engineGetCertificate(String alias) { return null; }
			public Date engineGetCreationDate(String alias) { return null; }
			public boolean engineIsCertificateEntry(String alias) { return false; }
			public String engineGetCertificateAlias(Certificate cert) { return null; }
		}
	}
}
