// Stand-in: see StandInTab.
package org.eclipse.cdt.launch.ui;

public class CMainAttachTab extends StandInTab {

	public String getName() {
		return "Main";
	}
}
