// Stand-in: see StandInTab.
package org.eclipse.cdt.launch.ui;

public class CArgumentsTab extends StandInTab {

	/**
	 * Only a label here; CDT's tab also edits program arguments.
	 */
	public String getName() {
		return "Arguments";
	}
}
