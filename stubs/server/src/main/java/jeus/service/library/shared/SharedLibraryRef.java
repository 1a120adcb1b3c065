// Stand-in for the application server: a module's reference to a shared library.
package jeus.service.library.shared;

public class SharedLibraryRef {
	final String name;
	final String specificationVersion;
	final String implementationVersion;

	/** A null version matches any; this stand-in does not use the three options. */
	public SharedLibraryRef(String name, String specificationVersion, String implementationVersion,
			boolean option1, boolean option2, boolean option3) {
		this.name = name;
		this.specificationVersion = specificationVersion;
		this.implementationVersion = implementationVersion;
	}
}
