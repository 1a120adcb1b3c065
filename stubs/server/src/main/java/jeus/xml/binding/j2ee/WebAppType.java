// Stand-in for the application server: a bound web.xml.
package jeus.xml.binding.j2ee;

import java.util.ArrayList;
import java.util.List;

public class WebAppType {
	private final List<Object> descriptionAndDisplayNameAndIcon = new ArrayList<Object>();

	public List<Object> getDescriptionAndDisplayNameAndIcon() {
		return descriptionAndDisplayNameAndIcon;
	}
}
