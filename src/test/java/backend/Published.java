package backend;

/** Forgets the master data that a test published to the backend replacement. */
public class Published {
	public static void clear() {
		HomeApi.masterData.clear();
	}

	@SuppressWarnings("unchecked") public static <T> T home(String field) throws Exception { return (T) HomeApi.class.getDeclaredField(field).get(null); }
}
