// Stand-in for the application server: a web module's ServletContext, over the module folder.
package jeus.servlet.engine;

import java.io.File;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

import jeus.servlet.deployment.WebModuleDeployer;
import jeus.servlet.deployment.descriptor.WebAppDescriptor;

import org.springframework.mock.web.MockServletContext;

public class Context extends MockServletContext {
	private final WebAppDescriptor webAppDesc;
	private final List<EventListener> listeners = new ArrayList<EventListener>();
	private ClassLoader classLoader;
	private WebModuleDeployer webModuleDeployer;

	public Context(String contextPath, File docBase, WebAppDescriptor webAppDesc) {
		super("file:" + docBase.getAbsolutePath());
		setContextPath(contextPath);
		this.webAppDesc = webAppDesc;
	}

	/**
	 * Null until setClassLoader is called in this stub, unlike Spring's MockServletContext, which
	 * gives the default class loader.
	 */
	@Override
	public ClassLoader getClassLoader() {
		return classLoader;
	}

	public void setClassLoader(ClassLoader classLoader) {
		this.classLoader = classLoader;
	}

	public WebModuleDeployer getWebModuleDeployer() {
		return webModuleDeployer;
	}

	public void setWebModuleDeployer(WebModuleDeployer webModuleDeployer) {
		this.webModuleDeployer = webModuleDeployer;
	}

	public WebAppDescriptor getWebAppDesc() {
		return webAppDesc;
	}

	/**
	 * Listeners are only collected here for getListeners, whereas Spring's MockServletContext
	 * throws UnsupportedOperationException from addListener.
	 */
	@Override
	public <T extends EventListener> void addListener(T listener) {
		listeners.add(listener);
	}

	public List<EventListener> getListeners() {
		return listeners;
	}
}
