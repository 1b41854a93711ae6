/*
 * Builds this debugger's launch configuration dialog from one fixed set of six tabs.
 */
package fenmetra.debugger.ui;

import org.eclipse.cdt.launch.ui.ApplicationCDebuggerTab;
import org.eclipse.cdt.launch.ui.CArgumentsTab;
import org.eclipse.cdt.launch.ui.CMainAttachTab;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.EnvironmentTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.debug.ui.sourcelookup.SourceLookupTab;

public class MDTabGroup extends AbstractLaunchConfigurationTabGroup {

	public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
		// The dialog shows the tabs in array order, and the mode argument is not read, so every
		// launch mode gets the same tabs.
		ILaunchConfigurationTab tabs[] = {
				new CMainAttachTab(),
				new ApplicationCDebuggerTab(),
				new CArgumentsTab(),
				new EnvironmentTab(),
				new SourceLookupTab(),
				new CommonTab()
		};
		setTabs(tabs);
	}

}
