// Stand-in for the jeus-ws library's JAX-RPC initializer, not rebuilt: it only marks the context started.
package jeus.webservices.jaxrpc.server.http.servlet;

import java.util.Set;

import javax.servlet.ServletContainerInitializer;
import javax.servlet.ServletContext;

public class JAXRPCServletContainerInitializer implements ServletContainerInitializer {
	@Override
	public void onStartup(Set<Class<?>> classes, ServletContext servletContext) {
		servletContext.setAttribute(JAXRPCServletContainerInitializer.class.getName(), servletContext.getContextPath());
	}
}
