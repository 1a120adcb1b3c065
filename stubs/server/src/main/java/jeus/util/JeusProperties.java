// Stand-in for the application server: its settings. This server never runs the compatibility test suite.
package jeus.util;

public class JeusProperties {
	public static final boolean CTS_ENABLED = false;
}
