// Stand-in for the jeus-ws library's WsGen tool: hands on to the JAX-WS RI's wsgen.
package jeus.webservices.jaxws.tools;

public class WsGen {
	public static void main(String[] args) throws Throwable {
		com.sun.tools.ws.WsGen.main(args);
	}
}
