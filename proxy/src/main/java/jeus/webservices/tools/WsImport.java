/*
 * Runs jaxws.tools.WsImport's main with these arguments through AbstractTool's library-loading
 * launcher.
 */
package jeus.webservices.tools;

public class WsImport extends AbstractTool {
	private static final String DEFAULT_TOOL_CLASS_NAME = "jeus.webservices.jaxws.tools.WsImport";

	public static void main(String[] args) {
		WsImport tool = new WsImport();
		tool.doMain(DEFAULT_TOOL_CLASS_NAME, args);
	}
}
