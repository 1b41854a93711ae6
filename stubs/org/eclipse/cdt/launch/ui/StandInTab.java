// Stand-in base of CDT's launch tabs, which no registry serves: a named tab, empty control.
package org.eclipse.cdt.launch.ui;

import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

abstract class StandInTab extends AbstractLaunchConfigurationTab {

	public void createControl(Composite parent) {
		setControl(new Composite(parent, SWT.NONE));
	}

	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
	}

	public void initializeFrom(ILaunchConfiguration configuration) {
	}

	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
	}
}
