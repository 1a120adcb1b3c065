// Stand-in for the application server: one jar of a shared library.
package jeus.service.library;

public class ClassPathEntry {
	private final String path;

	public ClassPathEntry(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}
