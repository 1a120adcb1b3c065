// Stand-in for the jeus-ws library's JAX-WS provider: the JAX-WS RI's.
package jeus.webservices.jaxws.spi;

public class ProviderImpl extends com.sun.xml.ws.spi.ProviderImpl {
}
