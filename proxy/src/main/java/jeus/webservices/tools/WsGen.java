/*
 * Runs jaxws.tools.WsGen's main with these arguments through AbstractTool's library-loading
 * launcher.
 */
package jeus.webservices.tools;

public class WsGen extends AbstractTool {
	private static final String DEFAULT_TOOL_CLASS_NAME = "jeus.webservices.jaxws.tools.WsGen";

	public static void main(String[] args) {
	    WsGen tool = new WsGen();
	    tool.doMain(DEFAULT_TOOL_CLASS_NAME, args);
	}
}
