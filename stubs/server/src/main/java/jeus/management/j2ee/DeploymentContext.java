// Stand-in for the application server: the deployment under way.
package jeus.management.j2ee;

import jeus.deploy.deployer.ModuleDeployer;

public class DeploymentContext {
	private static DeploymentContext current;
	private final ModuleDeployer moduleDeployer;

	public DeploymentContext(ModuleDeployer moduleDeployer) {
		this.moduleDeployer = moduleDeployer;
	}

	public static DeploymentContext currentContext() {
		return current;
	}

	public static void setCurrentContext(DeploymentContext context) {
		current = context;
	}

	public ModuleDeployer getModuleDeployer() {
		return moduleDeployer;
	}
}
