// Stand-in for the application server: its logger, a java.util.logging.Logger.
package jeus.util.logging;

import java.util.logging.LogManager;
import java.util.logging.Logger;

public class JeusLogger extends Logger {
	protected JeusLogger(String name) {
		super(name, null);
	}

	public static synchronized JeusLogger getLogger(String name) {
		final LogManager logManager = LogManager.getLogManager();
		if (logManager.getLogger(name) == null) {
			logManager.addLogger(new JeusLogger(name));
		}
		return (JeusLogger) logManager.getLogger(name);
	}
}
