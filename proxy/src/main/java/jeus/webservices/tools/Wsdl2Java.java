/*
 * Runs wscompile.Wsdl2Java's main with these arguments through AbstractTool's library-loading
 * launcher.
 */
package jeus.webservices.tools;

public class Wsdl2Java extends AbstractTool {

	private static final String DEFAULT_TOOL_CLASS_NAME = "jeus.webservices.jaxrpc.tools.wscompile.Wsdl2Java";

	public static void main(String[] args) {
		Wsdl2Java tool = new Wsdl2Java();
		tool.doMain(DEFAULT_TOOL_CLASS_NAME, args);
	}
}
