// Stand-in for the jeus-ws library's Wsdl2Java tool: hands on to Apache Axis's WSDL2Java.
package jeus.webservices.jaxrpc.tools.wscompile;

public class Wsdl2Java {
	public static void main(String[] args) throws Throwable {
		org.apache.axis.wsdl.WSDL2Java.main(args);
	}
}
