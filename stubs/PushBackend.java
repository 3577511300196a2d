/*
 * Stand-in for the app's push backend (http://push.example/api/updateDeviceDetail.php), which can't be had here.
 * Run: java stubs/PushBackend.java PORT  (listens on 127.0.0.1; point the app at it with
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT). Keeps each device's token by deviceId.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PushBackend {
	public static void main(String[] args) throws Exception {
		Map<String, String> tokens = new ConcurrentHashMap<>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/api/updateDeviceDetail.php", exchange -> {
			Map<String, String> form = new HashMap<>();
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				String[] kv = pair.split("=", 2);
				form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
			String deviceId = form.get("deviceId");
			tokens.put(deviceId, form.get("deviceToken"));
			String answer = "saved token " + form.get("deviceToken") + " for device " + deviceId
					+ " of " + form.get("packageApp") + " (" + tokens.size() + " devices)";
			System.out.println(answer);
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("push backend on 127.0.0.1:" + args[0]);
	}
}
