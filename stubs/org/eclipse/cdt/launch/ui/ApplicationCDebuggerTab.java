// Stand-in: see StandInTab.
package org.eclipse.cdt.launch.ui;

public class ApplicationCDebuggerTab extends StandInTab {

	/**
	 * Only a label here; CDT's tab also edits debugger settings.
	 */
	public String getName() {
		return "Debugger";
	}
}
