// Stand-in for the application server: a bound entity bean.
package jeus.xml.binding.j2ee;

import java.util.ArrayList;
import java.util.List;

public class EntityBeanType {
	private final List<ServiceRefType> serviceRef = new ArrayList<ServiceRefType>();

	public List<ServiceRefType> getServiceRef() {
		return serviceRef;
	}
}
