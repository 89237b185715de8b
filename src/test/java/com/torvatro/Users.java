/*
 * Talks to the local backend server over HttpURLConnection, outside the app, to set up users and
 * to act as the bank's web pages. post wraps every API call: it sends the app's stored token plus
 * key/value pairs as one JSON body to api.host, asserts status 1 and returns the data field. The
 * setup helpers chain posts. confirmAtBank and confirmOnBankPage fetch the bank page from a
 * reply's url, pull a link out of its HTML by id and follow redirects one at a time through fetch.
 * freshUserWithDepositoryAccount logs in midway, because the later posts carry the token that
 * login stores.
 */
package com.torvatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrodex.util.SharedPreferencesUtils;
import com.torvatro.activity.HFUrlActivity;
import com.torvatro.entity.HengFengBean;
import com.torvatro.util.CheckBankCard;
import com.torvatro.view.X5WebView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the job tests do with the backend stand-in directly over HTTP, as another device or the
 * depository bank's pages would: fresh users and their accounts, requests of the logged-in user,
 * the bank's pages. (Only {@link #md5} may be used without {@link BackendTestBase}'s stand-in.)
 */
public final class Users {

	private Users() {
	}

	/** A phone number no user has yet. */
	public static String freshPhone() {
		// Keeps the last eight digits of nanoTime after 135: a nanoTime ending in 123456789 gives
		// 13523456789. floorMod keeps the number non-negative, and uniqueness rests on the clock
		// having moved between calls.
		return String.format("135%08d", Math.floorMod(System.nanoTime(), 100000000));
	}

	/** An ID number of 18 digits, one per phone. */
	public static String idCard(String phone) {
		// Drops the three-digit prefix and puts the phone's remaining eight digits between 1101
		// and 123456: 4 + 8 + 6 = 18 digits. Distinct fresh phones therefore give distinct
		// numbers.
		return "1101" + phone.substring(3) + "123456";
	}

	/** A fresh card number that passes the Luhn check. */
	public static String bankCardNumber() {
		// Six prefix digits plus twelve from the clock, and the check digit from CheckBankCard,
		// make 19 digits.
		String body = "622202" + String.format("%012d", Math.floorMod(System.nanoTime(), 1000000000000L));
		return body + CheckBankCard.getBankCardCheckCode(body);
	}

	public static String md5(String text) {
		try {
			// Signum 1 reads the digest as a positive number, and %032x pads leading zeros back,
			// so the hex string is always 32 characters.
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this is not expected to happen.
			throw new AssertionError(e);
		}
	}

	/** The session token of the user logged in on the app, or "". */
	public static String token() {
		// Reads the preference the app writes at login; before any login it gives the empty
		// default.
		return (String) SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "token", "");
	}

	/**
	 * Posts to the stand-in's API as the logged-in user (or as the user whose "token" the keys and
	 * values name); asserts it accepted the request and returns the reply's data.
	 */
	public static JsonElement post(String path, String... keysAndValues) {
		JsonObject body = new JsonObject();
		// Added first, so a "token" pair in keysAndValues overwrites it, since addProperty
		// replaces an existing member.
		body.addProperty("token", token());
		// Reads pairs two at a time, so keysAndValues must have an even length.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			body.addProperty(keysAndValues[i], keysAndValues[i + 1]);
		}
		try {
			// The path is appended to api.host as it is, so it must not start with a slash.
			HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.host") + path).openConnection();
			// setDoOutput makes the request a POST.
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			}
			try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
				JsonObject reply = new JsonParser().parse(in).getAsJsonObject();
				// The whole reply is the assertion message, so a rejected request shows the
				// server's answer.
				assertEquals(reply.toString(), 1, reply.get("status").getAsInt());
				return reply.get("data");
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Registers a fresh phone directly with the stand-in (one SMS code); returns it. */
	public static String registerOverHttp() {
		String phone = freshPhone();
		// The SMS reply's data carries the code and its code_id, which registration must send
		// back.
		JsonObject code = post("common/verify_v311", "phone", phone).getAsJsonObject();
		post("common/regaction", "tel", phone, "password", BackendTestBase.PASSWORD, "tel2", code.get("code").getAsString(),
				"code_id", code.get("code_id").getAsString());
		return phone;
	}

	/** Opens the depository account (with a card) of the logged-in user on the bank's page, without the app. */
	public static void openDepositoryAccount(String phone) {
		confirmAtBank(post("common/bindingAccount_new", "real_name", "王五", "idcard", idCard(phone),
				"bankcard", bankCardNumber(), "phone", phone));
	}

	/** Sets the logged-in user's trading password on the bank's page, without the app. */
	public static void setTradingPassword() {
		confirmAtBank(post("member/payword_new", "type", "3"));
	}

	/**
	 * A fresh user with a depository account, trading password and one card (set up over HTTP, as
	 * the bank's pages would), logged in through the login screen; returns the phone.
	 */
	public static String freshUserWithDepositoryAccount() {
		String phone = registerOverHttp();
		// Logging in comes before the two bank steps because post sends the token that the login
		// stores.
		BackendTestBase.logIn(phone);
		openDepositoryAccount(phone);
		setTradingPassword();
		return phone;
	}

	/** Confirms the bank's page of a reply's url as its confirm link does; the bank must send the browser to success_url. */
	public static void confirmAtBank(JsonElement bean) {
		JsonObject urls = bean.getAsJsonObject();
		// Fetches the page at url and takes its confirm link. That link is fetched without
		// following the redirect, so location is where the bank sends the browser.
		String confirmed = fetch(link(fetch(urls.get("url").getAsString()).body, "confirm")).location;
		assertEquals(urls.get("success_url").getAsString(), confirmed);
	}

	/** What the bank's page that HFUrlActivity is asked to show says. */
	public static String bankPage(Intent page) {
		return fetch(((HengFengBean) page.getSerializableExtra("bean")).getUrl()).body;
	}

	/**
	 * Does on the depository bank's page what the user does there: taps its link (confirm or cancel)
	 * and goes where the bank sends the browser, each address passing HFUrlActivity's web view
	 * client as a navigation would. Returns the result HFUrlActivity sets.
	 */
	public static Intent confirmOnBankPage(Intent page, String link) {
		assertEquals(HFUrlActivity.class.getName(), page.getComponent().getClassName());
		HFUrlActivity hf = Robolectric.buildActivity(HFUrlActivity.class, page).setup().get();
		// Its web view is set up 10 ms after onCreate.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		X5WebView web = hf.findViewById(R.id.register_xieyi_web_view);
		// Each address is offered to the web view client in turn. If the activity is not finished,
		// the next address is the Location of fetching this one, and a page with no redirect ends
		// the loop.
		for (String url = link(bankPage(page), link); url != null && !hf.isFinishing(); url = fetch(url).location) {
			web.getWebViewClient().shouldOverrideUrlLoading(web, url);
		}
		// Fails if the redirects ran out before any address made the activity finish.
		assertTrue(hf.isFinishing());
		return shadowOf(hf).getResultIntent();
	}

	/** What the web page at that address says. */
	public static String webPage(String url) {
		return fetch(url).body;
	}

	/** The address of the page's link with that id. */
	private static String link(String page, String id) {
		// Expects id before href, with exactly these quotes and spacing; when the link is absent,
		// assertTrue shows the whole page.
		Matcher m = Pattern.compile("id=\"" + id + "\" href=\"([^\"]+)\"").matcher(page);
		assertTrue(page, m.find());
		return m.group(1);
	}

	private static final class Reply {
		/**
		 * location is null when the reply has no Location header.
		 */
		String body, location;
	}

	/** A GET that does not follow a redirect. */
	private static Reply fetch(String url) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setInstanceFollowRedirects(false);
			Reply r = new Reply();
			r.location = c.getHeaderField("Location");
			// A status of 400 or above puts the body on the error stream, and getInputStream would
			// throw instead.
			try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
				r.body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			return r;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
