// Replacement for the backend's referral-code call: one code per app instance, and who referred
// whom, kept in memory.
package backend;

import com.sun.net.httpserver.HttpServer;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

final class ReferralApi {
	/** Keys "appid/instanceid": each instance's code, the owner of each "appid/CODE", who referred each instance. */
	static final Map<String, String> codes = new HashMap<>(), owners = new HashMap<>(), referrer = new HashMap<>();
	private static final Random random = new Random();

	/** GET /getreferralcode.aspx?appid&instanceid[&refferedby=CODE]: this instance's code, as plain text. */
	static void register(HttpServer s) {
		s.createContext("/getreferralcode.aspx", ex -> {
			Map<String, String> q = Backend.query(ex);
			String app = q.get("appid"), id = q.get("instanceid"), by = q.get("refferedby"), code;
			if (app == null || app.isEmpty() || id == null || id.isEmpty()) {
				Backend.reply(ex, 400, "appid and instanceid are required");
				return;
			}
			String me = app + "/" + id;
			synchronized (codes) {
				code = codes.get(me);
				if (code == null) {
					do code = Long.toString(random.nextLong(60466176L, 2176782336L), 36).toUpperCase();
					while (owners.putIfAbsent(app + "/" + code, me) != null);
					codes.put(me, code);
				}
				String owner = by == null ? null : owners.get(app + "/" + by.toUpperCase());
				if (owner != null && !owner.equals(me))
					referrer.putIfAbsent(me, owner);
			}
			Backend.reply(ex, 200, code);
		});
	}
}
