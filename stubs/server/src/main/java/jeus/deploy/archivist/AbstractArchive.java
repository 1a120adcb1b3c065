// Stand-in for the application server: a deployed module's files.
package jeus.deploy.archivist;

public abstract class AbstractArchive {
	public abstract boolean contains(String name);
}
