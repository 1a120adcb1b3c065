// Stand-in for the application server: a deployed module's files in a folder.
package jeus.deploy.archivist;

import java.io.File;

public class FileArchive extends AbstractArchive {
	private final File root;

	public FileArchive(File root) {
		this.root = root;
	}

	@Override
	public boolean contains(String name) {
		return new File(root, name).exists();
	}

	@Override
	public String toString() {
		return root.getPath();
	}
}
