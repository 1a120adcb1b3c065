// Stand-in for the jeus-ws library's JAX-WS initializer: the JAX-WS RI's, which starts the endpoints
// of WEB-INF/sun-jaxws.xml.
package jeus.webservices.jaxws.transport.http.servlet;

import com.sun.xml.ws.transport.http.servlet.WSServletContainerInitializer;

public class JAXWSServletContainerInitializer extends WSServletContainerInitializer {
}
