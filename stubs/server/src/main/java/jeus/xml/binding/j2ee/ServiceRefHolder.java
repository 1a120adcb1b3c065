// Stand-in for the application server: the service-refs of a bound component.
package jeus.xml.binding.j2ee;

import java.util.ArrayList;
import java.util.List;

public class ServiceRefHolder {
	private final List<ServiceRefType> serviceRef = new ArrayList<ServiceRefType>();

	public List<ServiceRefType> getServiceRef() {
		return serviceRef;
	}
}
