// Stand-in for the jeus-ws library's Java2Wsdl tool: hands on to Apache Axis's Java2WSDL.
package jeus.webservices.jaxrpc.tools.wscompile;

public class Java2Wsdl {
	public static void main(String[] args) throws Throwable {
		org.apache.axis.wsdl.Java2WSDL.main(args);
	}
}
