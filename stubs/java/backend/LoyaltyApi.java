// Stand-in for the backend's loyalty calls (check-in, vouchers): a replacement on in-memory state.
package backend;

import com.sun.net.httpserver.HttpServer;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Check-ins and vouchers per instance id; every 5th check-in completes a card that earns a voucher. */
final class LoyaltyApi {
	static final int CARD_SIZE = 5;

	private static final class Member {
		int checkIns, vouchersPosted;
		final Map<String, String> openVouchers = new LinkedHashMap<>();
	}

	private interface Call {
		/** The reply text, or null to refuse. */
		String answer(Member member, Map<String, String> query);
	}

	private static final Map<String, Member> members = new HashMap<>();
	private static int nextCode = 1001;

	static void register(HttpServer s) {
		// The app sends the check-ins of its completed cards; anything else is flagged (-1).
		handle(s, "/checkin.aspx", "checkincount", (m, q) -> !q.get("checkincount").equals(String.valueOf(m.checkIns - m.checkIns % CARD_SIZE))
				? "-1" : ++m.checkIns % CARD_SIZE == 0 ? "1" : "0");
		handle(s, "/postvoucher.aspx", null, (m, q) -> {
			if (m.vouchersPosted >= m.checkIns / CARD_SIZE)
				return null;
			m.openVouchers.put("LY" + nextCode++, "Loyalty reward " + ++m.vouchersPosted + ": 10% off your next visit");
			return "1";
		});
		handle(s, "/vouchers.aspx", null, (m, q) -> {
			StringBuilder lines = new StringBuilder();
			m.openVouchers.forEach((code, title) -> lines.append(code).append('|').append(title).append('\n'));
			return lines.toString();
		});
		handle(s, "/closevoucher.aspx", "code", (m, q) -> m.openVouchers.remove(q.get("code")) == null ? null : "1");
	}

	private static void handle(HttpServer s, String path, String param, Call call) {
		s.createContext(path, ex -> {
			Map<String, String> q = Backend.query(ex);
			if (q.get("appid") == null || q.get("instanceid") == null || param != null && q.get(param) == null) {
				Backend.reply(ex, 400, "missing parameter");
				return;
			}
			String answer;
			synchronized (members) {
				answer = call.answer(members.computeIfAbsent(q.get("instanceid"), id -> new Member()), q);
			}
			Backend.reply(ex, answer == null ? 403 : 200, answer == null ? "refused" : answer);
		});
	}
}
