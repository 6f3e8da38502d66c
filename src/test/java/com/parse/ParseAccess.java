package com.parse;

/** Reaches Parse's package-private state, which outlives a test. */
public class ParseAccess {
	/** Parse.destroy(), less the command cache that a start without network permission never set up. */
	public static void destroy() {
		// Each line clears one part of Parse's static state, so the next start can initialise it
		// afresh.
		Parse.eventuallyQueue = null;
		ParseCorePlugins.getInstance().reset();
		ParsePlugins.reset();
	}

	public static String applicationId() {
		return ParsePlugins.get().applicationId();
	}
}
