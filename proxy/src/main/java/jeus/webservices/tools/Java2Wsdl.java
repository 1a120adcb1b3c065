/*
 * Runs wscompile.Java2Wsdl's main with these arguments through AbstractTool's library-loading
 * launcher.
 */
package jeus.webservices.tools;

public class Java2Wsdl extends AbstractTool {

	private static final String DEFAULT_TOOL_CLASS_NAME = "jeus.webservices.jaxrpc.tools.wscompile.Java2Wsdl";

	public static void main(String[] args) {
		Java2Wsdl tool = new Java2Wsdl();
		tool.doMain(DEFAULT_TOOL_CLASS_NAME, args);
	}
}
