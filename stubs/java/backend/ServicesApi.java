// Stand-in for the backend's services calls (item images, bookings, booking history): a
// replacement that draws each image from its name and keeps the bookings in memory.
package backend;

import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ServicesApi {
	private static final Map<String, List<String>> BOOKINGS = new HashMap<>();
	private static int lastNumber;

	static void register(HttpServer s) {
		s.createContext("/itemimage.aspx", ex -> {
			String name = Backend.query(ex).getOrDefault("name", "");
			if (name.isEmpty()) {
				Backend.reply(ex, 404, "no such image");
				return;
			}
			BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
			int[] pixels = new int[256];
			Arrays.fill(pixels, name.hashCode() & 0xFFFFFF);
			image.setRGB(0, 0, 16, 16, pixels, 0, 16);
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			Backend.reply(ex, 200, "image/png", png.toByteArray());
		});
		s.createContext("/booking.aspx", ex -> {
			Map<String, String> q = Backend.query(ex);
			String instance = q.get("instanceid"), items = q.get("items");
			if (!q.containsKey("appid") || instance == null || items == null) {
				Backend.reply(ex, 400, "appid, instanceid and items are needed");
				return;
			}
			int number;
			synchronized (BOOKINGS) {
				number = ++lastNumber;
				BOOKINGS.computeIfAbsent(instance, k -> new ArrayList<>()).add(0, "#" + number + " " + LocalDateTime.now().withNano(0) + " " + items);
			}
			Backend.reply(ex, 200, String.valueOf(number));
		});
		s.createContext("/history.aspx", ex -> {
			Map<String, String> q = Backend.query(ex);
			if (!q.containsKey("appid") || !q.containsKey("instanceid")) {
				Backend.reply(ex, 400, "appid and instanceid are needed");
				return;
			}
			synchronized (BOOKINGS) {
				Backend.reply(ex, 200, String.join("\n", BOOKINGS.getOrDefault(q.get("instanceid"), List.of())));
			}
		});
	}
}
