package backend;

/** Forgets the master data that a test published to the backend replacement. */
public class Published {
	public static void clear() {
		HomeApi.masterData.clear();
	}
}
