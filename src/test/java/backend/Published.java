package backend;

/** The home state of the backend replacement, for tests to publish master data and read what arrived. */
public class Published {
	public static void clear() {
		HomeApi.masterData.clear();
	}

	@SuppressWarnings("unchecked")
	public static <T> T home(String field) throws Exception {
		// Reads a static field of HomeApi by name; the cast is unchecked, so a wrong T fails only
		// where the value is used.
		return (T) HomeApi.class.getDeclaredField(field).get(null);
	}
}
