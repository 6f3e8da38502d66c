// Replacement for the home screen's backend calls: master data XML per app id (a location's under its
// mappid), instance check, call requests and GCM ids, all kept in memory.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class HomeApi {
	static final Map<String, String> masterData = new ConcurrentHashMap<>();
	static final Set<String> instances = ConcurrentHashMap.newKeySet();
	static final Map<String, Integer> callRequests = new ConcurrentHashMap<>();
	static final Map<String, String> gcmIds = new ConcurrentHashMap<>();

	static void register(HttpServer s) {
		// POST publishes an app's master data XML (its version is the appversion attribute); GET fetches it.
		s.createContext("/masterdata.aspx", ex -> {
			String appId = Backend.query(ex).get("appid");
			if (appId == null) {
				Backend.reply(ex, 400, "appid missing");
			} else if ("POST".equals(ex.getRequestMethod())) {
				masterData.put(appId, Backend.body(ex));
				Backend.reply(ex, 200, "OK");
			} else if (masterData.containsKey(appId)) {
				Backend.reply(ex, 200, "text/xml; charset=utf-8", masterData.get(appId).getBytes(StandardCharsets.UTF_8));
			} else {
				Backend.reply(ex, 404, "no master data for " + appId);
			}
		});
		// Replies 1 when the instance is new, 0 when it was known.
		s.createContext("/instance.aspx", ex -> {
			String key = instance(ex);
			if (key != null)
				Backend.reply(ex, 200, instances.add(key) ? "1" : "0");
		});
		// Replies how many call requests this instance has made.
		s.createContext("/callrequest.aspx", ex -> {
			String key = instance(ex);
			if (key != null)
				Backend.reply(ex, 200, String.valueOf(callRequests.merge(key, 1, Integer::sum)));
		});
		s.createContext("/registergcm.aspx", ex -> {
			String key = instance(ex), regId = Backend.query(ex).get("regid");
			if (key == null)
				return;
			if (regId == null) {
				Backend.reply(ex, 400, "regid missing");
			} else {
				gcmIds.put(key, regId);
				Backend.reply(ex, 200, "OK");
			}
		});
	}

	/** "appid/instanceid" of the request, or null after a 400 reply when either is missing. */
	private static String instance(HttpExchange ex) throws IOException {
		Map<String, String> q = Backend.query(ex);
		if (q.get("appid") == null || q.get("instanceid") == null) {
			Backend.reply(ex, 400, "appid and instanceid needed");
			return null;
		}
		return q.get("appid") + "/" + q.get("instanceid");
	}
}
