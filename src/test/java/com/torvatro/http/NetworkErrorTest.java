/*
 * Checks that a request sent to a local port with no listener comes back with the
 * network-interruption text as the second element of the result that HttpResultRoutingTest.send
 * returns.
 */
package com.torvatro.http;

import static org.junit.Assert.assertEquals;

import com.torvatro.MyApplication;

import java.net.ServerSocket;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkErrorTest {

	@BeforeClass
	public static void pointAtAClosedPort() throws Exception {
		int port;
		// Port 0 lets the system pick a free port, and the try closes the socket again, so nothing
		// listens on it once the request is sent.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		System.setProperty("api.host", "http://127.0.0.1:" + port + "/api/v4/");
	}

	@Test
	public void aRefusedConnectionGivesTheNetworkErrorText() throws Exception {
		String[] got = HttpResultRoutingTest.send("common/sendcode", MyApplication.getInstance().getJsonBudle());
		assertEquals("网络中断，请检查您的网络状态", got[1]);
	}
}
