// Stand-in for the application server: its settings; CTS mode is off.
package jeus.util;

public class JeusProperties {
	public static final boolean CTS_ENABLED = false;
}
