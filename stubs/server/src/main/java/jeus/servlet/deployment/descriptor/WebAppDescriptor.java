// Stand-in for the application server: a web module's descriptor, read from WEB-INF/web.xml.
package jeus.servlet.deployment.descriptor;

import java.io.File;

import jeus.xml.binding.BindingHelper;
import jeus.xml.binding.j2ee.ServiceRefType;
import jeus.xml.binding.j2ee.WebAppType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WebAppDescriptor {
	private final WebAppType webApp = new WebAppType();
	private boolean webApp23;
	private boolean webApp24;

	/**
	 * A missing web.xml gives an empty descriptor of no version.
	 */
	public WebAppDescriptor(File webXml) throws Exception {
		if (!webXml.isFile()) {
			return;
		}
		Document document = BindingHelper.parse(webXml);
		Element root = document.getDocumentElement();
		webApp23 = document.getDoctype() != null && String.valueOf(document.getDoctype().getSystemId()).endsWith("web-app_2_3.dtd");
		webApp24 = "2.4".equals(root.getAttribute("version"));
		for (Element serviceRef : BindingHelper.getChildren(root, "service-ref")) {
			webApp.getDescriptionAndDisplayNameAndIcon().add(new ServiceRefType(serviceRef));
		}
	}

	public boolean isWebApp_2_3() {
		return webApp23;
	}

	public boolean isWebApp_2_4() {
		return webApp24;
	}

	public WebAppType getWebApp() {
		return webApp;
	}
}
