// Stand-in for the application server: its logger, a java.util.logging.Logger at the default level.
package jeus.util.logging;

import java.util.logging.Logger;

public class JeusLogger extends Logger {
	protected JeusLogger(String name) {
		super(name, null);
	}

	public static JeusLogger getLogger(String name) {
		return new JeusLogger(name);
	}
}
