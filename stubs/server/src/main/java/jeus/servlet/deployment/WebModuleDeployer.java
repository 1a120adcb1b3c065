// Stand-in for the application server: the deployer of a web module.
package jeus.servlet.deployment;

import jeus.deploy.archivist.FileArchive;
import jeus.deploy.deployer.ModuleDeployer;
import jeus.servlet.engine.Context;

public class WebModuleDeployer extends ModuleDeployer {
	private final Context context;

	public WebModuleDeployer(FileArchive deploymentRootArchive, ClassLoader applicationClassLoader, Context context) {
		super(deploymentRootArchive, applicationClassLoader, false);
		this.context = context;
	}

	public Context getContext() {
		return context;
	}
}
