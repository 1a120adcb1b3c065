// Stand-in for the jeus-ws library's WsImport tool: hands on to the JAX-WS RI's wsimport.
package jeus.webservices.jaxws.tools;

public class WsImport {
	public static void main(String[] args) throws Throwable {
		com.sun.tools.ws.WsImport.main(args);
	}
}
